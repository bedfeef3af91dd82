/*
 * Checks that host activities pass their lifecycle, resources and back presses on to a proxy
 * registered with ProxyFactory. setUp registers RecordingProxy, and its constructor stores the
 * newest instance in the static proxy field so tests can reach the object the host made. The proxy
 * appends lifecycle callback names to the shared calls list and answers back presses from
 * consumeBack. Both are reset before each test because static state outlives a single test.
 */
package com.dravenex.server.ctsdismal.huyimagicoapath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.component.IActivityLifecycle;

import com.dravenex.server.ctsdismal.huyimagicoapath.hostone.HostOneActivity;
import com.dravenex.server.ctsdismal.huyimagicoapath.proxy4.Proxy4Activity;
import com.obraren.step_obraren.ProxyKeys;

import net.proxy.fantasy.ProxyFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostActivitiesTest {

    /**
     * Shared by every proxy instance and every test; setUp clears it, so it only holds the current
     * test's lifecycle calls.
     */
    static final List<String> calls = new ArrayList<>();
    static RecordingProxy proxy;
    /**
     * What the proxy's onBackPressed returns; true means the proxy has handled the press.
     */
    static boolean consumeBack;

    /** The plug-in's proxy, as the plug-in side hands it in. */
    public static class RecordingProxy implements IActivityLifecycle {
        Activity activity;
        Resources resources;

        public RecordingProxy() {
            proxy = this;
        }

        @Override public void setActivity(Activity activity) { this.activity = activity; }
        @Override public void finish() { }
        /**
         * Builds one Resources from the base's assets, display metrics and configuration on the
         * first call and returns that same object afterwards, so the test can compare identities.
         */
        @Override public Resources getResources(Resources base) {
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            }
            return resources;
        }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public void onAttachedToWindow() { }
        @Override public boolean onBackPressed() { return consumeBack; }
        @Override public void onCreate(Bundle savedInstanceState) { calls.add("create"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onDetachedFromWindow() { }
        @Override public void onNewIntent(Intent intent) { }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
        @Override public void onRestart() { }
        @Override public void onRestoreInstanceState(Bundle savedInstanceState) { }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onSaveInstanceState(Bundle outState) { }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onWindowFocusChanged(boolean hasFocus) { }
    }

    @Before
    public void setUp() {
        calls.clear();
        consumeBack = false;
        ProxyFactory.register(ProxyKeys.getKey(""), RecordingProxy.class);
    }

    @Test
    public void hostForwardsItsLifecycleToTheProxy() {
        ActivityController<HostOneActivity> controller = Robolectric.buildActivity(HostOneActivity.class).setup();
        HostOneActivity activity = controller.get();

        // The host passed itself to setActivity and returns the proxy's resources rather than its
        // own.
        assertSame(activity, proxy.activity);
        assertSame(proxy.resources, activity.getResources());
        // setup() already ran create, start and resume; these three calls add the rest of the six
        // expected entries, in order.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "destroy"), calls);
    }

    @Test
    public void withoutProxyTheActivityFinishesInOnCreate() {
        // Registering null under the same key leaves the host without a proxy.
        ProxyFactory.register(ProxyKeys.getKey(""), null);

        assertTrue(Robolectric.buildActivity(Proxy4Activity.class).create().get().isFinishing());
    }

    @Test
    public void backPressGoesToTheProxyFirst() {
        // With consumeBack true the proxy claims the press and the host must stay; with false the
        // press falls through to the default handling and the activity finishes.
        consumeBack = true;
        Proxy4Activity kept = Robolectric.buildActivity(Proxy4Activity.class).setup().get();
        kept.onBackPressed();
        assertFalse(kept.isFinishing());

        consumeBack = false;
        Proxy4Activity left = Robolectric.buildActivity(Proxy4Activity.class).setup().get();
        left.onBackPressed();
        assertTrue(left.isFinishing());
    }
}
