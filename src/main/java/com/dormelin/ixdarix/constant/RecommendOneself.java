/*
 * Restricts annotated ints to 0, 1 or 2 for lint checks, kept in class files.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef(value = { 0, 1, 2})
public @interface RecommendOneself {}
