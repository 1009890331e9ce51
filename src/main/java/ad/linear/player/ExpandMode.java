/*
 * Three size modes passed to onStateChanged, with a parser from text.
 */
package ad.linear.player;

import androidx.annotation.Nullable;

public enum ExpandMode {
EXPAND,
FULLSCREEN,
CONTRACT;
	
	/**
	 * get enum from String
	 * @return ExpandMode or null
	 */
	public static @Nullable ExpandMode fromString (String s) {
		// Matching ignores case, so "FULLSCREEN" gives FULLSCREEN; null or any other text falls
		// through to null.
		if ("expand".equalsIgnoreCase(s)) {
			return EXPAND;
		}
		else if ("fullscreen".equalsIgnoreCase(s)) {
			return FULLSCREEN;
		}
		else if ("contract".equalsIgnoreCase(s)) {
			return CONTRACT;
		}
		else {
			return null;
		}
	}

}
