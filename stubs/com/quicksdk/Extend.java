/* Stand-in for the host framework's Extend (not served): no plug-ins are installed, so a call is logged. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity act, int code, Object... args) {
        Log.d("Extend", "callPlugin " + code + " " + Arrays.toString(args));
    }
}
