/*
 * Lists trending prompt strings. A tap logs an analytics event with the prompt text and then opens
 * ChatActivity. The activity gets three extras: a title from the chat_ai_tittle string resource,
 * type "New", and content set to the tapped prompt. The list is kept by reference, and the row
 * count is its size.
 */
package com.galsavel.chatai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.R;
import com.galsavel.chatai.activity.ChatActivity;
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper;

import java.util.List;

public class TrendPromptAdapter extends RecyclerView.Adapter<TrendPromptAdapter.ViewHolder> {

    private Context context;
    private List<String> trendItems;

    public TrendPromptAdapter(Context context, List<String> trendItems) {
        this.context = context;
        this.trendItems = trendItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_trend_prompt, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(trendItems.get(position));
        // The lambda captures the position at bind time, and the click reads the list at that
        // index.
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return trendItems.size();
    }

    private void notifyItemClick(int position, View view) {
        // Read at click time, so if the list changed without a rebind, this is whatever string now
        // sits at the captured index.
        String title = trendItems.get(position);
        FirebaseAnalyticsHelper.trackTrendingItemClicked(
                context,title
        );
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("title", this.context.getString(R.string.chat_ai_tittle));
        // type and content pass the tapped prompt to ChatActivity as the text of a fresh chat.
        intent.putExtra("type", "New");
        intent.putExtra("content", title);
        context.startActivity(intent);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }
}
