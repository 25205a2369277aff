/*
 * Clears cached chats in two steps, chosen by action. Code 0 removes the MMKV keys that contain
 * either chat cache marker and posts a code-1 instance to the dialog's view. Code 1 sets the clear
 * flag, dismisses the dialog and runs its callback.
 */
package unnamed

import com.garsafen.base.utils.MMKVUtil
import com.wd.aicht.config.GlobalConfig
import org.peldetra.ClearChatDialog

class ClearChatRunnable(val dialog:ClearChatDialog, val action:Int) : Runnable{

    override fun run() {
        when(action){
            0 -> {
                MMKVUtil.getMMAllKeys().forEach { key ->
                    if (key != null) {
                        if (key.contains("key_cache_assist_chat")) {
                            MMKVUtil.remove(key)
                        }
                        if (key.contains("key_cache_home_chat")) {
                            MMKVUtil.remove(key)
                        }
                    }
                }
                // When the dialog has no view, the second step is not posted.
                dialog.view?.post(ClearChatRunnable(dialog, 1))
            }
            else -> {
                GlobalConfig.getInstance.setClearChatData(true)
                dialog.disMissDialog()
                dialog.mCallBack.invoke()
            }
        }
    }
}
