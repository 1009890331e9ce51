/*
 * Holds the title, start and end time, thumbnail, state text and state indicator views of one
 * event row. The views are looked up once when the holder is built, so binding code can reach them
 * without searching the row again.
 */
package com.ixretor.whosfan.event

import android.view.View
import android.widget.TextView
import com.ixretor.whosfan.ResourceIds
import com.ixretor.whosfan.common.ListItemViewHolder
import com.ixretor.whosfan.common.widget.DynamicHeightImageView

class EventViewHolder(itemView: View) : ListItemViewHolder(itemView) {
    val titleView: TextView
    val startTimeView: TextView
    val endTimeView: TextView
    val thumbnailView: DynamicHeightImageView
    val stateView: TextView
    val stateIndicatorView: View

    init {
        // Each id must be present in the row layout, because the fields are non-null and a null
        // result from findViewById fails construction here.
        titleView = itemView.findViewById(ResourceIds.txt_title)
        startTimeView = itemView.findViewById(ResourceIds.txt_starttime)
        endTimeView = itemView.findViewById(ResourceIds.txt_endtime)
        thumbnailView = itemView.findViewById(ResourceIds.img_thumbnail)
        stateView = itemView.findViewById(ResourceIds.txt_state)
        stateIndicatorView = itemView.findViewById(ResourceIds.view_state)
    }
}
