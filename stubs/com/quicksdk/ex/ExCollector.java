/* Stand-in for the host framework's ExCollector (not served): logs a caught error and where it was caught. */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

    public static void reportError(Throwable error, ExNode node) {
        Log.e("ExCollector", node + ": " + error, error);
    }
}
