/*
 * Decides whether to show a timed custom push notification and, if so, posts it. check() is the
 * entry point. It filters on app, promo and show-limit state, then parses stored PushBean JSON and
 * hands the list to shouldShow. shouldShow picks the first qualifying push, stores it in
 * currentPush and bumps its persisted count and timestamp. Only after that, once the network is
 * connected, does postNotification run. It builds the channel, the builder and the RemoteViews,
 * whose click intents carry currentPush's id, and loads the push image through Glide, where
 * ImageLoadListener posts notification 31.
 */
package com.quavafen.stepaward.module.notify

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.NotificationTarget
import com.bumptech.glide.request.target.Target
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.EventReporter
import com.quavafen.stepaward.base.utils.IntervalChecker
import com.quavafen.stepaward.base.utils.NetUtil
import com.quavafen.stepaward.base.utils.ShowLimitChecker
import com.quavafen.stepaward.base.utils.TimeRangeComparer
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.obraren.step_obraren.ActionNames
import com.obraren.tool.utils.PrefsStore
import unnamed.AppChecker
import unnamed.PromoState
import unnamed.PushStringCodec

/**
 * 定时自定义通知主动推送
 */
object TimerNotificationManager {

    /**
     * GROUP_ID serves as both the channel group's id and its display name in postNotification.
     */
    private val CHANNEL_ID = ActionNames.resolve("")
    private val GROUP_ID = ActionNames.resolve("")

    private val LOG_TAG = ActionNames.resolve("")

    /**
     * Set only by shouldShow when it returns true, and kept across calls. If it is null,
     * currentPush?.id.toString() yields the text "null" in the intent extras.
     */
    private var currentPush : PushBean? = null

    /**
     * 构建通知远程视图
     */
    private fun buildRemoteViews(context: Context): RemoteViews {
        // Both PendingIntents use request code 0 with FLAG_UPDATE_CURRENT. Their target activities
        // differ, so they stay distinct, but each rebuild replaces the extras with the latest push
        // id.
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_timer_notification)
        //点击事件
        val closeClickIntent = Intent(context, NotifyTransplantActivity::class.java)
        closeClickIntent.putExtra(ActionNames.resolve(""), currentPush?.id.toString())
        // The hook calls bracket PendingIntent.getActivity: the intent is passed before creation,
        // the created PendingIntent after.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, closeClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        val closeClickPendingIntent = PendingIntent.getActivity(
            context,
            0,
            closeClickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(closeClickPendingIntent, context, 0, closeClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notification_iv_close, closeClickPendingIntent)

        val onContentClickIntent = Intent(context, LaunchActivity::class.java)
        // Starts LaunchActivity as the root of a fresh task, since the tap comes from outside any
        // activity.
        onContentClickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        onContentClickIntent.action = ActionNames.resolve("")
        // 31 is the same number used as the notification id in notify() and NotificationTarget.
        onContentClickIntent.putExtra(ActionNames.resolve(""), 31)
        onContentClickIntent.putExtra(ActionNames.resolve(""), currentPush?.id.toString())
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, onContentClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        val onContentClickPendingIntent = PendingIntent.getActivity(
            context,
            0,
            onContentClickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(onContentClickPendingIntent, context, 0, onContentClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notification_iv_content, onContentClickPendingIntent)

        return remoteViews
    }

