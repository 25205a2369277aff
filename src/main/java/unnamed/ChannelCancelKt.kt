@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

// cancels the channel after it has been consumed, passing on the failure cause if any
public fun cancelConsumedFinally(startId: Int, channel: ReceiveChannel<*>, cause: Throwable?, endId: Int) {
    // A non-cancellation cause is wrapped in a CancellationException. A null cause cancels without
    // one.
    channel.cancelConsumed(cause)
}
