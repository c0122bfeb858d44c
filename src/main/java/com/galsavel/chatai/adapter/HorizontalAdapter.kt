/*
 * Mixes image-generator items with native ad slots in one RecyclerView. Ad slots sit at the
 * adapter positions held in nativeAdPositions. getItemViewType picks the ad layout at those
 * positions, getItemCount adds the slots to the item count, and getActualPosition maps every other
 * adapter position back to an index in items. setShowNativeAds turns the slots on or off and
 * rebinds all rows. Ad holders hand their views to the shared NativeAdController and request ads
 * each time they are bound.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.shimmer.ShimmerFrameLayout
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.ItemChildrenImageGenBinding
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.utils.ExoPlayerUtils
import ads.nativead.NativeAdController
import ads.nativeload.AdLoadCallback

class HorizontalAdapter internal constructor(
    private val items: List<ImageGeneratorItem>,
    private val onItemClickListener: OnItemClickListener,
    private val nativeAdHelper: NativeAdController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_NORMAL = 0         // Item ảnh hoặc video
    private var showNativeAds = false
    private val VIEW_TYPE_NATIVE_AD = 1      // Item quảng cáo native
    /**
     * Kept deduplicated and sorted by setShowNativeAds, and empty whenever ads are hidden.
     */
    private var nativeAdPositions: List<Int> = emptyList()
    /**
     * Players are keyed by adapter position. onViewRecycled releases the player stored under a
     * recycled holder's position and removes its entry.
     */
    private val playerMap = mutableMapOf<Int, ExoPlayer>()

    /**
     * Subtracts the number of ad slots that come before adapterPosition. With slots [1], position
     * 0 maps to item 0, position 2 to item 1 and position 3 to item 2. A position equal to a slot
     * is not reduced, but such positions are bound as ads and never reach this mapping.
     */
    private fun getActualPosition(adapterPosition: Int): Int {
        if (!showNativeAds || nativeAdPositions.isEmpty()) return adapterPosition

        var actualPosition = adapterPosition
        var adCount = 0

        for (adPos in nativeAdPositions.sorted()) {
            if (actualPosition > adPos) adCount++ else break
        }
        return actualPosition - adCount
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setShowNativeAds(
        show: Boolean,
        adPositions: List<Int> = listOf(1)
    ) {
        // A full notifyDataSetChanged is used because adding or removing slots shifts the adapter
        // position of every later item.
        if (showNativeAds != show || nativeAdPositions != adPositions) {
            showNativeAds = show
            nativeAdPositions = if (show) adPositions.distinct().sorted() else emptyList()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        val baseCount = items.size
        // A slot counts only if it falls inside the combined list. With 5 items and slots [1, 10],
        // the limit is 5 + 2 = 7, so slot 1 counts and slot 10 does not, giving 6 rows. An empty
        // items list shows no ad slots at all.
        return if (showNativeAds && items.isNotEmpty()) baseCount + nativeAdPositions.count { it < baseCount + nativeAdPositions.size } else baseCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (showNativeAds && position in nativeAdPositions) VIEW_TYPE_NATIVE_AD else VIEW_TYPE_NORMAL
    }

    @OptIn(UnstableApi::class)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_NORMAL -> {
                val holder = holder as NormalItemViewHolder
                val actualPosition = getActualPosition(position)
                // A mapped index beyond items leaves the holder without new data.
                if (actualPosition in items.indices) {
                    val item = items[actualPosition]
                    // The click listener receives the index in items, not the adapter position, so
                    // callers never see positions shifted by ads.
                    holder.itemView.setOnClickListener(ItemClickListener(this, item, actualPosition, 1))

                    holder.binding.imvThumb.visibility = View.VISIBLE
                    holder.binding.viewVideo.visibility = View.GONE

                    // Nếu có thumbnail thì load bằng Glide lên imvThumb
                    item.thumbnail?.let { thumbnail ->
                        if (thumbnail.contains("gif")) {
                          // URLs that contain "gif" are decoded as a still bitmap. A quarter-size
                          // request for the same URL is shown first, and DATA caching keeps the
                          // downloaded source on disk.
                          val thumbnailRequest = Glide.with(holder.itemView)
                              .asBitmap()
                              .load(item.thumbnail)
                              .sizeMultiplier(0.25f)
                          Glide.with(holder.itemView)
                              .asBitmap()
                              .load(item.thumbnail)
                              .diskCacheStrategy(DiskCacheStrategy.DATA)
                              .placeholder(R.drawable.logo_chatdi)
                              .thumbnail(thumbnailRequest)
                              .override(200, 200)
                              .into(holder.binding.imvThumb)
                        } else {
                            Glide.with(holder.itemView).load(item.thumbnail)
                                .placeholder(R.drawable.logo_chatdi).override(300,300)
                                .into(holder.binding.imvThumb)
                        }
                    }

                }
            }

            VIEW_TYPE_NATIVE_AD -> {
                val holder = holder as NativeAdViewHolder
                // Each ad bind points the shared controller at this holder's container and
                // shimmer, then asks it for ads with AdLoadCallback.DUMMY.
                nativeAdHelper.apply {
                    bindNativeContentView(holder.nativeAdView)
                    bindShimmerLayout(holder.shimmerContainer)
                }
                nativeAdHelper.requestAds(AdLoadCallback.DUMMY)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NATIVE_AD -> NativeAdViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_item_ads_image_2, parent, false)
            )

            VIEW_TYPE_NORMAL -> {
                val itemBinding = ItemChildrenImageGenBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NormalItemViewHolder(itemBinding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    @OptIn(UnstableApi::class)
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // bindingAdapterPosition can already be NO_POSITION for a removed holder, and in that case
        // no player is looked up.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        when (holder.itemViewType) {
            VIEW_TYPE_NORMAL -> {
                playerMap[position]?.let {
                    ExoPlayerUtils.releasePlayer(it)
                    playerMap.remove(position)
                }
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun releaseAllPlayers() {
    }

    /**
     * ViewHolder cho item quảng cáo native
     */
    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nativeAdView: FrameLayout = itemView.findViewById(R.id.layoutAdNative)
        val shimmerContainer: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_container_native)
    }

    class NormalItemViewHolder(val binding: ItemChildrenImageGenBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun bindItemClick(adapter: HorizontalAdapter, item: ImageGeneratorItem, position: Int, view: View) {
            adapter.onItemClickListener.onItemClick(item, position)
        }
    }
}
