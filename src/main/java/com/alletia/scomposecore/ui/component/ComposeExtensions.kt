/*
 * Extension helpers for Compose and Android UI code: press, click and scroll modifiers, color and
 * styled-text conversion, animated and typed MutableState helpers, pager steps, system bar colors,
 * screen orientation and app locale. The press modifiers share one pipeline: onPressedListener
 * turns raw motion events into a pressed flag, resizeOnPress applies the scale, and the shadow
 * variants keep a remembered pressed flag that picks between resting and pressed shadow values.
 * The text autocomplete helpers share a Job: autocompleteTo first trims the state back to the
 * common prefix, then appends characters one at a time, and both loops stop once that Job is no
 * longer active. Modifiers that need remembered state are built inside composed, so each use site
 * keeps its own state.
 */
package com.alletia.scomposecore.ui.component

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.alletia.scomposecore.ui.extensions.outerShadow
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.getStringFromAssets
import com.alletia.skotlinextensions.main
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Color as AndroidColor

/**
 * Reads LocalConfiguration, so any caller recomposes when the orientation changes; a square or
 * undefined orientation counts as not landscape.
 */
@Composable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

inline fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    crossinline onClick: () -> Unit = {}
): Modifier = composed {
    // Passing indication = null removes the visual press feedback. The interaction source is
    // remembered inside composed, so each modified element keeps its own source across
    // recompositions.
    clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
}

inline fun Modifier.throttledClickable(
    enabled: Boolean = true,
    delay: Long = 1500,
    crossinline onClick: () -> Unit = {}
): Modifier = composed {
    // Remembered per use site, so two elements with this modifier throttle independently.
    val loading = remember { mutableStateOf(false) }
    clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }) {
        // While the flag is set, taps are dropped without calling onClick. With the default delay
        // of 1500 ms, a second tap 800 ms after the first is ignored, and a tap at 1600 ms goes
        // through.
        if (loading.value) return@clickable
        loading.value = true
        onClick()
        // The flag is cleared only after the delay finishes inside this block, so the wait does
        // not run inside the click handler itself.
        background {
            delay(delay)
            loading.value = false
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.onPressedListener(onPressed: (Boolean) -> Unit): Modifier {
    // motionEventSpy observes the events without consuming them, so clickable or scroll handlers
    // further along the chain still receive them. Actions other than DOWN, UP and CANCEL, such as
    // MOVE, are ignored.
    return motionEventSpy { motionEvent ->
        when (motionEvent.action) {
            // DOWN reports pressed. UP and CANCEL report released, so a cancelled gesture does not
            // stay pressed.
            MotionEvent.ACTION_DOWN -> onPressed(true)
            MotionEvent.ACTION_UP -> onPressed(false)
            MotionEvent.ACTION_CANCEL -> onPressed(false)
        }
    }
}


fun Modifier.scaleOnPress(
    pressedScale: Float = 0.95f,
    animationDuration: Int = 160,
    onPressed: (Boolean) -> Unit = {},
): Modifier = composed {
    // The listener is placed first in the chain so it sees the raw events, and the caller's
    // onPressed receives every change of the pressed state.
    onPressedListener(onPressed = onPressed)
        .clickable {}
        .resizeOnPress(pressedScale = pressedScale, animationDuration = animationDuration)
}

fun Modifier.scaleOnPressWithShadow(
    pressedScale: Float = 0.95f,
    animationDuration: Int = 160,
    shadowElevation: Dp = 6.dp,
    pressedShadowElevation: Dp = 2.dp,
    shape: Shape = RectangleShape,
    onPressed: (Boolean) -> Unit = {},
): Modifier = composed {
    // Local copy of the press state that drives the elevation choice below; the caller's onPressed
    // is still called with each change.
    var pressed by remember { mutableStateOf(false) }
    onPressedListener { pressed = it; onPressed(it) }
        .clickable {}
        .resizeOnPress(pressedScale = pressedScale, animationDuration = animationDuration)
        .shadow(
            elevation = if (pressed) pressedShadowElevation else shadowElevation,
            shape = shape
        )
}


fun Modifier.scaleOnPressWithOuterShadow(
    pressedScale: Float = 0.95f,
    animationDuration: Int = 160,
    borderRadius: Dp = 0.dp,
    blur: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    pressedBlur: Dp = 0.dp,
    pressedOffsetY: Dp = 0.dp,
    pressedOffsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    shape: Shape = RoundedCornerShape(borderRadius),
    shadowColor: Color = Color.Black,
    onPressed: (Boolean) -> Unit = {},
): Modifier = composed {
    var pressed by remember { mutableStateOf(false) }
    onPressedListener { pressed = it; onPressed(it) }
        .clickable {}
        .resizeOnPress(pressedScale = pressedScale, animationDuration = animationDuration)
        .outerShadow(
            elevation = if (blur > 0.dp || offsetY > 0.dp || offsetX > 0.dp) 20.dp else 0.dp,
            color = shadowColor,
            shape = shape,
            spread = spread,
            offsetY = if (pressed) pressedOffsetY else offsetY,
            offsetX = if (pressed) pressedOffsetX else offsetX,
            blurRadius = if (pressed) pressedBlur else blur
        )
}


fun Modifier.onScrolledPast(
    topLimit: Dp = 0.dp,
    onUpdate: (Boolean) -> Unit
) = composed {
    // Holds the last reported side of the limit, so onUpdate fires only on a change and not on
    // every layout pass.
    val isPast = remember { mutableStateOf(false) }
    // The limit is converted to pixels with the current density. For example, 56 dp at density 2
    // gives 112 px, to match positionInRoot, which is in pixels.
    val topLimitPx = with(LocalDensity.current) { topLimit.toPx() }

    // The lambda is remembered by topLimitPx and onUpdate, so the onGloballyPositioned modifier
    // stays the same across recompositions.
    val listener = remember(topLimitPx, onUpdate) {
        { coors: LayoutCoordinates ->
            if (coors.positionInRoot().y < topLimitPx) {
                // The element's top is above the limit. For example, y = 100 px with a limit of
                // 112 px reports true once, and later passes with y still below 112 report
                // nothing.
                if (!isPast.value) {
                    isPast.value = true
                    onUpdate(true)
                }
            } else if (isPast.value) {
                isPast.value = false
                onUpdate(false)
            }
        }
    }
    // The position is checked after every global layout, so scrolling any ancestor that moves the
    // element triggers a check.
    onGloballyPositioned(listener)
}

fun Modifier.scrollListener(
    scrolledBy: (Dp) -> Unit
) = composed {
    val density = LocalDensity.current
    val listener = remember(scrolledBy, density) {
        { coors: LayoutCoordinates ->
            val y = coors.positionInParent().y
            val dp = with(density) { y.toDp() }
            // The offset is negated, so content moved up by 40 dp reports 40 dp, and content moved
            // down reports a negative value.
            scrolledBy(-dp)
        }
    }
    onGloballyPositioned(listener)
}


fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    val spanned = this@toAnnotatedString
    // The plain text is appended first, so the span start and end indexes of the Spanned map
    // directly onto the built string.
    append(spanned.toString())
    // Asking for Any::class.java returns every span, including ones that have no Compose
    // equivalent.
    spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        // Only bold, italic and bold-italic StyleSpans, UnderlineSpan and ForegroundColorSpan
        // produce a style. Any other span, or a StyleSpan with another style value, gives null and
        // is skipped.
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic
                )
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            else -> null
        }?.let { style ->
            addStyle(style, start, end)
        }
    }
}


