/*
 * Drives the photo album flow across several screens that share AiParamManger.mAiAlbumHomeBean.
 * The home screen loads that bean, then swaps in AiAlbumStepTwoFragment for uploads. The style
 * screen reads the upload list from its intent, posts the selected style ids and opens the status
 * screen. The works list refetches on each resume, and its detail screen can delete a work or
 * reopen the home screen at step 1, which jumps straight to uploading. Requests go through
 * appPost, and replies are parsed with fastjson.
 */
package com.wd.aicht.ui.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.wd.aicht.bean.AiAlbumBean
import com.wd.aicht.bean.AiAlbumHomeBean
import com.wd.aicht.bean.AiAlbumStyleBean
import com.wd.aicht.manager.AiParamManger
import com.wd.aicht.utils.appPost
import com.wd.aicht.utils.click
import com.wd.aicht.utils.imageAdapter
import com.wd.aicht.utils.setupPage
import unnamed.ItemChildClickHandler
import unnamed.ListenerDispatcher
import unnamed.ViewActionListener

class AiAlbumActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_album)
        click(R.id.tv_start) { showStepTwo() }
        click(R.id.tv_works) { startActivity(Intent(this, AiAlbumMyWorksActivity::class.java)) }
        // templates may be absent, which opens an empty preview; the list is copied into an
        // ArrayList because putStringArrayListExtra takes one.
        click(R.id.tv_preview) {
            AiAlbumTemplatePreviewActivity.start(this, ArrayList(AiParamManger.mAiAlbumHomeBean?.templates.orEmpty()))
        }
        // Stores the home bean for later screens, which read selectLimit, uploadLimit and
        // templates from it; a reply that does not parse changes nothing.
        appPost("/album/home", emptyMap()) { data ->
            val home = JSON.parseObject(data, AiAlbumHomeBean::class.java) ?: return@appPost
            AiParamManger.mAiAlbumHomeBean = home
            findViewById<TextView>(R.id.tv_title)!!.text = home.title
            findViewById<TextView>(R.id.tv_desc)!!.text = home.desc
        }
        // Only runs on a fresh launch, so a recreated activity does not repeat the jump; the flag
        // is cleared so it fires once.
        if (savedInstanceState == null && (AiParamManger.aiAlbumAgainMake || intent.getIntExtra("step", 0) == 1)) {
            AiParamManger.aiAlbumAgainMake = false
            showStepTwo()
        }
    }

    private fun showStepTwo() {
        findViewById<View>(R.id.ll_home)!!.visibility = View.GONE
        // Uses replace, so calling this again swaps in a new fragment instead of stacking one on
        // top.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, AiAlbumStepTwoFragment()).commit()
    }

    companion object {
        fun start(context: Context, step: Int) =
            context.startActivity(Intent(context, AiAlbumActivity::class.java).putExtra("step", step))
    }
}

class AiAlbumStepThreeActivity : AppCompatActivity() {
    var selectNum = 0
    var selectLimit = 3
    val styleAdapter = object : BaseQuickAdapter<AiAlbumStyleBean, BaseViewHolder>(R.layout.item_album_card) {
        override fun convert(holder: BaseViewHolder, item: AiAlbumStyleBean) {
            // A non-zero selected flag marks a chosen style; it drives both the label and the
            // selected state of fl_select.
            holder.setText(R.id.tv_name, item.name).setText(R.id.tv_look, if (item.selected != 0) "已选" else "选择")
            holder.getView<View>(R.id.fl_select).isSelected = item.selected != 0
            Glide.with(holder.itemView).load(item.coverUrl).into(holder.getView(R.id.iv_image))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage(R.layout.list_page, "选择写真风格", "生成写真" to View.OnClickListener { submit() })
        // Falls back to 3 when no home bean is loaded.
        selectLimit = AiParamManger.mAiAlbumHomeBean?.selectLimit ?: 3
        findViewById<RecyclerView>(R.id.rv)!!.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = styleAdapter
        }
        styleAdapter.addChildClickViewIds(R.id.fl_select)
        styleAdapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        appPost("/album/styles", emptyMap()) {
            styleAdapter.setList(JSON.parseArray(it, AiAlbumStyleBean::class.java))
            refreshSelectState()
        }
    }

    fun refreshSelectState() {
        // Recounts from the adapter data each time, so the label is right after any toggle; for
        // example, two chosen with a limit of 3 gives "生成写真(2/3)".
        selectNum = styleAdapter.data.count { it.selected != 0 }
        findViewById<TextView>(R.id.tv_action)!!.text = "生成写真($selectNum/$selectLimit)"
    }

