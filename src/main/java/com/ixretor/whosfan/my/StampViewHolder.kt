/*
 * Holds the count, title and date text views of one stamp row, looked up once by id at
 * construction so StampAdapter can set them on each bind without searching the layout again.
 */
package com.ixretor.whosfan.my

import android.view.View
import android.widget.TextView

import com.ixretor.whosfan.ResourceIds
import com.ixretor.whosfan.common.ListItemViewHolder

class StampViewHolder(itemView: View) :
    ListItemViewHolder(itemView) {
    val txtCount: TextView
    val txtTitle: TextView
    val txtDate: TextView

    init {
        txtCount = itemView.findViewById(ResourceIds.txt_count)
        txtTitle = itemView.findViewById(ResourceIds.txt_title)
        txtDate = itemView.findViewById(ResourceIds.txt_date)
    }
}
