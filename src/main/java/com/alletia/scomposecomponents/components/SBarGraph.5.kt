/*
 * Eight private composable wrappers each forward straight to one graph-part composable. The file
 * also holds small lambda values that read and write Compose state holders, so one get/set body
 * can be shared as a value. The Dp accessors expose a state's dp as a plain Float and rebuild a Dp
 * on write. The coordinate callbacks store one element's LayoutCoordinates in a state and report
 * the bar index, together with the coordinates held in a second state, to a caller-supplied
 * three-argument function. None of the lambdas keep state of their own; all state lives in the
 * MutableState objects the caller passes in.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.alletia.scomposecomponents.shapes.PointingShape
import kotlinx.collections.immutable.ImmutableList

// State accessors and layout callbacks used by the bar graph, the preview, and the
// wrappers that forward to the labels, bars, hint and lines.
// Members used here but declared elsewhere in the file: VerticalLine, HorizontalLine,
// VerticalLabels, BottomLabels, GraphBars, Hint, LeftLabels and SBarGraph.

@Composable
private fun BottomLabels92(scope: BoxWithConstraintsScope, floatValue: Float, floatValue2: Float, function: Function1<Int, String>, list: ImmutableList<Float>, list2: ImmutableList<String>, function2: Function2<Float, Float, String>, floatValue3: Float, longValue: Long, longValue2: Long, longValue3: Long, function3: Function2<Float, Float, String>, text: String, text2: String) {
    // Arguments pass through unchanged and in the same positional order. Reordering a parameter
    // here without reordering the call silently swaps same-typed values, such as the three Long or
    // two String arguments, and the same holds for every wrapper below.
    BottomLabels(scope, floatValue, floatValue2, function, list, list2, function2, floatValue3, longValue, longValue2, longValue3, function3, text, text2)
}

@Composable
private fun HorizontalLine100(scope: BoxWithConstraintsScope, floatValue: Float, floatValue2: Float, floatValue3: Float, intValue: Int, floatValue4: Float, color: Color?, longValue: Long, flag: Boolean, onSizeChanged: Function1<IntSize, Unit>) {
    // The nullable color and the onSizeChanged callback are passed exactly as given; this wrapper
    // supplies no default when color is null.
    HorizontalLine(scope, floatValue, floatValue2, floatValue3, intValue, floatValue4, color, longValue, flag, onSizeChanged)
}

@Composable
private fun VerticalLine96(scope: BoxWithConstraintsScope, floatValue: Float, floatValue2: Float, intValue: Int, floatValue3: Float, intValue2: Int, longValue: Long, flag: Boolean, onSizeChanged: Function1<IntSize, Unit>) {
    VerticalLine(scope, floatValue, floatValue2, intValue, floatValue3, intValue2, longValue, flag, onSizeChanged)
}

@Composable
private fun VerticalLabels103(scope: BoxWithConstraintsScope, list: ImmutableList<Int>, list2: ImmutableList<Float>, list3: ImmutableList<Int>, floatValue: Float, floatValue2: Float, longValue: Long) {
    VerticalLabels(scope, list, list2, list3, floatValue, floatValue2, longValue)
}

@Composable
private fun SBarGraph73(data: BarGraphData, modifier: Modifier, floatValue: Float?, intValue: Int, intValue2: Int?, longValue: Long, longValue2: Long, text: String, text2: String, longValue3: Long, longValue4: Long, text3: String, text4: String, longValue5: Long, longValue6: Long, color: Color?, flag: Boolean, flag2: Boolean, list: ImmutableList<Float>, floatValue2: Float, shape: Shape, dp: Dp?, floatValue3: Float, floatValue4: Float, function: Function1<Float, String>, flag3: Boolean, function2: Function4<Int, Int, Int, Int, Unit>, pointingShape: PointingShape, any: Any?, function3: Function2<Float, Float, Unit>, longValue7: Long) {
    // All 31 parameters, including the nullable floatValue, intValue2, color, dp and any, are
    // forwarded by position. Seven Long and four String parameters sit close together, so an
    // off-by-one edit still compiles.
    SBarGraph(data, modifier, floatValue, intValue, intValue2, longValue, longValue2, text, text2, longValue3, longValue4, text3, text4, longValue5, longValue6, color, flag, flag2, list, floatValue2, shape, dp, floatValue3, floatValue4, function, flag3, function2, pointingShape, any, function3, longValue7)
}

@Composable
private fun GraphBars150(floatValue: Float, list: ImmutableList<Float>, dp: Dp?, floatValue2: Float, floatValue3: Float, floatValue4: Float, floatValue5: Float, intValue: Int, floatValue6: Float, function: Function3<Int, LayoutCoordinates?, LayoutCoordinates?, Unit>, function2: Function3<Int, LayoutCoordinates?, LayoutCoordinates?, Unit>, shape: Shape, longValue: Long, floatValue7: Float) {
    // GraphBars takes two callbacks of the same Function3 type, so swapping them compiles without
    // error while changing which callback receives which event.
    GraphBars(floatValue, list, dp, floatValue2, floatValue3, floatValue4, floatValue5, intValue, floatValue6, function, function2, shape, longValue, floatValue7)
}

@Composable
private fun Hint109(floatValue: Float, floatValue2: Float, shape: PointingShape, function: Function1<Float, Unit>, function2: Function0<Unit>, function3: Function3<Float, Float, Float, Unit>) {
    Hint(floatValue, floatValue2, shape, function, function2, function3)
}

@Composable
private fun LeftLabels84(scope: BoxWithConstraintsScope, floatValue: Float, function: Function1<Int, String>, floatValue2: Float, intValue: Int, longValue: Long, longValue2: Long, function2: Function1<Float, String>, intValue2: Int?, function3: Function2<Float?, Float, Unit>, function4: Function1<Float?, String>, text: String, text2: String) {
    LeftLabels(scope, floatValue, function, floatValue2, intValue, longValue, longValue2, function2, intValue2, function3, function4, text, text2)
}

/**
 * These accessors are extension-function values, called as state.GraphBarsFloat111() or
 * state.SetGraphBarsFloat112(x), and they read or write value directly.
 */
