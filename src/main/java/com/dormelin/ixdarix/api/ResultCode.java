package com.dormelin.ixdarix.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 结果码注解
 *
 */
@Retention(RetentionPolicy.CLASS)
public @interface ResultCode {
}
