/*
 * Shows a privacy settings screen whose five text rows each open a web page through
 * IntentNavigator.Web.openWeb, passing a localized title and a fixed URL. The toolbar's navigation
 * click calls beforeFinish and then finish. Other screens launch it through start, which builds an
 * explicit intent from the calling activity.
 */
package com.dormelin.ixdarix.v5.ui.settings.privacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.databinding.ActivityPrivacySettingsBinding
import com.dormelin.ixdarix.rx.ActionObserver
import com.dormelin.ixdarix.ui.BaseActivity
import com.dormelin.ixdarix.v3.navigation.IntentNavigator

class PrivacySettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPrivacySettingsBinding

    companion object {

        /**
         * The caller's activity is the context, so the screen joins the caller's task; the intent
         * carries no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, PrivacySettingsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_settings)

        // Toolbar navigation clicks end the screen; beforeFinish() runs before finish() so it acts
        // while the activity is still alive.
        RxToolbar.navigationClicks(binding.toolbar).subscribe(object : ActionObserver<Any>() {
            override fun onNext(t: Any) {
                beforeFinish()
                finish()
            }
        })

        // Rows map to pages as follows: textOne to children protection, textTwo to the privacy
        // policy, textThree to the page titled text_third_share_list, textFour to the real-name
        // auth protocol, and textFive to the page titled text_second_share_list.
        binding.textOne.setOnClickListener {
            openChildrenProtect()
        }

        binding.textTwo.setOnClickListener {
            openPrivacyPolicy()
        }

        binding.textThree.setOnClickListener {
            openInfoList()
        }

        binding.textFour.setOnClickListener {
            openRealNameAuthProtocol()
        }
        binding.textFive.setOnClickListener {
            openInfoShare()
        }
    }

    /**
     * Each open method passes this activity as context and a string resource as the page title.
     * The title is resolved on every click, so it follows the current locale.
     */
    private fun openInfoShare() {
        IntentNavigator.Web.openWeb(this, getString(R.string.text_second_share_list), "https://www.app.example/index/h5/infoshare")
    }

    fun openChildrenProtect() {
        IntentNavigator.Web.openWeb(this, getString(R.string.text_children_protect), "https://www.app.example/index/h5/childrenprotect")
    }

    fun openPrivacyPolicy() {
        IntentNavigator.Web.openWeb(this, getString(R.string.text_privacy_policy), "https://www.app.example/index/h5/infoprivacy")
    }

    private fun openInfoList() {
        IntentNavigator.Web.openWeb(this, getString(R.string.text_third_share_list), "https://www.app.example/index/h5/infolist")
    }

    fun openRealNameAuthProtocol() {
        IntentNavigator.Web.openWeb(
            this,
            getString(R.string.text_real_name_auth_protocol),
            "https://www.app.example/index/index/realnameauthprotocol"
        )
    }
}
