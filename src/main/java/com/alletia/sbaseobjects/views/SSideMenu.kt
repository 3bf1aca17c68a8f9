/*
 * A FrameLayout that builds a two-layer side menu: a menu panel sits behind a content card, and
 * the card slides right, shrinks and rounds its corners to show the menu. The constructor reads
 * the XML attributes once. It then inflates the menu and content layouts and applies the closed
 * pose. After that, open and close animate from whatever pose the card currently has, with isOpen
 * holding the target state and animator holding the running animation. Drags on overlay views
 * above the card go to a gesture listener, which sets in-between poses through setPositionOpening
 * or setPositionClosing and snaps open or closed on release. Fragments or views can be placed in
 * the content container, and a listener is told when an open or close animation ends.
 */
package com.alletia.sbaseobjects.views

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.databinding.SsidemenuLayoutBinding
import com.alletia.sbaseobjects.tools.color
import com.alletia.sbaseobjects.tools.dimen
import com.alletia.sbaseobjects.tools.float_

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SSideMenu : FrameLayout {

    /**
     * This is 72dp in pixels, used when no smMenuMarginEnd is given. Through contentSmallWidth it
     * also sets the default open offset of the card.
     */
    private val defaultMarginEnd by lazy { dpToPx(context, 72) }
    private var contentLayout: Int = 0
    val backgroundImageContent: ImageView get() = binding.contentBackgroundImageView
    val menuParent: LinearLayout get() = binding.menuContent
    /**
     * The layout is inflated lazily with attachToParent true. The first access, in onCreated
     * during construction, adds it as this view's child, and every later access reuses it.
     */
    private val binding by lazy { SsidemenuLayoutBinding.inflate(LayoutInflater.from(context), this, true) }

    private var menuBackground = 0
    private var contentBackground = 0
    private var contentBackgroundImage = 0
    /**
     * A value of -1 means not set in XML, and onCreated then replaces it with defaultMarginEnd.
     */
    private var menuMarginEnd = -1f
    /**
     * A value of -1 means not set, and onCreated then sets it to the larger of the menu end margin
     * and 24dp. It is subtracted from the open offset, so a larger value leaves more of the card
     * on screen when open.
     */
    private var contentSmallWidth = -1f
    /**
     * This is the card scale when fully open. menuScale and menuAlpha are the menu's closed
     * values, and both move to 1 as it opens.
     */
    private var contentScale = 0.7f
    private var menuScale:Float = 1.5f
    private var menuAlpha:Float = 0.3f

    /**
     * This is the target state. It flips as soon as open or close starts, not when the animation
     * ends, and letGo also flips it on purpose to get past those guards.
     */
    private var isOpen = false

    private var menuLayout:Int = 0

    private var cornerRadius: Float = 0f

    /**
     * This holds the last open or close animation, which is cancelled before another starts so
     * that two of them never drive the card together.
     */
    private var animator: ValueAnimator? = null

    /**
     * It is told by open and close when their animations end, but not when a drag moves the card.
     */
    var menuStateListener: SSideMenuStateListener? = null

    /**
     * Every constructor ends in readAttrs, which always goes on to onCreated, so setup also
     * happens for views built in code.
     */
    constructor(context: Context) : super(context) {
        this.readAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) :
        super(context, attrs) {
        this.readAttrs(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.readAttrs(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.readAttrs(context, attrs)
    }

    /**
     * Only attributes present in XML are visited through indexCount and getIndex, so unset ones
     * keep their field defaults. Color and dimension helper results are applied only when
     * non-null. Any failure is logged, and setup still goes on to onCreated.
     */
    private fun readAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            try {
                val array = context.theme.obtainStyledAttributes(attrs, R.styleable.SSideMenu, 0, 0)

                for (i in 0 until array.indexCount) {
                    when (val iIndex = array.getIndex(i)) {
                        R.styleable.SSideMenu_smMenuBackground ->
                            array.color(context, iIndex)?.let { menuBackground = it }
                        R.styleable.SSideMenu_smContentBackground ->
                            array.color(context, iIndex)?.let { contentBackground = it }
                        R.styleable.SSideMenu_smMenuMarginEnd ->
                            array.dimen(context, iIndex)?.let { menuMarginEnd = it }
                        R.styleable.SSideMenu_smContentScale -> contentScale =
                            array.float_(iIndex, 0.7f)
                        R.styleable.SSideMenu_smMenuLayout -> menuLayout = array.getResourceId(iIndex, 0)
                        R.styleable.SSideMenu_smContentLayout -> contentLayout = array.getResourceId(iIndex, 0)
                        R.styleable.SSideMenu_smContentBackgroundImage -> contentBackgroundImage = array.getResourceId(iIndex, 0)
                        R.styleable.SSideMenu_smCornerRadius -> array.dimen(context, iIndex)?.let { cornerRadius = it }
                        R.styleable.SSideMenu_smContentSmallWidth -> array.dimen(context, iIndex)?.let { contentSmallWidth = it }
                        R.styleable.SSideMenu_smMenuAlpha -> menuAlpha = array.float_(iIndex, 0.3f)
                        R.styleable.SSideMenu_smMenuScale -> menuScale = array.float_(iIndex, 1.5f)
                    }
                }

                array.recycle()
            } catch (e: Exception) {
                Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
            }
        }

        onCreated()
    }

    /**
     * Returns the first child of the menu container, which is what smMenuLayout or setMenuContent
     * put there, or null when the container is empty.
     */
    fun getMenuView(): View? {
        return try {
            binding.menuContent.getChildAt(0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the first child of the content container, filled by smContentLayout, setContent,
     * openView or a fragment, or null when it is empty.
     */
    fun getContentView(): View? {
        return try {
            binding.fragmentContent.getChildAt(0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The steps run in a fixed order: layouts are inflated, then the -1 values are resolved
     * (contentSmallWidth depends on the final menuMarginEnd), then the closed pose is applied. For
     * example, with no margin attributes at density 2.0, menuMarginEnd becomes 144px and
     * contentSmallWidth becomes max(144, 48) = 144px.
     */
    private fun onCreated() {
        try {
            val inflater = LayoutInflater.from(context)
            if (menuLayout != 0) {
                inflater.inflate(menuLayout, binding.menuContent, true)
            }
            if (contentLayout != 0) {
                inflater.inflate(contentLayout, binding.fragmentContent, true)
            }
            if (menuMarginEnd == -1f) menuMarginEnd = defaultMarginEnd.toFloat()
            if (contentSmallWidth == -1f) contentSmallWidth = max(menuMarginEnd, dpToPx(context, 24).toFloat())
            Log.d("SSideMenu", "Content small width: $contentSmallWidth")
            binding.menuContent.setBackgroundColor(menuBackground)
            // On a device the menu starts enlarged and faded, which is its closed pose. The layout
            // preview shows it at full size and opacity.
            if(!isInEditMode) {
                binding.menuContent.scaleX = menuScale
                binding.menuContent.scaleY = menuScale
                binding.menuContent.alpha = menuAlpha
            } else {
                binding.menuContent.scaleX = 1f
                binding.menuContent.scaleY = 1f
                binding.menuContent.alpha = 1f
            }
            if (contentBackgroundImage != 0) binding.contentBackgroundImageView.setImageResource(contentBackgroundImage)
            binding.fragmentContent.setBackgroundColor(contentBackground)
            // Pins the menu panel's end to the parent's end with menuMarginEnd as the margin,
            // applied at once because cloneSet uses no animation.
            binding.constraint.cloneSet {
                connect(R.id.menuContent, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, menuMarginEnd.roundToInt())
            }

            if (isInEditMode) {
                // In the layout preview, show the content card in its open position once sizes are known
                binding.constraint.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        binding.constraint.removeOnLayoutChangeListener(this)
                        binding.constraint.cloneSet {
                            // trans is the width times contentScale capped at 1, so the preview
                            // offset matches the one open computes. For width 1000, contentScale
                            // 0.7 and contentSmallWidth 144, it is 1000 - 144 - 175 = 681.
                            val trans = width * min(1f, (1 - (1 - contentScale)))
                            setTranslationX(R.id.contentCard, binding.constraint.width - contentSmallWidth - (trans * 0.25f))
                        }
                    }
                })
            }
            // The empty click listener makes the opener clickable. The closer's click calls close,
            // so tapping the shown card while open closes the menu.
            binding.fragmentContentOpener.setOnClickListener {}
            binding.fragmentContentCloser.setOnClickListener { close() }
            val contentGesture = GestureListener()
            val contentDetector = GestureDetectorCompat(context, contentGesture)
            // Each overlay has its own listener and detector, so the travel of one drag never
            // leaks into the other. open and close swap which overlay is visible.
            binding.fragmentContentOpener.setOnTouchListener { _, event ->
                contentDetector.onTouchEvent(event)
                // The detector does not report a lift or a cancel, so the release is handled here
                // to decide whether to snap open or closed.
                if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) contentGesture.letGo()
                // The result of this view's own onTouchEvent is returned as the consumed flag.
                super.onTouchEvent(event)
            }
            val closeGesture = GestureListener()
            val closeDetector = GestureDetectorCompat(context, closeGesture)
            binding.fragmentContentCloser.setOnTouchListener { _, event ->
                closeDetector.onTouchEvent(event)
                if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) closeGesture.letGo()
                super.onTouchEvent(event)
            }
            // The card starts with square corners and only reaches cornerRadius as the menu opens.
            binding.contentCard.radius = 0f
        } catch (e: Exception) {
            Log.e("SSideMenu", "Error: ${e.localizedMessage}", e)
        }
    }

    /**
     * Whatever the menu container held is removed, so getMenuView then returns content.
     */
    fun setMenuContent (content: View) {
        binding.menuContent.removeAllViews()
        binding.menuContent.addView(content)
    }

    fun setContent (content: View) {
        binding.fragmentContent.removeAllViews()
        binding.fragmentContent.addView(content)
    }

    /**
     * Sets the pose for a drag that is perc of the way from closed to open, with perc from 0 to 1.
     * With contentScale 0.7, menuScale 1.5, menuAlpha 0.3 and perc 0.5, the card scale is 0.85,
     * the menu scale 1.25 and the menu alpha 0.65. The min and max keep both scales on their side
     * of 1.
     */
    private fun setPositionOpening(perc: Float) {

        // for editor break
        if(isInEditMode) return

        val w = width
        val s = min(1f, 1f + (perc * (contentScale - 1)))
        val menuContentScale = max(1f, menuScale + ((1f - menuScale) * perc))
        // The offset uses the current scale s, so w - 0.25·w·s - contentSmallWidth grows a little
        // as the card shrinks, and t is perc of it.
        val translation = (w - (w*s*0.25f)) - contentSmallWidth
        val t = translation * perc
        binding.contentCard.scaleX = s
        binding.contentCard.scaleY = s
        binding.contentCard.translationX = t
        binding.contentCard.radius = cornerRadius * perc
        binding.menuContent.scaleX = menuContentScale
        binding.menuContent.scaleY = menuContentScale
        binding.menuContent.alpha = menuAlpha + ((1f - menuAlpha) * perc)
    }

    /**
     * Mirrors setPositionOpening for a drag that is perc of the way from open to closed. At perc
     * 0.5 with the same defaults, the card is again at 0.85 and half the offset, the menu at 1.25
     * and alpha 0.65, and the radius is half of cornerRadius.
     */
    private fun setPositionClosing(perc: Float) {

        // for editor break
        if(isInEditMode) return

        val w = width
        val s = min(1f, (contentScale) + ((1f - contentScale) * perc))
        val menuContentScale = max(1f, (1 + (perc * (menuScale - 1))))
        val translation = (w - (w*s*0.25f)) - contentSmallWidth
        val t = translation - (translation * perc)
        binding.contentCard.scaleX = s
        binding.contentCard.scaleY = s
        binding.contentCard.translationX = t
        binding.contentCard.radius = cornerRadius + (perc * -cornerRadius)
        binding.menuContent.scaleX = menuContentScale
        binding.menuContent.scaleY = menuContentScale
        binding.menuContent.alpha = 1 - ((1f - menuAlpha) * perc)
    }

    /**
     * isOpen already holds the target of any running animation, so toggling mid-animation reverses
     * it.
     */
    fun toggle () {
        if(isOpen) {
            close()
        } else {
            open()
        }
    }

    /**
     * Animates from the card's current pose to the open pose, so it can finish a partial drag or
     * reverse a running close. The duration scales with the distance left: with an open offset of
     * 681 and the card at 340.5, percent is 0.5 and the default 500ms becomes 250ms.
     */
    fun open(duration: Long = 500) {

        // for editor break
        if(isInEditMode || isOpen) return

        isOpen = true

        val w = width.toFloat()
        // s works out to contentScale capped at 1.
        val s = min(1f, 1 - (1 - contentScale))
        val translation = w - (w*s*0.25f) - contentSmallWidth

        // The cancel comes before the start values are read, so they hold the last pose the
        // cancelled animation set.
        animator?.cancel()

        val cardStartScale = binding.contentCard.scaleX
        val translationThis = binding.contentCard.translationX
        val radiusThis = binding.contentCard.radius
        val menuStartScale = binding.menuContent.scaleX
        val menuStartAlpha = binding.menuContent.alpha

        binding.apply {
            // While open, the closer overlay catches taps and drags on the card.
            fragmentContentCloser.visibility = View.VISIBLE
            fragmentContentOpener.visibility = View.GONE
        }

        val percent = 1f - (translationThis / translation)
        ValueAnimator.ofFloat(0f, 1f).apply {
            // absoluteValue keeps the duration non-negative when the card sits past the open
            // offset, which makes percent negative.
            this.duration = (duration * percent).absoluteValue.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val aniPerc = it.animatedFraction
                binding.contentCard.scaleX =  cardStartScale + (aniPerc * (contentScale - cardStartScale))
                binding.contentCard.scaleY = cardStartScale + (aniPerc * (contentScale - cardStartScale))
                binding.contentCard.translationX = translationThis + (aniPerc * (translation - translationThis))
                binding.contentCard.radius = radiusThis + aniPerc * (cornerRadius - radiusThis)
                binding.menuContent.scaleX = menuStartScale + (aniPerc * (1f - menuStartScale))
                binding.menuContent.scaleY = menuStartScale + (aniPerc * (1f - menuStartScale))
                binding.menuContent.alpha = menuStartAlpha + (aniPerc * (1f - menuStartAlpha))
            }
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // This also runs when the animation is cancelled, for example by a close,
                    // because cancelling a ValueAnimator ends it too.
                    menuStateListener?.onStateChanged(true)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
            animator = this
        }
    }

    /**
     * Returns false when already closed and nothing starts, and true when a close starts or in the
     * layout preview. It animates from the current pose back to scale 1, zero offset and zero
     * radius, and returns the menu to its closed scale and alpha.
     */
    fun close(duration: Long = 400): Boolean {

        // for editor break
        if(isInEditMode) return true

        if(!isOpen) return false

        isOpen = false

        val w = width.toFloat()
        // s works out to 1, so translation is 0.75·w - contentSmallWidth. For width 1000 and
        // contentSmallWidth 144 that is 606, so a card at 303 gives percent 0.5 and 200ms from the
        // default 400.
        val s = min(1f, contentScale + (1f - contentScale))
        val translation = w - (w*s*0.25f) - contentSmallWidth

        animator?.cancel()

        val cardStartScale = binding.contentCard.scaleX
        val translationThis = binding.contentCard.translationX
        val radiusThis = binding.contentCard.radius
        val menuStartScale = binding.menuContent.scaleX
        val menuStartAlpha = binding.menuContent.alpha

        binding.apply {
            // Once closed, the opener overlay takes touches so a drag can open the menu again.
            fragmentContentCloser.visibility = View.GONE
            fragmentContentOpener.visibility = View.VISIBLE
        }

        val percent = translationThis / translation
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = (duration * percent).absoluteValue.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val aniPerc = it.animatedFraction
                binding.contentCard.scaleX =  cardStartScale + (aniPerc * (1f - cardStartScale))
                binding.contentCard.scaleY = cardStartScale + (aniPerc * (1f - cardStartScale))
                binding.contentCard.translationX = translationThis + (aniPerc * (0f - translationThis))
                binding.contentCard.radius = radiusThis + aniPerc * (0f - radiusThis)
                binding.menuContent.scaleX = menuStartScale - (aniPerc * (menuStartScale - menuScale))
                binding.menuContent.scaleY = menuStartScale - (aniPerc * (menuStartScale - menuScale))
                binding.menuContent.alpha = menuStartAlpha - (aniPerc * (menuStartAlpha - menuAlpha))
            }
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    menuStateListener?.onStateChanged(false)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
            animator = this
        }

        return true
    }

    /**
     * travel sums scroll distanceX, which is the previous x minus the current x, so a rightward
     * drag makes it negative. perc is travel relative to the menu panel width. Closed, only
     * negative travel moves the card toward open; open, only positive travel moves it toward
     * closed.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private var travel = 0f
        private var maxTravel = 0

        private val perc get() = abs(travel / maxTravel)

        /**
         * Past 15% of the menu width the state flips. Below that, isOpen is inverted first so the
         * guard in open or close lets the call through, and the card animates back to the state it
         * started in. With an 800px menu, a 100px drag (0.125) snaps back and a 200px drag (0.25)
         * flips.
         */
        fun letGo() {
            if(perc > 0.15f) {
                if(isOpen) {
                    close()
                } else {
                    open()
                }
            } else {
                if(isOpen) {
                    isOpen = false
                    open()
                } else {
                    isOpen = true
                    close()
                }
            }
        }

        /**
         * Resets travel at each new touch and takes the menu panel width as the full drag
         * distance.
         */
        override fun onDown(e: MotionEvent): Boolean {
            travel = 0f
            maxTravel = binding.menuContent.width
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            travel += distanceX
            if(isOpen) {
                // min keeps perc at 1 once the drag goes beyond the menu width.
                if(travel >= 0f) setPositionClosing(min(1f, perc))
            } else {
                if(travel <= 0f) setPositionOpening(min(1f, perc))
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * Replaces the fragment in the content container, then closes the menu 250ms later on the main
     * thread. commit itself only schedules the transaction.
     */
    fun openFragment(manager: FragmentManager, fragment: Fragment, enterAnim: Int = 0, exitAnim: Int = 0) {
        manager.replaceFragment(
            containerId = R.id.fragmentContent,
            fragment = fragment,
            animEnter = enterAnim,
            animExit = exitAnim
        )
        val h = Handler(Looper.getMainLooper())
        h.postDelayed({
                          close()
        }, 250)
    }

    fun openView(view: View) {
        binding.apply {
            fragmentContent.removeAllViews()
            fragmentContent.addView(view)
        }
    }

    /**
     * Applies constraint edits at once: a duration of 0 skips the transition, so onTransitionDone
     * runs right after applyTo.
     */
    private fun ConstraintLayout.cloneSet(
        onTransitionDone: () -> Unit = {},
        onReady: ConstraintSet.() -> Unit
    ) {
        animateSetChanges(0, onTransitionDone = onTransitionDone, onReady = onReady)
    }

    /**
     * Copies the current constraints, lets onReady edit the copy, then applies it. With a positive
     * duration, a delayed AutoTransition is begun first so the change animates, and the
     * transition's end calls onTransitionDone.
     */
    private fun ConstraintLayout.animateSetChanges(
        animationDuration: Long = 200,
        interpolator: TimeInterpolator? = null,
        onTransitionDone: (() -> Unit)? = null,
        onReady: ConstraintSet.() -> Unit = {}
    ) {
        val set = ConstraintSet()
        set.clone(this)
        set.onReady()
        if (animationDuration > 0) {
            val transition = AutoTransition()
            if (interpolator != null) transition.interpolator = interpolator
            if (onTransitionDone != null) transition.onEnd(onTransitionDone)
            transition.duration = animationDuration
            TransitionManager.beginDelayedTransition(this, transition)
        }
        set.applyTo(this)
        // Without an animation there is no transition end, so report completion right away
        if (animationDuration <= 0 && onTransitionDone != null) onTransitionDone()
    }

    /**
     * function runs only when the transition ends; cancel, pause and resume are ignored. The same
     * transition is returned for chaining.
     */
    private fun AutoTransition.onEnd(function: () -> Unit): AutoTransition {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {
                function()
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        return this
    }

    /**
     * Converts dp to whole pixels using the display density, so 24dp at density 2.0 becomes 48.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()
    }

    /**
     * Custom animations are set only when at least one id is nonzero. Otherwise the replace is
     * committed without them.
     */
    private fun FragmentManager.replaceFragment(
        containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        animEnter: Int = 0,
        animExit: Int = 0,
        popAnimEnter: Int = 0,
        popAnimExit: Int = 0
    ) {
        val transaction = beginTransaction()
        if (anyValidResource(animEnter, animExit, popAnimEnter, popAnimExit)) {
            transaction.setCustomAnimations(animEnter, animExit, popAnimEnter, popAnimExit)
        }
        transaction.replace(containerId, fragment, tag)
        transaction.commit()
    }

    /**
     * True when any id is nonzero, and false for an empty list.
     */
    private fun anyValidResource(vararg ids: Int): Boolean {
        return ids.firstOrNull { it != 0 } != null
    }

    /**
     * Tells the state an animation ended in: true after open, false after close.
     */
    interface SSideMenuStateListener {
        fun onStateChanged(isOpen:Boolean)
    }
}
