/*
 * Holds the operation styles available to a spread controller, keyed by style name, and tracks
 * which one is current. Construction attaches the default style and adds an attached Pile or Fan
 * style for each of those names the default does not already use. The map therefore always holds
 * the keys Pile and Fan and has at most three entries.
 */
package app.tarot.spread

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.FanStyle
import com.ixdarix.lib.tarot.view.operation.OperationStyle
import com.ixdarix.lib.tarot.view.operation.PileStyle

@Suppress("MemberVisibilityCanBePrivate", "unused")
class StyleSelector(
    defaultOperationStyle: OperationStyle,
    val spreadOperator: TarotSpreadController
) {
    /**
     * Keyed by each style's name; every stored style is attached to spreadOperator when it is
     * added.
     */
    val styles: MutableMap<String, OperationStyle>
    var currentStyle: OperationStyle
    /**
     * Starts from the default style's counterEnabled flag.
     */
    var counterEnabled: Boolean

    /** True until the first shuffle has dealt the table; that one needs no collecting first. */
    var firstShuffle: Boolean = true
    /**
     * Becomes true only once init has built the map and chosen the current style.
     */
    private var ready: Boolean = false

    init {
        styles = mutableMapOf<String, OperationStyle>().also { m ->
            defaultOperationStyle.name.let {
                defaultOperationStyle.attach(spreadOperator)
                m[it] = defaultOperationStyle
            }
            // These name checks stop a built-in style from replacing the default when the default
            // already uses that name.
            if (defaultOperationStyle.name != "Pile") {
                m["Pile"] = PileStyle().also { s ->
                    s.attach(spreadOperator)
                }
            }
            if (defaultOperationStyle.name != "Fan") {
                m["Fan"] = FanStyle().also { s ->
                    s.attach(spreadOperator)
                }
            }
        }
        currentStyle = defaultOperationStyle
        counterEnabled = defaultOperationStyle.counterEnabled
        ready = true
    }

    fun isCounterEnabled(): Boolean = counterEnabled

    /**
     * True only when the spread has positions, more views have been drawn than themeCardNumber,
     * and every drawn view is flipped. For example, 6 drawn for a 5-card spread with one unflipped
     * gives false.
     */
    fun areAllCardsFlipped(): Boolean {
        if (spreadOperator.hasPositions() && spreadOperator.cardViewManager.drawnViews.size > spreadOperator.spread!!.themeCardNumber) {
            val s = spreadOperator.cardViewManager.drawnViews.size
            val a = spreadOperator.cardViewManager.drawnViews
            var t: ICardView<out View>? = null
            // The loop stops at the first unflipped view, so t stays null only if none is found.
            for (i in 0..<s) {
                if (!a[i].state.flipped) {
                    t = a[i]
                    break
                }
            }
            return t == null
        }
        return false
    }
}
