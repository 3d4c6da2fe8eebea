/*
 * Shows an editor for a record draft and stores every edit in a view model shared with the parent
 * fragment or activity. Tapping save hands the text to a listener. Another component closes the
 * editor by calling dismissAndClearRecord with the same owner. That raises a flag the fragment
 * watches, and it then resets the state and pops itself.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.dormelin.ixdarix.feature.dice.databinding.FeatureDiceUiSaveRecordFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class SaveRecordFragment : Hilt_SaveRecordFragment() {

    private lateinit var binding: FeatureDiceUiSaveRecordFragmentBinding
    private lateinit var viewModel: SaveRecordViewModel
    /**
     * The parent fragment or activity that receives saved text; it is null when neither implements
     * the interface.
     */
    private var listener: OnEditRecordForSaveListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back presses pop this fragment off the parent's back stack, and the callback is tied to
        // this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }

        listener =
            parentFragment as? OnEditRecordForSaveListener ?: requireActivity() as? OnEditRecordForSaveListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FeatureDiceUiSaveRecordFragmentBinding.inflate(inflater)
        // Taps on the root view go through the back dispatcher, so they close the editor the same
        // way back does.
        binding.root.setOnClickListener { onCloseClicked(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the parent fragment or activity rather than this fragment,
        // so the draft outlives it and dismissAndClearRecord can reach the same instance.
        viewModel = ViewModelProvider(parentFragment ?: requireActivity())[SaveRecordViewModel::class.java]
        // A StateFlow always holds a value, so first() returns the current draft without waiting.
        val existedRecordContent = runBlocking { viewModel.state.first().recordContent }
        with(binding.editText) {
            // Text is restored before the watcher is added, and the cursor is placed after its
            // last character.
            if (existedRecordContent.isNotEmpty()) {
                setText(existedRecordContent)
                setSelection(existedRecordContent.length)
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) = Unit

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) = Unit

                override fun afterTextChanged(p0: Editable?) {
                    viewModel.updateRecordContent(p0.toString())
                }
            })
        }
        binding.imageButton.setOnClickListener { onSaveClicked(it) }

        lifecycleScope.launch {
            launch {
                viewModel.state.collect { state ->
                    if (state.isDismissAndClearRecordContent) {
                        // The flag is cleared before popping, so a later emission does not pop
                        // again and a reopened editor starts empty.
                        viewModel.resetState()
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSaveClicked(view: View) {
        val text = binding.editText.text.toString()
        // Whitespace-only text is sent as an empty string; any other text is sent untrimmed, so "
        // a " stays " a ".
        val nonNullText = if (text.trim().isEmpty()) "" else text
        listener?.onSaveRecord(nonNullText)
    }

    companion object {
        fun dismissAndClearRecord(owner: ViewModelStoreOwner) {
            val viewModel = ViewModelProvider(owner)[SaveRecordViewModel::class.java]
            viewModel.dismissAndClear()
        }

        fun newInstance() = SaveRecordFragment().apply {
            arguments = Bundle()
        }
    }
}
