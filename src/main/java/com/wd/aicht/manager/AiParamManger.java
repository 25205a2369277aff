/*
 * Keeps process-wide AI parameters in static fields: the integral cost of one drawing, a flag for
 * making an album again and the current album home bean. The getters and setters on INSTANCE read
 * and write those same static fields, so every caller shares one value. The cost starts at 0, the
 * flag starts false, and the bean stays null until some caller sets it.
 */
package com.wd.aicht.manager;

import com.wd.aicht.bean.AiAlbumHomeBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AiParamManger {

    @NotNull
    public static final AiParamManger INSTANCE = new AiParamManger();

    public static int mDrawSingleExpendIntegral = 0;    // 绘图一次的消耗积分

    /**
     * False until a caller sets it through setAiAlbumAgainMake.
     */
    public static boolean aiAlbumAgainMake = false;

    @Nullable
    public static AiAlbumHomeBean mAiAlbumHomeBean = null;


    public final int getMDrawSingleExpendIntegral() {
        return mDrawSingleExpendIntegral;
    }

    public final void setMDrawSingleExpendIntegral(int value) {
        mDrawSingleExpendIntegral = value;
    }

    public final boolean getAiAlbumAgainMake() {
        return aiAlbumAgainMake;
    }

    public final void setAiAlbumAgainMake(boolean value) {
        aiAlbumAgainMake = value;
    }

    @Nullable
    public final AiAlbumHomeBean getMAiAlbumHomeBean() {
        return mAiAlbumHomeBean;
    }

    public final void setMAiAlbumHomeBean(@Nullable AiAlbumHomeBean bean) {
        mAiAlbumHomeBean = bean;
    }
}
