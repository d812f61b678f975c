/*
 * Runs the channel adapters end to end under Robolectric, in the order a host game calls them, and
 * prints each result. First it registers one Notifier per framework event, so every notifier call
 * becomes a printed line. It then drives, in turn, the application and activity lifecycle, init,
 * login, a role report, a payment, the extend functions, an account switch, logout and exit. The
 * channel side is scripted through SDKManager: the account put there before login, or before
 * function 107, is the one the adapters then report. Login only works after init, as a test shows
 * "login before init" once the channel is released.
 */
package com.quicksdk.example;

import android.app.Activity;
import android.app.AlertDialog;

import cn.ewan.supersdk.openapi.SDKManager;
import cn.ewan.supersdk.openapi.UserData;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ewan.ActivityAdapter;
import com.quicksdk.apiadapter.ewan.ExtendAdapter;
import com.quicksdk.apiadapter.ewan.PayAdapter;
import com.quicksdk.apiadapter.ewan.SdkAdapter;
import com.quicksdk.apiadapter.ewan.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

/**
 * The start: plays the game and its host framework, which load the channel adapters as a plug-in,
 * and prints what each call gives. Run it with {@code mvn -q test -Dtest=GameExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /** Sets the framework's notifiers as a game does; each hands what it receives to out. */
    public static void setNotifiers(Consumer<String> out) {
        // One Notifier class implements all six notifier interfaces, so each setter gets the same
        // type and only the name prefix tells the printed lines apart.
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.setInitNotifier(new Notifier("init", out));
        sdk.setLoginNotifier(new Notifier("login", out));
        sdk.setSwitchAccountNotifier(new Notifier("switch", out));
        sdk.setLogoutNotifier(new Notifier("logout", out));
        sdk.setPayNotifier(new Notifier("pay", out));
        sdk.setExitNotifier(new Notifier("exit", out));
    }

    /** A game's notifier: tells out its name and what it received. */
    private static class Notifier implements InitNotifier, LoginNotifier, SwitchAccountNotifier, LogoutNotifier,
            PayNotifier, ExitNotifier {
        /**
         * Prefix of every line this notifier prints, so the output shows which event fired.
         */
        private final String name;
        private final Consumer<String> out;

        Notifier(String name, Consumer<String> out) {
            this.name = name;
            this.out = out;
        }

        /**
         * The no-argument success, seen in the tests as "init: success", "logout: success" and
         * "exit: success".
         */
        public void onSuccess() {
            out.accept(name + ": success");
        }

        /**
         * Login and switch success; realName is the string the adapter stored, "1" or "0" in the
         * tests.
         */
        public void onSuccess(UserInfo user) {
            out.accept(name + ": success " + user.getUID() + " " + user.getUserName() + " realName=" + user.getRealName());
        }

        /**
         * Payment success, for example "pay: success sdk-1 cp-1 extra-1".
         */
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            out.accept(name + ": success " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
        }

        /**
         * Message and trace are bracketed, so an empty trace still shows, as in "init: failed
         * [init config lacks signKey][]".
         */
        public void onFailed(String message, String trace) {
            out.accept(name + ": failed [" + message + "][" + trace + "]");
        }

        /**
         * Payment failure carries the game's order id first, for example "pay: failed cp-1
         * [unpaid: no payment was made][]".
         */
        public void onFailed(String cpOrderID, String message, String trace) {
            out.accept(name + ": failed " + cpOrderID + " [" + message + "][" + trace + "]");
        }

        public void onCancel() {
            out.accept(name + ": cancel");
        }

        public void onCancel(String cpOrderID) {
            out.accept(name + ": cancel " + cpOrderID);
        }
    }

    /**
     * Age is the value the adapter stored in UserInfo, not the count of years: the tests see "18"
     * for a verified adult and "0" otherwise.
     */
    private static void printUser(UserInfo user) {
        System.out.println("user " + user.getUID() + ": realName " + user.getRealName() + ", age " + user.getAge());
    }

    @Test
    public void run() {
        // Notifiers go in before init so that init's own result is printed too.
        setNotifiers(System.out::println);
        ActivityAdapter activityAdapter = ActivityAdapter.getInstance();
        // Runs with the application object before any Activity exists, as the host framework does.
        activityAdapter.onApplicationInit(RuntimeEnvironment.getApplication());
        // getResId gives 0 for a name that is not found, so a non-zero id here means the resource
        // was resolved.
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + ", TAG " + ActivityAdapter.TAG + ", app_name id " + ActivityAdapter.getResId("app_name", "string"));

        // setup() takes the Robolectric Activity through create, start and resume; the adapter's
        // lifecycle calls below forward those steps to the channel.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        activityAdapter.onCreate(act);
        activityAdapter.onStart(act);
        activityAdapter.onResume(act);

        SdkAdapter sdkAdapter = SdkAdapter.getInstance();
        // The outcome comes back through the init notifier, printed as "init: success".
        sdkAdapter.init(act);
        System.out.println("versions: sub " + sdkAdapter.getSdkSubVersion() + ", channel " + sdkAdapter.getChannelSdkVersion()
                + ", channel exit dialog " + sdkAdapter.isShowExitDialog());

        // the player signs in on the channel's screen
        SDKManager channel = SDKManager.getInstance();
        // The account the next login picks up: open id, name, real-name verified flag and birth
        // date as yyyyMMdd.
        channel.putAccount(new UserData("player-1001", "Ann", true, "19990312"));
        UserAdapter userAdapter = UserAdapter.getInstance();
        userAdapter.login(act);
        // getUserInfo returns what the last login or switch stored; after logout it is null.
        printUser(userAdapter.getUserInfo(act));

        // the player enters the game with a role and buys one item
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("Server 1");
        role.setGameRoleID("role-7");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("12");
        role.setVipLevel("1");
        role.setRoleCreateTime("1765000000");
        role.setGameRolePower("3500");
        // false means an existing role is entering the game. The channel event type is then 1 for
        // the first report after a login or switch and 3 afterwards; creating a role gives 2.
        userAdapter.setGameRoleInfo(act, role, false);
        System.out.println("role reported, event type " + channel.getLastGameInfo().getEventType());
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-20261216-1");
        order.setGoodsID("gem-60");
        order.setGoodsName("60 Gems");
        order.setCount(1);
        order.setAmount(6.0);
        order.setExtrasParams("server=1");
        // The SDK order id is empty, so the adapter's order id falls back to the game's cp order
        // id; with a count of 1 the goods description is just the goods name.
        PayAdapter.getInstance().pay(act, "", "chn-order-1", order, role);

        // the game asks for the player's real-name info
        ExtendAdapter extendAdapter = ExtendAdapter.getInstance();
        // The tests see 105 and 107 supported and 106 not.
        System.out.println("extend 105 supported: " + extendAdapter.isFunctionSupported(105));
        // The callback gets a JSON object with uid, age, realName, resumeGame and other; its age
        // is the real years, unlike the capped age in UserInfo.
        extendAdapter.callFunctionWithParamsCallBack(act, 105, json -> System.out.println("real-name info: " + json));

        // the player switches to a second account on the channel
        channel.setSwitchAccountSupported(true);
        // The second account is unverified and has no birth date, so its UserInfo age is "0".
        channel.putAccount(new UserData("player-1002", "Bo", false, null));
        // Function 107 switches only because switching was enabled just above; without that, a
        // test sees no event at all.
        extendAdapter.callFunction(act, 107);
        printUser(userAdapter.getUserInfo(act));

        // With switching supported, logout also ends the channel session.
        userAdapter.logout(act);
        System.out.println("after logout: user " + userAdapter.getUserInfo(act));

        // The channel reports no exit dialog here, so the adapter shows its own AlertDialog, which
        // getLatestDialog picks up.
        sdkAdapter.exit(act);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("exit dialog shown, pressing " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The positive button releases the channel and reports exit success; idling the main
        // looper lets anything the click posted run first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        activityAdapter.onPause(act);
        activityAdapter.onStop(act);
        activityAdapter.onDestroy(act);
    }
}
