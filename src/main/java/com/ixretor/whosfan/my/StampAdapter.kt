/*
 * Binds each Stamp row's title, its date passed through FormatUtils.reformatDate with the pattern
 * yyyy-MM-dd, and, when showCount is set, a localized count into a StampViewHolder. showCount is
 * fixed at construction: when it is false, createItemViewHolder hides the count view and
 * bindItemViewHolder never writes to it.
 */
package com.ixretor.whosfan.my

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixretor.whosfan.R
import com.ixretor.whosfan.common.HeaderRecyclerAdapter
import com.ixretor.whosfan.common.util.FormatUtils
import com.ixretor.whosfan.data.user.Stamp

class StampAdapter(
    private val resources: Resources,
    private val showCount: Boolean,
) : HeaderRecyclerAdapter<Stamp, StampViewHolder>() {
    override fun bindItemViewHolder(holder: StampViewHolder, position: Int) {
        val item = getItem(position)
        // When getItem yields null, nothing is written, so a recycled holder keeps the text from
        // its previous row.
        if (item != null) {
            if (showCount) {
                holder.txtCount.text = resources.getString(R.string.n_stamp, item.count)
            }
            holder.txtTitle.text = item.title
            val date = FormatUtils.reformatDate(item.date, "yyyy-MM-dd")
            holder.txtDate.text = date
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
        val view = LayoutInflater
            .from(parent.context).inflate(R.layout.item_my_stamp, parent, false)
        val holder = StampViewHolder(view)
        if (!showCount) {
            holder.txtCount.visibility = View.GONE
        }
        return holder
    }
}
