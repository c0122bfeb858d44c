/*
 * Shows a mutable list of URI strings as thumbnails, each with a delete button. The list passed in
 * is changed in place by addImage, removeImage and clearImages, and each of these is followed by
 * the matching notify call so the RecyclerView animates the change. getImageList returns a copy.
 * Tapping delete only reports the URI and position to OnDeleteImageListener, and the row stays
 * until removeImage is called.
 */
package com.galsavel.chatai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galsavel.chatai.R
import com.galsavel.chatai.utils.SelectImage

class ImageAdapter(
    private val context: Context,
    private val itemList: MutableList<String>,
    private val listener: OnDeleteImageListener // Nhận listener qua constructor
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    // Thêm ảnh mới
    @SuppressLint("NotifyDataSetChanged")
    fun addImage(imageUri: String) {
        itemList.add(imageUri)
        // The new URI is appended, so its position is the last index after the add.
        notifyItemInserted(itemList.size - 1)
    }

    // Xóa ảnh
    @SuppressLint("NotifyDataSetChanged")
    fun removeImage(position: Int) {
        if (position in itemList.indices) {
            itemList.removeAt(position)
            notifyItemRemoved(position)
            // Rows after the removed one move up by one, so they are rebound to refresh their
            // positions. Positions outside the list are ignored.
            notifyItemRangeChanged(position, itemList.size)
        }
    }

    // Xóa tất cả ảnh
    fun clearImages() {
        // The size is read before clearing because notifyItemRangeRemoved needs the old count.
        val size = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, size)
    }

    // Lấy danh sách ảnh hiện tại
    fun getImageList(): List<String> {
        return itemList.toList() // Trả về một bản sao của danh sách
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imvPhoto)
        val btnDelete: ImageView = itemView.findViewById(R.id.btnDelete)

        init {
            // Xử lý sự kiện xóa
            btnDelete.setOnClickListener {
                // Lấy vị trí hiện tại của ViewHolder
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Gọi phương thức onDeleteImage của listener
                    listener.onDeleteImage(itemList[position], position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = itemList[position]

        // Both checks parse the same string. Entries that are neither an image nor a video get a
        // generic file icon.
        val isImage = SelectImage.isImageFile(context, Uri.parse(item))
        val isVideo = SelectImage.isVideoFile(context, Uri.parse(item))
        if (isImage || isVideo) {
            Glide.with(holder.imageView.context)
                .load(Uri.parse(item))
                .error(R.drawable.logo_chatdi)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(holder.imageView)
        } else {
            // Clearing first cancels any load still pending on a recycled view, which could
            // otherwise replace the icon when it finishes.
            Glide.with(holder.imageView.context).clear(holder.imageView)
            holder.imageView.setImageResource(R.drawable.ic_file)
        }
    }

    override fun getItemCount(): Int = itemList.size
}
