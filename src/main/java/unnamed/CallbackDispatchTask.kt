/*
 * Packs one of 19 kinds of deferred work into a single Runnable. Each constructor overload fixes
 * taskType and stores its two parameters in target and argument. run switches on taskType, casts
 * both fields back and performs the matching action. The actions include queueing a network
 * request and forwarding results and errors to login, request, ad and generic listeners. Others
 * settle an early bidding win in an ad stratify group, report an ad show failure, initialize
 * FMAgent, clear chat loading states, restore cached chat lists and start an async PAG load. The
 * fields are vals set only by the constructors, so each taskType always arrives with the types its
 * branch casts to.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import android.util.Pair

import cn.tongdun.android.shell.FMAgent
import cn.tongdun.android.shell.TDOption

import com.android.volley.VolleyError
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.network.VolleyBaseRequest
import com.garsafen.network.callback.RequestResponseListener
import com.polestar.core.LoginCallback
import com.polestar.core.RequestCallback
import com.polestar.core.RequestCallbackWrapper
import com.polestar.core.RequestPresenter
import com.polestar.core.TongDunHelper
import com.polestar.core.adcore.ad.cacheNoty.IQueryCallback
import com.polestar.core.adcore.ad.data.PositionConfigBean
import com.polestar.core.adcore.ad.data.result.NativeAd
import com.polestar.core.adcore.ad.listener.SimpleAdListenerProxy
import com.polestar.core.adcore.ad.loader.AbstractAdLoaderStratifyGroup
import com.polestar.core.adcore.ad.loader.AdLoader
import com.polestar.core.adcore.ad.loader.AdStratifyGroup
import com.polestar.core.adcore.ad.loader.DefaultStratifyGroup
import com.polestar.core.adcore.ad.loader.cache.AdCacheEntry
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.adcore.core.IAdListener
import com.polestar.core.adcore.core.IAdListener2
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.adcore.core.bean.ErrorInfo
import com.polestar.core.adcore.core.bean.ValidCacheInfo
import com.polestar.core.base.common.account.UserInfoBean
import com.polestar.core.base.utils.log.LogUtils
import com.polestar.core.base.utils.thread.ThreadUtils
import com.polestar.core.support.functions.common.CallBackErrorListener
import com.polestar.core.support.functions.common.CallBackListener
import com.support.CallbackUtils
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.ui.ChatActivity
import com.wd.aicht.ui.chat.ChatFragment
import com.wd.aicht.view.ChatFunction

import java.util.ArrayList
import java.util.LinkedHashMap

import network.request.core.queue.dispatch.RequestDispatchQueue

import org.libpag.PAGFile

/**
 * Runs one deferred callback; [taskType] is fixed by the constructor used and selects the work done in [run].
 */
class CallbackDispatchTask : Runnable {

    /**
     * Values 0 to 18, one per constructor overload; 18 is handled by the else branch of run.
     */
    @JvmField
    val taskType: Int

    /**
     * First constructor argument; its runtime type is fixed by taskType.
     */
    @JvmField
    val target: Any

    /**
     * Second constructor argument; it can be null only for the error-info, generic-result and
     * count-callback overloads.
     */
    @JvmField
    val argument: Any?

