/*
 * Starts WidgetTransplantActivity as a widget click would, with a click type extra, and checks
 * what it opens, refreshes and ends. The local hour is set to noon so the cash widget's status
 * begins at 1. ProviderUpdates lets provider-wide widget updates reach the placed widget's view.
 */
package com.zensaza.toolwidgets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obraren.step_obraren.ActionNames;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.WidgetHost;
import com.zensaza.toolwidgets.service.CashWidgetService;
import com.zensaza.toolwidgets.widgets.CashWidget;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.ProviderUpdates.class)
public class WidgetTransplantActivityTest {

    @Rule
    public final WidgetHost host = new WidgetHost();

    @Before
    public void setUp() {
        WidgetHost.setHour(12);
    }

    /** A widget click: the activity its pending intent starts, with the click type. */
    private WidgetTransplantActivity click(int clickType) {
        Intent intent = new Intent(host.app, WidgetTransplantActivity.class);
        // -1 builds an intent without the click type extra.
        if (clickType != -1) {
            intent.putExtra(ActionNames.lookup(""), clickType);
        }
        return Robolectric.buildActivity(WidgetTransplantActivity.class, intent).setup().get();
    }

    private String nextStarted() {
        Intent next = shadowOf(host.app).getNextStartedActivity();
        // Consumes the next recorded start and returns null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void goldClickRefreshesTheWidgetOpensTheAppAndEndsTheSlot() {
        Activity inFront = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        int id = host.widgets.createWidget(CashWidget.class, R.layout.layout_cash_widget);
        // Drops any activity starts recorded while the launcher and the widget were set up, so
        // nextStarted sees only what the click starts.
        shadowOf(host.app).clearNextStartedActivities();
        assertEquals(1, CashWidgetService.Companion.getStatus());

        // The click must refresh the widget view, bring back the launcher that was last in front,
        // and move the status from 1 to 2.
        WidgetTransplantActivity activity = click(0x5a);

        assertNotNull(host.widgets.getViewFor(id).findViewById(R.id.ll_wx_scan));
        assertEquals(inFront.getClass().getName(), nextStarted());
        assertEquals(2, CashWidgetService.Companion.getStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redPacketClickOpensTheActivityLastInFront() {
        // The launcher is created first so that it is the activity last in front when the click
        // comes.
        Activity inFront = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(host.app).clearNextStartedActivities();

        WidgetTransplantActivity activity = click(50);

        assertEquals(inFront.getClass().getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanClicksWithTheirAppAbsentOnlyToast() {
        // Both click types start nothing, show one toast each and finish, so two toasts are shown
        // in all.
        for (int clickType : new int[] {30, 40}) {
            WidgetTransplantActivity activity = click(clickType);

            assertNull(nextStarted());
            assertTrue(activity.isFinishing());
        }
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void clickWithoutTypeFinishes() {
        WidgetTransplantActivity activity = click(-1);

        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }
}
