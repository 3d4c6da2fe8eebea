/*
 * Declares an empty abstract class that holds no state and no behavior.
 */
package com.dormelin.ixdarix.v3.data;

public abstract class AbstractDataEntity {
}
