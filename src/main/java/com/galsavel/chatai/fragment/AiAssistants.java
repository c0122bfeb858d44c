/*
 * Shows a horizontal row of assistant categories and, below it, the suggestions of the selected
 * category; tapping a suggestion opens ChatActivity seeded with that suggestion and category.
 * Categories come in through setCategories and are only drawn once onCreateView has found the
 * views; a list set before then is stored but not shown until setCategories is called again, and
 * the listener from setOnViewCreatedListener is told when the views are ready. The credit count is
 * refreshed in onResume and by onCreditUpdated, and tapping it opens DialogHome for users without
 * an active subscription.
 */
package com.galsavel.chatai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.R;
import com.galsavel.chatai.activity.ChatActivity;
import com.galsavel.chatai.activity.SettingActivity;
import com.galsavel.chatai.adapter.AITabAdapter;
import com.galsavel.chatai.adapter.SuggestAdapter;
import com.galsavel.chatai.dialog.DialogHome;
import com.galsavel.chatai.model.Category;
import com.galsavel.chatai.utils.AnimationUtils;
import com.galsavel.chatai.utils.BillingClientManager;
import com.galsavel.chatai.utils.ConfigHelper;
import com.galsavel.chatai.utils.CreditManager;
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper;
import com.galsavel.chatai.utils.GradientUtils;
import com.galsavel.chatai.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AiAssistants extends Fragment implements SuggestAdapter.OnSuggestClickListener, FragmentCommunicationListener {
    private RecyclerView recyclerViewTabs, rv_parent;
    private SuggestAdapter suggestAdapter;
    private AITabAdapter tabAdapter;
    private ImageView settingsIV;
    private TextView tvCredit;
    /**
     * Replaced by reference in setCategories, and the same list object is handed to the tab
     * adapter.
     */
    private List<Category> categoriesList = new ArrayList<>();
    private Category selectedCategory;
    /**
     * Gates setCategories so updateCategoriesDisplay never runs against views that have not been
     * looked up yet.
     */
    private boolean isViewCreated = false;
    private ConstraintLayout constraintLoading;
    private History.OnViewCreatedListener viewCreatedListener;

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_assistant, container, false);
        initView(view);
        // Set before notifying the listener so a listener that calls setCategories straight away
        // passes the isViewCreated check.
        isViewCreated = true;
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated();
        }
        return view;
    }

    private void initView(View view) {

        settingsIV = view.findViewById(R.id.btnSetting);
        settingsIV.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        });

        tvCredit = view.findViewById(R.id.tvCredit);

        recyclerViewTabs = view.findViewById(R.id.recyclerViewTabs);
        recyclerViewTabs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        rv_parent = view.findViewById(R.id.rv_parent);
        rv_parent.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView titleView = view.findViewById(R.id.tvName);
        String title = getString(R.string.app_name);
        titleView.setText(title);
        GradientUtils.applyGradientToText(requireContext(), titleView);
        constraintLoading = view.findViewById(R.id.constraintLoading);
        ImageView iconCredit = view.findViewById(R.id.iconCredit);

        // Icon and number share the same check, so subscribers get no dialog from either.
        iconCredit.setOnClickListener(v -> {
            if (!BillingClientManager.Companion.getInstance().hasActiveSubscription()) {
                DialogHome.showDialog(requireActivity());
            }
        });
        tvCredit.setOnClickListener(v -> {
            if (!BillingClientManager.Companion.getInstance().hasActiveSubscription()) {
                DialogHome.showDialog(requireActivity());
            }
        });
        AnimationUtils.INSTANCE.animateZoomIn(titleView, 600L);
    }


    private void updateCategoriesDisplay() {
        if (getContext() == null) return;
        
        // The loading overlay is hidden before the empty check, so an empty or null category list
        // leaves an empty screen rather than a spinner.
        constraintLoading.setVisibility(View.GONE);
        
        if (categoriesList == null || categoriesList.isEmpty() || recyclerViewTabs == null) {
            return;
        }
        
        // AI Tab Adapter
        if (tabAdapter == null) {
            // The adapter is created once and later refreshed through updateTabs, keeping its
            // click listener and state.
            tabAdapter = new AITabAdapter(getContext(), categoriesList, 0);
            recyclerViewTabs.setAdapter(tabAdapter);
        } else {
            tabAdapter.updateTabs(categoriesList);
            // Reattaches the existing adapter if the RecyclerView no longer holds it.
            if (recyclerViewTabs.getAdapter() != tabAdapter) {
                recyclerViewTabs.setAdapter(tabAdapter);
            }
        }
        
        if (!categoriesList.isEmpty()) {
            // Every category update reselects the first category, so any earlier tab choice is
            // dropped from the suggestion list.
            filterDataByTab(categoriesList.get(0), 0);
        }

        // Set up tab click listener
        tabAdapter.setOnTabClickListener((clickedCategory, position) -> {
            filterDataByTab(clickedCategory, position);
        });

    }

    /**
     * Needs the fragment to be attached, because requireActivity throws otherwise; callers from
     * scrollToCategory and tab clicks rely on this.
     */
    public void filterDataByTab(Category category, int position) {
        FirebaseAnalyticsHelper.customTrackingView(requireActivity(),"assistant_screen_view","assistant_name",category.getId());
        this.selectedCategory = category;
        // Convert array to list
        List<String> suggestions = Arrays.asList(Utils.suggestionArray(category.getSuggestion()));

        // Same reuse pattern as the tab adapter: build once, then swap data with updateData.
        if (suggestAdapter == null) {
            suggestAdapter = new SuggestAdapter(getContext(), suggestions, "Assistants", this);
            rv_parent.setAdapter(suggestAdapter);
        } else {
            suggestAdapter.updateData(suggestions);
            if (rv_parent.getAdapter() != suggestAdapter) {
                rv_parent.setAdapter(suggestAdapter);
            }
        }
        // Even tab indexes allow the ad, so positions 0 and 2 can show it while 1 and 3 never do;
        // it then also needs at least one native-assistant flag on and no active subscription.
        boolean showAd = (position % 2 == 0);
        suggestAdapter.setShowNativeAd((ConfigHelper.INSTANCE.isNativeAssistant1Enabled() || ConfigHelper.INSTANCE.isNativeAssistant2Enabled()) && !BillingClientManager.Companion.getInstance().hasActiveSubscription() && showAd);
    }

    /**
     * Reads the current count from CreditManager; does nothing before the view is created.
     */
    private void updateCreditDisplay() {
        if (tvCredit != null) {
            CreditManager creditManager = CreditManager.getInstance();
            int credits = creditManager.getRemainingCredits();
            tvCredit.setText(String.valueOf(credits));
        }
    }

    /**
     * The navigation callbacks of FragmentCommunicationListener have no effect in this fragment;
     * only onCreditUpdated does work.
     */
    @Override
    public void navigateToFragment(int position) {

    }

    @Override
    public void navigateToAiAssistantsWithCategory(Category category, int position) {

    }

    @Override
    public void navigateToImageGeneratorWithPosition(int texPosition) {

    }

    @Override
    public void navigateToImageGenVideo(int position) {

    }

    @Override
    public void onCreditUpdated(int remainingCredits) {
        // Update credit display when credit changes
        if (getActivity() != null && tvCredit != null) {
            // Posted to the UI thread so the callback can be invoked from any thread before
            // touching the TextView.
            getActivity().runOnUiThread(() -> {
                tvCredit.setText(String.valueOf(remainingCredits));
            });
        }

    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Update credit display when fragment becomes visible
        updateCreditDisplay();
    }

    @Override
    public void onSuggestClick(String suggestion) {
       FirebaseAnalyticsHelper.trackSuggestionItemClicked(requireActivity(),suggestion,selectedCategory.getName());

        // Falls back to the app's generic chat title string when no category has been selected.
        String title;
        if (selectedCategory != null) {
            title = selectedCategory.getName();
        } else {
            title = requireContext().getString(R.string.chat_ai_tittle);
        }

        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type","New");
        intent.putExtra("content", suggestion);

        // Topic and the category's full suggestion string are only sent when a category exists, so
        // ChatActivity must cope with their absence.
        if (selectedCategory != null) {
            intent.putExtra("topic", selectedCategory.getId());
            intent.putExtra("suggestions", selectedCategory.getSuggestion());
        }
        requireContext().startActivity(intent);

    }
    /**
     * Has no effect until categories have been displayed once, since the tab adapter is only
     * created there; the category and position are trusted to match.
     */
    public void scrollToCategory(Category category, int position) {
        if (tabAdapter != null && recyclerViewTabs != null) {
            // Update selected position in adapter
            tabAdapter.setSelectedPosition(position);

            // Scroll to the position
            recyclerViewTabs.scrollToPosition(position);

            // Filter data by the selected category
            filterDataByTab(category, position);

        }
    }

    /**
     * The list is kept even when the view is not ready, so a later display uses the latest list
     * passed in.
     */
    public void setCategories(List<Category> categories) {

        this.categoriesList = categories;
        
        if (isViewCreated && getActivity() != null) {
            // The display rebuild runs on the UI thread so setCategories can be called from
            // background loading code.
            getActivity().runOnUiThread(() -> {
                updateCategoriesDisplay();
            });
        }
    }

    /**
     * The listener fires once per onCreateView, after the views are looked up.
     */
    public void setOnViewCreatedListener(History.OnViewCreatedListener listener) {
        this.viewCreatedListener = listener;
    }
}
