/*
 * Animator listener that marks the fan style as collapsed once the fan animation ends.
 */
package app.tarot.spread

import android.animation.Animator

import com.ixdarix.lib.tarot.view.operation.FanStateCollapsed
import com.ixdarix.lib.tarot.view.operation.FanStyle

/**
 * 扇形动画结束监听
 */
internal class FanCollapseListener(
    private val style: FanStyle,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // do nothing
    }

    override fun onAnimationEnd(animator: Animator) {
        // This listener changes nothing at start or repeat, so fanState becomes collapsed only
        // when the animation ends.
        style.fanState = FanStateCollapsed.INSTANCE
    }

    override fun onAnimationCancel(animator: Animator) {
        // do nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        // do nothing
    }

}
