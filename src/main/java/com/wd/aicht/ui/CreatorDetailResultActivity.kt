/*
 * Shows a finished text result under its title, and offers a copy action wired through a click
 * dispatcher. start packs the title and text into the intent under "title" and "resultText", and
 * initView reads them back under the same keys. A missing title becomes an empty string. The title
 * is held in an ObjectRef so the dispatcher gets the same holder the screen reads.
 */
package com.wd.aicht.ui

import android.content.Context
import android.content.Intent
import com.garsafen.base.BaseActivity
import com.garsafen.base.viewmodel.BaseViewModel
import com.mo.cac.R
import com.mo.cac.databinding.ActivityCreatorDetailResultBinding
import com.wd.aicht.model.DetailResultModel
import kotlin.jvm.internal.Ref
import unnamed.ClickDispatcher

class CreatorDetailResultActivity : BaseActivity<ActivityCreatorDetailResultBinding, BaseViewModel<DetailResultModel>>() {
    /**
     * Kept as a field beside the label, so code holding the activity can read the shown result
     * text.
     */
    var resultText: String? = null

    override fun getLayoutId() = R.layout.activity_creator_detail_result

    override fun initView() {
        resultText = intent.getStringExtra("resultText")
        val title = Ref.ObjectRef<String>().also { it.element = intent.getStringExtra("title") ?: "" }
        mDataBinding.tvTitle.text = title.element
        mDataBinding.tvResult.text = resultText
        mDataBinding.tvCopy.setOnClickListener(ClickDispatcher(this, title))
    }

    companion object {
        /**
         * The extra keys must stay the same as the ones initView reads, or the screen opens blank.
         */
        fun start(context: Context, title: String?, text: String?) = context.startActivity(
            Intent(context, CreatorDetailResultActivity::class.java).putExtra("title", title).putExtra("resultText", text))
    }
}
