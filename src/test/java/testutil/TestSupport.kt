package testutil

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared test helpers: the backend stand-in, and waiting on the main looper while other threads work. */
object TestSupport {
    private var server: BackendServer? = null

    fun server(): BackendServer = server ?: BackendServer.start().also { server = it }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the ending test's requests deliver while its app still exists: idles until nothing arrives for 300 ms. */
    fun settle() {
        var quiet = 0
        val end = System.currentTimeMillis() + 3000
        while (quiet < 6 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            if (shadowOf(Looper.getMainLooper()).isIdle) quiet++ else quiet = 0.also { idle() }
        }
    }

    /** Runs the main looper (advancing its clock 50 ms a step) until [cond] holds; fails after [timeoutMs] real time. */
    fun waitFor(timeoutMs: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
