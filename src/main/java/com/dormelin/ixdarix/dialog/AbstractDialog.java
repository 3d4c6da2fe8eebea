/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.dormelin.ixdarix.dialog;

public abstract class AbstractDialog {
}
