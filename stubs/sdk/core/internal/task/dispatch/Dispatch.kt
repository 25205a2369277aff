// Stand-in for the ad SDK's task dispatcher.
package sdk.core.internal.task.dispatch

interface DispatchTask : Runnable

object TaskDispatcher {
    @JvmStatic fun dispatch(task: DispatchTask) = Thread(task).start()
}
