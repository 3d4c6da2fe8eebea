/*
 * Runs the astro dice screen, where the user rolls three dice, views the result and can pass it on
 * to be asked about or saved. A shake, a tap or a fling on the splash calls viewModel.startDice.
 * The view model then moves diceStateFlow through Initial, Dicing and Diced, and stateChangedDice
 * redraws the screen for each state. Every ask or save action first takes a screenshot through the
 * view model and then hands the file to a navigator or to requestSaveRecord. Channel audit and
 * teenagers-mode settings decide whether the ask controls are shown, and the user skin sets the
 * background behind the dice.
 */
package com.dormelin.ixdarix.ui.astrodice

import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import com.github.piasy.rxandroidaudio.PlayConfig
import com.github.piasy.rxandroidaudio.RxAudioPlayer
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.core.designsystem.app.ProgressDialogFragment
import com.dormelin.ixdarix.core.designsystem.app.ProgressDialogViewModel
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter
import com.dormelin.ixdarix.core.designsystem.view.dispatchInsetsToChildren
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.designsystem.widget.openDrawerWithCallback
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.core.domain.model.SkinState
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.Dice
import com.dormelin.ixdarix.core.model.question.AstroDiceResult
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.shake.OnShakerListener
import com.dormelin.ixdarix.core.shake.Shaker
import com.dormelin.ixdarix.core.shake.bindToLifecycle
import com.dormelin.ixdarix.databinding.ActivityAstroDiceBinding
import com.dormelin.ixdarix.databinding.LayoutAstroDiceContentBinding
import com.dormelin.ixdarix.databinding.LayoutAstroDiceMenuBinding
import com.dormelin.ixdarix.feature.dice.ui.record.save.OnEditRecordForSaveListener
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordFragment
import com.dormelin.ixdarix.feature.dice.ui.splash.SplashFragment
import com.dormelin.ixdarix.feature.dice.widget.AstroDiceView
import com.dormelin.ixdarix.feature.skin.SkinFeature
import com.dormelin.ixdarix.ui.astrodice.model.DiceState
import com.dormelin.ixdarix.ui.astrodice.model.ScreenshotState
import com.dormelin.ixdarix.v3.app.TeenagersModeManager
import com.dormelin.ixdarix.v3.data.Augur
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 星占骰子
 */
