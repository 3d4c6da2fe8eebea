/*
 * Declares BR as an empty public class with no members.
 */
package com.dormelin.ixdarix.core.designsystem;

public class BR {
}
