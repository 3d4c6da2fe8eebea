/*
 * Hosts the tarot reading screen for three card types and routes every toolbar, ask-bar and
 * drawer-menu action either to the current view model or to another screen. Most actions read
 * state from currentViewModel and return quietly when it is null, and the toolbar actions except
 * the question button are ignored while isPagerBlocked is true. In-activity screens are added to
 * fragment_container, and all but the splash go on the back stack. Deck lists, help and the four
 * ask flows start elsewhere, and each ask flow starts only once a screenshot File is handed back.
 * The record callbacks chain editing, a save dialog and a final toast plus back-stack pop.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import com.dormelin.ixdarix.core.designsystem.app.DesignSystemFragment
import com.dormelin.ixdarix.core.designsystem.app.PromptDialogFragment
import com.dormelin.ixdarix.core.designsystem.widget.BottomAskView
import com.dormelin.ixdarix.core.designsystem.widget.openDrawerWithCallback
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigators
import com.dormelin.ixdarix.feature.skin.SkinFeature
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListActivity
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListFragment
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsFragment
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListFragment
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordFragment
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.OnEditRecordCallback
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.OnSaveRecordCallback
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordDialogFragment
import com.dormelin.ixdarix.feature.tarot.ui.tarot.splash.SplashFragment
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel
import com.dormelin.ixdarix.feature.web.Web
import com.dormelin.ixdarix.feature.web.WebArgs
import dagger.hilt.android.AndroidEntryPoint
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TarotMainActivity : Hilt_TarotMainActivity(), OnEditRecordCallback, OnSaveRecordCallback {

    /**
     * TAROT, the default below, also appears in this array, at index 1.
     */
    override val tarotTypes = arrayOf(TarotType.LENORMAND, TarotType.TAROT, TarotType.ORACLE)

    override val defaultTarotType = TarotType.TAROT

    @Inject
    lateinit var navigators: Navigators

    /**
     * Runs after a record is saved: it shows a toast, then removes the top back-stack entry, which
     * is the EditRecordFragment when saving began from navigateToSaveTarotRecordUi.
     */
    override fun onRecordSaved() {
        showActivityToast(R.string.p0)

        // withResumed holds the pop until the activity is resumed, so a save that finishes while
        // the activity is stopped does not run a fragment operation after state is saved, which
        // FragmentManager rejects with an exception.
        lifecycleScope.launch {
            lifecycle.withResumed {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Turns the edited text into a save dialog that also carries spread, drawn-count and
     * all-flipped state taken from the view model at this moment; with no view model nothing is
     * shown.
     */
    override fun onRecordContentSaved(recordContent: String) {
        val viewModel = currentViewModel ?: return
        SaveRecordDialogFragment.newInstance(
            tarotType = viewModel.tarotType,
            spreadDetails = viewModel.tarotSpread,
            drewCardCount = viewModel.drewCardCount,
            areAllTarotCardFlopped = viewModel.isSpreadAllCardFlipped(),
            recordContent = recordContent
        ).show(supportFragmentManager, "SaveRecordDialog")
    }

    /**
     * Yields null through the safe call when there is no current view model, so callers must
     * handle a missing screenshot result.
     */
    override suspend fun saveRecord(context: Context) = currentViewModel?.saveScreenshot(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The splash is only shown once per process
        if (firstLaunch) {
            firstLaunch = false

            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container, SplashFragment.newInstance()
            ).commit()
        }
    }

    /**
     * A custom get() builds a new listener object on every read, so callers should not expect the
     * same instance twice.
     */
    override val askClickListener: BottomAskView.OnAskClickListener
        get() = object : BottomAskView.OnAskClickListener {
            override fun onSpecifiedItemClick() {
                showFollowingAsk()
            }

            override fun onAskQuestionsClick() {
                showSpecifiedAsk()
            }

            override fun onOfficialRecommendClick() {
                askOfficialRecommend()
            }

            override fun onRandomItemClick() {
                askRandom()
            }
        }

    /**
     * Like askClickListener, this getter returns a fresh handler on each access. Every action here
     * except onQuestionClick returns early while isPagerBlocked is true.
     */
    override val actionsHandler: TarotTypesActionsHandler
        get() = object : TarotTypesActionsHandler {
            override fun onDeckListClick(v: View) {
                if (isPagerBlocked) return
                openDeckList(false)
            }

            override fun onHelpClick(v: View) {
                if (isPagerBlocked) return
                openHelp()
            }

            override fun onToggleOperationStyleClick(v: View) {
                if (isPagerBlocked) return
                currentViewModel?.toggleOperationStyle()
            }

            override fun onBackClick(v: View) {
                if (isPagerBlocked) return
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onZoomOutClick(v: View) {
                if (isPagerBlocked) return
                currentViewModel?.zoomOut()
            }

            override fun onZoomInClick(v: View) {
                if (isPagerBlocked) return
                currentViewModel?.zoomIn()
            }

            override fun onMenuClick(v: View) {
                if (isPagerBlocked) return
                binding.drawerLayout.openDrawer(GravityCompat.END)
            }

            // Not gated by isPagerBlocked, unlike the other toolbar actions.
            override fun onQuestionClick(v: View) {
                tryShowQuestionAndSpread()
            }
        }

    /**
     * Each menu action runs its work inside the block passed to openDrawerWithCallback on the END
     * drawer rather than calling it directly.
     */
    override val menuActionsHandler: TarotTypesMenuActionsHandler
        get() = object : TarotTypesMenuActionsHandler {
            override fun onDeckListMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    openDeckList(true)
                }
            }

            override fun onQuestionMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    tryShowQuestionAndSpread()
                }
            }

            override fun onCopperCashMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    currentViewModel?.addCopperCashes()
                }
            }

            override fun onRandomMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    askRandom()
                }
            }

            override fun onSkinMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    showSkin()
                }
            }

            override fun onSpreadDetailsMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    showSpreadDetails()
                }
            }

            override fun onDecisionCoinMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    currentViewModel?.addDecisionCoin()
                }
            }

            override fun onSaveRecordMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    navigateToSaveTarotRecordUi()
                }
            }

            override fun onOfficialRecommendMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    askOfficialRecommend()
                }
            }

            override fun onSpecifiedAskMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    showSpecifiedAsk()
                }
            }

            override fun onFollowingAskMenuClick(v: View) {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) {
                    showFollowingAsk()
                }
            }
        }

    /**
     * fromMenu is true from the drawer menu and false from the toolbar, and it decides whether the
     * deck category list is shown first. The deck list opens read-only once the spread has
     * positions, and it receives the cards already drawn.
     */
    private fun openDeckList(fromMenu: Boolean) {
        val viewModel = currentViewModel ?: return
        DeckListActivity.startDeckList(
            activity = this,
            tarotType = viewModel.tarotType,
            isReadOnly = viewModel.hasSpreadPositions(),
            deckSelectedCards = viewModel.drewCards,
            isNeedShowDeckCategoryListOnFirst = fromMenu
        )
    }

    private fun openHelp() {
        val webArgs = WebArgs(url = URL_HELP, title = getString(R.string.X))
        Web.startWeb(this, webArgs)
    }

    /**
     * Does nothing when there is no view model or its tarotType is null.
     */
    private fun navigateToSaveTarotRecordUi() {
        val viewModel = currentViewModel ?: return
        viewModel.tarotType?.let { tarotType ->
            lifecycleScope.launch {
                // withStarted waits for at least STARTED before committing, because a commit after
                // the state is saved throws.
                lifecycle.withStarted {
                    // Arguments are enter, exit, popEnter and popExit. Zero means no animation, so
                    // only the editor's own slide in on add and slide out on pop are animated.
                    supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.a,
                        0,
                        0,
                        R.anim.b
                    ).add(
                        R.id.fragment_container,
                        EditRecordFragment.newInstance(tarotType = tarotType)
                    ).addToBackStack(null).commit()
                }
            }
        }
    }

    private fun showSkin() {
        val viewModel = currentViewModel ?: return
        SkinFeature.showTarotSkin(
            tarotType = viewModel.tarotType,
            fragmentManager = supportFragmentManager,
            fragmentContainerView = binding.fragmentContainer
        )
    }

    /**
     * cancelable is false, so the dialog closes only through its OK button.
     */
    private fun showDeckUnsupportedPrompt() {
        val prompt = PromptDialogFragment.Prompt(
            title = getString(R.string.Y),
            message = getString(R.string.C),
            positiveText = getString(android.R.string.ok),
            cancelable = false
        )
        PromptDialogFragment.newInstance(prompt)
            .show(supportFragmentManager, "DeckUnSupportAskQuestionPromptDialog")
    }

    /**
     * The allow-question check comes before the deckTag check, so a deck that does not allow
     * questions always shows the prompt, even when deckTag is null.
     */
    private fun tryShowQuestionAndSpread() {
        lifecycleScope.launch {
            val viewModel = currentViewModel ?: return@launch
            if (viewModel.isCurrentDeckAllowAskQuestion().not()) {
                showDeckUnsupportedPrompt()
                return@launch
            }

            val deckId = viewModel.deckTag ?: return@launch
            // The when must cover every TarotType. ORACLE has no spread list, so the coroutine
            // ends and nothing is added.
            val fragment: DesignSystemFragment = when (viewModel.tarotType) {
                TarotType.LENORMAND -> LenormandSpreadListFragment.newInstance(deckId)
                TarotType.TAROT -> SpreadListFragment.newInstance(viewModel.tarotType, deckId)
                TarotType.ORACLE -> return@launch
            }

            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                fragment
            ).addToBackStack(null).commit()
        }
    }

    private fun showSpreadDetails() {
        val viewModel = currentViewModel ?: return
        // Details are only shown once a spread is selected; deckId is passed as null and the
        // details open for reading, not for use.
        val spread = viewModel.tarotSpread ?: return
        // Added on the back stack, so Back removes the details and shows the reading again.
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            SpreadDetailsFragment.newInstance(
                tarotType = viewModel.tarotType,
                spreadId = spread.id,
                deckId = null,
                isUseMode = false
            )
        ).addToBackStack(null).commit()
    }

    /**
     * The screenshot block runs with a TarotTypeViewModel as its receiver and the captured File as
     * it. That is why the extension is called without a qualifier and the activity must be named
     * with this@TarotMainActivity.
     */
    private fun askOfficialRecommend() {
        screenshot {
            navigateOfficialRecommendAsk(
                activity = this@TarotMainActivity,
                screenshot = it
            )
        }
    }

    private fun TarotTypeViewModel.navigateOfficialRecommendAsk(activity: Activity, screenshot: File) {
        // spread and its tag must be non-null here or this throws; callers reach it only
        // after a screenshot, with no earlier check.
        val spread = spread!!
        // The tablecloth skin id is the flow's value at call time, not a subscription.
        val tableclothId = tableclothFlow.value.skinId
        navigators.getOfficialRecommendAskNavigator().buildOfficialRecommendAskNavigator(
            tarotType = tarotType,
            spreadId = spread.tag!!.toString(),
            spreadName = spread.name,
            tableclothId = tableclothId,
            drewCardCount = drewCardCount,
            screenshot = screenshot
        ).startFromActivity(activity)
    }

    private fun askRandom() {
        screenshot {
            navigateRandomAsk(
                activity = this@TarotMainActivity,
                screenshot = it
            )
        }
    }

    /**
     * Mirrors navigateOfficialRecommendAsk, with the same non-null needs for spread and
     * spread.tag, but goes to the random-ask navigator.
     */
    private fun TarotTypeViewModel.navigateRandomAsk(activity: Activity, screenshot: File) {
        val spread = spread!!
        val tableclothId = tableclothFlow.value.skinId
        navigators.getRandomAskNavigator().buildRandomAskNavigator(
            tarotType = tarotType,
            spreadId = spread.tag!!.toString(),
            spreadName = spread.name,
            tableclothId = tableclothId,
            drewCardCount = drewCardCount,
            screenshot = screenshot
        ).startFromActivity(activity)
    }

    private fun showSpecifiedAsk() {
        screenshot {
            navigateSpecifiedAsk(
                activity = this@TarotMainActivity,
                screenshot = it
            )
        }
    }

    /**
     * Same as the other ask builders, plus the current diviner, which must be set, or the !! on
     * diviner.get() throws.
     */
    private fun TarotTypeViewModel.navigateSpecifiedAsk(activity: Activity, screenshot: File) {
        val spread = spread!!
        val tableclothId = tableclothFlow.value.skinId
        val diviner = this@TarotMainActivity.tarotTypesViewModel.diviner.get()!!
        navigators.getSpecifedAskNavigator().buildSpecifedAskNavigator(
            tarotType = tarotType,
            currentDiviner = diviner,
            spreadId = spread.tag!!.toString(),
            spreadName = spread.name,
            tableclothId = tableclothId,
            drewCardCount = drewCardCount,
            screenshot = screenshot
        ).startFromActivity(activity)
    }

    private fun showFollowingAsk() {
        screenshot {
            navigateFollowingAsk(
                activity = this@TarotMainActivity,
                screenshot = it
            )
        }
    }

    /**
     * Same fields and non-null needs as navigateRandomAsk, sent to the following-ask navigator.
     */
    private fun TarotTypeViewModel.navigateFollowingAsk(activity: Activity, screenshot: File) {
        val spread = spread!!
        val tableclothId = tableclothFlow.value.skinId
        navigators.getFollowingAskNavigator().buildFollowingAskNavigator(
            tarotType = tarotType,
            spreadId = spread.tag!!.toString(),
            spreadName = spread.name,
            tableclothId = tableclothId,
            drewCardCount = drewCardCount,
            screenshot = screenshot
        ).startFromActivity(activity)
    }

    companion object {
        private var firstLaunch = true

        private const val PARAMS_DECK_SELECTED_CARDS = "deck_selected_card_list"

        private const val URL_HELP = "https://www.tarot-help.example/index/index/help?type=2"

        /**
         * With the default argument, an empty ArrayList is still put in the extra, so the key is
         * always present. The list is copied into an ArrayList because putParcelableArrayListExtra
         * accepts only that type.
         */
        fun start(activity: Activity, selectedCards: List<DeckSelectedCard> = emptyList()) {
            Intent(activity, TarotMainActivity::class.java).apply {
                // Parcelable list, read back by TarotTypesActivity with getParcelableArrayListExtra.
                putParcelableArrayListExtra(PARAMS_DECK_SELECTED_CARDS, ArrayList(selectedCards))
            }.also {
                // Starts from the caller's activity, so it joins the caller's task unless Intent
                // flags or the manifest say otherwise.
                activity.startActivity(it)
            }
        }
    }
}
