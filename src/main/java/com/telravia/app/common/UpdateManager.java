/*
 * Checks a remote JSON document for a newer app version and offers to open its download link. A
 * background thread fetches the URL named by the update_url string resource, parses the whole
 * body, and compares its versionCode with the installed package's. If the remote code is higher, a
 * Handler made on the calling thread posts a dialog that shows updateLog. The dialog's OK button
 * opens downloadUrl with an ACTION_VIEW intent. Any network, parse or lookup failure is swallowed,
 * so no dialog appears.
 */
package com.telravia.app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.telravia.app.R;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class UpdateManager {

    public static UpdateManager getUpdateManager() {
        return new UpdateManager();
    }

    public void checkAppUpdate(final Context context, boolean isShowMsg) {
        // Binds to the calling thread's Looper, so the dialog is built on that thread; calling
        // from a thread without a Looper throws here.
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                try (Scanner in = new Scanner(new URL(context.getString(R.string.update_url)).openStream(), "UTF-8")) {
                    // The \A delimiter makes next() return the entire stream as one token.
                    final JSONObject update = new JSONObject(in.useDelimiter("\\A").next());
                    // Only a strictly greater remote versionCode shows the dialog; for example,
                    // remote 2 against installed 2 does nothing.
                    if (update.getInt("versionCode") > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
                        handler.post(new Runnable() {
                            public void run() {
                                new AlertDialog.Builder(context).setMessage(update.optString("updateLog"))
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.optString("downloadUrl"))));
                                            }
                                        }).setNegativeButton(android.R.string.cancel, null).show();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }
}
