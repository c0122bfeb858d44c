/*
 * Draws the main screen's bottom tabs from a fixed list, tinting the selected tab's icon and title
 * with one colour and the rest with another. selectedPosition holds the highlighted tab; the
 * static onItemClick moves it, redraws every row and reports the tapped item's id to the listener
 * given at construction. Each bound row gets a new DispatchClickListener holding the adapter, the
 * holder and that row's item.
 */
package com.galsavel.chatai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.R;
import com.galsavel.chatai.databinding.ItemBottomNavBinding;
import com.galsavel.chatai.model.BottomNavItem;

import java.util.List;

/** The main screen's bottom tabs: one highlighted tab, and a tap reports the tab's fragment id. */
public class BottomNavAdapter extends RecyclerView.Adapter<BottomNavAdapter.ViewHolder> {

    public interface OnNavItemClickListener {
        void onItemClick(int fragmentId);
    }

    private final Context context;
    private final List<BottomNavItem> items;
    /**
     * Called in onItemClick with no null check, so the constructor must be given one.
     */
    private final OnNavItemClickListener listener;
    /**
     * Taken from the caller unchecked; an index outside the list highlights no tab.
     */
    private int selectedPosition;

    public BottomNavAdapter(Context context, List<BottomNavItem> items, OnNavItemClickListener listener, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBottomNavBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BottomNavItem item = items.get(position);
        boolean selected = position == selectedPosition;
        // One colour feeds both the icon tint and the title, so the two always agree for a tab.
        int color = ContextCompat.getColor(context, selected ? R.color.tab_selected : R.color.tab_unselected);
        holder.binding.navItemIcon.setImageResource(item.getIcon());
        holder.binding.navItemIcon.setImageTintList(ColorStateList.valueOf(color));
        holder.binding.navItemText.setText(item.getTitle());
        holder.binding.navItemText.setTextColor(color);
        holder.itemView.setSelected(selected);
        // Built again on every bind, so it holds the item currently in this row.
        holder.itemView.setOnClickListener(new DispatchClickListener(this, 0, holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A tap moves the highlight to the tab and hands its fragment id on. */
    public static void onItemClick(BottomNavAdapter adapter, ViewHolder holder, BottomNavItem item, android.view.View view) {
        // Read at tap time; a row that is leaving the list reports NO_POSITION and the tap is
        // ignored.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        adapter.setSelectedPosition(position);
        // The listener gets the item's id, not its position: the position only moves the
        // highlight.
        adapter.listener.onItemClick(item.getId());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemBottomNavBinding binding;

        ViewHolder(ItemBottomNavBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
