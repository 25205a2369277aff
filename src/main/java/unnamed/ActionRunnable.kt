/*
 * Bundles three deferred actions behind one Runnable. Each constructor fixes a task code and
 * stores an int and a target, and run() switches on that code and casts the target back to the
 * type the constructor took. Code 0 looks up an available ad cache entry and answers the callback
 * on the UI thread. Code 1 triggers device activation once per stage. Any other code, which the
 * activity constructor sets as 2, shows the free-times badge and animates it.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout

import com.garsafen.base.utils.getScreenWidth
import com.polestar.core.adcore.ad.cacheNoty.AdCacheMonitor
import com.polestar.core.adcore.ad.cacheNoty.IQueryCallback
import com.polestar.core.base.utils.log.LogUtils
import com.polestar.core.base.utils.thread.ThreadUtils
import com.polestar.core.deviceActivate.DeviceActivateManagement
import com.polestar.core.deviceActivate.PrivacyManager
import com.wd.aicht.ui.CreatorDetailActivity
import com.wd.aicht.utils.AnimUtil

/**
 * Runs one of several small tasks, selected by [taskType], with [intArg] on [target].
 */
class ActionRunnable private constructor(val taskType: Int, val intArg: Int, val target: Any) :
    Runnable {
    /**
     * Code 2 is handled by the else branch of run(), where freeTimes becomes the badge text.
     */
    constructor(activity: CreatorDetailActivity, freeTimes: Int) : this(2, freeTimes, activity)

    override fun run() {
        when (taskType) {
            0 -> {
                val callback = target as IQueryCallback
                val queryTask = AdCacheMonitor.queryTask
                // The lookup passes false as its second argument, and the result is indexed by
                // intArg, the requested cache type; a null entry means there is no usable cache of
                // that type.
                val configOrder = queryTask.cachePool
                    .queryAvailableCaches(queryTask.position, false)
                val entry = configOrder[intArg]
                if (entry == null) {
                    LogUtils.logd(
                        "xmscenesdk_AD_CACHE_NOTIFY",
                        "没有找到类型为[$intArg]的可用缓存")
                    // MultiTaskRunnable(callback) runs code 7, which calls onQueryResult(null), so
                    // the callback is answered on the UI thread whether or not an entry was found.
                    ThreadUtils.runInUIThread(MultiTaskRunnable(callback))
                } else {
                    ThreadUtils.runInUIThread(CallbackDispatchTask(callback, entry))
                }
            }
            1 -> {
                val management = target as DeviceActivateManagement
                // intArg 1 or 2 selects the first activation and 3 or 4 the second; any other
                // value does nothing. Each flag is set before deviceActivate(), so later runs for
                // the same stage are skipped.
                if (intArg == 1 || intArg == 2) {
                    if (!management.firstActivateTriggered) {
                        management.firstActivateTriggered = true
                        management.deviceActivate()
                    }
                } else if (intArg == 3 || intArg == 4) {
                    if (!management.secondActivateTriggered) {
                        management.secondActivateTriggered = true
                        // When a device ID is required, the Android ID is skipped if privacy
                        // disables it, and otherwise loaded only if allowed; deviceActivate() runs
                        // in every one of these cases.
                        if (management.deviceIdRequired) {
                            if (PrivacyManager.getInstance().isDisableAndroidId) {
                                management.skipAndroidId()
                            } else {
                                if (management.androidIdAllowed) {
                                    management.loadAndroidId()
                                }
                            }
                        }
                        management.deviceActivate()
                    }
                }
            }
            else -> {
                val activity = target as CreatorDetailActivity
                val params = activity.getMDataBinding().flFreeTimes
                    .layoutParams as RelativeLayout.LayoutParams
                activity.getMDataBinding().flFreeTimes
                    .visibility = View.VISIBLE

                // Centre the free-times badge above the create button
                val marginStart =
                    getScreenWidth() - activity.getMDataBinding()
                        .aiCreateBtn.measuredWidth.toInt() +
                            activity.getMDataBinding().aiCreateBtn
                                .measuredWidth / 2 -
                            activity.getMDataBinding().flFreeTimes
                                .measuredWidth / 2

                // Example: screen 1080, button 400 and badge 100 give 1080 - 400 + 200 - 50 = 830.
                // The widths are measuredWidth values, so before layout they read 0 and the margin
                // becomes the full screen width.
                params.leftMargin = marginStart
                activity.getMDataBinding().flFreeTimes
                    .layoutParams = params
                activity.getMDataBinding().tvResidueTimes
                    .text = "剩余免费次数：$intArg"

                val animator: ObjectAnimator =
                    AnimUtil.tada(activity.getMDataBinding().flFreeTimes, 1f)
                // A repeatCount of 2 plays the tada animation three times in all.
                animator.repeatCount = 2
                animator.start()
            }
        }
    }

    /**
     * Code 0: type is the cache type that run() looks up in the available caches.
     */
    constructor(type: Int, callback: IQueryCallback) : this(0, type, callback)

    /**
     * Code 1: code selects the activation stage, as described in run().
     */
    constructor(management: DeviceActivateManagement, code: Int) : this(1, code, management)
}
