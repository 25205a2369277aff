/*
 * Opens a web page given by the "url" extra under a title bar showing the "title" extra. A missing
 * extra becomes an empty string. start packs both extras under these same keys.
 */
package com.wd.aicht.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.garsafen.base.view.BaseTitleBar
import com.mo.cac.R

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // requireViewById throws if the layout lacks the view, instead of returning null.
        ActivityCompat.requireViewById<BaseTitleBar>(this, R.id.title_bar).setTitle(intent.getStringExtra("title") ?: "")
        val webView = ActivityCompat.requireViewById<WebView>(this, R.id.web_view)
        // JavaScript is enabled for the loaded page.
        webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links are loaded inside this WebView rather than handed to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("title", title).putExtra("url", url))
        }
    }
}
