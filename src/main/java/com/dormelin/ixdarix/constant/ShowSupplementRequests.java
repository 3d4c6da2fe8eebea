/*
 * Lint typedef allowing only 0 or 1 for annotated ints, retained in class files.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef(value = { 0, 1})
public @interface ShowSupplementRequests {}