    override fun run() {
        // Every branch returns after its work, so exactly one action runs per call.
        when (taskType) {
            0 -> {
                val queue: RequestDispatchQueue = this.target as RequestDispatchQueue
                val request: VolleyBaseRequest<*> = this.argument as VolleyBaseRequest<*>
                try {
                    queue.requestQueue.put(request)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag cleared by the exception so code further up the
                    // stack still sees it; the request is not queued.
                    Thread.currentThread().interrupt()
                }
                return
            }
            1 -> {
                val listener: RequestResponseListener = this.target as RequestResponseListener
                val showShortStr: String = this.argument as String
                RequestResponseListener.showToast(listener, showShortStr)
                return
            }
            // ValidCacheInfo is built from the cache entry's position type, eCPM and validTime,
            // and the first cast smart-casts argument for the two reads after it.
            2 -> {
                (this.target as IQueryCallback).onQueryResult(
                    ValidCacheInfo(
                        (this.argument as AdCacheEntry).adData.getPositionType(),
                        this.argument.adData.getEcpm(),
                        this.argument.validTime()
                    )
                )
                return
            }
            3 -> {
                val nativeAd: NativeAd = this.target as NativeAd
                val errorInfo: ErrorInfo? = this.argument as ErrorInfo?
                val adListener: IAdListener? = nativeAd.mAdListener
                // With no listener the failure is dropped; an IAdListener2 receives the possibly
                // null error info, a plain IAdListener the no-argument overload.
                if (adListener != null) {
                    if (adListener is IAdListener2) {
                        adListener.onAdShowFailed(errorInfo)
                    } else {
                        adListener.onAdShowFailed()
                    }
                }
                return
            }
            4 -> {
                val adStratifyGroup: AdStratifyGroup = this.target as AdStratifyGroup
                val ecpmResult: DefaultStratifyGroup.EcpmResult = this.argument as DefaultStratifyGroup.EcpmResult
                val ecpm: Double = ecpmResult.ecpm
                // lowestEcpm is stored before any check, so it is updated even when the group has
                // already called back or timed out.
                adStratifyGroup.lowestEcpm = ecpm
                // Checks run in order: already called back, bidding timed out, bidding not yet
                // filled; only when all three pass is the bidding loader compared.
                if (adStratifyGroup.callbackDone) {
                    LogUtils.logd(
                        adStratifyGroup.AD_LOG_TAG,
                        adStratifyGroup.AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + ecpm + "]，之前已回调出去了，不需要再关心竟价"
                    )
                } else if (adStratifyGroup.biddingTimeout) {
                    LogUtils.logd(
                        adStratifyGroup.AD_LOG_TAG,
                        adStratifyGroup.AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + ecpm + "]，但Bidding组已超时，继续等待瀑布流出结果"
                    )
                } else if (!adStratifyGroup.isBiddingFilled()) {
                    LogUtils.logd(
                        adStratifyGroup.AD_LOG_TAG,
                        adStratifyGroup.AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + ecpm + "]，但Bidding组还没填充完，继续等待Bidding组出结果"
                    )
                } else {
                    val worker: AdLoader? = adStratifyGroup.getBiddingLoader()
                    if (worker != null) {
                        var bid: Double = worker.getEcpmByProperty()
                        // The bidding loader wins early only if its eCPM is at least the lowest
                        // just reported and that lowest is non-negative. A lowest of 12.5 with a
                        // bid of 15.0 wins, while a bid of 10.0 keeps waiting. A lowest of -1.0
                        // never wins.
                        if (bid >= ecpm && ecpm >= 0.0) {
                            LogUtils.logd(
                                adStratifyGroup.AD_LOG_TAG,
                                adStratifyGroup.AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + ecpm + "]，Bidding组已填充的最高Ecpm[" + bid + "]，Bidding组提前竟胜"
                            )
                            // The winner is put first among the group's loaders before bidding is
                            // finished.
                            adStratifyGroup.insertFirstAdLoader(worker)
                            adStratifyGroup.finishBidding()
                        } else {
                            LogUtils.logd(
                                adStratifyGroup.AD_LOG_TAG,
                                adStratifyGroup.AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + ecpm + "]，Bidding组已填充的最高Ecpm[" + bid + "]，Bidding组[无法]提前竟胜，继续等待瀑布流"
                            )
                        }
                    } else {
                        // No filled bidding loader, so nothing changes beyond lowestEcpm.
                        LogUtils.logd(
                            adStratifyGroup.AD_LOG_TAG,
                            adStratifyGroup.AD_STRATIFY_TAG + "瀑布流上一层加载完，最低Ecpm[" + ecpm + "]，Bidding组[无]已填充的广告，Bidding组[无法]提前竟胜，继续等待瀑布流"
                        )
                    }
                }
                return
            }
            5 -> {
                val group: AbstractAdLoaderStratifyGroup =
                    this.target as DefaultStratifyGroup
                val adLoader: AdLoader = this.argument as AdLoader
                val adId: String? = adLoader.getPositionId()
                // isWriteLog is passed through to the log call, and the group's listener then
                // hears onAdLoaded if one is set.
                LogUtils.logi(
                    group.AD_LOG_TAG,
                    group.AD_STRATIFY_TAG + "回调有填充[" + adId + "]，触发监听",
                    group.isWriteLog
                )
                val listener: IAdListener? = group.listener
                if (listener != null) {
                    listener.onAdLoaded()
                }
                return
            }
            6 -> {
                val adWorker: AdWorker = this.target as AdWorker
                val errorInfo: ErrorInfo = this.argument as ErrorInfo
                val attachAdPositionManager: AttachAdPositionManager = adWorker.mTrackManager
                val showsuccessloader: AdLoader? = adWorker.getSucceedLoader()
                // Nothing is updated unless the track has info and the SDK params enable M-track;
                // otherwise only a log line is written.
                if (attachAdPositionManager.track.getTrackInfo() != null && SceneAdSdk.getParams().isEnableMTrack()) {
                    // eCPM values come from the succeeded loader when one exists; otherwise the
                    // track keeps whatever it held.
                    if (showsuccessloader != null) {
                        attachAdPositionManager.track.setEcpm(showsuccessloader.getStatisticsAdBean().getAdEcpm())
                        attachAdPositionManager.track.setEcpmReveal(showsuccessloader.getStatisticsAdBean().getAdEcpmReveal())
                    }
                    // Show success, code and message are all set on the track before
                    // updateOnAdShowFail is called with the worker.
                    attachAdPositionManager.track.setShowSuccess(false)
                    attachAdPositionManager.track.setCode(errorInfo.getCode())
                    attachAdPositionManager.track.setMessage(errorInfo.getMessage())
                    LogUtils.logd("M_track", "updateOnAdShowFail")
                    attachAdPositionManager.updateOnAdShowFail(adWorker)
                } else {
                    LogUtils.logd("M_track", "M_get/M_show 功能未启用，不上报trackMShow fail")
                }
                return
            }
            7 -> {
                val task: AdWorker.AdLoadFailTask = this.target as AdWorker.AdLoadFailTask
                val pos: PositionConfigBean = this.argument as PositionConfigBean
                // worker and task.worker refer to the same object.
                val worker: AdWorker = task.worker
                // The position name is appended to the worker's debug message and also starts the
                // failure text sent to the listener proxy.
                worker.appendDebugMessage(pos.getAdPosName())
                val listenerProxy: SimpleAdListenerProxy? = task.worker.listenerProxy
                if (listenerProxy != null) {
                    listenerProxy.onAdFailed(pos.getAdPosName() + " 广告位策略为空")
                }
                return
            }
            8 -> {
                val task: AdWorker.AdLoadFailTask = this.target as AdWorker.AdLoadFailTask
                val errorMsg: String = this.argument as String
                // Same as type 7, but the raw error text is both logged to the debug message and
                // sent to the proxy.
                task.worker.appendDebugMessage(errorMsg)
                val listenerProxy: SimpleAdListenerProxy? = task.worker.listenerProxy
                if (listenerProxy != null) {
                    listenerProxy.onAdFailed(errorMsg)
                }
                return
            }
            9 -> {
                (this.target as LoginCallback).onUserInfoLoaded(this.argument as UserInfoBean)
                return
            }
            10 -> {
                (this.target as LoginCallback).onFail((this.argument as VolleyError).message)
                return
            }
            11 -> {
                val presenter: RequestPresenter = this.target as RequestPresenter
                val callback: RequestCallback = this.argument as RequestCallback
                // The callback executes with a wrapper pairing it with its presenter.
                callback.execute(
                    RequestCallbackWrapper(
                        presenter,
                        callback
                    )
                )
                return
            }
            12 -> {
                val context: Context = this.target as Context
                val option: TDOption = this.argument as TDOption
                val tag: String = "xmscenesdk_USER_TongDun"
                // An init failure is logged and swallowed, and onEvent still runs afterwards.
                try {
                    FMAgent.init(context, option)
                } catch (e: Exception) {
                    LogUtils.logi(tag, "blackBox-初始化异常...")
                    e.printStackTrace()
                }
                val result: String? = FMAgent.onEvent(context)
                // Elapsed time since TongDunHelper.startTime, so that must be set before this task
                // runs; a startTime of 1000 and a clock of 1350 give 350 ms.
                val spendTime: Long = SystemClock.elapsedRealtime() - TongDunHelper.startTime
                LogUtils.logi(tag, "blackBox-onEvent获取耗时" + spendTime + "ms, blackBox=" + result)
                // The result is stored on TongDunHelper before the UI-thread task is posted with
                // the same result and start time.
                TongDunHelper.blackBoxResult = Pair(result, 1)
                ThreadUtils.runInUIThread(
                    BlackBoxEventTask(
                        result,
                        TongDunHelper.startTime,
                        1
                    )
                )
                return
            }
            13 -> {
                val callBackListener: CallBackListener = this.target as CallBackListener
                val extra: Any? = this.argument
                // CallbackUtils does the dispatch for both listener types 13 and 14; these
                // branches only unwrap and forward.
                CallbackUtils.dispatchSuccess(callBackListener, extra)
                return
            }
            14 -> {
                val listener: CallBackErrorListener = this.target as CallBackErrorListener
                val error: VolleyError = this.argument as VolleyError
                CallbackUtils.dispatchError(listener, error)
                return
            }
            15 -> {
                val mContentBean: ChatContentBean = this.target as ChatContentBean
                val aiGenerationChatActivity: ChatActivity = this.argument as ChatActivity
                // Clears the answer's loading flag, then refreshes through the activity's adapter;
                // type 16 does the same through a ChatFragment.
                mContentBean.setLoading(false)
                aiGenerationChatActivity.adapter.notifyDataSetChangedLast()
                return
            }
            16 -> {
                val answerBean: ChatContentBean = this.target as ChatContentBean
                val chatFragment: ChatFragment = this.argument as ChatFragment
                answerBean.setLoading(false)
                val chatFunction: ChatFunction = chatFragment.chatFunction
                // Only the last row, at index size - 1, is refreshed.
                chatFunction.notifyItemChanged(chatFunction.mDataList.size - 1)
                return
            }
            17 -> {
                val chatFunction: ChatFunction = this.target as ChatFunction
                @Suppress("UNCHECKED_CAST")
                val countCallback: ((Int) -> Unit)? = this.argument as ((Int) -> Unit)?
                if (chatFunction.mIsNovelCollect == 1003) {
                    @Suppress("UNCHECKED_CAST")
                    val loadDataFromCache: LinkedHashMap<String, ChatContentBean>? =
                        MMKVUtil.getInformation("key_collect_list", null) as LinkedHashMap<String, ChatContentBean>?
                    val map: Map<String, ChatContentBean> = loadDataFromCache ?: LinkedHashMap()
                    val contentList: ArrayList<ChatContentBean> = ArrayList()
                    // Map order is kept, and every play status is reset to 0 before display.
                    for (entry in map.entries) {
                        val contentBean: ChatContentBean = entry.value
                        contentBean.setPlayStatus(0)
                        contentList.add(contentBean)
                    }
                    // Only this branch calls the countCallback argument, and only when it is
                    // non-null.
                    if (countCallback != null) {
                        countCallback.invoke(contentList.size)
                    }
                    chatFunction.showDataList(contentList)
                } else {
                    val cacheKey: String
                    // The key depends on the plugin: an mPluginID of 7 gives
                    // "key_cache_assist_chat7", while -1 uses the home chat key.
                    if (chatFunction.mPluginID != -1) {
                        cacheKey = "key_cache_assist_chat" + chatFunction.mPluginID
                    } else {
                        cacheKey = "key_cache_home_chat"
                    }
                    @Suppress("UNCHECKED_CAST")
                    val cachedList: ArrayList<ChatContentBean>? =
                        MMKVUtil.getInformation(cacheKey, null) as ArrayList<ChatContentBean>?
                    if (cachedList == null || cachedList.isEmpty()) {
                        // An empty or missing cache posts ChatFunctionTask type 1 after 150 ms and
                        // reports 0 through chatFunction.mDataCountCallback; a non-empty list is
                        // shown and its size reported through the same callback.
                        chatFunction.mRecyclerView.postDelayed(ChatFunctionTask(chatFunction, 1), 150L)
                        chatFunction.mDataCountCallback.invoke(0)
                    } else {
                        chatFunction.showDataList(cachedList)
                        chatFunction.mDataCountCallback.invoke(cachedList.size)
                    }
                }
                return
            }
            else -> {
                // Only taskType 18 is ever set beyond 17, so this branch receives a path and a
                // load listener.
                val loadString: String = this.target as String
                val loadListener: PAGFile.LoadListener = this.argument as PAGFile.LoadListener
                // Type 18 passes the path and listener straight to PAGFile.LoadAsync.
                PAGFile.LoadAsync(loadString, loadListener)
                return
            }
        }
    }

