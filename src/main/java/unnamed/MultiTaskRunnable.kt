/*
 * Wraps many unrelated deferred actions in one Runnable type. Each constructor stores a fixed task
 * code with its argument, and run() switches on the code and casts the payload back to the type
 * that constructor accepted. The work covers task dispatch, load-more triggering, popup button
 * styling, persisting show counts, bid records and cached beans, ad show and failure reporting,
 * OAID timeouts, activation retries, image saving and chat collection. Code and payload type are
 * paired only through the constructors, so a new case needs a new code, a constructor and a
 * branch. Any unmatched code falls to the else branch, which casts to ChatFunctionOptionPopup.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.string2MD5
import com.polestar.core.OaidHelper
import com.polestar.core.UsageTimer
import com.polestar.core.adcore.ad.cacheNoty.IQueryCallback
import com.polestar.core.adcore.ad.listener.SimpleAdListenerProxy
import com.polestar.core.adcore.ad.loader.AdLoader
import com.polestar.core.adcore.ad.loader.BottomAdPoolLoader
import com.polestar.core.adcore.ad.loader.cache.ShowCountCache
import com.polestar.core.adcore.ad.loader.config.GlobalConfigBean
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.adcore.core.AdWorkerShowTask
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.adcore.core.managers.BidRecordManager
import com.polestar.core.adcore.utils.common.MMKVUtils
import com.polestar.core.adcore.utils.common.ViewUtils
import com.polestar.core.base.BaseActivity
import com.polestar.core.base.utils.MiitHelper
import com.polestar.core.base.utils.log.LogUtils
import com.polestar.core.deviceActivate.DeviceActivateManagement
import com.polestar.core.support.functions.WinningDialog.GeneralWinningDialog
import com.polestar.core.support.functions.WinningDialog.GeneralWinningDialog2
import com.wd.aicht.bean.ChatConfigBean
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.bean.SubscribeBean
import com.wd.aicht.bean.UserBean
import com.wd.aicht.ui.ImageActivity
import com.wd.aicht.ui.aipaint.AiPaintSameImageActivity
import com.wd.aicht.ui.chat.ChatFragment
import com.wd.aicht.view.ImageSaveUtil

import java.util.HashMap
import java.util.LinkedHashMap

import org.peldetra.ChatFunctionOptionPopup

import sdk.core.internal.task.dispatch.DispatchTask
import sdk.core.internal.task.dispatch.TaskDispatcher

/**
 * Runs one of several small tasks, selected by [taskType], on [payload].
 */
class MultiTaskRunnable private constructor(val taskType: Int, val payload: Any?) : Runnable {
    /**
     * Code 2 restyles the popup's t view once it has a measured width.
     */
    constructor(popup: InputConfirmPopupView) : this(2, popup)

    /**
     * Code 29 has no branch of its own and is handled by the else branch, which dismisses the
     * popup.
     */
    constructor(popup: ChatFunctionOptionPopup) : this(29, popup)

