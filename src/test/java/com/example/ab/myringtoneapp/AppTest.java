package com.example.ab.myringtoneapp;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: from the launcher, by taps, into the screen each tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetAdConfiguration() {
        // The ad configuration is static and outlives each test's activities.
        Start_Activity.adtype = "admob";
        Start_Activity.increment = 1;
        Start_Activity.interstitialRequested = false;
    }

    /** Starts the launcher activity that the manifest names. */
    Start_Activity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Start_Activity.class.getName(), launch.getComponent().getClassName());
        return launch(Start_Activity.class, launch);
    }

    /** Starts the app with the storage grant and opens the tones. */
    HomeScreen home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return tap(start(), R.id.btn_st_tones, HomeScreen.class);
    }

    /** Taps the view and opens the screen that the tap started. */
    <T extends Activity> T tap(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        return opened(from, next);
    }

    <T extends Activity> T tapItem(Activity from, int grid, int position, Class<T> next) {
        AdapterView<?> view = (AdapterView<?>) from.findViewById(grid);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        return opened(from, next);
    }

    <T extends Activity> T opened(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return launch(next, intent);
    }

    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    private <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** Leaves the top screen for the one below it, which comes back through onRestart. */
    void back(Activity top, Activity below) {
        top.onBackPressed();
        assertTrue(top.isFinishing());
        screens.get(top).pause();
        screens.get(below).pause().stop().restart().resume();
        screens.get(top).stop().destroy();
    }

    /** Takes back the grant to write system settings, as the system settings screen can. */
    static void denyWriteSettings(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
