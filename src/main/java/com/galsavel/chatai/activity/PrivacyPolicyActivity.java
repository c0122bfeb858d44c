/*
 * Shows the bundled privacy policy page in a WebView under an edge-to-edge layout, with status-bar
 * padding and a white status bar. goBack is a static entry point that forwards to the private back
 * handler.
 */
package com.galsavel.chatai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import com.galsavel.chatai.AppResources;

public class PrivacyPolicyActivity extends BaseActivity {
    private ImageView backArrow;

    private void onBackClicked(View view) {
        // Goes through the OnBackPressedDispatcher rather than calling finish(), so any registered
        // back callbacks run first. With none registered, the activity finishes.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public static void goBack(PrivacyPolicyActivity activity, View view) {
        activity.onBackClicked(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView so the content draws behind the system bars.
        // paddingStatusBar then keeps the root clear of the status bar.
        EdgeToEdge.enable(this);
        setContentView(AppResources.layout.activity_privacy_policy);
        paddingStatusBar(findViewById(AppResources.id.main));
        hideNavigationBar();
        changeStatusBarColor(AppResources.color.white);
        ((WebView) findViewById(AppResources.id.webView)).loadUrl("file:///android_asset/privacy_policy.html");
        ImageView imageView = (ImageView) findViewById(AppResources.id.backArrow);
        this.backArrow = imageView;
        // The back arrow gets a ClickDispatcher built with 4. TermPolicyActivity uses 9 for the
        // same role.
        imageView.setOnClickListener(new ClickDispatcher(this, 4));
    }
}