    override fun run() {
        when (taskType) {
            0 -> TaskDispatcher.dispatch(payload as DispatchTask)
            1 -> {
                // Reads the library's private mLoadMoreListener by reflection and calls
                // onLoadMore() directly. If no listener is set, nothing happens. If the field is
                // renamed, getDeclaredField throws NoSuchFieldException.
                val module = payload as BaseLoadMoreModule
                (BaseLoadMoreModule::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(module) as com.chad.library.adapter.base.listener.OnLoadMoreListener?)?.onLoadMore()
            }
            2 -> {
                val popup = payload as InputConfirmPopupView
                val width = popup.t.measuredWidth
                // Before measurement the width is 0, and the background is then left unchanged
                // rather than built at zero width.
                if (width > 0) {
                    val btnBackground = XPopupUtils.createBitmapDrawable(
                        popup.context,
                        width,
                        Color.parseColor("#888888"))
                    val btnPressBackground = XPopupUtils.createBitmapDrawable(
                        popup.context,
                        width,
                        XPopup.getPrimaryColor())
                    // The selector shows the fixed grey bitmap normally and the XPopup primary
                    // colour when pressed, both sized to the measured width.
                    popup.t.setBackgroundDrawable(XPopupUtils.createSelector(
                        btnBackground,
                        btnPressBackground))
                }
            }
            3 -> {
                // A null runnable makes this task a no-op.
                val runnable = payload as Runnable?
                runnable?.run()
            }
            4 -> {
                val throwable = payload as Throwable
                // Looper.prepare() throws if this thread already has a Looper, and Looper.loop()
                // then blocks the thread processing its message queue until the looper quits.
                Looper.prepare()
                throwable.printStackTrace()
                Looper.loop()
            }
            5 -> {
                val timer = payload as UsageTimer
                LogUtils.logi("UsageTimer", "成功触发上报任务，重置计时器状态")
                // A pending reset clears the flag and zeroes startTime, and otherwise timing
                // restarts from now; elapsedTime is zeroed in both cases.
                if (timer.pendingReset) {
                    timer.pendingReset = false
                    timer.startTime = 0L
                } else {
                    timer.startTime = System.currentTimeMillis()
                }
                timer.elapsedTime = 0L
            }
            6 -> {
                val task = payload as CacheQueryTask
                // The query passes true, whereas ActionRunnable code 0 passes false. A null result
                // is replaced by an empty map, so callbacks never receive null.
                val configOrder = task.cachePool.queryAvailableCaches(task.position, true)
                task.callback?.onResult((configOrder ?: HashMap()))
            }
            7 -> {
                val callback = payload as IQueryCallback
                // A null result is how ActionRunnable code 0 reports that no cache of the
                // requested type exists.
                callback.onQueryResult(null)
            }
            8 -> {
                val bean = payload as GlobalConfigBean
                // This task only logs the bean as JSON and changes no state.
                LogUtils.logd("xmscenesdk_NET_REQUEST", "全局接口 Protobuf bean 转 原始Bean : ${JSON.toJSONString(bean)}")
            }
            9 -> {
                val loader = payload as BottomAdPoolLoader
                // The flag is cleared before the scan, so any check of delayTaskPending during or
                // after scanBottomAdPool() sees no pending task.
                loader.delayTaskPending = false
                LogUtils.logd("xmscenesdk_AD_LOAD_BOTTOM_AD_POOL", "延时任务开始工作，开始扫描兜底池")
                loader.scanBottomAdPool()
            }
            10 -> {
                val positionCount = payload as ShowCountCache.PositionShowCount
                // Codes 10 to 12 each write a JSON snapshot to the same MMKV store under their own
                // key. Exceptions are swallowed, so a failed write keeps the previous value.
                try {
                    MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG")
                        .encode("AD_POSITION_CURRENT_SHOW_COUNT", JSON.toJSONString(positionCount))
                } catch (e: Exception) {
                }
            }
            11 -> {
                val typeCount = payload as ShowCountCache.TypeShowCount
                try {
                    MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG")
                        .encode("AD_TYPE_SHOW_COUNT", JSON.toJSONString(typeCount))
                } catch (e: Exception) {
                }
            }
            12 -> {
                val sourceCount = payload as ShowCountCache.SourceShowCount
                try {
                    MMKVUtils.mmkvWithID("CONFIG_GLOBAL_CONFIG")
                        .encode("AD_SOURCES_SHOW_COUNT", JSON.toJSONString(sourceCount))
                } catch (e: Exception) {
                }
            }
            13 -> {
                val worker = (payload as AdWorkerShowTask).worker
                val trackManager = worker.mTrackManager
                val mShowLoader: AdLoader? = worker.succeedLoader
                // Reporting needs both tracker data and M-track enabled in the SDK params. The
                // ECPM values are copied only when a loader succeeded, while the success fields
                // (shown, error 0, status 200, empty message) are always set before trackMShow.
                if (trackManager.tracker.getTrackData() != null && SceneAdSdk.getParams().isEnableMTrack()) {
                    if (mShowLoader != null) {
                        trackManager.tracker
                            .setEcpm(mShowLoader.statisticsAdBean.adEcpm)
                        trackManager.tracker
                            .setEcpmReveal(mShowLoader.statisticsAdBean.adEcpmReveal)
                    }
                    trackManager.tracker.setShown(true)
                    trackManager.tracker.setErrorCode(0)
                    trackManager.tracker.setStatusCode(200)
                    trackManager.tracker.setErrorMessage("")
                    LogUtils.logd("M_track", "updateOnAdShow")
                    trackManager.trackMShow(worker)
                } else {
                    LogUtils.logd("M_track", "M_get/M_show 功能未启用，不上报trackMShow")
                }
            }
            14 -> {
                val task = payload as AdWorker.AdLoadFailTask
                val worker = task.worker
                // In fill-high-ECPM mode the ad unit request event is uploaded first. The
                // listener, if set, is then told of the failure with both position IDs in the
                // message.
                if (worker.isFillHighEcpmMode()) {
                    LogUtils.logi(worker.tag, "未加载广告源无大于缓存广告源ecpm")
                    worker.uploadAdUnitRequestEvent(task.adUnit)
                }
                val listener: SimpleAdListenerProxy? = worker.listener
                listener?.onAdFailed("产品位ID：" + worker.productPositionId +
                        "，物理位ID：" + worker.physicalPositionId +
                        "，广告配置解析获取loader为空")
            }
            15 -> {
                val manager = payload as BidRecordManager
                // The whole bidRecords collection is serialised and overwrites the previous
                // KEY_BID_RECORD value.
                val recordStr = JSON.toJSONString(manager.bidRecords)
                LogUtils.logv("xmscenesdk_AD_LOAD_BID_RECORD", "RECORD: currentStr=$recordStr")
                manager.mmkv.encode("KEY_BID_RECORD", recordStr)
            }
            16 -> {
                val activity = payload as BaseActivity
                activity.finish()
            }
            17 -> {
                val helper = payload as MiitHelper
                val updater = helper.appIdsUpdater
                // The updater gets error 500 only while it is still set. Clearing it afterwards
                // makes later runs of this task skip the report.
                if (updater != null) {
                    updater.OnError(500)
                    LogUtils.loge(null, "获取OAID超时")
                    helper.appIdsUpdater = null
                }
            }
            18 -> {
                val management = payload as DeviceActivateManagement
                // retryPending is cleared before deviceActivate(), so the retry state is reset
                // before activation runs.
                management.retryPending = false
                management.deviceActivate()
            }
            // Same timeout handling as code 17, applied to OaidHelper's updater.
            19 -> {
                val oaidHelper = payload as OaidHelper
                val updater = oaidHelper.appIdsUpdater
                if (updater != null) {
                    updater.OnError(500)
                    LogUtils.loge(null, "获取OAID超时")
                    oaidHelper.appIdsUpdater = null
                }
            }
            20 -> {
                val dialog = payload as GeneralWinningDialog
                // Codes 20 and 21 only reveal the close view of their dialog.
                ViewUtils.show(dialog.closeView)
            }
            21 -> {
                val dialog = payload as GeneralWinningDialog2
                ViewUtils.show(dialog.closeView)
            }
            22 -> {
                // Codes 22 to 24 persist the bean under a fixed MMKV key and overwrite any earlier
                // value.
                MMKVUtil.setInformation("key_mm_user_bean", payload as UserBean)
            }
            23 -> {
                MMKVUtil.setInformation("cache_key_subscribe_data", payload as SubscribeBean)
            }
            24 -> {
                MMKVUtil.setInformation("key_mm_cache_global_config", payload as ChatConfigBean)
            }
            25 -> {
                val activity = payload as ImageActivity
                val binding = activity.getMDataBinding()
                val bitmap = activity.bitmap
                // Without a bitmap the task shows an error toast, re-enables the image and returns
                // early; the image is also re-enabled after a save attempt.
                if (bitmap == null) {
                    ToastUtils.showShort("数据出错，不能保存！")
                    binding.image.enable()
                    return
                }
                // Saves as JPEG at quality 100. A null uri is reported as a failed save.
                val uri = ImageSaveUtil.saveAlbum(activity, bitmap, Bitmap.CompressFormat.JPEG, 100, false)
                ToastUtils.showShort(if (uri != null) "保存成功" else "保存失败")
                binding.image.enable()
            }
            26 -> {
                val activity = payload as AiPaintSameImageActivity
                val viewModel = activity.mViewModel
                // The LiveData is observed with the activity as lifecycle owner, so
                // DrawSameImageObserver gets results only while the activity is active.
                viewModel.drawSameImage(activity.imageUrl, activity.prompt).observe(activity, DrawSameImageObserver(activity))
            }
            27 -> {
                val fragment = payload as ChatFragment
                val binding = fragment.getMDataBinding()
                binding.inBubble.llBubble.visibility = View.GONE
            }
            28 -> {
                val chatContentBean = payload as ChatContentBean
                // A missing or null stored map is replaced by an empty LinkedHashMap, which keeps
                // entries in the order they were collected.
                val map = MMKVUtil.getInformation(
                    "key_collect_list",
                    LinkedHashMap<String, ChatContentBean>()) as LinkedHashMap<String, ChatContentBean>?
                    ?: LinkedHashMap()
                // The duplicate check uses the same key rule as md5 below. For example, a chatType
                // 3 entry is keyed by the MD5 of its image path, and types 1 or 2 by the MD5 of
                // the answer.
                if (map.containsKey((if (chatContentBean.getChatType() == 3) chatContentBean.getImagePath() else chatContentBean.getAnswer()).string2MD5())) {
                    ToastUtils.showShort("此条信息已经收藏")
                    return
                }
                // Image entries are keyed by their path, all others by their answer text
                val md5 = when (chatContentBean.getChatType()) {
                    1 -> chatContentBean.getAnswer().string2MD5()
                    3 -> chatContentBean.getImagePath().string2MD5()
                    else -> chatContentBean.getAnswer().string2MD5()
                }
                // Only answer, id, chatType, imagePath and headUrl are copied into the stored
                // entry. The whole map is then rewritten, and the success toast and track event
                // follow.
                val bean = ChatContentBean()
                bean.setAnswer(chatContentBean.getAnswer())
                bean.setId(chatContentBean.getId())
                bean.setChatType(chatContentBean.getChatType())
                bean.setImagePath(chatContentBean.getImagePath())
                bean.setHeadUrl(chatContentBean.getHeadUrl())
                map.put(md5, bean)
                MMKVUtil.setInformation("key_collect_list", map)
                ToastUtils.showShort("收藏成功")
                TrackUtil.onEvent(ContextHolder.getApplication(), "qianyan_collect", "collect_success")
                return
            }
            else -> {
                // Handles code 29 and any other code without a branch.
                val popup = payload as ChatFunctionOptionPopup
                popup.dismiss()
            }
        }
    }

