// Stand-in for the animation renderer's view: a plain view that records its composition and play state.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View that draws nothing, unlike libpag's PAGView, a TextureView that renders frames.
 */
public class PAGView extends View {
    private PAGFile composition;
    private boolean playing;
    private int repeatCount = 1;

    public PAGView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setComposition(PAGFile file) {
        composition = file;
        playing = false;
    }

    public PAGFile getComposition() { return composition; }

    public void setRepeatCount(int count) { repeatCount = count; }

    public int getRepeatCount() { return repeatCount; }

    public void play() { playing = composition != null; }

    public void pause() { playing = false; }

    public void stop() { playing = false; }

    public boolean isPlaying() { return playing; }
}
