/*
 * Shows position markers on a PositionLayout: one reused view for a star or card position, and a
 * growing pool of views for moon positions. Views are created by reflection from classes in
 * TarotView.Config through a Context constructor. Drawables come from the config's resources
 * loader, whose suspend calls are run with runBlocking. Card and moon drawables are cached and
 * reloaded only when the card size changes. Star drawables are loaded on every call.
 */
package app.tarot.spread

import android.view.View
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable

import com.ixdarix.lib.tarot.view.IPositionView
import com.ixdarix.lib.tarot.view.tarot.AvailableSize
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.MoonPosition
import com.ixdarix.lib.tarot.view.tarot.StarPosition
import com.ixdarix.lib.tarot.widget.PositionLayout
import com.ixdarix.lib.tarot.widget.TarotView

import kotlinx.coroutines.runBlocking

class PositionViewManager(
    val positionLayout: PositionLayout,
    val config: TarotView.Config,
) {
    /**
     * Created on the first showPosition call, so reading it earlier throws.
     */
    lateinit var positionView: IPositionView<out View>
    private val context = positionLayout.context

    // 复用月牙牌位的视图
    val moonPositionViews = mutableListOf<IPositionView<out View>>()

    // 月牙牌位与显示它的视图的对应关系
    val positionViewMap = mutableMapOf<MoonPosition, IPositionView<out View>>()

    /**
     * 显示牌位图标
     * @param position      显示的牌位数据
     * @param cardSize      牌位图标的默认尺寸
     * @param maxCardSize   牌位图标的区域尺寸
     * @param availableSize 牌位图标的可用区域尺寸
     */
    fun showPosition(
        position: IPosition,
        cardSize: CardSize,
        maxCardSize: CardSize,
        availableSize: AvailableSize
    ) {
        // The configured class needs a public constructor taking a Context, or getConstructor
        // throws.
        if (!this::positionView.isInitialized) {
            positionView = config.cardPositionViewClass.getConstructor(Context::class.java)
                .newInstance(context)
        }
        // Layout params are reset on every call because cardSize may differ between calls.
        positionView.positionView.layoutParams =
            positionView.onCreateLayoutParams(cardSize.width, cardSize.height)
        val point = positionView.onPrepareShowLocation(position, cardSize, availableSize)
        // Example: calls with size A, A, then B load, reuse, then reload the card drawable.
        val drawable = when (position) {
            is StarPosition -> runBlocking {
                config.resourcesLoader.onCreateStarPositionDrawable(cardSize, maxCardSize)
            }

            else -> if (cardDrawable == null) {
                lastCardSize = cardSize
                // runBlocking blocks the calling thread until the loader returns.
                runBlocking {
                    config.resourcesLoader.onCreateCardPositionDrawable(cardSize, maxCardSize)
                        .also { cardDrawable = it }
                }
            } else if (lastCardSize != cardSize) {
                // The card drawable is reloaded whenever the card size changes.
                lastCardSize = cardSize
                runBlocking {
                    config.resourcesLoader.onCreateCardPositionDrawable(cardSize, maxCardSize)
                        .also { cardDrawable = it }
                }
            } else {
                // Reached only when a drawable is cached for this same size.
                cardDrawable!!
            }
        }
        // The !! throws if the loader returned null in any branch.
        positionLayout.showPositionView(
            positionView,
            position,
            drawable!!,
            point,
        )
    }

    /**
     * 显示月牙牌位图标
     * @param moonPositions 显示的月牙牌位数据
     * @param cardSize      牌位图标的默认尺寸
     * @param maxCardSize   牌位图标的区域尺寸
     * @param availableSize 牌位图标的可用区域尺寸
     */
    fun showMoonPositions(
        moonPositions: List<MoonPosition>,
        cardSize: CardSize,
        maxCardSize: CardSize,
        availableSize: AvailableSize
    ) {
        // Example: 5 positions with 3 pooled views adds 2; 2 positions with 3 pooled views adds
        // none, and the extra view stays pooled.
        val needCount = moonPositions.size - moonPositionViews.size
        if (needCount > 0) for (i in 0 until needCount) {
            moonPositionViews.add(config.moonPositionViewClass.getConstructor(Context::class.java)
                .newInstance(context))
        }
        // With a cached drawable for the same size, only views without layout params get them,
        // which covers views just added to the pool.
        if (moonDrawable != null && lastMoonSize == cardSize) {
            for (view in moonPositionViews) {
                view.run {
                    if (positionView.layoutParams == null) {
                        positionView.layoutParams =
                            onCreateLayoutParams(cardSize.width, cardSize.height)
                    }
                }
            }
        } else {
            // On first use or a size change, the drawable is reloaded and every pooled view's
            // layout params are replaced.
            lastMoonSize = cardSize
            moonDrawable = runBlocking {
                config.resourcesLoader.onCreateMoonPositionDrawable(
                    cardSize,
                    maxCardSize,
                )
            }
            for (view in moonPositionViews) {
                view.run {
                    positionView.layoutParams =
                        onCreateLayoutParams(cardSize.width, cardSize.height)
                }
            }
        }
        val views = mutableListOf<IPositionView<out View>>()
        val points = mutableListOf<PointF>()
        // Position i always uses pooled view i; pooled views beyond the list size are not passed
        // to the layout.
        for (i in moonPositions.indices) {
            val view = moonPositionViews[i]
            // Existing entries are overwritten for equal positions but never removed here.
            positionViewMap[moonPositions[i]] = view
            views.add(view)
            points.add(view.onPrepareShowLocation(moonPositions[i], cardSize, availableSize))
        }
        positionLayout.showMoonPositionViews(
            views,
            moonPositions,
            moonDrawable!!,
            points
        )
    }

    /**
     * Takes the moon position markers off the table (drawing has started, they are no longer
     * offered).
     */
    fun hideMoonPositionViews() {
        // Hides every pooled view, including ones the latest call did not use; positionViewMap is
        // left unchanged.
        moonPositionViews.forEach { positionLayout.hideMoonPositionView(it) }
    }

    /**
     * Cached drawables and the sizes they were loaded for; a null size means nothing has been
     * loaded yet.
     */
    private var cardDrawable: Drawable? = null
    private var moonDrawable: Drawable? = null
    private var lastCardSize: CardSize? = null
    private var lastMoonSize: CardSize? = null
}
