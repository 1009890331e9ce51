package com.ixretor.whosfan.common;

import android.os.Bundle;

/**
 * Represent a class that can restore state.
 */
public interface StateRestorable
{
	/**
	 * Receives a Bundle of previously saved state for the implementation to read its values from.
	 */
	void restoreState( Bundle state);
}
