/*
 * Shows a Material alert dialog described by a Prompt and reports its button clicks to the host.
 * newInstance stores the Prompt in the fragment arguments, and onCreateDialog reads it back under
 * the same key, so the fragment has to be created through newInstance. Each click is sent to the
 * parent fragment if it implements the matching listener, or else to the activity if it does; if
 * neither does, the click is dropped. The fragment tag and customTag go with each callback so that
 * one host can tell several prompts apart.
 */
package com.dormelin.ixdarix.core.designsystem.app

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.parcelize.Parcelize

/**
 * 提示对话框实现类。
 */
class PromptDialogFragment : DesignSystemDialogFragment() {

    companion object {
        /**
         * 实例化提示对话框。
         *
         * @param prompt 提示实体有关的数据。
         */
        fun newInstance(prompt: Prompt): PromptDialogFragment {
            val bundle = Bundle().apply {
                putParcelable(ARGS_PROMPT, prompt)
            }

            // Fragment arguments are kept when the system recreates the fragment, so the dialog
            // can be rebuilt from them.
            return PromptDialogFragment().apply {
                arguments = bundle
            }
        }

        /**
         * newInstance writes under this key and onCreateDialog reads under it, so the two must
         * stay the same.
         */
        private const val ARGS_PROMPT = "prompt"
    }

    /**
     * 提示实体。
     *
     * @property title 标题。
     * @property message 消息。
     * @property positiveText 确定按钮显示的文本。
     * @property negativeText 取消按钮显示的文本。
     * @property cancelable 是否可以使用返回键取消对话框。
     * @property canceledOnTouchOutside 是否可以在触摸对话框外部时默认取消对话框。
     * @property customTag 自定义标签。
     */
    @Parcelize
    data class Prompt(
        val title: String?,
        val message: String,
        val positiveText: String,
        val negativeText: String? = null,
        val cancelable: Boolean = true,
        val canceledOnTouchOutside: Boolean = true,
        val customTag: String? = null
    ) : Parcelable

    /**
     * 提示操作事件回调接口。
     */
    interface OnPromptClickListener : OnPositiveClickListener, OnNegativeClickListener

    /**
     * 确定按钮事件回调接口。
     */
    interface OnPositiveClickListener {

        /**
         * 点击确定按钮。
         *
         * @param tag 弹窗标签。
         * @param customTag 自定义标签。
         */
        fun onPositiveClick(tag: String?, customTag: String?)
    }

    /**
     * 取消按钮事件回调接口。
     */
    interface OnNegativeClickListener {

        /**
         * 点击取消按钮。
         *
         * @param tag 弹窗标签。
         * @param customTag 自定义标签。
         */
        fun onNegativeClick(tag: String?, customTag: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments are set, and the !! throws if the prompt entry
        // is missing.
        val prompt = BundleCompat.getParcelable(requireArguments(), ARGS_PROMPT, Prompt::class.java)!!
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(prompt.title)
            setMessage(prompt.message)
            setPositiveButton(prompt.positiveText) { dialog, _ ->
                notifyPositiveClick(prompt)
            }
            // The negative button is added only when negativeText is not null, so a prompt without
            // it has a single button and never calls notifyNegativeClick.
            prompt.negativeText?.also { negativeText ->
                setNegativeButton(negativeText) { dialog, _ ->
                    notifyNegativeClick(prompt)
                }
            }
        }

        // These settings belong to the Dialog object, so they are applied to the instance that
        // create returns.
        return builder.create().apply {
            setCancelable(prompt.cancelable)
            setCanceledOnTouchOutside(prompt.canceledOnTouchOutside)
        }
    }

    fun notifyNegativeClick(prompt: Prompt) {
        // The parent fragment is checked first. A parent that does not implement this listener
        // falls through to the activity. For example, a parent that implements only
        // OnPositiveClickListener gets the positive click, while the negative click goes to the
        // activity.
        val parentFragmentAvailable = parentFragment != null
        if (parentFragmentAvailable && parentFragment is OnNegativeClickListener) {
            (parentFragment as OnNegativeClickListener).onNegativeClick(tag, prompt.customTag)
        } else {
            // requireActivity throws if the fragment is no longer attached when the click arrives.
            if (requireActivity() is OnNegativeClickListener) {
                (requireActivity() as OnNegativeClickListener).onNegativeClick(tag, prompt.customTag)
            }
        }
    }

    fun notifyPositiveClick(prompt: Prompt) {
        val parentFragmentAvailable = parentFragment != null
        if (parentFragmentAvailable && parentFragment is OnPositiveClickListener) {
            (parentFragment as OnPositiveClickListener).onPositiveClick(tag, prompt.customTag)
        } else {
            if (requireActivity() is OnPositiveClickListener) {
                (requireActivity() as OnPositiveClickListener).onPositiveClick(tag, prompt.customTag)
            }
        }
    }
}
