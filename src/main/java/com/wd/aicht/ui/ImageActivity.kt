/*
 * Shows one image from a URL in an intent extra, and offers to save it. The bitmap is downloaded
 * and decoded on the shared executor, then set on the UI thread and kept in bitmap for saving.
 * saveImage runs its work on the same executor. The permission callback handles only request code
 * 100: a grant starts the save, anything else shows a toast.
 */
package com.wd.aicht.ui

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.garsafen.base.BaseActivity
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.viewmodel.BaseViewModel
import com.mo.cac.R
import com.mo.cac.databinding.ActivityImageBinding
import java.net.URL
import unnamed.MultiTaskRunnable
import unnamed.ViewActionListener

class ImageActivity : BaseActivity<ActivityImageBinding, BaseViewModel<BaseModel>>() {
    /**
     * Null until the download ends, and stays null if loading or decoding fails.
     */
    var bitmap: Bitmap? = null
    /**
     * Only permission results carrying this code are handled.
     */
    val permissionRequestCode = 100

    override fun getLayoutId() = R.layout.activity_image

    override fun initView() {
        mDataBinding.image.setOnClickListener { finish() }
        mDataBinding.tvSave.setOnClickListener(ViewActionListener(this))
        // Without an "imagePath" extra, no loading starts and bitmap stays null.
        val path = intent.getStringExtra("imagePath") ?: return
        ThreadUtils.getExecutor().execute {
            // runCatching turns any URL, network or decode failure into a null bitmap, and use
            // closes the stream either way.
            val loaded = runCatching { URL(path).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            // The view and field are updated back on the main thread, which owns the image view.
            runOnUiThread {
                bitmap = loaded
                mDataBinding.image.setImageBitmap(loaded)
            }
        }
    }

    fun saveImage() = ThreadUtils.getExecutor().execute(MultiTaskRunnable(this))

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != permissionRequestCode) return
        // An empty grantResults, such as from a cancelled request, gives null here and is treated
        // as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        } else {
            ToastUtils.showShort("需要存储权限才能保存图片")
            mDataBinding.image.enable()
        }
    }
}
