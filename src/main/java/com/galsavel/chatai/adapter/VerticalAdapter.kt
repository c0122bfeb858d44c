/*
 * Shows each image-generator group as a row with its name and a horizontal list of its styles.
 * That list uses a fresh HorizontalAdapter built every time the row is bound. The settings given
 * to setPositionAds decide, at bind time, which rows pass adPositions to their list adapter.
 * rowAdapters keeps the adapter last bound for each row so releaseAllPlayers can reach them.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.nativead.NativeAdController
import com.galsavel.chatai.databinding.ItemImageGenBinding
import com.galsavel.chatai.model.ImageGenerator2

/**
 * Image-generator groups, one row each: the group name over a horizontal list of its styles
 * (HorizontalAdapter). With ads on, the rows whose index is in adRows show native ads inside their
 * list at the positions in adPositions.
 */
class VerticalAdapter internal constructor(
    private var groups: List<ImageGenerator2>,
    private val onItemClickListener: OnItemClickListener,
    private val nativeAdHelper: NativeAdController
) : RecyclerView.Adapter<VerticalAdapter.GroupViewHolder>() {

    private var showAds = false
    private var adRows: List<Int> = emptyList()
    private var adPositions: List<Int> = emptyList()
    private val rowAdapters = mutableMapOf<Int, HorizontalAdapter>()

    @SuppressLint("NotifyDataSetChanged")
    fun setPositionAds(show: Boolean, adRows: List<Int> = emptyList(), adPositions: List<Int> = emptyList()) {
        showAds = show
        // Turning ads off empties both lists, so a later bind shows no ads, whatever lists were
        // passed.
        this.adRows = if (show) adRows else emptyList()
        this.adPositions = if (show) adPositions else emptyList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(groups: List<ImageGenerator2>) {
        this.groups = groups
        notifyDataSetChanged()
    }

    fun releaseAllPlayers() {
        rowAdapters.values.forEach { it.releaseAllPlayers() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupViewHolder(
        ItemImageGenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.binding.tvStyle.text = group.name
        // Builds a new row adapter on every bind from the group's styles, the shared click
        // listener and the ad controller.
        val rowAdapter = HorizontalAdapter(group.stylish, onItemClickListener, nativeAdHelper)
        // Every ad row gets the same adPositions. Example: adRows [0, 2] and adPositions [1] send
        // [1] to the lists of rows 0 and 2 only.
        if (showAds && position in adRows) rowAdapter.setShowNativeAds(true, adPositions)
        // Replaces any adapter stored for this row, so releaseAllPlayers reaches only the one
        // bound last.
        rowAdapters[position] = rowAdapter
        // Sets the layout manager on each bind, which makes the child list horizontal.
        holder.binding.rcvChildren.layoutManager =
            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.rcvChildren.adapter = rowAdapter
    }

    override fun getItemCount() = groups.size

    class GroupViewHolder(val binding: ItemImageGenBinding) : RecyclerView.ViewHolder(binding.root)
}
