/*
 * Floating menu that gathers its declared child views into a constraint container and fans them
 * out above a main button. On the first layout pass the child at index 1 becomes the main button,
 * and later children are split by isEnabled into shown and hidden buttons, all stacked at one
 * bottom spot. toggle opens the menu by fading a black background to 0.6 alpha and chaining the
 * shown buttons across the width in a shallow arc. It closes the menu by moving them back and
 * fading them out, and open state is read from the background alpha rather than stored.
 */
package com.alletia.sbaseobjects.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.alletia.sbaseobjects.R;

import java.util.ArrayList;
import java.util.List;

public class SMenu extends RelativeLayout {

    public interface MenuStateListener {
        void onMenuOpen();

        void onMenuClose();
    }

    private static final int ANIMATION_DURATION = 500;

    private RelativeLayout mRoot;
    private ConstraintLayout mButtonsContainer;
    private View mBackground;
    /**
     * Vertical bias of the collapsed spot; open buttons add an offset of less than 0.1 to it.
     */
    private float mMenuBias = 0.95f;
    private View mMainButton;
    /**
     * Set once onLayout has moved the children into the container; visibilityChanged does nothing
     * before that.
     */
    private boolean mInitDone = false;
    /**
     * Enabled buttons that open with the menu; mHiddenButtons holds disabled ones, which sit in
     * the container at alpha 0 and are not moved by show or hide.
     */
    private final List<View> mButtons = new ArrayList<>();
    private final List<View> mHiddenButtons = new ArrayList<>();
    private MenuStateListener mListener;
    private ValueAnimator mBackgroundAnimator;
    /**
     * Fade-out animators started by hideMenu, kept so a later show or hide can cancel them before
     * they overwrite alpha.
     */
    private List<ValueAnimator> mAlphaAnimators = new ArrayList<>();

