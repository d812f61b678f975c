/*
 * Stand-in for the host framework's login-verification server (a sign-in service, not rebuilt): it
 * accepts only the channel token that the channel stand-in issued to that uid for its session.
 */
package com.quicksdk.net;

import android.app.Activity;
import android.net.Uri;

import cn.ewan.supersdk.openapi.SDKManager;
import cn.ewan.supersdk.openapi.UserData;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.UUID;

public class Connect {

    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    public void login(Activity act, UserInfo user, LoginNotifier notifier) {
        // user.getToken() holds "token=..&timestamp=..&sign=.." as the adapter built it
        Uri channelToken = Uri.parse("?" + user.getToken());
        UserData session = SDKManager.getInstance().getSession();
        if (session == null || !session.getOpenId().equals(user.getUID())
                || !session.getToken().equals(channelToken.getQueryParameter("token"))
                || !String.valueOf(session.getTimestamp()).equals(channelToken.getQueryParameter("timestamp"))
                || !session.getSign().equals(channelToken.getQueryParameter("sign"))) {
            notifier.onFailed("401", "channel token not issued to " + user.getUID());
            return;
        }
        UserInfo verified = new UserInfo();
        verified.setUID(session.getOpenId());
        verified.setUserName(session.getUsername());
        verified.setToken(UUID.randomUUID().toString());
        verified.setChannelToken(user.getToken());
        verified.setRealName(session.isRealName() ? "1" : "0");
        verified.setExtra(session.getBirthDate());
        notifier.onSuccess(verified);
    }
}
