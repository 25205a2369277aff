/*
 * A runnable that, for type 1 only, adds the greeting as a chatType 1 entry when the chat list is
 * empty and a greeting exists. Other types do nothing.
 */
package unnamed

import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.view.ChatFunction

class ChatFunctionTask(private val function: ChatFunction, private val type: Int) : Runnable {
    override fun run() {
        if (type == 1 && function.mDataList.isEmpty() && !function.mGreeting.isNullOrEmpty()) {
            function.addBean(ChatContentBean().apply { chatType = 1; answer = function.mGreeting })
        }
    }
}
