/*
 * A LinearLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass used for them.
 */
package com.ixretor.whosfan.vote

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerWrapper : LinearLayoutManager {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    /**
     * Passes context, orientation and reverse flag straight to the parent.
     */
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {

    }

}
