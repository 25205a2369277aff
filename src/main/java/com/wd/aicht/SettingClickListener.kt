/*
 * Settings click handler: code 0 opens the voice-actor dialog, and any other code counts taps,
 * showing the stored user and device ids on the fifth.
 */
package com.wd.aicht

import android.view.View
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import org.peldetra.VoiceActorDialog

class SettingClickListener(val activity: SettingActivity, val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 0) {
            VoiceActorDialog.show(activity, activity.VoiceActorCallback())
        } else if (++activity.resumeState >= 5) {
            activity.resumeState = 0
            ToastUtils.showShort("userId: " + MMKVUtil.getInformation("key_mm_kv_user_id", "") +
                "\ndeviceId: " + MMKVUtil.getInformation("key_mm_kv_devices_id", ""))
        }
    }
}
