/*
 * Adapts one wrapped target object to many callback interfaces. Each constructor stores the target
 * with a type code, and each override casts the target back to the type it expects. An instance
 * must be handed only to the callback that matches its constructor, or that override's cast throws
 * ClassCastException. Where two targets share an interface, the override branches on type: showAd
 * for the two winning dialogs, onResult for the two phone screens, onRemove for a listener or a
 * loader, and onItemClick for the two history screens, template preview and role dialog.
 */
package unnamed

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.util.Predicate

import cn.shuzilm.core.Listener
import cn.shuzilm.core.Main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.iflytek.cloud.InitListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.network.VolleyHttp
import com.garsafen.speech.VoiceToText
import com.mo.cac.R
import com.polestar.core.CdidFetchState
import com.polestar.core.adcore.ad.loader.LifeCycleLoader
import com.polestar.core.adcore.ad.view.ObservableRemoveView
import com.polestar.core.adcore.ad.view.ViewDragHelper
import com.polestar.core.adcore.base.views.DayRewardFloatView
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.adcore.core.listeners.IShumengInitListener
import com.polestar.core.base.services.ISmsVerifyService
import com.polestar.core.base.services.IUserService
import com.polestar.core.base.services.ModuleService
import com.polestar.core.base.utils.device.Machine
import com.polestar.core.base.utils.log.LogUtils
import com.polestar.core.base.utils.toast.ToastUtils
import com.polestar.core.support.functions.WinningDialog.GeneralWinningDialog
import com.polestar.core.support.functions.WinningDialog.GeneralWinningDialog2
import com.support.cache.FileSupplier
import com.wd.aicht.BindPhoneActivity
import com.wd.aicht.PhoneLoginActivity
import com.wd.aicht.bean.RoleEditBean
import com.wd.aicht.ui.HistoryActivity
import com.wd.aicht.ui.HistoryDrawActivity
import com.wd.aicht.ui.HistoryInfoActivity
import com.wd.aicht.ui.album.AiAlbumTemplatePreviewActivity

import java.io.File

import okhttp3.Call
import okhttp3.EventListener

import org.peldetra.RoleEditDialog
import org.json.JSONObject

import sdk.base.sdk.ad.dialog.winning.AdShowCallback

