/*
 * Connects the channel SDKManager's login, logout and role reporting to QuickSDK's adapter
 * interface. login registers one LoginCallback that sends login, switch-account, cancel, failure
 * and logout events to the public handlers below. The success handlers build a UserInfo and have
 * Connect verify it with the server. They then copy the adult and age data back before calling the
 * game's notifiers held by QuickSDK. userInfo and isEnterGame are shared state, and one shared
 * instance is reached through getInstance.
 */
package com.quicksdk.apiadapter.ewan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.ewan.supersdk.openapi.ErrorInfo;
import cn.ewan.supersdk.openapi.GameInfo;
import cn.ewan.supersdk.openapi.LoginCallback;
import cn.ewan.supersdk.openapi.RoleInfo;
import cn.ewan.supersdk.openapi.SDKManager;
import cn.ewan.supersdk.openapi.UserData;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

/**
 * Each notifier call here first checks that notifier for null, so an event is dropped silently
 * when the game has registered no listener for it.
 */
public class UserAdapter implements IUserAdapter {

    /**
     * Null until loginSuccessed or switchAccountSuccessed runs, and set back to null only by
     * logoutSuccessed; it is replaced before server verification finishes, so age and realName may
     * not be filled in yet.
     */
    private UserInfo userInfo = null;
    private String TAG = ActivityAdapter.TAG;

    /**
     * Set true by login, loginSuccessed and switchAccountSuccessed, and cleared only by the first
     * setGameRoleInfo call with isCreate false; a role-creation report leaves it set.
     */
    private boolean isEnterGame;      //是否刚刚进入游戏（如果刚刚进入游戏，设置角色信息时上报事件类型1）