fun Context.getComposeColor(@ColorRes colorResourceId: Int): Color {
    // Color(Int) reads the returned int as packed ARGB.
    return Color(this.color(colorResourceId))
}

fun String.toComposeColor(): Color {
    // Every "#" is removed and exactly one is put in front. For example, "ff0000" and "#ff0000"
    // both parse to red. An unparseable string makes parseColor throw, and this overload does not
    // catch it.
    return Color(AndroidColor.parseColor("#" + this.replace("#", "").trim()))
}

fun String?.toComposeColor(defaultColor: Color): Color {
    // Starts from the default, so a null receiver or an unparseable string both return
    // defaultColor.
    var res: Color = defaultColor
    this?.let { hexaColor ->
        val validColor: Color? = try {
            Color(AndroidColor.parseColor("#" + hexaColor.replace("#", "").trim()))
        } catch (e: Exception) {
            // Parse errors are passed to elog together with the receiver's class name and are not
            // rethrown.
            elog(e, hexaColor.javaClass.simpleName ?: "Unknown")
            null
        }
        if (validColor != null) {
            res = validColor
        }
    }
    return res
}

// MutableState Helpers

suspend fun MutableState<String>.reduceToLength(
    length: Int, delay: Long = 32, job: Job
) {
    // The loop stops as soon as the text is no longer than length, or once the job stops being
    // active. This lets a cancelled autocomplete stop between steps.
    while (this.value.length > length && job.isActive) {
        this.value = if (this.value.length == 1) "" else {
            this.value.substring(0, this.value.length - 2)
        }
        // The pause between steps sets the visible speed of the trimming.
        delay(delay)
    }
}

