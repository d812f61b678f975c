/*
 * Drives channel SDK initialization and exit, and reports each outcome to the framework's init and
 * exit notifiers. init first forwards onCreate through the callOnCreate flag shared with
 * ActivityAdapter, then builds an InitConfig from three config values and starts asynchronous
 * initialization. For exit, the channel SDK either asks the adapter to show its own confirmation
 * dialog or reports that the game can quit, and both routes release the SDK before notifying
 * success. Exceptions raised while starting either call are reported to ExCollector and turned
 * into failure notifications. PayAdapter also uses printThrowableInfo.
 */
package com.quicksdk.apiadapter.ewan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.ewan.supersdk.openapi.ErrorInfo;
import cn.ewan.supersdk.openapi.ExitCallback;
import cn.ewan.supersdk.openapi.InitCallback;
import cn.ewan.supersdk.openapi.InitConfig;
import cn.ewan.supersdk.openapi.InitData;
import cn.ewan.supersdk.openapi.SDKManager;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 初始化,退出等行为适配器
 */
public class SdkAdapter implements ISdkAdapter {

    /**
     * Static and assigned at class initialization, so it holds whatever ActivityAdapter.TAG was at
     * that moment, which is an empty string if onApplicationInit had not yet run.
     */
    private static String TAG = ActivityAdapter.TAG;

    /**
     * 渠道时候有退出弹窗   默认true 表示渠道有弹窗  不用在弹窗
     */
    private boolean channelHasExitDialog = true;

    @Override
    public void init(Activity act) {
        Log.d(TAG, "init1");

        try {
            //在quickSDK中包装防止重复调用
            if (callOnCreate) {
                SDKManager.getInstance().onCreate(act);
                callOnCreate = false;
            }

            // 获取渠道初始化需要的参数并调用初始化方法
            String appId = AppConfig.getInstance().getConfigValue("channel_app_id");
            String packageId = AppConfig.getInstance().getConfigValue("channel_package_id");
            String signKey = AppConfig.getInstance().getConfigValue("channel_sign_key");

            // The constructor takes app id, sign key, then package id, which differs from the
            // order in which the values are read above.
            InitConfig initConfig = new InitConfig(appId, signKey, packageId);

            Log.d(TAG, "init: appId == " + appId);
            Log.d(TAG, "init: packageId == " + packageId);
            // The sign key is masked so its value is not written to the log.
            Log.d(TAG, "init: signKey == ***");

            SDKManager.getInstance().init(act, initConfig, new InitCallback() {
                @Override
                public void onInitSuccess(InitData data) {
                    initSuccessed();
                }

                @Override
                public void onInitFailed(ErrorInfo errorInfo) {
                    // A failure callback reports only the channel's message. The Throwable
                    // overload is used only for exceptions caught while starting init.
                    initFailed(errorInfo.getErrorMsg());
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);

            initFailed(e);
        }

    }

    @Override
    public void exit(final Activity act) {

        Log.d(TAG, "exit");

        try {
            SDKManager.getInstance().exit(act, new ExitCallback() {
                @Override
                public void onShowExitDialog() {

                    // 渠道没有退出框,或者渠道没有退出接口 cp自行调用退出逻辑
                    Dialog dialog = new AlertDialog.Builder(act)
                            .setTitle("游戏自带退出框").setCancelable(false)
                            .setMessage("您确定要退出游戏吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 渠道退出方法

                                    SDKManager.getInstance().releaseSDK(act);
                                    exitSuccessed();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only closes the dialog and sends no exit
                                    // notification, so the game keeps running.
                                    dialog.dismiss();
                                }
                            }).create();

                    dialog.show();

                }

                @Override
                public void onExitGame() {
                    // 渠道退出方法

                    SDKManager.getInstance().releaseSDK(act);
                    // In this branch the channel SDK has handled confirmation itself, so the
                    // adapter releases the SDK and reports success without showing any dialog.
                    exitSuccessed();
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);

            exitFailed(e);
        }

    }

    @Override
    public void checkUpdate(Activity act) {
    }

    @Override
    public boolean isShowExitDialog() {
        // Nothing in this class changes the field, so this returns true.
        return channelHasExitDialog;
    }

    @Override
    public String getSdkSubVersion() {
        return "22";
    }

    public int getResId(Context context, String parameterName) {
        // Expects at least three dot-separated parts and ignores the first. For example,
        // "x.drawable.icon" looks up a resource of type drawable named icon, and the lookup
        // returns 0 if none exists.
        String[] parts = parameterName.split("\\.");
        String resType = parts[1];
        String resName = parts[2];
        return context.getResources().getIdentifier(resName, resType, context.getPackageName());
    }

    @Override
    public String getChannelSdkVersion() {
        return "5.1.1";
    }

    public void initSuccessed() {
        Log.d(TAG, "init successed");

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(Throwable throwable) {
        Log.e(TAG, "init failed");

        printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    public void initFailed(String msg) {
        Log.e(TAG, "init failed:" + msg);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void exitSuccessed() {
        Log.d(TAG, "exit successed");

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(Throwable throwable) {
        Log.e(TAG, "exit failed");

        printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    public void exitFailed(String msg) {
        Log.e(TAG, "exit failed :" + msg);

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public static void printThrowableInfo(Throwable throwable) {
        Log.e(TAG, "====printThrowableInfo begin====");

        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        // The stack trace is written into a string first, so the whole trace goes to the log in
        // one Log.e call under TAG.
        throwable.printStackTrace(printer);
        Log.e(TAG, writer.toString());

        Log.e(TAG, "====printThrowableInfo end====");
    }

    /**
     * Package-private and shared with ActivityAdapter.onCreate. It starts true and is cleared by
     * whichever of the two forwards onCreate first.
     */
    boolean callOnCreate = true;

    /**
     * Uses the same lazy, thread-safe holder-class singleton as the other adapters.
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }
}