    private fun submit() {
        if (selectNum == 0) return ToastUtils.showShort("请先选择写真模板")
        // The images come from the intent filled by AiAlbumStepTwoFragment, and only the ids of
        // chosen styles are sent.
        val params = mapOf("images" to intent.getStringArrayListExtra("images"),
            "styleIds" to styleAdapter.data.filter { it.selected != 0 }.map { it.id })
        appPost("/album/create", params) { data ->
            JSON.parseObject(data, AiAlbumBean::class.java)?.let {
                AiAlbumMyWorksStatusActivity.start(this, it)
                finish()
            }
        }
    }
}

/**
 * Copies the URLs into a new mutable list and shows them two per row in the page's rv.
 */
private fun AppCompatActivity.imageGrid(urls: List<String>) = imageAdapter(R.layout.item_image, urls.toMutableList()).also {
    findViewById<RecyclerView>(R.id.rv)!!.apply {
        layoutManager = GridLayoutManager(context, 2)
        adapter = it
    }
}

class AiAlbumTemplatePreviewActivity : AppCompatActivity() {
    /**
     * Both are set in onCreate and must not be read before it.
     */
    lateinit var imageUrls: List<String>
    lateinit var imageAdapter: BaseQuickAdapter<String, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage(R.layout.list_page, "写真模板预览")
        imageUrls = intent.getStringArrayListExtra("urls").orEmpty()
        imageAdapter = imageGrid(imageUrls)
        imageAdapter.setOnItemClickListener(ListenerDispatcher(this))
    }

    companion object {
        fun start(context: Context, urls: ArrayList<String>) =
            context.startActivity(Intent(context, AiAlbumTemplatePreviewActivity::class.java).putStringArrayListExtra("urls", urls))
    }
}

class AiAlbumMyWorksActivity : AppCompatActivity() {
    val worksAdapter = object : BaseQuickAdapter<AiAlbumBean, BaseViewHolder>(R.layout.item_album_card) {
        override fun convert(holder: BaseViewHolder, item: AiAlbumBean) {
            holder.setText(R.id.tv_name, item.title).setText(R.id.tv_look, "查看")
            // The first image serves as the cover; a work with no images loads null.
            Glide.with(holder.itemView).load(item.images?.firstOrNull()).into(holder.getView(R.id.iv_image))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage(R.layout.list_page, "我的写真作品")
        findViewById<RecyclerView>(R.id.rv)!!.adapter = worksAdapter
        worksAdapter.addChildClickViewIds(R.id.tv_look)
        worksAdapter.setOnItemChildClickListener(ItemChildClickHandler(this))
    }

    override fun onResume() {
        super.onResume()
        // Fetched in onResume rather than onCreate, so a work deleted in the detail screen is gone
        // when the user returns.
        appPost("/album/works", emptyMap()) { worksAdapter.setList(JSON.parseArray(it, AiAlbumBean::class.java)) }
    }
}

class AiAlbumMyWorkDetailActivity : AppCompatActivity() {
    private var work: AiAlbumBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves work null, which gives an empty title and no images.
        work = intent.getSerializableExtra("work") as AiAlbumBean?
        setupPage(R.layout.list_page, work?.title.orEmpty(), "删除作品" to ViewActionListener(this), "再做一套" to ViewActionListener(this))
        imageGrid(work?.images.orEmpty())
    }

    companion object {
        fun start(context: Context, work: AiAlbumBean) =
            context.startActivity(Intent(context, AiAlbumMyWorkDetailActivity::class.java).putExtra("work", work))

        /**
         * Handles the two action ids; any other id does nothing.
         */
        fun onViewClicked(activity: AiAlbumMyWorkDetailActivity, view: View?) {
            when (view?.id) {
                // Sends a null id when no work extra was given.
                R.id.tv_action -> appPost("/album/delete", mapOf("id" to activity.work?.id)) {
                    ToastUtils.showShort("作品已删除")
                    activity.finish()
                }
                R.id.tv_action2 -> {
                    // Step 1 makes AiAlbumActivity open the upload step directly.
                    AiAlbumActivity.start(activity, 1)
                    activity.finish()
                }
            }
        }
    }
}

class AiAlbumMyWorksStatusActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val work = intent.getSerializableExtra("work") as AiAlbumBean?
        setupPage(R.layout.host_page, if (work?.status == 1) "写真已生成：${work.title}" else "写真制作中，稍后可在我的作品中查看",
            "再做一套" to ViewActionListener(this),
            "查看我的作品" to View.OnClickListener { startActivity(Intent(this, AiAlbumMyWorksActivity::class.java)) })
    }

    companion object {
        fun start(context: Context, work: AiAlbumBean) =
            context.startActivity(Intent(context, AiAlbumMyWorksStatusActivity::class.java).putExtra("work", work))
    }
}
