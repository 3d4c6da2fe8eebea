/*
 * Marker annotation with no elements and no value restriction, kept in class files.
 */
package com.dormelin.ixdarix.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ShareMode {
}
