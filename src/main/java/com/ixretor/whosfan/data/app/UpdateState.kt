/*
 * Three outcomes of an app update check; @Keep stops shrinking from renaming them.
 */
package com.ixretor.whosfan.data.app

import androidx.annotation.Keep

@Keep
enum class UpdateState {
    UPDATE_FORCE,
    UPDATE_SUGGEST,
    UPDATE_NEEDLESS
}
