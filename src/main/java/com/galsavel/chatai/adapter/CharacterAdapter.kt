/*
 * Fills the Characters grid: each row loads the avatar through Glide as a circle and shows the
 * name and description. setData swaps the list and redraws every row. A tap goes to the companion
 * onItemClick, which reads the row's position at tap time and reports the character at that index
 * in the current list.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galsavel.chatai.R
import com.galsavel.chatai.model.CharacterModel

/** Grid of the Characters tab; a tap reports the character and its position. */
class CharacterAdapter(
    private val context: Context,
    private var characters: List<CharacterModel>,
    private val listener: OnItemClickCharacterListener
) : RecyclerView.Adapter<CharacterAdapter.ImageGeneratorViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setData(characters: List<CharacterModel>) {
        this.characters = characters
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageGeneratorViewHolder(
        LayoutInflater.from(context).inflate(R.layout.character_item, parent, false)
    )

    override fun onBindViewHolder(holder: ImageGeneratorViewHolder, position: Int) {
        val character = characters[position]
        // The round logo shows while the picture loads and again if the load fails, both cropped
        // to a circle.
        Glide.with(context)
            .load(character.picture)
            .placeholder(R.drawable.logo_round)
            .error(R.drawable.logo_round)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatar)
        holder.name.text = character.name
        holder.intro.text = character.description
        // Passes the holder, not the bound position, so a later setData or move is seen when
        // tapped.
        holder.itemView.setOnClickListener { ImageGeneratorViewHolder.onItemClick(holder, this, it) }
    }

    override fun getItemCount() = characters.size

    class ImageGeneratorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.imgAvatar)
        val name: TextView = itemView.findViewById(R.id.txtName)
        val intro: TextView = itemView.findViewById(R.id.txtIntro)

        companion object {
            @JvmStatic
            fun onItemClick(holder: ImageGeneratorViewHolder, adapter: CharacterAdapter, view: View) {
                // Looked up in the adapter's current list; NO_POSITION, while the row is leaving,
                // reports nothing.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.listener.onItemClick(adapter.characters[position], position)
                }
            }
        }
    }
}
