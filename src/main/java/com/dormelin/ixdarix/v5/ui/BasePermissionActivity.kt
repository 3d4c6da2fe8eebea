/*
 * Base activity that asks for runtime permissions with explanations. A request stores the feature
 * name and shows a non-cancelable rationale dialog, and its confirm button triggers the system
 * prompt. The result handler gathers the denied permissions and shows a second dialog that can
 * open the app's settings page. The feature name is kept in saved instance state so it is still
 * there if the activity is recreated.
 */
package com.dormelin.ixdarix.v5.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment
import com.dormelin.ixdarix.ui.BaseActivity

open class BasePermissionActivity : BaseActivity() {
    companion object {
        private const val REQUEST_PERMISSION_CODE = 666
    }

    /**
     * Feature name shown in both dialogs and used as their tag. onRequestPermissionsResult reads
     * it, so a request must set it, or a restore must bring it back, before a result arrives.
     */
    private lateinit var function: String

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This check is needed because the field is lateinit and stays unset until the first
        // request.
        if (::function.isInitialized) outState.putString("permission_function", function)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("permission_function")?.let { function = it }
    }

    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun openAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .apply {
                    data = Uri.parse("package:$packageName")
                })
    }

    fun buildPermissionList(permissions: Array<String>): String {
        return buildString {
            permissions.forEach {
                // Only the microphone permission has a display name
                if (it != Manifest.permission.RECORD_AUDIO) {
                    // Any permission other than RECORD_AUDIO throws, so callers may pass only that
                    // one. For example, [RECORD_AUDIO] builds one indented bullet line with the
                    // microphone's display name, followed by a newline.
                    throw RuntimeException("Unsupport permission: $it")
                }
                append("    • ")
                append(getString(R.string.permission_name_record_audio))
                append("\n")
            }
        }
    }

    fun requestPermissionsWithRationale(function: String, permissions: Array<String>) {
        // With nothing to request, no dialog appears and the stored feature name keeps its earlier
        // value.
        if (permissions.isEmpty()) return

        this.function = function

        showRationaleDialog(function, permissions)
    }

    private fun showRationaleDialog(function: String, permissions: Array<String>) {
        ConfirmDialogFragment.newInstanceWithTag(getString(R.string.title_tips), getString(R.string.permission_rationale_hint_format, function, buildPermissionList(permissions)),
                getString(R.string.cancel), getString(R.string.ok), function)
                .setDialogCancelable(false)
                .setPositiveListener f@{
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE)
                }
                .show(supportFragmentManager, "request_permissions_tips_dialog")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes are left to the superclass call above.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            val deniedPermissions = mutableListOf<String>()
            // grantResults runs parallel to permissions, so each denied index maps to its
            // permission name. For example, [DENIED] for [RECORD_AUDIO] gives a one-item list.
            grantResults.forEachIndexed { index, grantResult ->
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[index])
                }
            }
            if (deniedPermissions.isNotEmpty()) {
                val title: String? = null
                val message = getString(R.string.deny_permission_rationale_hint_format, function, buildPermissionList(deniedPermissions.toTypedArray()))
                val positiveText = getString(R.string.goto_setting)
                val negativeText = getString(R.string.give_up)
                ConfirmDialogFragment.newInstanceWithTag(title, message, positiveText, negativeText, function)
                        .setDialogCancelable(false)
                        .setNegativeListener f@{
                            openAppSettings()
                        }
                        .show(supportFragmentManager, "denied_permissions_tips_dialog")
            }
        }
    }
}
