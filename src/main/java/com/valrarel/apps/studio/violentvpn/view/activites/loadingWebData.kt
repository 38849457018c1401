package com.valrarel.apps.studio.violentvpn.view.activites

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valrarel.apps.studio.violentvpn.R

/**
 * Shows a web page: the "activityName" extra is the title, "webLink" the address. The progress
 * bar shows until the page has loaded.
 */
class loadingWebData : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading_web_data)
        findViewById<TextView>(R.id.web_title).text = intent.getStringExtra("activityName")
        val progress = findViewById<ProgressBar>(R.id.web_progress)
        val webView = findViewById<WebView>(R.id.web_view)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                progress.visibility = View.GONE
            }
        }
        webView.loadUrl(intent.getStringExtra("webLink")!!)
    }
}
