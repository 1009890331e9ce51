package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.ItemList

import f.f.d.y.c

class StampList : ItemList<Stamp>() {
    /**
     * Kept apart from the inherited Stamp items, and starts at zero.
     */
    @c("type_count")
    var gainCount: Int = 0
}
