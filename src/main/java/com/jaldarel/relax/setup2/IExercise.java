/*
 * Declares a package-private interface that has no members.
 */
package com.jaldarel.relax.setup2;

interface IExercise {
}
