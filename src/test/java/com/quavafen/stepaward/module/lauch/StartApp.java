/*
 * Runs the whole start once and prints its course instead of asserting. Screens prints each
 * activity as it resumes. The launcher starts with a promo activation, and Agree is pressed
 * through LaunchActivityTest's helpers. The printout shows whether the launcher finishes, the
 * statistics channel, the backend's record and safe mode. The intent the launcher started is then
 * built into a real activity, so the final screen is printed as well.
 */
package com.quavafen.stepaward.module.lauch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.obraren.tool.launch.LaunchService;
import com.obraren.tool.statistics.Statistics;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import backend.LaunchBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (README): runs the app in Robolectric as the launcher does, with the backend stand-in running, presses
 * Agree on the privacy dialog and prints the screens it passes through and the one it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        // Registered on the application before any activity starts, so the launcher's own resume
        // is printed too.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Screens());
        // try-with-resources closes the backend even if a step throws; the finally below only
        // removes the system property.
        try (LaunchBackend backend = new LaunchBackend()) {
            System.setProperty(LaunchService.SERVER_SETTING, backend.url());
            DeviceActivateBean activation = new DeviceActivateBean();
            activation.activityChannel = "promo";
            AdCoreSdk.setActivateResult(activation);

            LaunchActivity launcher = LaunchActivityTest.launch();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " - pressing "
                    + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            LaunchActivityTest.press(launcher, DialogInterface.BUTTON_POSITIVE);
            // Reads the intent that press waited for; it is null if no screen was started within
            // the wait.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            System.out.println("launcher finishing: " + launcher.isFinishing() + ", channel: "
                    + Statistics.getChannel() + ", backend activation: "
                    + backend.channelOf(LaunchService.getDeviceId()) + ", safe mode: " + AdCoreSdk.isSafeMode());
            // Loads the started class by name and checks that it is an Activity before building it
            // with the same intent, so the screen receives the extras the launcher put in.
            Activity end = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("ends on: " + end.getClass().getName());
        } finally {
            System.clearProperty(LaunchService.SERVER_SETTING);
        }
    }

    private static final class Screens implements Application.ActivityLifecycleCallbacks {
        /**
         * Only resume is printed, so each screen appears once for every time it comes to the
         * front.
         */
        @Override public void onActivityResumed(Activity activity) {
            System.out.println("screen: " + activity.getClass().getName());
        }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
