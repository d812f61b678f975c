/*
 * Exposes channel features by numeric function code: 107 switches account when the channel SDK
 * offers it, and 105 reports real-name and age status. That status comes from setAdultChannel and
 * setAgeChannel, and defaults to not adult and age 0 until they are called. getVerifiedInfo packs
 * the status into a JSON result for an optional callback. It also writes the status into the
 * current user's info and hands that info to a plugin call.
 */
package com.quicksdk.apiadapter.ewan;

import android.app.Activity;
import android.util.Log;

import cn.ewan.supersdk.open.SuperPlatform;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

    /**
     * Takes the value of ActivityAdapter.TAG when the singleton is built, so it stays empty if
     * that happens before onApplicationInit.
     */
    private String tag = ActivityAdapter.TAG;

    //渠道的adult状态, 作为实名认证状态上报
    private boolean adultChannel;
    //渠道的age状态
    private int ageChannel;

    public void setAdultChannel(boolean adult) {
        this.adultChannel = adult;
        Log.d(tag, "adultChannel=======" + adult);
    }

    public void setAgeChannel(int age) {
        this.ageChannel = age;
        Log.d(tag, "ageChannel=======" + age);
    }

    @Override
    public String callFunction(Activity act, int funcType) {
        // 调用扩展功能 funcType功能类型,通过该funcType调用渠道的扩展功能
        // 扩展功能请返回字符串

        Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        // 107: 切换账号
        if (funcType == 107) {
            if (SuperPlatform.getInstance().isHasSwitchAccount()) {
                SuperPlatform.getInstance().switchAccount(act);
            }
        // 105: 实名认证信息
        } else if (funcType == 105) {
            getVerifiedInfo(act, null);
        }
        // Returns an empty string for every code, including the codes it handles.
        return "";
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        // 是否支持该功能
        Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + funcType);
        if (funcType == 107) {
            return true;
        }
        if (funcType == 105) {
            return true;
        }
        // Only codes 107 and 105 are reported as supported. callFunctionWithParams and
        // callFunctionWithParamsCallBack act on 105 only.
        return false;
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }


    /**
     * @param callBack 回调对象, 可为null
     */
    private void getVerifiedInfo(final Activity activity, final BaseCallBack callBack) {
        boolean resumeGame = true;
        boolean realName = adultChannel;
        int age = ageChannel;
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is ignored, so the callback may receive an object that lacks
            // the keys after the failing put.
            jsonObject.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            jsonObject.put("age", age);
            jsonObject.put("realName", realName);
            jsonObject.put("resumeGame", resumeGame);
            jsonObject.put("other", "");
        } catch (JSONException e) {
        }
        Log.d(tag, jsonObject.toString());
        // Only the callback path receives the JSON, because callFunction and
        // callFunctionWithParams pass null.
        if (callBack != null) {
            callBack.onSuccess(jsonObject);
        }


        String realNameStr = realName ? "1" : "0";
        UserAdapter.getInstance().getUserInfo(activity).setRealName(realNameStr);

        // Age is reduced to two buckets: 20 becomes "18", while 17 or the default 0 becomes "0".
        String ageStr = age >= 18 ? "18" : "0";
        UserAdapter.getInstance().getUserInfo(activity).setAge(ageStr);


        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
        Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        if (funcType == 105) {
            getVerifiedInfo(activity, null);
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params) {
        Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        if (funcType == 105) {
            getVerifiedInfo(activity, callBack);
        }
    }
}
