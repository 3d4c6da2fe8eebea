/*
 * Shows three die images for a planet, a zodiac sign and a house inside a FrameLayout, and
 * animates them dropping in and scattering. setAstroDice loads the images through updateAstroDice
 * without animating, giving each die a new spot around the center, then shuffles the view order
 * and picks a random starting angle. animateViews then flies each die down and settles it at that
 * spot. A later updateAstroDice with animate true resizes the dice in place, keeps their centers,
 * moves them straight there and restarts their GIFs. Only the die at array index 0 reports the
 * alight and settle events.
 */
package com.dormelin.ixdarix.feature.dice.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.Dice
import com.dormelin.ixdarix.core.network.image.ImageLoader
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AstroDiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    View.OnClickListener {

    interface OnDiceAlightListener {
        fun onAlightEnd()
        fun onSettleEnd()
    }

    interface OnDiceClickListener {
        fun onPlanetClick(dice: Dice)
        fun onZodiacSignClick(dice: Dice)
        fun onHouseClick(dice: Dice)
    }

    var onDiceAlightListener: OnDiceAlightListener? = null
    var onDiceClickListener: OnDiceClickListener? = null

    private val diceSize = context.dpToPx(72f)

    /**
     * The views are lazy, so the init block below creates them before diceViews is filled, and
     * this array sees the same instances.
     */
    private val planetView by lazy { createPlanetView() }
    private val zodiacSignView by lazy { createZodiacSignView() }
    private val houseView by lazy { createHouseView() }

    init {
        addView(planetView)
        addView(zodiacSignView)
        addView(houseView)
    }

    /**
     * shuffleViews reorders this array, while planetView, zodiacSignView and houseView keep their
     * identity for onClick and setImageDrawable.
     */
    private val diceViews = arrayOf(planetView, zodiacSignView, houseView)
    private val positions = arrayOf(PointF(), PointF(), PointF())

    private var angle = 0
    private var currentSize = diceSize
    private var center = PointF()
    private var astroDice: AstroDice? = null

    private val flyListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = onFlyStart()
        override fun onAnimationEnd(animation: Animator) = onDiceAlightListener?.onAlightEnd() ?: Unit
    }

    private val settleListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = onDiceAlightListener?.onSettleEnd() ?: Unit
    }

    private fun onFlyStart() = restartGifs()

    private fun createHouseView() = ImageView(context)
        .also {
            // The negative top margin lifts the die a full height above the top edge, so the fly
            // animation's translationY from 0 down to center.y drops it into view.
            it.layoutParams = LayoutParams(diceSize, diceSize).apply { topMargin = -diceSize }
            it.setOnClickListener(this)
        }

    private fun createPlanetView() = ImageView(context)
        .also {
            it.layoutParams = LayoutParams(diceSize, diceSize).apply { topMargin = -diceSize }
            it.setOnClickListener(this)
        }

    private fun createZodiacSignView() = ImageView(context)
        .also {
            it.layoutParams = LayoutParams(diceSize, diceSize).apply { topMargin = -diceSize }
            it.setOnClickListener(this)
        }

    // Places the next die at a random distance from the origin, each one 120 degrees further around.
    private fun nextPosition(origin: PointF, size: Int): PointF {
        // The spread is half the free width less one die. With width 600 and size 100 it is 150,
        // so finalDistance falls in 100..249. When the spread is not positive, the random part is
        // skipped and distance plus size is used.
        val distance = ((measuredWidth - size) / 2f - size).toInt()
        val finalDistance = (if (distance > 0) Random.nextInt(distance) else distance) + size
        val radian = Math.toRadians(angle.toDouble())
        // Three calls per update leave the dice 120 degrees apart. setAstroDice resets angle after
        // its positions are computed, so the random start applies to the next fresh layout.
        angle += 120
        val x = origin.x + Math.cos(radian) * finalDistance
        val y = origin.y + Math.sin(radian) * finalDistance
        return PointF(x.toFloat(), y.toFloat())
    }

    /**
     * Each slot swaps with a random slot. This picks which view pairs with which position and
     * which one sits at index 0 and carries the listeners.
     */
    private fun shuffleViews() {
        repeat(diceViews.size) { i ->
            val j = Random.nextInt(diceViews.size)
            if (j != i) {
                val temp = diceViews[j]
                diceViews[j] = diceViews[i]
                diceViews[i] = temp
            }
        }
    }

    /**
     * Each view is detached from its drawable before a GIF is stopped and recycled. The views then
     * show nothing until the next update.
     */
    fun clearDrawables() {
        diceViews.forEach { view ->
            val drawable = view.drawable
            view.setImageDrawable(null)
            if (drawable is GifDrawable) {
                drawable.stop()
                drawable.recycle()
            }
        }
    }

    /**
     * measuredWidth and measuredHeight feed the center and positions, so this needs the view
     * already measured to place dice usefully.
     */
    suspend fun setAstroDice(
        activity: FragmentActivity,
        imageLoader: ImageLoader,
        astroDice: AstroDice,
    ) {
        updateAstroDice(activity, imageLoader, astroDice, false)
        shuffleViews()
        angle = Random.nextInt(120)
    }

    fun animateViews() {
        for ((index, view) in diceViews.withIndex()) {
            // Index 0 is whichever view came first after shuffling. Only that view gets
            // flyListener and settleListener, so each callback fires once per run rather than
            // three times.
            val isPlanetView = index == 0
            animateView(view, center, positions[index], isPlanetView)
        }
    }

    private fun animateView(view: ImageView, center: PointF, finalPosition: PointF, isPlanetView: Boolean) {
        val startFlyingAnimator = AnimatorSet()
        // Start and end X are both center.x, which pins X while flyY moves the die down. The die
        // falls straight for 250 ms.
        val flyX = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_X,
            center.x,
            center.x
        )
        val flyY = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            0f,
            center.y
        )
        startFlyingAnimator
            .play(flyX)
            .with(flyY)
        startFlyingAnimator.duration = 250L
        if (isPlanetView) startFlyingAnimator.addListener(flyListener)

        val settleAnimator = AnimatorSet()
        val positionX = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_X,
            center.x,
            finalPosition.x
        )
        val positionY = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            center.y,
            finalPosition.y
        )
        settleAnimator.interpolator = DecelerateInterpolator()
        settleAnimator
            .play(positionX)
            .with(positionY)
        settleAnimator.duration = 500L
        if (isPlanetView) settleAnimator.addListener(settleListener)

        val animatorSet = AnimatorSet()
        // The fall runs fully before the settle starts. The settle then eases over 500 ms from
        // center to finalPosition, so a run lasts 750 ms.
        animatorSet.play(startFlyingAnimator).before(settleAnimator)
        animatorSet.start()
    }

    /**
     * This runs when the fall starts and after an animated update, so the GIFs replay from their
     * first frame each time.
     */
    private fun restartGifs() {
        diceViews.forEach { view ->
            val drawable = view.drawable
            if (drawable is GifDrawable) {
                drawable.setLoopCount(0)
                drawable.startFromFirstFrame()
            }
        }
    }

    private fun configureBuilder(builder: ImageLoader.Builder) {
        builder.skipMemoryCache(true)
    }

    suspend fun updateAstroDice(
        activity: FragmentActivity,
        imageLoader: ImageLoader,
        astroDice: AstroDice,
        animate: Boolean = true,
    ) {
        // Passing equal dice does nothing, and no images are reloaded.
        if (this.astroDice == astroDice) return
        this.astroDice = astroDice

        val lastCurrentSize = currentSize
        // With diceSize 200 px and a scale of 2, dice become 100 px.
        currentSize = (diceSize / astroDice.scaleForDiceNormalSize).toInt()

        // Subtracting the die width centers the die horizontally, while y is half the height
        // unadjusted.
        val x = (measuredWidth - currentSize) / 2f
        val y = measuredHeight / 2f
        center = PointF(x, y)

        diceViews.indices.forEach { index ->
            positions[index] = if (!animate) {
                nextPosition(center, currentSize)
            } else {
                // Shift the existing position so the resized die keeps its center.
                positions[index].apply {
                    // Shrinking from 200 to 100 gives an increment of 50, moving the die right and
                    // down by 50 so its center stays put.
                    val increment = (lastCurrentSize - currentSize) / 2f
                    set(this.x + increment, this.y + increment)
                }
            }
        }

        // The three loads run one after another, each on the IO dispatcher. The view is touched
        // only after all return, on the caller's context.
        val planetDrawable = withContext(Dispatchers.IO) {
            imageLoader.get(
                activity,
                astroDice.planet.imageUriString,
                builder = ::configureBuilder,
            )
        }

        val zodiacSignDrawable = withContext(Dispatchers.IO) {
            imageLoader.get(
                activity,
                astroDice.zodiacSign.imageUriString,
                builder = ::configureBuilder,
            )
        }

        val houseDrawable = withContext(Dispatchers.IO) {
            imageLoader.get(
                activity,
                astroDice.house.imageUriString,
                builder = ::configureBuilder,
            )
        }

        // Reassigning layoutParams makes the new size take effect. When animating, translation
        // jumps to the shifted position because no fly animation runs.
        diceViews.forEachIndexed { index, diceView ->
            val layoutParams = diceView.layoutParams
            layoutParams.width = currentSize
            layoutParams.height = currentSize
            diceView.layoutParams = layoutParams
            if (animate) {
                diceView.translationX = positions[index].x
                diceView.translationY = positions[index].y
            }
        }

        planetView.setImageDrawable(planetDrawable)
        zodiacSignView.setImageDrawable(zodiacSignDrawable)
        houseView.setImageDrawable(houseDrawable)

        // Only the animated path restarts GIFs here. The fresh path restarts them when
        // animateViews begins the fall.
        if (animate) restartGifs()
    }

    override fun onClick(view: View) {
        // Views are matched by identity, not array index, so shuffling does not change which
        // callback fires. Clicks before any dice are set are ignored.
        when (view) {
            planetView -> astroDice?.planet?.let { onDiceClickListener?.onPlanetClick(it) }
            zodiacSignView -> astroDice?.zodiacSign?.let { onDiceClickListener?.onZodiacSignClick(it) }
            houseView -> astroDice?.house?.let { onDiceClickListener?.onHouseClick(it) }
        }
    }
}
