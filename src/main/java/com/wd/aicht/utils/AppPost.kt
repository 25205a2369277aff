/*
 * Small helpers shared by screens. appPost sends a POST and hands only successful bodies to a
 * lambda. click and setupPage wire up views by id, and imageAdapter builds a list adapter that
 * loads each URL into iv_image.
 */
package com.wd.aicht.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.mo.cac.R

fun appPost(path: String, params: Map<String, Any?>, onData: (String?) -> Unit) =
    WZHttp.post(path, params, object : RequestResponseListener() {
        // Only success is overridden, so on failure onData is never called and the listener's
        // default handling applies.
        override fun onSuccess(data: String?) = onData(data)
    })

/**
 * Throws if the id is not in the current content view.
 */
fun Activity.click(id: Int, l: View.OnClickListener) = findViewById<View>(id)!!.setOnClickListener(l)

fun Activity.setupPage(layout: Int, title: String, vararg actions: Pair<String, View.OnClickListener>) {
    setContentView(layout)
    (listOf(title to null) + actions).zip(listOf(R.id.tv_title, R.id.tv_action, R.id.tv_action2)) { (text, l), id ->
        findViewById<TextView>(id)!!.apply { this.text = text; visibility = View.VISIBLE; l?.let(::setOnClickListener) }
    }
}

fun imageAdapter(layout: Int, urls: MutableList<String>, bind: (BaseViewHolder, String) -> Unit = { _, _ -> }) =
    object : BaseQuickAdapter<String, BaseViewHolder>(layout, urls) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Each item layout must contain iv_image; bind then runs for any extra per-row work.
            Glide.with(holder.itemView).load(item).into(holder.getView(R.id.iv_image))
            bind(holder, item)
        }
    }
