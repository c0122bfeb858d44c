/*
 * Lists languages with a flag, a name and a check mark. The check state lives in each Language's
 * isSelected flag, not in the adapter. Binding reads that flag to choose the checkbox drawable and
 * the focus background. The companion's onItemClick rewrites the flags of the whole list, rebinds
 * every row and passes the tapped position on.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.ItemLanguageBinding
import com.galsavel.chatai.model.Language

/**
 * Language list with one checked row. A tap checks the row (clearing the others in the list's own
 * isSelected flags) and reports its position.
 */
class LanguageAdapter(
    private val context: Context,
    private val languages: List<Language>,
    private val onLanguageClick: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.titleLanguageItem.text = language.name
        // Looks up a drawable named after the lowercased code; for example, code "EN" gives
        // ic_language_en. getIdentifier returns 0 when no such drawable exists.
        val flag = context.resources.getIdentifier("ic_language_${language.code.lowercase()}", "drawable", context.packageName)
        // INVISIBLE rather than GONE keeps the flag's space, so names stay aligned when a flag is
        // missing.
        holder.binding.flagLanguageItem.visibility = if (flag != 0) View.VISIBLE else View.INVISIBLE
        if (flag != 0) holder.binding.flagLanguageItem.setImageResource(flag)
        holder.binding.checkboxLanguageItem.setBackgroundResource(
            if (language.isSelected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
        )
        holder.binding.imgBgFocus.visibility = if (language.isSelected) View.VISIBLE else View.GONE
        // The listener gets the position and the Language as they are at bind time.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, language))
    }

    override fun getItemCount() = languages.size

    class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            @SuppressLint("NotifyDataSetChanged")
            @JvmStatic
            fun onItemClick(adapter: LanguageAdapter, position: Int, language: Language, view: View) {
                // Uses identity comparison, so only the tapped object is checked, even if another
                // entry is equal to it.
                adapter.languages.forEach { it.isSelected = it === language }
                // Rebinds every row, since the previously checked row is not tracked.
                adapter.notifyDataSetChanged()
                adapter.onLanguageClick(position)
            }
        }
    }
}
