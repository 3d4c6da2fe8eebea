/*
 * Restricts annotated ints to 1, 2 or 3 for lint checks, kept in class files.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef(value = {1, 2, 3})
public @interface WithdrawalsMode {
}