private suspend fun MutableState<String>.completeTo(
    content: String, delay: Long = 32, job: Job
) {
    // Each step appends content[value.length], so the current value is expected to already be a
    // prefix of content. For example, "ca" toward "care" appends 'r' and then 'e'.
    while (this.value.length < content.length && job.isActive) {
        this.value += content[this.value.length]
        delay(delay)
    }
}

fun MutableState<String>.autocompleteTo(
    content: String,
    delay: Long = 16,
    onComplete: () -> Unit = {}
): Job {
    // Declared lateinit so the block can pass the Job that background returns to the helper loops,
    // which check whether it is still active.
    lateinit var job: Job
    job = background {
        delay(16)
        // When the current text is not a prefix of the target, the shared prefix is measured
        // first. For example, "cart" toward "care" gives sameValue = 3 ("car"), so the text is
        // trimmed toward that length before completing.
        if (!content.startsWith(this@autocompleteTo.value)) {
            var sameValue = 0
            while (
                (this@autocompleteTo.value.length > sameValue) &&
                (content.length > sameValue) &&
                (this@autocompleteTo.value[sameValue] == content[sameValue])
            ) sameValue++

            this@autocompleteTo.reduceToLength(sameValue, delay, job)
        }
        // Runs after the optional trim, so the text is typed out from the shared prefix up to the
        // full content.
        this@autocompleteTo.completeTo(content, delay, job)
        // onComplete is handed to main, and it is reached even when the job was cancelled, because
        // the loops only stop early and do not throw.
        main { onComplete() }
    }
    // The caller can cancel this Job to stop the trimming or typing between steps.
    return job
}

fun MutableState<Int>.animateTo(
    target: Int,
    duration: Long = 300L,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
) {
    // The animator starts from the state's current value. Each frame writes the animated Int back
    // into the state, so composables that read it recompose as it changes.
    ValueAnimator.ofInt(this.value, target).run a@{
        this@a.duration = duration
        this@a.interpolator = interpolator
        // ofInt produces Int values, so the cast matches. The animator must be started on a thread
        // with a Looper.
        this@a.addUpdateListener { al -> this@animateTo.value = al.animatedValue as Int }
        start()
    }
}

fun MutableState<Float>.animateTo(
    target: Float,
    duration: Long = 300L,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
) {
    // Same as the Int version above, but ofFloat produces Float values.
    ValueAnimator.ofFloat(this.value, target).run a@{
        this@a.duration = duration
        this@a.interpolator = interpolator
        this@a.addUpdateListener { al -> this@animateTo.value = al.animatedValue as Float }
        start()
    }
}


/**
 * Changes the app language.
 */
fun Activity.configAppLanguage(forcedLanguage: String) {
    // The locale is built from the given language code only, with no country part.
    val locale = Locale(forcedLanguage)
    // Setting the JVM default affects later Locale.getDefault callers, such as number and date
    // formatting, and not only resources.
    Locale.setDefault(locale)

    with(this.resources.configuration) {
        // The activity's current resources Configuration object is changed in place, and that same
        // object is then applied.
        setLocale(locale)
        this@configAppLanguage.resources.updateConfiguration(
            this,
            this@configAppLanguage.resources.displayMetrics
        )
        // Calling onConfigurationChanged by hand lets the activity react to the new locale without
        // being recreated.
        this@configAppLanguage.onConfigurationChanged(this)
    }
}


// UTILS
@Composable
fun quantityStringResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    // The quantity picks the plural form, and formatArgs fill the placeholders. For example, a
    // quantity of 1 selects the "one" form in English.
    return LocalContext.current.resources.getQuantityString(id, quantity, *formatArgs)
}

fun LazyListState.alphaFromScroll(maxScroll: Int = 240): Float {
    // Once the first item has scrolled out of view, the result is fully opaque.
    if (firstVisibleItemIndex > 0) return 1f
    // The alpha grows linearly with the first item's offset. An offset of 120 with maxScroll 240
    // gives 0.5, and 240 or more gives 1.
    return if (abs(firstVisibleItemScrollOffset) < maxScroll) {
        abs(firstVisibleItemScrollOffset) / maxScroll.toFloat()
    } else 1f
}

/**
 * Does nothing when the context is not an Activity itself, for example a wrapper context.
 */
fun Context.onBackPressed() {
    (this as? Activity)?.onBackPressed()
}

