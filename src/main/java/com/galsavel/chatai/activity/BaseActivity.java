package com.galsavel.chatai.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.galsavel.chatai.utils.Utils;

/**
 * Base of the app's screens: applies the language chosen in the app, and gives the edge-to-edge
 * helpers the screens share (hidden navigation bar, content kept below the status bar).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.onAttach(newBase));
    }

    /** Hides the navigation bar; a swipe from the edge shows it for a moment. */
    public void hideNavigationBar() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /** Pads the view's top by the status bar height whenever the insets change. */
    public void paddingStatusBar(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, BaseActivity::applyBaseWindowInsets);
    }

    public static WindowInsetsCompat applyBaseWindowInsets(View view, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        view.setPadding(view.getPaddingLeft(), statusBars.top, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    /** Colours the status bar, with dark icons on a light colour. */
    public void changeStatusBarColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        getWindow().setStatusBarColor(color);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(ColorUtils.calculateLuminance(color) > 0.5);
    }
}
