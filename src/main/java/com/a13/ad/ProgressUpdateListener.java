package com.a13.ad;

import android.animation.ValueAnimator;

/**
 * Moves the ring of a {@link ClearAdCircle} with its animator.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ClearAdCircle mCircle;

    ProgressUpdateListener(ClearAdCircle circle) {
        mCircle = circle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, e.g. from ValueAnimator.ofFloat, or this cast
        // throws.
        mCircle.setProgress((Float) animation.getAnimatedValue());
    }
}
