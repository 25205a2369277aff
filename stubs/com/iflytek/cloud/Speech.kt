// Stand-in for the speech recogniser SDK: it hands back the text of the system property aicht.speech.text, as a microphone would.
package com.iflytek.cloud

import android.content.Context
import android.os.Handler
import android.os.Looper

interface InitListener {
    fun onInit(code: Int)
}

class SpeechUtility private constructor() {
    companion object {
        @JvmStatic fun createUtility(context: Context, params: String) = SpeechUtility()
    }
}

class SpeechRecognizer private constructor() {
    private val main get() = Handler(Looper.getMainLooper())
    private val params = HashMap<String, String?>()
    private var listener: RecognizerListener? = null

    fun setParameter(key: String, value: String?): Boolean {
        params[key] = value
        return true
    }

    fun startListening(listener: RecognizerListener): Int {
        this.listener = listener
        main.post { listener.onBeginOfSpeech() }
        // The speaker's pause ends an open session after 2 s, as end-of-speech detection would.
        main.postDelayed({ if (this.listener === listener) stopListening() }, 2000)
        return 0
    }

    fun stopListening() {
        val l = listener ?: return
        listener = null
        main.post {
            l.onEndOfSpeech()
            l.onResult(RecognizerResult(System.getProperty("aicht.speech.text", "")), true)
        }
    }

    fun cancel() {
        listener = null
    }

    companion object {
        @JvmStatic fun createRecognizer(context: Context, listener: InitListener?): SpeechRecognizer {
            Handler(Looper.getMainLooper()).post { listener?.onInit(0) }
            return SpeechRecognizer()
        }
    }
}
