/*
 * Deprecated typedef limiting annotated ints to 0, 1 or 2, retained in class files.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
@Retention(RetentionPolicy.CLASS)
@IntDef(value = {0, 1, 2})
public @interface GoldCoinsAuditStatus {
}
