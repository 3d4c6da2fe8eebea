/*
 * Holds a single price value, read only through its getter.
 */
package com.dormelin.ixdarix.entity;

public class AlreadyApplied {

    private double price;

    public double getPrice() {
        return price;
    }

}
