/*
 * Dispatches item-child clicks from BaseQuickAdapter lists on many screens through one listener
 * class. Each public constructor accepts one screen type and stores a fixed kind number with it.
 * onItemChildClick switches on that number, casts owner back to the matching type and runs that
 * screen's action: opening ChatActivity or ImageActivity with extras, toggling or removing list
 * items, logging TrackUtil events, or copying a link. Because the primary constructor is private,
 * kind and owner's type always match, so each cast succeeds.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.mo.cac.R
import com.wd.aicht.bean.AiAlbumBean
import com.wd.aicht.bean.AiAlbumStyleBean
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.bean.CourseBean
import com.wd.aicht.ui.ChatActivity
import com.wd.aicht.ui.CustomRoleActivity
import com.wd.aicht.ui.ImageActivity
import com.wd.aicht.ui.PaintingImagePreviewActivity
import com.wd.aicht.ui.SearchActivity
import com.wd.aicht.ui.album.AiAlbumMyWorkDetailActivity
import com.wd.aicht.ui.album.AiAlbumMyWorksActivity
import com.wd.aicht.ui.album.AiAlbumStepThreeActivity
import com.wd.aicht.ui.album.AiAlbumStepTwoFragment
import com.wd.aicht.ui.customrole.CustomRoleFragment
import com.wd.aicht.ui.firgue.FigurePeopleCategoryFragment
import com.wd.aicht.view.ChatFunction
import org.cse.CourseFragment
import org.etd.copyContentToClipBoard

/**
 * kind ranges from 0 to 9, one value per secondary constructor; the else branch of the when serves
 * kind 9.
 */
class ItemChildClickHandler private constructor(val kind: Int, val owner: Any) : OnItemChildClickListener {
    constructor(owner: CustomRoleActivity) : this(0, owner)
    constructor(owner: PaintingImagePreviewActivity) : this(1, owner)
    constructor(owner: SearchActivity) : this(2, owner)
    constructor(owner: AiAlbumMyWorksActivity) : this(3, owner)
    constructor(owner: AiAlbumStepThreeActivity) : this(4, owner)
    constructor(owner: AiAlbumStepTwoFragment) : this(5, owner)
    constructor(owner: CustomRoleFragment) : this(6, owner)
    constructor(owner: FigurePeopleCategoryFragment) : this(7, owner)
    constructor(owner: ChatFunction) : this(8, owner)
    constructor(owner: CourseFragment) : this(9, owner)