private val GraphBarsFloat111: MutableState<Float>.() -> Float = { value }

private val SetGraphBarsFloat112: MutableState<Float>.(Float) -> Unit = { this.value = it }

/**
 * Returns the raw Float inside the stored Dp, so a state holding 12.dp yields 12f. The matching
 * setter turns 12f back into Dp(12f), so a get followed by a set round-trips with no unit
 * conversion.
 */
private val GraphBarsDp115: MutableState<Dp>.() -> Float = { value.value }

private val SetGraphBarsDp116: MutableState<Dp>.(Float) -> Unit = { value = Dp(it) }

/**
 * Same getter/setter pair as the one above, kept as a separate value for another Dp state.
 */
private val GraphBarsDp118: MutableState<Dp>.() -> Float = { value.value }

private val SetGraphBarsDp119: MutableState<Dp>.(Float) -> Unit = { value = Dp(it) }

/**
 * Both coordinate getters return the state's value as is, which stays null until a setter has
 * stored coordinates.
 */
private val GraphBarsCoordinates122: MutableState<LayoutCoordinates?>.() -> LayoutCoordinates? = { value }

private val GraphBarsCoordinates125: MutableState<LayoutCoordinates?>.() -> LayoutCoordinates? = { value }

private val GraphBarsDp128: MutableState<Dp>.() -> Float = { value.value }

private val SetGraphBarsDp129: MutableState<Dp>.(Float) -> Unit = { value = Dp(it) }

private val GraphBarsDp132: MutableState<Dp>.() -> Float = { value.value }

private val SetGraphBarsDp133: MutableState<Dp>.(Float) -> Unit = { value = Dp(it) }

private val GraphBarsDp136: MutableState<Dp>.() -> Float = { value.value }

private val SetGraphBarsDp137: MutableState<Dp>.(Float) -> Unit = { value = Dp(it) }