    /**
     * Any exception thrown while starting the SDK login is recorded under ExNode.LOGIN and passed
     * to the game as a login failure; failures reported later through onLoinFailed skip
     * ExCollector.
     */
    @Override
    public void login(final Activity activity) {
        Log.d(TAG, "login");
        try {
            isEnterGame = true;
            SDKManager.getInstance().login(activity, new LoginCallback() {
                @Override
                public void onLoginSuccess(UserData userData) {
                    // The open id becomes the UID; token, timestamp and sign are not stored on
                    // their own but packed into the channel token passed to Connect.
                    String uid = userData.getOpenId();  //用户id
                    String token = userData.getToken();  //token
                    String userName = userData.getUsername();   //用户名称
                    long timestamp = userData.getTimestamp();  //下方是验证用户合法性  ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
                    String sign = userData.getSign();   //sign

                    Log.d(TAG, "onLoginSuccess: openId == " + uid);

                    // For example, token "abc", timestamp 123 and sign "f0" give
                    // "token=abc&timestamp=123&sign=f0". This is built the same way as in
                    // onSwitchAccountSuccess.
                    String channelToken = "token=" + token + "&timestamp=" + timestamp + "&sign=" + sign;

                    // The game's login notifier fires only once Connect answers the verification
                    // started in loginSuccessed, not at this point.
                    loginSuccessed(activity, uid, userName, channelToken);
                }

                @Override
                public void onLoginCancel() {
                    loginCanceled();
                }

                @Override
                public void onLoinFailed(ErrorInfo errorInfo) {
                    // Goes through the String overload, which replaces a null message with an
                    // empty string.
                    loginFailed(errorInfo.getErrorMsg());
                }

                @Override
                public void onLogout() {
                    // A logout reported by the SDK clears userInfo and informs the game exactly as
                    // a direct logout without switch-account support does.
                    logoutSuccessed();
                }

                // Same fields and token format as onLoginSuccess, but every outcome of the
                // verification goes to the switch-account notifier instead of the login notifier.
                @Override
                public void onSwitchAccountSuccess(UserData userData) {
                    String uid = userData.getOpenId();  //用户id
                    String token = userData.getToken();  //token
                    String userName = userData.getUsername();   //用户名称
                    long timestamp = userData.getTimestamp();  //下方是验证用户合法性  ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
                    String sign = userData.getSign();   //sign

                    String channelToken = "token=" + token + "&timestamp=" + timestamp + "&sign=" + sign;
                    Log.d(TAG, "onSwitchAccountSuccess: openId == " + uid);

                    switchAccountSuccessed(activity, uid, userName, channelToken);
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    /**
     * With switch-account support, logout is handed to the SDK and its outcome is expected through
     * the onLogout callback registered in login; otherwise no SDK call is made and success is
     * reported at once, clearing userInfo.
     */
    @Override
    public void logout(Activity activity) {
        Log.d(TAG, "logout");
        try {
            if (SDKManager.getInstance().isSwitchAccountSupported(activity)) {
                SDKManager.getInstance().logout(activity);
            } else {
                logoutSuccessed();
            }
        } catch (Exception e) {
            // userInfo is kept on this path, since only logoutSuccessed clears it.
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    /**
     * gameRoleInfo must be non-null because its getters are called unguarded, and unlike login and
     * logout no exception is caught here, so SDK errors reach the caller.
     */
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {

        Log.d(TAG, "setGameRoleInfo");
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

        // Example after a login: a create call reports 2 and keeps isEnterGame true, the next
        // plain call reports 1 and clears it, and later plain calls report 3 until the next login
        // or switch.
        int eventType = 3; //等级变化
        if (isCreate) {
            eventType = 2;  //创建角色
        } else if (isEnterGame) {
            isEnterGame = false;   //刚进入游戏的时候
            eventType = 1;   //进入游戏
        }

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerId(gameRoleInfo.getServerID());   //服务器id
        roleInfo.setServerName(gameRoleInfo.getServerName());  //服务器名称
        roleInfo.setRoleId(gameRoleInfo.getGameRoleID());  //角色id
        roleInfo.setRoleName(gameRoleInfo.getGameRoleName());  //角色名称
        roleInfo.setRoleLevel(gameRoleInfo.getGameRoleLevel());  //角色等级
        roleInfo.setRoleVipLevel(gameRoleInfo.getVipLevel());  //vip等级
        roleInfo.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());  //角色创建时间
        roleInfo.setCombatValue(gameRoleInfo.getGameRolePower());  //战斗力

        // Logs the numeric codes beside the chosen type so the value in the log can be read
        // directly.
        Log.d(TAG, "setGameRoleInfo: EVENT_TYPE_ROLE_LEVEL_UP == 3");
        Log.d(TAG, "setGameRoleInfo: EVENT_TYPE_ROLE_CREATE == 2");
        Log.d(TAG, "setGameRoleInfo: EVENT_TYPE_ROLE_LOGIN == 1");
        Log.d(TAG, "setGameRoleInfo: type == " + eventType);

        //提交角色信息
        GameInfo gameInfo = new GameInfo();
        gameInfo.setEventType(eventType);
        gameInfo.setRoleInfo(roleInfo);
        SDKManager.getInstance().reportGameInfo(activity, gameInfo);
    }

    /**
     * Returns the shared field as is: null before a successful login or after logoutSuccessed,
     * otherwise the entry from the last login or switch.
     */
    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    /**
     * 登录成功
     */
    public void loginSuccessed(Activity activity, String openId, String userName, String channelToken) {

        // Re-arms the flag so the next non-create role report is event type 1 even if a report
        // made while login was pending already cleared it.
        isEnterGame = true;

        Log.d(TAG, "login successed");
        // The entry is stored before Connect answers and stays stored if verification fails or is
        // cancelled.
        userInfo = new UserInfo();
        userInfo.setUID(openId);
        userInfo.setUserName(userName);
        userInfo.setToken(channelToken);

        Connect.getInstance().login(activity, userInfo, new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo serverUserInfo) {
                Log.d(TAG, "serverUserInfo.getUID()=======" + serverUserInfo.getUID());
                Log.d(TAG, "serverUserInfo.getUserName()=======" + serverUserInfo.getUserName());
                // Both tokens are logged as "***" when present, so only their presence shows.
                Log.d(TAG, "serverUserInfo.getToken()=======" + (TextUtils.isEmpty(serverUserInfo.getToken()) ? "" : "***"));
                Log.d(TAG, "serverUserInfo.getChannelToken()=======" + (TextUtils.isEmpty(serverUserInfo.getChannelToken()) ? "" : "***"));
                Log.d(TAG, "serverUserInfo.getRealName()=======" + serverUserInfo.getRealName());
                Log.d(TAG, "serverUserInfo.getAge()=======" + serverUserInfo.getAge());
                Log.d(TAG, "serverUserInfo.getExtra()=======" + serverUserInfo.getExtra());

                // Worked example: realName "1" with an extra that yields age 16 gives isAdults
                // true, userInfo age "0" and ExtendAdapter age 16; any other realName gives false,
                // "0" and 0 whatever extra holds.
                boolean isAdults = false;
                int age = 0;
                if(!TextUtils.isEmpty(serverUserInfo.getRealName()) && serverUserInfo.getRealName().equals("1"))
                    isAdults = true;
                // Only a realName of "1" counts as adult, and the birth value in extra is parsed
                // only then; otherwise age stays 0. The age is stored coarsely: 18 or more gives
                // "18", anything else gives "0". These values go onto this adapter's userInfo and
                // ExtendAdapter, while listeners receive serverUserInfo as the server returned it.
                if(isAdults && !TextUtils.isEmpty(serverUserInfo.getExtra()))
                    age = AgeUtils.getAgeFromBirthTime(serverUserInfo.getExtra());

                //从渠道拿到的userInfo
                userInfo.setAge(age >= 18 ? "18" : "0");
                userInfo.setRealName(serverUserInfo.getRealName());
                ExtendAdapter.getInstance().setAdultChannel(isAdults);
                ExtendAdapter.getInstance().setAgeChannel(age);

                if (QuickSDK.getInstance().getLoginNotifier() != null) {
                    QuickSDK.getInstance().getLoginNotifier().onSuccess(serverUserInfo);
                }
            }

            // Passes a fixed message and an empty second argument, whatever errorCode and errorMsg
            // hold.
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                if (QuickSDK.getInstance().getLoginNotifier() != null) {
                    QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败:", "");
                }
            }

            // A cancel from Connect reaches the game as a login cancel, not as a failure.
            @Override
            public void onCancel() {
                if (QuickSDK.getInstance().getLoginNotifier() != null) {
                    QuickSDK.getInstance().getLoginNotifier().onCancel();
                }
            }
        });
    }

    /**
     * 登录失败
     */
    public void loginFailed(Throwable error) {
        // SdkAdapter prints the throwable's details before the game receives error.getMessage() as
        // the first argument.
        Log.e(TAG, "login failed");
        SdkAdapter.printThrowableInfo(error);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(error.getMessage(), "");
        }
    }

    /**
     * 登录失败
     */
    public void loginFailed(String content) {
        Log.e(TAG, "login failed content：" + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * 登录取消
     */
    public void loginCanceled() {
        // Only forwards the cancel; userInfo and isEnterGame stay as they were.
        Log.d(TAG, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * 切换帐号成功
     */
    public void switchAccountSuccessed(Activity activity, String openId, String userName, String channelToken) {

        // Replaces the previous account's userInfo at once, before the server answers, and re-arms
        // isEnterGame so the new account's first role report is event type 1.
        isEnterGame = true;

        Log.d(TAG, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(openId);
        userInfo.setUserName(userName);
        userInfo.setToken(channelToken);
        Connect.getInstance().login(activity, userInfo, new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo serverUserInfo) {
                Log.d(TAG, "serverUserInfo.getUID()=======" + serverUserInfo.getUID());
                Log.d(TAG, "serverUserInfo.getUserName()=======" + serverUserInfo.getUserName());
                Log.d(TAG, "serverUserInfo.getToken()=======" + (TextUtils.isEmpty(serverUserInfo.getToken()) ? "" : "***"));
                Log.d(TAG, "serverUserInfo.getChannelToken()=======" + (TextUtils.isEmpty(serverUserInfo.getChannelToken()) ? "" : "***"));
                Log.d(TAG, "serverUserInfo.getRealName()=======" + serverUserInfo.getRealName());
                Log.d(TAG, "serverUserInfo.getAge()=======" + serverUserInfo.getAge());
                Log.d(TAG, "serverUserInfo.getExtra()=======" + serverUserInfo.getExtra());

                // Same adult and age rules as loginSuccessed: ExtendAdapter gets the raw age while
                // userInfo gets "18" or "0".
                boolean isAdults = false;
                int age = 0;
                if(!TextUtils.isEmpty(serverUserInfo.getRealName()) && serverUserInfo.getRealName().equals("1"))
                    isAdults = true;
                if(isAdults && !TextUtils.isEmpty(serverUserInfo.getExtra()))
                    age = AgeUtils.getAgeFromBirthTime(serverUserInfo.getExtra());

                //从渠道拿到的userInfo
                userInfo.setAge(age >= 18 ? "18" : "0");
                userInfo.setRealName(serverUserInfo.getRealName());
                ExtendAdapter.getInstance().setAdultChannel(isAdults);
                ExtendAdapter.getInstance().setAgeChannel(age);

                if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
                    QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(serverUserInfo);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
                    QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("登录失败:", "");
                }
            }

            @Override
            public void onCancel() {
                if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
                    QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
                }
            }
        });
    }

    /**
     * 切换帐号失败
     */
    public void switchAccountFailed(String content) {
        // Null content becomes an empty string before it reaches the switch-account notifier.
        Log.e(TAG, "login failed content：" + content);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * 切换帐号取消
     */
    public void switchAccountCanceled() {
        // Only the switch-account notifier's onCancel is called; stored user data is not touched.
        Log.d(TAG, "login canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    /**
     * 注销登陆成功
     */
    public void logoutSuccessed() {
        // Clears userInfo whether the logout came from the SDK callback or straight from logout();
        // isEnterGame is left unchanged.
        Log.d(TAG, "logout successed");
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /**
     * 注销登陆失败
     */
    public void logoutFailed(Throwable error) {
        // Unlike logoutSuccessed, this keeps userInfo, so getUserInfo still returns the earlier
        // user.
        Log.e(TAG, "logout failed");
        SdkAdapter.printThrowableInfo(error);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(error.getMessage(), "");
        }
    }

    /**
     * 注销登陆失败
     */
    public void logoutFailed(String content) {
        Log.e(TAG, "logout failed content：" + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * The holder class is loaded only when getInstance first runs, so the shared adapter is
     * created lazily, and JVM class initialization makes that creation happen once.
     */
    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    /**
     * Callers using getInstance share one object, so isEnterGame and userInfo are common to all of
     * them.
     */
    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

}
