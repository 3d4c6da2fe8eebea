/*
 * When the fragment is recreated from saved state, removes any restored WaitingDialogFragment or
 * PromptDialogFragment children in one child transaction, so subclasses start without those
 * dialogs. Subclasses must call super.onCreate to keep this behaviour.
 */
package com.dormelin.ixdarix.v6.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dormelin.ixdarix.dialog.PromptDialogFragment
import com.dormelin.ixdarix.dialog.WaitingDialogFragment

open class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dialogs restored from saved state are dropped instead of being shown again
        if (savedInstanceState != null) {
            childFragmentManager.run {
                val childFragments = fragments
                // A transaction is begun only when there are children, and count decides whether
                // it is committed. For example, a restore with one prompt dialog and one other
                // child commits one removal and keeps the other child.
                if (childFragments.isNotEmpty()) {
                    var count = 0
                    beginTransaction().run {
                        childFragments.forEach { fragment ->
                            if (fragment is WaitingDialogFragment || fragment is PromptDialogFragment) {
                                remove(fragment)
                                count++
                            }
                        }
                        if (count > 0) {
                            commit()
                        }
                    }
                }
            }
        }
    }
}
