/*
 * Hosts a dialog-styled activity that records speech and lets the user edit the recognised text
 * before sending it. show checks the audio permission and launches the activity only when it is
 * already granted. initView starts a first recognition pass at once, which reveals the content
 * panel and enables the press-to-record button wired through TouchHandler; later passes come from
 * that handler. The sure button publishes the text to speechToTextLiveData, and the back key is
 * consumed, so only the cancel and sure buttons close the dialog.
 */
package com.garsafen.speech.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.dialog.BaseDialogActivity
import com.garsafen.base.utils.logD
import com.garsafen.speech.R
import com.garsafen.speech.VoiceToText
import com.garsafen.speech.databinding.DialogVoiceToTextBinding
import com.garsafen.speech.speechToTextLiveData
import java.util.LinkedList
import unnamed.DrawSameImageObserver

class VoiceToTextDialog : BaseDialogActivity() {
    
    /**
     * Obtained from VoiceToText.getInstance; TouchHandler calls start and stop on this same
     * reference.
     */
    val voiceToText: VoiceToText = VoiceToText.getInstance
    private var fromType = 0
    /**
     * Read by TouchHandler: the record button ignores touches until this is true.
     */
    var speechReady = false
    lateinit var binding: DialogVoiceToTextBinding
    
    companion object {
        /**
         * When the permission is missing, this only requests it from the caller's activity and
         * returns, so show has to be called again after the grant. Any exception during launch is
         * caught and nothing opens.
         */
        fun show(activity: FragmentActivity?, fromType: Int = 0) {
            try {
                if (activity == null || activity.isFinishing) {
                    return
                }
                
                // 检查RECORD_AUDIO权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // 权限未授予，请求权限
                    ActivityCompat.requestPermissions(
                        activity, 
                        arrayOf(Manifest.permission.RECORD_AUDIO), 
                        101
                    )
                    return
                }
                
                val intent = Intent(activity, VoiceToTextDialog::class.java)
                intent.putExtra("from_type", fromType)
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }
    
    override fun setDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_voice_to_text)
    }
    
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        TrackUtil.onEvent(applicationContext, "qianyan_voice", "voice_to_text_button")
        fromType = intent.getIntExtra("from_type", 0)
        binding.tvCancel.setOnClickListener {
            finish()
        }
        if (ContextCompat.checkSelfPermission(
                baseContext,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 说明已经获取到录音的权限
            voiceToText.start { text ->
                logD(" startCallBack: $text")
                speechReady = true
                binding.rlInit.visibility = View.GONE
                binding.rlContent.visibility = View.VISIBLE
                var resultText = text
                if (text.isEmpty()) {
                    resultText = "未识别到内容"
                }else{
                    TrackUtil.onEvent(applicationContext, "qianyan_voice", "voice_to_text_success")
                }
                binding.etSpeechText.setText(resultText)
                with(binding.vwVoice) {
                    setDuration(150)
                    addBodyAll(createWaveBodies())
                    start()
                    stop()
                }
            }
        }else{
            speechReady = true
            // 动态申请录音权限
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                101
            )
        }
        // The empty click listener makes the view clickable, so its own onTouchEvent consumes
        // ACTION_DOWN and later events such as ACTION_UP still reach TouchHandler, which always
        // returns false.
        binding.flSpeech.setOnClickListener {  }
        binding.flSpeech.setOnTouchListener(TouchHandler(this, binding))

        //发送按钮
        binding.tvSure.setOnClickListener {
            // Removes every observer registered with this activity as owner before adding one
            // again, so the observer from the end of initView is not registered twice when the
            // value is set.
            speechToTextLiveData.removeObservers(this)
            speechToTextLiveData.observe(this, DrawSameImageObserver(this))
            val speechString = binding.etSpeechText.text.toString()
            // Empty text and the fallback string are not published; the dialog closes either way.
            if (!TextUtils.isEmpty(speechString)&&"未识别到内容"!=speechString) {
                speechToTextLiveData.value = speechString
            }
            finish()
        }
        // Runs on every open, so the init wave animates while the first recognition pass is
        // pending.
        startInitWave()
        speechToTextLiveData.observe(this, DrawSameImageObserver(this))
    }

    private fun hideKeyboard(view: View) {
        // 隐藏软键盘
        val imm =
            view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key means it never closes the dialog.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * TouchHandler also calls this when a press starts while the init panel is still visible.
     */
    fun startInitWave() {
        val vwInit = binding.vwInit
        vwInit.setDuration(150)
        with(vwInit) {
            addBodyAll(createWaveBodies())
            start()
        }
    }

    /**
     * Builds a new list on each call, so each wave view gets its own copy of the same fourteen
     * values passed to addBodyAll.
     */
    fun createWaveBodies(): LinkedList<Int> {
        val bodies = LinkedList<Int>()
        bodies.add(27)
        bodies.add(32)
        bodies.add(17)
        bodies.add(38)
        bodies.add(91)
        bodies.add(38)
        bodies.add(24)
        bodies.add(8)
        bodies.add(45)
        bodies.add(60)
        bodies.add(38)
        bodies.add(14)
        bodies.add(55)
        bodies.add(8)
        return bodies
    }
}
