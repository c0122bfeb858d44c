/*
 * Shows a fixed list of strings in a RecyclerView. Each holder is inflated from the item layout
 * without attaching it to the parent, and each bind hands the holder the string together with its
 * position.
 */
package com.galsavel.chatai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.databinding.ItemWelcomeBinding

class WelcomeAdapter(
    private val context: Context,
    private val welcomes: List<String>
) : RecyclerView.Adapter<WelcomeAdapter.WelcomeViewHolder>() {
    /**
     * The count follows the list size, so every position passed to onBindViewHolder is a valid
     * index into welcomes.
     */
    override fun getItemCount(): Int = welcomes.size

    override fun onBindViewHolder(holder: WelcomeViewHolder, position: Int) {
        val item = welcomes[position]
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelcomeViewHolder {
        val binding = ItemWelcomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WelcomeViewHolder(binding)
    }

    inner class WelcomeViewHolder(private val binding: ItemWelcomeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(welcome: String, position: Int) {
        }
    }
}
