/*
 * Touch listener that turns a press on a card face into one click or a repeating long click, using
 * main-looper messages that carry the touched view. ACTION_DOWN schedules both a long click and a
 * click one long-press timeout ahead. ACTION_UP clears isLongPressing and cancels pending long
 * clicks, so a short press yields only the click. A held press fires performLongClick every
 * timeout, and the later click message is ignored.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

internal class DeckCardFaceLongPressHandler : View.OnTouchListener {

    /**
     * True from ACTION_DOWN until ACTION_UP; the click message checks it and drops the click while
     * the finger is still down.
     */
    private var isLongPressing = false
    /**
     * Set once a long click has fired; ACTION_MOVE returns it, so moves are consumed only after
     * that point.
     */
    private var longPressTriggered = false
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    /**
     * 使用精确时机的Handler
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        @Suppress("UseRequireInsteadOfGet")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PERFORM_CLICK -> {
                    if (!isLongPressing) {
                        val clickView = msg.obj as View
                        // 检查视图是否仍然可点击（未被分离或隐藏）
                        if (clickView.parent != null && clickView.visibility == View.VISIBLE) {
                            clickView.performClick()
                        }
                    }
                }

                // Reschedules itself every timeout while the press is held. With a 500 ms timeout,
                // a 1.8-second hold fires three long clicks, until ACTION_UP or ACTION_CANCEL
                // removes the next message.
                MSG_PERFORM_LONG_CLICK -> {
                    longPressTriggered = true
                    val longClickView = msg.obj as View
                    // 检查视图是否仍然可长按（未被分离或隐藏）
                    if (longClickView.parent != null && longClickView.visibility == View.VISIBLE) {
                        longClickView.performLongClick()
                    }
                    // 按住期间继续定时触发长按事件
                    sendMessageDelayed(obtainMessage(MSG_PERFORM_LONG_CLICK, msg.obj), longPressTimeout)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 确保先移除之前的消息
                handler.removeMessages(MSG_PERFORM_LONG_CLICK)
                // 使用事件发生时间来精确计算
                handler.sendMessageAtTime(
                    handler.obtainMessage(MSG_PERFORM_LONG_CLICK, v),
                    event.downTime + longPressTimeout
                )
                // The click is timed from now rather than from downTime, so it lands at or after
                // the long click; by then ACTION_UP has either cleared isLongPressing or not.
                handler.sendMessageDelayed(
                    handler.obtainMessage(MSG_PERFORM_CLICK, v),
                    longPressTimeout
                )
                isLongPressing = true
                return true
            }

            MotionEvent.ACTION_UP -> {
                isLongPressing = false
                // 移除长按消息，停止后续长按
                handler.removeMessages(MSG_PERFORM_LONG_CLICK)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                return longPressTriggered
            }

            MotionEvent.ACTION_CANCEL -> {
                // 确保完全清理所有延迟任务
                handler.removeCallbacksAndMessages(null)
                return true
            }
        }
        return true
    }

    companion object {
        private const val MSG_PERFORM_CLICK = 1
        private const val MSG_PERFORM_LONG_CLICK = 2
    }
}