    constructor(task: DispatchTask) : this(0, task)

    constructor(module: BaseLoadMoreModule) : this(1, module)

    constructor(timer: UsageTimer) : this(5, timer)

    constructor(callback: IQueryCallback) : this(7, callback)

    constructor(loader: BottomAdPoolLoader) : this(9, loader)

    constructor(positionCount: ShowCountCache.PositionShowCount) : this(10, positionCount)

    /**
     * SourceShowCount maps to code 12 and TypeShowCount to code 11, matching the keys each branch
     * writes.
     */
    constructor(sourceCount: ShowCountCache.SourceShowCount) : this(12, sourceCount)

    constructor(typeCount: ShowCountCache.TypeShowCount) : this(11, typeCount)

    constructor(bean: GlobalConfigBean) : this(8, bean)

    constructor(showTask: AdWorkerShowTask) : this(13, showTask)

    constructor(failTask: AdWorker.AdLoadFailTask) : this(14, failTask)

    constructor(manager: BidRecordManager) : this(15, manager)

    constructor(activity: BaseActivity) : this(16, activity)

    constructor(helper: MiitHelper) : this(17, helper)

    constructor(management: DeviceActivateManagement) : this(18, management)

    constructor(oaidHelper: OaidHelper) : this(19, oaidHelper)

    /**
     * GeneralWinningDialog2 maps to code 21 and GeneralWinningDialog to code 20.
     */
    constructor(dialog: GeneralWinningDialog2) : this(21, dialog)

    constructor(dialog: GeneralWinningDialog) : this(20, dialog)

    constructor(config: ChatConfigBean) : this(24, config)

    constructor(chatContentBean: ChatContentBean) : this(28, chatContentBean)

    constructor(subscribe: SubscribeBean) : this(23, subscribe)

    constructor(userBean: UserBean) : this(22, userBean)

    constructor(activity: ImageActivity) : this(25, activity)

    constructor(activity: AiPaintSameImageActivity) : this(26, activity)

    constructor(fragment: ChatFragment) : this(27, fragment)

    /**
     * A nullable runnable is accepted because code 3 tolerates null.
     */
    constructor(runnable: Runnable?) : this(3, runnable)

    /**
     * Code 4 prints this throwable's stack trace and then runs a Looper on the calling thread.
     */
    constructor(throwable: Throwable) : this(4, throwable)

    /**
     * Code 6 queries the task's cache pool and delivers the result to its callback.
     */
    constructor(task: CacheQueryTask) : this(6, task)
}
