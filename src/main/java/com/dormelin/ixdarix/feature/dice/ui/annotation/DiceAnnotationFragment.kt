/*
 * Shows the annotation texts for one AstroDice roll in three text views, and tapping anywhere
 * dismisses it. newInstance puts the dice into the arguments, and onCreate reads it back and sets
 * up back handling. onViewCreated gets the ViewModel and fetches the annotations in a coroutine.
 * Dismissal from a tap and from the back button both go through the activity's back dispatcher,
 * which reaches the callback that pops this fragment off the parent back stack.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.feature.dice.databinding.FeatureDiceUiDiceAnnotationFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DiceAnnotationFragment : Hilt_DiceAnnotationFragment() {

    private lateinit var binding: FeatureDiceUiDiceAnnotationFragmentBinding
    private lateinit var viewModel: DiceAnnotationViewModel

    /**
     * Set in onCreate from the arguments, before onViewCreated reads it.
     */
    private lateinit var astroDice: AstroDice

    companion object {

        /**
         * The "astro_dice" key must match the one read in onCreate.
         */
        fun newInstance(astroDice: AstroDice): DiceAnnotationFragment {
            val args = Bundle()
            args.putParcelable("astro_dice", astroDice)

            val fragment = DiceAnnotationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws when the fragment was built without newInstance, because the dice would
        // then be missing.
        astroDice = BundleCompat.getParcelable(
            requireArguments(),
            "astro_dice",
            AstroDice::class.java
        )!!

        // Registered with this fragment as owner, so it handles back presses only while this
        // fragment is at least started. It pops the back stack instead of running the activity's
        // default back action.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureDiceUiDiceAnnotationFragmentBinding.inflate(inflater, container, false)
        // onBackPressed on the dispatcher goes to the callback registered in onCreate, so a tap
        // closes the fragment the same way the back button does.
        binding.root.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same ViewModel survives configuration changes of this
        // fragment.
        viewModel = ViewModelProvider(this)[DiceAnnotationViewModel::class.java]

        // lifecycleScope belongs to the fragment, not to its view, so the coroutine is cancelled
        // only when the fragment is destroyed.
        lifecycleScope.launch {
            val diceAnnotations = viewModel.loadAnnotations(astroDice)

            // The mapping is house to first, planet to second and zodiac sign to third.
            binding.secondTextView.text = diceAnnotations.planet.annotation
            binding.thirdTextView.text = diceAnnotations.zodiacSign.annotation
            binding.firstTextView.text = diceAnnotations.house.annotation
        }
    }
}
