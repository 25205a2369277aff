/*
 * Routes touch events from two kinds of screens through one View.OnTouchListener: the
 * press-and-hold record button of VoiceToTextDialog, and edit boxes in
 * CreatorDetailItemEditBinding or CreatorDetailItemNumberEditBinding layouts. Each public
 * constructor fixes an integer type code along with an owner and a binding, and onTouch casts them
 * back according to that code. For the dialog, pressing starts recognition and appends each result
 * to the text box, and releasing stops it. For edit boxes, handleScroll decides whether the parent
 * may intercept a vertical drag. onTouch always returns false, so the view still receives the
 * event.
 */
package com.garsafen.speech.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.garsafen.speech.R
import com.garsafen.speech.databinding.DialogVoiceToTextBinding
import com.mo.cac.databinding.CreatorDetailItemEditBinding
import com.mo.cac.databinding.CreatorDetailItemNumberEditBinding
import kotlin.jvm.internal.Ref

/**
 * The type code decides how owner and viewBinding are cast in onTouch; the constructor is private,
 * so only the three typed constructors below can pair a code with its objects.
 */
class TouchHandler private constructor(
    private val type: Int,
    private val owner: Any,
    private val viewBinding: Any
) : View.OnTouchListener {

    constructor(dialog: VoiceToTextDialog, binding: DialogVoiceToTextBinding) : this(0, dialog, binding)

    /**
     * Codes 1 and 2 share handleScroll; the FloatRef comes from the caller and keeps the
     * touch-down Y between separate onTouch calls.
     */
    constructor(oldY: Ref.FloatRef, binding: CreatorDetailItemEditBinding) : this(1, oldY, binding)

    /**
     * Code 2 is reached through the else branch, so any code other than 0 or 1 is treated as the
     * number-edit layout.
     */
    constructor(oldY: Ref.FloatRef, binding: CreatorDetailItemNumberEditBinding) : this(2, oldY, binding)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val dialog = owner as VoiceToTextDialog
                val binding = viewBinding as DialogVoiceToTextBinding
                logD("onTouch: ${event.action}")
                // Every event is ignored while speechReady is false; the dialog sets it from its
                // first recognition callback or when it has to request permission.
                if (dialog.speechReady) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            binding.flSpeech.setBackgroundResource(R.mipmap.speech_icon_status_pressed)
                            binding.tvPressHint.text = "松手完成录音"
                            TrackUtil.onEvent(dialog.applicationContext, "qianyan_voice", "voice_to_text_button")
                            if (ContextCompat.checkSelfPermission(
                                    dialog.baseContext,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                //说明已经获取到录音的权限
                                if (dialog.binding.rlInit.visibility == View.VISIBLE){
                                    dialog.startInitWave()
                                }else{
                                    // 录音循环动画
                                    with(dialog.binding.vwVoice) {
                                        setDuration(150)
                                        addBodyAll(dialog.createWaveBodies())
                                        start()
                                    }
                                }
                                // Each recognised chunk is appended to the current text rather
                                // than replacing it, and the fallback string is dropped first so
                                // it never sits in front of new text. For example, a box holding
                                // "abc" with text "de" becomes "abcde"; a box holding the fallback
                                // with empty text leaves the buffer empty, so the fallback is
                                // written back.
                                dialog.voiceToText.start { text ->
                                    if (binding.rlInit.visibility == View.VISIBLE){
                                        binding.rlInit.visibility = View.GONE
                                        binding.rlContent.visibility = View.VISIBLE
                                        dialog.voiceToText.stop()
                                        binding.vwInit.stop()
                                    }
                                    val sb = StringBuffer()
                                    val speechText = binding.etSpeechText.text.toString()
                                    if ("未识别到内容" != speechText) {
                                        sb.append(speechText)
                                    }
                                    if (text.isNotEmpty()) {
                                        sb.append(text)
                                        TrackUtil.onEvent(dialog.applicationContext, "qianyan_voice", "voice_to_text_success")
                                    }
                                    if (sb.isEmpty()) {
                                        sb.append("未识别到内容")
                                    }
                                    binding.etSpeechText.setText(sb.toString())
                                }
                            } else {
                                ToastUtils.showShort("需要录音授权，才能进行语音听写")
                            }
                        }

                        // Release stops recognition and the voice wave, then resets the hint and
                        // background to the idle state; other actions such as MOVE are not handled
                        // in this branch.
                        MotionEvent.ACTION_UP -> {
                            dialog.voiceToText.stop()
                            binding.vwVoice.stop()
                            binding.tvPressHint.text = "按住继续录音"
                            binding.flSpeech.setBackgroundResource(R.mipmap.speech_icon_status_normal)
                        }
                    }
                }
            }

            1 -> {
                val editBinding = viewBinding as CreatorDetailItemEditBinding
                handleScroll(owner as Ref.FloatRef, editBinding.editTextTv, v, event)
            }

            else -> {
                val editBinding = viewBinding as CreatorDetailItemNumberEditBinding
                handleScroll(owner as Ref.FloatRef, editBinding.editTextTv, v, event)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs:
        // edit boxes keep their normal scrolling, and the clickable record button keeps receiving
        // later events.
        return false
    }

    // Keeps the parent from intercepting the drag while the edit box can still scroll in that direction
    private fun handleScroll(oldY: Ref.FloatRef, editText: View, v: View, event: MotionEvent) {
        // DOWN stores the starting Y, and MOVE compares against it without updating it, so
        // direction is measured from the touch-down point rather than from the previous move.
        if (event.action == MotionEvent.ACTION_DOWN) {
            oldY.element = event.y
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // When the box can scroll both ways, the parent is kept out whatever the direction.
            if (editText.canScrollVertically(1) && editText.canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                val yMove = event.y
                // A negative delta means the finger moved up, which scrolls content toward
                // direction 1. For example, DOWN at 300 and MOVE at 280 give -20: if the box has
                // more content below, it keeps the drag; otherwise the parent may take it.
                if (yMove - oldY.element < 0f) {
                    if (editText.canScrollVertically(1)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // A positive delta is a downward drag and is checked against direction -1; a delta
                // of exactly 0 changes nothing.
                if (yMove - oldY.element > 0f) {
                    if (editText.canScrollVertically(-1)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // UP clears the stored Y and hands interception back to the parent for the next
            // gesture.
            oldY.element = 0f
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
