/*
 * Callback for a checked-state change of the list item at a position.
 */
package com.ixretor.whosfan.common;

public interface OnItemCheckedListener
{
	void onItemChecked( int position, boolean isChecked);
}
