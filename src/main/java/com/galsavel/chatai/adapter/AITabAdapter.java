/*
 * Shows a row of category tabs from a list the caller can replace, with one tab drawn selected
 * through its text colour, background and selected state. The choice lives in selectedPosition; a
 * tap goes to the static onTabClick, which moves the choice, redraws every row and then tells the
 * listener. updateTabs puts the choice back on the first tab.
 */
package com.galsavel.chatai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.R;
import com.galsavel.chatai.databinding.ItemTabBinding;
import com.galsavel.chatai.model.Category;

import java.util.List;

/** Category tabs of the assistants screen: one highlighted tab, and a tap reports its category. */
public class AITabAdapter extends RecyclerView.Adapter<AITabAdapter.TabViewHolder> {

    public interface OnTabClickListener {
        void onTabClick(Category category, int position);
    }

    private final Context context;
    /**
     * Kept by reference and swapped whole by updateTabs.
     */
    private List<Category> categories;
    /**
     * Not checked against the list size: an index outside it matches no row, so no tab is
     * highlighted.
     */
    private int selectedPosition;
    private OnTabClickListener listener;

    public AITabAdapter(Context context, List<Category> categories, int selectedPosition) {
        this.context = context;
        this.categories = categories;
        this.selectedPosition = selectedPosition;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** New categories start again from the first tab. */
    @SuppressLint("NotifyDataSetChanged")
    public void updateTabs(List<Category> categories) {
        this.categories = categories;
        // Reset so an old index does not highlight an unrelated category; with an empty list, 0
        // matches no row.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws all rows, because both the old and the new tab change colour and background.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(ItemTabBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        Category category = categories.get(position);
        boolean selected = position == selectedPosition;
        holder.binding.textViewTab.setText(category.getName());
        holder.binding.tvIcon.setText(category.getIcon());
        holder.binding.textViewTab.setTextColor(ContextCompat.getColor(context, selected ? R.color.tab_selected : R.color.tab_unselected));
        holder.itemView.setBackgroundResource(selected ? R.drawable.bg_tab_selected : R.drawable.bg_tab_unseleted);
        holder.itemView.setSelected(selected);
        // The holder is passed instead of position so the position is read when tapped, not when
        // bound.
        holder.itemView.setOnClickListener(v -> onTabClick(this, holder, v));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static void onTabClick(AITabAdapter adapter, TabViewHolder holder, View view) {
        // Read at tap time; NO_POSITION comes while the row is leaving the list, and such taps are
        // dropped.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        adapter.setSelectedPosition(position);
        // The listener is optional: without one, a tap still moves the highlight.
        if (adapter.listener != null) adapter.listener.onTabClick(adapter.categories.get(position), position);
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        final ItemTabBinding binding;

        TabViewHolder(ItemTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
