/*
 * A typed list of Star results, with its behaviour inherited from ItemList.
 */
package com.ixretor.whosfan.data.search

import com.ixretor.whosfan.data.ItemList
import com.ixretor.whosfan.data.star.Star

@Suppress("unused")
class SearchStarList:ItemList<Star>() {
}
