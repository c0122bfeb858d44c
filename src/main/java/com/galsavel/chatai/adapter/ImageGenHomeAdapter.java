/*
 * Shows one image per string in a list inside a RecyclerView. onCreateViewHolder inflates
 * image_gen_item_home for each row. The TabViewHolder looks up its ShapeableImageView once, and
 * onBindViewHolder hands that view to Glide together with the string at the bound position. The
 * row count is the list's size.
 */
package com.galsavel.chatai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.galsavel.chatai.R;

import java.util.List;

public class ImageGenHomeAdapter extends RecyclerView.Adapter<ImageGenHomeAdapter.TabViewHolder> {
    private Context context;
    /**
     * Kept as passed rather than copied, so a caller that changes this list must also notify the
     * adapter before the rows reflect it.
     */
    private List<String> imageGenerators;

    public ImageGenHomeAdapter(Context context, List<String> imageGenerators) {
        this.context = context;
        this.imageGenerators = imageGenerators;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, since RecyclerView attaches rows itself.
        View v = LayoutInflater.from(context).inflate(R.layout.image_gen_item_home, parent, false);
        return new TabViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        // Loads the image at this position's URL into the holder's image view at 200 x 200, with
        // the app logo as placeholder.
        Glide.with(context)
                .load(imageGenerators.get(position)) // URL từ phần tử của list
                .placeholder(R.drawable.logo_chatdi)
                .override(200, 200)
                .into(TabViewHolder.getImageView(holder));
    }

    @Override
    public int getItemCount() {
        return imageGenerators.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {

        private ShapeableImageView imvImage;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup happens once per holder, so binding a recycled row does not search its
            // view tree again.
            imvImage = itemView.findViewById(R.id.imvImage);
        }

        /**
         * Static accessor the adapter's bind step uses to reach the private image view.
         */
        public static ShapeableImageView getImageView(TabViewHolder holder) {
            return holder.imvImage;
        }
    }
}
