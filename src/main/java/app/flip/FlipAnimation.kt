/*
 * Turns a view in 3D about its vertical axis in two halves. The first half goes from flat to
 * edge-on. A one-time callback then fires, and the second half comes back to flat from the other
 * edge. A Camera made in initialize builds each frame's matrix, optionally offset along Z by
 * depth. The animation is its own listener and forwards start and end to the optional callbacks.
 */
package app.flip

import android.graphics.Camera
import android.graphics.Matrix
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class FlipAnimation : Animation, Animation.AnimationListener {
    private var view: View
    private var onFirstEnd: () -> Unit
    private var onStart: ((Animation) -> Unit)?
    private var onEnd: ((Animation) -> Unit)?
    private var firstHalfAngles: AngleRange
    private var secondHalfAngles: AngleRange
    /**
     * Used in place of secondHalfAngles when rotateAfter has turned the view 180 degrees at
     * half-way.
     */
    private var reverseAngles: AngleRange
    private var depth = 0f
    private var rotateAfter = false
    private var reverse = false
    private lateinit var camera: Camera
    /**
     * Guards onFirstEnd so it runs once per instance; reset does not clear it.
     */
    private var flipped = false

    /**
     * Short form: no Z offset, no reverse and no start callback.
     */
    constructor(
        view: View, forward: Boolean, rotateAfter: Boolean, onFirstEnd: () -> Unit,
        onEnd: ((Animation) -> Unit)?
    ) : this(view, forward, rotateAfter, 0f, false, onFirstEnd, null, onEnd)

    constructor(
        view: View, forward: Boolean, rotateAfter: Boolean,
        depth: Float, reverse: Boolean,
        onFirstEnd: () -> Unit, onStart: ((Animation) -> Unit)?,
        onEnd: ((Animation) -> Unit)?
    ) {
        this.view = view
        this.rotateAfter = rotateAfter
        this.depth = depth
        this.reverse = reverse
        this.onFirstEnd = onFirstEnd
        this.onStart = onStart
        this.onEnd = onEnd
        // Forward turns toward negative angles, 0 to -90, then comes back from 90 to 0; otherwise
        // the signs flip.
        firstHalfAngles = if (forward) AngleRange(0f, -90f) else AngleRange(0f, 90f)
        secondHalfAngles = if (forward) AngleRange(90f, 0f) else AngleRange(-90f, 0f)
        reverseAngles = if (forward) AngleRange(-90f, 0f) else AngleRange(90f, 0f)
    }

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {

        val halfWay = interpolatedTime < 0.5f

        val anglePair = if (halfWay) {
            firstHalfAngles
        } else {
            // the first frame of the second half fires the callback once
            if (!flipped) {
                flipped = true
                onFirstEnd()
                if (rotateAfter)
                    view.rotation += 180f
            }
            if (rotateAfter) reverseAngles else secondHalfAngles
        }

        // Maps each half onto 0..1. For example, time 0.75 gives 0.5, so the forward second half
        // is at 90 + (0 - 90) * 0.5 = 45 degrees.
        val zoomFactor = if (halfWay) interpolatedTime * 2 else (interpolatedTime - .5f) * 2

        var angle = anglePair.start + (anglePair.end - anglePair.start) * zoomFactor
        val centreX = view.translationX + view.width * 0.5f
        val centreY = view.translationY + view.height * 0.5f
        val matrix: Matrix = transformation.matrix
        camera.save()

        // Without reverse the Z offset shrinks from depth to 0 over the run; with reverse it grows
        // from 0 to depth.
        if (reverse)
            camera.translate(0f, 0f, depth * (interpolatedTime))
        else
            camera.translate(0f, 0f, depth * (1 - interpolatedTime))

        camera.rotateY(angle)
        camera.getMatrix(matrix)
        camera.restore()

        // rotate around the view's current rotation and centre
        matrix.preRotate(-view.rotation)
        matrix.postRotate(view.rotation)
        // Moving by -centre before the turn and back after it makes the Y rotation pivot on the
        // view's centre, which includes its translation.
        matrix.preTranslate(-centreX, -centreY)
        matrix.postTranslate(centreX, centreY)
    }

    override fun initialize(
        width: Int, height: Int, parentWidth: Int,
        parentHeight: Int
    ) {
        super.initialize(width, height, parentWidth, parentHeight)
        // The Camera is created only here, so applyTransformation relies on initialize having run
        // first.
        camera = Camera()
        setAnimationListener(this)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {
        onStart?.invoke(animation)
    }

    override fun reset() {
        super.reset()
    }
}
