/*
 * Runs a one-way sequence shared through the binding, the shaker and the hideStarted flag.
 * onViewCreated disables the button, creates the shaker and, once resumed, chains hideImage into
 * showPrompt. The end of the prompt's fade enables the button and binds the shaker, which opens
 * all three exits. Each exit calls hidePrompt, which lets only one run, and the fragment removes
 * itself only after the prompt has faded and the screen is resumed.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.splash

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
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotSplashFragmentBinding
import kotlinx.coroutines.launch

/**
 * The tarot table's opening screen: the picture grows and fades, then the prompt with its button
 * shows; a tap on the button, a back press or a shake removes the splash. Same sequence as the
 * astro-dice splash.
 */
class SplashFragment : DesignSystemFragment() {

    companion object {
        fun newInstance() = SplashFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Told once the splash is gone; the host may implement it.
     */
    interface OnSplashListener {
        fun onSplashDismissed(fromShaker: Boolean)
    }

    private lateinit var binding: FeatureTarotUiTarotSplashFragmentBinding
    private var onSplashListener: OnSplashListener? = null
    private lateinit var shaker: Shaker
    /**
     * Set by the first hidePrompt and never cleared, so a splash instance dismisses at most once.
     */
    private var hideStarted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onSplashListener = context as? OnSplashListener
        // While the splash is up it takes back presses; they dismiss it once the prompt shows.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The button's enabled state doubles as the prompt-shown flag; earlier back presses
            // are still taken by this callback and so do nothing.
            if (binding.button.isEnabled) {
                hidePrompt(fromShaker = false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureTarotUiTarotSplashFragmentBinding.inflate(inflater)
        // Touches on the splash must not reach the table below.
        return binding.root.apply { setOnClickListener { } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.ignoreWindowInsets()
        binding.button.setOnClickListener { hidePrompt(fromShaker = false) }
        // Stays disabled until showPrompt's fade-in ends, so neither a tap nor a back press can
        // dismiss during the opening animation.
        binding.button.isEnabled = false
        // The shaker is created here but only bound at the end of showPrompt, the same moment the
        // button is enabled.
        shaker = Shaker.create(requireContext(), object : OnShakerListener {
            override fun onShake() {
                hidePrompt(fromShaker = true)
            }
        })
        lifecycleScope.launch {
            // withResumed waits until the fragment is resumed, so the animations never start while
            // the screen is in the background; if the fragment is destroyed first, the
            // lifecycleScope job is cancelled and nothing runs.
            lifecycle.withResumed {
                hideImage { showPrompt() }
            }
        }
    }

    private fun hideImage(onEnd: () -> Unit) {
        binding.imageView.apply {
            // Timeline from resume: a 500 ms delay plus 800 ms of growth to triple size while
            // fading out, so the prompt starts appearing at about 1.3 s and, with its 500 ms fade,
            // accepts input at about 1.8 s.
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

    private fun showPrompt() {
        binding.containerLayout.apply {
            visibility = View.VISIBLE
            animate()
                .setDuration(500L)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.button.isEnabled = true
                        shaker.bindToLifecycle(lifecycle)
                    }
                })
                .start()
        }
    }

    private fun hidePrompt(fromShaker: Boolean) {
        // Tap, back press and shake can all arrive; only the first one removes the splash.
        if (hideStarted) {
            return
        }
        hideStarted = true
        binding.containerLayout.apply {
            animate()
                .setDuration(500L)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.visibility = View.GONE
                        lifecycleScope.launch {
                            // The transaction waits for the resumed state because a commit after
                            // the state has been saved throws IllegalStateException.
                            lifecycle.withResumed {
                                parentFragmentManager.beginTransaction().apply {
                                    remove(this@SplashFragment)
                                    commit()
                                }
                                // commit only schedules the removal, so when the listener runs the
                                // fragment may still be in the fragment manager.
                                onSplashListener?.onSplashDismissed(fromShaker)
                            }
                        }
                    }
                })
                .start()
        }
    }
}
