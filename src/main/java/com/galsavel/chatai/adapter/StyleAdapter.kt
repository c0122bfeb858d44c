/*
 * Lists image styles with a logo and a name, and marks every row whose id equals selectedId, the
 * one piece of state the adapter keeps. A tap, through the companion's onStyleClick, stores the
 * tapped style's id, rebinds all rows and reports that id to the callback. An initial id that
 * matches no style leaves every row unmarked until the first tap.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.StyleItemBinding
import com.galsavel.chatai.model.ImageStyle

/** Image styles; the tapped one becomes selected and its id is reported. */
class StyleAdapter(
    private val styles: List<ImageStyle>,
    private var selectedId: String,
    private val onStyleSelected: (String) -> Unit
) : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StyleViewHolder(StyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val style = styles[position]
        holder.binding.textStyle.text = style.name
        // The Glide request is tied to the row's view. style_none shows while the logo loads and
        // when it cannot be loaded.
        Glide.with(holder.itemView).load(style.logo).placeholder(R.drawable.style_none).error(R.drawable.style_none)
            .into(holder.binding.imgStyle)
        holder.binding.viewStyle.setBackgroundResource(
            if (style.id == selectedId) R.drawable.radio_selected else R.drawable.radio_unselected
        )
        // Also sets the row's selected state, for any state-based drawables.
        holder.itemView.isSelected = style.id == selectedId
        holder.itemView.setOnClickListener { StyleViewHolder.onStyleClick(holder, this, it) }
    }

    override fun getItemCount() = styles.size

    class StyleViewHolder(val binding: StyleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            @SuppressLint("NotifyDataSetChanged")
            @JvmStatic
            fun onStyleClick(holder: StyleViewHolder, adapter: StyleAdapter, view: View) {
                // Uses the position at tap time; NO_POSITION drops the tap.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                adapter.selectedId = adapter.styles[position].id
                // Rebinds every row so the previously selected one loses its mark.
                adapter.notifyDataSetChanged()
                adapter.onStyleSelected(adapter.selectedId)
            }
        }
    }
}
