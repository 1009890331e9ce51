/*
 * Base RecyclerView holder that turns clicks, long clicks and check changes on a row into
 * callbacks carrying the row's adapterPosition. The listener fields match by type, not by name:
 * the click callback lives in checkedChangeListener, the check callback in longClickListener, and
 * the removal callback, fired on long click, in clickListener. An event is reported only after its
 * setter has stored a listener.
 */
package com.ixretor.whosfan.common

import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

open
class ListItemViewHolder
/**
 * CheckedTextView가 있는 아이템일경우 체크박스 부분을 클릭할 수 있도록 처리되는데,
 * 클릭 이벤트를 넘기지 않으려면 itemView를 AdapterView<?>를 extend 하는 객체로 지정해주면 됨.
 * @see android.widget.AbsListView 및 android.widget.AbsListView#mPerformClick
 * @param itemView
 */
    (itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

    private var clickListener: OnItemRemovedListener? = null

    private var longClickListener: OnItemCheckedListener? = null

    private var checkedChangeListener: OnItemClickListener? = null

    init {

        // Click and long click are attached only for rows that are not AdapterViews. This holder
        // is never attached to a CompoundButton here, so a caller must register it for
        // onCheckedChanged to fire.
        if (itemView !is AdapterView<*>) {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }
    }

    fun setCheckedChangeListener(listener: OnItemCheckedListener?) {
        // The !! makes a null argument throw, so these setters cannot clear a listener.
        this.longClickListener = listener!!
    }

    fun setClickListener(listener: OnItemClickListener?) {
        this.checkedChangeListener = listener!!
    }

    fun setLongClickListener(listener: OnItemRemovedListener?) {
        this.clickListener = listener!!
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {

        if (longClickListener != null)
            longClickListener!!.onItemChecked(adapterPosition, isChecked)
    }

    override fun onClick(view: View) {
        if (checkedChangeListener != null)
            checkedChangeListener!!.onItemClick(adapterPosition, view)

    }

    // Returns true even when no listener is set, so every long click is consumed and no plain
    // click follows.
    override fun onLongClick(v: View): Boolean {
        if (clickListener != null)
            clickListener!!.onItemRemoved(adapterPosition)
        return true
    }
}