@AndroidEntryPoint
class AstroDiceActivity : Hilt_AstroDiceActivity(),
    SplashFragment.OnSplashListener,
    OnEditRecordForSaveListener {

    /**
     * Read from the "augur" intent extra in onCreate. When null, the flip animator shows child 0
     * and firstImage clicks do nothing.
     */
    private var augur: Augur? = null
    /**
     * Resolved through ViewModelProvider with this activity as owner, so the instance comes from
     * the activity's ViewModelStore. It is created on first access.
     */
    internal val viewModel: AstroDiceViewModel by lazy {
        ViewModelProvider(this).get(AstroDiceViewModel::class.java)
    }
    /**
     * The first real access is setContentView(binding.root) in onCreate, so every other view
     * lookup must come after that call.
     */
    internal val binding: ActivityAstroDiceBinding by lazy {
        ActivityAstroDiceBinding.inflate(layoutInflater)
    }
    private val menuBinding: LayoutAstroDiceMenuBinding by lazy {
        LayoutAstroDiceMenuBinding.inflate(layoutInflater)
    }
    /**
     * Binds to the drawer layout's child at index 0, so the main content must stay the first child
     * of the drawer in the layout.
     */
    private val contentBinding: LayoutAstroDiceContentBinding by lazy {
        LayoutAstroDiceContentBinding.bind(binding.drawerLayout.getChildAt(0))
    }
    /**
     * Created in onCreate before any splash dismissal can call bindToLifecycle on it. It is bound
     * either right away or only after the splash closes.
     */
    private lateinit var shaker: Shaker

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Fetched lazily on the first playDiceSound. Until then it stays null and stopAudio does
     * nothing.
     */
    private var audioPlayer: RxAudioPlayer? = null
    /**
     * Built once on first use and reused for every roll sound.
     */
    private val diceSoundConfig: PlayConfig by lazy {
        PlayConfig.res(this, R.raw.dice)
            .streamType(AudioManager.STREAM_MUSIC)
            .build()
    }
    private val annotationSoundConfig: PlayConfig by lazy {
        PlayConfig.res(this, R.raw.annotation)
            .streamType(AudioManager.STREAM_MUSIC)
            .build()
    }

    /**
     * Kept as a field so onDestroy can remove the very instance that onCreate registered.
     */
    private val teenagersModeListener = TeenagersModeManager.OnTeenagersModeListener {
        onTeenagersModeChanged()
    }

    /**
     * Looks up the progress dialog by the "ProgressDialog" tag, the same tag takeScreenshot uses
     * when it shows ProgressDialogFragment, so callbacks can update or dismiss that dialog.
     */
    internal fun progressDialog() = ProgressDialogViewModel.get(this, "ProgressDialog")

    /**
     * Re-reads the channel audit flag and reapplies visibility whenever teenagers mode changes.
     */
    private fun onTeenagersModeChanged() = lifecycleScope.launch {
        stateChangedChannelNeedAudit(viewModel.isChannelNeedAudit())
    }

    /**
     * withStarted waits until the lifecycle is at least STARTED. Its block is not suspending, so
     * the suspend showSaveRecordFragment is started with an inner launch.
     */
    private fun navigateToSaveDiceResult() {
        lifecycleScope.launch {
            lifecycle.withStarted {
                launch {
                    showSaveRecordFragment()
                }
            }
        }
    }

    /**
     * Reads the current dice state synchronously. If the roll was reset while the screenshot was
     * being taken, the state is no longer Diced and the method returns without navigating.
     */
    private fun navigateToAskAugurUI(augur: Augur, screenshot: File) {
        val diceState = runBlocking { viewModel.diceStateFlow.first() }
        if (diceState !is DiceState.Diced) return

        IntentNavigator.Ask.startAskWithAstroDiceResult(
            this,
            buildAstroDiceResult(diceState.dice, screenshot),
            augur,
            null,
            viewModel.currentDiceSkinId
        )
    }

    /**
     * Same Diced check as the augur path, but it opens the follow list with the result instead of
     * a specific augur.
     */
    private fun navigateToAskFollowingUI(screenshot: File) {
        val diceState = runBlocking { viewModel.diceStateFlow.first() }
        if (diceState !is DiceState.Diced) return

        IntentNavigator.User.openFollowListWithAstroDice(
            this,
            buildAstroDiceResult(diceState.dice, screenshot),
            viewModel.currentDiceSkinId
        )
    }

    /**
     * Same Diced check, then opens the official recommendation list with the result.
     */
    private fun navigateToAskOfficialRecommendsUI(screenshot: File) {
        val diceState = runBlocking { viewModel.diceStateFlow.first() }
        if (diceState !is DiceState.Diced) return

        IntentNavigator.User.openOfficialRecommendList(
            this,
            buildAstroDiceResult(diceState.dice, screenshot),
            viewModel.currentDiceSkinId
        )
    }

    /**
     * Same Diced check, then starts an ask with null in the argument slot that the augur path
     * fills with the augur.
     */
    private fun navigateToAskRandomUI(screenshot: File) {
        val diceState = runBlocking { viewModel.diceStateFlow.first() }
        if (diceState !is DiceState.Diced) return

        IntentNavigator.Ask.startAskWithAstroDiceNoAugur(
            this,
            buildAstroDiceResult(diceState.dice, screenshot),
            null,
            viewModel.currentDiceSkinId
        )
    }

    private fun openHelp() {
        IntentNavigator.Web.openWeb(
            this,
            getString(R.string.title_help),
            "https://www.app-help.example/index/index/help?type=1"
        )
    }

    private fun openMessage() {
        IntentNavigator.Message.openMessages(this)
    }

    private fun openSeagullNote() {
        IntentNavigator.SeagullNote.openSeagullNoteList(this)
    }

    private fun openSkinSettings() {
        SkinFeature.showAstroDiceSkin(supportFragmentManager, binding.fragmentContainer)
    }

    private fun buildAstroDiceResult(
        diceResult: AstroDice,
        screenshotFile: File
    ): AstroDiceResult {
        return AstroDiceResult(
            DataSource.LOCAL,
            diceResult.planet.name,
            diceResult.zodiacSign.name,
            diceResult.house.name,
            Uri.fromFile(screenshotFile)
        )
    }

    /**
     * Clears the shared splashPending flag, so later instances in the same process skip the
     * splash. A fling dismissal also rolls immediately.
     */
    override fun onSplashDismissed(fling: Boolean) {
        splashPending = false
        shaker.bindToLifecycle(lifecycle)

        if (fling) {
            rollDice()
        }
    }

    /**
     * Takes a screenshot, shows the saving progress, then calls requestSaveRecord with three
     * callbacks: a message callback, an error callback and the trailing success lambda. Each
     * callback dismisses the progress dialog.
     */
    override fun onSaveRecord(recordContent: String) {
        takeScreenshot { screenshotFile ->
            progressDialog().showProgress(getString(R.string.title_saving))
            viewModel.requestSaveRecord(
                recordContent,
                screenshotFile,
                { message ->
                    progressDialog().dismiss()
                    // A null message only closes the dialog, with no toast.
                    if (message != null) {
                        showActivityToast(message)
                    }
                },
                { t ->
                    progressDialog().dismiss()
                    // Failures are reported and printed. No toast is shown.
                    CrashReporter.recordException(t)
                    t.printStackTrace()
                }
            ) {
                progressDialog().dismiss()
                // On success, closes the save fragment and clears the record before confirming
                // with a toast.
                SaveRecordFragment.dismissAndClearRecord(this)
                showActivityToast(R.string.toast_save_success)
            }
        }
    }

    private fun rollDice() {
        viewModel.startDice()
    }

    /**
     * Stops any current sound before playing, so repeated rolls restart the clip instead of
     * layering it. Playback is subscribed on io and observed on the main thread, and errors are
     * only printed.
     */
    private fun playDiceSound(config: PlayConfig) {
        val player = audioPlayer ?: RxAudioPlayer.getInstance().also {
            audioPlayer = it
        }
        player.stopPlay()
        player.play(config).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Boolean) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Returns null when no sound has played yet.
     */
    private fun stopAudio() = audioPlayer?.stopPlay()

    /**
     * Failures inside the coroutine go to ScreenshotExceptionHandler. The progress dialog is shown
     * first and switched to the dealing text through the progress lambda. Callers must dismiss it
     * inside their callback, as every caller here does.
     */
    private fun takeScreenshot(callback: (File) -> Unit): Job {
        return lifecycleScope.launch(ScreenshotExceptionHandler(this)) {
            ProgressDialogFragment.newInstance().show(supportFragmentManager, "ProgressDialog")
            viewModel.screenshot(
                binding.imageView,
                contentBinding.diceView,
                contentBinding.firstLayout,
                {
                    progressDialog().showProgress(getString(R.string.title_dealing))
                },
                callback
            )
        }
    }

    /**
     * With no audit needed, askDiceQuestionSwitch == 1 shows the animator, with child 1 only when
     * an augur is present. Any other value, including a null teenagers mode, makes it INVISIBLE,
     * which keeps its space. Under audit it becomes GONE, and imageButtonThree is left unchanged.
     */
    private fun updateAskFrame(channelNeedAudit: Boolean) {
        val flipAnimator = contentBinding.flipAnimator
        if (!channelNeedAudit) {
            val displayedChild = TeenagersModeManager.teenagersMode?.askDiceQuestionSwitch
            if (displayedChild == 1) {
                flipAnimator.displayedChild =
                    if (augur == null) 0 else 1
                flipAnimator.visibility = View.VISIBLE
            } else {
                flipAnimator.visibility = View.INVISIBLE
            }

            binding.imageButtonThree.visibility = View.VISIBLE
        } else {
            flipAnimator.visibility = View.GONE
        }
    }

    private suspend fun stateChangedChannelNeedAudit(channelNeedAudit: Boolean) {
        // true (audit needed) hides the help button and the second menu entry; false shows them.
        val visible = if (channelNeedAudit) View.GONE else View.VISIBLE
        binding.button.visibility = visible
        menuBinding.secondLayout.visibility = visible

        // The ask frame only exists once a result is shown
        if (viewModel.diceStateFlow.first() is DiceState.Diced) {
            updateAskFrame(channelNeedAudit)
        }
    }

    /**
     * Resets the screenshot state first, so screenshots taken with the old background are cleared
     * through the Initial branch of stateChangedScreenshot.
     */
    private suspend fun stateChangedDiceBackground(skinState: SkinState) {
        viewModel.resetScreenshotState()
        viewModel.setBackground(
            this,
            binding.imageView,
            skinState.skinUri
        ) {
            // Fallback used when the skin image fails: it toasts and returns the default
            // background to setBackground.
            val defaultBackground = viewModel.obtainDefaultBackground()
            showActivityToast(R.string.toast_set_dice_background_failed)
            defaultBackground
        }
    }

    private suspend fun stateChangedDice(diceState: DiceState) {
        when (diceState) {
            // Returns to the pre-roll screen: container child 0, result layout hidden, dice
            // cleared and save button hidden.
            DiceState.Initial -> {
                contentBinding.containerAnimator.displayedChild = 0
                contentBinding.firstLayout.visibility = View.GONE
                contentBinding.diceView.clearDrawables()
                binding.imageButtonThree.visibility = View.GONE
            }

            is DiceState.Dicing -> onDicing(diceState.dice)
            is DiceState.Diced -> onDiced(diceState.dice)
        }
    }

    /**
     * Only Initial has an effect: it deletes the stored screenshot files. The other two states
     * need no UI change here.
     */
    private fun stateChangedScreenshot(screenshotState: ScreenshotState) {
        when (screenshotState) {
            ScreenshotState.Initial -> lifecycleScope.launch {
                viewModel.clearScreenshotFiles()
            }

            is ScreenshotState.Screenshotted -> Unit
            is ScreenshotState.Screenshotting -> Unit
        }
    }

    /**
     * Loads the dice, advances the container animator, plays the roll sound and starts the
     * animation. When the dice settle, onDiceAlightListener calls viewModel.diced(), which leads
     * to onDiced.
     */
    private suspend fun onDicing(dices: AstroDice) {
        contentBinding.diceView.setAstroDice(this, imageLoader, dices)
        contentBinding.containerAnimator.showNext()
        playDiceSound(diceSoundConfig)
        contentBinding.diceView.animateViews()
    }

    /**
     * Fills the title from the three names, for example planet A, sign B and house C formatted
     * into format_dicing_result. It then applies the ask frame for the current audit flag before
     * showing the result layout.
     */
    private suspend fun onDiced(dices: AstroDice) {
        contentBinding.diceView.updateAstroDice(this, imageLoader, dices)
        contentBinding.titleText.text = String.format(
            getString(R.string.format_dicing_result),
            dices.planet.name,
            dices.zodiacSign.name,
            dices.house.name
        )
        updateAskFrame(viewModel.isChannelNeedAudit())
        contentBinding.firstLayout.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or unparcelable extra leaves augur null.
        augur = IntentCompat.getParcelableExtra(intent, "augur", Augur::class.java)

        // Back first closes an open drawer. Otherwise, any state other than Initial stops audio
        // and resets dice and screenshot state, returning to the roll screen. Only from Initial
        // does it finish the activity.
        onBackPressedDispatcher.addCallback(this) {
            val drawerLayout = binding.drawerLayout
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END)
                return@addCallback
            }
            val diceState = runBlocking { viewModel.diceStateFlow.first() }
            if (diceState !is DiceState.Initial) {
                stopAudio()
                viewModel.resetDiceState()
                viewModel.resetScreenshotState()
                return@addCallback
            }
            // Skips finish when the activity is already finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }

        setContentView(binding.root)
        binding.root.dispatchInsetsToChildren()
        binding.imageView.ignoreWindowInsets()

        // The drawer stays locked closed, so swiping cannot open it. The lock is lifted while it
        // is open so a swipe can close it, and restored once it closes.
        binding.drawerLayout.run dl@{
            setStatusBarBackgroundColor(Color.TRANSPARENT)
            setScrimColor(Color.TRANSPARENT)
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    this@dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }

                override fun onDrawerClosed(drawerView: View) {
                    this@dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            })
        }

        binding.navigationView.addHeaderView(menuBinding.root)

        // Each menu entry goes through openDrawerWithCallback with the END drawer and the matching
        // open action.
        menuBinding.run {
            messageLayout.setOnClickListener {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) { openMessage() }
            }
            secondLayout.setOnClickListener {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) { openSeagullNote() }
            }
            thirdLayout.setOnClickListener {
                binding.drawerLayout.openDrawerWithCallback(GravityCompat.END) { openSkinSettings() }
            }
        }

        // Routed through the dispatcher, so the top button follows the same back rules as the
        // system back.
        binding.imageButtonOne.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.imageButtonTwo.setOnClickListener {
            val drawerLayout = binding.drawerLayout
            if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.openDrawer(GravityCompat.END)
            }
        }
        binding.button.setOnClickListener { openHelp() }
        binding.imageButtonThree.setOnClickListener { navigateToSaveDiceResult() }

        contentBinding.run {
            root.dispatchInsetsToChildren()
            diceView.dispatchInsetsToChildren()
            // All three dice open the same annotation dialog, whatever die is tapped.
            diceView.onDiceClickListener = (object : AstroDiceView.OnDiceClickListener {
                override fun onPlanetClick(planet: Dice) = showDiceAnnotationDialog()
                override fun onZodiacSignClick(zodiacSign: Dice) = showDiceAnnotationDialog()
                override fun onHouseClick(house: Dice) = showDiceAnnotationDialog()
            })
            diceView.onDiceAlightListener = (object : AstroDiceView.OnDiceAlightListener {
                // Settle end is the only place here that marks the roll as finished.
                override fun onSettleEnd() = viewModel.diced()
                override fun onAlightEnd() {}
            })
            badgeImage.setOnClickListener { rollDice() }
            secondImage.setOnClickListener {
                takeScreenshot { screenshotFile ->
                    progressDialog().dismiss()
                    navigateToAskFollowingUI(screenshotFile)
                }
            }
            thirdImage.setOnClickListener {
                takeScreenshot { screenshotFile ->
                    progressDialog().dismiss()
                    navigateToAskOfficialRecommendsUI(screenshotFile)
                }
            }
            fourthImage.setOnClickListener {
                takeScreenshot { screenshotFile ->
                    progressDialog().dismiss()
                    navigateToAskRandomUI(screenshotFile)
                }
            }
            firstImage.setOnClickListener {
                // Without an augur this button does nothing, and no screenshot is taken.
                val augur = augur ?: return@setOnClickListener
                takeScreenshot { screenshotFile ->
                    progressDialog().dismiss()
                    navigateToAskAugurUI(augur, screenshotFile)
                }
            }
        }

        // Registered here and removed in onDestroy.
        TeenagersModeManager.addOnTeenagersModeListener(teenagersModeListener)
        // Fetches teenagers mode during creation.
        fetchTeenagersModeOnCreate()

        // A shake rolls only when the drawer is closed and the fragment manager holds no
        // fragments, so the splash, save and skin screens all block it.
        shaker = Shaker.create(this, object : OnShakerListener {
            override fun onShake() {
                if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END) &&
                    supportFragmentManager.fragments.isEmpty()
                ) {
                    rollDice()
                }
            }
        })

        // splashPending lives in the companion, so only the first creation in a process adds the
        // splash. The shaker is then bound in onSplashDismissed instead.
        if (splashPending) {
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, SplashFragment.newInstance())
                .commit()
        } else {
            shaker.bindToLifecycle(lifecycle)
        }

        // The first five collectors run for as long as lifecycleScope does. The dice state is
        // collected only while RESUMED, so rolling UI updates stop when paused and resume when the
        // screen returns.
        lifecycleScope.launch {
            launch { refreshChannelOnCreate() }
            launch {
                viewModel.toastMessageFlow.collect { showActivityToast(it) }
            }
            launch {
                viewModel.userSkinFlow.collect { stateChangedDiceBackground(it) }
            }
            launch {
                viewModel.channelAuditStateFlow.collect { stateChangedChannelNeedAudit(it.isNeedAudit) }
            }
            launch {
                viewModel.screenshotStateFlow.collect { stateChangedScreenshot(it) }
            }
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.diceStateFlow.collect { stateChangedDice(it) }
            }
        }
    }

    /**
     * Stops sound and unregisters the listener before the base teardown.
     */
    override fun onDestroy() {
        stopAudio()
        TeenagersModeManager.removeOnTeenagersModeListener(teenagersModeListener)
        super.onDestroy()
    }

    /**
     * The annotation sound plays at once. The annotation itself waits until the lifecycle is at
     * least STARTED, and an inner launch is used because the withStarted block cannot call suspend
     * functions.
     */
    private fun showDiceAnnotationDialog() {
        lifecycleScope.launch {
            playDiceSound(annotationSoundConfig)
            lifecycle.withStarted {
                launch {
                    showDiceAnnotation()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances in the process and set to false by onSplashDismissed.
         */
        private var splashPending = true
    }
}
