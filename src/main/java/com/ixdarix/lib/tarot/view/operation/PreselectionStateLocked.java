/*
 * Provides one shared instance marking the preselection state as locked.
 */
package com.ixdarix.lib.tarot.view.operation;

public final class PreselectionStateLocked implements FanStyle.PreselectionState {
    public static final PreselectionStateLocked INSTANCE = new PreselectionStateLocked();
}
