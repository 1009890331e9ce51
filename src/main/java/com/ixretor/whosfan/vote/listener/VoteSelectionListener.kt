/*
 * Callback for reporting a chosen entry; name and index may both be null.
 */
package com.ixretor.whosfan.vote.listener

interface VoteSelectionListener {
    fun onSelected(name: String?, index: Int?)
}
