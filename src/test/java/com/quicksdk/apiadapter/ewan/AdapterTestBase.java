package com.quicksdk.apiadapter.ewan;

import android.app.Activity;

import cn.ewan.supersdk.openapi.SDKManager;
import cn.ewan.supersdk.openapi.UserData;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.example.GameExample;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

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

    /** A role with every field the adapters send. */
    protected static final String ROLE_AS_SENT = "s1|Server 1|r1|Hero|10|2|1700000000|9000";

    protected static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("10");
        role.setVipLevel("2");
        role.setRoleCreateTime("1700000000");
        role.setGameRolePower("9000");
        return role;
    }

    /** What was logged under the tag at the priority or above. */
    protected static List<String> logged(String tag, int priority) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type >= priority) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    /** The player signs in on the channel's screen with this account. */
    protected void login(String openId, boolean realName, String birthDate) {
        SDKManager.getInstance().putAccount(new UserData(openId, "name-" + openId, realName, birthDate));
        UserAdapter.getInstance().login(act);
    }
}
