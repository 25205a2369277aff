/*
 * Binds a title bar, question and content labels and a submit view. It fills the two labels from a
 * HistoryBean through setBean.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;
import com.garsafen.base.view.BaseTitleBar;
import com.wd.aicht.bean.HistoryBean;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class ActivityHistoryInfoBinding extends SimpleBinding {
    @NonNull public final BaseTitleBar titleBar;
    @NonNull public final TextView tvQuestion;
    @NonNull public final TextView tvContent;
    @NonNull public final View submitBut;

    public ActivityHistoryInfoBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        tvQuestion = root.findViewById(R.id.tv_question);
        tvContent = root.findViewById(R.id.tv_content);
        submitBut = root.findViewById(R.id.submit_but);
    }

    /**
     * Copies the question and content only at the moment of the call, so later changes to the bean
     * stay hidden until setBean runs again. A null bean throws NullPointerException.
     */
    public void setBean(HistoryBean bean) {
        tvQuestion.setText(bean.getQuestion());
        tvContent.setText(bean.getContent());
    }
}
