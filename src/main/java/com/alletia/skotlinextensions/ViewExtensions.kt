package com.alletia.skotlinextensions

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Interpolator
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Visible when condition holds, else gone; onVisible runs only when the view is shown.
 */
fun <T : View> T.visibleIf(condition: Boolean, onVisible: T.() -> Unit = {}) {
    visibility = if (condition) View.VISIBLE else View.GONE
    if (condition) onVisible()
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/**
 * The action runs a moment after the tap, so the pressed state is seen first.
 */
fun View.onClickDelayed(delayMillis: Long = 150, action: (View) -> Unit) = setOnClickListener { view ->
    view.postDelayed({ action(view) }, delayMillis)
}

/**
 * Taps within intervalMillis of the last accepted one are ignored.
 */
fun View.setOnClickListenerWithThrottle(intervalMillis: Long = 1000, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMillis) {
            lastClick = now
            action(it)
        }
    }
}

@JvmName("setStringOf")
fun TextView.setString(text: String?) {
    this.text = text ?: ""
}

var TextView.string: String
    get() = text.toString()
    set(value) {
        text = value
    }

@JvmName("getStringOf")
fun TextView.getString(): String = text.toString()

@JvmName("getTrimmedStringOf")
fun TextView.getTrimmedString(): String = text.toString().trim()

val TextView.trimmedString: String
    get() = text.toString().trim()

fun TextView.isEmpty(): Boolean = text.isNullOrEmpty()

fun TextView.isNotEmpty(): Boolean = !isEmpty()

/**
 * Shows text, or hides the view when there is none.
 */
fun TextView.setTextOrGone(text: String?) = visibleIf(!text.isNullOrEmpty()) { this.text = text }

fun TextView.setTextOrInvisible(text: String?) {
    visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    this.text = text ?: ""
}

/**
 * Renders html; with clickableLinks the links in it open when tapped.
 */
fun TextView.setTextHtml(html: String?, clickableLinks: Boolean = false) {
    text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
    if (clickableLinks) movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setHtmlTextOrGone(html: String?) = visibleIf(!html.isNullOrEmpty()) { setTextHtml(html, true) }

fun TextView.onTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
    })
}

/**
 * The keyboard's action key (done, go, send...) runs action.
 */
fun TextView.setOnEditorAction(action: () -> Unit) = setOnEditorActionListener { _, _, _ ->
    action()
    true
}

fun EditText.setCursorColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) textCursorDrawable?.setTint(color)
}

/**
 * Reports only the changes the user makes.
 */
fun SeekBar.setListener(onUserChange: (Int) -> Unit) = setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) onUserChange(progress)
    }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
})

/**
 * Applies the changes made to a copy of this layout's constraints, then those of doAfter,
 * animating the move; doBefore runs as the animation starts.
 */
fun ConstraintLayout.animateSetChanges(
    duration: Long = 300,
    interpolator: Interpolator? = null,
    doBefore: (() -> Unit)? = null,
    doAfter: (ConstraintSet.(ConstraintSet) -> Unit)? = null,
    changes: ConstraintSet.(ConstraintSet) -> Unit = {}
) {
    val transition = AutoTransition().setDuration(duration)
    interpolator?.let { transition.interpolator = it }
    doBefore?.invoke()
    TransitionManager.beginDelayedTransition(this, transition)
    cloneSet {
        changes(it)
        doAfter?.invoke(it, it)
    }
}

/**
 * Applies the changes made to a copy of this layout's constraints at once.
 */
fun ConstraintLayout.cloneSet(changes: ConstraintSet.(ConstraintSet) -> Unit) {
    val set = ConstraintSet()
    set.clone(this)
    set.changes(set)
    set.applyTo(this)
}

fun ConstraintSet.setVisibilities(visible: Boolean, vararg views: View) =
    setVisibilities(visible, *views.map { it.id }.toIntArray())

fun ConstraintSet.setVisibilities(visible: Boolean, vararg ids: Int) =
    ids.forEach { setVisibility(it, if (visible) ConstraintSet.VISIBLE else ConstraintSet.GONE) }

fun ViewBinding.postDelayed(delayMillis: Long, action: () -> Unit) = root.postDelayed(action, delayMillis)

/**
 * Pads the view by the system bars, so its content is not drawn below them.
 */
fun View.fixInsets() = ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
    insets
}

/**
 * Size and location of this view inside parent.
 */
fun View.getPosition(parent: View): ViewParams {
    val location = IntArray(2).also { getLocationInWindow(it) }
    val parentLocation = IntArray(2).also { parent.getLocationInWindow(it) }
    return ViewParams(width, height, location[0] - parentLocation[0], location[1] - parentLocation[1])
}

fun WebView.loadData(html: String?) = loadDataWithBaseURL(null, html ?: "", "text/html", "UTF-8", null)

val ViewBinding.context: Context
    get() = root.context

@JvmName("contextOf")
fun ViewBinding.getContext(): Context = root.context

@JvmName("contextOfBinding")
fun getContext(binding: ViewBinding): Context = binding.root.context

val ViewBinding.mContext: Context
    get() = root.context

val Fragment.mContext: Context
    get() = requireContext()
