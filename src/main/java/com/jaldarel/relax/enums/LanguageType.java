/*
 * Enumerates the three languages the app tells apart: Chinese, English and French.
 */
package com.jaldarel.relax.enums;

public enum LanguageType {
	Chinese,
	English,
	French
}
