/*
 * Renders the red-packet home-screen widget in one of two layouts, picked by
 * RedPacketService.getStatus(): status 1 gives a tappable red packet, any other status an empty
 * card. onUpdate passes the widget ids to RedPacketService, started as a foreground service, which
 * can then redraw each id through updateWidget. A tap on the red packet sends a broadcast back to
 * this provider. onReceive then cancels the service timer, blanks every instance, opens the home
 * page, reports the event and sets a per-day preference flag. The app can also send broadcasts to
 * this provider to redraw the widget or to swap in a rotating animation.
 */
package com.zensaza.toolwidgets.widgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.base.utils.IntervalChecker
import com.quavafen.stepaward.base.utils.TimeRangeComparer
import com.quavafen.stepaward.base.utils.EventReporter
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.service.RedPacketService
import com.obraren.step_obraren.ActionNames
import com.obraren.tool.utils.PrefsUtils

import unnamed.PromoState
import com.obraren.tool.router.Router

/**
 * 红包小部件：根据 RedPacketService 的状态展示红包或空红包
 */
class RedPacketWidget : AppWidgetProvider() {

    companion object {
        private val ACTION_BACKGROUND_SYNC = ActionNames.decode("")

        //进入app
        private val ACTION_OPEN_ACTIVITY = ActionNames.decode("")

        //app前台刷新组件
        val ACTION_UPDATE_VIEW = ActionNames.decode("")
        /**
         * Written by each onUpdate call. It lives in the companion, so it is shared by every
         * provider instance in the process.
         */
        private var widgetIds: IntArray? = null

        //app前台重新加载动画
        val ACTION_REFRESH = ActionNames.decode("")

        /**
         * 按状态更新指定小部件
         */
        fun updateWidget(
            service: RedPacketService, status: Int,
            manager: AppWidgetManager?, appWidgetId: Int
        ) {
            // 创建远程视图
            val views: RemoteViews
            // Only status 1 gets the clickable layout; 0, 2 or any other value gets the empty one.
            // A null manager means nothing is redrawn.
            if (status == 1) {
                views = buildClickableViews(service.applicationContext)
            } else {
                views = buildEmptyViews(service.applicationContext)
            }
            // 更新小部件状态
            manager?.updateAppWidget(appWidgetId, views)
        }

        /**
         * 生成小部件视图
         */
        @SuppressLint("UnspecifiedImmutableFlag")
        fun buildClickableViews(context: Context): RemoteViews {
            // 创建远程视图
            val views = RemoteViews(context.packageName, R.layout.layout_red_packet_widget)
            // 创建点击事件的 Intent
            val intent = Intent(context, RedPacketWidget::class.java).apply {
                // Routes the tap back to this provider's onReceive, where it matches the
                // ACTION_OPEN_ACTIVITY branch.
                action = ACTION_OPEN_ACTIVITY
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            //点击打开主页面
            views.setOnClickPendingIntent(
                R.id.ll_red_packet, PendingIntent.getBroadcast(
                    context,
                    1000,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
            // Request code 1000 with FLAG_CANCEL_CURRENT replaces the previous pending intent on
            // every rebuild, so only the latest one stays live.
            return views
        }

        /**
         * Sets no click pending intent, so tapping the empty card triggers nothing from this
         * class.
         */
        fun buildEmptyViews(context: Context): RemoteViews {
            return RemoteViews(context.packageName, R.layout.layout_null_widget)
        }

        // 根据小部件状态显示不同的埋点结果
        fun resolveAction(): String = if (RedPacketService.getStatus() == 1) {
            // The value tracked depends on the status at the moment of the call. It is passed as
            // the third argument of the onEnabled, onDeleted and tap reports.
            ActionNames.decode("")
        } else {
            ActionNames.decode("")
        }

        /**
         * 刷新空红包小部件。
         */
        fun showEmptyWidget(context: Context) {
            val views = buildEmptyViews(context)
            // 通知 AppWidgetManager 更新该小部件
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Updates by ComponentName rather than by id, so every placed instance of this
            // provider goes blank at once.
            val widgetComponent = ComponentName(context, RedPacketWidget::class.java)
            appWidgetManager.updateAppWidget(widgetComponent, views)
        }
    }

    /**
     * startForegroundService is only available from API 26.
     */
    @RequiresApi(26)
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // 更新 widgetIds
        widgetIds = appWidgetIds
        // The ids travel to the service as an array extra. The platform expects a service started
        // this way to call startForeground promptly.
        val intent = Intent(context.applicationContext, RedPacketService::class.java)
        // 将 widget ID 数组添加到 Intent
        intent.putExtra(ActionNames.decode(""), appWidgetIds)
        // 启动 Service 用于处理后台任务
        context.startForegroundService(intent)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Reports the first placement of this provider.
        EventReporter.track(
            ActionNames.decode(""), ActionNames.decode(""),
            resolveAction(), ActionNames.decode(""),
            ActionNames.decode("")
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // super dispatches the standard widget broadcasts to onUpdate, onEnabled, onDeleted and
        // onDisabled before the custom actions below are checked.
        super.onReceive(context, intent)
        val action = intent?.action
        // A null intent or a null or empty action returns here without touching the widget.
        if (TextUtils.isEmpty(action)) {
            ActionNames.decode("")
            return
        }
        // 处理不同的广播事件
        when (action) {
            ACTION_OPEN_ACTIVITY -> {
                // Stops the service timer and blanks the card before the home page opens, so the
                // red packet cannot be tapped twice.
                RedPacketService.cancelTimer()
                showEmptyWidget(Utils.getApp())
                // 获取添加红包首页activity
                val mainActivityClass = Router.getInstance().getMainService().getHomePage().javaClass
                // FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver context has no
                // activity task to start into.
                val openMainIntent = Intent(
                    context, mainActivityClass
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // 启动主 Activity
                context.startActivity(openMainIntent)
                // 上报
                EventReporter.track(
                    ActionNames.decode(""), ActionNames.decode(""),
                    resolveAction(), ActionNames.decode(""),
                    ActionNames.decode("")
                )
                ActionNames.decode("")
                // Both keys begin with today's date, so each flag is kept separately for each day.
                val startStr: String = TimeRangeComparer.getTodayDate() +
                        ActionNames.decode("")

                val endStr: String = TimeRangeComparer.getTodayDate() +
                        ActionNames.decode("")

                // The first test wins. A tap exactly at the getHourTimeMillis(18) bound passes it
                // and sets startStr, not endStr. A tap before the getHourTimeMillis(9) bound sets
                // neither key.
                val currentTime = System.currentTimeMillis()
                //当前时间在9点~18点
                if (currentTime >= IntervalChecker.getHourTimeMillis(9) && currentTime <= IntervalChecker.getHourTimeMillis(
                        18
                    )
                ) {
                    // 记录起始时间
                    PrefsUtils.putBoolean(startStr, true)
                } else if (currentTime >= IntervalChecker.getHourTimeMillis(18)) {
                    //当前时间在18点之后
                    PrefsUtils.putBoolean(endStr, true)
                }
            }
            // APP内需要刷新组件：展示红包还是 空红包
            ACTION_UPDATE_VIEW -> {
                ActionNames.decode("")
                var views: RemoteViews
                // Shell mode or audit mode forces the empty card even when the status is 1.
                if (RedPacketService.getStatus() == 1 && !PromoState.isShellMode() && !PromoState.isAuditMode()) {
                    // 状态 1：启动刷新并展示红包组件
                    RedPacketService.startFastUpdate(context)
                    views = buildClickableViews(context)
                } else {
                    RedPacketService.cancelTimer()
                    // 否则展示空红包组件
                    views = buildEmptyViews(context)
                }
                // 获取 AppWidgetManager 以更新小部件
                val widgetManager = AppWidgetManager.getInstance(context)
                val widgetComponent = ComponentName(context, RedPacketWidget::class.java)
                widgetManager?.updateAppWidget(widgetComponent, views)
            }
            ACTION_REFRESH -> {
                //状态2下不加载动画
                if (RedPacketService.getStatus() == 2) {
                    // Only status 2 skips the animation; status 0 or 1 still shows it.
                    return
                }
                //加载动画红包
                refreshAnimation(context)

                ActionNames.decode("")
            }
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Runs for every removed instance, even when other instances of this provider remain on
        // the home screen.
        RedPacketService.cancelTimer()
        EventReporter.track(
            ActionNames.decode(""), ActionNames.decode(""),
            resolveAction(), ActionNames.decode(""),
            ActionNames.decode("")
        )
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // onDisabled fires after the last instance is removed, so periodic updates end along with
        // it.
        RedPacketService.cancelPeriodicUpdate()
    }

    /**
     * Starts from the clickable views, which keeps the tap handler on ll_red_packet, and then
     * swaps that container's children for the rotating layout.
     */
    private fun refreshAnimation(context: Context) {
        val packageName = context.packageName
        val views: RemoteViews = buildClickableViews(context)
        val childViews = RemoteViews(packageName, R.layout.layout_widget_red_packet_anim_rotate)
        // Clears the children first so that repeated refreshes replace the animation instead of
        // stacking copies. The result is pushed to every instance.
        views.removeAllViews(R.id.ll_red_packet)
        views.addView(R.id.ll_red_packet, childViews)
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val redPacketWidget: ComponentName =
            ComponentName(context, RedPacketWidget::class.java)
        appWidgetManager.updateAppWidget(redPacketWidget, views)
    }
}
