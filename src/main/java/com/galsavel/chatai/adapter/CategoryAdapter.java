/*
 * Lists categories as cards with name, description and icon, and reports a tapped card's category
 * and position to the listener. It keeps no selection, and the list and listener are fixed at
 * construction.
 */
package com.galsavel.chatai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.databinding.ItemCategoryBinding;
import com.galsavel.chatai.model.Category;

import java.util.List;

/** Assistant categories as cards; a tap reports the category and its position. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category, int position);
    }

    private final Context context;
    /**
     * The adapter has no method to replace this list.
     */
    private final List<Category> categories;
    /**
     * Called with no null check, so a listener must be given.
     */
    private final OnCategoryClickListener listener;

    public CategoryAdapter(Context context, List<Category> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.binding.categoryTitle.setText(category.getName());
        holder.binding.categoryDescription.setText(category.getDescription());
        holder.binding.tvIcon.setText(category.getIcon());
        // Category and position are fixed at bind time, unlike the tab adapters, which read the
        // position when tapped.
        holder.itemView.setOnClickListener(new ItemClickListener(this, category, position, 0));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Passes the bound category and position straight through, with no NO_POSITION check.
     */
    public static void onItemClick(CategoryAdapter adapter, Category category, int position, View view) {
        adapter.listener.onCategoryClick(category, position);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ItemCategoryBinding binding;

        CategoryViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
