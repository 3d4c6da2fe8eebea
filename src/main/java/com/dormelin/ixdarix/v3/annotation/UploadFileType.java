/*
 * Marker annotation with no members for fields, methods and parameters, kept in class files but
 * not readable through reflection.
 */
package com.dormelin.ixdarix.v3.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface UploadFileType {
}
