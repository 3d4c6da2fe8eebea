/*
 * Holds a pool of card and coin views for a tarot spread and places them in the container. Dealing
 * gives deck cards to pooled views with no parent and records them by name and group, while hit
 * testing walks the children from topmost down using each view's rotated corners. revealFirstCard
 * empties every list and map before showing one enlarged card, and drawnViews feeds both
 * getDrawnCards and the exclusion of drawn cards in dealGroup.
 */
package app.tarot.spread

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.ICoinView
import com.ixdarix.lib.tarot.view.Transformer
import com.ixdarix.lib.tarot.view.tarot.AvailableSize
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.Coin
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.ixdarix.lib.tarot.view.tarot.DrewCard
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.SpreadSize
import com.ixdarix.lib.tarot.widget.TarotView
import reflection.ViewReflection
import soldalix.TouchEndAction
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.runBlocking

class CardSpreadController(
    tarotView: TarotView,
    val config: TarotView.Config
) {
	val context = tarotView.context
	val container = tarotView.containerLayout
	val effectLayer = CardEffectState(tarotView.cardEffectLayout)
	/**
	 * Pool of reusable card views; dealing scans it from the front for views with no parent and
	 * throws IndexOutOfBoundsException if too few are detached.
	 */
	val cardViews = ArrayList<ICardView<out View>>()
	val selectedCards = ArrayList<Card>()
	val cardViewsByName = LinkedHashMap<String, ICardView<out View>>()
	val cardViewsByGroup = LinkedHashMap<CardGroupId, LinkedHashMap<String, ICardView<out View>>>()
	/**
	 * Filled by dealGroup; a deal with a position or with whole set clears it first, otherwise new
	 * views are appended.
	 */
	val spreadViews = ArrayList<ICardView<out View>>()
	val drawnViews = ArrayList<ICardView<out View>>()
	val firstCardView by lazy { CardViewFactory(this).invoke() }
	val coinViews = ArrayList<ICoinView<out View>>()
	/**
	 * When non-null, dealing also needs cardBackSetter to be non-null; revealFirstCard needs both.
	 */
	var cardBackDrawable: Drawable? = null
	var cardBackSetter: Transformer<Drawable>? = null
	var deck: Deck? = null
	var cardEffect: CardEffect? = null
	var coinBackDrawable: Drawable? = null
	var coinBackSetter: Transformer<Drawable>? = null
	var cardCount = 0
	var coinCount = 0

	init {
		ViewReflection.initReflection(context)
	}

	companion object {
		/**
		 * Vertices count as inside; otherwise even-odd ray casting counts the non-horizontal edges
		 * crossing the point's row to its left. Example: square (0,0),(10,0),(10,10),(0,10) and
		 * point (5,5): only the edge at x 0 crosses left of 5, so the count is 1, odd, and the
		 * result is true.
		 */
		@JvmStatic
		fun pointInPolygon(points: Array<PointF>, point: PointF): Boolean {
			if (points.isEmpty()) {
				return false
			}

			// first, check whether the point is one of the vertices
			for (i in points.indices) {
				if (point.x == points[i].x && point.y == points[i].y) {
					return true
				}
			}

			// second, check the point is an inner point? use the ray-casting algorithm
			var counter = 0
			var i         = 0
			var xinters   = .0f
			val n = points.size
			while (i < n) {
				val p1 = points[i]
				val p2 = points[(i + 1) % n]
				// A horizontal edge would divide by zero below and cannot cross a horizontal ray.
				if (p1.y == p2.y) {
					i++
					continue // skip horizontal edges.
				}

				// Half-open y range, so a vertex shared by two edges is counted once.
				if (point.y >= min(p1.y, p2.y) && point.y < max(p1.y, p2.y)) {
					xinters = (point.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x
					if (xinters == point.x) { // point on the edge.
						return true
					}
					if (xinters < point.x) { // intersects at the left side.
						counter++
					}
				}
				i++
			}
			return counter % 2 == 1
		}

		/**
		 * Adds 360 until the value is non-negative, e.g. -450 gives -90 then 270; values of 360 or
		 * more come back unchanged, so callers still apply % 360.
		 */
		@JvmStatic
		fun normalizeAngle(degree: Float): Float {
			if (degree >= 0.0f) {
				return degree
			}
			return normalizeAngle(degree + 360)
		}
	}

	/**
	 * 计算在某个牌中有多少个点
	 */
	fun countPointsInCard(spreadSize: SpreadSize, iCardView: ICardView<out View>, position: IPosition): Int {
		// Rectangle of the card at the position: x is position.x times the container width less
		// half the card width, and y works the same way over the height minus stackVisibleHeight.
		// Example: width 1000, position.x 0.5, cardWidth 100 gives x 450 and x2 550.
		val points = arrayOf(PointF(), PointF(), PointF(), PointF())
		val point = PointF()
		val x = position.x * container.measuredWidth - spreadSize.cardWidth / 2f
		val y = position.y *
			(container.measuredHeight - spreadSize.stackVisibleHeight) - spreadSize.cardHeight / 2f
		val x2 = x + spreadSize.cardWidth
		val y2 = y + spreadSize.cardHeight
		points[0].x = x
		points[0].y = y
		points[1].x = x2
		points[1].y = y
		points[2].x = x2
		points[2].y = y2
		points[3].x = x
		points[3].y = y2

		// scan the card area one unit at a time, row by row
		val originX = (iCardView as View).translationX
		var startX = originX
		var startY = iCardView.translationY
		val endX = startX + spreadSize.cardWidth
		val endY = startY + spreadSize.cardHeight
		var count = 0
		while (startX <= endX) {
			point.x = startX
			point.y = startY
			if (pointInPolygon(points, point)) {
				count++
			}
			// At a row's end, move down one unit and restart at originX; on the last row startY
			// equals endY, so the next step passes endX and ends the loop.
			if (startX == endX && startY != endY) {
				startY += 1f
				startX = originX
			}
			startX += 1f
		}
		return count
	}

	/**
	 * 获取该触摸事件命中的卡牌
	 *
	 * @param event the touch event
	 * @return the card or coin view touched, or null
	 */
	fun findCardAt(event: MotionEvent): View? {
		// 从后往前检查
		// 不用考虑 android.view.View#startAnimation(android.view.animation.Animation) 的情况
		// 不用考虑 android.view.ViewGroup#setChildrenDrawingOrderEnabled(boolean) 的情况
		val locationInWindow = IntArray(2)
		// Only y is shifted by the container's window top; x is compared directly with the
		// children's window x.
		container.getLocationInWindow(locationInWindow)
		val x = event.x
		val y = event.y + locationInWindow[1]
		val count = container.childCount
		val point = PointF(x, y) // event
		val vPoint = arrayOf(PointF(), PointF(), PointF(), PointF()) // card view corner points
		// The last child draws on top, so scanning downward returns the topmost card or coin under
		// the point.
		for (i in count - 1 downTo 0) {
			val view = container.getChildAt(i)
			if (view is ICardView<*> || view is ICoinView<*>) {
				view.getLocationInWindow(locationInWindow)
				var rotation = normalizeAngle(view.rotation) % 360
				if (rotation % 90 == 0f) { // no rotate or rotate 90 * n
					// get left, right, up, bottom
					val left: Float
					val right: Float
					val top: Float
					val bottom: Float
					// getLocationInWindow maps the view's own top-left corner through its
					// rotation, so that corner becomes the top-right of the rotated box at 90, the
					// bottom-right at 180 and the bottom-left at 270.
					when(rotation) {
					   0f -> { // no rotate
						   left = locationInWindow[0].toFloat()
						   top = locationInWindow[1].toFloat()
						   right = left + view.getWidth()
						   bottom = top + view.getHeight()
					   }
					   90f -> { // rotate 90'
						   right = locationInWindow[0].toFloat()
						   top = locationInWindow[1].toFloat()
						   bottom = top + view.getWidth()
						   left = right - view.getHeight()
					   }
					   180f -> { // rotate 180'
						   right = locationInWindow[0].toFloat()
						   bottom = locationInWindow[1].toFloat()
						   left = right - view.getWidth()
						   top = bottom - view.getHeight()
					   }
					   else -> { // rotate 270'
						   left = locationInWindow[0].toFloat()
						   bottom = locationInWindow[1].toFloat()
						   top = bottom - view.getWidth()
						   right = left + view.getHeight()
					   }
				   }
					if (left < right && top < bottom
						&& x >= left && x < right
						&& y >= top && y < bottom) { // contains point
						return view
					}
					continue
				}

				// compute the four corners of the rotated view, mirroring angles above 180'
				val flip = rotation > 180
				if (flip) {
					rotation = 360 - rotation
				}
				val radians = Math.toRadians(rotation.toDouble())
				val cos = Math.cos(radians)
				val sin = Math.sin(radians)
				// Corners run from the rotated top-left along (cos, sin) by the width, then along
				// (-sin, cos) by the height, then back. Example: 30 degrees, 100 by 200 at (0,0)
				// gives (86.6,50), (-13.4,223.2), (-100,173.2).
				vPoint[0].x = locationInWindow[0].toFloat()
				vPoint[0].y = locationInWindow[1].toFloat()
				vPoint[1].x = (view.width * cos + vPoint[0].x).toFloat()
				vPoint[1].y = (view.width * sin * (if (flip) -1 else 1) + vPoint[0].y).toFloat()
				vPoint[2].x = (view.height * sin * (if (flip) 1 else -1) + vPoint[1].x).toFloat()
				vPoint[2].y = (view.height * cos + vPoint[1].y).toFloat()
				vPoint[3].x = (vPoint[2].x - cos * view.width).toFloat()
				vPoint[3].y = (sin * view.width * (if (flip) 1 else -1) + vPoint[2].y).toFloat()
				if (pointInPolygon(vPoint, point)) {
					return view
				}
			}
		}
		return null
	}

	/**
	 * @param cardSize  the card size
	 * @param cardNames  the names of the cards to deal
	 * @return the card views
	 */
	fun dealCards(cardSize: CardSize, cardNames: List<String>): ArrayList<ICardView<out View>> {
		// These local lists shadow the fields, which stay untouched. Cards come in deck order, not
		// cardNames order, and names missing from the deck are skipped.
		val spreadViews = ArrayList<ICardView<out View>>()
		val selectedCards = ArrayList<Card>()
		var cardIndex = 0
		for (card in deck!!.cards) {
			if (cardNames.contains(card.name)) {
				selectedCards.add(card)
			}
		}
		for (card in selectedCards) {
			// find the first card view that is not attached
			var cardView = cardViews[cardIndex++]
			while (cardView.cardView.parent != null) {
				cardView = cardViews[cardIndex++]
			}
			cardView.onReset()
			val cardBackDrawable = cardBackDrawable
			if (cardBackDrawable != null) {
				cardView.setCardBack(cardBackDrawable, cardBackSetter!!)
			}
			cardView.state.card = card
			val view = cardView.cardView
			val layoutParams = cardView.onCreateLayoutParams(cardSize)
			// Pivot at the centre of the new size, so rotation acts about the card's middle.
			view.pivotX = layoutParams.width / 2f
			view.pivotY = layoutParams.height / 2f
			view.layoutParams = layoutParams
			val name = card.name
			cardViewsByName[name] = cardView
			spreadViews.add(cardView)
		}
		return spreadViews
	}

	/**
	 * @param whole  clears the previously dealt cards when true
	 * @param cardGroupId  the card group id in the deck
	 * @param availablePosition  the individual available position instance
	 * @return the card views
	 */
	fun dealGroup(cardSize: CardSize, countPoints: Boolean, cardGroupId: CardGroupId, availablePosition: IPosition?, whole: Boolean): ArrayList<ICardView<out View>> {
		// With a position or with whole set the deal starts over; otherwise new cards are appended
		// to the current selection and spread.
		if (availablePosition != null || whole) {
			selectedCards.clear()
			spreadViews.clear()
		}
		val groupId = availablePosition?.cardGroupId ?: cardGroupId
		val deck = deck!!
		val cardGroup = deck.cardGroups.find { it.id == groupId }
		// An unknown group deals nothing and returns the current spreadViews.
		val cardNames = cardGroup?.cardNames ?: emptyList()
		// get drawn cards from card View
		val drawn = drawnViews.map { it.state.card!!.name }
		val groupCards = deck.cards.filter { cardNames.contains(it.name) && !drawn.contains(it.name) }.toMutableList()
		groupCards.sortWith(CardOrderComparator(deck))
		// With countPoints each card gets a random reversed flag through copy; otherwise the flag
		// from the deck stays.
		val newCardList = if (countPoints) {
			groupCards.shuffled().map { it.copy(reversed = Random.nextBoolean()) }
		} else {
			groupCards.shuffled()
		}
		var availableIndex = 0
		for (card in newCardList) {
			selectedCards.add(card)
			// find the first card view that is not attached
			var cardView = cardViews[availableIndex++]
			while (cardView.cardView.parent != null) {
				cardView = cardViews[availableIndex++]
			}
			cardView.onReset()
			val cardBackDrawable = cardBackDrawable
			if (cardBackDrawable != null) {
				cardView.setCardBack(cardBackDrawable, cardBackSetter!!)
			}
			cardView.state.card = card
			val view = cardView.cardView
			val layoutParams = cardView.onCreateLayoutParams(cardSize)
			view.pivotX = layoutParams.width / 2f
			view.pivotY = layoutParams.height / 2f
			view.layoutParams = layoutParams
			spreadViews.add(cardView)
			val cardName = cardView.state.card!!.name
			cardViewsByName[cardName] = cardView
			var cardMapGroup = cardViewsByGroup[groupId]
			if (cardMapGroup == null) {
				cardMapGroup = LinkedHashMap()
				cardViewsByGroup[groupId] = cardMapGroup
			}
			cardMapGroup[cardName] = cardView
		}
		// Returns the field itself, so later deals change the caller's list.
		return spreadViews
	}

	/**
	 * Takes the undrawn cards of the spread off the table and forgets them.
	 */
	fun removeAllSpreadCardViews() {
		// The views' entries in cardViewsByName and cardViewsByGroup remain.
		container.removeCardViews(spreadViews)
		spreadViews.clear()
	}

	/**
	 * @return the drew cards in the spread
	 */
	fun getDrawnCards(): List<DrewCard> {
		// Pairs each card name with the view's current rotation, in drawnViews order.
		if (drawnViews.isEmpty()) {
			return emptyList()
		}
		return drawnViews.map { cardView -> DrewCard(
			cardView.state.card!!.name,
			cardView.cardView.rotation
		) }
	}

	/**
	 * @param view  already existed view
	 * @param index  the insert position
	 */
	fun reattachView(view: View, index: Int) {
		// Moves an existing child by editing the child array through reflection instead of calling
		// removeView and addView. index applies after the removal, so moving A in [A, B, C] to 2
		// gives [B, C, A]. Views that are not children are ignored.
		val oldIndex = container.indexOfChild(view)
		if (oldIndex >= 0) {
			// see #removeView(View)
			// see #attachViewToParent(View, int, ViewGroup.LayoutParams)
			try {
				ViewReflection.removeFromArrayMethod!!.invoke(container, oldIndex)
				ViewReflection.addInArrayMethod!!.invoke(container, view, index)
				ViewReflection.parentField!!.set(view, container)
				container.requestLayout()
				container.invalidate()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * show the first card view for creating an empty spread
	 */
	fun revealFirstCard(spreadSize: SpreadSize, end: () -> Unit) {
		effectLayer.layout.removeAllViews()
		effectLayer.cache.clear()

		// reset card views
		container.removeAllCardViews()
		// clear variables
		selectedCards.clear()
		cardViewsByName.clear()
		cardViewsByGroup.clear()
		spreadViews.clear()
		drawnViews.clear()
		coinViews.clear()
		val cardView: ICardView<out View> = firstCardView
		cardView.setCardBack(cardBackDrawable!!, cardBackSetter!!)
		val view = cardView.cardView
		val layoutParams = cardView.onCreateLayoutParams(spreadSize.cardSize)
		// Enlarged by half and centred, e.g. 100 by 160 becomes 150 by 240.
		layoutParams.width = (layoutParams.width * 1.5f).toInt()
		layoutParams.height = (layoutParams.height * 1.5f).toInt()
		layoutParams.gravity = Gravity.CENTER
		view.layoutParams = layoutParams
		view.alpha = 0f
		container.addCardView(cardView)
		val alphaObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
		alphaObjectAnimator.duration = 500L
		val animator2 = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f)
		animator2.interpolator = LinearInterpolator()
		animator2.duration = 200L
		animator2.startDelay = 500L
		animator2.repeatCount = 2
		// Timeline: a 500 ms fade, then the spin's own 500 ms delay, then three 200 ms turns,
		// about 1600 ms in total.
		val animatorSet = AnimatorSet()
		// fade in first, then spin
		animatorSet.play(alphaObjectAnimator).before(animator2)
		animatorSet.addListener(DelayedAnimationListener(view, this, cardView, end))
		animatorSet.start()
	}

	fun addCoins(coins: List<Coin>, availableSize: AvailableSize, coinSize: CardSize, maxCardSize: CardSize, end: TouchEndAction) {
		val completeCount = AtomicInteger()
		for (coin in coins) {
			// The configured class needs a public constructor taking only a Context.
			val view = config.coinViewClass.getConstructor(Context::class.java).newInstance(context) as ICoinView<out View>
			coinViews.add(view)
			view.setCoinBack(coinBackDrawable, coinBackSetter)
			val coinView = view.coinView
			coinView.layoutParams = ViewGroup.LayoutParams(coinSize.width, coinSize.height)
			// start centred horizontally, just above the container
			coinView.translationX = (container.measuredWidth.toFloat() - coinSize.width) / 2
			coinView.translationY = -coinSize.height.toFloat()
			container.addCoinView(view)
			val image: Drawable? = runBlocking { CoinDrawableLoader(this@CardSpreadController, coin, coinSize, maxCardSize)() }
			val startY = (container.measuredHeight - coinSize.height) / 2.0f
			// Random target with x in [0, available width minus coin width) and y chosen the same
			// way; nextInt needs a positive bound, so the available size must exceed the coin size
			// in both directions.
			val to = PointF(
				Random.Default.nextInt(availableSize.width - coinSize.width).toFloat(),
				Random.Default.nextInt(availableSize.height - coinSize.height).toFloat()
			)
			view.start(coin, image, startY, to, CompletionCounter(completeCount, coins, end))
		}
	}
} // end card spread controller
