/*
 * Marker annotation with no members, kept only in class files.
 */
package com.dormelin.ixdarix.v3.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ActivityType {
}
