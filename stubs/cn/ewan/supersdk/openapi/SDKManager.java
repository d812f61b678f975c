/*
 * Stand-in for the channel SDK's SDKManager (a sign-in and billing service, not rebuilt). The caller
 * (the example or a test) puts in the account the player signs in with on the channel's screen and
 * sets whether the channel switches accounts and has its own exit dialog. Payments answer unpaid
 * unless a test's own call set the next outcome. Lifecycle calls are logged.
 */
package cn.ewan.supersdk.openapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class SDKManager {

    private static final String TAG = "SDKManager";
    private static final SDKManager INSTANCE = new SDKManager();

    /** Set by a successful init, cleared by releaseSDK. */
    private InitConfig config;
    private UserData account;
    private UserData session;
    private LoginCallback loginCallback;
    private boolean switchAccountSupported;
    private boolean hasExitDialog;
    private GameInfo lastGameInfo;
    private OrderInfo lastOrder;
    private Boolean nextPaymentCompleted;

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    /** The account the player signs in with on the channel's screen; null: the player closes it. */
    public void putAccount(UserData account) {
        this.account = account;
    }

    public void setSwitchAccountSupported(boolean supported) {
        switchAccountSupported = supported;
    }

    public void setHasExitDialog(boolean hasExitDialog) {
        this.hasExitDialog = hasExitDialog;
    }

    /** For a test only: the next payment is completed (true) or cancelled (false) instead of unpaid. */
    public void setNextPaymentCompleted(Boolean completed) {
        nextPaymentCompleted = completed;
    }

    /** The signed-in account with its token, or null; what the channel's server tells a verifier. */
    public UserData getSession() {
        return session;
    }

    public GameInfo getLastGameInfo() {
        return lastGameInfo;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public void init(Activity act, InitConfig config, InitCallback callback) {
        String missing = (TextUtils.isEmpty(config.appId) ? " appId" : "")
                + (TextUtils.isEmpty(config.signKey) ? " signKey" : "")
                + (TextUtils.isEmpty(config.packageId) ? " packageId" : "");
        if (!missing.isEmpty()) {
            callback.onInitFailed(new ErrorInfo("init config lacks" + missing));
            return;
        }
        this.config = config;
        callback.onInitSuccess(new InitData());
    }

    public void login(Activity act, LoginCallback callback) {
        loginCallback = callback;
        if (config == null) {
            callback.onLoinFailed(new ErrorInfo("login before init"));
        } else if (account == null) {
            callback.onLoginCancel();
        } else {
            callback.onLoginSuccess(signIn());
        }
    }

    /** Signs in the account now put in and answers on the callback given to login. */
    public void switchAccount(Activity act) {
        if (config != null && account != null && loginCallback != null) {
            loginCallback.onSwitchAccountSuccess(signIn());
        } else {
            Log.w(TAG, "switchAccount: not initialised, no account or no login yet");
        }
    }

    private UserData signIn() {
        account.token = UUID.randomUUID().toString();
        account.timestamp = System.currentTimeMillis() / 1000;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (account.token + account.timestamp + config.signKey).getBytes(StandardCharsets.UTF_8));
            account.sign = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        session = account;
        return session;
    }

    public boolean isSwitchAccountSupported(Activity act) {
        return switchAccountSupported;
    }

    public void logout(Activity act) {
        session = null;
        if (loginCallback != null) {
            loginCallback.onLogout();
        }
    }

    public void reportGameInfo(Activity act, GameInfo gameInfo) {
        Log.d(TAG, "reportGameInfo: type " + gameInfo.getEventType() + ", role " + gameInfo.getRoleInfo());
        lastGameInfo = gameInfo;
    }

    public void pay(Activity act, OrderInfo order, PaymentCallback callback) {
        Log.d(TAG, "pay: " + order);
        lastOrder = order;
        Boolean completed = nextPaymentCompleted;
        nextPaymentCompleted = null;
        if (completed == null) {
            callback.onPaymentFailed(new ErrorInfo("unpaid: no payment was made"));
        } else if (completed) {
            callback.onPaymentCompleted();
        } else {
            callback.onPaymentCanceled();
        }
    }

    public void exit(Activity act, ExitCallback callback) {
        if (hasExitDialog) {
            callback.onExitGame();
        } else {
            callback.onShowExitDialog();
        }
    }

    /** Ends init and the session. */
    public void releaseSDK(Activity act) {
        Log.d(TAG, "releaseSDK");
        config = null;
        session = null;
    }

    public void onCreate(Activity act) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity act) {
        Log.d(TAG, "onStart");
    }

    public void onResume(Activity act) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity act) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity act) {
        Log.d(TAG, "onStop");
    }

    public void onRestart(Activity act) {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy(Activity act) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Activity act, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
