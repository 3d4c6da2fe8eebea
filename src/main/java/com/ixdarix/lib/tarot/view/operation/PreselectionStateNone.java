/*
 * Provides one shared instance marking the preselection state as none.
 */
package com.ixdarix.lib.tarot.view.operation;

public final class PreselectionStateNone implements FanStyle.PreselectionState {
    public static final PreselectionStateNone INSTANCE = new PreselectionStateNone();
}
