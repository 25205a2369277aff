/*
 * Reports the voice actor choice. Code 1 passes the male constant and code 2 the female one to the
 * dialog's callback. Other codes skip the callback, and the dialog is closed in every case.
 */
package unnamed

import android.view.View
import org.peldetra.VoiceActorDialog

class VoiceActorClickListener(val dialog: VoiceActorDialog, val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            1 -> dialog.mCallBack(VoiceActorDialog.VOICE_ACTOR_MALE)
            2 -> dialog.mCallBack(VoiceActorDialog.VOICE_ACTOR_FEMALE)
        }
        dialog.disMissDialog()
    }
}
