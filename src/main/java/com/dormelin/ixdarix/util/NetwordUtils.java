/*
 * Declares an empty public class with no fields or methods.
 */
package com.dormelin.ixdarix.util;

public class NetwordUtils {
}
