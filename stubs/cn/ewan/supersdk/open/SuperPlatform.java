/* Stand-in for the channel SDK's SuperPlatform (a sign-in service, not rebuilt): account switching through SDKManager. */
package cn.ewan.supersdk.open;

import android.app.Activity;

import cn.ewan.supersdk.openapi.SDKManager;

public class SuperPlatform {

    private static final SuperPlatform INSTANCE = new SuperPlatform();

    public static SuperPlatform getInstance() {
        return INSTANCE;
    }

    public boolean isHasSwitchAccount() {
        return SDKManager.getInstance().isSwitchAccountSupported(null);
    }

    public void switchAccount(Activity act) {
        SDKManager.getInstance().switchAccount(act);
    }
}
