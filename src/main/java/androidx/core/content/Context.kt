package androidx.core.content

import android.content.BroadcastReceiver
import android.content.BroadcastReceiver.PendingResult
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers a receiver that hands each broadcast to [onReceive] and suspends until cancelled;
 * the receiver is unregistered when the coroutine ends.
 */
suspend fun Context.receiveBroadcasts(
  filter: IntentFilter,
  flags: Int,
  broadcastPermission: String?,
  scheduler: Handler?,
  onReceive: (BroadcastReceiver, Intent) -> Unit,
): Nothing {
  // Kept outside the block so finally can unregister it.
  var receiver: BroadcastReceiver? = null

  try {
    suspendCancellableCoroutine<Nothing> {
      val created =
        ContinuationBroadcastReceiver(
          continuation = it,
          onReceive = onReceive,
        )
      receiver = created

      ContextCompat.registerReceiver(
        this@receiveBroadcasts,
        created,
        filter,
        broadcastPermission,
        scheduler,
        flags,
      )
    }
  } finally {
    // Runs however the suspension ends, including cancellation.
    receiver?.let(this@receiveBroadcasts::unregisterReceiver)
  }
}

/**
 * Like [receiveBroadcasts], but handles each broadcast in its own coroutine and finishes the
 * broadcast's [PendingResult] once [onReceive] completes.
 */
suspend fun Context.receiveBroadcastsAsync(
  filter: IntentFilter,
  flags: Int,
  broadcastPermission: String?,
  scheduler: Handler?,
  onReceive: suspend (PendingResult, Intent) -> Unit,
) {
  // Waits for launched handlers. Cancelling this scope cancels them and unregisters the receiver.
  coroutineScope {
    receiveBroadcasts(
      filter,
      flags,
      broadcastPermission,
      scheduler,
    ) { receiver, intent ->
      val pendingResult = receiver.goAsync()
      // ATOMIC start runs the body even if the scope is already cancelled, so finish() is always
      // reached.
      launch(start = CoroutineStart.ATOMIC) {
        try {
          // Skips onReceive after cancellation while still finishing the broadcast.
          ensureActive()
          onReceive(pendingResult, intent)
        } finally {
          pendingResult.finish()
        }
      }
    }
  }
}
