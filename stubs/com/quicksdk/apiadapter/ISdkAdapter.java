/* Stand-in for the host framework's ISdkAdapter (not served): init, exit and versions of a channel. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity act);

    void exit(Activity act);

    void checkUpdate(Activity act);

    boolean isShowExitDialog();

    String getSdkSubVersion();

    String getChannelSdkVersion();
}
