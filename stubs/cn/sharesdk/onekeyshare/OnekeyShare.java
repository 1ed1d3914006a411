// Stand-in for ShareSDK's share panel: Android's own share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String title, text, url;

    public void disableSSOWhenAuthorize() { }

    public void setTitle(String title) { this.title = title; }

    /**
     * In this stub these setters ignore their argument, whereas ShareSDK's OnekeyShare keeps the
     * values for the shared content.
     */
    public void setTitleUrl(String titleUrl) { }

    public void setText(String text) { this.text = text; }

    public void setImageUrl(String imageUrl) { }

    public void setUrl(String url) { this.url = url; }

    public void setSite(String site) { }

    public void setSiteUrl(String siteUrl) { }

    public void show(Context context) {
        // Opens Android's plain-text share chooser with text and url joined by a space, instead of
        // ShareSDK's own share panel.
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text + " " + url), title));
    }
}
