package com.alletia.scomposecomponents.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.helpers.navigation.Direction

/**
 * Interactive preview of HorizontalPointingShape. Both boxes read and write the same height, width
 * and space state, so pressing a button in either box reshapes both shapes.
 */
@Composable
fun HorizontalPointingPreview() {

    // remember keeps these values across recompositions. Each change recomposes and rebuilds both
    // shapes below with the current values.
    var height by remember {
        mutableStateOf(12.dp)
    }
    var width by remember {
        mutableStateOf(16.dp)
    }
    var space by remember {
        mutableStateOf(12.dp)
    }

    // This shape leaves pointing at its default. rightShape sets Direction.Right with identical
    // sizes, so the two boxes differ only in direction.
    val shape = HorizontalPointingShape(
        maxRadius = 24.dp,
        height = height,
        width = width,
        space = space
    )

    val rightShape = HorizontalPointingShape(
        maxRadius = 24.dp,
        height = height,
        width = width,
        space = space,
        pointing = Direction.Right
    )

    // 0x33FFFFFF is ARGB white with alpha 0x33 (51/255, about 20%).
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x33FFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background, so the shape is drawn inside the 16.dp inset and not
        // under it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 16.dp)
                .background(color = Color.White, shape = shape),
            contentAlignment = Alignment.TopStart,
        ) {
            // Start padding grows with space. For example, space 12.dp gives 24.dp, so the text
            // moves by the same amount passed to the shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = space + 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Height:")
                    FillSpacer(12.dp)
                    // Each press changes the shared value by 1.dp.
                    Button(onClick = { height -= 1.dp }) {
                        Text(text = "-")
                    }
                    // Dp.toString prints the number with a ".dp" suffix, for example "12.0.dp".
                    Text(
                        height.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { height += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Width:")
                    FillSpacer(12.dp)
                    Button(onClick = { width -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        width.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { width += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Space:")
                    FillSpacer(12.dp)
                    Button(onClick = { space -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        space.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { space += 1.dp }) {
                        Text(text = "+")
                    }
                }
            }
        }
        // These controls repeat the first box's controls over rightShape and write the same state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 16.dp)
                .background(color = Color.White, shape = rightShape),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = space + 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Height:")
                    FillSpacer(12.dp)
                    Button(onClick = { height -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        height.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { height += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Width:")
                    FillSpacer(12.dp)
                    Button(onClick = { width -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        width.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { width += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Space:")
                    FillSpacer(12.dp)
                    Button(onClick = { space -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        space.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { space += 1.dp }) {
                        Text(text = "+")
                    }
                }
            }
        }
    }
}
