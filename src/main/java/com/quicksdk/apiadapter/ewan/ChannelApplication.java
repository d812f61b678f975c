/*
 * Application subclass that adds nothing beyond the platform's default onCreate.
 */
package com.quicksdk.apiadapter.ewan;

import android.app.Application;

public class ChannelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
