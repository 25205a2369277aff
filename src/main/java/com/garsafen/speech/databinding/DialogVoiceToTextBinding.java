/*
 * Holds the views of one layout as fields, each found by id once in the constructor, so callers
 * read fields instead of searching the tree. The ids come from the speech library's R class.
 * findViewById returns null for an id not in the layout, so the @NonNull marks hold only if every
 * id is present.
 */
package com.garsafen.speech.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsafen.speech.R;
import com.garsafen.speech.view.VoiceWaveView;
import com.mo.cac.databinding.SimpleBinding;

public class DialogVoiceToTextBinding extends SimpleBinding {
    @NonNull public final View flSpeech;
    @NonNull public final TextView tvPressHint;
    @NonNull public final View rlInit;
    @NonNull public final View rlContent;
    @NonNull public final VoiceWaveView vwVoice;
    @NonNull public final VoiceWaveView vwInit;
    @NonNull public final EditText etSpeechText;
    @NonNull public final View tvCancel;
    @NonNull public final View tvSure;

    public DialogVoiceToTextBinding(View root) {
        // The root goes to SimpleBinding first, and each lookup then searches that root and its
        // descendants.
        super(root);
        flSpeech = root.findViewById(R.id.fl_speech);
        tvPressHint = root.findViewById(R.id.tv_press_hint);
        rlInit = root.findViewById(R.id.rl_init);
        rlContent = root.findViewById(R.id.rl_content);
        vwVoice = root.findViewById(R.id.vw_voice);
        vwInit = root.findViewById(R.id.vw_init);
        etSpeechText = root.findViewById(R.id.et_speech_text);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvSure = root.findViewById(R.id.tv_sure);
    }
}
