/*
 * Declares no members beyond the implicit public no-argument constructor.
 */
package com.dormelin.ixdarix.v3.constant;

public class Url {
}
