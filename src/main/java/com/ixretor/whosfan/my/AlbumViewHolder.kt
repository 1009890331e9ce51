/*
 * Holds the five views of an item_album row, looked up once when the holder is built so that
 * binding in AlbumAdapter reuses them. AlbumAdapter toggles graphicView by position.
 */
package com.ixretor.whosfan.my

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixretor.whosfan.ResourceIds
import com.ixretor.whosfan.common.ListItemViewHolder

class AlbumViewHolder(itemView: View) : ListItemViewHolder(itemView) {
    val graphicView = itemView.findViewById<View>(ResourceIds.gra)
    val imageView = itemView.findViewById<ImageView>(ResourceIds.image)
    val artistView = itemView.findViewById<TextView>(ResourceIds.txt_artist)
    val albumView = itemView.findViewById<TextView>(ResourceIds.txt_album)
    val dateView = itemView.findViewById<TextView>(ResourceIds.txt_date)

}
