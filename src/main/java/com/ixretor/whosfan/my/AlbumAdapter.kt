/*
 * Binds Album items into rows inflated from item_album for a header-capable recycler adapter.
 * Images load through a Glide RequestManager created from the fragment passed to the constructor.
 */
package com.ixretor.whosfan.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretor.whosfan.R
import com.ixretor.whosfan.common.HeaderRecyclerAdapter
import com.ixretor.whosfan.common.util.FormatUtils
import com.ixretor.whosfan.common.util.SpanUtils
import com.ixretor.whosfan.data.content.Album

class AlbumAdapter(fragment: Fragment) : HeaderRecyclerAdapter<Album, AlbumViewHolder>() {

    /**
     * Assigned once in init from the owning fragment, so image requests follow that fragment's
     * lifecycle.
     */
    private val glideManager: RequestManager

    override fun bindItemViewHolder(holder: AlbumViewHolder, position: Int) {
        val data = getItem(position)
        // The header graphic is only shown above the first album
        holder.graphicView.setVisibility(if (position == 0) View.VISIBLE else View.GONE)
        // A missing image object and a blank URL both end in clearing the ImageView, so a recycled
        // row never keeps the previous album's cover.
        val imageUrl = if (data.image != null) data.image!!.imageUrl else null
        if (!SpanUtils.isBlankString(imageUrl)) {
            glideManager.load(imageUrl)
                .into(holder.imageView)
        } else {
            holder.imageView.setImageBitmap(null)
        }
        holder.artistView.text = data.star_name
        holder.albumView.text = data.title

        // A blank date gets empty text instead of being skipped, because otherwise a recycled
        // holder would keep showing the prior row's date.
        if (!SpanUtils.isBlankString(data.date)) {
            holder.dateView.text = FormatUtils.reformatDate(data.date, "yyyy.MM.dd")
        } else {
            holder.dateView.text = ""
        }

    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated with the parent for layout params but not attached, because the
        // RecyclerView attaches rows itself.
        val view = inflater.inflate(R.layout.item_album, parent, false)
        return AlbumViewHolder(view)
    }

    init {
        glideManager = Glide.with(fragment)
    }
}
