/*
 * Renders a mixed list of Lenormand title rows and spread rows through data binding.
 * getItemViewType reads each item's type, and createBinding inflates the layout that matches that
 * number. bindItem then casts the binding and the item back by the same number, so all three must
 * agree on 0 and 1. Spread rows hand the shared actions handler to their binding and load
 * thumbnails with a cross-fade, tied to the fragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiLenormandSpreadListTitleItemBinding
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadListSpreadItemBinding
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListItemActionsHandler

internal class LenormandSpreadListAdapter(
    private val fragment: Fragment,
    private val imageLoader: ImageLoader,
    private val actionsHandler: SpreadListItemActionsHandler,
) : DataBindingAdapter<LenormandSpreadItem, ViewDataBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when (viewType) {
            0 -> FeatureTarotUiLenormandSpreadListTitleItemBinding.inflate(inflater, parent, false).apply {
                // Draws a white glow around the title text as a shadow with a 3 dp radius and zero
                // offset.
                titleView.paint.setShadowLayer(titleView.dpToPx(3f).toFloat(), 0f, 0f, Color.WHITE)
            }

            1 -> FeatureTarotUiSpreadListSpreadItemBinding.inflate(inflater, parent, false)
            else -> throw NotImplementedError()
        }
    }

    override fun bindItem(binding: ViewDataBinding, item: LenormandSpreadItem) {
        // The casts rely on LenormandSpreadItem pairing type 0 with Title and type 1 with Spread.
        // Any other type leaves the row unbound without an error.
        when (item.type) {
            0 -> bindTitleItem(
                binding = binding as FeatureTarotUiLenormandSpreadListTitleItemBinding,
                title = item as LenormandSpreadItem.Title,
            )

            1 -> bindSpreadItem(
                binding = binding as FeatureTarotUiSpreadListSpreadItemBinding,
                spread = item as LenormandSpreadItem.Spread,
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item maps to -1, which createBinding rejects with NotImplementedError.
        return getItem(position)?.type ?: -1
    }

    private fun bindTitleItem(
        binding: FeatureTarotUiLenormandSpreadListTitleItemBinding,
        title: LenormandSpreadItem.Title,
    ) {
        binding.title = title.title
        binding.showDivider = title.hasDivider
    }

    private fun bindSpreadItem(
        binding: FeatureTarotUiSpreadListSpreadItemBinding,
        spread: LenormandSpreadItem.Spread,
    ) {
        binding.spread = spread.spread
        binding.actionsHandler = actionsHandler

        // Loading is scoped to the fragment passed to the constructor. The builder lambda applies
        // the shared cross-fade configuration.
        imageLoader.loadInto(
            fragment,
            spread.spread.thumbImageUrl,
            binding.coverImage,
            builder = { configureImageLoader(this) },
        )
    }

    private fun configureImageLoader(builder: ImageLoader.Builder) {
        builder.apply {
            crossFade()
        }
    }
}
