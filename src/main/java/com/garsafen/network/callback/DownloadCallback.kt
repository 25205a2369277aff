/*
 * Receives download progress in percent, the saved file, or a possibly null error message;
 * VolleyHttp invokes these on the main thread.
 */
package com.garsafen.network.callback

import java.io.File

interface DownloadCallback {
    fun onProgress(percent: Int)

    fun onSuccess(file: File)

    fun onFail(msg: String?)
}
