/*
 * Lets script ask for a connectivity check. Any call to execute, whatever the action name, posts a
 * task to the activity's UI thread. That task asks the application object whether the network is
 * connected and shows a toast only when it is not.
 */
package com.telravia.plugin;

import com.telravia.app.R;
import com.telravia.app.common.AppContext;
import com.telravia.app.common.UIHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class NetworkCheckPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray data,
                           CallbackContext callbackContext) {
        this.check();
        // Returns true at once, and the callback context is never answered, so the script side
        // gets no result from this call.
        return true;
    }
    
    public synchronized void check() {
        Runnable runnable = new Runnable() {
            public void run() {
                AppContext ac = (AppContext) cordova.getActivity().getApplication();
                if (!ac.isNetworkConnected()) {
                    UIHelper.ToastMessage(cordova.getActivity(), R.string.network_not_connected);
                }
            }
        };
        this.cordova.getActivity().runOnUiThread(runnable);
    }

}
