/*
 * Fills one ticket row by loading the product image with Glide from a path built from the product
 * index plus ".png", showing the product name, and printing the vote value in a shortened K, M or
 * B form.
 */
package com.ixretor.whosfan.vote

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixretor.whosfan.R

class TicketViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val icon: ImageView = itemView.findViewById(R.id.icon_gold)
    private val ticketsText: TextView = itemView.findViewById(R.id.txt_tickets)
    private val ticketsValueText: TextView = itemView.findViewById(R.id.txt_tickets_value)
    private val productUrl: String = "http://event.votechart.example/product/"

    /**
     * Every access tolerates a null productVote. The value text is cleared first, so a recycled
     * row never keeps an older count when value is null.
     */
    fun bind(productVote: ProductVote?, context: Context) {
        Glide.with(context)
            .load(productUrl + productVote?.product?.productIdx + ".png").into(icon)
        val value: Int? = productVote?.value

        ticketsText.text = productVote?.product?.name

        ticketsValueText.text = ""
        value?.let {multiples ->
            var magnification: Int = 1
            var unit: String = ""
            // Values of 1000 and up are integer-divided so that two decimals remain, then divided
            // by 100.0, which truncates rather than rounds. For example, 12345 / 10 = 1234 gives
            // 12.34K, 1234567 / 10000 = 123 gives 1.23M, and 1500000000 / 10000000 = 150 gives
            // 1.5B, because Double.toString drops the trailing zero.
            if (multiples >= 1000000000) {
                magnification = 10000000
                unit = "B"
            } else if (multiples >= 1000000) {
                magnification = 10000
                unit = "M"
            } else if (multiples >= 1000) {
                magnification = 10
                unit = "K"
            }
            if (multiples >= 1000) {
                ticketsValueText.text =
                    (multiples / magnification / 100.0).toString() + unit
            } else {
                ticketsValueText.text = multiples.toString()
            }
        }
    }
}