@Composable
fun <T> ProvidableCompositionLocal<Context>.getJsonFromAssets(filename: String, c: Class<T>): T? {
    // Called on the composition local, as in LocalContext.getJsonFromAssets, so the current
    // Context of the composition reads the asset.
    val str = this.current.getStringFromAssets(filename)

    return try {
        // An empty asset string gives null without calling Gson. A JSON parse failure is logged
        // and also gives null.
        if (str.isEmpty()) null else Gson().fromJson(str, c)
    } catch (e: Exception) {
        elog(e, "AssetsExtensions")
        null
    }
}

/**
 * Works as a re-entrancy guard: the flag is true only while action runs, so a nested call made
 * from inside action does nothing. Once action returns, the next call runs it again.
 */
inline fun MutableState<Boolean>.doOnce(crossinline action: () -> Unit) {
    if (!this.value) {
        this.value = true
        action()
        this.value = false
    }
}

/**
 * Page moves are relative to currentPage. animate versions scroll smoothly and suspend until they
 * finish, while changeToAdd jumps straight to the page.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.animateToPrevious() = this.animateScrollToPage(this.currentPage - 1)

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.animateToNext() = this.animateScrollToPage(this.currentPage + 1)

/**
 * A negative numPages moves backward. For example, currentPage 3 with numPages -2 targets page 1.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.animateToAdd(numPages: Int) = this.animateScrollToPage(this.currentPage + numPages)

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.changeToAdd(numPages: Int) = this.scrollToPage(this.currentPage + numPages)

fun MutableState<String>.isEmpty() = this.value.isEmpty()
fun MutableState<String>.isNotEmpty() = this.value.isNotEmpty()
fun MutableState<String>.isBlank() = this.value.isBlank()

/**
 * Flips the value and returns the new one, so a false state returns true.
 */
fun MutableState<Boolean>.toggle(): Boolean {
    value = !value
    return value
}

fun Modifier.gradientBackground(colors: List<Color>, angle: Float): Modifier = this.then(
    Modifier.drawBehind {
        // The angle is taken in degrees. Because the y axis is flipped below, 0 gives a
        // left-to-right gradient and 90 gives a bottom-to-top one.
        val angleRad = angle / 180f * PI
        val x = cos(angleRad).toFloat()
        val y = sin(angleRad).toFloat()

        // Half the diagonal, so the unclamped point lies on the circle around the center that
        // passes through the corners.
        val radius = sqrt(size.width.pow(2) + size.height.pow(2)) / 2f
        val offset = center + Offset(x * radius, y * radius)

        // The point is clamped into the drawing bounds and y is mirrored. For angle 90 on a 100 by
        // 50 area, the offset is (50, 50 + radius), which clamps to y = 50 and mirrors to
        // exactOffset (50, 0).
        val exactOffset = Offset(
            x = min(offset.x.coerceAtLeast(0f), size.width),
            y = size.height - min(offset.y.coerceAtLeast(0f), size.height)
        )

        // The start point mirrors the end point through the center. In the 90-degree example,
        // start is (50, 50) and end is (50, 0), so the first color is at the bottom edge.
        drawRect(
            brush = Brush.linearGradient(
                colors = colors,
                start = Offset(size.width, size.height) - exactOffset,
                end = exactOffset
            ),
            size = size
        )
    }
)

val Color.tint: ColorFilter
    get() = ColorFilter.tint(this)

fun MutableState<String>.clear() {
    value = ""
}


@Composable
fun SetStatusBarColor(color: Color, darkIcons: Boolean = false, backgroundColor: Color = color) {
    val systemUi = rememberSystemUiController()

    SideEffect {
        // SideEffect runs after every successful composition, so a color change is applied on the
        // next recomposition. Dark icons are used when requested or when the background is light:
        // white, with luminance 1, always gets dark icons.
        systemUi.setStatusBarColor(color, darkIcons || backgroundColor.luminance() > 0.5f)
    }
}

@Composable
fun SetNavigationBarColor(
    color: Color,
    darkIcons: Boolean = false,
    backgroundColor: Color = color
) {
    val systemUi = rememberSystemUiController()

    SideEffect {
        // Same rule as the status bar: darkIcons or a background luminance above 0.5 asks for dark
        // icons.
        systemUi.setNavigationBarColor(color, darkIcons || backgroundColor.luminance() > 0.5f)
    }
}

