/*
 * A RecyclerView adapter for a tarot card list in which each row is either a card or a status row
 * (placeholder, loading or error). getItemViewType turns each item kind into a number,
 * createBinding inflates the layout for that number, and bind casts the binding back and sends it
 * to the matching bind method. Card rows get their aspect ratio from tarotType, an image through
 * imageLoader, and their selection state and rotation from selectCardHelper. The uprightAllowed
 * and reversedAllowed flags are shared state that is read each time a card row is bound, to choose
 * its hint text.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.select

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import binding.BaseBinding
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import databinding.ItemCardBinding
import databinding.ItemEmptyBinding
import drawable.LayeredDrawable
import helper.SelectCardHelper
import image.ImageLoader
import res.Strings
import touch.CardTouchListener
import util.Dimens

internal class CardListAdapter(
    private val fragment: Fragment,
    private val tarotType: TarotType,
    private val imageLoader: ImageLoader,
    private val actionsHandler: CardActionsHandler,
    private val selectCardHelper: SelectCardHelper
) : DataBindingAdapter<CardListItem, BaseBinding>() {
    /**
     * Both flags start false, so until they are set, card rows take the cardHintNone branches in
     * updateHintText.
     */
    val uprightAllowed = ObservableBoolean(false)
    val reversedAllowed = ObservableBoolean(false)
    /**
     * A single listener instance is shared by the card face of every row this adapter creates.
     */
    private val touchListener = CardTouchListener()

    companion object

    // View types: 1 placeholder, 2 card, 3 loading, 4 error
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseBinding {
        // View types 1, 3 and 4 share the empty layout; only type 2 builds a card row, and those
        // numbers must match getItemViewType.
        return when (viewType) {
            1, 3, 4 -> ItemEmptyBinding.inflate(inflater, parent, false)
            2 -> ItemCardBinding.inflate(inflater, parent, false).apply {
                cardFace.apply {
                    // The ratio is width:height, so "0.6:1" makes a TAROT face 0.6 times as wide
                    // as it is tall, and "0.67:1" makes LENORMAND and ORACLE faces slightly wider.
                    val radio = when (tarotType) {
                        TarotType.TAROT -> {
                            "0.6:1"
                        }

                        TarotType.LENORMAND, TarotType.ORACLE -> {
                            "0.67:1"
                        }
                    }
                    // The cast requires the face's parent to be a ConstraintLayout. The params are
                    // set back on the view so that the new ratio is applied.
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = radio
                    setLayoutParams(layoutParams)
                }

                cardFace.setOnTouchListener(touchListener)

                // A tap anywhere on the row is forwarded with callOnClick, so it runs whatever
                // click listener the card face has, exactly as a tap on the face would.
                root.setOnClickListener {
                    clickCard(this, it)
                }
                setActionsHandler(actionsHandler)
            }

            else -> {
                TODO()
            }
        }
    }

    private fun clickCard(binding: ItemCardBinding, view: View) {
        binding.cardFace.callOnClick()
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            CardListItem.Placeholder -> 1
            is CardListItem.Card -> 2
            CardListItem.Loading -> 3
            is CardListItem.Error -> 4
            null -> super.getItemViewType(position)
        }
    }

    override fun bind(
        binding: BaseBinding,
        item: CardListItem
    ) {
        // Each cast depends on getItemViewType and createBinding agreeing: Card rows get an
        // ItemCardBinding, and the other three kinds get an ItemEmptyBinding.
        when (item) {
            CardListItem.Placeholder -> bindPlaceholderItem(binding as ItemEmptyBinding)

            is CardListItem.Card -> bindCardItem(binding as ItemCardBinding, item)

            is CardListItem.Error -> bindErrorItem(binding as ItemEmptyBinding, item)

            CardListItem.Loading -> bindLoadingItem(binding as ItemEmptyBinding)
        }
    }

    private fun bindErrorItem(
        binding: ItemEmptyBinding,
        item: CardListItem.Error
    ) {
        // The error row shows the item's message and a retry label, and passes on the item's own
        // onRetry callback.
        binding.emptyView.showError(
            null,
            item.message,
            binding.root.context.getText(Strings.retry),
            item.onRetry
        )
    }

    private fun bindPlaceholderItem(binding: ItemEmptyBinding) {
        binding.emptyView.showEmpty(
            message = binding.root.context.getText(Strings.emptyContent)
        )
    }

    private fun bindLoadingItem(binding: ItemEmptyBinding) {
        binding.emptyView.showLoading(
            null,
            binding.root.context.getText(Strings.loading)
        )
    }

    private fun bindCardItem(
        binding: ItemCardBinding,
        item: CardListItem.Card
    ) {
        val card = item.card
        // The selection is read once and then used for both isSelected and the hint, so the two
        // cannot disagree within one bind.
        val selected = selectCardHelper.isCardSelected(card)
        binding.setItem(item)

        // Selection and rotation are set on every bind because recycled views would otherwise keep
        // the previous card's state.
        binding.cardFace.apply {
            isSelected = selected
            rotation = selectCardHelper.getCardRotation(card)
        }

        // The small image is loaded against the fragment. Until it arrives, a layered placeholder
        // is shown with a 20dp radius and a white fill at alpha 25 of 255 with 5dp corners.
        imageLoader.load(
            fragment = fragment,
            url = card.smallImageUrl,
            imageView = binding.cardFace
        ) {
            disableTransition()
            val radius = Dimens.dpToPx(binding.cardFace, 20f)
            val shapeDrawable = GradientDrawable().apply {
                setColor(Color.argb(25, 255, 255, 255))
                cornerRadius = Dimens.dpToPx(binding.cardFace, 5f).toFloat()
            }
            placeholder(LayeredDrawable(radius, shapeDrawable))
        }

        // The hint runs last, and it reuses the selection value computed above.
        updateHintText(binding, card, selected)
    }

    private fun updateHintText(
        binding: ItemCardBinding,
        card: TarotCard,
        selected: Boolean
    ) {
        // For a selected card, the hint follows the flags: both allowed gives cardHintBoth with
        // the orientation toggle visible, one allowed gives that orientation's hint, and neither
        // gives cardHintNone. The toggle is hidden in every case except both allowed.
        if (selected) {
            if (uprightAllowed.get()) {
                if (reversedAllowed.get()) {
                    with(binding.hintText) {
                        setText(Strings.cardHintBoth)
                        visibility = TextView.VISIBLE
                    }
                    binding.orientationToggle.visibility = TextView.VISIBLE
                } else {
                    with(binding.hintText) {
                        setText(Strings.cardHintUpright)
                        visibility = TextView.VISIBLE
                    }
                    binding.orientationToggle.visibility = TextView.GONE
                }
            } else {
                if (reversedAllowed.get()) {
                    with(binding.hintText) {
                        setText(Strings.cardHintReversed)
                        visibility = TextView.VISIBLE
                    }
                    binding.orientationToggle.visibility = TextView.GONE
                } else {
                    with(binding.hintText) {
                        setText(Strings.cardHintNone)
                        visibility = TextView.VISIBLE
                    }
                    binding.orientationToggle.visibility = TextView.GONE
                }
            }
        } else {
            // An unselected card gets a hint only if selectCardHelper says it is selectable. Every
            // branch sets both visibilities so that recycled rows never keep stale ones.
            if (selectCardHelper.isCardSelectable(card)) {
                if (uprightAllowed.get()) {
                    if (reversedAllowed.get()) {
                        // An unselected, selectable card with both orientations allowed shows
                        // neither the hint nor the toggle.
                        binding.hintText.visibility = TextView.GONE
                        binding.orientationToggle.visibility = TextView.GONE
                    } else {
                        with(binding.hintText) {
                            setText(Strings.cardHintUpright)
                            visibility = TextView.VISIBLE
                        }
                        binding.orientationToggle.visibility = TextView.GONE
                    }
                } else {
                    if (reversedAllowed.get()) {
                        with(binding.hintText) {
                            setText(Strings.cardHintReversed)
                            visibility = TextView.VISIBLE
                        }
                        binding.orientationToggle.visibility = TextView.GONE
                    } else {
                        with(binding.hintText) {
                            setText(Strings.cardHintNone)
                            visibility = TextView.VISIBLE
                        }
                        binding.orientationToggle.visibility = TextView.GONE
                    }
                }
            } else {
                // An unselected card that cannot be selected shows no hint and no toggle, whatever
                // the flags are.
                binding.hintText.visibility = TextView.GONE
                binding.orientationToggle.visibility = TextView.GONE
            }
        }
    }
}
