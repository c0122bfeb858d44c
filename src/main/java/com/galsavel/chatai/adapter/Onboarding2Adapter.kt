/*
 * Shows the onboarding interests as cards whose picked state lives in each Onboarding2Model's
 * selected flag. Binding turns that flag into the card's stroke colour and the row's selected
 * state. The companion's onItemClick flips the flag, redraws only that card, and tells the
 * listener whether anything is still picked.
 */
package com.galsavel.chatai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.ItemObScreen2Binding
import com.galsavel.chatai.model.Onboarding2Model

/**
 * Onboarding interests as cards that toggle on tap; each tap reports whether any card is picked.
 */
class Onboarding2Adapter(
    private val context: Context,
    private val items: List<Onboarding2Model>,
    private val listener: Onboarding2ClickListener
) : RecyclerView.Adapter<Onboarding2Adapter.WelcomeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WelcomeViewHolder(ItemObScreen2Binding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: WelcomeViewHolder, position: Int) {
        val item = items[position]
        holder.binding.imageview.setImageResource(item.image)
        holder.binding.txtFeature.setText(item.title)
        holder.binding.txtDesc.setText(item.desc)
        // Picked cards get the gradient_start stroke; the others get tab_unselected.
        holder.binding.cardview.strokeColor =
            ContextCompat.getColor(context, if (item.selected) R.color.gradient_start else R.color.tab_unselected)
        // Also sets the row's selected state, for any state-based drawables in the layout.
        holder.itemView.isSelected = item.selected
        holder.itemView.setOnClickListener(ItemClickListener(item, this, position, 3))
    }

    override fun getItemCount() = items.size

    class WelcomeViewHolder(val binding: ItemObScreen2Binding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmStatic
            fun onItemClick(item: Onboarding2Model, adapter: Onboarding2Adapter, position: Int, view: View) {
                // Changes the model object itself, so the choice survives rebinding and scrolling.
                item.selected = !item.selected
                adapter.notifyItemChanged(position)
                // Scans the whole list on every tap. With two cards picked, unpicking one still
                // reports true; unpicking the last one reports false.
                adapter.listener.onSelected(adapter.items.any { it.selected })
            }
        }
    }
}
