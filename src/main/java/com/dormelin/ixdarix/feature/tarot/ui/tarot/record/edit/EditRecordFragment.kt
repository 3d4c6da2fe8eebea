/*
 * Hosts a text editor for a reading record. The tarot type arrives in arguments built by
 * newInstance, and the text lives in EditRecordViewModel.content through data binding. Saving
 * hands the text to the host's OnEditRecordCallback. Setup follows lifecycle order: onAttach
 * resolves the callback, onCreate reads the type, onCreateView inflates the binding, and
 * onViewCreated creates the ViewModel and wires the click handler.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigators
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiEditRecordFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 编辑解牌记录页面。
 *
 * @property binding 页面布局绑定对象。
 * @property callback 内容保存回调。
 * @property viewModel 页面状态 ViewModel。
 * @property navigators 导航入口集合。
 * @property tarotType 当前页面对应的塔罗牌类型。
 */
@AndroidEntryPoint
class EditRecordFragment : Hilt_EditRecordFragment() {

    private lateinit var binding: FeatureTarotUiEditRecordFragmentBinding

    private lateinit var viewModel: EditRecordViewModel

    private var callback: OnEditRecordCallback? = null

    @Inject
    lateinit var navigators: Navigators

    private lateinit var tarotType: TarotType

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with enabled set to false and owned by this fragment's lifecycle. While it
        // stays disabled, back presses go to the dispatcher's other callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            parentFragmentManager.popBackStack()
        }
        // The parent fragment takes precedence over the activity. If neither implements
        // OnEditRecordCallback, callback stays null and saves are silently dropped.
        callback = parentFragment as? OnEditRecordCallback ?: requireActivity() as? OnEditRecordCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must exist and hold a TarotType, so a fragment created without newInstance
        // throws here.
        tarotType = BundleCompat.getSerializable(requireArguments(), ARG_TAROT_TYPE, TarotType::class.java)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureTarotUiEditRecordFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the edited text survives configuration changes.
        viewModel = ViewModelProvider(this)[EditRecordViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.setActionsHandler(object : EditRecordActionsHandler {
            
            override fun onBackClick(view: View) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            
            override fun onSaveClick(view: View) {
                // A null content sends nothing. For example, "  " is sent as "", while " a " keeps
                // its spaces.
                viewModel.content.get()?.let { content ->
                    // 仅含空白的内容按空字符串保存，其余内容原样传递
                    callback?.onRecordContentSaved(if (content.trim().isEmpty()) "" else content)
                }
            }
            
            override fun onOpenNoteClick(view: View) {
                // Opens the note screen for the same tarot type, started from this fragment.
                navigators.getSeagullNoteNavigator().buildSeagullNoteNavigator(tarotType)
                    .startFromFragment(this@EditRecordFragment)
            }
        })
    }

    companion object {
        /**
         * 构造编辑解牌记录页面实例。
         *
         * @param tarotType 当前塔罗牌类型。
         * @return EditRecordFragment 编辑解牌记录页面实例。
         */
        fun newInstance(tarotType: TarotType): EditRecordFragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_TAROT_TYPE, tarotType)
            }
            // The arguments are set before attachment, which onCreate's requireArguments depends
            // on.
            return EditRecordFragment().apply {
                arguments = bundle
            }
        }

        private const val ARG_TAROT_TYPE = "tarot_type"
    }
}
