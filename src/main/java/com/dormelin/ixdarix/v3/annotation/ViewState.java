/*
 * Marker annotation with no members and no target limits, kept only in class files.
 */
package com.dormelin.ixdarix.v3.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ViewState {
}
