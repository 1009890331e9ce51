/*
 * Holds the fine and coarse location permission names in one array, so both can be requested
 * together.
 */
package com.ixretor.whosfan.scan;

import android.Manifest;

public class LocationPermissions {
	public static final String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };
}
