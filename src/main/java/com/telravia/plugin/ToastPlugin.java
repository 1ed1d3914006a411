/*
 * Shows a native toast when script asks for one. execute reads the message text and a duration
 * from the argument array, and showMsg posts the toast to the UI thread.
 */
package com.telravia.plugin;

import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ToastPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
        String text; int duration;
        try {
            text = data.getString(0);
        } catch (JSONException e) {
            callbackContext.error("Parsing Text Exception");
            return false;
        }

        try {
            // The integer is handed unchanged to Toast.makeText as its duration. A missing or
            // non-numeric second entry reports an error and returns false.
            duration = data.getInt(1);
        } catch (JSONException e) {
            callbackContext.error("Parsing Duration Exception");
            return false;
        }

        this.showMsg(text,duration);
        return true;
    }

    /**
     * synchronized covers only the posting of the runnable. The toast itself runs later on the UI
     * thread, outside the lock.
     */
    public synchronized void showMsg(final String msg,final int duration) {
        Runnable runnable = new Runnable() {
            public void run() {
                Toast.makeText(cordova.getActivity(), msg, duration).show();
            }
        };
        this.cordova.getActivity().runOnUiThread(runnable);
    }

}
