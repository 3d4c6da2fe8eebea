/*
 * Counts completions on a shared atomic counter and runs the callback when the count reaches the
 * list's size.
 */
package app.tarot.spread

import java.util.concurrent.atomic.AtomicInteger

class CompletionCounter(
    private val counter: AtomicInteger,
    private val list: List<*>,
    private val onAllDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The callback fires only once, on exact equality. An empty list never fires it, because
        // the first increment already gives 1.
        if (counter.incrementAndGet() == list.size) {
            onAllDone.invoke()
        }
    }
}
