/*
 * Routes every click through one listener whose behavior is chosen by an integer kind that each
 * public constructor fixes from its parameter types, so one class serves many screens, adapters
 * and dialogs. The private primary constructor stores the kind, a target and a payload; onClick
 * casts the two values back to the types that constructor accepted and runs the matching branch.
 * The branches cover adapter item clicks resolved by position, click throttling, closing an ad
 * view, list single-selection, form validation before a paint request, clipboard copies, chat
 * example questions, banner clicks and dialog actions. Nothing is shared between instances, and
 * state lives only in the captured objects.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.clearAllCache
import com.garsafen.base.utils.getPackageName
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.network.VolleyHttp
import com.mo.cac.R
import com.mo.cac.databinding.DialogClearChatLayoutBinding
import com.mo.cac.databinding.DialogVersionUpdateBinding
import com.mo.cac.databinding.ItemCreateRoleEditLayout3Binding
import com.mo.cac.databinding.ItemCreateRoleMaleOrFemaleBinding
import com.polestar.core.adcore.ad.data.result.NativeAd
import com.polestar.core.adcore.ad.view.style.BaseFeedRender
import com.polestar.core.adcore.utils.common.ViewUtils
import com.polestar.core.debugtools.DebugToolSecondPageActivity
import com.polestar.core.debugtools.adapter.DebugToolPageAdapter
import com.polestar.core.debugtools.model.DebugModel
import com.wd.aicht.adapter.CreationPaintingSizeAdapter
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.bean.ChatExamplesBean
import com.wd.aicht.bean.CreationsBean
import com.wd.aicht.bean.HistoryBean
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.bean.SizesBean
import com.wd.aicht.ui.ChatActivity
import com.wd.aicht.ui.ChatSubscribeActivity
import com.wd.aicht.ui.CreationPaintingActivity
import com.wd.aicht.ui.CreatorDetailResultActivity
import com.wd.aicht.ui.HistoryInfoActivity
import com.wd.aicht.ui.ResultObserver
import com.wd.aicht.ui.aipaint.AiPaintFourInOneActivity
import com.wd.aicht.ui.chat.ChatFragment
import com.wd.aicht.ui.customrole.CreateRoleNewActivity
import com.wd.aicht.ui.integral.AiPaintIntegralCenterActivity
import com.wd.aicht.utils.CustomToastUtils
import com.youth.banner.adapter.BannerAdapter
import org.peldetra.ClearChatDialog
import org.peldetra.DialogLoading
import org.peldetra.DispensableOptionDialog
import org.peldetra.DownLoadApkCallback
import org.peldetra.VerUpdateDialog
import org.etd.copyContentToClipBoard
import org.etd.recycleViewLinearLayoutManagerScrollToEnd

/**
 * Click listener that runs the handler selected by [kind] with its two captured values.
 */
