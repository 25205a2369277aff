/*
 * Passes requests from requestQueue to Volley on one background daemon thread, so any thread can
 * enqueue without touching Volley directly. The queue is unbounded, and requests reach Volley in
 * the order they were queued.
 */
package network.request.core.queue.dispatch

import com.android.volley.RequestQueue
import com.garsafen.network.VolleyBaseRequest
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

class RequestDispatchQueue(volley: RequestQueue) {
    val requestQueue: BlockingQueue<VolleyBaseRequest<*>> = LinkedBlockingQueue()

    init {
        thread(isDaemon = true, name = "request-dispatch") {
            // take() blocks until a request is queued. The loop never ends, and as a daemon the
            // thread does not keep the process alive.
            while (true) volley.add(requestQueue.take())
        }
    }
}
