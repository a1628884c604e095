/*
 * Fades a view in or out by animating its alpha through the view's ViewPropertyAnimator and
 * switching its visibility from the animation listener. fadeOut lowers alpha to 0 and hides the
 * view at the end; fadeIn shows the view as the animation starts and raises alpha to 1. Both
 * animate from the view's current alpha, so fadeIn on a view already at alpha 1 changes only its
 * visibility.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * ClassName: ViewFadeUtils
 * Class chứa các hàm hiệu ứng ẩn/hiện view
 */
public class ViewFadeUtils {

    /**
     * easingFactor is the DecelerateInterpolator's factor, not a duration, so the animator's default
     * length applies. The view turns INVISIBLE, keeping its layout space, only when the animation
     * ends.
     */
    public static void fadeOut(final View view, float easingFactor) {
        view.animate()
                .alpha(0)
                .setInterpolator(new DecelerateInterpolator(easingFactor))
                .setListener(new AnimatorListenerAdapter() {
                    // The overrides other than onAnimationEnd only call the superclass and add no
                    // behaviour.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationPause(Animator animation) {
                        super.onAnimationPause(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                    }

                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });

    }

    /**
     * Uses easingFactor the same way as fadeOut; a view left at alpha 0 by fadeOut fades back up
     * from 0.
     */
    public static void fadeIn(final View view, float easingFactor) {
        view.animate()
                .alpha(1)
                .setInterpolator(new DecelerateInterpolator(easingFactor))
                .setListener(new AnimatorListenerAdapter() {
                    // As in fadeOut, only the start and end callbacks do anything here.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Setting VISIBLE again at the end repeats the start step and keeps the
                        // view shown once alpha reaches 1.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationPause(Animator animation) {
                        super.onAnimationPause(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                    }

                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The view must be made VISIBLE before alpha rises, because an INVISIBLE
                        // view is not drawn and the fade would not be seen.
                        view.setVisibility(View.VISIBLE);
                    }
                });

    }
}
