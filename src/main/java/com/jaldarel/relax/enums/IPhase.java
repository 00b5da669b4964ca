/*
 * Phase contract exposing one int array of ids through getJoeIds.
 */
package com.jaldarel.relax.enums;

public interface IPhase {
	int[] getJoeIds();
}
