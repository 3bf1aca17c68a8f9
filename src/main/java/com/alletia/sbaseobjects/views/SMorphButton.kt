/*
 * A RelativeLayout-based button that, when clicked, shrinks from its full width into a circle
 * showing a progress spinner, and can grow back. The init block reads styled attributes for
 * colours, duration, text, size, radius, height, font and the animation flag, then routes taps on
 * the inner card to customClickListener. A click first passes a precondition check. In animated
 * mode, shortenButton collapses the card and calls the click listener only when the collapse ends,
 * while expandButton or cancel restore the width. Both animations post to a main-looper handler,
 * cancel any running animator, and update width, corner radius, spinner alpha and label on each
 * frame through constraint sets, sharing mIsInProgress and mOriginalWidth.
 */
package com.alletia.sbaseobjects.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.alletia.sbaseobjects.R
import com.alletia.sbaseobjects.databinding.SmorphbuttonLayoutBinding
import com.alletia.sbaseobjects.tools.boolean_
import com.alletia.sbaseobjects.tools.reference

@Suppress("SetTextI18n")
class SMorphButton(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the card, label and spinner become children of this
     * layout.
     */
    internal val binding = SmorphbuttonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * expandButton and shortenButton post their work here, so their animators are started on the
     * main thread whichever thread calls them.
     */
    private val mHandlerProperty by lazy { Handler(Looper.getMainLooper()) }
    fun interface CondicionsPrevies {
        fun condicionsComplertes(): Boolean
    }
    /**
     * -1 means morphHeight was not given, and the outer layout's height is then left untouched.
     */
    private var mHeight = -1
    /**
     * Stays 0 until the first collapse records the card's width. It is recorded only once, so
     * later collapses and every expansion use that first width.
     */
    private var mOriginalWidth: Int = 0
    private var mAnimator: ValueAnimator? = null
    private var mAnimationDuration: Long = 0
    private var mOnClickListener: View.OnClickListener? = null
    private var mOnCancelListener: Runnable? = null
    /**
     * Checked before every click action. When it returns false, mOnCondicionsNoComplertes runs
     * instead and nothing else happens.
     */
    private var mCondicions: () -> Boolean = { true }
    private var mOnCondicionsNoComplertes: () -> Unit = {}
    private var mText: String? = null
    /**
     * Set inside the posted collapse block and cleared inside the posted expand block. cancel,
     * expandButton and a second click all branch on it.
     */
    private var mIsInProgress: Boolean = false
    private var mCancellable: Boolean = false
    private var mAnimated: Boolean = true
    /**
     * -1 means no morphExpandedRadius was given. shortenedRadius is filled with half the card
     * height after the first layout.
     */
    private var expandedRadius: Float = -1F
    private var shortenedRadius: Float = -1F
    private var font: Int? = null
    init {
        val ta: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SMorphButton, 0, 0)
        val value = TypedValue()
        var textColor = 0
        var backgroundColor = 0
        var progressColor = 0
        var textSize = 0
        try {
            // getValue fills value so its type shows whether the attribute is a resource
            // reference, which is resolved through its id, or a literal colour, which is read
            // directly. An absent attribute is not a reference, so it falls through to getColor
            // and its default.
            ta.getValue(R.styleable.SMorphButton_morphTextColor, value)
            textColor = if (value.type == TypedValue.TYPE_REFERENCE) {
                ContextCompat.getColor(
                    context,
                    ta.getResourceId(
                        R.styleable.SMorphButton_morphTextColor,
                        android.R.color.white,
                    ),
                )
            } else {
                ta.getColor(
                    R.styleable.SMorphButton_morphTextColor,
                    ContextCompat.getColor(context, android.R.color.white),
                )
            }

            ta.getValue(R.styleable.SMorphButton_morphBackgroundColor, value)
            // In the layout editor the default is white. Otherwise it is the theme's colorPrimary.
            val defaultBackgroundColor = if (isInEditMode) {
                Color.WHITE
            } else {
                // The theme's own colorPrimary (obtainStyledAttributes takes a style resource, not
                // the colour that resolveAttribute gives)
                val arr = context.obtainStyledAttributes(
                    intArrayOf(android.R.attr.colorPrimary),
                )
                val c = arr.getColor(0, Color.WHITE)
                arr.recycle()
                c
            }
            backgroundColor = if (value.type == TypedValue.TYPE_REFERENCE) {
                ContextCompat.getColor(
                    context,
                    ta.getResourceId(
                        R.styleable.SMorphButton_morphBackgroundColor,
                        R.color.colorPrimary,
                    ),
                )
            } else {
                ta.getColor(
                    R.styleable.SMorphButton_morphBackgroundColor,
                    defaultBackgroundColor,
                )
            }

            ta.getValue(R.styleable.SMorphButton_morphProgressColor, value)
            progressColor = if (value.type == TypedValue.TYPE_REFERENCE) {
                ContextCompat.getColor(
                    context,
                    ta.getResourceId(
                        R.styleable.SMorphButton_morphProgressColor,
                        R.color.colorAccent,
                    ),
                )
            } else {
                ta.getColor(
                    R.styleable.SMorphButton_morphProgressColor,
                    ContextCompat.getColor(context, R.color.colorAccent),
                )
            }
            Log.d("MorphButton", "ProgressColor[$progressColor] white[${Color.WHITE}] black[${Color.BLACK}]")

            ta.getValue(R.styleable.SMorphButton_animationDuration, value)
            mAnimationDuration = if (value.type == TypedValue.TYPE_REFERENCE) {
                context.resources.getInteger(
                    ta.getResourceId(
                        R.styleable.SMorphButton_animationDuration,
                        R.integer.morphbutton_animation_duration,
                    ),
                ).toLong()
            } else {
                ta.getInteger(
                    R.styleable.SMorphButton_animationDuration,
                    context.resources.getInteger(R.integer.morphbutton_animation_duration),
                ).toLong()
            }

            // A reference with no id, or a missing or empty literal, both leave mText as "" rather
            // than null.
            ta.getValue(R.styleable.SMorphButton_morphText, value)
            if (value.type == TypedValue.TYPE_REFERENCE) {
                val resId = ta.getResourceId(R.styleable.SMorphButton_morphText, -1)
                mText = if (resId != -1) context.getString(resId) else ""
            } else {
                mText = ta.getString(R.styleable.SMorphButton_morphText)
                if (TextUtils.isEmpty(mText)) mText = ""
            }
            textSize = ta.getDimensionPixelSize(
                R.styleable.SMorphButton_morphTextSize,
                context.resources.getDimensionPixelSize(R.dimen.morphbutton_textsize),
            )

            expandedRadius = ta.getDimensionPixelSize(R.styleable.SMorphButton_morphExpandedRadius, -1).toFloat()
            mHeight = ta.getDimensionPixelSize(R.styleable.SMorphButton_morphHeight, -1)
            // The font id is optional. Loading it later can throw, and that is caught and logged
            // so inflation still completes.
            ta.reference(context, R.styleable.SMorphButton_morphCustomFont)?.let { font = it }
            setAnimated(ta.boolean_(context, R.styleable.SMorphButton_morphAnimated, true))
        } finally {
            ta.recycle()
        }

        binding.text.text = mText
        binding.text.setTextColor(textColor)
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        try {
            font?.let { fontId ->
                binding.text.typeface = ResourcesCompat.getFont(context, fontId)
            }
        } catch (e: Exception) {
            Log.e(SMorphButton::class.java.simpleName, "Exception: ${e.localizedMessage}", e)
        }
        // A no-op default, so an animated click still collapses the button even if no listener is
        // ever set.
        mOnClickListener = View.OnClickListener { }
        // Taps on the card go through customClickListener, which applies the preconditions and the
        // animation, instead of calling the listener directly.
        binding.button.setOnClickListener {
            customClickListener()
        }

        // A background of exactly Color.WHITE is never applied, including the edit-mode default,
        // and the card keeps its own colour.
        if (backgroundColor != Color.WHITE) {
            binding.button.setCardBackgroundColor(backgroundColor)
        }

        // The spinner starts invisible. Only the collapse animation fades it in.
        binding.progress.apply {
            indeterminateTintList = ColorStateList.valueOf(progressColor)
            alpha = 0.0f
        }

        if (expandedRadius != -1f) binding.button.radius = expandedRadius
        if (mHeight != -1) {
            binding.outerConstraint.apply {
                val params = layoutParams
                params.height = mHeight
                layoutParams = params
            }
        }
        binding.outerConstraint.apply {
            // The listener removes itself on the first layout, when the card height is first
            // known. For example, a height of 120px gives a circle radius of 60.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    shortenedRadius = binding.button.height / 2f
                    if (expandedRadius == -1f) // no radius has been defined, so we set expanded state to be circle
                        binding.button.radius = shortenedRadius
                }
            })
        }
    }

    @Suppress("DEPRECATION")
    fun tintButton(color: Int) {
        try {
            binding.button.setCardBackgroundColor(color)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Error: ${e.localizedMessage}", e)
        }
    }

    fun disable() {
        binding.button.isEnabled = false
    }

    fun enable() {
        binding.button.isEnabled = true
    }

    fun getText(): String = binding.text.text.toString()

    /**
     * This overload also resets the failure callback to a no-op, clearing one set earlier.
     */
    fun setCondicionsPrevies(condicionsPrevies: () -> Boolean) = run {
        mCondicions = condicionsPrevies
        mOnCondicionsNoComplertes = {}
    }

    fun setCondicionsPrevies(condicionsPrevies: () -> Boolean, onCondicionsNoComplertes: () -> Unit) {
        mCondicions = condicionsPrevies
        mOnCondicionsNoComplertes = onCondicionsNoComplertes
    }

    /**
     * Only the check is reset. Any stored failure callback stays, but it is no longer reached
     * because the check always passes.
     */
    fun removeCondicionsPrevies() = run { mCondicions = { true } }

    /**
     * Enabled state is delegated to the inner card, which receives the taps. The outer layout's
     * own flag is not changed.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun isEnabled(): Boolean = binding.button.isEnabled

    /**
     * Runs the base accessibility and click handling, then follows the same path as a tap on the
     * card. It always reports the click as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        customClickListener()
        return true
    }

    /**
     * In animated mode, an idle button checks the preconditions and then collapses, passing the
     * listener to run when the collapse finishes. A button already in progress cancels only if it
     * is cancellable, and otherwise ignores the click. In non-animated mode, the listener runs at
     * once with the card as the view.
     */
    private fun customClickListener() {
        if (mAnimated) {
            if (!mIsInProgress) {
                if (!mCondicions()) return mOnCondicionsNoComplertes()
                shortenButton(mOnClickListener)
            } else if (mCancellable) {
                cancel()
            }
        } else {
            if (!mCondicions()) return mOnCondicionsNoComplertes()
            mOnClickListener?.onClick(binding.button)
        }
    }

    fun setCancellable(cancellable: Boolean) {
        mCancellable = cancellable
    }

    fun setCancellable(cancellable: Boolean, onCancelListener: Runnable?) {
        setCancellable(cancellable)
        setOnCancelListener(onCancelListener)
    }

    /**
     * The lambda is wrapped in a Runnable, so this and the Runnable overload store the same kind
     * of listener.
     */
    fun setCancellable(cancellable: Boolean, onCancelListener: () -> Unit = {}) {
        setCancellable(cancellable)
        setOnCancelListener { onCancelListener() }
    }

    private fun setOnCancelListener(onCancelListener: Runnable?) {
        mOnCancelListener = onCancelListener
    }

    /**
     * This returns true only while in progress. Because expandButton posts its work, the cancel
     * listener runs before the expansion actually starts.
     */
    fun cancel(): Boolean = if (mIsInProgress) {
        expandButton()
        mOnCancelListener?.run()
        true
    } else {
        false
    }

    /**
     * perc 0 gives the expanded radius and 1 gives the shortened one. For example, expanded 8 and
     * shortened 60 at perc 0.5 give 8 + 0.5 × 52 = 34. With no expanded radius, the result is
     * always the circle radius.
     */
    private fun getRadius(perc: Float): Float =
        if (expandedRadius == -1f) shortenedRadius else expandedRadius + (perc * (shortenedRadius - expandedRadius))

    fun getAnimated(): Boolean = mAnimated

    /**
     * Turning animation off during a collapse restores the full width at once through
     * expandButton.
     */
    fun setAnimated(animated: Boolean) = run {
        mAnimated = animated
        if (!mAnimated && mIsInProgress) expandButton()
    }

    /**
     * Stopping the current animator first makes a collapse still running record a cancel, so its
     * click listener is skipped. The card then grows from its current width back to
     * mOriginalWidth.
     */
    fun expandButton() {
        if (!mIsInProgress) return
        mHandlerProperty.post {
            stopAnimation()
            mIsInProgress = false
            val finalWidth = mOriginalWidth
            val animator = ValueAnimator.ofInt(binding.button.width, finalWidth)
            animator.duration = mAnimationDuration
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { valueAnimator ->
                // set radius
                binding.button.radius = getRadius(1 - valueAnimator.animatedFraction)

                // The inner set, which holds spinner alpha and label, is applied inside the outer
                // set's onCreate. The outer set then fixes the card width to the animated value.
                binding.outerConstraint.cloneSet(
                    onCreate = {
                        binding.innerConstraint.cloneSet(
                            onCommit = {
                                val fraction = valueAnimator.animatedFraction
                                val progressAlpha = (1f - (2 * fraction)).let { if (it < 0f || binding.text.text.trim().isNotEmpty()) 0f else it }
                                setAlpha(R.id.progress, progressAlpha)

                                // text
                                if (fraction > 0.5f) {
                                    // The label is refilled only if it is empty, so text set
                                    // during progress is kept. Otherwise mText, the attribute
                                    // text, is used.
                                    if (TextUtils.isEmpty(binding.text.text)) binding.text.text = mText
                                }
                            },
                        )
                    },
                    onCommit = {
                        constrainWidth(R.id.button, valueAnimator.animatedValue as Int)
                    },
                )
            }
            animator.start()
            // Kept so that a later collapse or expansion can cancel this animator through
            // stopAnimation.
            mAnimator = animator
        }
    }

    fun shortenButton() {
        shortenButton(null)
    }

    private fun log(what: String) = Log.d(SMorphButton::class.java.simpleName, what)

    /**
     * The Boolean is Handler.post's result, meaning the block was queued, not that the animation
     * ran. The target width equals the card height, so with radius height/2 the card ends as a
     * circle. For example, 600×120 animates from 600 to 120.
     */
    private fun shortenButton(onClick: View.OnClickListener?): Boolean = mHandlerProperty.post {
        stopAnimation()
        mIsInProgress = true
        if (mOriginalWidth == 0) mOriginalWidth = binding.button.width
        val finalWidth = binding.button.height
        val animator = ValueAnimator.ofInt(binding.button.width, finalWidth)
        animator.duration = mAnimationDuration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { valueAnimator ->
            // set radius
            binding.button.radius = getRadius(valueAnimator.animatedFraction)
            Log.d("MorphButton", "Radius: ${binding.button.radius}")

            binding.outerConstraint.cloneSet(
                onCreate = {
                    binding.innerConstraint.cloneSet(
                        onCommit = {
                            val fraction = valueAnimator.animatedFraction
                            setAlpha(R.id.progress, if (fraction <= 0.5f) 0f else (fraction - 0.5f) / 0.5f)

                            // text
                            if (fraction >= 0.5f && !TextUtils.isEmpty(binding.text.text)) {
                                binding.text.text = ""
                            }
                        },
                    )
                },
                onCommit = {
                    constrainWidth(R.id.button, valueAnimator.animatedValue as Int)
                },
            )
        }
        animator.addListener(object : Animator.AnimatorListener {
            // Each collapse animator gets its own listener object, so this flag applies only to
            // that run.
            private var mCancelled = false

            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationCancel(p0: Animator) {
                mCancelled = true
            }

            override fun onAnimationStart(p0: Animator) {}

            // onClick fires only when the collapse finishes. Cancelling the animator still calls
            // onAnimationEnd, so a cancelled collapse is recorded and its listener is skipped.
            override fun onAnimationEnd(p0: Animator) {
                if (!mCancelled) onClick?.onClick(binding.button)
            }
        }
        )
        animator.start()
        mAnimator = animator
    }

    /**
     * Cancelling a running animator fires its cancel and end callbacks before the reference is
     * cleared. Any exception from cancel is ignored.
     */
    private fun stopAnimation() {
        try {
            mAnimator?.cancel()
        } catch (e: Exception) {
        }
        mAnimator = null
    }

    /**
     * The listener is stored for customClickListener rather than attached to this layout. Passing
     * null means nothing runs after a collapse or a non-animated click.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mOnClickListener = onClickListener
    }

    /**
     * mText is not updated here. After a collapse, an expansion that finds the label empty puts
     * mText back.
     */
    fun setText(text: CharSequence) {
        binding.text.text = text
    }

    fun setText(resourceId: Int) {
        binding.text.setText(resourceId)
    }

    /**
     * Clones the layout's constraints, lets onCreate and then onCommit change the set, and applies
     * it at once, with no transition.
     */
    private fun ConstraintLayout.cloneSet(
        onCreate: ConstraintSet.() -> Unit = {},
        onCommit: ConstraintSet.() -> Unit = {}
    ) {
        val set = ConstraintSet()
        set.clone(this)
        set.onCreate()
        set.onCommit()
        set.applyTo(this)
    }

    companion object {
        const val TAG = "SMorphButton"
    }
}
