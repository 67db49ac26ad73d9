/*
 * Shows a privacy-policy web page inside a WebView and closes when the up arrow is tapped.
 * onCreate inflates the layout first, then loadWebPage finds the WebView, attaches
 * UrlLoadingClient, turns on zoom controls and JavaScript, and loads the page. When the WebView
 * asks the client whether to load a further URL, the client passes it to another app through an
 * ACTION_VIEW intent and returns true, so the WebView does not load it.
 */
package com.pelnerex.namemeaning;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.info.namemeaning.R;

public class BrowserActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage() {

        WebView myWebView = (WebView) findViewById(R.id.webView);
        // The inner client class reaches the activity's startActivity, so it must stay non-static.
        WebViewClient yourWebClient = new UrlLoadingClient();
        myWebView.setWebViewClient(yourWebClient);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on each load instead of using a cached
        // copy.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.loadUrl("https://appmaker.example/privacy-policy/");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        // This must follow setContentView, because findViewById needs the inflated layout.
        loadWebPage();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Privacy Policy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class UrlLoadingClient extends WebViewClient {
        /**
         * Returning true tells the WebView that the URL was handled, so only the external app
         * opens it.
         */
        private boolean openInBrowser(Uri uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }

        /**
         * Newer platforms call the request-based overload and older ones call the string one, so
         * both send the URL to openInBrowser.
         */
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return openInBrowser(request.getUrl());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return openInBrowser(Uri.parse(url));
        }
    }
}
