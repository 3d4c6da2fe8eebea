/*
 * Binds each `Skin` to a data-bound list item: the skin itself, a category label chosen by skin
 * type, and a price label chosen by payment method. It then loads the skin's image into the item.
 * Every binding gets the same actions handler, and the layout uses it to report apply and purchase
 * taps. Free skins and the `ALL` category produce null labels, which leave those text views empty.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.widget.drawable.LoadingDrawable
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.skin.R
import com.dormelin.ixdarix.feature.skin.databinding.FeatureSkinUiSkinCategoryFragmentSkinItemBinding

internal class SkinListAdapter(
    private val fragment: Fragment,
    private val imageLoader: ImageLoader,
    private val actionsHandler: SkinListActionsHandler,
) : DataBindingAdapter<Skin, FeatureSkinUiSkinCategoryFragmentSkinItemBinding>() {

    override fun bindItem(binding: ViewDataBinding, item: Skin) = with(binding as FeatureSkinUiSkinCategoryFragmentSkinItemBinding) {
        skin = item
        versionView.text = item.categoryText(root.context)
        sizeView.text = item.priceText(root.context)

        // The action view stays disabled until `loadInto` reports either success or error. Because
        // this runs on every bind, it also resets an enabled state left over from the item the
        // view showed before.
        actionView.isEnabled = false

        imageLoader.loadInto(
            fragment = fragment,
            url = item.imageUrl,
            view = image,
            onError = { _, _ ->
                actionView.isEnabled = true
            },
            onSuccess = { _, _ ->
                actionView.isEnabled = true
            },
            builder = {
                crossFade(true)
                placeholder(LoadingDrawable(root.dpToPx(20f)))
            },
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewDataBinding {
        // Passes `false` for attach because the `RecyclerView` attaches item views itself.
        val binding = FeatureSkinUiSkinCategoryFragmentSkinItemBinding.inflate(inflater, parent, false)
        // Set once when the binding is created, not on each bind, since every item shares the same
        // handler.
        binding.setActionsHandler(actionsHandler)
        return binding
    }

    /**
     * Formats `price` with the currency resource that matches the payment method. `FREE` returns
     * null, so no price text is shown.
     */
    private fun Skin.priceText(context: Context) = when (paymentMethod) {
        PaymentMethod.CAT_COIN -> context.getString(R.string.feature_skin_ui_cat_coin_n, price)
        PaymentMethod.DRIED_FISH -> context.getString(R.string.feature_skin_ui_dried_fish_n, price)
        PaymentMethod.WALLET -> context.getString(R.string.feature_skin_ui_yuan_n, price)
        PaymentMethod.FREE -> null
    }

    /**
     * The same two categories get different labels by type: astro dice calls them dice skin and
     * background, while tarot, lenormand and oracle call them card back and tablecloth. `ALL`
     * gives null.
     */
    private fun Skin.categoryText(context: Context) = when (skinType) {
        SkinType.ASTRO_DICE -> when (skinCategory) {
            SkinCategory.ALL -> null
            SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK ->
                context.getString(R.string.feature_skin_ui_astro_dice_skin)
            SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH ->
                context.getString(R.string.feature_skin_ui_astro_dice_background)
        }

        SkinType.TAROT, SkinType.LENORMAND, SkinType.ORACLE -> when (skinCategory) {
            SkinCategory.ALL -> null
            SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK ->
                context.getString(R.string.feature_skin_ui_tarot_card_back)
            SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH ->
                context.getString(R.string.feature_skin_ui_tarot_tablecloth)
        }
    }
}
