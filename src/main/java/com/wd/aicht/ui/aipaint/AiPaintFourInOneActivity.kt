/*
 * Shows a four-cell painting result, tracks which cell is selected, and starts a redraw or a
 * single-image draw. The four cells in glCells get click dispatchers. refreshButton and
 * refreshSelection update the cost label and the highlight from selectedIndex. Costs start from
 * AiParamManger and are replaced by the view model's words config. The create button opens
 * AiPaintLoadingActivity, with isDrawing blocking repeated launches until the screen resumes.
 */
package com.wd.aicht.ui.aipaint

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.garsafen.base.BaseActivity
import com.mo.cac.R
import com.mo.cac.databinding.ActivityAiPaintFoueInOneBinding
import com.wd.aicht.bean.AiPaintParamsBean
import com.wd.aicht.manager.AiParamManger
import unnamed.ClickDispatcher
import kotlin.jvm.internal.Ref

class AiPaintFourInOneActivity : BaseActivity<ActivityAiPaintFoueInOneBinding, AiPaintViewModel>() {
    companion object {
        fun start(context: Context?, bean: AiPaintParamsBean, source: Int) {
            context?.startActivity(Intent(context, AiPaintFourInOneActivity::class.java).putExtra("bean", bean))
        }
    }

    var isDrawing = false
    /**
     * -1 means no cell is selected. The button then shows the redraw cost and sends "redraw".
     */
    var selectedIndex = -1
    var upsampleAction = ""
    /**
     * 0 until the words config arrives with drawConsume.
     */
    var redrawCost = 0
    var singleDrawCost = AiParamManger.mDrawSingleExpendIntegral
    /**
     * Throws if the "bean" extra is missing or of another type.
     */
    private val bean by lazy { intent.getSerializableExtra("bean") as AiPaintParamsBean }

    override fun getLayoutId() = R.layout.activity_ai_paint_foue_in_one

    override fun initView() {
        Glide.with(this).load(bean.imgUrl).into(mDataBinding.ivImage)
        // Assumes glCells has at least four children, in display order.
        for (i in 0 until 4) mDataBinding.glCells.getChildAt(i).apply {
            tag = i
            // Each cell's tag is its index. The IntRef gets i / 2 + 1, so cells 0 and 1 get 1, and
            // cells 2 and 3 get 2.
            setOnClickListener(ClickDispatcher(this@AiPaintFourInOneActivity, Ref.IntRef().also { it.element = i / 2 + 1 }))
        }
        refreshButton()
        mViewModel.wordsConfig().observe(this) { config ->
            if (config == null) return@observe
            redrawCost = config.drawConsume
            singleDrawCost = config.singleConsume
            refreshButton()
        }
        mDataBinding.aiCreateBtn.setOnClickListener {
            // Blocks a second launch until onResume clears the flag, after the user comes back.
            if (isDrawing) return@setOnClickListener
            isDrawing = true
            AiPaintLoadingActivity.start(this, bean, if (selectedIndex >= 0) upsampleAction else "redraw")
        }
    }

    override fun onResume() {
        super.onResume()
        isDrawing = false
    }

    private fun refreshButton() {
        // Example: with selectedIndex 2 the label uses the single-draw string with singleDrawCost.
        // With -1 it uses the redraw string with redrawCost.
        mDataBinding.aiCreateBtn.text = if (selectedIndex >= 0) getString(R.string.str_ai_paint_draw_singe_expend_integral, singleDrawCost)
        else getString(R.string.str_ai_paint_redraw_expend_integral, redrawCost)
    }

    fun refreshSelection() {
        // Only the selected cell is tinted, and every other cell is cleared to transparent.
        for (i in 0 until 4) mDataBinding.glCells.getChildAt(i).setBackgroundColor(if (i == selectedIndex) 0x663D7BFF else 0)
    }
}
