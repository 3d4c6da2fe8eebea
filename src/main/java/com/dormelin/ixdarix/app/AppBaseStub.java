/*
 * Declares an empty abstract class with no fields or methods to inherit.
 */
package com.dormelin.ixdarix.app;

public abstract class AppBaseStub {
}
