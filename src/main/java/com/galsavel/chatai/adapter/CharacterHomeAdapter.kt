/*
 * Shows a fixed list of CharacterModel entries as rows with a round avatar, a name and an intro
 * line, and reports row taps to an OnItemClickCharacterListener. Each holder sets its click
 * handler once, when it is created, and looks up the item only when a tap happens. The handler
 * therefore follows the holder through recycling, and onBindViewHolder only has to refresh the
 * image and the text.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galsavel.chatai.R
import com.galsavel.chatai.model.CharacterModel

class CharacterHomeAdapter(
    private val context: Context,
    private val itemList: List<CharacterModel>,
    private val listener: OnItemClickCharacterListener
) : RecyclerView.Adapter<CharacterHomeAdapter.CharacterHomeHolder>() {



    @SuppressLint("NotifyDataSetChanged")
    inner class CharacterHomeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imgAvatar)
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val txtIntro: TextView = itemView.findViewById(R.id.txtIntro)
        val llItem: LinearLayout = itemView.findViewById(R.id.llItem)
        init {
            // Handle item click
            llItem.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = itemList[position]
                    listener.onItemClick(item, position)
                }
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharacterHomeHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.character_home_item_small, parent, false)
        return CharacterHomeHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CharacterHomeHolder, position: Int) {
        val item = itemList[position]

        // The avatar is scaled to 400x400 and circle-cropped. logo_round shows while the image
        // loads and also replaces it if the load fails.
        Glide.with(context)
            .load(item.picture)
            .placeholder(R.drawable.logo_round)
            .override(400, 400).error(R.drawable.logo_round)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.imageView)
        holder.txtName.text = item.name
        holder.txtIntro.text = "👋" + item.description


    }

    override fun getItemCount(): Int = itemList.size

}
