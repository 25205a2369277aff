/*
 * One shared recogniser turns a listening session into one text result. start clears earlier text
 * and begins listening, and each partial result is parsed and appended. The last result or an
 * error posts the accumulated text once to the callback on the main thread. The recogniser is
 * created on first use for Chinese with plain results.
 */
package com.garsafen.speech

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.logD
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import unnamed.ListenerDispatcher

class VoiceToText private constructor() : RecognizerListener {
    companion object {
        val getInstance by lazy { VoiceToText() }
    }

    private val main = Handler(Looper.getMainLooper())
    private val text = StringBuilder()
    private var callback: ((String) -> Unit)? = null
    private val recognizer: SpeechRecognizer by lazy {
        SpeechRecognizer.createRecognizer(ContextHolder.getApplication(), ListenerDispatcher(this)).apply {
            setParameter("language", "zh_cn")
            setParameter("result_type", "plain")
        }
    }

    fun start(callback: (String) -> Unit) {
        // Clearing the callback before cancel lets finish drop anything the cancelled session
        // reports while it is cancelled.
        this.callback = null
        recognizer.cancel()
        text.setLength(0)
        this.callback = callback
        // A non-zero code is only logged, and the callback stays set.
        val code = recognizer.startListening(this)
        if (code != 0) logD("startListening code = $code")
    }

    fun stop() = recognizer.stopListening()

    override fun onBeginOfSpeech() {}

    override fun onEndOfSpeech() {}

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {}

    override fun onResult(result: RecognizerResult, isLast: Boolean) {
        // Partial results are concatenated in arrival order, and isLast delivers the whole text.
        text.append(parse(result.getResultString() ?: ""))
        if (isLast) finish()
    }

    override fun onError(error: SpeechError) {
        logD("speech error: ${error.getErrorDescription()}")
        finish()
    }

    private fun finish() {
        // Clearing the callback limits delivery to once per start; an error still delivers
        // whatever text was gathered, possibly empty.
        val cb = callback ?: return
        callback = null
        val result = text.toString()
        main.post { cb(result) }
    }

    /**
     * Plain text passes through; JSON keeps the first candidate w of each ws entry, so
     * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives abc.
     */
    private fun parse(s: String): String = if (!s.startsWith("{")) s else
        JSON.parseObject(s).getJSONArray("ws").joinToString("") {
            (it as com.alibaba.fastjson.JSONObject).getJSONArray("cw").getJSONObject(0).getString("w")
        }
}
