/*
 * Callback carrying the position of a removed list item.
 */
package com.ixretor.whosfan.common;

public interface OnItemRemovedListener
{
	void onItemRemoved( int position);
}
