/*
 * A dimmed fragment dialog that slides in from the bottom and offers cancel, male and female
 * options. show() builds the dialog, stores the caller's callback in mCallBack and attaches the
 * dialog to the activity's fragment manager. initView then wires each option to a
 * VoiceActorClickListener with its own code.
 */
package org.peldetra

import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.dialog.FragmentDialogAnimType
import com.mo.cac.R
import com.mo.cac.databinding.DialogVoiceActorBinding
import unnamed.VoiceActorClickListener

class VoiceActorDialog : AbstractFragmentDialog<DialogVoiceActorBinding>() {

    companion object {
        const val VOICE_ACTOR_MALE = 0
        const val VOICE_ACTOR_FEMALE = 1

        fun show(activity: FragmentActivity?, callBack: (Int) -> Unit) {
            // With a null or finishing activity it returns without building a dialog, so the
            // callback is never stored.
            if (activity == null || activity.isFinishing) {
                return
            }
            val dialog = VoiceActorDialog()
            dialog.mCallBack = callBack
            dialog.show(activity.supportFragmentManager, "voiceActorDialog")
        }
    }

    override val layoutId: Int = R.layout.dialog_voice_actor

    override var isBackgroundDim: Boolean = true
    override var animType: FragmentDialogAnimType = FragmentDialogAnimType.BOTTOM_IN

    override val isUseDataBinding: Boolean get() = true

    /**
     * Holds a no-op lambda until show() replaces it.
     */
    var mCallBack: (msg: Int) -> Unit = {}


    override fun initView() {
        mDataBinding?.apply {
            // The codes 0, 1 and 2 here are listener codes and are separate from VOICE_ACTOR_MALE
            // and VOICE_ACTOR_FEMALE.
            tvCancel.setOnClickListener(VoiceActorClickListener(this@VoiceActorDialog, 0))
            tvMale.setOnClickListener(VoiceActorClickListener(this@VoiceActorDialog, 1))
            tvFemale.setOnClickListener(VoiceActorClickListener(this@VoiceActorDialog, 2))
        }
    }
}
