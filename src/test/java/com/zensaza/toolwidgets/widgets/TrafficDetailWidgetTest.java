package com.zensaza.toolwidgets.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.view.View;

import com.obraren.step_obraren.ActionNames;
import com.obraren.tool.utils.PrefsUtils;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.WidgetHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TrafficDetailWidgetTest {

    @Rule
    public final WidgetHost host = new WidgetHost();

    private int place() {
        host.broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED, TrafficDetailWidget.class, 0);
        return host.widgets.createWidget(TrafficDetailWidget.class, R.layout.layout_widget_traffic_use);
    }

    @Test
    public void placedWidgetShowsTheTrafficCardWithItsRedPacket() {
        int id = place();

        assertTrue(PrefsUtils.getBoolean(ActionNames.decode("")));
        assertFalse(ShadowLog.getLogsForTag("Statistics").isEmpty());
        View redPacket = host.widgets.getViewFor(id).findViewById(R.id.widget_ll_red_packet);
        assertEquals(View.VISIBLE, redPacket.getVisibility());
    }

    @Test
    public void inShellModeTheRedPacketLeavesABlank() {
        AppConfig.setPrivacyAccepted(true);

        int id = place();

        View redPacket = host.widgets.getViewFor(id).findViewById(R.id.widget_ll_red_packet);
        assertEquals(View.INVISIBLE, redPacket.getVisibility());
    }
}
