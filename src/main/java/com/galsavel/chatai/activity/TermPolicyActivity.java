/*
 * Shows the terms of service in a WebView. It reuses the privacy-policy layout, setting only the
 * title text and the bundled HTML asset. Back handling mirrors PrivacyPolicyActivity, through a
 * static goBack that defers to the OnBackPressedDispatcher.
 */
package com.galsavel.chatai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.galsavel.chatai.AppResources;

public class TermPolicyActivity extends BaseActivity {
    private ImageView backArrow;

    private void onBackClicked(View view) {
        // Lets registered back callbacks run first. With none registered, the activity finishes.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public static void goBack(TermPolicyActivity activity, View view) {
        activity.onBackClicked(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Same layout as PrivacyPolicyActivity, so titleTV is set explicitly below to the terms
        // string.
        setContentView(AppResources.layout.activity_privacy_policy);
        paddingStatusBar(findViewById(AppResources.id.main));
        hideNavigationBar();
        changeStatusBarColor(AppResources.color.white);
        ((TextView) findViewById(AppResources.id.titleTV)).setText(getString(AppResources.string.term_of_service));
        ((WebView) findViewById(AppResources.id.webView)).loadUrl("file:///android_asset/term_policy.html");
        ImageView imageView = (ImageView) findViewById(AppResources.id.backArrow);
        this.backArrow = imageView;
        // Built with 9, where the privacy screen passes 4 for its back arrow.
        imageView.setOnClickListener(new ClickDispatcher(this, 9));
    }
}
