/*
 * Provides one shared instance marking the preselection state as selected.
 */
package com.ixdarix.lib.tarot.view.operation;

public final class PreselectionStateSelected implements FanStyle.PreselectionState {
    public static final PreselectionStateSelected INSTANCE = new PreselectionStateSelected();
}
