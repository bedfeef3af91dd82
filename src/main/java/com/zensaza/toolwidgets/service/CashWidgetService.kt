/*
 * Keeps the cash home-screen widgets redrawn and feeds them two repeating refresh broadcasts. Each
 * start first puts the service in the foreground with the notification from widgetNotification. It
 * then restarts a 30-second timer, and when getStatus returns 1 and PromoState allows it, also a
 * 2-second timer. Last, it redraws every widget id in the intent through
 * CashWidget.WidgetViewFactory. The timers are held in the companion object, so they keep running
 * after IntentService stops the instance, and each start method disposes the previous subscription
 * before replacing it.
 */
package com.zensaza.toolwidgets.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.quavafen.stepaward.base.utils.IntervalChecker
import com.quavafen.stepaward.base.utils.TimeRangeComparer
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.widgets.CashWidget
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.PrefsUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.PromoState

class CashWidgetService : IntentService(StringDecoder.decode("")) {

    /**
     * This runs on the IntentService worker thread once onStartCommand has queued the intent. If
     * the intent has no id array, the periodic timer still starts, but no widget is redrawn and no
     * fast timer is started.
     */
    override fun onHandleIntent(intent: Intent?) {//更新widget
        StringDecoder.decode("")
        StringDecoder.decode("")
        // The application context is passed because the subscription keeps a reference to it after
        // this service instance is stopped.
        startPeriodicUpdate(applicationContext);
        val appWidgetManager = AppWidgetManager.getInstance(this)

        intent?.getIntArrayExtra(StringDecoder.decode(""))
            ?.let { appWidgetIds ->

                if (getStatus() == 1) {
                    if (!PromoState.isRefreshRestricted() && !PromoState.isRefreshBlocked()) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        startFastUpdate(applicationContext)
                    }
                }
                // Each id is drawn with the companion's widgetType, which stays 2 because no code
                // here assigns it.
                for (appWidgetId in appWidgetIds) {
                    CashWidget.WidgetViewFactory.updateWidgetFromService(
                        this, widgetType,
                        appWidgetManager, appWidgetId
                    )
                }
            }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This is called before super, which queues the intent for onHandleIntent, so the service
        // is in the foreground before the work runs. Id 99 differs from the 90 used by
        // RedPacketService, so the two notifications do not replace each other.
        startForeground(99, widgetNotification(this))
        StringDecoder.decode("")
        StringDecoder.decode("")
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * These fields are per class and not per instance, so every start of the service sees the
         * timers left by earlier ones. A disposed subscription stays referenced until it is
         * replaced.
         */
        private var timerDisposable: Disposable? = null
        private var periodicDisposable: Disposable? = null
        private var widgetType = 2

        fun getTimerDisposable(): Disposable? {
            return timerDisposable
        }

        fun setTimerDisposable(timerDisposable: Disposable?) {
            Companion.timerDisposable = timerDisposable
        }


        private fun sendRefreshBroadcast(mContext: Context, l: Long) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            val intent = Intent()

            intent.action = StringDecoder.decode("");
            // From Android 8.0, implicit broadcasts do not reach receivers declared only in the
            // manifest, so the intent is made explicit to a class in this app's package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.component = ComponentName(
                    AppUtils.getAppPackageName(),
                    StringDecoder.decode("")
                )
            }
            mContext.sendBroadcast(intent)
        }

        private fun sendFastRefreshBroadcast(mContext: Context, l: Long) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            val intent = Intent()

            intent.action = StringDecoder.decode("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.component = ComponentName(
                    AppUtils.getAppPackageName(),
                    StringDecoder.decode("")
                )
            }
            mContext.sendBroadcast(intent)
        }


        fun cancelTimer() {
            getTimerDisposable()?.dispose()
        }

        fun cancelPeriodicUpdate() {
            periodicDisposable?.dispose()
        }

        fun startPeriodicUpdate(mContext: Context) {
            cancelPeriodicUpdate()
            // The first tick comes after 30 seconds and then one every 30 seconds. observeOn
            // delivers each tick on the main thread, where the broadcast is sent.
            periodicDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sendRefreshBroadcast(mContext, it) }
        }

        //根据当前时段和当天的标记返回状态（1 或 2）
        fun getStatus(): Int {
            var status = 2
            // Both keys start with today's date string, so the flags stored on a previous day are
            // not the ones read here.
            val startTimeRangeStr = TimeRangeComparer.getCurrentDateString().toString() + StringDecoder.decode("");
            val endTimeRangeStr =
                TimeRangeComparer.getCurrentDateString().toString() + StringDecoder.decode("");
            val currentTimeMillis = System.currentTimeMillis();
            val startDone = PrefsUtils.getBoolean(startTimeRangeStr);
            val endDone = PrefsUtils.getBoolean(endTimeRangeStr);
            // Example: at a time between the values for 9 and 18 with the start flag false, the
            // result is 1. With that flag true and the time before the 18 value, the else-if fails
            // and the result is 2. At exactly the 18 value both ranges hold, and the first one
            // whose flag is false decides.
            if ((currentTimeMillis in IntervalChecker.getTimeOfDayMillis(9)..IntervalChecker.getTimeOfDayMillis(18)) && startDone == false) {
                status = 1;
            } else if ((currentTimeMillis >= IntervalChecker.getTimeOfDayMillis(18)) && endDone == false) {
                status = 1;
            } else {
                status = 2;
            }
            return status
        }

        @Synchronized
        fun startFastUpdate(application: Context) {
            // stop the previous fast timer so only one keeps running
            cancelTimer()
            // The 2-second timer is assigned while holding the companion's lock, so two concurrent
            // callers cannot both create timers and leave one unreferenced.
            setTimerDisposable(
                Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sendFastRefreshBroadcast(application, it) })

        }

    }


}

/**
 * Both widget services use this one channel id.
 */
private const val WIDGET_CHANNEL = "widget"

/** The widget services' foreground notification, on the channel that Android 8.0 and newer ask of it. */
internal fun widgetNotification(context: Context): Notification {
    // Versions before Android 8.0 have no channels, so an empty Notification is enough for
    // startForeground.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return Notification()
    }
    // Creating a channel whose id already exists does not add a second channel, so this can run on
    // every start. IMPORTANCE_MIN keeps the notification from making a sound or popping up.
    context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
        NotificationChannel(WIDGET_CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN)
    )
    return Notification.Builder(context, WIDGET_CHANNEL).setSmallIcon(android.R.drawable.stat_notify_sync).build()
}
