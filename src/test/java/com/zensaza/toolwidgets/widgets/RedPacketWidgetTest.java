/*
 * Robolectric tests for the red packet widget and RedPacketService's timer. The first test places
 * one widget at hour 12. It expects the statistics log, no red packet view, a registered channel
 * for notification 90, and a running timer that the deletion broadcast disposes. The second test
 * places two widgets at hour 4 and counts timer broadcasts on the TestScheduler given by
 * WidgetHost.timerClock, before and after the disable broadcast. tearDown cancels the companion's
 * static timer so that a timer never carries over between tests.
 */
package com.zensaza.toolwidgets.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;

import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.WidgetHost;
import com.zensaza.toolwidgets.service.RedPacketService;

import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RedPacketWidgetTest {

    @Rule
    public final WidgetHost host = new WidgetHost();

    @After
    public void tearDown() {
        RedPacketService.Companion.cancelTimer();
    }

    @Test
    public void placedWidgetShowsTheEmptyViewsAndRemovingItStopsTheFastTimer() throws Exception {
        WidgetHost.setHour(12);

        int id = host.place(RedPacketWidget.class, R.layout.layout_red_packet_widget, RedPacketService.class);
        // Unlike the cash widget test, this waits for the red packet view to be absent: the
        // widget's inflated layout has no such view.
        WidgetHost.waitFor(() -> host.widgets.getViewFor(id).findViewById(R.id.ll_red_packet) == null);

        assertFalse(ShadowLog.getLogsForTag("Statistics").isEmpty());
        assertNull(host.widgets.getViewFor(id).findViewById(R.id.ll_red_packet));
        NotificationManager notifications = host.app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(90).getChannelId()));
        assertFalse(RedPacketService.Companion.getTimerDisposable().isDisposed());
        host.broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, RedPacketWidget.class, id);
        assertTrue(RedPacketService.Companion.getTimerDisposable().isDisposed());
    }

    @Test
    public void updatesKeepOnePeriodicRefreshThatEndsWithTheLastWidget() throws Exception {
        WidgetHost.setHour(4);
        // Taken before any widget is placed. Both counts below are read from this scheduler
        // through timerBroadcasts.
        TestScheduler clock = WidgetHost.timerClock();

        for (int i = 0; i < 2; i++) {
            int id = host.place(RedPacketWidget.class, R.layout.layout_red_packet_widget, RedPacketService.class);
            WidgetHost.waitFor(() -> host.widgets.getViewFor(id).findViewById(R.id.ll_red_packet) == null);
        }
        // Two widgets are placed, yet exactly 1 broadcast is expected over a window of 30. A
        // second placement that started its own periodic refresh would make this 2.
        assertEquals(1, host.timerBroadcasts(clock, 30));

        // DISABLED is sent with id 0 because it concerns the provider as a whole rather than one
        // widget. After it, the same window must yield no broadcast.
        host.broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED, RedPacketWidget.class, 0);
        assertEquals(0, host.timerBroadcasts(clock, 30));
    }
}
