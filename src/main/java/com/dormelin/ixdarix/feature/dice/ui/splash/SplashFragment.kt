/*
 * Runs a one-time splash sequence and then removes itself from its parent fragment manager. Once
 * the fragment is resumed, the image zooms and fades out, the prompt fades in, and only then are
 * the prompt and the shaker enabled. A tap on the prompt, a back press or a shake then fades the
 * prompt out. After that the fragment is removed and the host activity is told whether a shake
 * caused it. The hideStarted flag makes sure that removal and notification happen once, even if
 * several triggers fire.
 */
package com.dormelin.ixdarix.feature.dice.ui.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.designsystem.app.DesignSystemFragment
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.shake.OnShakerListener
import com.dormelin.ixdarix.core.shake.Shaker
import com.dormelin.ixdarix.core.shake.bindToLifecycle
import com.dormelin.ixdarix.feature.dice.databinding.FeatureDiceUiDiceSplashFragmentBinding
import kotlinx.coroutines.launch

class SplashFragment : DesignSystemFragment() {

    companion object {
        fun newInstance() = SplashFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The host activity must implement this; fromShaker is true for a shake, and false for a
     * prompt tap or a back press.
     */
    interface OnSplashListener {
        fun onSplashDismissed(fromShaker: Boolean)
    }

    private lateinit var binding: FeatureDiceUiDiceSplashFragmentBinding
    private lateinit var onSplashListener: OnSplashListener
    private lateinit var shaker: Shaker
    /**
     * Set by the first call to hideSplashPrompt, so later taps, shakes or back presses return
     * early.
     */
    private var hideStarted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement OnSplashListener. The back
        // callback is tied to this fragment's lifecycle, so while it is active it always consumes
        // back presses, even during the intro when handleBackPress does nothing.
        onSplashListener = context as OnSplashListener
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureDiceUiDiceSplashFragmentBinding.inflate(inflater)
        return binding.root.apply {
            setOnClickListener(::onRootClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.ignoreWindowInsets()
        binding.textView.setOnClickListener(::onPromptClick)
        // Stays disabled until the prompt has faded in; a disabled view gets no clicks, and
        // handleBackPress reads this flag as "intro finished".
        binding.textView.isEnabled = false
        // The shaker is created here but bound to the lifecycle only in startShaker, after the
        // prompt is shown.
        shaker = Shaker.create(requireContext(), object : OnShakerListener {
            override fun onShake() {
                hidePromptFromShaker(fromShaker = true)
            }
        })

        // withResumed defers the intro until the lifecycle reaches RESUMED, so the animation does
        // not run unseen.
        lifecycleScope.launch {
            lifecycle.withResumed {
                hideSplashWhenResumed()
            }
        }
    }

    private fun hideSplashWhenResumed() {
        hideSplash()
    }

    private fun handleBackPress() {
        if (binding.textView.isEnabled) {
            hidePromptFromShaker(fromShaker = false)
        }
    }

    private fun onRootClick(@Suppress("unused") view: View) {
        // 吞掉背景点击，避免点击 Splash 后穿透到底部界面。
    }

    private fun onPromptClick(@Suppress("unused") view: View) {
        hidePromptFromShaker(fromShaker = false)
    }

    private fun hidePromptFromShaker(fromShaker: Boolean) {
        hideSplashPrompt(fromShaker = fromShaker)
    }

    private fun showPromptAfterHide() {
        showSplashPrompt {
            startShaker()
        }
    }

    private fun startShaker() {
        binding.textView.isEnabled = true
        // Runs from the prompt's fade-in end callback. The shaker becomes active about 1.8 s after
        // resume: a 500 ms delay, 800 ms of image animation, then 500 ms of prompt fade-in.
        shaker.bindToLifecycle(lifecycle)
    }

    private fun hideSplashImage(onEnd: () -> Unit) {
        binding.imageView.apply {
            animate()
                .setStartDelay(500L)
                .setDuration(800L)
                .scaleX(3f)
                .scaleY(3f)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.visibility = View.GONE
                        onEnd()
                    }
                })
                .start()
        }
    }

    private fun hideSplashPrompt(fromShaker: Boolean) {
        // Guards against a shake and a tap both starting the fade-out and removing the fragment
        // twice.
        if (hideStarted) {
            return
        }
        hideStarted = true
        binding.textView.apply {
            animate()
                .setDuration(500L)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.visibility = View.GONE
                        lifecycleScope.launch {
                            // The transaction waits for RESUMED, because committing after the
                            // state is saved would throw. The listener is notified right after
                            // commit(), which itself runs asynchronously.
                            lifecycle.withResumed {
                                parentFragmentManager.beginTransaction().apply {
                                    remove(this@SplashFragment)
                                    commit()
                                }
                                onSplashListener.onSplashDismissed(fromShaker)
                            }
                        }
                    }
                })
                .start()
        }
    }

    private fun hideSplash() {
        hideSplashImage {
            showPromptAfterHide()
        }
    }

    private fun showSplashPrompt(onEnd: () -> Unit) {
        binding.textView.apply {
            // The prompt is made visible before the fade so that the alpha change can be seen.
            visibility = View.VISIBLE
            animate()
                .setDuration(500L)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()
                    }
                })
                .start()
        }
    }

}