private val OnGraphBarsCoordinates139: (
    function: Function3<Int, LayoutCoordinates?, LayoutCoordinates?, Unit>,
    index: Int,
    state1: MutableState<LayoutCoordinates?>,
    state2: MutableState<LayoutCoordinates?>
) -> Function1<LayoutCoordinates, Unit> = { function, index, state1, state2 -> {
    // Stores the new coordinates in state1 first. The callback then receives the index, state2's
    // current coordinates (which may be null) and the new coordinates as its third argument. The
    // returned lambda takes a single LayoutCoordinates, so it can be passed where a layout
    // callback is expected.
    state1.SetGraphBarsCoordinates126(it)
    function(index, state2.GraphBarsCoordinates122(), it)
} }

/**
 * The IntSize parameter is ignored; the lambda re-sends the coordinates already held in state1
 * rather than using the new size.
 */
private val OnGraphBarsSize142: (
    state1: MutableState<LayoutCoordinates?>,
    function: Function3<Int, LayoutCoordinates?, LayoutCoordinates?, Unit>,
    index: Int,
    state2: MutableState<LayoutCoordinates?>,
    intSize: IntSize
) -> Unit = { state1, function, index, state2, _ ->
    val right = state1.GraphBarsCoordinates125()

    right?.also {
        // Nothing is reported while state1 is still null, so this path never passes a null third
        // argument, although state2's value can still be null.
        function(index, state2.GraphBarsCoordinates122(), it)
    }
}

/**
 * This lambda stores nothing and may pass null for either coordinate. Here state1 feeds the second
 * argument and state2 the third, whereas in OnGraphBarsCoordinates139 state1 receives the new
 * coordinates that become the third argument.
 */
private val InvokeGraphBarsCoordinates144: (
    function: Function3<Int, LayoutCoordinates?, LayoutCoordinates?, Unit>,
    index: Int,
    state1: MutableState<LayoutCoordinates?>,
    state2: MutableState<LayoutCoordinates?>
) -> Unit = { function, index, state1, state2 ->
    function(index, state1.GraphBarsCoordinates122(), state2.GraphBarsCoordinates125())
}

/**
 * Both coordinate setters write non-null coordinates into a nullable state, so after the first
 * call the getters stop returning null.
 */
private val SetGraphBarsCoordinates123: MutableState<LayoutCoordinates?>.(LayoutCoordinates) -> Unit = { value = it }

private val SetGraphBarsCoordinates126: MutableState<LayoutCoordinates?>.(LayoutCoordinates) -> Unit = { value = it }

/**
 * Writes through MutableFloatState.floatValue, the primitive-float property, instead of a boxed
 * MutableState<Float>.
 */
private val SetSBarGraphFloat18: MutableFloatState.(Float) -> Unit = { floatValue = it }

private val SetSBarGraphValues21: MutableState<ImmutableList<Float>>.(ImmutableList<Float>) -> Unit = { value = it }

private val SetSBarGraphText24: MutableState<String>.(String) -> Unit = { value = it }

/**
 * These setters target non-null LayoutCoordinates states, unlike the nullable GraphBars states
 * above, so the state must already hold coordinates when it is created.
 */
private val SetSBarGraphCoordinates30: MutableState<LayoutCoordinates>.(LayoutCoordinates) -> Unit = { value = it }

private val SetSBarGraphCoordinates33: MutableState<LayoutCoordinates>.(LayoutCoordinates) -> Unit = { value = it }

private val SetSBarGraphLabels38: MutableState<ImmutableList<String>>.(ImmutableList<String>) -> Unit = { value = it }

private val SetSBarGraphClickedInfo41: MutableState<BarGraphClickedInfo>.(BarGraphClickedInfo) -> Unit = { value = it }

private val SetSBarGraphPointingShape56: MutableState<PointingShape>.(PointingShape) -> Unit = { value = it }

private val SetSBarGraphDp62: MutableState<Dp>.(Dp) -> Unit = { value = it }

/**
 * The three State<Dp> readers return only the Float dp count. They have no matching setters
 * because State exposes no writable value.
 */
private val SBarGraphDp63: State<Dp>.() -> Float = { value.value }

private val SBarGraphDp64: State<Dp>.() -> Float = { value.value }

private val SBarGraphDp65: State<Dp>.() -> Float = { value.value }
