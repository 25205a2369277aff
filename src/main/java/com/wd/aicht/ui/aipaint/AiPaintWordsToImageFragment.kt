/*
 * Lets the user write a prompt, pick a style and an aspect ratio, optionally upload a reference
 * image, and then start generation in AiPaintLoadingActivity. On first visibility it ties four
 * ViewModel LiveData sources to AiPaintFragmentObserver instances with indexes 0 to 3 and fires
 * the config request. The setters below fill the tabs and the example list. Ratio selection
 * updates mImageWidth and mImageHeight, which create() sends along with the prompt.
 */
package com.wd.aicht.ui.aipaint

import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.FragmentAiPaintWordsToImageBinding
import com.wd.aicht.bean.AiPaintParamsBean
import com.wd.aicht.bean.RatioBean
import unnamed.AiPaintFragmentObserver

class AiPaintWordsToImageFragment : BaseLazyFragment<FragmentAiPaintWordsToImageBinding, AiPaintViewModel>() {
    override val layoutId get() = R.layout.fragment_ai_paint_words_to_image
    var mUploadImageUrl: String? = null
    /**
     * Both stay at 1024 by 1024 until a ratio tab with a matching RatioBean is selected.
     */
    var mImageHeight = 1024
    var mImageWidth = 1024
    var mPlaceHolder: String? = null
    var mWordLimit = 0
    var mDrawConsume = 0
    private var ratios: List<RatioBean>? = null
    /**
     * Page of examples to ask for next; it grows by one after each request, so successive taps ask
     * for pages 0, 1, 2 and so on.
     */
    private var changePage = 0
    private val changeAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }
    /**
     * The picker hands back null when the user cancels, and then nothing is uploaded.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { upload(it) } }

    override fun onFragmentFirstVisible() {
        val b = mDataBinding
        mViewModel.completedCount.observe(viewLifecycleOwner, AiPaintFragmentObserver(this, 0))
        mViewModel.uploadResult.observe(viewLifecycleOwner, AiPaintFragmentObserver(this, 1))
        mViewModel.changeList.observe(viewLifecycleOwner, AiPaintFragmentObserver(this, 2))
        mViewModel.wordsConfig().observe(viewLifecycleOwner, AiPaintFragmentObserver(this, 3))
        b.rvChange.layoutManager = LinearLayoutManager(context)
        b.rvChange.adapter = changeAdapter
        changeAdapter.setOnItemClickListener { _, _, position -> b.etStyleDescription.setText(changeAdapter.getItem(position)) }
        b.etStyleDescription.doAfterTextChanged { b.tvFontLimit.text = getString(R.string.str_font_limit, it!!.length, mWordLimit) }
        b.tlRatio.onSelect { i ->
            ratios?.getOrNull(i)?.let {
                mImageWidth = it.width
                mImageHeight = it.height
            }
        }
        b.ivChange.setOnClickListener {
            // Spins around its own centre, one turn per 600 ms, repeating without end.
            it.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 600
                repeatCount = Animation.INFINITE
            })
            updateChangeList(null)
        }
        b.ivUpload.setOnClickListener { picker.launch("image/*") }
        b.tvCreate.setOnClickListener { create() }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadCompletedCount()
    }

    fun setStyleList(styles: List<String>?) {
        mDataBinding.tlStyle.removeAllTabs()
        styles?.forEach { mDataBinding.tlStyle.addTab(mDataBinding.tlStyle.newTab().setText(it)) }
    }

    fun setRatioList(list: List<RatioBean>?) {
        ratios = list
        mDataBinding.tlRatio.removeAllTabs()
        list?.forEach { mDataBinding.tlRatio.addTab(mDataBinding.tlRatio.newTab().setText(it.name)) }
    }

    fun updateChangeList(list: List<*>?) {
        // null means fetch another page; a list replaces the rows, with each item shown through
        // its toString.
        if (list == null) mViewModel.loadChangeList(changePage++) else changeAdapter.setList(list.map { it.toString() })
    }

    private fun upload(uri: Uri) {
        // The whole file is read into memory; if the resolver gives no stream, the method returns
        // before the spinner is shown.
        val bytes = requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        mDataBinding.pagLoading.visibility = View.VISIBLE
        mDataBinding.pagLoading.play()
        mViewModel.upload(bytes)
    }

    private fun create() {
        val prompt = mDataBinding.etStyleDescription.text.toString().trim()
        if (prompt.isEmpty()) return ToastUtils.showShort("请输入画面描述")
        // selectedTabPosition is -1 when no tab is selected, which becomes style 0.
        AiPaintLoadingActivity.start(requireContext(), AiPaintParamsBean(prompt, mDataBinding.tlStyle.selectedTabPosition.coerceAtLeast(0),
            mImageWidth, mImageHeight, null, mUploadImageUrl, null), "imagine")
    }
}
