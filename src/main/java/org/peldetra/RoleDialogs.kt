/*
 * Option list dialogs built on one layout. OptionListDialog owns a row adapter and leaves row
 * binding to subclasses. RoleEditDialog loads role templates with a POST to /role/edit/options,
 * and DispensableOptionDialog shows a list of strings given by the caller. HeaderSelectHintDialog
 * reuses the same layout only as a titled notice with one button.
 */
package org.peldetra

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.dialog.FragmentDialogAnimType
import com.mo.cac.R
import com.mo.cac.databinding.DialogOptionListBinding
import com.wd.aicht.bean.RoleEditBean
import com.wd.aicht.utils.appPost
import kotlin.jvm.internal.Ref
import unnamed.ClickDispatcher
import unnamed.ListenerDispatcher
import unnamed.ViewActionListener

abstract class OptionListDialog<T> : AbstractFragmentDialog<DialogOptionListBinding>() {
    override val layoutId = R.layout.dialog_option_list
    /**
     * The list dialogs open with a bottom-in animation. HeaderSelectHintDialog does not extend
     * this class, so it keeps the base animation.
     */
    override var animType = FragmentDialogAnimType.BOTTOM_IN
    /**
     * The adapter is created with the dialog instance, so it exists before initView. This lets
     * DispensableOptionDialog.show fill it before the dialog is shown.
     */
    val adapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_option) {
        override fun convert(holder: BaseViewHolder, item: T) = bind(holder, item)
    }

    abstract fun bind(holder: BaseViewHolder, item: T)

    override fun initView() {
        // Subclasses call this first, so the adapter is attached before they add listeners or load
        // data.
        mDataBinding?.rv?.adapter = adapter
    }
}

class RoleEditDialog : OptionListDialog<RoleEditBean>() {
    var onItemSelected: (RoleEditBean) -> Unit = {}

    override fun bind(holder: BaseViewHolder, item: RoleEditBean) {
        // Each row joins name and content with a full-width colon; name A with content B shows as
        // A：B.
        holder.setText(R.id.tv_name, "${item.name}：${item.content}")
    }

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener(ListenerDispatcher(this))
        mDataBinding?.tvTitle?.text = "选择角色模板"
        mDataBinding?.tvCancel?.setOnClickListener(ViewActionListener(this))
        // The parsed list replaces the adapter's data when the response arrives. Until then the
        // list stays empty.
        appPost("/role/edit/options", emptyMap()) { adapter.setList(JSON.parseArray(it, RoleEditBean::class.java)) }
    }

    companion object {
        fun show(activity: FragmentActivity, onSelected: (RoleEditBean) -> Unit) =
            RoleEditDialog().apply { onItemSelected = onSelected }.show(activity.supportFragmentManager, "roleEditDialog")
    }
}

class DispensableOptionDialog : OptionListDialog<String>() {
    var onOptionSelected: (Int) -> Unit = {}

    override fun bind(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
        // The position is looked up on each bind with getItemPosition, which matches by equality.
        // With duplicate options such as [a, b, a], both a rows carry position 0. The position is
        // wrapped in an IntRef for ClickDispatcher.
        holder.itemView.setOnClickListener(ClickDispatcher(this, Ref.IntRef().apply { element = adapter.getItemPosition(item) }))
    }

    override fun initView() {
        super.initView()
        mDataBinding?.tvCancel?.setOnClickListener(DialogActionListener(this))
    }

    companion object {
        fun show(activity: FragmentActivity, options: List<String>, onSelected: (Int) -> Unit) = DispensableOptionDialog().apply {
            // Options can be set before show because the adapter already exists on the new
            // instance.
            adapter.setList(options)
            onOptionSelected = onSelected
        }.show(activity.supportFragmentManager, "dispensableOptionDialog")
    }
}

/**
 * Reuses the option list layout without an adapter. Only the title is set, and the cancel view is
 * relabelled to act as the single closing button.
 */
class HeaderSelectHintDialog : AbstractFragmentDialog<DialogOptionListBinding>() {
    override val layoutId = R.layout.dialog_option_list

    override fun initView() {
        mDataBinding?.tvTitle?.text = "请先选择角色头像：点击头像，可从角色模板中选择。"
        mDataBinding?.tvCancel?.apply {
            text = "知道了"
            setOnClickListener(DialogActionListener(this@HeaderSelectHintDialog))
        }
    }

    companion object {
        fun show(activity: FragmentActivity) = HeaderSelectHintDialog().show(activity.supportFragmentManager, "headerSelectHintDialog")
    }
}
