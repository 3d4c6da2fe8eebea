/*
 * Binds deck-list items to layouts by item type: a shuffling loading message, a card with title,
 * tip and face image, and an error with a retry button. Card binding reads SelectCardHelper for
 * selection, cached state and rotation. It combines these with the adapter-wide reversed and
 * selection-mode flags set through setSelectionState, which rebinds every row. All card face
 * images share one DeckCardFaceLongPressHandler, which consumes their touches and calls
 * performClick or performLongClick, reaching the child click listeners registered here.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView
import com.dormelin.ixdarix.core.designsystem.widget.drawable.LoadingDrawable
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.ui.deck.SelectCardHelper

internal class DeckCardListAdapter(
    private val fragment: DeckListFragment,
    private val tarotType: TarotType,
    private val imageLoader: ImageLoader,
    private val selectCardHelper: SelectCardHelper
) :
    BaseMultiItemQuickAdapter<DeckCardUiState, BaseViewHolder>(emptyList()) {

    /**
     * One instance serves every row. Its pending messages hold the touched view, so a message that
     * fires after a row is recycled still targets that view, behind the handler's parent and
     * visibility check.
     */
    private val longPressHandler = DeckCardFaceLongPressHandler()
    private var isReversed: Boolean = false
    private var isSelectionMode: Boolean = false

    /**
     * These numbers must match the getItemType values in DeckCardUiState; loading and error share
     * one layout containing the EmptyView.
     */
    init {
        // 1: 加载中，2: 卡牌，3: 错误
        addItemType(1, R.layout.item_deck_card_list_state)
        addItemType(2, R.layout.item_deck_card_list_card)
        addItemType(3, R.layout.item_deck_card_list_state)
    }

    override fun convert(holder: BaseViewHolder, item: DeckCardUiState?) {
        // A null item binds nothing, leaving the recycled view as it was.
        val uiState = item ?: return
        val context = holder.itemView.context
        when (holder.itemViewType) {
            1 -> {
                holder.getView<EmptyView>(R.id.empty_view)
                    .showLoading(
                        title = null,
                        message = context.getText(R.string.tarot_deck_list_tip_shuffled)
                    )
            }

            2 -> {
                val card = (uiState as DeckCardUiState.Card).card
                val isSelected = selectCardHelper.isSelected(card)
                val cardImageId = R.id.iv_card_face
                val tipId = R.id.tv_group_tip
                // Child click and long-click listeners are registered for the card face and the
                // group area; setGone with true shows a view and with false hides it.
                holder.setText(R.id.tv_card_title, card.name)
                    .addOnClickListener(cardImageId)
                    .addOnLongClickListener(cardImageId)
                    .addOnClickListener(R.id.fl_group)
                // 控制牌上文字状态
                if (isSelected) {
                    // Only this branch, a selected card in selection mode while reversed, shows
                    // the reversed tip icon; every other branch hides it.
                    if (isSelectionMode) {
                        if (isReversed) {
                            holder.setText(tipId, R.string.tarot_deck_list_tip_selected_reversed_and_toggle)
                                .setGone(tipId, true)
                                .setGone(R.id.iv_group_tip_reversed, true)
                        } else {
                            holder.setText(tipId, R.string.tarot_deck_list_tip_selected_upright_and_toggle)
                                .setGone(tipId, true)
                                .setGone(R.id.iv_group_tip_reversed, false)
                        }
                    } else {
                        if (isReversed) {
                            holder.setText(tipId, R.string.tarot_deck_list_tip_selected_reversed)
                                .setGone(tipId, true)
                                .setGone(R.id.iv_group_tip_reversed, false)
                        } else {
                            holder.setText(tipId, R.string.tarot_deck_list_tip_selected_upright)
                                .setGone(tipId, true)
                                .setGone(R.id.iv_group_tip_reversed, false)
                        }
                    }
                } else {
                    // A card that is not selected but is cached gets the same tips as a selected
                    // one. The exception is selection mode while reversed, where both the tip text
                    // and the icon are hidden.
                    if (selectCardHelper.hasCachedCard(card)) {
                        if (isSelectionMode) {
                            if (isReversed) {
                                holder.setGone(tipId, false).setGone(R.id.iv_group_tip_reversed, false)
                            } else {
                                holder.setText(tipId, R.string.tarot_deck_list_tip_selected_upright_and_toggle)
                                    .setGone(tipId, true)
                                    .setGone(R.id.iv_group_tip_reversed, false)
                            }
                        } else {
                            if (isReversed) {
                                holder.setText(tipId, R.string.tarot_deck_list_tip_selected_reversed)
                                    .setGone(tipId, true)
                                    .setGone(R.id.iv_group_tip_reversed, false)
                            } else {
                                holder.setText(tipId, R.string.tarot_deck_list_tip_selected_upright)
                                    .setGone(tipId, true)
                                    .setGone(R.id.iv_group_tip_reversed, false)
                            }
                        }
                    } else {
                        holder.setGone(tipId, false).setGone(R.id.iv_group_tip_reversed, false)
                    }
                }

                val cardImageView = holder.getView<ImageView>(cardImageId)
                val cardImageLayoutParams = cardImageView.layoutParams as ConstraintLayout.LayoutParams
                // Width-to-height ratio of the face image in the ConstraintLayout; at 0.6:1, a
                // face 120 px wide is 200 px tall. The when has no else branch, so a new TarotType
                // must be added here.
                val ratio = when (tarotType) {
                    TarotType.TAROT -> "0.6:1"
                    TarotType.LENORMAND -> "0.67:1"
                    TarotType.ORACLE -> "0.67:1"
                }
                cardImageLayoutParams.dimensionRatio = ratio
                cardImageView.layoutParams = cardImageLayoutParams
                cardImageView.setOnTouchListener(longPressHandler)
                // Rotation and isSelected come from SelectCardHelper on every bind, so a recycled
                // view never keeps the previous card's values.
                cardImageView.rotation = selectCardHelper.getCardRotation(card)
                cardImageView.isSelected = isSelected
                imageLoader.loadInto(fragment, card.smallImageUrl, cardImageView, builder = {
                    configureLoading(context, this)
                })
            }

            3 -> {
                // Retry is handed to the item's own onRetry callback, so the adapter holds no
                // reload logic.
                val error = uiState as DeckCardUiState.Error
                holder.getView<EmptyView>(R.id.empty_view).show(
                        title = null,
                        message = uiState.error.message,
                        buttonText = context.getText(R.string.common_retry),
                        onButtonClick = error.onRetry
                    )
            }
        }
    }

    /**
     * Stores both flags adapter-wide and calls notifyDataSetChanged, because the tip of every card
     * row depends on them.
     */
    fun setSelectionState(isReversed: Boolean, isAllowInputOrDrawActionState: Boolean) {
        this.isReversed = isReversed
        this.isSelectionMode = isAllowInputOrDrawActionState
        notifyDataSetChanged()
    }

    /**
     * Cards can be turned and toggled only while both the deck and its function are unlocked.
     */
    fun updateLockState(isDeckUnlocked: Boolean, isFunctionUnlocked: Boolean) =
        setSelectionState(isReversed, isDeckUnlocked && isFunctionUnlocked)

    /**
     * Fades the loaded image in and uses a LoadingDrawable placeholder over a rounded background.
     * The background is white at alpha 25 of 255, about 10% opacity, with a 5 dp corner radius; 20
     * dp is passed as the LoadingDrawable's first argument.
     */
    private fun configureLoading(context: Context, builder: ImageLoader.Builder) {
        builder.crossFade()
        val background = GradientDrawable().apply {
            setColor(Color.argb(25, 255, 255, 255))
            cornerRadius = context.dpToPx(5f).toFloat()
        }
        val loadingDrawable = LoadingDrawable(
            context.dpToPx(20f),
            arrayOf(background)
        )
        builder.placeholder(loadingDrawable)
    }
}
