/*
 * Touch listener that consumes only ACTION_MOVE, so drags are blocked while taps and other actions
 * still reach the view.
 */
package ad.bridge;

import android.view.MotionEvent;
import android.view.View;

/** 이동(드래그) 터치 이벤트를 소비해 차단한다 */
public final class MoveBlockTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final int action = event.getAction();
        return action == MotionEvent.ACTION_MOVE;
    }
}
