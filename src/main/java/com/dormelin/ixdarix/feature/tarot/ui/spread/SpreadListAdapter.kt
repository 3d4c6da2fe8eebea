/*
 * Shows TarotSpread items in a RecyclerView through data binding. createBinding inflates the item
 * layout for each row, and bindItem gives that row its spread and the shared actions handler, then
 * loads the thumbnail image with a cross-fade, passing the given fragment to the image loader.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadListSpreadItemBinding

internal class SpreadListAdapter(
    private val fragment: Fragment,
    private val imageLoader: ImageLoader,
    private val actionsHandler: SpreadListItemActionsHandler,
) : DataBindingAdapter<TarotSpread, FeatureTarotUiSpreadListSpreadItemBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): FeatureTarotUiSpreadListSpreadItemBinding {
        // attachToParent is false because the RecyclerView adds the row view to its parent itself.
        return FeatureTarotUiSpreadListSpreadItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: ViewDataBinding,
        item: TarotSpread,
    ) {
        // The cast succeeds only for bindings of the type createBinding makes, and any other
        // binding type throws ClassCastException.
        binding as FeatureTarotUiSpreadListSpreadItemBinding
        binding.spread = item
        binding.actionsHandler = actionsHandler

        // The trailing lambda's receiver is passed on as this to configureImageLoad, which takes
        // an ImageLoader.Builder.
        imageLoader.loadInto(fragment, item.thumbImageUrl, binding.coverImage) { configureImageLoad(this) }
    }

    private fun configureImageLoad(builder: ImageLoader.Builder) {
        builder.crossFade()
    }
}
