/*
 * Typed ItemList of ContentItem entries with no members of its own.
 */
package com.ixretor.whosfan.data.content

import com.ixretor.whosfan.data.ItemList

class ContentList : ItemList<ContentItem>()
