package com.quicksdk.apiadapter.ewan;

import android.app.Activity;

import cn.ewan.supersdk.openapi.SDKManager;
import cn.ewan.supersdk.openapi.UserData;

import com.quicksdk.example.GameExample;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The framework's side of each test: notifiers recording into events, an Activity and an initialised channel. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {

    protected final List<String> events = new ArrayList<>();
    protected Activity act;

    @Before
    public void startGame() {
        GameExample.setNotifiers(events::add);
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        act = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance().setSwitchAccountSupported(false);
        SDKManager.getInstance().setHasExitDialog(false);
        SdkAdapter.getInstance().init(act);
        events.clear();
    }

    /** The player signs in on the channel's screen with this account. */
    protected void login(String openId, boolean realName, String birthDate) {
        SDKManager.getInstance().putAccount(new UserData(openId, "name-" + openId, realName, birthDate));
        UserAdapter.getInstance().login(act);
    }
}
