/*
 * Shows a traffic amount and its unit on a home-screen widget, with a red-packet area that becomes
 * invisible in shell mode. Other code sends the values through an ACTION_UPDATE_TRAFFIC broadcast,
 * and pushUpdate redraws every instance with them. onUpdate fills each id with text taken from
 * ActionNames until such a broadcast arrives. A tap sends ACTION_OPEN_ACTIVITY back to this
 * provider, which opens the home page and reports the tap. Placing the first instance and removing
 * the last one are each reported.
 */
package com.zensaza.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.StringUtils
import com.quavafen.stepaward.base.utils.EventReporter
import com.zensaza.toolwidgets.R
import com.obraren.step_obraren.ActionNames
import com.obraren.tool.utils.PrefsUtils

import unnamed.PromoState
import com.obraren.tool.router.Router

class TrafficDetailWidget : AppWidgetProvider() {

    private val label = ActionNames.decode("")

    /**
     * Both actions are public so that other components can build broadcasts aimed at this
     * provider.
     */
    companion object {
        val ACTION_UPDATE_TRAFFIC = ActionNames.decode("")

        //打开app
        val ACTION_OPEN_ACTIVITY = ActionNames.decode("")
    }

    // 构造视图的方法
    private fun buildTrafficViews(
        context: Context,
        myTrafficStr: String,
        trafficUnit: String
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.layout_widget_traffic_use)
        views.setTextViewText(R.id.tv_traffic, myTrafficStr)
        views.setTextViewText(R.id.tv_traffic_unit, trafficUnit)

        if (PromoState.isShellMode()) {
            //套壳情况隐藏 ,替换为空白绘制，否则卡片缩小
            views.setViewVisibility(R.id.widget_ll_red_packet, View.INVISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_ll_red_packet, View.VISIBLE)
        }

        // 点击事件
        val intent = Intent(context, TrafficDetailWidget::class.java).apply {
            // Sends the tap back to this provider's onReceive as ACTION_OPEN_ACTIVITY.
            action = ACTION_OPEN_ACTIVITY
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        //点击打开主页面
        views.setOnClickPendingIntent(
            R.id.rl_root, PendingIntent.getBroadcast(
                context,
                1006,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        return views
    }

    private fun pushUpdate(
        context: Context,
        myTrafficStr: String,
        trafficUnit: String
    ) {
        val views: RemoteViews =
            buildTrafficViews(context, myTrafficStr, trafficUnit)
        // 通知 AppWidgetManager 更新该小部件
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Using the ComponentName pushes the same views to every placed instance, not to a single
        // id.
        val widgetComponent = ComponentName(context, TrafficDetailWidget::class.java)
        appWidgetManager.updateAppWidget(widgetComponent, views)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Reports removal of the last instance of this provider.
        EventReporter.track(
            ActionNames.decode(""),
            ActionNames.decode(""),
            ActionNames.decode(""),
            ActionNames.decode(""),
            ActionNames.decode(""), ActionNames.decode(""),
            ""
        )
    }

    /**
     * 当第一个(该provider的)组件被装到桌面上时
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Set when the first instance is placed; this class never clears it, not even in
        // onDisabled.
        PrefsUtils.putBoolean(ActionNames.decode(""), true)
        EventReporter.track(
            ActionNames.decode(""),
            ActionNames.decode(""),
            ActionNames.decode(""),
            ActionNames.decode(""),
            ActionNames.decode(""), ActionNames.decode(""),
            ""
        )
    }

    /**
     * 收到广播
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // Returns only after super has run, so the standard widget callbacks still fire when
        // context is null.
        if (context == null) {
            return
        }

        // Returns when the intent or its action is null.
        val action = intent?.action ?: return

        if (StringUtils.equals(action, ACTION_OPEN_ACTIVITY)) {
            val mainActivityClass = Router.getInstance().getMainService().getHomePage().javaClass

            val openMainIntent = Intent(
                context, mainActivityClass
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The intent carries FLAG_ACTIVITY_NEW_TASK because this context comes from a
            // broadcast receiver, not an activity.
            context.startActivity(openMainIntent)
            EventReporter.track(
                ActionNames.decode(""),
                ActionNames.decode(""),
                ActionNames.decode(""),
                ActionNames.decode(""),
                ActionNames.decode(""), ActionNames.decode(""),
                ""
            )
            ActionNames.decode("")
        }

        // This check is independent of the first one, not an else branch; any given action matches
        // at most one of the two.
        if (StringUtils.equals(action, ACTION_UPDATE_TRAFFIC)) {
            val myTrafficStr = intent.getStringExtra(ActionNames.decode(""))
            val todayTrafficStr = intent.getStringExtra(ActionNames.decode(""))
            val trafficUnit = intent.getStringExtra(ActionNames.decode(""))
            // The sender must include both of these extras, because !! throws a
            // NullPointerException when either one is missing.
            pushUpdate(context, todayTrafficStr!!, trafficUnit!!)
            ActionNames.decode("")
        }
    }

    /**
     * 组件更新
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null id array skips the redraw completely. When context is null, views is null for
        // every id.
        appWidgetIds?.forEach {
            val views: RemoteViews? = context?.let {
                buildTrafficViews(
                    it, ActionNames.decode(""), ActionNames.decode("")
                )
            }
            appWidgetManager?.updateAppWidget(it, views)
        }
    }
}
