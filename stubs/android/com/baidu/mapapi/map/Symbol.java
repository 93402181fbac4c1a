/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi.map;

public class Symbol {

	public class Color {
		public int alpha;
		public int red;
		public int green;
		public int blue;

		int toArgb() {
			return android.graphics.Color.argb(alpha, red, green, blue);
		}
	}
}
