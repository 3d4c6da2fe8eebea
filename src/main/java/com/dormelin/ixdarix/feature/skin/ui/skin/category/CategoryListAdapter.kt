/*
 * Binds each category item state to a row, bolding and enlarging the checked one and labeling it
 * by category and the adapter's skin type. A click hands the row's category to that state's own
 * callback. The adapter keeps no selection itself, so the highlight moves only when new states
 * with updated isChecked are submitted. Astro dice gets its own label strings, while tarot,
 * lenormand and oracle share the tarot ones.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.feature.skin.R

/**
 * skinType is fixed at construction and only picks label strings, not which categories appear.
 */
class CategoryListAdapter(private val skinType: SkinType) :
    BaseQuickAdapter<SkinCategoryItemUiState, BaseViewHolder>(R.layout.item_skin_category) {
    override fun convert(holder: BaseViewHolder, item: SkinCategoryItemUiState) {
        // The listener is set on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            onItemClick(item, it)
        }
        val textView = holder.getView<TextView>(R.id.text_category)
        // Both branches set all three properties, since a recycled view may still carry the other
        // state's style.
        if (item.isChecked) {
            textView.apply {
                isSelected = true
                textSize = 15f
                typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            textView.apply {
                isSelected = false
                textSize = 13f
                typeface = Typeface.DEFAULT
            }
        }
        // This when covers every SkinCategory, so adding a category requires a label here.
        val text = when (item.skinCategory) {
            SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH -> {
                getBackgroundLabel(holder.itemView.context)
            }

            SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK -> {
                getSkinLabel(holder.itemView.context)
            }

            SkinCategory.ALL -> {
                holder.itemView.context.getString(R.string.category_all)
            }
        }
        textView.text = text
    }

    // Notifies the item's callback with its category when the item is clicked.
    private fun onItemClick(state: SkinCategoryItemUiState, view: View) {
        state.onChecked(state.skinCategory)
    }

    private fun getSkinLabel(context: Context): String = when (skinType) {
        SkinType.ASTRO_DICE -> {
            context.getString(R.string.category_skin_astro_dice)
        }

        SkinType.TAROT, SkinType.LENORMAND, SkinType.ORACLE -> {
            context.getString(R.string.category_skin_tarot)
        }
    }

    private fun getBackgroundLabel(context: Context) = when (skinType) {
        SkinType.ASTRO_DICE -> {
            context.getString(R.string.category_background_astro_dice)
        }

        SkinType.TAROT, SkinType.LENORMAND, SkinType.ORACLE -> {
            context.getString(R.string.category_background_tarot)
        }
    }
}
