/*
 * Runs a CallbackDispatchTask for one answer and the chat fragment, then smoothly scrolls the chat
 * list to its end. The scroll comes after the task.
 */
package unnamed

import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.ui.chat.ChatFragment

class DelayedAnswerRunnable(private val answerBean: ChatContentBean, private val fragment: ChatFragment) : Runnable {
    override fun run() {
        CallbackDispatchTask(answerBean, fragment).run()
        fragment.chatListHelper.smoothScrollToEnd()
    }
}
