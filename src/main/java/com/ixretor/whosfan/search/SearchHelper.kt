/*
 * Subclasses the Android framework Transition, overriding the two hooks that record view values at
 * the start and end of a scene change.
 */
package com.ixretor.whosfan.search

import android.transition.Transition
import android.transition.TransitionValues

class SearchHelper : Transition() {
    override fun captureStartValues(values: TransitionValues?) {
        TODO("Not yet implemented")
    }

    override fun captureEndValues(values: TransitionValues?) {
        TODO("Not yet implemented")
    }

}
