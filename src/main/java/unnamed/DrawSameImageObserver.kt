/*
 * One observer type for two owners. With an AiPaintSameImageActivity, it casts each value to a
 * nullable String and passes it to showDrawResult. With a VoiceToTextDialog, it only logs the
 * value as speech text.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garsafen.base.utils.logD
import com.garsafen.speech.dialog.VoiceToTextDialog
import com.wd.aicht.ui.aipaint.AiPaintSameImageActivity

class DrawSameImageObserver private constructor(private val owner: Any) : Observer<Any?> {
    constructor(dialog: VoiceToTextDialog) : this(dialog as Any)
    constructor(activity: AiPaintSameImageActivity) : this(activity as Any)

    override fun onChanged(value: Any?) {
        if (owner is AiPaintSameImageActivity) owner.showDrawResult(value as String?) else logD("speech text: $value")
    }
}
