/*
 * Stand-in for Google Play services' availability check. The stand-in service is always there, so
 * the status is 0; the dialog for another code is a plain one saying so.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public int a(Context context) {
        // Fixed at 0, success, in this stub; the real check returns the device's actual status.
        return 0;
    }

    public Dialog a(Activity activity, int code, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services is not available (code " + code + ")")
                .setPositiveButton("OK", null).create();
    }
}
