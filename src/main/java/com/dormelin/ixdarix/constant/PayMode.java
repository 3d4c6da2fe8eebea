/*
 * Limits annotated ints to 1 through 4, while the nested Constants.PayMode allows up to 7.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef(value = {1, 2, 3,4})
public @interface PayMode {
}