    private fun postNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Channels and groups exist only on API 26+. Re-creating an existing channel id does not
        // change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    GROUP_ID,
                    GROUP_ID
                )
            )

            val channel = NotificationChannel(
                CHANNEL_ID, ActionNames.resolve(""),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.group = GROUP_ID

            notificationManager.createNotificationChannel(channel)
        }

        // Ongoing and non-auto-cancel, so the notification stays until it is cancelled in code.
        // Sound and vibration are set to null.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.business_app_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setTicker("").setContentTitle("")
            .setOngoing(true).setAutoCancel(false).setVibrate(null).setSound(null).setGroup(GROUP_ID)
            .setShowWhen(false)
        // Marked as a group summary unless RomUtils.isXiaomi() is true.
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }
        val remoteViews = buildRemoteViews(context)

        // Below API 26 the older setContent call attaches the same RemoteViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(remoteViews)
        } else {
            builder.setContent(remoteViews)
        }

        // 加载远程图片
        val notificationTarget = NotificationTarget(context, R.id.notification_iv_content, remoteViews, builder.build(), 31)
        // The Notification passed to NotificationTarget is built before the image loads. The
        // bitmap is written into notification_iv_content of the same RemoteViews.
        Glide.with(context).asBitmap().load(currentPush?.imageUrl).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
            .listener(ImageLoadListener(context, builder))
            .into(notificationTarget)


        // 上报推送展现
        EventReporter.report(
            ActionNames.resolve(""), ActionNames.resolve(""), ActionNames.resolve(""), ActionNames.resolve(""), currentPush?.id.toString())
        if (NotificationUtils.areNotificationsEnabled()) {
            EventReporter.report(
                ActionNames.resolve(""), ActionNames.resolve(""), ActionNames.resolve(""), ActionNames.resolve(""), currentPush?.id.toString())
        }
    }

    /**
     * Posts notification 31 from the builder whether the image loads or not.
     */
    class ImageLoadListener(private val context: Context, private val builder: NotificationCompat.Builder) :
        RequestListener<Bitmap> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
            // Returning true tells Glide the failure is handled, so the target's own failure
            // handling is skipped.
            NotificationManagerCompat.from(context).notify(31, builder.build())
            return true
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.notify(31, builder.build())
            // Returning false lets Glide still hand the bitmap to NotificationTarget, which
            // updates the view and notifies id 31 again.
            return false
        }
    }

    /**
     * 是否需要显示
     */
    private fun shouldShow(list: ArrayList<PushBean>): Boolean {
        // Entries are checked in stored order. The first entry that passes the type, time and
        // format checks decides the result, even when it fails its count or interval check.
        for (push in list) {
            if (push.type != ActionNames.resolve("")) {
                continue
            }
            val startTime = push.startTime
            val endTime = push.endTime

            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                continue
            }

            // 检查是不是符合格式
            if (!startTime.contains(ActionNames.resolve("")) || !endTime.contains(ActionNames.resolve(""))) {
                continue
            }

            // 开始时间要小于结束时间
            if (!TimeRangeComparer.isOrdered(startTime.trim(), endTime.trim())) {
                continue
            }

            // Both keys depend only on endTime, so pushes with the same endTime share one counter
            // and one timestamp.
            val executesKey = ActionNames.resolve("") + endTime
            val count = PrefsStore.getCount(executesKey)
            // 如果执行次数大于限定执行次数，直接返回false

            if (count >= push.showTimes) {
                return false
            }

            val now = TimeUtils.getNowMills()
            val timeKey = ActionNames.resolve("") + endTime
            val lastExecuteTime = PrefsStore.getTime(timeKey)
            // 当前时间 - 最后执行的时间，小于设置的间隔时间，直接返回false
            if (!IntervalChecker.isDue(lastExecuteTime, now, push.showInterval * 60000L) && lastExecuteTime != 0L) {
                return false
            }

            // 设置当前执行的任务
            currentPush = push
            // The counters are updated here, before the network wait, so the attempt counts even
            // if postNotification never runs.
            PrefsStore.putCount(executesKey, count + 1)
            PrefsStore.putTime(timeKey, now)
            return true
        }

        return false
    }

    fun check() {
        // Returns early if no Application is available.
        val context = Utils.getApp()
        if (context == null) {
            return
        }

        // A true result from AppChecker.check stops the flow.
        if (AppChecker.check(context)) {
            return
        }

        // Runs only while PromoState is inactive and its current id is non-empty.
        if (!PromoState.isActive() && !TextUtils.isEmpty(PromoState.getCurrentId())) {
            // 是否满足展示规则
            if (ShowLimitChecker.check(PushStringCodec.decode(PromoState.getCurrentId()))) {
                return
            }

            // 是否满足各项条件
            var pushArray = PrefsStore.getString(ActionNames.resolve(""))
            if (TextUtils.isEmpty(pushArray)) {
                return
            }

            // The parsed list is cast to ArrayList because shouldShow takes that type.
            val array = JSON.parseArray(pushArray, PushBean::class.java) as ArrayList<PushBean>
            if (!shouldShow(array)) {
                return
            }

            // 是不是联网
            NetUtil.instance.runWhenConnected({
                postNotification(context)
            }, {
            })
        }
    }
}
