/*
 * Provides one shared instance marking the fan state as released.
 */
package com.ixdarix.lib.tarot.view.operation;

public final class FanStateReleased implements FanStyle.FanState {
    public static final FanStateReleased INSTANCE = new FanStateReleased();
}
