/*
 * Lists aspect-ratio choices and marks as checked every row whose title equals selected, the one
 * piece of state the adapter keeps. A tap, through the companion's onRadioClick, stores the tapped
 * row's title, rebinds all rows and reports that title. If the starting value matches no title, no
 * row is checked until the first tap.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.RadioItemBinding
import com.galsavel.chatai.model.RadioModel

/** Aspect-ratio choices; the tapped one becomes checked and its title is reported. */
class RadioAdapter(
    private val radios: List<RadioModel>,
    private var selected: String,
    private val onRadioSelected: (String) -> Unit
) : RecyclerView.Adapter<RadioAdapter.RadioViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RadioViewHolder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val radio = radios[position]
        holder.binding.textRadio.text = radio.title
        holder.binding.imgRadio.setImageResource(radio.image)
        // Rows are matched by title, so two rows with the same title would both show as checked.
        holder.binding.viewItem.setBackgroundResource(
            if (radio.title == selected) R.drawable.radio_selected else R.drawable.radio_unselected
        )
        holder.itemView.isSelected = radio.title == selected
        holder.itemView.setOnClickListener { RadioViewHolder.onRadioClick(holder, this, it) }
    }

    override fun getItemCount() = radios.size

    class RadioViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            @SuppressLint("NotifyDataSetChanged")
            @JvmStatic
            fun onRadioClick(holder: RadioViewHolder, adapter: RadioAdapter, view: View) {
                // Uses the position at tap time. NO_POSITION, while the row is being removed or
                // laid out again, drops the tap.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                adapter.selected = adapter.radios[position].title
                // Rebinds every row because the position of the previously checked row is not
                // kept.
                adapter.notifyDataSetChanged()
                adapter.onRadioSelected(adapter.selected)
            }
        }
    }
}
