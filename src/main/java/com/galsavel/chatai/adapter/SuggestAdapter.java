/*
 * Shows suggestion strings as clickable rows and can insert a single native ad row at position 2.
 * getItemViewType, getItemCount and getActualPosition share one rule, so adapter positions map
 * back onto list indices around the ad. A click passes the row's text to the
 * OnSuggestClickListener. The ad controller is built in the constructor when the context is a
 * LifecycleOwner and rebuilt by updateData while ads are on. The string viewType picks between two
 * suggestion layouts.
 */
package com.galsavel.chatai.adapter;

import ads.nativead.NativeAdController;

import ads.nativeload.AdLoadCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galsavel.chatai.R;
import com.galsavel.chatai.ad.NativeHelper;
import com.galsavel.chatai.utils.ConfigHelper;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SUGGEST = 0;
    private static final int VIEW_TYPE_NATIVE_AD = 1;
    private Context context;
    private List<String> suggestItems;
    private OnSuggestClickListener listener;
    private NativeAdController nativeAdHelper;
    /**
     * Starts false, so there is no ad row until setShowNativeAd(true) is called.
     */
    private boolean showNativeAd = false;
    /**
     * A screen label, separate from RecyclerView's int view types; "Assistants" selects
     * item_suggest_2 and any other value selects item_suggest.
     */
    private String viewType;

    public SuggestAdapter(Context context, List<String> suggestItems, String viewType, OnSuggestClickListener listener) {
        this.context = context;
        this.suggestItems = suggestItems;
        this.listener = listener;
        this.viewType = viewType;
        // With a context that is not a LifecycleOwner the controller stays null, and an ad row, if
        // shown, binds as an empty layout.
        if (context instanceof LifecycleOwner) {
            nativeAdHelper = NativeHelper.INSTANCE.initNativeAds(
                    context,
                    (LifecycleOwner) context,
                    "ca-app-pub-0000000000000000/0000000001",
                    "ca-app-pub-0000000000000000/0000000002",
                    ConfigHelper.INSTANCE.isNativeAssistant1Enabled(),
                    R.layout.layout_native_meta
            );
        }
    }

    public interface OnSuggestClickListener {
        void onSuggestClick(String suggestText);
    }

    @Override
    public int getItemViewType(int position) {
        // The size check matches getItemCount: with ads on, 5 suggestions give an ad at position
        // 2, while 2 suggestions give no ad row at all.
        if (showNativeAd && position == 2 && suggestItems.size() > 2) {
            return VIEW_TYPE_NATIVE_AD;
        }
        return VIEW_TYPE_SUGGEST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NATIVE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.native_item_ads_asisstant, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            // The string passed to the constructor must not be null, because equals is called on
            // it here.
            if (this.viewType.equals("Assistants")) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_suggest_2, parent, false);
                return new SuggestViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_suggest, parent, false);
                return new SuggestViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeHolder = (NativeAdViewHolder) holder;
            if (nativeAdHelper != null) {
                // Every bind of the ad row, including a recycled one scrolled back into view,
                // repeats this setup and sends a new request.
                nativeAdHelper.setPreloadKey("PRELOAD_KEY_ASSISTANT");
                nativeAdHelper.bindNativeContentView(nativeHolder.nativeAdView);
                nativeAdHelper.bindShimmerLayout(nativeHolder.shimmerContainer);
                nativeAdHelper.requestAds(AdLoadCallback.DUMMY);
            }
        } else if (holder instanceof SuggestViewHolder) {
            SuggestViewHolder suggestHolder = (SuggestViewHolder) holder;
            // Converts the adapter position into a list index, skipping the ad slot.
            int actualPosition = getActualPosition(position);
            String item = suggestItems.get(actualPosition);
            suggestHolder.description.setText(item);
            // Captures the text bound now, so the click sends this row's suggestion.
            suggestHolder.itemView.setOnClickListener(v -> notifySuggestClick(item, v));
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = suggestItems.size();
        // One extra row for the ad when it has its place at 2. For example, 5 suggestions give 6 rows.
        if (showNativeAd && itemCount > 2) {
            return itemCount + 1;
        }
        return itemCount;
    }

    private int getActualPosition(int position) {
        // Positions 2 and up shift down by one: with ads on, position 3 reads index 2. With 2 or
        // fewer items, positions never pass 1, so nothing shifts.
        if (showNativeAd && position > 1) {
            return position - 1;
        }
        return position;
    }

    private void notifySuggestClick(String suggestText, View view) {
        // Clicks are dropped when no listener was given.
        if (listener != null) {
            listener.onSuggestClick(suggestText);
        }
    }

    public void setShowNativeAd(boolean showNativeAd) {
        this.showNativeAd = showNativeAd;
        // The full refresh is needed because the row count and the meaning of every position from
        // 2 onward change.
        notifyDataSetChanged();
    }

    public void updateData(List<String> newSuggestItems) {
        this.suggestItems = newSuggestItems;
        // The controller is rebuilt only while ads are shown; otherwise the existing one, or null,
        // is kept.
        if (showNativeAd && context instanceof LifecycleOwner) {
            nativeAdHelper = NativeHelper.INSTANCE.initNativeAds(
                    context,
                    (LifecycleOwner) context,
                    "ca-app-pub-0000000000000000/0000000001",
                    "ca-app-pub-0000000000000000/0000000002",
                    ConfigHelper.INSTANCE.isNativeAssistant1Enabled(),
                    R.layout.layout_native_meta
            );
        }
        notifyDataSetChanged();
    }

    public static class SuggestViewHolder extends RecyclerView.ViewHolder {
        TextView description;

        public SuggestViewHolder(@NonNull View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.suggest_title);
        }
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout nativeAdView;
        ShimmerFrameLayout shimmerContainer;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            nativeAdView = itemView.findViewById(R.id.layoutAdNative);
            shimmerContainer = itemView.findViewById(R.id.shimmer_container_native);
        }
    }
}
