/*
 * Shows the refusal data for a question and, except in view-only mode, lets the user pick one item
 * to submit as a refusal. Its arguments travel as a parcelable RefuseArgs under Mavericks.KEY_ARG;
 * the companion starters put them there, and the activity reads them back lazily. onCreate
 * subscribes to two RefuseUiState properties. The item list state drives the loading, empty and
 * error view and fills the adapter. The refuse state reports the submission outcome and closes the
 * screen with a result.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.viewModel
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.widget.setToolbarNavigationThrottleFirstClicks
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.SpaceItemDecoration
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4.ViewBindingQuickAdapter
import com.dormelin.ixdarix.feature.question.R
import com.dormelin.ixdarix.feature.question.databinding.FeatureQuestionUiReplyRefuseBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RefuseActivity : Hilt_RefuseActivity(), MavericksView {

    /**
     * Throws if the extra is absent. Every companion starter puts it in through start(), so any
     * other way of launching must supply it too.
     */
    private val args: RefuseArgs by lazy {
        IntentCompat.getParcelableExtra(intent, Mavericks.KEY_ARG, RefuseArgs::class.java)!!
    }

    private val binding: FeatureQuestionUiReplyRefuseBinding by lazy {
        FeatureQuestionUiReplyRefuseBinding.inflate(layoutInflater)
    }

    /**
     * Mavericks builds the initial RefuseUiState from the same KEY_ARG extra that args reads.
     */
    private val viewModel: RefuseViewModel by viewModel()

    /**
     * Assigned further down in onCreate according to refuseType. The item subscription can still
     * use it because Mavericks delivers onEach updates once the activity is started, after
     * onCreate has returned.
     */
    private lateinit var itemAdapter: ViewBindingQuickAdapter<RefuseDataItem, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setToolbarNavigationThrottleFirstClicks(binding.toolbar) { finish() }

        // Button action for an empty result. Because the load runs in lifecycleScope, it is
        // cancelled with the activity.
        val reloadData: () -> Unit = {
            lifecycleScope.launch {
                viewModel.loadRefuseDataItems()
            }
        }

        val retryData: () -> Unit = {
            lifecycleScope.launch {
                viewModel.loadRefuseDataItems()
            }
        }

        viewModel.onEach(RefuseUiState::refuseDataItems) { async ->
            when (async) {
                // The first delivery starts the load, so the data is fetched without any other
                // call. Later states come from that load or from the reload buttons.
                Uninitialized -> viewModel.loadRefuseDataItems()
                is Loading -> binding.emptyView.showLoading(message = getString(R.string.loading))
                is Success -> {
                    val refuseDataItems = async()
                    // A successful but empty result still shows the empty view with a reload
                    // button rather than a blank list.
                    if (refuseDataItems.isEmpty()) {
                        binding.emptyView.show(
                            null,
                            message = getString(R.string.no_data),
                            buttonText = getString(R.string.reload),
                            onButtonClick = reloadData,
                        )
                    } else {
                        binding.emptyView.hide()
                        itemAdapter.submitList(refuseDataItems)
                    }
                }
                is Fail -> binding.emptyView.show(
                    null,
                    message = async.error.message,
                    buttonText = getString(R.string.reload),
                    onButtonClick = retryData,
                )
            }
        }

        // VIEW_REFUSE only lists reasons, with no click handling. Every other type gets the
        // selectable adapter and the submission subscription.
        if (args.refuseType == RefuseType.VIEW_REFUSE) {
            itemAdapter = RefuseReasonItemAdapter()
        } else {
            val refuseItemAdapter = RefuseItemAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position) as? RefuseDataItem.RefuseItem ?: return@setOnItemClickListener
                    // Marks the tapped row before submitting. The Fail branch clears this mark so
                    // that the user can pick again.
                    updateSelectedItem(item)
                    viewModel.refuse(item.id)
                }
            }
            itemAdapter = refuseItemAdapter
            // Registered only for the submitting types, so the view-only screen never reacts to
            // refuseState.
            viewModel.onEach(RefuseUiState::refuseState) { refuseState ->
                when (refuseState) {
                    // Nothing in the UI changes while the submission is idle or in flight.
                    Uninitialized, is Loading -> { }
                    is Success -> {
                        showActivityToast(R.string.refuse_success)
                        // Each submitting type closes with RESULT_OK. For example, REFUSE_REQUEST
                        // with questionId q1 returns an Intent whose question_id extra is q1,
                        // while REFUSE_ANSWER returns no data.
                        when (args.refuseType) {
                            RefuseType.REFUSE_ANSWER -> {
                                setResult(Activity.RESULT_OK, null)
                                finish()
                            }

                            RefuseType.REFUSE_REQUEST, RefuseType.REFUSE_SUPPLEMENT -> {
                                val intent = Intent().putExtra("question_id", args.questionId)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }

                            RefuseType.VIEW_REFUSE -> { }
                        }
                    }
                    is Fail -> {
                        refuseItemAdapter.updateSelectedItem(null)
                        // A failure without a message clears the selection without showing a
                        // toast.
                        refuseState.error.message?.let { message -> showActivityToast(message) }
                    }
                }
            }
        }

        binding.recyclerView.apply {
            // Leaves 7 dp below each item, converted to pixels for the current screen density.
            addItemDecoration(SpaceItemDecoration(bottom = dpToPx(7f)))
            adapter = itemAdapter
        }
    }

    /**
     * Rendering happens in the onEach subscriptions set up in onCreate, so nothing is redrawn
     * here.
     */
    override fun invalidate() {
    }

    companion object {

        /**
         * Opens the read-only reason list without a launcher, so no result comes back.
         */
        fun startViewRefuse(
            activity: Activity,
            questionId: String,
        ) {
            start(
                activity = activity,
                args = RefuseArgs(
                    refuseType = RefuseType.VIEW_REFUSE,
                    questionId = questionId,
                    answerId = null,
                ),
            )
        }

        /**
         * Refuses the supplement for one answer. On success, the launcher receives RESULT_OK with
         * the question_id extra.
         */
        fun startRefuseSupplement(
            activity: Activity,
            questionId: String,
            answerId: String,
            activityResultLauncher: ActivityResultLauncher<Intent>,
        ) {
            start(
                activity = activity,
                args = RefuseArgs(
                    refuseType = RefuseType.REFUSE_SUPPLEMENT,
                    questionId = questionId,
                    answerId = answerId,
                ),
                activityResultLauncher = activityResultLauncher,
            )
        }

        /**
         * On success, the launcher receives RESULT_OK with no Intent data.
         */
        fun startRefuseAnswer(
            activity: Activity,
            questionId: String,
            answerId: String,
            activityResultLauncher: ActivityResultLauncher<Intent>,
        ) {
            start(
                activity = activity,
                args = RefuseArgs(
                    refuseType = RefuseType.REFUSE_ANSWER,
                    questionId = questionId,
                    answerId = answerId,
                ),
                activityResultLauncher = activityResultLauncher,
            )
        }

        /**
         * A request refusal has no answer, so answerId is null.
         */
        fun startRefuseRequest(
            activity: Activity,
            questionId: String,
            activityResultLauncher: ActivityResultLauncher<Intent>,
        ) {
            start(
                activity = activity,
                args = RefuseArgs(
                    refuseType = RefuseType.REFUSE_REQUEST,
                    questionId = questionId,
                    answerId = null,
                ),
                activityResultLauncher = activityResultLauncher,
            )
        }

        fun start(
            activity: Activity,
            args: RefuseArgs,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null,
        ) {
            val intent = Intent(activity, RefuseActivity::class.java)
                .putExtra(Mavericks.KEY_ARG, args)
            // launch returns Unit, which is non-null, so startActivity runs only when no launcher
            // is passed; in that case no result is delivered.
            activityResultLauncher?.launch(intent) ?: activity.startActivity(intent)
        }
    }

}