class ListenerDispatcher : Predicate<Any>, AdShowCallback, InitListener,
    ObservableRemoveView.OnRemoveListener, ViewDragHelper.ClickListener, Listener, FileSupplier,
    ISmsVerifyService.Callback, OnItemClickListener, EventListener.Factory {

    /**
     * Records which constructor built this instance, from 0 to 15. Branching methods test it, and
     * their else branch takes every value not named.
     */
    @JvmField
    val type: Int

    /**
     * Holds the wrapped object with its static type lost, so every override casts it back.
     */
    @JvmField
    val target: Any?

    constructor(target: java.util.function.Predicate<ClipData.Item>) {
        type = 0
        this.target = target
    }

    constructor(target: File) {
        type = 1
        this.target = target
    }

    constructor(target: VoiceToText) {
        type = 2
        this.target = target
    }

    /**
     * The listener may be null, and onRemove copes with that.
     */
    constructor(target: ObservableRemoveView.OnRemoveListener?) {
        type = 3
        this.target = target
    }

    constructor(target: LifeCycleLoader) {
        type = 4
        this.target = target
    }

    constructor(target: DayRewardFloatView) {
        type = 5
        this.target = target
    }

    constructor(target: CdidFetchState) {
        type = 6
        this.target = target
    }

    constructor(target: GeneralWinningDialog) {
        type = 7
        this.target = target
    }

    constructor(target: GeneralWinningDialog2) {
        type = 8
        this.target = target
    }

    constructor(target: BindPhoneActivity) {
        type = 9
        this.target = target
    }

    constructor(target: PhoneLoginActivity) {
        type = 10
        this.target = target
    }

    constructor(target: HistoryActivity) {
        type = 11
        this.target = target
    }

    constructor(target: HistoryDrawActivity) {
        type = 12
        this.target = target
    }

    constructor(target: AiAlbumTemplatePreviewActivity) {
        type = 13
        this.target = target
    }

    constructor(target: EventListener) {
        type = 14
        this.target = target
    }

    constructor(target: RoleEditDialog) {
        type = 15
        this.target = target
    }

    /**
     * Type 7 is handled as GeneralWinningDialog, and every other type as GeneralWinningDialog2.
     * Showing is skipped while the dialog has no ad worker.
     */
    override fun showAd() {
        when (type) {
            7 -> {
                val dialog = target as GeneralWinningDialog
                val adWorker = dialog.adWorker
                if (adWorker != null) {
                    adWorker.show(dialog)
                }
            }
            else -> {
                val dialog = target as GeneralWinningDialog2
                val adWorker = dialog.adWorker
                if (adWorker != null) {
                    adWorker.show(dialog)
                }
            }
        }
    }

    /**
     * Checks a fetched cdid and retries the lookup once if it is unusable. On success, a changed
     * value is stored in the SDK and sent to the user service, or held in pendingCdid when no user
     * info is loaded yet.
     */
    override fun handler(cdid: String?) {

        val state = target as CdidFetchState
        // an ID made only of zeros counts as a failed lookup
        var validCdid = false
        if (!TextUtils.isEmpty(cdid)) {
            // The value is trimmed before the check. For example, "000" and " 00 " stay invalid,
            // "0a0" becomes valid at the 'a', and all-blank input has no characters to pass.
            val cs = cdid!!.trim().toCharArray()
            for (c in cs) {
                if (c != '0') {
                    validCdid = true
                    break
                }
            }
        }
        LogHelper.logConcat("获取数盟ID：", cdid, "xmscenesdk_USER")
        if (!validCdid) {
            LogUtils.loge("xmscenesdk_USER", "获取数盟ID失败，请检查1、网络是否可用；2、打包是否压缩so；3、是否在数盟平台配置该应用")
            // The failure is always logged, but the toast appears only in debug builds when the
            // network is up.
            if (SceneAdSdk.isDebug() && Machine.isNetworkOK(state.context)) {
                ToastUtils.showSingleToast(
                    state.context,
                    "获取数盟ID失败，请检查1、网络是否可用；2、打包是否压缩so；3、是否在数盟平台配置该应用",
                    true
                )
            }
            // retry the lookup once
            if (++state.attempts <= 1) {
                // The counter lives on the shared state, so each failure raises it. Starting from
                // 0, the first failure makes it 1 and retries with a new dispatcher on the same
                // state, while the second makes it 2 and does not retry.
                Main.getQueryID(
                    state.context, SceneAdSdk.getActivityChannel(),
                    null, 1, ListenerDispatcher(state)
                )
                // Returning here keeps the init listener below from hearing an attempt that is
                // being retried.
                return
            }
        } else {
            LogUtils.logi("xmscenesdk_USER", "获取数盟ID成功")
            // Only a value that differs from the SDK's current cdid is stored and sent on.
            if (cdid != SceneAdSdk.getMdidInfo().getCdid()) {
                SceneAdSdk.cdId(cdid)
                if (ModuleService.getService(IUserService::class.java)
                        .wxUserInfo == null
                ) {
                    // With no user info loaded, the value waits in pendingCdid instead of being
                    // sent now.
                    state.pendingCdid = cdid
                    LogUtils.logw("xmscenesdk_USER", "数盟ID 等待user")
                } else {
                    ModuleService.getService(IUserService::class.java).updateUserCdid(
                        cdid, CdidUpdateCallback(state, cdid), CdidUpdateErrorListener.INSTANCE
                    )
                }
            } else {
                LogUtils.logw("xmscenesdk_USER", "数盟ID 没有发生变化，不更新用户字段")
            }
        }
        // Reached on success and after the final failure. It reports the validity flag together
        // with the SDK's current cdid, not the fetched string.
        val shumengInitListener: IShumengInitListener? = SceneAdSdk.getParams().getShumengInitListener()
        if (shumengInitListener != null) {
            shumengInitListener.onShumengResult(validCdid, SceneAdSdk.getMdidInfo().getCdid())
        }
    }

    /**
     * Ignores type. A non-zero init code is shown to the user in a toast, and zero is only logged.
     */
    override fun onInit(code: Int) {
        logD("SpeechRecognizer init() code = $code")
        if (code != 0) {
            com.garsafen.base.utils.ToastUtils.showShort("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        } else {
            logD("onInit 初始化成功")
        }
    }

    /**
     * Ignores type and the view, and assumes the DayRewardFloatView constructor.
     */
    override fun onclick(view: View?) {
        (target as DayRewardFloatView).onClickRunnable.run()
    }

    /**
     * Type 3 forwards to the wrapped listener. A null listener does nothing, and any exception it
     * throws is swallowed. Every other type is treated as a LifeCycleLoader and detaches its
     * observer.
     */
    override fun onRemove() {
        when (type) {
            3 -> {
                try {
                    val listener = target as ObservableRemoveView.OnRemoveListener?
                    listener?.onRemove()
                } catch (e: Exception) {
                }
            }
            else -> {
                (target as LifeCycleLoader).removeObserver()
            }
        }
    }

    /**
     * Type 9 drives BindPhoneActivity and every other type drives PhoneLoginActivity, in the same
     * way. On failure the countdown stops and the get-code button gets its label back and becomes
     * clickable again.
     */
    override fun onResult(success: Boolean, code: String?, msg: String?, dataJson: JSONObject?) {
        when (type) {
            9 -> {
                val activity = target as BindPhoneActivity
                logD(" success: $success  code $code msg: $msg  dataJson: $dataJson")
                if (success) {
                    com.garsafen.base.utils.ToastUtils.showShort("验证码已发送到您的手机，请注意查收")
                } else {
                    // If msg is null on failure this throws, before the timer and button are
                    // reset.
                    com.garsafen.base.utils.ToastUtils.showShort(msg!!)
                    if (activity.timer != null) activity.timer?.cancel()
                    activity.mDataBinding.tvGetVerifyCode.text = "获取验证码"
                    activity.mDataBinding.tvGetVerifyCode.isClickable = true
                }
            }
            else -> {
                val activity = target as PhoneLoginActivity
                logD(" success: $success  code $code msg: $msg  dataJson: $dataJson")
                if (success) {
                    com.garsafen.base.utils.ToastUtils.showShort("验证码已发送到您的手机，请注意查收")
                } else {
                    com.garsafen.base.utils.ToastUtils.showShort(msg!!)
                    if (activity.countDownTimer != null) activity.countDownTimer?.cancel()
                    activity.mDataBinding.tvGetVerifyCode.text = "获取验证码"
                    activity.mDataBinding.tvGetVerifyCode.isClickable = true
                }
            }
        }
    }

    /**
     * `position`, the adapter position, indexes the activity's lists directly, so those lists must
     * stay in step with the adapter.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            11 -> {
                val activity = target as HistoryActivity
                // A null historyList gives a null bean. In edit mode only the toggle is then
                // skipped, and the row still refreshes while select-all is recomputed.
                val bean = activity.historyList?.get(position)
                if (activity.isEditMode) {
                    if (bean != null) {
                        bean.isSelected = !bean.isSelected!!
                    }
                    activity.historyAdapter.notifyItemChanged(position)
                    // selectedAllBoo may return null, and comparing with true turns that into
                    // false.
                    activity.isSelectAll = activity.historyAdapter.selectedAllBoo() == true
                    activity.mDataBinding.selectedAll = activity.isSelectAll
                } else {
                    val intent = Intent()
                    val bundle = Bundle()
                    // Outside edit mode the bean is put in the bundle even when null, and
                    // HistoryInfoActivity opens with it.
                    bundle.putSerializable("historyBean", bean)
                    intent.putExtras(bundle)
                    intent.setClass(activity, HistoryInfoActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            12 -> {
                val activity = target as HistoryDrawActivity
                val bean = activity.historyList?.get(position)
                if (activity.isEditMode) {
                    if (bean != null) {
                        bean.isSelected = !bean.isSelected!!
                    }
                    // Unlike type 11, a null bean throws here. Selecting marks all of the bean's
                    // contents and deselecting clears them, and outside edit mode a tap does
                    // nothing.
                    if (bean!!.isSelected == true) {
                        bean.selectedAll()
                    } else {
                        bean.selectedCancelAll()
                    }
                    // postValue may be called from any thread and delivers the new selection state
                    // on the main thread.
                    activity.selectionLiveData.postValue(activity.selectionState)
                    activity.historyAdapter?.notifyItemChanged(position)
                }
            }
            13 -> {
                val activity = target as AiAlbumTemplatePreviewActivity
                val imageView = activity.imageAdapter.getViewByPosition(position, R.id.iv_image) as ImageView
                val currentUrl = activity.imageUrls.get(position)
                if (!isNullOrEmpty(currentUrl)) {
                    try {
                        // Opens a viewer that grows from the tapped thumbnail, with saving
                        // disabled. Any exception while building or showing it is dropped.
                        XPopup.Builder(activity)
                            .asImageViewer(imageView, currentUrl, SmartGlideImageLoader())
                            .isShowSaveButton(false)
                            .show()
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // Every type not matched above lands here and is treated as RoleEditDialog. The
                // tapped row's bean goes to onItemSelected before the dialog closes.
                val dialog = target as RoleEditDialog
                val bean = adapter.getItem(position) as RoleEditBean
                dialog.onItemSelected.invoke(bean)
                dialog.disMissDialog()
            }
        }
    }

    /**
     * Type 1: the cache file is computed from the wrapped File on every call.
     */
    override fun get(): File {
        return VolleyHttp.resolveCacheFile(target as File)
    }

    override fun create(call: Call): EventListener {
        // Every call gets the wrapped EventListener itself.
        return target as EventListener
    }

    /**
     * Narrows the Predicate<Any> to the wrapped predicate over ClipData.Item, so t must be a
     * ClipData.Item or the cast throws.
     */
    override fun test(t: Any): Boolean {
        return (target as java.util.function.Predicate<ClipData.Item>).test(t as ClipData.Item)
    }
}