    public SMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate attaches the layout to this view and returns this view,
        // so mRoot is the SMenu itself.
        mRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.smenu_layout, this, true);
        mButtonsContainer = mRoot.findViewById(R.id.buttonsContainer);
        mBackground = mRoot.findViewById(R.id.background);
        mBackground.setOnClickListener(view -> hideMenu());
        mBackground.setAlpha(0);
        // Runs before any listener or button exists and with the background already at 0, so it
        // sets the closed state without callbacks or a fade.
        hideMenu();
    }

    public void setMenuStateListener(MenuStateListener listener) {
        mListener = listener;
    }

    /**
     * Stays true for the whole fade-out after a close, since alpha reaches 0 only when the
     * background animation ends; a toggle in that window reopens.
     */
    public boolean isOpen() {
        return mBackground.getAlpha() > 0;
    }

    public void toggle() {
        if (mBackground.getAlpha() > 0) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        if (mListener != null) {
            mListener.onMenuOpen();
        }
        doShowMenu();
    }

    private void doShowMenu() {
        TransitionManager.beginDelayedTransition(mButtonsContainer);
        mBackground.setClickable(true);
        animateBackground(0.6f);
        // Cancels any running fade-out so it cannot drive a button back toward 0 after its alpha
        // is set to 1 below.
        stopAnimations();
        // Example with three buttons: middle is 2, so line is 0.05 for the first and last and 0
        // for the centre, giving biases 1.0, 0.95 and 1.0; the centre sits highest and the ends
        // lower, forming an arc.
        double middle = (mButtons.size() + 1d) / 2d;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mButtonsContainer);
        int size = mButtons.size();
        for (int i = 0; i < size; i++) {
            float line = (float) Math.abs((middle - (i + 1)) / middle) * 0.1f;
            // Each button is chained to its neighbours, so the shown buttons spread across the
            // container's width in list order.
            View previousButton = i > 0 ? mButtons.get(i - 1) : null;
            View currentButton = mButtons.get(i);
            View nextButton = i < size - 1 ? mButtons.get(i + 1) : null;
            constraintSet.setAlpha(currentButton.getId(), 1);
            currentButton.setAlpha(1);
            setConstraintsOpen(constraintSet, currentButton, previousButton, nextButton, line);
        }
        constraintSet.applyTo(mButtonsContainer);
    }

    private void hideMenu() {
        if (mListener != null) {
            mListener.onMenuClose();
        }
        TransitionManager.beginDelayedTransition(mButtonsContainer);
        mBackground.setClickable(false);
        animateBackground(0);
        stopAnimations();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mButtonsContainer);
        int size = mButtons.size();
        for (int i = 0; i < size; i++) {
            View currentButton = mButtons.get(i);
            setConstraintsBottom(constraintSet, currentButton);
            animateAlpha(currentButton);
        }
        constraintSet.applyTo(mButtonsContainer);
    }

    private void stopAnimations() {
        for (ValueAnimator animator : mAlphaAnimators) {
            animator.cancel();
        }
        mAlphaAnimators.clear();
    }

    private void animateAlpha(View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(view.getAlpha(), 0.6f, 0.4f, 0.0f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animator1 -> {
            float alpha = (Float) animator1.getAnimatedValue();
            view.setAlpha(alpha);
        });
        mAlphaAnimators.add(animator);
        animator.start();
    }

    private void animateBackground(float alpha) {
        // Cancels a running background fade so two animators never write alpha at once; a close
        // during an open starts from whatever alpha was reached.
        if (mBackgroundAnimator != null) {
            mBackgroundAnimator.cancel();
            mBackgroundAnimator = null;
        }

        float current = mBackground.getAlpha();
        // No animator is made when alpha is already at the target, as in the constructor's hide
        // with alpha 0.
        if (current != alpha) {
            mBackgroundAnimator = ValueAnimator.ofFloat(current, alpha);
            mBackgroundAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mBackgroundAnimator.setDuration(ANIMATION_DURATION);
            mBackgroundAnimator.addUpdateListener(animator -> {
                float value = (Float) animator.getAnimatedValue();
                mBackground.setAlpha(value);
            });
            mBackgroundAnimator.start();
        }
    }

    public void visibilityChanged() {
        if (!mInitDone) {
            return;
        }
        // After 100 ms, re-sorts all buttons by their current isEnabled state; the merged list
        // puts previously shown buttons first, so chain order on open can change.
        postDelayed(() -> {
            List<View> allBottomButtons = new ArrayList<>();
            allBottomButtons.addAll(mButtons);
            allBottomButtons.addAll(mHiddenButtons);
            mButtons.clear();
            mHiddenButtons.clear();
            for (View button : allBottomButtons) {
                if (button.isEnabled()) {
                    mButtons.add(button);
                } else {
                    mHiddenButtons.add(button);
                }
            }
        }, 100);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Once the main button is known, setup has run and later passes lay out normally.
        if (mMainButton != null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        int count = getChildCount();
        if (count > 1) {
            // Index 0 is skipped; the child at index 1 is the main button and children from index
            // 2 on are menu buttons.
            mMainButton = getChildAt(1);
            mButtons.clear();
            mHiddenButtons.clear();
            if (count > 2) {
                for (int i = 2; i < count; i++) {
                    View view = getChildAt(i);
                    if (view != mRoot) {
                        if (view.isEnabled()) {
                            mButtons.add(view);
                        } else {
                            mHiddenButtons.add(view);
                        }
                    }
                }
            }

            // Each view is removed from this layout before joining mButtonsContainer, since a view
            // can have only one parent.
            removeView(mMainButton);
            for (int i = 0; i < mButtons.size(); i++) {
                View button = mButtons.get(i);
                removeView(button);
                mButtonsContainer.addView(button);
                button.setAlpha(0);
                setConstraintsBottom(button);
                if (button instanceof SMenuButton) {
                    ((SMenuButton) button).setMenu(this);
                }
            }

            for (int i = 0; i < mHiddenButtons.size(); i++) {
                View button = mHiddenButtons.get(i);
                removeView(button);
                mButtonsContainer.addView(button);
                button.setAlpha(0);
                setConstraintsBottom(button);
                if (button instanceof SMenuButton) {
                    ((SMenuButton) button).setMenu(this);
                }
            }
            // The main button is added last, so it draws over the buttons stacked at the same
            // spot.
            mButtonsContainer.addView(mMainButton);
            setConstraintsBottom(mMainButton);
            mBackground.setBackgroundColor(Color.BLACK);
            mInitDone = true;
        }
    }

    private void setConstraintsBottom(View child) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mButtonsContainer);
        setConstraintsBottom(constraintSet, child);
        constraintSet.applyTo(mButtonsContainer);
    }

    private void setConstraintsBottom(ConstraintSet constraintSet, View child) {
        // Pinning all four sides to the parent with horizontal bias 0.5 centres the view, and
        // vertical bias mMenuBias sets it near the bottom; every collapsed view shares this spot.
        constraintSet.connect(child.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(child.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(child.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(child.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.setHorizontalBias(child.getId(), 0.5f);
        constraintSet.setVerticalBias(child.getId(), mMenuBias);
    }

    private void setConstraintsOpen(ConstraintSet constraintSet, View child, View previousButton, View nextButton, float line) {
        if (previousButton == null) {
            constraintSet.connect(child.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        } else {
            constraintSet.connect(child.getId(), ConstraintSet.START, previousButton.getId(), ConstraintSet.END);
        }
        if (nextButton == null) {
            constraintSet.connect(child.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.connect(child.getId(), ConstraintSet.END, nextButton.getId(), ConstraintSet.START);
        }
        constraintSet.connect(child.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // The bottom edge is tied to the main button's top, so open buttons sit above it, and a
        // larger bias places a button nearer the main button.
        constraintSet.connect(child.getId(), ConstraintSet.BOTTOM, mMainButton.getId(), ConstraintSet.TOP);
        constraintSet.setHorizontalBias(child.getId(), 0.5f);
        constraintSet.setVerticalBias(child.getId(), mMenuBias + line);
        constraintSet.applyTo(mButtonsContainer);
    }
}
