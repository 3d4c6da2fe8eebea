/*
 * Has no fields, so an instance conveys nothing beyond its own type.
 */
package com.dormelin.ixdarix.event;

public class WeChatPaySuccessEvent {
}
