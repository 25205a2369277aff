/*
 * Updates the words-to-image fragment from observed values, with caseId choosing one of four
 * handlers. Case 0 takes an Int count, case 1 an upload result, case 2 a photo list, and any other
 * id a creation config bean. Each handler writes directly into the fragment's data-binding views
 * and public fields. The config handler also sets the process-wide
 * AiParamManger.mDrawSingleExpendIntegral. The value is cast to the type its case expects, so each
 * observer must be registered with the id that matches its data.
 */
package unnamed

import android.text.InputFilter
import android.view.View

import androidx.lifecycle.Observer

import com.mo.cac.R
import com.wd.aicht.bean.AiPaintWordCreateImageBean
import com.wd.aicht.bean.RatioBean
import com.wd.aicht.bean.UploadFileResultBean
import com.wd.aicht.manager.AiParamManger
import com.wd.aicht.ui.aipaint.AiPaintWordsToImageFragment

/**
 * Observer for the words-to-image fragment; [caseId] selects which observed value is handled.
 */
class AiPaintFragmentObserver : Observer<Any?> {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 falls to the config-bean branch.
     */
    @JvmField
    val caseId: Int

    @JvmField
    val fragment: AiPaintWordsToImageFragment

    constructor(fragment: AiPaintWordsToImageFragment, caseId: Int) : super() {
        this.caseId = caseId
        this.fragment = fragment
    }

    override fun onChanged(value: Any?) {
        when (this.caseId) {
            0 -> {
                val count: Int = value as Int
                // A count of 3 shows "3个作品已完成", while a count of zero or below hides the label.
                if ((count > 0)) {
                    fragment.mDataBinding.tvCompletedWorks.visibility = View.VISIBLE
                    fragment.mDataBinding.tvCompletedWorks.text = "${count}个作品已完成"
                } else {
                    fragment.mDataBinding.tvCompletedWorks.visibility = View.GONE
                }
            }
            1 -> {
                val uploadResult: UploadFileResultBean = value as UploadFileResultBean
                fragment.mDataBinding.pagLoading.pause()
                fragment.mDataBinding.pagLoading.visibility = View.GONE
                // Only the image URL is kept from the upload result.
                fragment.mUploadImageUrl = uploadResult.imageUrl
            }
            2 -> {
                val photoList: List<*> = value as List<*>
                // The animation on ivChange is cleared before the new list is applied.
                fragment.mDataBinding.ivChange.clearAnimation()
                fragment.updateChangeList(photoList)
            }
            else -> {
                // A null bean leaves the fragment untouched.
                val bean: AiPaintWordCreateImageBean? = value as AiPaintWordCreateImageBean?
                if (bean != null) {
                    fragment.setStyleList(bean.styles)
                    fragment.setRatioList(bean.ratios)
                    val ratios: List<RatioBean>? = bean.ratios
                    // The first ratio becomes the default image size; with no ratios the previous
                    // height and width stay.
                    if (!ratios.isNullOrEmpty()) {
                        fragment.mImageHeight = ratios.first().height
                        fragment.mImageWidth = ratios.first().width
                    }
                    fragment.mDataBinding.etStyleDescription.setHint(bean.placeHolder)
                    fragment.mPlaceHolder = bean.placeHolder
                    // This replaces any filters already on the field, capping input at wordLimit
                    // characters, and the counter starts at 0 of that limit.
                    fragment.mDataBinding.etStyleDescription.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(bean.wordLimit)))
                    fragment.mDataBinding.tvFontLimit.setText(fragment.getString(R.string.str_font_limit, 0, bean.wordLimit))
                    fragment.mWordLimit = bean.wordLimit
                    fragment.mDataBinding.setAiPaintExpendIntegral(bean.drawConsume)
                    fragment.mDrawConsume = bean.drawConsume
                    // singleConsume goes to the shared manager, while drawConsume stays on the
                    // fragment.
                    AiParamManger.mDrawSingleExpendIntegral = bean.singleConsume
                    fragment.updateChangeList(null)
                }
            }
        }
    }
}
