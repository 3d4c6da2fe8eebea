/*
 * Provides one shared instance marking the preselection state as hover.
 */
package com.ixdarix.lib.tarot.view.operation;

public final class PreselectionStateHover implements FanStyle.PreselectionState {
    public static final PreselectionStateHover INSTANCE = new PreselectionStateHover();
}