    /**
     * Branches 0, 1, 2, 6 and 7 first ask checkAntiShake with the clicked view's id and drop the
     * click when it returns true.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                this.owner as CustomRoleActivity
                if (checkAntiShake(view.id)) {
                    return
                }
                val intent = Intent()
                val bundle = Bundle()
                // The role's voice is copied onto the list item before it is serialized, so
                // ChatActivity receives it inside the assistant extra; a null roleInfoBean leaves
                // voice unchanged.
                val data = this.owner.roleAdapter.getItem(position)
                data.roleInfoBean?.let { role ->
                    data.voice = role.voice
                }
                bundle.putSerializable("assistant", data)
                bundle.putInt("type", 3)
                intent.putExtras(bundle)
                intent.setClass(this.owner, ChatActivity::class.java)
                this.owner.startActivity(intent)
            }
            1 -> {
                this.owner as PaintingImagePreviewActivity
                if (checkAntiShake(view.id)) {
                    return
                }
                val intent = Intent()
                // The image path at the same position as the clicked item is passed on as
                // imagePath.
                intent.putExtra("imagePath", this.owner.imageList[position])
                intent.setClass(this.owner, ImageActivity::class.java)
                this.owner.startActivity(intent)
            }
            2 -> {
                this.owner as SearchActivity
                if (checkAntiShake(view.id)) {
                    return
                }
                val intent = Intent()
                val bundle = Bundle()
                val data: CategoryBean = this.owner.searchAdapter.getItem(position)
                // itemType 1 is tested first, so such an item gets type 3 even if isUserCustom is
                // set; a user-made item gets 2 and any other item 102.
                if (data.itemType == 1) {
                    bundle.putInt("type", 3)
                } else if (data.isUserCustom) {
                    bundle.putInt("type", 2)
                    if (isNullOrEmpty(data.getQuestion())) {
                        // An empty question is filled from the first sentence before the bean is
                        // sent.
                        data.question = data.getFirstSentence()
                    }
                } else {
                    bundle.putInt("type", 102)
                }

                bundle.putSerializable("assistant", data)
                intent.putExtras(bundle)
                intent.setClass(this.owner, ChatActivity::class.java)
                this.owner.startActivity(intent)
            }
            3 -> {
                this.owner as AiAlbumMyWorksActivity
                val data: AiAlbumBean = this.owner.worksAdapter.getItem(position)
                // Only the tv_look child opens the detail page; other children of this row do
                // nothing here.
                if (view.id == R.id.tv_look) {
                    TrackUtil.onEvent(this.owner, "qianyan_portrait", "portrait_myworks")
                    AiAlbumMyWorkDetailActivity.start(this.owner, data)
                }
            }
            4 -> {
                this.owner as AiAlbumStepThreeActivity
                if (view.id == R.id.fl_select) {
                    logD("mselectNum: " + this.owner.selectNum + "  limit: " + this.owner.selectLimit)
                    val data: AiAlbumStyleBean = this.owner.styleAdapter.getItem(position)
                    // Selecting needs a free slot, but an already selected item can always be
                    // deselected. Example: with selectLimit 3 and selectNum 3, a selected item
                    // flips to 0 and an unselected one shows the toast.
                    if (this.owner.selectNum < this.owner.selectLimit || data.selected != 0) {
                        if (data.selected == 0) {
                            data.selected = 1
                        } else {
                            data.selected = 0
                        }
                        // The row is redrawn after the flag changes, then the owner recomputes its
                        // selection state.
                        this.owner.styleAdapter.notifyItemChanged(position)
                        this.owner.refreshSelectState()
                    } else {
                        ToastUtils.showShort("您的写真模板已选完，不可以继续选择哦")
                    }
                }
            }
            5 -> {
                this.owner as AiAlbumStepTwoFragment
                when (view.id) {
                    R.id.tv_edit -> {
                        // editing is not handled here
                    }
                    R.id.tv_del -> {
                        // The size is read before removeAt, so a value of 1 means the last image
                        // is being deleted and the upload group is swapped for the add-image
                        // group.
                        if (this.owner.imageList.size == 1) {
                            owner.mDataBinding.gpUpload.visibility =
                                View.GONE
                            owner.mDataBinding.gpAddImage.visibility =
                                View.VISIBLE
                        }
                        // The refresh calls run after removal, so they act on the adapter once the
                        // item is gone.
                        this.owner.imageAdapter.removeAt(position)
                        this.owner.refreshImageState()
                        this.owner.refreshUploadState()
                    }
                }
            }
            6 -> {
                this.owner as CustomRoleFragment
                if (checkAntiShake(view.id)) {
                    return
                }
                // Here the item comes from the adapter passed to the callback rather than from a
                // field of the owner, and its id is attached to the tracking event.
                val data = adapter.getItem(position) as CategoryBean
                TrackUtil.onEvent(this.owner.context, "qianyan_personal", "personal_homepage", data.id)
                val intent = Intent()
                val bundle = Bundle()
                bundle.putInt("type", 102)
                bundle.putSerializable("assistant", data)
                intent.putExtras(bundle)
                // The target class is set only when the fragment has a context.
                this.owner.context?.let { context ->
                    intent.setClass(context, ChatActivity::class.java)
                }
                this.owner.startActivity(intent)
            }
            7 -> {
                this.owner as FigurePeopleCategoryFragment
                if (checkAntiShake(view.id)) {
                    return
                }
                val data = adapter.getItem(position) as CategoryBean
                // Same flow as kind 6, but logged under a different event name.
                TrackUtil.onEvent(this.owner.context, "qianyan_personal", "personal_homepage_sort", data.id)
                val intent = Intent()
                val bundle = Bundle()
                bundle.putInt("type", 102)
                bundle.putSerializable("assistant", data)
                intent.putExtras(bundle)
                this.owner.context?.let { context ->
                    intent.setClass(context, ChatActivity::class.java)
                }
                this.owner.startActivity(intent)
            }
            8 -> {
                // Kind 8 hands the whole click to ChatFunction's own handler.
                ChatFunction.handleItemChildClick(this.owner as ChatFunction, adapter, view, position)
            }
            else -> {
                // Kind 9: only the tv_copy child reacts, copying the course bean's url to the
                // clipboard when the fragment has a context.
                this.owner as CourseFragment
                if (view.id == R.id.tv_copy) {
                    val data: CourseBean = adapter.getItem(position) as CourseBean
                    this.owner.context?.let { copyContentToClipBoard(it, data.url) }
                }
            }
        }
    }
}
