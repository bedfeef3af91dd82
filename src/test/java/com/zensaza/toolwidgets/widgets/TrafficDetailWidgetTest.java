/*
 * Robolectric tests for the traffic detail widget, run with WidgetHost's ProviderUpdates shadow.
 * place() sends the provider its ENABLED broadcast and only then creates a widget from the traffic
 * layout. The tests check that placement sets a preference flag, logs statistics, and shows the
 * red packet. With AppConfig's privacy flag set, the red packet is made invisible instead. A
 * traffic update broadcast must fill both traffic text views.
 */
package com.zensaza.toolwidgets.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.step_obraren.ActionNames;
import com.obraren.tool.utils.PrefsUtils;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.WidgetHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.ProviderUpdates.class)
public class TrafficDetailWidgetTest {

    @Rule
    public final WidgetHost host = new WidgetHost();

    private int place() {
        // The enable broadcast goes out before the widget exists and carries id 0, since it is
        // meant for the provider. createWidget then returns the new widget's id.
        host.broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED, TrafficDetailWidget.class, 0);
        return host.widgets.createWidget(TrafficDetailWidget.class, R.layout.layout_widget_traffic_use);
    }

    @Test
    public void placedWidgetShowsTheTrafficCardWithItsRedPacket() {
        int id = place();

        // The boolean preference whose key ActionNames.decode gives must read true once the widget
        // is placed.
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
        // INVISIBLE, not GONE, so the red packet keeps its space in the layout and leaves an empty
        // slot.
        assertEquals(View.INVISIBLE, redPacket.getVisibility());
    }

    @Test
    public void trafficBroadcastShowsTheFiguresAndUnit() {
        int id = place();

        // the figures and the unit share one hidden extra key
        host.app.sendBroadcast(new Intent(TrafficDetailWidget.Companion.getACTION_UPDATE_TRAFFIC(), null, host.app,
                TrafficDetailWidget.class).putExtra(ActionNames.decode(""), "1.5"));
        // Runs the queued broadcast on the main looper. Without this, the text views would still
        // hold their layout text when read below.
        shadowOf(Looper.getMainLooper()).idle();

        View view = host.widgets.getViewFor(id);
        assertEquals("1.5", ((TextView) view.findViewById(R.id.tv_traffic)).getText().toString());
        assertEquals("1.5", ((TextView) view.findViewById(R.id.tv_traffic_unit)).getText().toString());
    }
}
