package com.albebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albebex.app.R;
import com.albebex.app.common.AndroidtoJs;

/**
 * Shows the page at the "url" extra (a banner link) in a WebView with JavaScript, where page
 * scripts reach AndroidtoJs as "android".
 */
public class CommonWebviewActivity extends CSBaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_common_webview);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        finish();
    }

    private void findViews() {
        setmTopTitle("详情");
        // Links clicked inside the page open in this WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new AndroidtoJs(), "android");
        webview.loadUrl(url);
    }
}
