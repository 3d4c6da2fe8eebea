package com.dormelin.ixdarix;

/**
 * Declares no binding ids; the variable names are listed in InnerBrLookup.
 */
public class BR {
}
