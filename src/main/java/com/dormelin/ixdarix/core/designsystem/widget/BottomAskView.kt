/*
 * Bottom panel that shows either a row of up to three choice images or a single ask-questions
 * image, and reports taps on them through OnAskClickListener. A small toggle button sits above the
 * panel and slides it partly off screen and back. The three constructors add the item container, a
 * one-pixel divider and the toggle button. Every child is built lazily by companion extension
 * functions the first time it is read, so building the container also creates the items and the
 * Flow, which reads their generated ids. The expanded flag is shared by the toggle's click handler
 * and the slide end actions, and it decides which way the next slide goes. showContent resets the
 * slide state and fades the whole view in, while hideWithFade and showWithFade only change alpha
 * and visibility.
 */
package com.dormelin.ixdarix.core.designsystem.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.util.dpToPx

class BottomAskView : ConstraintLayout {

    /**
     * Callbacks for taps on the four item images; while onAskClickListener is null, taps are
     * dropped.
     */
    interface OnAskClickListener {
        fun onSpecifiedItemClick()
        fun onRandomItemClick()
        fun onOfficialRecommendClick()
        fun onAskQuestionsClick()
    }

    var onAskClickListener: OnAskClickListener? = null

    /**
     * The initial value is read when the container is first built; the setter only applies later
     * changes, pushing them to the container that already exists.
     */
    var itemBackground: Drawable = ColorDrawable(Color.parseColor("#50FFFFFF"))
        set(value) {
            field = value
            itemContainer.background = value
        }

    /**
     * Bottom padding of the container, below the items; with the 72 dp item height and this 40 dp
     * default, the container wraps to 112 dp.
     */
    var itemPaddingBottom = dpToPx(40f)
        set(value) {
            field = value
            itemContainer.setPadding(0, 0, 0, value)
        }

    /**
     * Each child is created the first time it is read, in whatever order the builders reach one
     * another; each item builder assigns its generated id, which the Flow and the sibling
     * constraints read.
     */
    private val specifedItemView: ImageView by lazy { createSpecifiedItemView() }
    private val randomItemView: ImageView by lazy { createRandomItemView() }
    private val officialRecommendItemView: ImageView by lazy { createOfficialRecommendItemView() }
    private val noAskQuestionItemsFlow: Flow by lazy { createNoAskQuestionItemsFlow() }
    private val askQuestionsItemView: ImageView by lazy { createAskQuestionsItemView() }
    private val itemContainer: ConstraintLayout by lazy { createItemContainer() }
    private val itemDivider: View by lazy { createItemDivider() }
    private val zoomButton: ImageView by lazy { createZoomButton() }

    /**
     * Property initializers run before any constructor body, so the lazily built items already see
     * this value even though it is declared below the delegates.
     */
    private val itemHeight = dpToPx(72f)

    /**
     * Adding the container first creates it with all items, so the divider and the toggle button
     * can anchor to its id; this order also draws the button on top.
     */
    constructor(context: Context) : super(context) {
        addView(itemContainer)
        addView(itemDivider)
        addView(zoomButton)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(itemContainer)
        addView(itemDivider)
        addView(zoomButton)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(itemContainer)
        addView(itemDivider)
        addView(zoomButton)
    }

    /**
     * Already true when a constructor body runs; it is flipped by the toggle button's click and
     * set again by the slide end actions.
     */
    private var expanded = true

    /**
     * Slides down to one item height below rest, so with a 72 dp item the panel sits 72 dp down.
     * The target is absolute, so calling this twice in a row leaves it at the same place.
     */
    fun slideOut() {
        animate()
            .translationY(itemHeight.toFloat())
            .setDuration(250)
            .withStartAction { fadeOutItemContainer() }
            .withEndAction { onHideAnimationEnd() }
            .start()
    }

    /**
     * Reverses slideOut by returning the panel to its resting position, from any point of
     * slideOut.
     */
    fun slideIn() {
        animate()
            .translationY(0f)
            .setDuration(250)
            .withStartAction { fadeInItemContainer() }
            .withEndAction { onShowAnimationEnd() }
            .start()
    }

