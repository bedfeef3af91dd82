/*
 * Runs the launcher through its privacy dialog against a local LaunchBackend and checks where the
 * flow ends. setUp points LaunchService at the backend through a system property and resets the ad
 * SDK's activation result and safe mode; tearDown closes the backend and clears the property.
 * StartApp also uses launch and press. press clicks a dialog button, then waitForScreen keeps
 * running the main looper until some activity has started. Each test then reads the started
 * intent, the stored channel and the flags the flow sets.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.obraren.tool.launch.LaunchService;
import com.obraren.tool.router.Router;
import com.obraren.tool.statistics.Statistics;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import backend.LaunchBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;
import unnamed.PermissionStore;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private LaunchBackend backend;

    @Before
    public void setUp() throws Exception {
        // what the system does at the process start: the provider hands the app to utilcodex
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        backend = new LaunchBackend();
        System.setProperty(LaunchService.SERVER_SETTING, backend.url());
        // A null activation result is the case with no channel; tests that need a channel set one
        // before launch.
        AdCoreSdk.setActivateResult(null);
        AdCoreSdk.setSafeMode(false);
    }

    @After
    public void tearDown() {
        backend.close();
        System.clearProperty(LaunchService.SERVER_SETTING);
    }

    /** Starts the launcher as the launcher does. */
    static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Presses a button of the privacy dialog and lets the flow run until it opens a screen. */
    static void press(LaunchActivity activity, int button) throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        waitForScreen(activity);
    }

    private static void waitForScreen(LaunchActivity activity) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, which is about five seconds, and returns quietly
        // on timeout. peek leaves the intent queued for the assertions that follow.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void assertMainOpened(LaunchActivity activity) {
        // Consumes the first started intent, which must name MainActivity, and requires the
        // launcher to be finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static DeviceActivateBean activation(String channel) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.activityChannel = channel;
        return bean;
    }

    @Test
    public void agreeOpensTheMainScreenWithTheActivationChannel() throws Exception {
        // The activation channel must reach the app config, the statistics and the backend's
        // record for this device, without turning on safe mode.
        AdCoreSdk.setActivateResult(activation("promo"));

        LaunchActivity activity = launch();
        press(activity, DialogInterface.BUTTON_POSITIVE);

        assertMainOpened(activity);
        assertEquals("promo", AppConfig.getChannel());
        assertEquals("promo", Statistics.getChannel());
        assertEquals("promo", backend.channelOf(LaunchService.getDeviceId()));
        assertFalse(AdCoreSdk.isSafeMode());
    }

    @Test
    public void firstRunOnSdk28AsksForThePermissionThenGoesOn() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK level 28 through reflection so the launcher takes its permission path; the
        // finally block restores the real level even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            LaunchActivity activity = launch();
            press(activity, DialogInterface.BUTTON_POSITIVE);

            Intent guide = shadowOf(activity).getNextStartedActivity();
            assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
            PermissionGuideActivity shown = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
            // Setting up the guide screen starts the system permission request, which is the next
            // recorded start.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
            // A denied result still lets the flow go on to the main screen and marks the
            // permission as requested.
            shown.onRequestPermissionsResult(1, new String[] {""}, new int[] {PackageManager.PERMISSION_DENIED});
            waitForScreen(activity);

            assertMainOpened(activity);
            assertTrue(PermissionStore.isRequested(""));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void disagreeClearsTheChannelAndStays() throws Exception {
        Statistics.setChannel("promo");

        LaunchActivity activity = launch();
        // Nothing is started here, so press waits out its full five seconds before the assertions
        // run.
        press(activity, DialogInterface.BUTTON_NEGATIVE);

        assertEquals("", Statistics.getChannel());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreachableBackendStillReachesTheMainScreen() throws Exception {
        // With the backend closed before launch, the device activation call cannot reach it. The
        // flow must still open the main screen, and the backend reports an empty channel for the
        // device.
        backend.close();
        AdCoreSdk.setActivateResult(activation("promo"));

        LaunchActivity activity = launch();
        press(activity, DialogInterface.BUTTON_POSITIVE);

        assertMainOpened(activity);
        assertEquals("", backend.channelOf(LaunchService.getDeviceId()));
    }

    @Test
    public void userWithoutChannelActivationRunsInSafeMode() throws Exception {
        // No activation result was set, so the flow turns on safe mode and the router's account,
        // mine and notify services come up switched off.
        LaunchActivity activity = launch();
        press(activity, DialogInterface.BUTTON_POSITIVE);

        assertMainOpened(activity);
        assertTrue(AppConfig.isPrivacyAccepted());
        assertTrue(AdCoreSdk.isSafeMode());
        Router router = Router.getInstance();
        assertFalse(router.getAccountService().isLoginRequired());
        assertFalse(router.getMineService().isVisible());
        assertFalse(router.getNotifyService().isEnabled());
    }
}
