/*
 * Shows one upload slot per entry of files. An empty string marks a free slot; any other value is
 * a file loaded with Glide. Binding uses that emptiness check to choose between the plus sign and
 * the picture with its delete button. The holder's static handlers pass taps to OnUploadListener:
 * onItemClick for the slot and onActionClick for delete. Neither handler changes files, so the
 * listener's owner must edit the list and notify the adapter.
 */
package com.galsavel.chatai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsavel.chatai.databinding.ItemUploadFileBinding;

import java.util.List;

/**
 * Upload slots. An empty string is a free slot that asks for a file when tapped; a filled slot
 * shows its file and a delete button.
 */
public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.ImageViewHolder> {
    /**
     * Holds the caller's list and reads it directly. Its entries must not be null, since binding
     * calls isEmpty on them.
     */
    private final List<String> files;
    private final OnUploadListener listener;

    public UploadAdapter(List<String> files, OnUploadListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(ItemUploadFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String file = files.get(position);
        boolean empty = file.isEmpty();
        holder.binding.tvPlus.setVisibility(empty ? View.VISIBLE : View.GONE);
        holder.binding.btnDelete.setVisibility(empty ? View.GONE : View.VISIBLE);
        holder.binding.imvFile.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A free slot hides the image view without clearing it, so a recycled view may still hold
        // an old picture behind it.
        if (!empty) Glide.with(holder.binding.imvFile).load(file).into(holder.binding.imvFile);
        holder.binding.viewFile.setOnClickListener(new UploadClickListener(holder, this, 0));
        holder.binding.btnDelete.setOnClickListener(new UploadClickListener(holder, this, 1));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ItemUploadFileBinding binding;

        ImageViewHolder(ItemUploadFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** A tap on a free slot asks for a file; a filled slot ignores it. */
        public static void onItemClick(ImageViewHolder holder, UploadAdapter adapter, View view) {
            int position = holder.getBindingAdapterPosition();
            // Checks the slot's current content, so a tap on a filled slot does nothing.
            if (position == RecyclerView.NO_POSITION || !adapter.files.get(position).isEmpty()) return;
            adapter.listener.onAddFile(position);
        }

        public static void onActionClick(ImageViewHolder holder, UploadAdapter adapter, View view) {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // There is no emptiness check here; the delete button is shown only on filled slots.
            adapter.listener.onDeleteFile(adapter.files.get(position), position);
        }
    }
}
