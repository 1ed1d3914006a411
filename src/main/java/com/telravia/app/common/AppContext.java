/*
 * Application subclass that reports network connectivity; the answer is false when there is no
 * active network or it is not connected.
 */
package com.telravia.app.common;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppContext extends Application {

    public boolean isNetworkConnected() {
        NetworkInfo ni = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }
}
