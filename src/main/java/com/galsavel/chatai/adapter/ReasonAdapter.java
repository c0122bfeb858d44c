/*
 * Lists uninstall reasons as check rows and holds the checked state in the adapter as a set of
 * positions. Binding reads the set to choose each row's checkbox icon. The holder's static
 * onItemClick flips the row's membership, redraws that row, and passes the reason with its new
 * state to the listener.
 */
package com.galsavel.chatai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.R;
import com.galsavel.chatai.databinding.ItemReasonBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Uninstall reasons as check rows; each tap toggles its row and reports the reason and its new state. */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String reason, boolean isChecked);
    }

    private final Context context;
    private final List<String> reasons;
    private final OnItemClickListener listener;
    /**
     * Holds the adapter positions of the checked rows. If the list changes, the checks stay tied
     * to positions, not to the reason text.
     */
    private final Set<Integer> checked = new HashSet<>();

    public ReasonAdapter(Context context, List<String> reasons, OnItemClickListener listener) {
        this.context = context;
        this.reasons = reasons;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(ItemReasonBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        String reason = reasons.get(position);
        holder.binding.tvReason.setText(reason);
        // A row is checked exactly when its position is in checked.
        holder.binding.imgCheckbox.setImageResource(checked.contains(position) ? R.drawable.ic_checked : R.drawable.ic_checkbox);
        holder.binding.viewReason.setOnClickListener(new DispatchClickListener(holder, 1, this, reason));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public static class ReasonViewHolder extends RecyclerView.ViewHolder {
        final ItemReasonBinding binding;

        ReasonViewHolder(ItemReasonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void onItemClick(ReasonViewHolder holder, ReasonAdapter adapter, String reason, View view) {
            // Uses the position at tap time; NO_POSITION drops the tap.
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Toggles in one expression. For a new position, add returns true, so isChecked is
            // true. For a position already present, add returns false, remove then returns true,
            // and isChecked becomes false.
            boolean isChecked = adapter.checked.add(position) || !adapter.checked.remove(position);
            // Redraws only this row, since no other row's state changed.
            adapter.notifyItemChanged(position);
            adapter.listener.onItemClick(reason, isChecked);
        }
    }
}
