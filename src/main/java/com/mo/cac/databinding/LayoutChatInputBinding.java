/*
 * Looks up a voice view, a question input and a send view inside an included layout.
 * ActivityChatBinding and FragmentHomeBinding both build it from their include root, so the same
 * fields exist on both screens.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class LayoutChatInputBinding extends SimpleBinding {
    @NonNull public final View tvVoice;
    @NonNull public final EditText etQuestion;
    @NonNull public final View tvSend;

    public LayoutChatInputBinding(View root) {
        super(root);
        tvVoice = root.findViewById(R.id.tv_voice);
        etQuestion = root.findViewById(R.id.et_question);
        tvSend = root.findViewById(R.id.tv_send);
    }
}
