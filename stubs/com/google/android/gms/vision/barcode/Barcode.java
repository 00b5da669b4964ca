/*
 * Stand-in for the Google Mobile Vision barcode type: AdManager only declares a field of
 * Barcode.CalendarDateTime.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
	public static class CalendarDateTime {
	}
}