    constructor(queue: RequestDispatchQueue, request: VolleyBaseRequest<*>) : super() {
        this.taskType = 0
        this.target = queue
        this.argument = request
    }

    constructor(context: Context, option: TDOption) : super() {
        this.taskType = 12
        this.target = context
        this.argument = option
    }

    constructor(listener: RequestResponseListener, message: String) : super() {
        this.taskType = 1
        this.target = listener
        this.argument = message
    }

    constructor(callback: IQueryCallback, cacheEntry: AdCacheEntry) : super() {
        this.taskType = 2
        this.target = callback
        this.argument = cacheEntry
    }

    constructor(nativeAd: NativeAd, errorInfo: ErrorInfo?) : super() {
        this.taskType = 3
        this.target = nativeAd
        this.argument = errorInfo
    }

    constructor(group: AdStratifyGroup, ecpmResult: DefaultStratifyGroup.EcpmResult) : super() {
        this.taskType = 4
        this.target = group
        this.argument = ecpmResult
    }

    constructor(group: DefaultStratifyGroup, adLoader: AdLoader) : super() {
        this.taskType = 5
        this.target = group
        this.argument = adLoader
    }

    /**
     * This overload differs from the next only by taking a PositionConfigBean instead of a String,
     * which selects type 7 over 8.
     */
    constructor(task: AdWorker.AdLoadFailTask, positionConfig: PositionConfigBean) : super() {
        this.taskType = 7
        this.target = task
        this.argument = positionConfig
    }

