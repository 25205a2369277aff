/*
 * Builds a writing-template form from the view model's template. It adds one labelled edit field
 * per template item, plus a fixed word-count field, all recorded in order in items. create checks
 * that every field is filled. It then joins label/value pairs into one prompt and watches the view
 * model's create result with a loading dialog. The template bean is kept in creation, and create
 * does nothing until it is set.
 */
package com.wd.aicht.ui

import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.garsafen.speech.dialog.TouchHandler
import com.mo.cac.R
import com.mo.cac.databinding.ActivityCreatorDetailBinding
import com.mo.cac.databinding.CreatorDetailItemEditBinding
import com.mo.cac.databinding.CreatorDetailItemNumberEditBinding
import com.wd.aicht.bean.CreationsBean
import com.wd.aicht.viewmodel.CreatorDetailViewModel
import kotlin.jvm.internal.Ref
import org.peldetra.DialogLoading
import unnamed.ActionRunnable

class CreatorDetailActivity : BaseActivity<ActivityCreatorDetailBinding, CreatorDetailViewModel>() {
    var creation: CreationsBean? = null
    /**
     * Pairs each field's label with its EditText in display order. create uses the order both for
     * validation and for the prompt text.
     */
    private val items = ArrayList<Pair<String, EditText>>()

    override fun getLayoutId() = R.layout.activity_creator_detail

    override fun initView() {
        mDataBinding.aiCreateBtn.setOnClickListener { create() }
        mViewModel.template().observe(this) { bean ->
            creation = bean
            mDataBinding.tvTitle.text = bean.title
            // One FloatRef is shared by every field's touch handler, so they all read and write
            // the same value.
            val oldY = Ref.FloatRef()
            bean.items?.forEach { label ->
                val item = DataBindingUtil.inflate<CreatorDetailItemEditBinding>(layoutInflater,
                    R.layout.creator_detail_item_edit, mDataBinding.llItems, true)
                item.tvLabel.text = label
                item.editTextTv.setOnTouchListener(TouchHandler(oldY, item))
                items += label to item.editTextTv
            }
            val number = DataBindingUtil.inflate<CreatorDetailItemNumberEditBinding>(layoutInflater,
                R.layout.creator_detail_item_number_edit, mDataBinding.llItems, true)
            number.editTextTv.setOnTouchListener(TouchHandler(oldY, number))
            // The word-count field is always added last, after the template's own items.
            items += "字数" to number.editTextTv
            // Posting defers the free-uses action until the main thread has finished the current
            // work, after the fields above are in place.
            if (bean.freeTimes > 0) mDataBinding.aiCreateBtn.post(ActionRunnable(this, bean.freeTimes))
        }
    }

    private fun create() {
        val bean = creation ?: return
        // Whitespace-only text counts as empty. The first such field, in display order, names the
        // missing input in the toast.
        val empty = items.firstOrNull { it.second.text.isBlank() }
        if (empty != null) return ToastUtils.showShort("请输入${empty.first}")
        // Only the first template size is used. With no sizes, width and height are sent as 0.
        val size = bean.sizes?.firstOrNull()
        val width = Ref.IntRef().also { it.element = size?.width ?: 0 }
        val height = Ref.IntRef().also { it.element = size?.height ?: 0 }
        // Example: items ("主题", "猫") and ("字数", "200") become "主题：猫\n字数：200".
        mViewModel.create(bean.id, items.joinToString("\n") { "${it.first}：${it.second.text}" })
            .observe(this, ResultDataObserver(DialogLoading.show(this), this, width, height))
    }
}
