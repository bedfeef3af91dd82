/*
 * Robolectric tests that place the cash widget through the WidgetHost rule, wait until its views
 * are inflated, and then check the statistics log, the notification channel, the click intents and
 * CashWidgetService's fast timer. Each test starts with the host hour fixed to 12. Each test ends
 * by cancelling the service's timer, which is held on the service's companion and so outlives the
 * test instance. The second test sets AppConfig's privacy flag before placing the widget. It
 * expects the red packet row to be hidden and no timer to be running.
 */
package com.zensaza.toolwidgets.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.obraren.step_obraren.ActionNames;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.WidgetHost;
import com.zensaza.toolwidgets.activity.WidgetTransplantActivity;
import com.zensaza.toolwidgets.service.CashWidgetService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CashWidgetTest {

    @Rule
    public final WidgetHost host = new WidgetHost();

    @Before
    public void setUp() {
        // Fixed before each test so that both tests render under the same hour.
        // RedPacketWidgetTest instead sets the hour inside each test.
        WidgetHost.setHour(12);
    }

    @After
    public void tearDown() {
        // The timer disposable is static state on the companion, so without this cancel a timer
        // started here would still be live when the next test runs its isDisposed checks.
        CashWidgetService.Companion.cancelTimer();
    }

    @Test
    public void placedWidgetShowsTheStandardViewsAndRemovingItStopsTheFastTimer() throws Exception {
        int id = host.place(CashWidget.class, R.layout.layout_cash_widget, CashWidgetService.class);
        // Waits until the view for this id has the scan row, so the checks below run against the
        // widget's inflated layout rather than an empty one.
        WidgetHost.waitFor(() -> host.widgets.getViewFor(id).findViewById(R.id.ll_wx_scan) != null);

        assertFalse(ShadowLog.getLogsForTag("Statistics").isEmpty());
        NotificationManager notifications = host.app.getSystemService(NotificationManager.class);
        // Reads the channel id from the notification posted under id 99 and requires that channel
        // to be registered with the manager. A notification posted to a channel that was never
        // created fails here.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(99).getChannelId()));
        View view = host.widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_red_packet).getVisibility());
        // The three targets are clicked in order, and each click must start
        // WidgetTransplantActivity. Its int extra is recorded, defaulting to -1 when absent. If a
        // click starts nothing, getNextStartedActivity returns null and the getComponent call
        // throws.
        int[] clickTypes = new int[3];
        int[] targets = {R.id.ll_wx_scan, R.id.ll_zfb_scan, R.id.ll_red_packet};
        for (int i = 0; i < targets.length; i++) {
            view.findViewById(targets[i]).performClick();
            Intent click = shadowOf(host.app).getNextStartedActivity();
            assertEquals(WidgetTransplantActivity.class.getName(), click.getComponent().getClassName());
            clickTypes[i] = click.getIntExtra(ActionNames.lookup(""), -1);
        }
        // The expected types follow the order of targets: 30 for the first scan row, 40 for the
        // second and 50 for the red packet.
        assertArrayEquals(new int[] {30, 40, 50}, clickTypes);
        assertFalse(CashWidgetService.Companion.getTimerDisposable().isDisposed());

        // Deleting the only placed widget must dispose the timer that was running just above.
        host.broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, CashWidget.class, id);
        assertTrue(CashWidgetService.Companion.getTimerDisposable().isDisposed());
    }

    @Test
    public void inSafeModeTheRedPacketIsHiddenAndNoFastTimerRuns() throws Exception {
        AppConfig.setPrivacyAccepted(true);

        int id = host.place(CashWidget.class, R.layout.layout_cash_widget, CashWidgetService.class);
        WidgetHost.waitFor(() -> host.widgets.getViewFor(id).findViewById(R.id.ll_wx_scan) != null);

        assertEquals(View.GONE, host.widgets.getViewFor(id).findViewById(R.id.ll_red_packet).getVisibility());
        // Passes both when no timer was ever created (null) and when one was created and already
        // disposed.
        assertTrue(CashWidgetService.Companion.getTimerDisposable() == null || CashWidgetService.Companion.getTimerDisposable().isDisposed());
    }
}
