/*
 * Checks login, account switch, logout and role reporting against the accounts scripted on
 * SDKManager. Each test looks at what reaches the notifiers, what UserInfo holds afterwards and
 * what was sent to the channel. bornYearsAgo builds birth dates relative to today, so the expected
 * ages hold on any day the tests run.
 */
package com.quicksdk.apiadapter.ewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Log;

import cn.ewan.supersdk.openapi.SDKManager;
import cn.ewan.supersdk.openapi.UserData;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class UserAdapterTest extends AdapterTestBase {

    static String bornYearsAgo(int years, int plusDays) {
        // For example, years 20 with plusDays 1 gives a twentieth birthday falling tomorrow, so
        // AgeUtils counts 19.
        return LocalDate.now().minusYears(years).plusDays(plusDays).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void loginVerifiesChannelTokenAndReportsUser() {
        login("p1", true, bornYearsAgo(30, 0));
        assertEquals(List.of("login: success p1 name-p1 realName=1"), events);
        UserInfo user = UserAdapter.getInstance().getUserInfo(act);
        UserData session = SDKManager.getInstance().getSession();
        // The UserInfo token is a query string built from the channel session's token, timestamp
        // and sign.
        assertEquals("token=" + session.getToken() + "&timestamp=" + session.getTimestamp() + "&sign=" + session.getSign(),
                user.getToken());
        assertEquals("p1", user.getUID());
        assertEquals("1", user.getRealName());
        // A verified 30-year-old is stored with age "18".
        assertEquals("18", user.getAge());
    }

    @Test
    public void cancelledFailedAndRefusedLoginsReachNotifier() {
        // With no account staged, login ends in cancel.
        SDKManager.getInstance().putAccount(null);
        UserAdapter.getInstance().login(act);
        login("p1", true, null);
        // A token whose sign does not verify ends in the login-failed message with an empty trace.
        UserAdapter.getInstance().loginSuccessed(act, "p1", "name-p1", "token=forged&timestamp=1&sign=0");
        // After the channel is released, login fails with "login before init".
        SDKManager.getInstance().releaseSDK(act);
        UserAdapter.getInstance().login(act);
        assertEquals(List.of("login: cancel", "login: success p1 name-p1 realName=1", "login: failed [登录失败:][]", "login: failed [login before init][]"), events);
    }

    @Test
    public void ageOnUserInfoFollowsRealNameAndBirthDate() {
        // Each case is the real-name flag and an age in years, where "-" means no birth date. Only
        // the verified 18-year-old gets "18"; the minor, the unverified adult and the missing date
        // all get "0".
        String[][] cases = {{"1", "18"}, {"1", "17"}, {"0", "30"}, {"1", "-"}};
        for (String[] c : cases) {
            login("p1", c[0].equals("1"), c[1].equals("-") ? null : bornYearsAgo(Integer.parseInt(c[1]), 0));
            assertEquals(c[0], UserAdapter.getInstance().getUserInfo(act).getRealName());
            assertEquals(c[1].equals("18") ? "18" : "0", UserAdapter.getInstance().getUserInfo(act).getAge());
        }
    }

    @Test
    public void ageCountsWholeYearsToToday() {
        assertEquals(20, AgeUtils.getAgeFromBirthTime(bornYearsAgo(20, 0)));
        assertEquals(19, AgeUtils.getAgeFromBirthTime(bornYearsAgo(20, 1)));
        // The dashed form does not match yyyyMMdd, so it gives 0.
        assertEquals(0, AgeUtils.getAgeFromBirthTime("2000-01-01"));
    }

    @Test
    public void switchAccountReportsNewUser() {
        SDKManager.getInstance().setSwitchAccountSupported(true);
        login("p1", true, bornYearsAgo(30, 0));
        SDKManager.getInstance().putAccount(new UserData("p2", "name-p2", false, null));
        ExtendAdapter.getInstance().callFunction(act, 107);
        // Index 1, because index 0 holds the login event.
        assertEquals("switch: success p2 name-p2 realName=0", events.get(1));
        assertEquals("p2", UserAdapter.getInstance().getUserInfo(act).getUID());
        // The new account is unverified, so its age is "0".
        assertEquals("0", UserAdapter.getInstance().getUserInfo(act).getAge());
    }

    @Test
    public void logoutWithSwitchSupportEndsChannelSession() {
        SDKManager.getInstance().setSwitchAccountSupported(true);
        login("p1", true, null);
        UserAdapter.getInstance().logout(act);
        assertEquals("logout: success", events.get(1));
        assertNull(UserAdapter.getInstance().getUserInfo(act));
        // With switching supported, logout also ends the channel session; without it the session
        // stays, as the next test checks. UserInfo is cleared in both cases.
        assertNull(SDKManager.getInstance().getSession());
    }

    @Test
    public void logoutWithoutSwitchSupportSucceedsAtOnce() {
        login("p1", true, null);
        UserAdapter.getInstance().logout(act);
        assertEquals("logout: success", events.get(1));
        assertNull(UserAdapter.getInstance().getUserInfo(act));
        assertNotNull(SDKManager.getInstance().getSession());
    }

    /**
     * Returns the event type of the last role report the channel received.
     */
    private int report(GameRoleInfo role, boolean isCreate) {
        UserAdapter.getInstance().setGameRoleInfo(act, role, isCreate);
        return SDKManager.getInstance().getLastGameInfo().getEventType();
    }

    @Test
    public void roleReportTypeFollowsLoginSwitchAndCreation() {
        SDKManager.getInstance().setSwitchAccountSupported(true);
        login("p1", true, null);
        // Sequence: creating a role gives 2, the first non-create report after login gives 1, and
        // later ones give 3. A switch through 107 makes the next report 1 again.
        assertEquals(2, report(role(), true));
        // The role fields are copied in order, server id through combat value, matching
        // ROLE_AS_SENT.
        assertEquals(ROLE_AS_SENT, SDKManager.getInstance().getLastGameInfo().getRoleInfo().toString());
        assertEquals(1, report(role(), false));
        assertEquals(3, report(role(), false));
        ExtendAdapter.getInstance().callFunction(act, 107);
        assertEquals(1, report(role(), false));
        assertEquals(3, report(role(), false));
    }

    @Test
    public void roleCheckLogsEmptyFieldsAndChangesNothing() {
        GameRoleInfo role = role();
        role.setServerName("");
        role.setVipLevel(null);
        ShadowLog.clear();
        report(role, false);
        assertEquals(List.of("CheckGameRoleInfo: serverName is empty", "CheckGameRoleInfo: vipLevel is empty"),
                logged(ActivityAdapter.TAG, Log.ERROR));
        // The empty serverName is sent as an empty slot and the null vipLevel prints as "null":
        // the check logs but changes nothing.
        assertEquals("s1||r1|Hero|10|null|1700000000|9000", SDKManager.getInstance().getLastGameInfo().getRoleInfo().toString());
    }
}
