/*
 * Shows theme cards in a data-bound list. createBinding inflates each row and sets its cover
 * aspect ratio once, from the adapter's single tarot type. bindItem then gives the row its card
 * and the shared actions handler, and loads the face image with a cross-fade.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadThemeCardListItemBinding

/**
 * 主题牌列表适配器。
 */
internal class ThemeCardListAdapter(
    private val fragment: Fragment,
    private val tarotType: TarotType,
    private val imageLoader: ImageLoader,
    private val actionsHandler: ThemeCardListItemActionsHandler,
) : DataBindingAdapter<ThemeCardItem, FeatureTarotUiSpreadThemeCardListItemBinding>() {

    override fun bindItem(
        binding: ViewDataBinding,
        item: ThemeCardItem,
    ) {
        // The base signature passes a plain ViewDataBinding, but every row here comes from
        // createBinding, so the cast holds.
        binding as FeatureTarotUiSpreadThemeCardListItemBinding
        binding.themeCard = item.themeCard
        binding.actionsHandler = actionsHandler
        // The image load is tied to the fragment; the lambda receives the builder and hands it to
        // applyLoadOptions.
        imageLoader.loadInto(fragment, item.cardFaceUri, binding.coverImage) {
            applyLoadOptions(this)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): FeatureTarotUiSpreadThemeCardListItemBinding {
        return FeatureTarotUiSpreadThemeCardListItemBinding
            .inflate(inflater, parent, false)
            .apply {
                // 按牌的类型设置牌面的宽高比
                coverImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The ratio is width to height, so "0.6:1" makes the cover 0.6 times as wide
                    // as it is tall.
                    dimensionRatio = tarotType.listRatio
                }
            }
    }

    private fun applyLoadOptions(builder: ImageLoader.Builder) {
        builder
            .crossFade()
    }

    /**
     * Lenormand and oracle cards share one ratio; the when has no else branch, so a new type needs
     * its own branch.
     */
    private val TarotType.listRatio: String
        get() = when (this) {
            TarotType.TAROT -> "0.6:1"
            TarotType.LENORMAND -> "0.67:1"
            TarotType.ORACLE -> "0.67:1"
        }
}
