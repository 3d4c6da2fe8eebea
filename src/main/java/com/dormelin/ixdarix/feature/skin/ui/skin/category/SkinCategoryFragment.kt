/*
 * Shows the skins of one skin type in a swipeable pager, with a category strip above it, and
 * renders state from a Mavericks view model. onCreate reads the type and owned flag from the
 * arguments and subscribes to three things: the load result drives the empty view, the current
 * skin list feeds the pager, and the current and all categories rebuild the strip. onViewCreated
 * wires the adapters and, once the fragment is resumed, requests a load and starts collecting
 * skins. Apply and purchase actions open child dialogs. Their results come back through the
 * listener overrides, which decode a skin that was serialized into the dialog's tag.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.dormelin.ixdarix.core.designsystem.app.PromptDialogFragment
import com.dormelin.ixdarix.core.designsystem.app.runOnStarted
import com.dormelin.ixdarix.core.designsystem.content.getDrawable
import com.dormelin.ixdarix.core.designsystem.net.isWifiConnected
import com.dormelin.ixdarix.core.designsystem.widget.showFragmentToast
import com.dormelin.ixdarix.core.model.decodeFromString
import com.dormelin.ixdarix.core.model.encodeToString
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment
import com.dormelin.ixdarix.feature.payment.ui.purchase.OnPurchaseListener
import com.dormelin.ixdarix.feature.skin.R
import com.dormelin.ixdarix.feature.skin.databinding.FeatureSkinUiSkinCategoryFragmentBinding
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyDialogFragment
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
internal class SkinCategoryFragment : Hilt_SkinCategoryFragment(), MavericksView,
    PromptDialogFragment.OnPositiveClickListener, OnPurchaseListener<Skin>,
    OnPaymentMethodListener {

    private val viewModel: SkinCategoryViewModel by fragmentViewModel()
    private lateinit var binding: FeatureSkinUiSkinCategoryFragmentBinding
    /**
     * Assigned in onCreate and used by the lazy categoryListAdapter, so neither may be read before
     * onCreate runs.
     */
    private lateinit var skinType: SkinType
    private var owned = false
    private lateinit var skinListAdapter: SkinListAdapter

    /**
     * The adapter is lazy because it needs skinType, which does not exist until onCreate has read
     * the arguments.
     */
    private val categoryListAdapter: CategoryListAdapter by lazy {
        CategoryListAdapter(skinType)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // The `!!` throws if the argument is missing; newInstance always puts it, so creating the
        // fragment without newInstance breaks here.
        skinType = BundleCompat.getSerializable(
            arguments,
            SKIN_TYPE_ARGUMENT_KEY,
            SkinType::class.java
        )!!
        // getBoolean yields false when the key is absent.
        owned = arguments.getBoolean(OWNED_ARGUMENT_KEY)
        // On failure the empty view shows the error message and a retry button that reloads the
        // same type and owned flag; on success it is hidden.
        viewModel.onAsync(SkinCategoryUiState::allSkinList, onFail = {
            binding.emptyView.show(null, it.message, getString(R.string.b)) {
                viewModel.loadSkinList(skinType, owned)
            }
        }) {
            binding.emptyView.hide()
        }

        // A null list means nothing has been emitted yet and is skipped, while an empty list
        // reaches showSkinList and shows the empty state.
        viewModel.onEach(SkinCategoryUiState::currentSkinList) {
            if (it != null) showSkinList(it)
        }

        // Each category becomes an item flagged as selected when it equals the current one. Its
        // click calls setCategory, which changes state and re-runs this block to rebuild the
        // strip.
        viewModel.onEach(SkinCategoryUiState::currentSkinCategory, SkinCategoryUiState::allSkinCategories) { currentSkinCategory, allSkinCategories ->
            val uiStateList = allSkinCategories.map { skinCategory ->
                SkinCategoryItemUiState(skinCategory, skinCategory == currentSkinCategory) {
                    viewModel.setCategory(it)
                }
            }
            categoryListAdapter.setNewDiffData(object :
                BaseQuickDiffCallback<SkinCategoryItemUiState>(uiStateList) {
                override fun areItemsTheSame(
                    oldItem: SkinCategoryItemUiState,
                    newItem: SkinCategoryItemUiState
                ): Boolean {
                    // Items are matched by category, so a change in the selection flag counts as a
                    // content change on the same row.
                    return oldItem.skinCategory == newItem.skinCategory
                }

                override fun areContentsTheSame(
                    oldItem: SkinCategoryItemUiState,
                    newItem: SkinCategoryItemUiState
                ): Boolean {
                    // Full equality catches the selection flag flipping, so both the old and new
                    // selected rows are rebound.
                    return oldItem == newItem
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FeatureSkinUiSkinCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built per view because it takes the fragment itself and the injected
        // imageLoader; a pager tap to apply always goes through the Wi-Fi check.
        skinListAdapter =
            SkinListAdapter(this, imageLoader, object : SkinListActionsHandler {
                override fun onApply(skin: Skin) {
                    applySkin(skin, false)
                }

                override fun onPurchase(skin: Skin) {
                    handlePurchase(skin)
                }
            })
        binding.viewPager.adapter = skinListAdapter
        // The arrow buttons step the pager back or forward by one page.
        binding.firstImageButton.setOnClickListener { binding.viewPager.currentItem -= 1 }
        binding.secondImageButton.setOnClickListener { binding.viewPager.currentItem += 1 }
        binding.recyclerView.adapter = categoryListAdapter

        lifecycleScope.launch {
            // Both jobs are started in this coroutine's scope once the fragment is resumed
            withResumed {
                launch {
                    // The loading indicator is shown before the load request; collectSkins runs
                    // alongside it in its own job.
                    binding.emptyView.showLoading(message = getString(R.string.g))
                    viewModel.loadSkinList(skinType, owned)
                }
                launch { viewModel.collectSkins(skinType, owned) }
            }
        }
    }

    private fun showSkinList(list: List<Skin>) {
        if (list.isNotEmpty()) {
            if (binding.emptyView.isShowing) {
                binding.emptyView.hide()
            }
            // The arrows are shown only when there are at least two skins to page between; with a
            // single skin both are hidden.
            if (list.size > 1) {
                binding.secondImageButton.visibility = View.VISIBLE
                binding.firstImageButton.visibility = View.VISIBLE
            } else {
                binding.secondImageButton.visibility = View.GONE
                binding.firstImageButton.visibility = View.GONE
            }
            // Skins are matched by id and compared by equality, so an updated skin with the same
            // id rebinds in place instead of being replaced.
            val diffCallback = object : BaseQuickDiffCallback<Skin>(list) {
                override fun areItemsTheSame(oldItem: Skin, newItem: Skin): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Skin, newItem: Skin): Boolean {
                    return oldItem == newItem
                }
            }
            skinListAdapter.setNewDiffData(diffCallback)
        } else {
            // The empty state sets a message, a background and hidden arrows, then clears the
            // adapter so no stale pages remain.
            binding.emptyView.show(
                getString(R.string.t), null
            )
            binding.emptyView.background = getDrawable(R.drawable.a)
            binding.secondImageButton.visibility = View.GONE
            binding.firstImageButton.visibility = View.GONE
            skinListAdapter.setNewData(emptyList())
        }
    }

    private fun handlePurchase(skin: Skin) {
        // WALLET goes straight to the purchase dialog, CAT_COIN first checks the balance, and any
        // other method does nothing.
        when (skin.paymentMethod) {
            PaymentMethod.WALLET -> showPurchaseDialog(skin)
            PaymentMethod.CAT_COIN -> {
                // A price that does not parse as a number does nothing. toInt truncates, so "12.9"
                // is checked as 12 coins.
                skin.price.toDoubleOrNull()?.also {
                    if (viewModel.isCatCoinsSufficient(it.toInt())) {
                        showPurchaseDialog(skin)
                    } else {
                        showFragmentToast(R.string.a)
                    }
                }
            }

            else -> {}
        }
    }

    private fun applySkin(skin: Skin, skipWifiCheck: Boolean) {
        // Only an Astro Dice card back on a non-Wi-Fi connection prompts first. The skin travels
        // in customTag, and onPositiveClick re-enters here with skipWifiCheck true so that the
        // prompt is not shown again.
        if (isAstroDiceCardBack(skin) && !skipWifiCheck && !requireContext().isWifiConnected()) {
            PromptDialogFragment.newInstance(
                PromptDialogFragment.Prompt(
                    getString(R.string.e),
                    getString(R.string.d),
                    getString(R.string.c),
                    getString(android.R.string.cancel),
                    cancelable = false,
                    customTag = Skin.serializer().encodeToString(skin)
                )
            ).show(childFragmentManager, "download_in_non_wifi_network")
        } else {
            SkinApplyDialogFragment.newInstance(skin).show(childFragmentManager, "ApplySkinDialogFragment")
        }
    }

    private fun isAstroDiceCardBack(skin: Skin): Boolean {
        return skin.skinType == SkinType.ASTRO_DICE &&
                skin.skinCategory == SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK
    }

    private fun showPurchaseDialog(skin: Skin) {
        SkinPurchaseDialogFragment.newInstance(skin)
            .show(childFragmentManager, "SkinPurchaseDialogFragment")
    }

    /**
     * Nothing happens on success here.
     */
    override fun onPurchaseCompleted(purchaseItem: Skin) {}

    /**
     * A failed purchase offers a choice of payment method for the same order.
     */
    override fun onPurchaseFailed(purchaseItem: Skin, orderId: String) {
        runOnStarted {
            showPaymentMethodDialog(purchaseItem, orderId)
        }
    }

    private fun showPaymentMethodDialog(skin: Skin, orderId: String) {
        PaymentMethodDialogFragment.newInstance(
            PaymentMethodArgs(
                orderId = orderId,
                tag = Skin.serializer().encodeToString(skin)
            )
        ).show(childFragmentManager, "PaymentMethodDialogFragment")
    }

    override fun onPaymentMethodSelected(orderId: String, tag: String) {
        // Decodes the skin carried in the tag and hands it to the view model; orderId is not used
        // here.
        viewModel.selectSkin(Skin.serializer().decodeFromString(tag))
    }

    /**
     * Left empty because all rendering is done by the onAsync and onEach subscriptions set up in
     * onCreate.
     */
    override fun invalidate() {

    }

    override fun onPositiveClick(tag: String?, value: String?) {
        // The constant has the same text as the tag passed to show in applySkin. value is decoded
        // as the serialized skin, and a null value is ignored.
        if (tag == DOWNLOAD_IN_NON_WIFI_NETWORK_PROMPT_DIALOG_TAG && value != null) {
            applySkin(Skin.serializer().decodeFromString(value), true)
        }
    }

    companion object {
        /**
         * The only supported way to create the fragment, because onCreate requires both arguments.
         */
        fun newInstance(skinType: SkinType, owned: Boolean): SkinCategoryFragment {
            return SkinCategoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SKIN_TYPE_ARGUMENT_KEY, skinType)
                    putBoolean(OWNED_ARGUMENT_KEY, owned)
                }
            }
        }
    }
}

private const val SKIN_TYPE_ARGUMENT_KEY = "skin_type"
private const val OWNED_ARGUMENT_KEY = "owned"

/**
 * This must stay equal to the literal tag used in applySkin, or the prompt's positive click will
 * never apply the skin.
 */
private const val DOWNLOAD_IN_NON_WIFI_NETWORK_PROMPT_DIALOG_TAG = "download_in_non_wifi_network"