class ClickDispatcher private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    /**
     * Kinds run from 0 to 19 and are set only by these constructors, so onClick's else branch is
     * reached only for kind 19; the two CreateRoleNewActivity overloads differ only by payload
     * binding type.
     */
    constructor(target: BaseViewHolder, payload: BaseBinderAdapter) : this(0, target, payload)
    constructor(target: BaseViewHolder, payload: BaseProviderMultiAdapter<*>) : this(1, target, payload)
    constructor(target: LongArray, payload: View.OnClickListener) : this(2, target, payload)
    constructor(target: BaseFeedRender, payload: NativeAd) : this(3, target, payload)
    constructor(target: DebugModel, payload: DebugToolPageAdapter.a) : this(4, target, payload)
    constructor(target: SizesBean, payload: CreationPaintingSizeAdapter) : this(5, target, payload)
    constructor(target: ChatActivity, payload: kotlin.jvm.internal.Ref.ObjectRef<*>) : this(6, target, payload)
    constructor(target: ChatSubscribeActivity, payload: String) : this(7, target, payload)
    constructor(target: CreationPaintingActivity, payload: CreationsBean) : this(8, target, payload)
    constructor(target: CreatorDetailResultActivity, payload: kotlin.jvm.internal.Ref.ObjectRef<*>) : this(9, target, payload)
    constructor(target: HistoryInfoActivity, payload: HistoryBean) : this(10, target, payload)
    constructor(target: AiPaintFourInOneActivity, payload: kotlin.jvm.internal.Ref.IntRef) : this(11, target, payload)
    constructor(target: ChatFragment, payload: ChatExamplesBean.ItemBean) : this(12, target, payload)
    constructor(target: CreateRoleNewActivity, payload: ItemCreateRoleEditLayout3Binding) : this(13, target, payload)
    constructor(target: CreateRoleNewActivity, payload: ItemCreateRoleMaleOrFemaleBinding) : this(14, target, payload)
    constructor(target: AiPaintIntegralCenterActivity, payload: String) : this(15, target, payload)
    constructor(target: BannerAdapter<*, *>, payload: RecyclerView.ViewHolder) : this(16, target, payload)
    constructor(target: DialogClearChatLayoutBinding, payload: ClearChatDialog) : this(17, target, payload)
    constructor(target: DispensableOptionDialog, payload: kotlin.jvm.internal.Ref.IntRef) : this(18, target, payload)
    constructor(target: DialogVersionUpdateBinding, payload: VerUpdateDialog) : this(19, target, payload)

    /**
     * Each branch casts target and payload to the exact types its constructor took, so a kind
     * always matches its objects and the casts cannot fail for instances built here.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as BaseViewHolder
                val adapter = payload as BaseBinderAdapter
                // bindingAdapterPosition is NO_POSITION while the holder is detached or the item
                // is being removed, and such clicks are ignored.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Header rows are subtracted to get the data index, e.g. adapter position 3
                    // with one header gives data index 2; a header click gives a negative index.
                    val position = adapterPosition - adapter.headerLayoutCount
                    val itemBinder = adapter.getItemBinder(holder.itemViewType)
                    // getOrNull yields null for negative or out-of-range indexes and for null
                    // items, so header and footer rows never reach the binder.
                    if (adapter.data.getOrNull(position) != null) {
                        itemBinder.onClick(holder, view, adapter.data[position], position)
                    }
                }
            }
            1 -> {
                val holder = target as BaseViewHolder
                val adapter = payload as BaseProviderMultiAdapter<Any>
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val position = adapterPosition - adapter.headerLayoutCount
                    val itemViewType = holder.itemViewType
                    // The provider map is read through the declared getter getMItemProviders by
                    // reflection, giving a SparseArray keyed by view type from which the provider
                    // for this holder's type is taken.
                    val baseItemProvider = (BaseProviderMultiAdapter::class.java.getDeclaredMethod("getMItemProviders").apply { isAccessible = true }.invoke(adapter) as android.util.SparseArray<*>)[itemViewType] as BaseItemProvider<Any?>
                    baseItemProvider.onClick(holder, view, adapter.data[position], position)
                }
            }
            // Kind 2 throttles clicks with the shared array used as a ring of the last N click
            // times.
            2 -> {
                // Only forwards the click when the hits recorded in the array span more than 500 ms
                val hits = target as LongArray
                val listener = payload as View.OnClickListener
                // Shifting left drops the oldest time and frees the last slot for the current
                // click.
                System.arraycopy(hits, 1, hits, 0, hits.size - 1)
                hits[hits.size - 1] = SystemClock.uptimeMillis()
                // The oldest remaining entry is the click N-1 presses back, so with a two-slot
                // array, clicks at 1000 and 1200 ms leave [1000, 1200]; 1000 is not before 1200 -
                // 500, so the second click is dropped.
                if (hits[0] < SystemClock.uptimeMillis() - 500) {
                    listener.onClick(view)
                }
            }
            3 -> {
                val render = target as BaseFeedRender
                val ad = payload as NativeAd
                // The container's parent may be null if the ad view was never attached, in which
                // case only the container removal is tried.
                val parent = render.mAdContainer.parent as ViewGroup?
                if (parent != null) {
                    try {
                        val name: String = parent.javaClass.name
                        // When the parent's class name matches one of four listed container
                        // classes, that wrapper is detached as well, so no empty wrapper stays in
                        // the layout.
                        if (name == "com.heytap.msp.mobad.api.params.NativeAdvanceContainer"
                            || name == "com.vivo.mobilead.unified.base.view.VivoNativeAdContainer"
                            || name == "com.meishu.sdk.core.view.TouchAdContainer"
                            || name == "com.qq.e.ads.nativ.widget.NativeAdContainer"
                        ) {
                            ViewUtils.removeParent(parent)
                        }
                    } catch (exception: java.lang.Exception) {
                    }
                }
                // Both removals swallow exceptions, so the close callback below is still reached
                // even if a detach fails.
                try {
                    ViewUtils.removeParent(render.mAdContainer)
                } catch (exception: java.lang.Exception) {
                }
                // The ad listener is optional; without one the view is removed silently.
                if (ad.adListener != null) {
                    ad.adListener!!.onAdClosed()
                }
            }
            4 -> {
                val model = target as DebugModel
                val holder = payload as DebugToolPageAdapter.a
                // A debug entry with a runnable runs it in place; otherwise a second debug page
                // opens for the model, using the holder item's context.
                val runnable = model.runnable
                if (runnable != null) {
                    runnable.run()
                } else {
                    DebugToolSecondPageActivity.start(holder.itemView.context, model)
                }
            }
            5 -> {
                val bean = target as SizesBean
                val adapter = payload as CreationPaintingSizeAdapter
                // Clicking the already selected size does nothing, which avoids redundant item
                // refreshes and a repeated value post.
                if (bean.isSelected) {
                    return
                }
                val data = adapter.data
                // Clears only the first selected entry found, keeping the list single-select when
                // at most one item was selected.
                for (index in 0 until data.size) {
                    if (data[index].isSelected) {
                        data[index].isSelected = false
                        adapter.notifyItemChanged(index)
                        break
                    }
                }
                for (i in data.indices) {
                    // Items are matched to the clicked bean by hashCode, and only the first match
                    // is marked and refreshed.
                    if (data[i].hashCode() == bean.hashCode()) {
                        data[i].isSelected = true
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
                // Listeners of selectedSizeData receive the chosen bean via postValue, which hands
                // the value to the main thread.
                if (adapter.selectedSizeData != null) {
                    adapter.selectedSizeData!!.postValue(bean)
                }
            }
            6 -> {
                val activity = target as ChatActivity
                val assistant = payload as kotlin.jvm.internal.Ref.ObjectRef<*>
                // Clears the input text before starting a fresh session keyed by the id of the
                // CategoryBean held in the captured reference.
                activity.updateText("")
                activity.mViewModel.resetSessionId(view, (assistant.element as CategoryBean).id)
            }
            7 -> ChatSubscribeActivity.onOptionClick(target as ChatSubscribeActivity, payload as String, view)
            8 -> {
                val activity = target as CreationPaintingActivity
                val creation = payload as CreationsBean
                // checkAntiShake returning true marks a repeated tap on this view id, and such
                // taps are ignored.
                if (!checkAntiShake(view.id)) {
                    val binding = activity.mDataBinding
                    // Inputs are checked in order, keyword, image count, then size, and the first
                    // missing one shows a toast and stops the request.
                    if (binding.keyEdit.text.isEmpty()) {
                        ToastUtils.showShort("请输入或选择关键词！")
                        return
                    }
                    if (binding.imageNumbEdit.text.isEmpty()) {
                        ToastUtils.showShort("请输入您需要的图片数量！")
                        return
                    }
                    if (activity.selectedSize == null) {
                        ToastUtils.showShort("请您选择图片尺寸！")
                        return
                    }
                    // Removing the key listeners makes both fields read-only and the button is
                    // disabled with a progress label, so the request cannot be edited or
                    // resubmitted while it runs.
                    binding.keyEdit.setKeyListener(null)
                    binding.imageNumbEdit.setKeyListener(null)
                    binding.submitBut.setText("生成中...")
                    binding.submitBut.setEnabled(false)
                    val loading = DialogLoading.show(activity)
                    // The start flag is reset and the query budget set to 3 before any result
                    // polling begins, on both paths below.
                    activity.mViewModel.setStartFlag(false)
                    activity.mViewModel.setQueriesLeft(3)
                    // An existing task is polled by its id with a 10000 ms value instead of
                    // submitting a new request.
                    if (activity.hasTask) {
                        activity.queryCreationResult(loading, activity.taskId, 10000L)
                        return
                    }
                    val viewModel = activity.mViewModel
                    val creationId = creation.id
                    val keyword = binding.keyEdit.text.toString()
                    val imageCount = binding.imageNumbEdit.text.toString()
                    val sizesBean = activity.selectedSize
                    val width = sizesBean?.width
                    val height = sizesBean?.height
                    // Width and height are passed in the order height then width; they are null
                    // only if the selected size has been cleared after the check above.
                    viewModel.onCreationPaintingData(creationId, keyword, imageCount, height, width)
                        .observe(activity, ResultObserver(loading, activity))
                }
            }
            9 -> {
                val activity = target as CreatorDetailResultActivity
                val title = payload as kotlin.jvm.internal.Ref.ObjectRef<*>
                // Copies the title from the captured reference and the result text separated by
                // one blank line.
                copyContentToClipBoard(activity, (title.element as String) + "\n\n" + activity.resultText)
            }
            10 -> {
                val activity = target as HistoryInfoActivity
                val bean = payload as HistoryBean
                // The same repeated-tap check guards this copy of the question and content, which
                // are joined by one blank line.
                if (!checkAntiShake(view.id)) {
                    copyContentToClipBoard(activity, bean.question + "\n\n" + bean.content)
                }
            }
            11 -> {
                val activity = target as AiPaintFourInOneActivity
                val rowNum = payload as kotlin.jvm.internal.Ref.IntRef
                // Selection changes are blocked while a drawing is in progress.
                if (activity.isDrawing) {
                    return
                }
                logD("rowNum: " + rowNum.element)
                // The view tag carries the cell index; tapping the selected cell again clears the
                // selection to -1 and the button shows the redraw cost.
                val index = view.tag as Int
                val binding = activity.mDataBinding
                if (index == activity.selectedIndex) {
                    activity.selectedIndex = -1
                    binding.aiCreateBtn.setText(activity.getString(R.string.str_ai_paint_redraw_expend_integral, activity.redrawCost))
                } else {
                    activity.selectedIndex = index
                    // Selecting a cell builds a one-based action name, e.g. tag 0 gives
                    // "upsample1", and the button switches to the single-draw cost.
                    activity.upsampleAction = "upsample" + (index + 1)
                    binding.aiCreateBtn.setText(activity.getString(R.string.str_ai_paint_draw_singe_expend_integral, activity.singleDrawCost))
                }
                activity.refreshSelection()
            }
            12 -> {
                val fragment = target as ChatFragment
                val item = payload as ChatExamplesBean.ItemBean
                // Taps on the same view within 500 ms are ignored, and while the delete layout is
                // shown the example click does nothing.
                if (checkAntiShake(view.id, 500)) {
                    return
                }
                if (!fragment.chatListHelper.isShowDelLayout) {
                    // While an answer is streaming, a toast is shown and no new question is added.
                    if (fragment.isAnswering) {
                        CustomToastUtils.showShort("正在回答，请稍后再试")
                        return
                    }
                    fragment.mViewModel.exampleQuestionDot(item.question)
                    // The question is stored in the answer field with chat type 2, followed by an
                    // answer placeholder with type 1 marked as loading.
                    val questionBean = ChatContentBean()
                    questionBean.setAnswer(item.question)
                    questionBean.setChatType(2)
                    fragment.chatListHelper.addBean(questionBean)
                    val answerBean = ChatContentBean()
                    answerBean.setChatType(1)
                    answerBean.setAnswer(item.answer)
                    answerBean.setLoading(true)
                    fragment.chatListHelper.addBean(answerBean)
                    // With no stored answer, one is requested for the last list index, which is
                    // the placeholder just added; a stored answer is shown after a 700 ms delay
                    // instead.
                    if (isNullOrEmpty(answerBean.answer)) {
                        fragment.requestAnswer(fragment.chatListHelper.mDataList.size - 1, answerBean, questionBean.answer, 0)
                    } else {
                        fragment.mDataBinding.recyclerView.postDelayed(
                            DelayedAnswerRunnable(
                                answerBean,
                                fragment
                            ), 700L)
                    }
                    // Scrolls to the last item so the new pair is visible, then refreshes the list
                    // and logs three tracking events.
                    recycleViewLinearLayoutManagerScrollToEnd(
                        fragment.mDataBinding.recyclerView,
                        fragment.chatListHelper.mAdapter.itemCount - 1)
                    fragment.chatListHelper.notifyItemChanged()
                    TrackUtil.onEvent(fragment.context, "qianyan_aichat", "aichat_sort_question")
                    TrackUtil.onEvent(fragment.context, "qianyan_aichat", "aichat_sort_consult")
                    TrackUtil.onEvent(fragment.context, "qianyan_aichat", "aichat_sort_result")
                }
            }
            13 -> {
                val activity = target as CreateRoleNewActivity
                val binding = payload as ItemCreateRoleEditLayout3Binding
                copyContentToClipBoard(activity, binding.etContent.text.toString())
            }
            14 -> CreateRoleNewActivity.onMaleOrFemaleClick(target as CreateRoleNewActivity, payload as ItemCreateRoleMaleOrFemaleBinding, view)
            15 -> AiPaintIntegralCenterActivity.onOptionClick(target as AiPaintIntegralCenterActivity, payload as String, view)
            // The banner listener is read from the private mOnBannerListener field by reflection;
            // when none is set the click is ignored, otherwise it receives the data and position
            // tags stored on the item view.
            16 -> (BannerAdapter::class.java.getDeclaredField("mOnBannerListener").apply { isAccessible = true }.get(target) as com.youth.banner.listener.OnBannerListener<Any?>?)
                ?.OnBannerClick((payload as RecyclerView.ViewHolder).itemView.getTag(com.youth.banner.R.id.banner_data_key), payload.itemView.getTag(com.youth.banner.R.id.banner_pos_key) as Int)
            17 -> {
                val binding = target as DialogClearChatLayoutBinding
                val dialog = payload as ClearChatDialog
                // The button is disabled and the loading view shown before work starts, so a
                // second tap cannot start a second clear.
                view.setEnabled(false)
                binding.loadingView.setVisibility(View.VISIBLE)
                val context = dialog.getContext()
                if (context != null) {
                    // The cache is cleared on the calling thread only when the dialog still has a
                    // context; the chat clearing itself runs on the shared executor.
                    clearAllCache(context)
                }
                ThreadUtils.getExecutor().execute(ClearChatRunnable(dialog, 0))
            }
            18 -> {
                val dialog = target as DispensableOptionDialog
                val position = payload as kotlin.jvm.internal.Ref.IntRef
                // The selected position is passed to the callback before the dialog is dismissed.
                dialog.onOptionSelected.invoke(Integer.valueOf(position.element))
                dialog.disMissDialog()
            }
            else -> {
                val binding = target as DialogVersionUpdateBinding
                val dialog = payload as VerUpdateDialog
                // The progress area is shown on every tap, including when the tap only shows a
                // toast or dismisses the dialog.
                binding.flUpdateProgress.setVisibility(View.VISIBLE)
                if (dialog.isDownloading) {
                    ToastUtils.showShort("下载中...")
                } else if (getPackageName() != dialog.updateBean?.packageName) {
                    dialog.disMissDialog()
                } else {
                    if (dialog.updateBean != null) {
                        // The APK download is queued with resume support and opens the file when
                        // done, and the callback receives the dialog and update bean.
                        VolleyHttp.createDownload(dialog.getContext(), dialog.updateBean!!.apkUrl)
                            .setForceMonitor(true)
                            .setUniquePath(false)
                            .setFileSuffix(".apk")
                            .autoOpen(true)
                            .quickProgress()
                            .setOpenBreakPointDownload(true)
                            .enqueue(DownLoadApkCallback(dialog, dialog.updateBean!!))
                    }
                }
            }
        }
    }
}