    /**
     * Fades out over 500 ms and then marks the view GONE; an INVISIBLE view also goes through the
     * fade. Alpha is reset afterwards so that a plain visibility change later shows the panel
     * opaque. The listener stays on the view's animator, which is why the show methods clear it.
     */
    fun hideWithFade() {
        if (visibility != GONE) {
            animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = GONE
                        alpha = 1f // Reset alpha for future use
                    }
                })
                .start()
        }
    }

    /**
     * Starts from alpha 0 only when the view was not VISIBLE; when it is visible but partway
     * through a fade, say at alpha 0.4, it resumes from there to 1.
     */
    fun showWithFade() {
        if (visibility != VISIBLE || alpha < 1f) {
            if (visibility != VISIBLE) alpha = 0f
            visibility = VISIBLE
            // Clearing the listener left by hideWithFade keeps the end of this fade from setting
            // the view GONE.
            animate()
                .setListener(null)
                .alpha(1f)
                .setDuration(500)
                .start()
        }
    }

    /**
     * Restores the expanded, unslid state whatever slides came before, then fades in over 750 ms
     * from alpha 0. With showAskQuestionsView true only the ask-questions image shows. Otherwise
     * the specified and official images show and the random one follows showRandomItemView, so
     * (false, false) leaves two images in the Flow row.
     */
    fun showContent(showAskQuestionsView: Boolean, showRandomItemView: Boolean) {
        translationY = 0f
        itemContainer.alpha = 1f
        alpha = 0f
        expanded = true
        // The same icon that onShowAnimationEnd sets, so the toggle matches expanded = true.
        zoomButton.setImageResource(R.drawable.c)
        if (showAskQuestionsView) {
            specifedItemView.isVisible = false
            randomItemView.isVisible = false
            officialRecommendItemView.isVisible = false
            askQuestionsItemView.isVisible = true
        } else {
            specifedItemView.isVisible = true
            randomItemView.isVisible = showRandomItemView
            officialRecommendItemView.isVisible = true
            askQuestionsItemView.isVisible = false
        }
        itemContainer.isVisible = true
        isVisible = true
        animate()
            .setListener(null)
            .alpha(1f)
            .setDuration(750)
            .start()
    }

    companion object {
        /**
         * Width 0 with both side constraints fills the container's width; the image sits at the
         * container bottom, in the same slot as the Flow row.
         */
        private fun BottomAskView.createAskQuestionsItemView(): ImageView {
            return ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.b)
                layoutParams = LayoutParams(0, itemHeight).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                setOnClickListener {
                    onAskClickListener?.onAskQuestionsClick()
                }
            }
        }

        /**
         * Started from slideOut's start action, so the items fade while the panel moves down.
         */
        private fun BottomAskView.fadeOutItemContainer() {
            itemContainer.animate()
                .alpha(0f)
                .start()
        }

        private fun BottomAskView.onHideAnimationEnd() {
            // INVISIBLE rather than GONE keeps the wrap-content container at its height, so the
            // divider and the toggle button anchored to it stay in place relative to the panel.
            itemContainer.isInvisible = true
            zoomButton.setImageResource(R.drawable.d)
            expanded = false
        }

        private fun BottomAskView.fadeInItemContainer() {
            // Made visible first because onHideAnimationEnd left it INVISIBLE, and an alpha
            // animation alone would not show it.
            itemContainer.isVisible = true
            itemContainer.animate()
                .alpha(1f)
                .start()
        }

        private fun BottomAskView.onShowAnimationEnd() {
            zoomButton.setImageResource(R.drawable.c)
            expanded = true
        }

        private fun BottomAskView.createItemContainer(): ConstraintLayout {
            return ConstraintLayout(context).apply {
                id = View.generateViewId()
                // Adding the items here creates them before the Flow, whose referenced ids need
                // them.
                addView(specifedItemView)
                addView(randomItemView)
                addView(officialRecommendItemView)
                addView(noAskQuestionItemsFlow)
                addView(askQuestionsItemView)
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                background = itemBackground
                setPadding(0, 0, 0, itemPaddingBottom)
                // A clickable container takes taps that land between items, so they do not reach
                // views behind the panel.
                isClickable = true
                isFocusable = true
            }
        }

        private fun BottomAskView.createItemDivider(): View {
            return View(context).apply {
                id = View.generateViewId()
                background = ColorDrawable(Color.BLACK)
                // Height 1 is in pixels, and the divider's bottom edge is aligned with the
                // container's bottom edge.
                layoutParams = LayoutParams(0, 1).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = itemContainer.id
                }
            }
        }

        /**
         * Lays out the three choice images in one horizontal row in the listed order; Flow skips
         * the views that showContent sets GONE.
         */
        private fun BottomAskView.createNoAskQuestionItemsFlow(): Flow =
            Flow(context).apply {
                layoutParams = LayoutParams(0, itemHeight).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                referencedIds =
                    intArrayOf(
                        specifedItemView.id,
                        officialRecommendItemView.id,
                        randomItemView.id,
                    )
            }

        /**
         * Width 0 lets the Flow size the image; it has no constraints of its own because the Flow
         * positions it.
         */
        private fun BottomAskView.createOfficialRecommendItemView(): ImageView =
            ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.g)
                layoutParams =
                    LayoutParams(0, itemHeight)
                setOnClickListener {
                    onAskClickListener?.onOfficialRecommendClick()
                }
            }

        private fun BottomAskView.createRandomItemView(): ImageView =
            ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.e)
                layoutParams = LayoutParams(0, itemHeight)
                setOnClickListener {
                    onAskClickListener?.onRandomItemClick()
                }
            }

        private fun BottomAskView.createSpecifiedItemView(): ImageView =
            ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.f)
                layoutParams = LayoutParams(0, itemHeight)
                setOnClickListener {
                    onAskClickListener?.onSpecifiedItemClick()
                }
            }

        private fun BottomAskView.createZoomButton(): ImageView {
            return ImageView(context).apply {
                id = View.generateViewId()
                // A 36 dp square sitting directly above the container, 72 dp in from the right
                // edge, so it moves with the panel when the panel slides.
                layoutParams = LayoutParams(dpToPx(36f), dpToPx(36f)).apply {
                    bottomToTop = itemContainer.id
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    rightMargin = dpToPx(72f)
                }
                setImageResource(R.drawable.c)
                // Toggles between collapsed and expanded item container
                setOnClickListener {
                    // expanded flips on the tap rather than in the end action, so a second tap
                    // during a slide at once sends the panel the other way.
                    if (expanded) {
                        expanded = false
                        slideOut()
                    } else {
                        expanded = true
                        slideIn()
                    }
                }
            }
        }
    }
}
