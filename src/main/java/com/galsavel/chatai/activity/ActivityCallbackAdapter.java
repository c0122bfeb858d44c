/*
 * Routes three kinds of framework callbacks to static handlers on several activities: applying
 * window insets, chip-group selection changes and tab setup for a TabLayoutMediator. The int given
 * to the constructor picks the target, so each instance serves one purpose. The inset path reads
 * modes 0 to 3 and sends any other value to the welcome-back handler. The tab path checks only for
 * 5 and sends everything else to the paywall.
 */
package com.galsavel.chatai.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class ActivityCallbackAdapter implements OnApplyWindowInsetsListener, ChipGroup.OnCheckedStateChangeListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Set once in the constructor. The chip callback ignores it.
     */
    public final int mode;

    public ActivityCallbackAdapter(int i) {
        this.mode = i;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Each case returns the handler's WindowInsetsCompat unchanged to the framework. A mode of
        // 5 used here would land in the default welcome-back branch.
        switch (this.mode) {
            case 0:
                return BaseActivity.applyBaseWindowInsets(view, windowInsetsCompat);
            case 1:
                return CharacterPreviewActivity.applyStatusBarPadding(view, windowInsetsCompat);
            case 2:
                return ChatActivity.applyWindowInsets(view, windowInsetsCompat);
            case 3:
                return NativeFullScreenCharacter.applyStatusBarInsets(view, windowInsetsCompat);
            default:
                return WelcomeBackActivity.applyStatusBarPadding(view, windowInsetsCompat);
        }
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
    public void onCheckedChanged(ChipGroup chipGroup, List list) {
        OBQuestionActivity.handleChipSelection(chipGroup, list);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // The mode must match the pager the mediator belongs to. For example, an instance built
        // with 0 would configure a paywall tab here.
        switch (this.mode) {
            case 5:
                Onboarding3Activity.configureTab(tab, i);
                break;
            default:
                PayWallActivity.setupTabView(tab, i);
                break;
        }
    }
}