fun ComponentActivity.enableRotation() {
    // Unspecified lets the system choose the orientation again, which undoes any lock set by the
    // functions below.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}

/**
 * Locks to normal portrait only. setPortrait below also allows upside-down portrait, following the
 * sensor.
 */
fun ComponentActivity.disableRotation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

fun ComponentActivity.setLandscape() {
    // Follows the sensor between both landscape directions.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

fun ComponentActivity.setPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
}


/**
 * Returns null for a zero or negative blur, so the layer gets no render effect. The dp value is
 * converted with the layer's density.
 */
fun GraphicsLayerScope.fastBlurEffect(blur: Dp): BlurEffect? =
    if (blur > 0.dp) BlurEffect(radiusX = blur.toPx(), radiusY = blur.toPx()) else null


@Composable
fun animateHorizontalAlignmentAsState(
    targetBias: Float,
    animationSpec: AnimationSpec<Float> = spring()
): State<BiasAlignment.Horizontal> {
    // The returned State keeps animating toward targetBias whenever a new target arrives on
    // recomposition.
    val animationValue = animateFloatAsState(
        targetValue = targetBias,
        animationSpec = animationSpec
    )
    // derivedStateOf reads the animated State, so readers update each frame without this function
    // recomposing. It is remembered once, because animateFloatAsState keeps the same State object
    // across recompositions.
    return remember { derivedStateOf { BiasAlignment.Horizontal(animationValue.value) } }
}

@Composable
fun animateVerticalAlignmentAsState(
    targetBias: Float,
    animationSpec: AnimationSpec<Float> = spring()
): State<BiasAlignment.Vertical> {
    // Vertical counterpart of the horizontal version above, with the same animation and
    // remembering rules.
    val animationValue = animateFloatAsState(
        targetValue = targetBias,
        animationSpec = animationSpec
    )
    return remember { derivedStateOf { BiasAlignment.Vertical(animationValue.value) } }
}

@Composable
fun animateAlignmentAsState(
    targetAlignment: Alignment,
    animationSpec: AnimationSpec<Float> = spring()
): State<Alignment> {
    // The target must be a BiasAlignment. Any other Alignment implementation makes this cast throw
    // ClassCastException.
    val biasAlignment = targetAlignment as BiasAlignment

    // Each axis gets its own animation, so a move from TopStart to BottomEnd animates both biases
    // from -1 to 1 at the same time.
    val horizontalAnimationValue = animateFloatAsState(
        targetValue = biasAlignment.horizontalBias,
        animationSpec = animationSpec
    )
    val verticalAnimationValue = animateFloatAsState(
        targetValue = biasAlignment.verticalBias,
        animationSpec = animationSpec
    )
    // Builds a new BiasAlignment from both animated biases whenever either one changes.
    return remember { derivedStateOf { BiasAlignment(horizontalAnimationValue.value, verticalAnimationValue.value) } }
}

/**
 * Turns a sentinel value into null. For example, 0.dp.nullIf(0.dp) gives null, and
 * 4.dp.nullIf(0.dp) gives 4.dp.
 */
fun Dp.nullIf(value: Dp): Dp? = if (this == value) null else this
fun Color?.nullIf(value: Color): Color? = if (this == value) null else this

fun ScrollState.keepOnBottomFor(length: Long, scope: CoroutineScope) {
    // Timing and waiting run on IO, and each scroll is moved onto Main.
    scope.launch(Dispatchers.IO) {
        val time = System.currentTimeMillis()
        // Keeps looping until length milliseconds have passed since the start.
        while ((System.currentTimeMillis() - time) < length) {
            withContext(Dispatchers.Main) {
                // maxValue is read again on every pass, so content that keeps growing during the
                // window is still followed to the bottom.
                this@keepOnBottomFor.animateScrollTo(this@keepOnBottomFor.maxValue)
            }
            // animateScrollTo suspends until its animation ends, so each pass takes the scroll
            // time plus this 8 ms pause.
            delay(8)
        }
    }
}


@Composable
inline fun CompositionEffect(crossinline effect: () -> Unit) {
    // The Unit key runs effect once when this call enters the composition. The empty onDispose
    // means nothing is undone when it leaves.
    DisposableEffect(Unit) {
        effect()
        onDispose { }
    }
}

@Composable
inline fun CompositionEffect(key: Any?, crossinline effect: () -> Unit) {
    // effect runs on entry and again each time key changes to a value that is not equal to the
    // previous one.
    DisposableEffect(key) {
        effect()
        onDispose { }
    }
}

@Composable
inline fun CompositionEffect(vararg keys: Any?, crossinline effect: () -> Unit) {
    // effect runs again whenever any one of the keys changes.
    DisposableEffect(*keys) {
        effect()
        onDispose { }
    }
}

fun Modifier.resizeOnPress(
    pressedScale: Float = 0.95f,
    animationDuration: Int = 160,
): Modifier = composed {
    // The press callback is empty here, so callers that need the pressed state combine this with
    // onPressedListener, as the scale modifiers above do.
    ScaleOnPressComposed(animationDuration, {}, pressedScale).invoke(this)
}
