/*
 * Drives a home-screen widget that shows one of two layouts: a cash layout whose root tap opens
 * WidgetTransplantActivity, or a standard layout with three tap targets that each open that same
 * activity with a different code. CashWidget receives the system's widget callbacks and custom
 * broadcasts. Its companion WidgetViewFactory builds the RemoteViews and pushes them to
 * AppWidgetManager, and CashWidgetService calls updateWidgetFromService to redraw a single widget
 * id. The layout choice depends on CashWidgetService.getStatus() together with the PromoState
 * flags, so the receiver path and the service path read the same shared state. onUpdate hands the
 * widget ids to CashWidgetService, which is started as a foreground service.
 */
package com.zensaza.toolwidgets.widgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.RequiresApi

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.EventReporter
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.activity.WidgetTransplantActivity
import com.zensaza.toolwidgets.service.CashWidgetService
import com.obraren.step_obraren.ActionNames
import unnamed.PromoState

class CashWidget : AppWidgetProvider() {
    /**
     * 刷新余额小组件的图片
     */
    private fun refreshCashAnimation(context: Context) {
        val packageName = context.packageName
        // Starts from the full cash layout, including its click handler, then swaps the contents
        // of the ll_withdraw container for the animated scale layout. removeAllViews runs first so
        // that repeated refreshes do not stack copies of the animation child.
        val remoteViews = WidgetViewFactory.buildCashViews(context)
        val rvCash = RemoteViews(packageName, R.layout.layout_widgt_cash_anim_scale)
        remoteViews.removeAllViews(R.id.ll_withdraw)
        remoteViews.addView(R.id.ll_withdraw, rvCash)
        
        val mgr = AppWidgetManager.getInstance(context)
        // Updates every instance of this provider through its ComponentName rather than a single
        // widget id.
        mgr.updateAppWidget(ComponentName(context, CashWidget::class.java), remoteViews)
    }

