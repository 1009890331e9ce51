/*
 * Contract for an object that is handed a WFToolbar.
 */
package com.ixretor.whosfan.common;

import com.ixretor.whosfan.WFToolbar;

public interface ToolbarOwner
{
	void setToolbar( WFToolbar toolbar);
}
