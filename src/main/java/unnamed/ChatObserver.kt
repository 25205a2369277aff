/*
 * Reacts to LiveData changes for ChatActivity, with the constructor's type choosing the behaviour.
 * Type 0 turns an upload result with an image URL into a loading chat entry and asks the activity
 * for an answer. Any other type reads the value as a Boolean that shows or hides the delete
 * layout.
 */
package unnamed

import android.view.View

import androidx.lifecycle.Observer

import com.garsafen.base.utils.logD
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.bean.UploadFileResultBean
import com.wd.aicht.ui.ChatActivity

class ChatObserver(activity: ChatActivity, type: Int) : Observer<Any?> {

    private val activity: ChatActivity
    private val type: Int

    init {
        this.activity = activity
        this.type = type
    }

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // The cast throws if a type-0 observer gets anything but an UploadFileResultBean,
                // and a null value fails here too.
                val bean = t as UploadFileResultBean
                logD(" fileUploadLiveData _____________________ ")
                val imageUrl = bean.imageUrl
                if (!imageUrl.isNullOrBlank()) {
                    val chatBean = ChatContentBean()
                    chatBean.chatType = 1
                    chatBean.isLoading = true
                    chatBean.answer = bean.imageUrl
                    chatBean.headUrl = activity.headUrl
                    activity.chatAdapter.addBean(chatBean)
                    val chatMode = activity.chatMode
                    // Only chatMode 2 gives answer type 2. Every other mode gives 1, so chatMode
                    // 0, 1 or 3 all map to 1.
                    val answerType = if (chatMode == 1 || chatMode != 2) 1 else 2
                    // The position passed is the last index of mDataList, which is the bean added
                    // just above.
                    activity.requestAnswer(
                        activity.chatAdapter.mDataList.size - 1,
                        chatBean.answer,
                        activity.chatSession,
                        answerType
                    )
                    activity.chatAdapter.notifyItemChanged()
                    activity.chatAdapter.smoothScrollToEnd()
                }
            }
            else -> {
                // A null or non-Boolean value throws at this cast.
                if (t as Boolean) {
                    activity.mDataBinding.inDelLayout.clDelLayout.visibility =
                        View.VISIBLE
                } else {
                    activity.mDataBinding.inDelLayout.clDelLayout.visibility = View.GONE
                }
            }
        }
    }
}
