/*
 * Checks start-up and shutdown: the application class and TAG, resource lookup, lifecycle
 * forwarding with a single channel onCreate, init results, both exit paths and the version
 * strings. Channel calls show up as debug lines logged under the SDKManager tag. Notifier output
 * shows up in the events list filled by AdapterTestBase.
 */
package com.quicksdk.apiadapter.ewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ewan.supersdk.openapi.SDKManager;

import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class SdkAdapterTest extends AdapterTestBase {

    @Test
    public void startSetsTagAndFindsResources() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ChannelApplication);
        assertEquals("channel.ewan", ActivityAdapter.TAG);

        int appName = ActivityAdapter.getResId("app_name", "string");
        assertNotEquals(0, appName);
        assertEquals("Ewan Channel Adapter", app.getString(appName));
        // SdkAdapter takes the "R.type.name" form and resolves the same id as ActivityAdapter's
        // separate name and type.
        assertEquals(appName, SdkAdapter.getInstance().getResId(app, "R.string.app_name"));
        // A missing resource gives 0 through either lookup rather than an error.
        assertEquals(0, ActivityAdapter.getResId("no_such_name", "string"));
        assertEquals(0, SdkAdapter.getInstance().getResId(app, "R.drawable.no_such_name"));
    }

    @Test
    public void lifecycleReachesChannelWithOneOnCreate() {
        // Clearing the log drops what setup logged, so only the calls below are counted.
        SdkAdapter.getInstance().callOnCreate = true;
        ShadowLog.clear();
        ActivityAdapter adapter = ActivityAdapter.getInstance();
        // AdapterTestBase already ran init. With onCreate, init and onCreate again, the expected
        // log still holds exactly one onCreate.
        adapter.onCreate(act);
        SdkAdapter.getInstance().init(act);
        adapter.onCreate(act);
        adapter.onStart(act);
        adapter.onResume(act);
        adapter.onNewIntent(new Intent());
        // The request and result codes reach the channel log as "onActivityResult 7 -1"; a null
        // data Intent is accepted.
        adapter.onActivityResult(act, 7, -1, null);
        adapter.onPause(act);
        adapter.onStop(act);
        adapter.onRestart(act);
        adapter.onDestroy(act);
        // Every other lifecycle call reaches the channel once, in call order.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult 7 -1",
                "onPause", "onStop", "onRestart", "onDestroy"), logged("SDKManager", Log.DEBUG));
        // The process outlives the activity, so resources are still found after its onDestroy.
        assertNotEquals(0, ActivityAdapter.getResId("app_name", "string"));
    }

    @Test
    public void initFirstRunsChannelOnCreateOnce() {
        SdkAdapter.getInstance().callOnCreate = true;
        ShadowLog.clear();
        SdkAdapter.getInstance().init(act);
        ActivityAdapter.getInstance().onCreate(act);
        assertEquals(List.of("onCreate"), logged("SDKManager", Log.DEBUG));
    }

    @Test
    public void initReportsSuccess() {
        SdkAdapter.getInstance().init(act);
        assertEquals(List.of("init: success"), events);
    }

    @Test
    public void initWithMissingConfigValueReportsChannelMessage() {
        AppConfig config = AppConfig.getInstance();
        String signKey = config.getConfigValue("channel_sign_key");
        // A blank sign key makes channel init fail. The finally block puts the key back, because
        // the AppConfig instance is shared with later tests.
        config.setConfigValue("channel_sign_key", "");
        try {
            SdkAdapter.getInstance().init(act);
        } finally {
            config.setConfigValue("channel_sign_key", signKey);
        }
        // The channel's reason becomes the message, and the trace is empty.
        assertEquals(List.of("init: failed [init config lacks signKey][]"), events);
    }

    /** Exits and presses a button of the adapter's own dialog; the channel log starts after the dialog shows. */
    private AlertDialog exitPressing(int button) {
        SdkAdapter.getInstance().exit(act);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The log is cleared after the dialog is shown, so only the effects of the click are
        // counted.
        ShadowLog.clear();
        dialog.getButton(button).performClick();
        // Runs anything the click posted to the main looper before the test asserts.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void exitThroughOwnDialogReleasesChannel() {
        AlertDialog dialog = exitPressing(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // The positive button releases the channel and reports exit success.
        assertEquals(List.of("releaseSDK"), logged("SDKManager", Log.DEBUG));
        assertEquals(List.of("exit: success"), events);
    }

    @Test
    public void exitCancelledOnlyClosesDialog() {
        AlertDialog dialog = exitPressing(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // The negative button only dismisses the dialog: no channel call and no event.
        assertEquals(List.of(), logged("SDKManager", Log.DEBUG));
        assertEquals(List.of(), events);
    }

    @Test
    public void exitThroughChannelDialogShowsNoOwnDialog() {
        SDKManager.getInstance().setHasExitDialog(true);
        // Resetting drops dialogs from earlier steps, so a null result shows that this exit showed
        // none.
        ShadowDialog.reset();
        SdkAdapter.getInstance().exit(act);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("exit: success"), events);
    }

    @Test
    public void versions() {
        SdkAdapter adapter = SdkAdapter.getInstance();
        assertEquals("22", adapter.getSdkSubVersion());
        assertEquals("5.1.1", adapter.getChannelSdkVersion());
        assertTrue(adapter.isShowExitDialog());
    }
}
