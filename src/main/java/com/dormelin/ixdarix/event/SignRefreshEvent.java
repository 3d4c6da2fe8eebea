package com.dormelin.ixdarix.event;

/**
 * Posted by the catcoins market when the daily sign-in state may have changed, so that screens
 * showing it reload.
 */
public class SignRefreshEvent {
}
