/*
 * Shows the generator styles as a grid and, when native ads are enabled, puts one ad cell at
 * adapter position 1. The item count, view type, binding and click handling all go through adShown
 * and itemIndex, so they agree on the one-cell shift. Taps report the style and its index in
 * items, taken from the holder's current position rather than the one it was bound at.
 * setShowNativeAds turns the ad on or off and rebinds the whole grid.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ads.nativead.NativeAdController
import ads.nativeload.AdLoadCallback
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.ImageGeneratorItemBinding
import com.galsavel.chatai.model.ImageGeneratorItem

/**
 * Grid of generator styles (the video styles of the Image Generator tab). With native ads on, an
 * ad cell takes position 1 and the styles after it shift by one.
 */
class ImageGeneratorAdapter internal constructor(
    private val context: Context,
    private val items: List<ImageGeneratorItem>,
    private val listener: OnItemClickListener,
    private val nativeAdHelper: NativeAdController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var showNativeAds = false

    @SuppressLint("NotifyDataSetChanged")
    fun setShowNativeAds(show: Boolean) {
        showNativeAds = show
        notifyDataSetChanged()
    }

    /**
     * The ad needs at least two styles. With zero or one style the grid stays plain even when ads
     * are on.
     */
    private fun adShown() = showNativeAds && items.size > 1

    /**
     * Maps an adapter position to an index in items. Example with four styles and the ad shown:
     * positions 0, 2, 3 and 4 map to items 0, 1, 2 and 3. Position 1 is the ad, and the bind and
     * click code never pass it here.
     */
    private fun itemIndex(position: Int) = if (adShown() && position > AD_POSITION) position - 1 else position

    /**
     * With four styles and the ad shown, the count is five.
     */
    override fun getItemCount() = items.size + if (adShown()) 1 else 0

    override fun getItemViewType(position: Int) = if (adShown() && position == AD_POSITION) TYPE_AD else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_AD) {
            NativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.native_item_ads_image_2, parent, false))
        } else {
            ImageGeneratorViewHolder(ImageGeneratorItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NativeAdViewHolder) {
            // Each bind of the ad cell hands its container and shimmer view to the shared
            // controller and then requests ads again.
            nativeAdHelper.bindNativeContentView(holder.nativeAdView)
            nativeAdHelper.bindShimmerLayout(holder.shimmerContainer)
            nativeAdHelper.requestAds(AdLoadCallback.DUMMY)
            return
        }
        // Any holder that is not the ad kind was created as ImageGeneratorViewHolder, so this cast
        // holds.
        holder as ImageGeneratorViewHolder
        val item = items[itemIndex(position)]
        holder.binding.textView.text = item.name
        // The video badge shows only when output is exactly "video".
        holder.binding.imvVideo.visibility = if (item.output == "video") View.VISIBLE else View.GONE
        Glide.with(context).load(item.thumbnail).placeholder(R.drawable.logo_chatdi).into(holder.binding.imgView)
        holder.itemView.setOnClickListener { ImageGeneratorViewHolder.onItemClick(holder, this, it) }
    }

    class ImageGeneratorViewHolder(val binding: ImageGeneratorItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmStatic
            fun onItemClick(holder: ImageGeneratorViewHolder, adapter: ImageGeneratorAdapter, view: View) {
                // Reads the position at tap time, so the index is still right if the ad was
                // toggled after this row was bound. NO_POSITION, as while the row is being
                // removed, drops the tap.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val index = adapter.itemIndex(position)
                // Reports the index in items, not the adapter position: a tap at position 3 with
                // the ad shown reports index 2.
                adapter.listener.onItemClick(adapter.items[index], index)
            }
        }
    }

    class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nativeAdView: FrameLayout = itemView.findViewById(R.id.layoutAdNative)
        val shimmerContainer: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_container_native)
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_AD = 1
        /**
         * Adapter position of the ad cell.
         */
        const val AD_POSITION = 1
    }
}
