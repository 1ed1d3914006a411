/*
 * Shows a short toast whose text comes from a string resource id, not from a literal string.
 */
package com.telravia.app.common;

import android.content.Context;
import android.widget.Toast;

public class UIHelper {

    public static void ToastMessage(Context cont, int msg) {
        Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
    }
}
