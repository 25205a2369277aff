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
     * Cases 0 to 2 take a count, an upload result and a photo list; any other value takes the
     * create-image config.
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
                val aiPaintViewModel: AiPaintWordsToImageFragment = this.fragment
                val count: Int = value as Int
                // Zero or a negative count hides the label; 3 shows "3个作品已完成".
                if ((count > 0)) {
                    aiPaintViewModel.mDataBinding.tvCompletedWorks.visibility = View.VISIBLE
                    aiPaintViewModel.mDataBinding.tvCompletedWorks.text = "${count}个作品已完成"
                } else {
                    aiPaintViewModel.mDataBinding.tvCompletedWorks.visibility = View.GONE
                }
            }
            1 -> {
                val aiPaintViewModel2: AiPaintWordsToImageFragment = this.fragment
                val uploadResult: UploadFileResultBean = value as UploadFileResultBean
                // The loading animation is stopped and hidden before the uploaded image url is
                // stored.
                aiPaintViewModel2.mDataBinding.pagLoading.pause()
                aiPaintViewModel2.mDataBinding.pagLoading.visibility = View.GONE
                aiPaintViewModel2.mUploadImageUrl = uploadResult.imageUrl
            }
            2 -> {
                val fragment4: AiPaintWordsToImageFragment = this.fragment
                val photoList: List<*> = value as List<*>
                // The change animation is cleared before the list is replaced.
                fragment4.mDataBinding.ivChange.clearAnimation()
                fragment4.updateChangeList(photoList)
            }
            else -> {
                val fragment2: AiPaintWordsToImageFragment = this.fragment
                val bean: AiPaintWordCreateImageBean? = value as AiPaintWordCreateImageBean?
                if (bean != null) {
                    val bean4: AiPaintWordCreateImageBean = bean
                    fragment2.setStyleList(bean4.styles)
                    fragment2.setRatioList(bean4.ratios)
                    val ratios: List<RatioBean>? = bean4.ratios
                    if (!ratios.isNullOrEmpty()) {
                        // The first ratio sets the starting image size, so a list without ratios
                        // leaves the size as it was.
                        fragment2.mImageHeight = ratios.first().height
                        fragment2.mImageWidth = ratios.first().width
                    }
                    fragment2.mDataBinding.etStyleDescription.setHint(bean4.placeHolder)
                    fragment2.mPlaceHolder = bean4.placeHolder
                    // This replaces any filters already set, so the word limit is the only one
                    // left.
                    fragment2.mDataBinding.etStyleDescription.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(bean4.wordLimit)))
                    // The counter starts at 0 against the new limit.
                    fragment2.mDataBinding.tvFontLimit.setText(fragment2.getString(R.string.str_font_limit, 0, bean4.wordLimit))
                    fragment2.mWordLimit = bean4.wordLimit
                    fragment2.mDataBinding.setAiPaintExpendIntegral(bean4.drawConsume)
                    fragment2.mDrawConsume = bean4.drawConsume
                    bean4.singleConsume
                    AiParamManger.mDrawSingleExpendIntegral = bean4.singleConsume
                    // Called with null once the config is applied.
                    fragment2.updateChangeList(null)
                }
            }
        }
    }
}
