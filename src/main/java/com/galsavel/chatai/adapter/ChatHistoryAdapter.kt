/*
 * Fills one history row per stored conversation with its message, date and circular avatar, and
 * passes row taps to the constructor's callback. setData swaps the list the adapter reads and
 * rebinds every row. A tap goes through the companion's onHistoryClick, which hands the callback
 * the item captured when the row was bound.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.HistoryItemBinding
import com.galsavel.chatai.model.ChatHistory

/** Stored conversations, newest first; a tap reports the conversation. */
class ChatHistoryAdapter(
    private val context: Context,
    private var items: List<ChatHistory>,
    private val onHistoryClick: (ChatHistory) -> Unit
) : RecyclerView.Adapter<ChatHistoryAdapter.HistoryViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<ChatHistory>) {
        // The adapter reads the caller's list directly, so later edits to that list appear only
        // once a notify call rebinds the rows.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]
        holder.binding.userMessage.text = item.message
        holder.binding.date.text = item.date
        // The round logo shows while the avatar loads and also if the load fails. The loaded
        // picture is cropped to a circle.
        Glide.with(context).load(item.avatar)
            .placeholder(R.drawable.logo_round).error(R.drawable.logo_round)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.binding.imvAvatar)
        // Inside this lambda, this is the adapter. The three-argument call resolves to the
        // companion function, not to the one-argument callback property.
        holder.binding.historyLy.setOnClickListener { onHistoryClick(this, item, it) }
    }

    override fun getItemCount() = items.size

    class HistoryViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun onHistoryClick(adapter: ChatHistoryAdapter, item: ChatHistory, view: View) {
            adapter.onHistoryClick(item)
        }
    }
}
