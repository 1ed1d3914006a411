/*
 * Opens a share dialog from script. execute reads a title, a link and an image from the argument
 * array. share then posts the work to the UI thread, where showShare initialises the share library
 * and fills a one-key share dialog before showing it.
 */
package com.telravia.plugin;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telravia.app.R;
import com.telravia.app.common.StringUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ShareSdkPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        String title, shareUrl, shareImg;
        // All three entries are required. A missing index or a non-string value makes getString
        // throw, which reports an error to the script and returns false before any UI work is
        // queued.
        try {
            title = data.getString(0);//分享标题
            shareUrl = data.getString(1);//分享地址
            shareImg = data.getString(2);//分享图片
        } catch (JSONException e) {
            callbackContext.error("分享参数解析错误!");
            return false;
        }

        this.share(title,shareUrl,shareImg);
        return true;
    }
    
    public synchronized void share(final String title,final String shareUrl,final String shareImg) {
        Runnable runnable = new Runnable() {
            public void run() {
                showShare(title, shareUrl, shareImg, cordova.getActivity());
            }
        };
        this.cordova.getActivity().runOnUiThread(runnable);
    }


    private void showShare(String title,String shareUrl,String shareImg,Context ctx) {
        ShareSDK.initSDK(ctx);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(title);
        // imageUrl是图片的网络路径
        if(!StringUtils.isEmpty(shareImg))
        	oks.setImageUrl(shareImg);
        // One link serves as the title link, the content URL and the site URL, while the title
        // doubles as the share text. The image is set only when shareImg is non-empty.
        oks.setUrl(shareUrl);
        // site是分享此内容的网站名称
        oks.setSite(ctx.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

        // 启动分享GUI
        oks.show(ctx);
   }
    
}
