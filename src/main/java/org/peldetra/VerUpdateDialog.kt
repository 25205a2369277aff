/*
 * Version update prompt and its download progress. checkShow compares the update entry in the
 * global config with the installed version code and shows a non-cancelable VerUpdateDialog only
 * when the config's code is higher. The dialog sends update taps to a ClickDispatcher and displays
 * progress through showProgress. DownLoadApkCallback drives that progress, keeps isDownloading
 * true from its creation until success or failure, and closes the dialog only on success.
 */
package org.peldetra

import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.ToastUtils
import com.garsafen.network.callback.DownloadCallback
import com.mo.cac.R
import com.mo.cac.databinding.DialogVersionUpdateBinding
import com.wd.aicht.bean.UpdateBean
import com.wd.aicht.config.GlobalConfig
import java.io.File
import unnamed.ClickDispatcher

class VerUpdateDialog : AbstractFragmentDialog<DialogVersionUpdateBinding>() {
    override val layoutId = R.layout.dialog_version_update
    var isDownloading = false
    var updateBean: UpdateBean? = null

    override fun initView() {
        isCancelable = false
        mDataBinding?.apply {
            tvContent.text = "发现新版本 ${updateBean?.versionName.orEmpty()}"
            tvUpdate.setOnClickListener(ClickDispatcher(this, this@VerUpdateDialog))
            tvClose.setOnClickListener(DialogActionListener(this@VerUpdateDialog))
        }
    }

    /**
     * Returns the binding, or null when there is no view yet; in that case nothing is updated.
     */
    fun showProgress(percent: Int) = mDataBinding?.apply {
        pbUpdate.progress = percent
        tvProgress.text = "$percent%"
    }

    companion object {
        fun checkShow(activity: FragmentActivity) {
            // When there is no config or no update entry, no dialog is shown.
            val bean = GlobalConfig.getInstance.configBean?.update ?: return
            // For example, a config code of 12 against an installed 11 shows the dialog, while 11
            // or lower does nothing.
            if (bean.versionCode > PackageInfoCompat.getLongVersionCode(activity.packageManager.getPackageInfo(activity.packageName, 0))) {
                VerUpdateDialog().apply { updateBean = bean }.show(activity.supportFragmentManager, "verUpdateDialog")
            }
        }
    }
}

class DownLoadApkCallback(private val dialog: VerUpdateDialog, private val bean: UpdateBean) : DownloadCallback {
    init {
        // The flag is set when the callback is constructed, before any progress or result arrives.
        dialog.isDownloading = true
    }

    override fun onProgress(percent: Int) {
        dialog.showProgress(percent)
    }

    override fun onSuccess(file: File) {
        dialog.isDownloading = false
        ToastUtils.showShort("新版本${bean.versionName.orEmpty()}下载完成")
        dialog.disMissDialog()
    }

    /**
     * After a failure the dialog stays open and keeps the last progress shown.
     */
    override fun onFail(msg: String?) {
        dialog.isDownloading = false
        ToastUtils.showShort("下载失败：${msg.orEmpty()}")
    }
}
