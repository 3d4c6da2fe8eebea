package com.dormelin.ixdarix.v3.ui.message

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar
import com.jakewharton.rxbinding2.view.RxView
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.model.channel.ChannelAuditState
import com.dormelin.ixdarix.databinding.ActivityMessageBinding
import com.dormelin.ixdarix.event.NoticeReadStateChangedEvent
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent
import com.dormelin.ixdarix.event.UserInfoChangeEvent
import com.dormelin.ixdarix.rx.ActionObserver
import com.dormelin.ixdarix.v3.app.NoteManager
import com.dormelin.ixdarix.v3.app.TeenagersModeManager
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Message center page.
 */
@AndroidEntryPoint
class MessageActivity : Hilt_MessageActivity() {

    private val binding by lazy { inflateBinding() }
    private val viewModel by lazy { createViewModel() }

    private val teenagersModeListener = object : TeenagersModeManager.OnTeenagersModeListener {
        override fun onTeenagersModeChanged() {
            lifecycleScope.launch {
                if (!viewModel.isChannelNeedAudit()) {
                    refreshTeenagersMode()
                }
            }
        }
    }

    private val myQuestionBadge by lazy { createBadge() }
    private val invitationBadge by lazy { createBadge() }
    private val myAnswerBadge by lazy { createBadge() }
    private val noticeBadge by lazy { createBadge() }

    private fun inflateBinding() = ActivityMessageBinding.inflate(layoutInflater)
    private fun createViewModel() = ViewModelProvider(this)[MessageViewModel::class.java]

    private fun updateAuditState(auditState: ChannelAuditState) {
        val needAudit = auditState.isNeedAudit
        val visibility = if (needAudit) View.GONE else View.VISIBLE

        // Programmatically show/hide items based on audit state
        binding.myQuestion.visibility = visibility
        binding.frameFive.visibility = visibility

        // If audit is no longer required, re-apply teenagers mode and refresh badges
        if (!needAudit) {
            refreshTeenagersMode()
            updateBadges()
        }

        updateNoticeBadge()
    }

    private fun initData() {
        TeenagersModeManager.addOnTeenagersModeListener(teenagersModeListener)
        TeenagersModeManager.fetchTeenagersMode()
        EventBus.getDefault().register(this)

        lifecycleScope.launch {
            launch { viewModel.auditState.collect { auditState -> updateAuditState(auditState) } }

            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { viewModel.refreshAuditState() }
                launch { EventBus.getDefault().post(RefreshUserInfoFromServerEvent()) }
            }
        }
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // Toolbar back button
        RxToolbar.navigationClicks(binding.toolbar).subscribe(object : ActionObserver<Any>() {
            override fun onNext(any: Any) {
                cancel()
                finish()
            }
        })

        // Throttled click handlers
        RxView.clicks(binding.myQuestion).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : ActionObserver<Any>() {
            override fun onNext(any: Any) { openMyQuestions() }
        })

        RxView.clicks(binding.invitationList).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : ActionObserver<Any>() {
            override fun onNext(any: Any) { openInvitations() }
        })

        RxView.clicks(binding.myAnswer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : ActionObserver<Any>() {
            override fun onNext(any: Any) { openMyAnswers() }
        })

        RxView.clicks(binding.frameFive).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : ActionObserver<Any>() {
            override fun onNext(any: Any) { openSeagullNote() }
        })

        RxView.clicks(binding.noticeList).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : ActionObserver<Any>() {
            override fun onNext(any: Any) { openNotices() }
        })
    }

    private fun openMyAnswers() { IntentNavigator.Question.openMyAnswerList(this) }
    private fun openMyQuestions() { IntentNavigator.Question.openMyQuestionList(this) }
    private fun openNotices() { IntentNavigator.Notice.openNoticeList(this) }
    private fun openInvitations() { IntentNavigator.Question.openInvitationList(this) }
    private fun openSeagullNote() { IntentNavigator.SeagullNote.openSeagullNoteList(this) }

    private fun createBadge(): BadgeDrawable {
        return BadgeDrawable.create(this).apply {
            setBadgeGravity(1)
            setHorizontalOffset(this@MessageActivity.dpToPx(10f))
            setVerticalOffset(this@MessageActivity.dpToPx(10f))
        }
    }

    private fun refreshTeenagersMode() {
        TeenagersModeManager.getTeenagersMode()?.let { mode ->
            setInvitationVisible(mode.messageInvitationButtonSwitch == 1)
            setMyAnswerVisible(mode.messageMyAnswerButtonSwitch == 1)
        } ?: run {
            setInvitationVisible(false)
            setMyAnswerVisible(false)
        }
    }

    private fun setInvitationVisible(visible: Boolean) {
        binding.invitationList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!UserManager.isLoggedIn()) {
            finish()
            return
        }
        setContentView(binding.root)
        setupViews()
        initData()
    }

    override fun onDestroy() {
        TeenagersModeManager.removeOnTeenagersModeListener(teenagersModeListener)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoticeReadStateChangedEvent(event: NoticeReadStateChangedEvent) {
        updateNoticeBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent) {
        updateBadges()
    }

    private fun updateBadges() {
        val user = UserManager.getCurrentUser()
        if (user.getNews() > 0) {
            showBadge(binding.myQuestion, binding.myQuestionLabel, myQuestionBadge, user.getQue_count())
            showBadge(binding.invitationList, binding.requestLabel, invitationBadge, user.getInv_count())
            showBadge(binding.myAnswer, binding.myAnswerLabel, myAnswerBadge, user.getAns_count())
        } else {
            showBadge(binding.myQuestion, binding.myQuestionLabel, myQuestionBadge, 0)
            showBadge(binding.invitationList, binding.requestLabel, invitationBadge, 0)
            showBadge(binding.myAnswer, binding.myAnswerLabel, myAnswerBadge, 0)
        }
    }

    private fun setMyAnswerVisible(visible: Boolean) {
        binding.myAnswer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showBadge(view: View, textView: View, badge: BadgeDrawable, count: Int) {
        view.post { updateBadge(count, badge, textView) }
    }

    private fun updateBadge(count: Int, badge: BadgeDrawable, textView: View) {
        if (count > 0) {
            badge.setNumber(count)
            BadgeUtils.attachBadgeDrawable(badge, textView)
        } else {
            BadgeUtils.detachBadgeDrawable(badge, textView)
        }
    }

    private fun updateNoticeBadge() {
        val noticeCount = NoteManager.getNoticeCount()
        showBadge(binding.noticeList, binding.noticeLabel, noticeBadge, noticeCount)
    }
}
