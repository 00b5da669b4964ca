/*
 * Declares no members, and the splash Controller implements it as its type.
 */
package com.jaldarel.relax.splash;

interface IController {

}
