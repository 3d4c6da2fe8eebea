/*
 * Provides one shared instance marking the fan state as expanded.
 */
package com.ixdarix.lib.tarot.view.operation;

public final class FanStateExpanded implements FanStyle.FanState {
    public static final FanStateExpanded INSTANCE = new FanStateExpanded();
}
