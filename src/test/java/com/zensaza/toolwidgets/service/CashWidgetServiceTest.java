package com.zensaza.toolwidgets.service;

import static org.junit.Assert.assertEquals;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.stepaward.base.utils.TimeRangeComparer;
import com.zensaza.toolwidgets.WidgetHost;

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
        int[] status = statusBeforeAndAfterTheFlag(4);
        assertEquals(2, status[0]);
        assertEquals(2, status[1]);
    }
}
