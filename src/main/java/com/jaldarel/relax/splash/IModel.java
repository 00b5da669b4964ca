/*
 * Declares no members, and the splash Model implements it as its type.
 */
package com.jaldarel.relax.splash;

interface IModel {

}
