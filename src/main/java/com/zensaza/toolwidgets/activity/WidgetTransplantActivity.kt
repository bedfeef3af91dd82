/*
 * Runs as a short-lived trampoline activity that reads up to four int extras from its launch
 * intent and picks one action. The action is either opening a URI, launching an installed package
 * with a flag extra, or bringing the current top activity back to the front. The 90 branch also
 * refreshes the standard widget and writes a time-range flag to preferences. Each branch reports
 * an event through EventReporter tagged with CashWidget.WidgetViewFactory.modeLabel. Every path
 * ends in finish(), so no UI from the binding stays on screen.
 */
package com.zensaza.toolwidgets.activity

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.utils.EventReporter
import com.quavafen.stepaward.base.utils.IntervalChecker
import com.quavafen.stepaward.base.utils.TimeRangeComparer
import com.zensaza.toolwidgets.databinding.ActivityWidgetTransplantBinding
import com.zensaza.toolwidgets.service.CashWidgetService
import com.zensaza.toolwidgets.widgets.CashWidget
import com.obraren.step_obraren.ActionNames
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.PrefsUtils

import com.obraren.tool.router.Router

class WidgetTransplantActivity : AbstractActivity<ActivityWidgetTransplantBinding>() {

    override fun initView() {
        if (intent == null) {
            finish()
        }
        // A missing extra reads as -1, which the check below treats as absent. Only the codes 40,
        // 30, 50 and 90 select a branch.
        val buttonClickType = intent.getIntExtra(ActionNames.lookup(""), -1)
        val redPackWidgetRootClickType = intent.getIntExtra(ActionNames.lookup(""), -1)
        val redPackWidgetLogoClickType = intent.getIntExtra(ActionNames.lookup(""), -1)
        val redPackWidgetGoldClickType = intent.getIntExtra(ActionNames.lookup(""), -1)
        // finish() does not return from initView. With all four extras at -1, no branch matches
        // and control falls through to the final finish().
        if (redPackWidgetGoldClickType == -1 && buttonClickType == -1 && redPackWidgetRootClickType == -1 && redPackWidgetLogoClickType == -1) {
            finish()
        }

        // Branches are tested in this order, so only the first match runs. For example, an intent
        // carrying root 40 and button 30 runs only the root branch.
        if (redPackWidgetRootClickType == 40) {
            openActionUri()
            EventReporter.report(ActionNames.lookup(""), ActionNames.lookup(""), CashWidget.WidgetViewFactory.modeLabel, ActionNames.lookup(""), ActionNames.lookup(""))
        } else if (buttonClickType == 30) {
            // If the package is missing, the helper finishes early, but the report on the next
            // line still runs.
            launchAppWithExtra()
            EventReporter.report(ActionNames.lookup(""), ActionNames.lookup(""), CashWidget.WidgetViewFactory.modeLabel, ActionNames.lookup(""), ActionNames.lookup(""))
        } else if (redPackWidgetLogoClickType == 50) {
            //启动该实例所属的页面
            val topActivityClass = Router.getInstance().getActivityManager().getTopActivity().javaClass
            // Targets the class of the activity that Router's activity manager reports as top.
            // NEW_TASK is set before startActivity.
            val intent = Intent(this@WidgetTransplantActivity, topActivityClass)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            EventReporter.report(ActionNames.lookup(""), ActionNames.lookup(""), CashWidget.WidgetViewFactory.modeLabel, ActionNames.lookup(""), ActionNames.lookup(""))
        } else if (redPackWidgetGoldClickType == 90) {
            CashWidgetService.getTimerDisposable()
            // The widget is refreshed against the application context before the page is reopened.
            val viewFactory = CashWidget.WidgetViewFactory
            //主动触发刷新
            viewFactory.refreshStandardWidget(getApplicationContext())

            //启动该实例所属的页面
            val topActivityClass = Router.getInstance().getActivityManager().getTopActivity().javaClass
            val intent = Intent(this@WidgetTransplantActivity, topActivityClass)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            EventReporter.report(ActionNames.lookup(""), ActionNames.lookup(""), viewFactory.modeLabel, ActionNames.lookup(""), ActionNames.lookup(""))
            ActionNames.lookup("")
            ActionNames.lookup("")
            //按当前时间段写入对应标记
            run {
                // Both keys append a suffix to the current range string from TimeRangeComparer.
                // Each range therefore gets its own start and end flag.
                val startTimeRangeStr = TimeRangeComparer.currentRange() + ActionNames.lookup("")
                val endTimeRangeStr = TimeRangeComparer.currentRange() + ActionNames.lookup("")
                val currentTimeMillis = System.currentTimeMillis()
                // The bounds are inclusive, so at exactly valueAt(18) the first branch wins and
                // only the start flag is set. Before valueAt(9), neither flag is written.
                if (currentTimeMillis >= IntervalChecker.valueAt(9).toLong() && currentTimeMillis <= IntervalChecker.valueAt(18).toLong()) {
                    PrefsUtils.putBoolean(startTimeRangeStr, true)
                } else if (currentTimeMillis >= IntervalChecker.valueAt(18).toLong()) {
                    PrefsUtils.putBoolean(endTimeRangeStr, true)
                }
            }
            EventReporter.report(ActionNames.lookup(""), ActionNames.lookup(""), viewFactory.modeLabel, ActionNames.lookup(""), ActionNames.lookup(""))
        }
        // All branches reach this call. After a helper has already finished, this is simply a
        // repeat call.
        finish()
    }

    private fun launchAppWithExtra() {
        // If the looked-up package is not installed, a long toast is shown and the activity
        // finishes. The return leaves only this helper, not initView.
        if (!AppUtils.isAppInstalled(ActionNames.lookup(""))) {
            ToastUtils.showLong(ActionNames.lookup(""))
            finish()
            return
        }
        // getLaunchIntentForPackage can return null, in which case nothing starts and no message
        // is shown. Otherwise a boolean extra set to true is attached before launch.
        val intentWithExtra: Intent? = packageManager.getLaunchIntentForPackage(ActionNames.lookup(""))
        if (intentWithExtra != null) {
            intentWithExtra.putExtra(ActionNames.lookup(""), true)
            startActivity(intentWithExtra)
        }
    }

    private fun openActionUri() {
        // This is the same install guard as launchAppWithExtra.
        if (!AppUtils.isAppInstalled(ActionNames.lookup(""))) {
            ToastUtils.showLong(ActionNames.lookup(""))
            finish()
            return
        }
        // The intent is implicit, built from a looked-up action and URI. startActivity throws
        // ActivityNotFoundException if nothing resolves it.
        var intent = Intent()
        intent.setAction(ActionNames.lookup(""))
        intent.setData(Uri.parse(ActionNames.lookup("")))
        startActivity(intent)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetTransplantBinding {
        return ActivityWidgetTransplantBinding.inflate(inflater)
    }

    /**
     * Nothing is loaded here, because initView does all of the work.
     */
    override fun initData() {}
}
