/*
 * Serves clicks for many unrelated screens, dialogs and views through one listener: onClick casts
 * the stored target back to the type its constructor chose and runs that type's handler. Most
 * branches finish, dismiss or start a screen. Several branches first pass the clicked view's id to
 * checkAntiShake and return early when it reports true. Codes 0 to 19 have their own branches, and
 * code 20, which only the CourseActivity constructor produces, falls to else.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.checkAntiShake
import com.mo.cac.databinding.ItemCreateRoleEditLayout3Binding
import com.polestar.core.adcore.web.CommonWebViewActivity
import com.polestar.core.adcore.web.SceneSdkWebView
import com.polestar.core.adcore.web.WebViewUtils
import com.polestar.core.base.BaseActivity
import com.polestar.core.debug.FeedTestDialogActivity
import com.polestar.core.debugtools.DebugToolSecondPageActivity
import com.polestar.core.privacyAgreement.PrivacyAgreementVChangeDialog
import com.support.ActivityHolder
import com.wd.aicht.BindPhoneActivity
import com.wd.aicht.MainActivity
import com.wd.aicht.UserInfoActivity
import com.wd.aicht.manager.AiParamManger
import com.wd.aicht.ui.ChatSubscribeActivity
import com.wd.aicht.ui.CustomRoleActivity
import com.wd.aicht.ui.CustomRoleNewActivity
import com.wd.aicht.ui.ImageActivity
import com.wd.aicht.ui.SearchActivity
import com.wd.aicht.ui.aipaint.AiPaintLoadingActivity
import com.wd.aicht.ui.album.AiAlbumActivity
import com.wd.aicht.ui.album.AiAlbumMyWorkDetailActivity
import com.wd.aicht.ui.album.AiAlbumMyWorksStatusActivity
import com.wd.aicht.ui.chat.ChatFragment
import com.wd.aicht.ui.firgue.FirguePeopleFragment
import com.wd.aicht.ui.guide.GuideActivity
import com.wd.aicht.view.LinearlayoutAutoLayout
import org.cse.CourseActivity

// Shared click listener; the action code set by each constructor selects the branch in onClick.
class ViewActionListener private constructor(val action:Int, val target:Any) : View.OnClickListener{

    /**
     * Code 4 applies to any ViewGroup. A target whose static type is a more specific type listed
     * below still gets its own code, because Kotlin picks the most specific overload.
     */
    constructor(target:ViewGroup):this(4, target)
    constructor(target:BaseLoadMoreModule):this(0, target)
    constructor(target:AbstractFragmentDialog<*>):this(1, target)
    constructor(target:CommonWebViewActivity):this(2, target)
    constructor(target:SceneSdkWebView):this(3, target)
    constructor(target:FeedTestDialogActivity):this(5, target)
    constructor(target:DebugToolSecondPageActivity):this(6, target)
    constructor(target:PrivacyAgreementVChangeDialog):this(7, target)
    constructor(target: ActivityHolder):this(8, target)
    constructor(target:UserInfoActivity):this(9, target)
    constructor(target:CustomRoleNewActivity):this(10, target)
    constructor(target:ImageActivity):this(11, target)
    constructor(target:AiPaintLoadingActivity):this(12, target)
    constructor(target:AiAlbumMyWorkDetailActivity):this(13, target)
    constructor(target:AiAlbumMyWorksStatusActivity):this(14, target)
    constructor(target:ChatFragment):this(15, target)
    constructor(target:ItemCreateRoleEditLayout3Binding):this(16, target)
    constructor(target:FirguePeopleFragment):this(17, target)
    constructor(target:GuideActivity):this(18, target)
    constructor(target:LinearlayoutAutoLayout):this(19, target)
    constructor(target:CourseActivity):this(20, target)


    override fun onClick(view: View?) {
        when(action){
            0 -> (target as BaseLoadMoreModule).apply {
                // Fail and Complete always restart loading. End restarts loading only when
                // enableLoadMoreEndClick is set, and any other status ignores the click.
                if (loadMoreStatus == LoadMoreStatus.Fail) {
                    loadMoreToLoading()
                } else if (loadMoreStatus == LoadMoreStatus.Complete) {
                    loadMoreToLoading()
                } else if (enableLoadMoreEndClick && loadMoreStatus == LoadMoreStatus.End) {
                    loadMoreToLoading()
                }
            }
            1 -> (target as AbstractFragmentDialog<*>).disMissDialog()
            2 -> (target as CommonWebViewActivity).apply{
                // The page closes unless it takes over back presses, has a webView and loaded
                // without error; only in that case is the page's own onBackPressed script run
                // instead.
                if (!takeOverBackPressed
                    || webView == null
                    || !loadSuccess
                    || hasError
                ) {
                    finish()
                } else {
                    WebViewUtils.loadUrl(webView, "javascript:onBackPressed()")
                }
            }
            3 -> (target as SceneSdkWebView).apply{ loadUrl() }
            4 -> BaseActivity.onContainerClick(target as ViewGroup, view)
            5 -> (target as FeedTestDialogActivity).finish()
            6 -> (target as DebugToolSecondPageActivity).finish()
            7 -> (target as PrivacyAgreementVChangeDialog).dismiss()
            8 -> (target as ActivityHolder).apply{
                // Clicks the container's first child, if there is one, before finishing, so that
                // child's click handling runs first.
                if (activity.container.childCount > 0) {
                    activity.container.getChildAt(0).performClick()
                }
                activity.finish()
            }
            9 -> (target as UserInfoActivity).apply {
                if (checkAntiShake(view!!.id)) return
                BindPhoneActivity.start(this)
            }
            10 -> (target as CustomRoleNewActivity).apply{
                startActivity(Intent(target, SearchActivity::class.java))
            }
            11 -> (target as ImageActivity).apply {
                if (checkAntiShake(view!!.id)) return
                mDataBinding.image.disenable()
                // Without write-storage permission, the branch only sends a request with
                // permissionRequestCode; saveImage runs here only when permission is already
                // granted.
                if (ContextCompat.checkSelfPermission(
                        target,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        target,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        permissionRequestCode
                    )
                } else {
                    saveImage()
                }
            }
            12 -> (target as AiPaintLoadingActivity).apply{
                // Cancels the timer before finishing, so it stops along with the screen.
                timer.cancel()
                finish()
            }
            // Both this branch and code 15 hand the screen and the clicked view to a static
            // onViewClicked handler.
            13 -> AiAlbumMyWorkDetailActivity.onViewClicked(target as AiAlbumMyWorkDetailActivity, view)
            14 -> (target as AiAlbumMyWorksStatusActivity).apply{
                if (checkAntiShake(view!!.id)) return
                AiParamManger.INSTANCE.setAiAlbumAgainMake(true)
                AiAlbumActivity.start(target, 0)
                finish()
            }
            15 -> ChatFragment.onViewClicked(target as ChatFragment, view)
            // Clears the edit text of the bound item.
            16 -> (target as ItemCreateRoleEditLayout3Binding).etContent.setText("")
            17 -> (target as FirguePeopleFragment).apply{
                // Logs the add-role event before CustomRoleActivity opens.
                TrackUtil.onEvent(
                    context,
                    "qianyan_personal",
                    "personal_role_add"
                )
                startActivity(Intent(activity, CustomRoleActivity::class.java))
            }
            18 -> (target as GuideActivity).apply{
                // On the last page, for example pageCount 3 and currentPage 2, the guide closes
                // and starts MainActivity. On earlier pages it moves currentPage up by one and
                // shows that page.
                if (pageCount - 1 == currentPage) {
                    finish()
                    startActivity(Intent(target, MainActivity::class.java))
                } else {
                    currentPage++
                    mDataBinding.viewPager.currentItem = currentPage
                }
            }
            19 -> (target as LinearlayoutAutoLayout).apply{
                // The clicked view's tag must be an Int; it becomes linearlayoutOffset before
                // refreshViews runs.
                linearlayoutOffset = view!!.tag as Int
                refreshViews()
            }
            else -> (target as CourseActivity).apply {
                // return@apply leaves only the apply block, so when checkAntiShake reports true
                // nothing else in this branch runs.
                if (checkAntiShake(view!!.id)) return@apply
                TrackUtil.onEvent(target, "qianyan_vip", "course_unlock")
                startActivity(Intent(target, ChatSubscribeActivity::class.java))
            }

        }
    }
}
