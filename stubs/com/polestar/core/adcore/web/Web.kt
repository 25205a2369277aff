// Stand-in for the ad SDK's web pages.
package com.polestar.core.adcore.web

import android.app.Activity
import android.content.Context
import android.webkit.WebView

open class CommonWebViewActivity : Activity() {
    var takeOverBackPressed = false
    var webView: WebView? = null
    var loadSuccess = false
    var hasError = false
}

class SceneSdkWebView(context: Context) : WebView(context) {
    fun loadUrl() = reload()
}

object WebViewUtils {
    @JvmStatic fun loadUrl(webView: WebView?, url: String) {
        webView?.loadUrl(url)
    }
}
