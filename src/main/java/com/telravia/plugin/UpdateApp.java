/*
 * Lets script start an app update check. Any call to execute posts a task to the UI thread, and
 * that task calls checkAppUpdate on the shared UpdateManager with the current activity and false.
 */
package com.telravia.plugin;

import com.telravia.app.common.UpdateManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * Cordova更新插件
 */
public class UpdateApp extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray data,
                           CallbackContext callbackContext) {
        this.update();
        return true;
    }

    public synchronized void update() {
        Runnable runnable = new Runnable() {
            public void run() {
                UpdateManager.getUpdateManager().checkAppUpdate(cordova.getActivity(), false);
            }
        };
        this.cordova.getActivity().runOnUiThread(runnable);
    }
}
