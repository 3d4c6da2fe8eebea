/*
 * Lint typedef for 1 through 5 with flag set, so lint also accepts bitwise combinations of these
 * values.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef(value = {1, 4, 2, 3, 5},flag = true)
public @interface RecordType {}
