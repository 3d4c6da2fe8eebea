/*
 * Compares two views by their child index in the controller's container, read afresh at every
 * comparison.
 */
package app.tarot.spread

import android.view.View

/**
 * Orders views by their drawing order in the card container (bottom first).
 */
class ContainerOrderComparator(private val cardViewManager: CardSpreadController) : Comparator<View> {
    override fun compare(a: View, b: View): Int =
        cardViewManager.container.indexOfChild(a).compareTo(cardViewManager.container.indexOfChild(b))
}
