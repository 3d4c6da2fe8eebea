/*
 * Empty singleton with no members.
 */
package com.dormelin.ixdarix.feature.dice

object DiceHelper {

}
