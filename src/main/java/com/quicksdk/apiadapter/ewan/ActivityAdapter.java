/*
 * Forwards the host activity's lifecycle and result callbacks to the channel SDK's manager
 * singleton, and keeps the application context and log tag that the other adapters in this package
 * rely on. onApplicationInit must run first: it sets mContext for getResId and builds TAG, which
 * PayAdapter, SdkAdapter and ExtendAdapter copy when they are created. onCreate shares the
 * callOnCreate flag with SdkAdapter.init, so the channel SDK's onCreate is forwarded only by
 * whichever of the two runs first. onNewIntent depends on the activity saved in onCreate, and
 * several hooks are empty or return null.
 */
package com.quicksdk.apiadapter.ewan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import cn.ewan.supersdk.openapi.SDKManager;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * Activity生命周期适配器
 */
public class ActivityAdapter implements IActivityAdapter {

    /**
     * 打印TAG
     */
    public static String TAG = "";
    /**
     * 本类的activity
     */
    private Activity mActivity;

    /**
     * Application context set in onApplicationInit; it lives as long as the process, so an
     * activity's onDestroy keeps it. getResId depends on it.
     */
    private static Context mContext;

    /**
     * 返回资源id
     * 需要在onApplicationInit之后才能够调用
     *
     * @param name 资源名
     * @param type 资源类型
     * @return R.xxxx.xxxxx
     */
    public static int getResId(String name, String type) {

        // Valid only after onApplicationInit, since mContext is null before it.
        // getIdentifier returns 0 when no resource matches.
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    @Override
    public void onApplicationInit(Context applicationContext) {
        // 传递了application的context
        mContext = applicationContext;

        // The tag is "channel." plus the configured channel name, so a name of "demo" gives
        // "channel.demo". A class that copies TAG before this line runs keeps the empty string.
        TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.d(TAG, "onApplicationInit");

    }

    @Override
    public void onCreate(Activity act) {
        Log.d(TAG, "onCreate");
        // Saved so that onNewIntent, which receives no activity, can pass one to the channel SDK.
        // It stays null until onCreate runs.
        mActivity = act;
        // 如果渠道SDK需要调用
        if (SdkAdapter.getInstance().callOnCreate) {

            // Forwarded only while callOnCreate is true. Clearing the flag right after stops any
            // later call here or in SdkAdapter.init from forwarding onCreate again.
            SDKManager.getInstance().onCreate(act);
            SdkAdapter.getInstance().callOnCreate = false;
        }


    }

    @Override
    public void onStart(Activity act) {
        Log.d(TAG, "onStart");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onStart(act);
    }

    @Override
    public void onResume(Activity act) {
        Log.d(TAG, "onResume");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onResume(act);
    }

    @Override
    public void onPause(Activity act) {
        Log.d(TAG, "onPause");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onPause(act);
    }

    @Override
    public void onStop(Activity act) {
        Log.d(TAG, "onStop");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onStop(act);
    }

    @Override
    public void onRestart(Activity act) {
        Log.d(TAG, "onRestart");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onRestart(act);
    }

    @Override
    public void onDestroy(Activity act) {
        Log.d(TAG, "onDestroy");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onDestroy(act);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        Log.d(TAG, "onNewIntent");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onNewIntent(mActivity, newIntent);
    }

    @Override
    public ClassLoader getClassLoader() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int code) {

    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // 如果渠道SDK需要调用
        SDKManager.getInstance().onActivityResult(act, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Returns the single instance held by the nested holder class, which the JVM creates lazily
     * and thread-safely on first access.
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

}
