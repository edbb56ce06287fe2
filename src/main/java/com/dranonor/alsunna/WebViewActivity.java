/*
 * Fills the screen with a WebView and loads either a given link or a file packaged in the app's
 * assets.
 */
package com.dranonor.alsunna;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a page: the "path" extra is a file under assets, or a whole link when "isLinks" is set.
 */
public class WebViewActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WebView webView = new WebView(this);
        setContentView(webView);
        // This key is upper case, unlike the other extras.
        setTitle(intent.getStringExtra("TITLE"));

        String path = intent.getStringExtra("path");
        if (intent.getBooleanExtra("isLinks", false)) {
            webView.loadUrl(path);
        } else {
            // Without isLinks the path is added to the assets prefix, so it must be relative to
            // the assets folder.
            webView.loadUrl("file:///android_asset/" + path);
        }
    }
}
