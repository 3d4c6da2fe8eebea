/*
 * Marks ints used as bill categories; kept in class files, not at runtime.
 */
package com.dormelin.ixdarix.ui.wallet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface BillCategory {
}
