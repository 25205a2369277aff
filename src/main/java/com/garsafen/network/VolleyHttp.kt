/*
 * Request entry point plus a file downloader. add passes Volley requests toward a lazily built
 * shared queue through the thread pool. Download copies a URL into the app cache over
 * HttpURLConnection on that pool, can resume a partial file, and posts progress, success or
 * failure to the main thread.
 */
package com.garsafen.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.logE
import com.garsafen.base.utils.string2MD5
import com.garsafen.network.callback.DownloadCallback
import network.request.core.queue.dispatch.RequestDispatchQueue
import unnamed.CallbackDispatchTask
import unnamed.ListenerDispatcher
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

object VolleyHttp {
    /**
     * Built on first use: a Volley queue with a disk cache and an HttpURLConnection-based network,
     * started immediately and then wrapped.
     */
    private val dispatchQueue by lazy {
        val volley = RequestQueue(DiskBasedCache(ListenerDispatcher(File("volley"))), BasicNetwork(HurlStack()))
        volley.start()
        RequestDispatchQueue(volley)
    }

    /**
     * dispatchQueue is read when the task is constructed, so the first call builds the queue on
     * the caller's thread.
     */
    fun add(request: VolleyBaseRequest<*>) = ThreadUtils.getExecutor().execute(CallbackDispatchTask(dispatchQueue, request))

    /**
     * Relative paths land under the cache directory: download becomes cacheDir/download; absolute
     * paths pass through unchanged.
     */
    fun resolveCacheFile(file: File): File = if (file.isAbsolute) file else File(ContextHolder.getApplication().cacheDir, file.path)

    fun createDownload(context: Context?, url: String) = Download(context ?: ContextHolder.getApplication(), url)

    class Download(private val context: Context, private val url: String) {
        private var forceMonitor = false
        // When false, one URL always maps to the same file, which is what lets a breakpoint
        // download resume its .part file.
        private var uniquePath = true
        private var suffix = ""
        private var autoOpen = false
        private var progressStep = 5
        // When false, any leftover .part file is deleted first; when true, its length becomes the
        // Range start.
        private var breakPoint = false
        private val main = Handler(Looper.getMainLooper())

        fun setForceMonitor(force: Boolean) = apply { forceMonitor = force }

        fun setUniquePath(unique: Boolean) = apply { uniquePath = unique }

        fun setFileSuffix(fileSuffix: String) = apply { suffix = fileSuffix }

        fun autoOpen(open: Boolean) = apply { autoOpen = open }

        fun quickProgress() = apply { progressStep = 1 }

        fun setOpenBreakPointDownload(open: Boolean) = apply { breakPoint = open }

        fun enqueue(callback: DownloadCallback) = ThreadUtils.getExecutor().execute {
            // The name is the MD5 hex of the URL, with System.nanoTime appended before hashing
            // when uniquePath is set.
            val name = (if (uniquePath) url + System.nanoTime() else url).string2MD5()
            val file = File(resolveCacheFile(File("download")).apply { mkdirs() }, name + suffix)
            val part = File(file.path + ".part")
            try {
                if (!breakPoint) part.delete()
                val conn = URL(url).openConnection() as HttpURLConnection
                if (part.length() > 0) conn.setRequestProperty("Range", "bytes=${part.length()}-")
                if (conn.responseCode >= 400) throw IllegalStateException("HTTP ${conn.responseCode}")
                // Only 206 means the server honoured Range; any other success truncates the part
                // file and starts over from zero.
                val append = conn.responseCode == 206
                var done = if (append) part.length() else 0L
                // With 1000 bytes on disk and a Content-Length of 4000, done starts at 1000 and
                // total is 5000; an unknown length gives 0, so progress stays 0 until the final
                // 100.
                val total = conn.contentLengthLong.let { if (it > 0) done + it else 0L }
                var reported = -1
                conn.inputStream.use { input ->
                    FileOutputStream(part, append).use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            val percent = if (total > 0) (done * 100 / total).toInt() else 0
                            // Starting from -1 with the default step of 5, a steady stream reports
                            // at 4, 9, 14 and so on; quickProgress reports every percent from 0.
                            if (percent - reported >= progressStep) {
                                reported = percent
                                deliver { callback.onProgress(percent) }
                            }
                        }
                    }
                }
                // Data is only renamed to its final name after the stream ends; a failed rename
                // reports onFail and leaves the .part file.
                if (!part.renameTo(file)) throw IllegalStateException("cannot save ${file.name}")
                deliver {
                    callback.onProgress(100)
                    callback.onSuccess(file)
                    if (autoOpen) open(file)
                }
            } catch (e: Exception) {
                logE(e)
                deliver { callback.onFail(e.message) }
            }
        }

        private fun deliver(action: () -> Unit) = main.post {
            // Callbacks are dropped once an activity context is finishing, unless forceMonitor is
            // set; other contexts always get them.
            if (forceMonitor || (context as? Activity)?.isFinishing != true) action()
        }

        private fun open(file: File) = try {
            // An .apk suffix selects the package-archive type so the installer can handle the
            // file; failures such as no matching activity are only logged.
            val type = if (suffix == ".apk") "application/vnd.android.package-archive" else "*/*"
            context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: Exception) {
            logE(e)
        }
    }
}
