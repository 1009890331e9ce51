/*
 * Supplies a RecyclerView with one inflated ticket row per ProductVote and hands each row's
 * contents to TicketViewHolder.bind along with the adapter's context.
 */
package com.ixretor.whosfan.vote

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretor.whosfan.R

class TicketAdapter(private val context: Context) : RecyclerView.Adapter<TicketViewHolder>() {

    private var items: MutableList<ProductVote> = ArrayList<ProductVote>()

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(items.get(position), context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.vote_mytickets_item, parent, false)
        return TicketViewHolder(view)
    }

    /**
     * Only swaps the list reference and does not notify the view, so the caller must trigger a
     * refresh such as notifyDataSetChanged afterwards; the list is held as given, not copied.
     */
    fun setItems(items: MutableList<ProductVote>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