    /**
     * Stops the service timer whenever any instance is removed, without checking whether other
     * instances remain on the home screen.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        CashWidgetService.cancelTimer()
    }

    /**
     * Runs when the last instance goes away. It cancels the service's periodic update and reports
     * an event whose third argument, modeLabel, reflects the service status at that moment.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        CashWidgetService.cancelPeriodicUpdate()
        ActionNames.text("")
        EventReporter.reportEvent(
            ActionNames.text(""),
            ActionNames.text(""),
            WidgetViewFactory.modeLabel,
            ActionNames.text(""),
            ActionNames.text("")
        )
    }

    /**
     * Reports the same event shape as onDisabled when the first instance is added. No service is
     * started here; that happens in onUpdate.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        ActionNames.text("")
        EventReporter.reportEvent(
            ActionNames.text(""),
            ActionNames.text(""),
            WidgetViewFactory.modeLabel,
            ActionNames.text(""),
            ActionNames.text("")
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onReceive(context: Context, intent: Intent?) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate, onEnabled,
        // onDeleted and onDisabled before the custom actions below are checked.
        super.onReceive(context, intent)
        val action = intent?.action
        // A broadcast with a null or empty action stops here.
        if (TextUtils.isEmpty(action)) {
            ActionNames.text("")
            return
        }

        when (action) {
            ACTION_REFRESH -> {
                // While the service reports status 2, refresh broadcasts are ignored and the
                // widget keeps its current views.
                if (CashWidgetService.getStatus() == 2) {
                    return
                }

                refreshCashAnimation(context)
                ActionNames.text("")
            }
            ACTION_BACKGROUND_UPDATE -> {
                ActionNames.text("")
                // Only status 1 with no promo active and none ended keeps the cash layout and
                // starts fast updates. Any other combination stops the timer and falls back to the
                // standard layout. For example, status 1 with PromoState.isPromoEnded() true still
                // yields the standard views.
                val views: RemoteViews =
                        if (CashWidgetService.getStatus() == 1
                            && !PromoState.isPromoActive() && !PromoState.isPromoEnded()
                        ) {
                            CashWidgetService.startFastUpdate(context)
                            WidgetViewFactory.buildCashViews(context)
                        } else {
                            CashWidgetService.cancelTimer()
                            WidgetViewFactory.buildStandardViews(context)
                        }
                // Pushes the chosen views to all instances at once; the ?. skips the update if
                // getInstance returns null.
                AppWidgetManager.getInstance(context)?.updateAppWidget(ComponentName(context, CashWidget::class.java), views)
            }
            // The no-op action and any unmatched action are accepted without effect.
            ACTION_NONE -> {}
            else -> {}
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        ActionNames.text("")

        // Keeps the ids from the latest update in the companion, replacing the previous array each
        // time.
        lastAppWidgetIds = appWidgetIds

        // 启动前台Service，传入小组件id
        val serviceIntent = Intent(context.applicationContext, CashWidgetService::class.java)
        // The id array travels to the service as an extra. startForegroundService needs API 26,
        // which the annotation declares, and the started service must call startForeground
        // promptly or the system stops it.
        serviceIntent.putExtra(ActionNames.text(""), appWidgetIds)
        context.startForegroundService(serviceIntent)
    }

    companion object WidgetViewFactory {
        private var lastAppWidgetIds: IntArray? = null

        private val ACTION_PLACEHOLDER = ActionNames.text("")
        private val ACTION_NONE = ActionNames.text("")
        
        @JvmField
        val ACTION_REFRESH = ActionNames.text("")
        @JvmField
        val ACTION_TICK = ActionNames.text("")
        
        @JvmField
        val ACTION_UPDATE_ALL = ActionNames.text("")
        @JvmField
        val ACTION_WITHDRAW = ActionNames.text("")
        @JvmField
        val ACTION_OPEN = ActionNames.text("")
        @JvmField
        val ACTION_BACKGROUND_UPDATE = ActionNames.text("")

        @SuppressLint("UnspecifiedImmutableFlag")
        fun buildCashViews(context: Context): RemoteViews {
            val packageName = context.packageName
            val remoteViews = RemoteViews(packageName, R.layout.layout_cash_widget)
            // Request code 90 differs from the 30, 40 and 50 used by buildStandardViews.
            // PendingIntent matching ignores extras, so a shared code under FLAG_UPDATE_CURRENT
            // would make these taps reuse one PendingIntent and overwrite each other's extras.
            val widgetId = 90
            val intent = Intent(context, WidgetTransplantActivity::class.java)
            // NEW_TASK is required to start an activity from a non-activity context, and
            // CLEAR_TASK clears the existing task before the activity starts.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(ActionNames.text(""), widgetId)
            // The tracking helper is told about the Intent before getActivity and about the
            // resulting PendingIntent after it, with the same code and flags.
            PushAutoTrackHelper.hookIntentGetActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val pendingIntent: PendingIntent = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // The whole root view is the tap target.
            remoteViews.setOnClickPendingIntent(R.id.rl_root, pendingIntent)
            return remoteViews
        }

        fun updateWidgetFromService(
            service: CashWidgetService, widgetType: Int,
            appWidgetManager: AppWidgetManager?, widgetId: Int
        ) {
            val remoteViews: RemoteViews
            // widgetType 1 selects the cash layout and every other value the standard one. Unlike
            // the receiver paths, this updates one widget id, and it does nothing when
            // appWidgetManager is null.
            if (widgetType == 1) {
                remoteViews = buildCashViews(service.applicationContext)
            } else {
                remoteViews = buildStandardViews(service.applicationContext)
            }
            appWidgetManager?.updateAppWidget(widgetId, remoteViews)
        }

        /**
         * 构建标准样式的widget
         */
        fun buildStandardViews(context: Context): RemoteViews {
            val packageName = context.packageName
            val remoteViews = RemoteViews(packageName, R.layout.layout_stander_widget)

            // 活动进行中或已结束时隐藏红包按钮
            if (PromoState.isPromoActive() || PromoState.isPromoEnded()) {
                ActionNames.text("")
                ActionNames.text("") + PromoState.isPromoActive() + ActionNames.text("") + PromoState.isPromoEnded()
                ActionNames.text("")
                ActionNames.text("")
                // Only the visibility changes; the red packet click handler set below is still
                // attached to the hidden view.
                remoteViews.setViewVisibility(R.id.ll_red_packet, View.GONE)
            }
            // 微信扫码
            run {
                // Each of the three blocks puts its request code, 30, 40 or 50, into the extra and
                // also uses it for the PendingIntent, so each tap target gets a distinct
                // PendingIntent.
                val intent = Intent(context, WidgetTransplantActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(ActionNames.text(""), 30)
                val widgetId = 30
                PushAutoTrackHelper.hookIntentGetActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val pendingIntent: PendingIntent = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                remoteViews.setOnClickPendingIntent(R.id.ll_wx_scan, pendingIntent)
            }
            // 支付宝扫码
            run {
                val intent = Intent(context, WidgetTransplantActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(ActionNames.text(""), 40)
                val widgetId = 40
                PushAutoTrackHelper.hookIntentGetActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val pendingIntent: PendingIntent = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                remoteViews.setOnClickPendingIntent(R.id.ll_zfb_scan, pendingIntent)
            }
            // 红包获取
            run {
                val intent = Intent(context, WidgetTransplantActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(ActionNames.text(""), 50)
                val widgetId = 50
                PushAutoTrackHelper.hookIntentGetActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val pendingIntent: PendingIntent = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                remoteViews.setOnClickPendingIntent(R.id.ll_red_packet, pendingIntent)
            }

            return remoteViews
        }

        /**
         * Recomputed on every read from the service status: status 1 gives one label and any other
         * status gives the other. onEnabled and onDisabled pass it to EventReporter.
         */
        val modeLabel: String
            get() = if (CashWidgetService.getStatus() == 1) ActionNames.text("") else ActionNames.text("")

        /**
         * Forces the standard layout onto every instance, regardless of service status or promo
         * state.
         */
        fun refreshStandardWidget(context: Context) {
            val remoteViews = buildStandardViews(context)
            val mgr = AppWidgetManager.getInstance(context)
            mgr.updateAppWidget(ComponentName(context, CashWidget::class.java), remoteViews)
        }
    }
}
