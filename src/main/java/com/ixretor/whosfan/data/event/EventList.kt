/*
 * A typed list of EventData items, with its behaviour inherited from ItemList.
 */
package com.ixretor.whosfan.data.event

import com.ixretor.whosfan.data.ItemList

@Suppress("unused")
class EventList:ItemList<EventData>() {
}
