/*
 * Single-method contract for reacting to a back press, reporting the outcome as a boolean.
 */
package com.ixretor.whosfan.common;

public interface BackPressHandler
{
	boolean onBackPressed();
}
