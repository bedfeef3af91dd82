/*
 * Tests CashWidgetService's status at hours inside and outside its slots, and its periodic
 * refresh. Each status check sets the local hour, reads the status, writes today's flag under a
 * date-prefixed key and reads the status again.
 */
package com.zensaza.toolwidgets.service;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.stepaward.base.utils.TimeRangeComparer;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.WidgetHost;
import com.zensaza.toolwidgets.widgets.CashWidget;

import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getStatus(): 1 while today's slot (9 to 18, then from 18 on) has no flag, 2 once it has or outside both. */
@RunWith(RobolectricTestRunner.class)
public class CashWidgetServiceTest {

    @Rule
    public final WidgetHost host = new WidgetHost();

    private static int[] statusBeforeAndAfterTheFlag(int hour) {
        WidgetHost.setHour(hour);
        int before = CashWidgetService.Companion.getStatus();
        // The key is today's date string followed by a fixed suffix, so the flag applies only to
        // the current day.
        PrefsUtils.putBoolean(TimeRangeComparer.getCurrentDateString() + StringDecoder.decode(""), true);
        return new int[] {before, CashWidgetService.Companion.getStatus()};
    }

    @Test
    public void morningSlot() {
        int[] status = statusBeforeAndAfterTheFlag(12);
        assertEquals(1, status[0]);
        assertEquals(2, status[1]);
    }

    @Test
    public void eveningSlot() {
        int[] status = statusBeforeAndAfterTheFlag(21);
        assertEquals(1, status[0]);
        assertEquals(2, status[1]);
    }

    @Test
    public void outsideBothSlots() {
        // At hour 4 neither slot is open, so the status is 2 even before the flag is written.
        int[] status = statusBeforeAndAfterTheFlag(4);
        assertEquals(2, status[0]);
        assertEquals(2, status[1]);
    }

    @Test
    public void updatesKeepOnePeriodicRefreshThatEndsWithTheLastWidget() throws Exception {
        WidgetHost.setHour(4);
        // The timer clock is installed before the widgets are placed so the services' timers run
        // on it.
        TestScheduler clock = WidgetHost.timerClock();

        for (int i = 0; i < 2; i++) {
            int id = host.place(CashWidget.class, R.layout.layout_cash_widget, CashWidgetService.class);
            WidgetHost.waitFor(() -> host.widgets.getViewFor(id).findViewById(R.id.ll_wx_scan) != null);
        }
        // There are two widgets, yet 30 seconds bring only one timer broadcast, so the refresh is
        // shared rather than started per widget.
        assertEquals(1, host.timerBroadcasts(clock, 30));

        // Disabling the provider, the broadcast sent when the last widget goes, stops the refresh.
        host.broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED, CashWidget.class, 0);
        assertEquals(0, host.timerBroadcasts(clock, 30));
    }
}
