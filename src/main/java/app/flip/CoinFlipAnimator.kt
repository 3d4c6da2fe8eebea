/*
 * Moves a view in two phases: first a lift along Y to the value passed as width, then a
 * decelerated move to the target point. After the move it either plays a FlipAnimation back or
 * calls onEnd straight away. Both phases sit inside one outer AnimatorSet, and start, stop and
 * isRunning all act on it, so the Animatable methods control the whole sequence.
 */
package app.flip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

class CoinFlipAnimator(val view: View, width: Float, target: PointF,
                       val flipBack: Boolean, val onFlip: () -> Unit,
                       val onEnd: () -> Unit) : Animatable {


    private var animatorSet: AnimatorSet

    init {
        // The lift runs 250 ms with acceleration, from the current translationY to width.
        // moveYAnimator then starts from that same width value, so Y does not jump between the
        // phases.
        var liftAnimator = ObjectAnimator.ofFloat(view, ImageView.TRANSLATION_Y, view.translationY, width)
        liftAnimator.setDuration(250)
        val p = AccelerateInterpolator()
        liftAnimator.interpolator = p

        val moveXAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(view, ImageView.TRANSLATION_X, view.translationX, target.x)
        val moveYAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(
                view,
                ImageView.TRANSLATION_Y,
                width,
                target.y
            )

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.play(moveXAnimator).with(moveYAnimator)
        // setDuration on a set applies to every child, so the X and Y moves both last 600 ms and
        // finish together.
        animatorSet.setDuration(600)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // With flipBack, onEnd waits until a 300 ms backward FlipAnimation ends. onFlip
                // fires when that flip reaches its half-way point.
                if (flipBack) {
                    val f = FlipAnimation(view, false, false, onFlip,
                        { onEnd() })
                    f.duration = 300
                    view.startAnimation(f)
                } else {
                    onEnd()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        // The local val shadows the field, so the field ends up holding this outer sequence. stop
        // therefore cancels the lift and the move together.
        val sequence = AnimatorSet()
        sequence.play(liftAnimator).before(animatorSet)
        this.animatorSet = sequence
    }

    override fun isRunning(): Boolean {
        return animatorSet.isRunning
    }

    override fun start() {
        animatorSet.start()
    }

    override fun stop() {
        animatorSet.cancel()
    }
}
