/*
 * Provides one shared instance marking the fan state as dragging.
 */
package com.ixdarix.lib.tarot.view.operation;

public final class FanStateDragging implements FanStyle.FanState {
    public static final FanStateDragging INSTANCE = new FanStateDragging();
}
