/*
 * Lists report subjects as radio rows and keeps the chosen one as an index into types. Binding
 * marks the row at selectedPosition; a tap moves selectedPosition to the tapped row and rebinds
 * the whole list. No callback fires on a tap, so callers read the choice with getCurrentItem when
 * they need it.
 */
package com.galsavel.chatai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.R;
import com.galsavel.chatai.databinding.RadioItemBinding;
import com.galsavel.chatai.model.ReportTypeModel;

import java.util.List;

/** Report subjects as radio rows; one is always chosen and getCurrentItem gives it. */
public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ReportTypeViewHolder> {
    private final Context context;
    private final List<ReportTypeModel> types;
    /**
     * Index of the chosen subject. The constructor's value must lie within types, or
     * getCurrentItem throws IndexOutOfBoundsException.
     */
    private int selectedPosition;

    public ReportTypeAdapter(Context context, List<ReportTypeModel> types, int selectedPosition) {
        this.context = context;
        this.types = types;
        this.selectedPosition = selectedPosition;
    }

    public ReportTypeModel getCurrentItem() {
        return types.get(selectedPosition);
    }

    @NonNull
    @Override
    public ReportTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportTypeViewHolder(RadioItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ReportTypeViewHolder holder, int position) {
        holder.binding.textRadio.setText(types.get(position).getTitle());
        // Only the row at selectedPosition gets the filled radio image.
        holder.binding.imgRadio.setImageResource(position == selectedPosition ? R.drawable.radio_selected : R.drawable.radio_unselected);
        holder.binding.viewItem.setOnClickListener(v -> {
            // Reads the position at tap time instead of the bound position, so the right row is
            // chosen after list changes. NO_POSITION drops the tap.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            selectedPosition = clicked;
            // A full rebind clears the mark on the previously chosen row, whose holder is not
            // tracked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public static class ReportTypeViewHolder extends RecyclerView.ViewHolder {
        final RadioItemBinding binding;

        ReportTypeViewHolder(RadioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
