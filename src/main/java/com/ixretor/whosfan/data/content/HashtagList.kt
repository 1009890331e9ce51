package com.ixretor.whosfan.data.content

import com.ixretor.whosfan.data.ItemList

/**
 * Typed ItemList of Hashtag entries with no members of its own.
 */
class HashtagList : ItemList<Hashtag>()