    constructor(task: AdWorker.AdLoadFailTask, errorMsg: String) : super() {
        this.taskType = 8
        this.target = task
        this.argument = errorMsg
    }

    constructor(adWorker: AdWorker, errorInfo: ErrorInfo) : super() {
        this.taskType = 6
        this.target = adWorker
        this.argument = errorInfo
    }

    constructor(presenter: RequestPresenter, callback: RequestCallback) : super() {
        this.taskType = 11
        this.target = presenter
        this.argument = callback
    }

    /**
     * The two LoginCallback overloads differ only by VolleyError versus UserInfoBean, selecting
     * type 10 or 9.
     */
    constructor(callback: LoginCallback, error: VolleyError) : super() {
        this.taskType = 10
        this.target = callback
        this.argument = error
    }

    constructor(callback: LoginCallback, userInfo: UserInfoBean) : super() {
        this.taskType = 9
        this.target = callback
        this.argument = userInfo
    }

    constructor(listener: CallBackErrorListener, error: VolleyError) : super() {
        this.taskType = 14
        this.target = listener
        this.argument = error
    }

    /**
     * The result is Any?, so any value, including null, is passed on to
     * CallbackUtils.dispatchSuccess.
     */
    constructor(listener: CallBackListener, result: Any?) : super() {
        this.taskType = 13
        this.target = listener
        this.argument = result
    }

    constructor(answerBean: ChatContentBean, activity: ChatActivity) : super() {
        this.taskType = 15
        this.target = answerBean
        this.argument = activity
    }

    /**
     * Differs from the previous overload only by taking a ChatFragment, which selects type 16.
     */
    constructor(answerBean: ChatContentBean, fragment: ChatFragment) : super() {
        this.taskType = 16
        this.target = answerBean
        this.argument = fragment
    }

    /**
     * countCallback may be null, and the non-collect path of type 17 never uses it.
     */
    constructor(chatFunction: ChatFunction, countCallback: ((Int) -> Unit)?) : super() {
        this.taskType = 17
        this.target = chatFunction
        this.argument = countCallback
    }

    constructor(path: String, loadListener: PAGFile.LoadListener) : super() {
        this.taskType = 18
        this.target = path
        this.argument = loadListener
    }
}
