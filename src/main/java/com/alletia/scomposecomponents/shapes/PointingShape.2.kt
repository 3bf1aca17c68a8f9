package com.alletia.scomposecomponents.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.components.FillSpacer

@Preview
@Composable
fun PointingPreview() {

  // Each value is kept in remembered state so the buttons below can change it and trigger
  // recomposition. Each press changes it by 1.dp, and nothing stops a value from going to zero or
  // below.
  val height = remember { mutableStateOf(12.dp) }
  val width = remember { mutableStateOf(16.dp) }
  val position = remember { mutableStateOf(32.dp) }
  val space = remember { mutableStateOf(12.dp) }

  // The shape is rebuilt on every recomposition from the current state values, so each button
  // press redraws the border and background with the new geometry.
  val shape = PointingShape(
    cornerRadius = 24.dp,
    position = position.value,
    pointHeight = height.value,
    pointSpace = space.value,
    pointWidth = width.value,
    borderWidth = 1.dp
  )

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(Color(0x33FFFFFF)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    // The border and the background use the same shape, so the outline and the fill share one
    // path. The border is drawn over the content, the background underneath it.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .border(1.dp, Color.Black, shape)
        .background(Color.White, shape),
      contentAlignment = Alignment.TopStart
    ) {
      // Top padding adds the point's space so the text starts below the area the shape reserves
      // for the point. It reads space.value, so changing Space moves the content along with the
      // shape.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = space.value + 8.dp, start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Position:")
          FillSpacer(12.dp)
          // Position starts at 32.dp, so one press of "<" makes it 31.dp.
          Button({ position.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${position.value}")
          Button({ position.value += 1.dp }) { Text(text = ">") }
        }
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Height:")
          FillSpacer(12.dp)
          Button({ height.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${height.value}")
          Button({ height.value += 1.dp }) { Text(text = ">") }
        }
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Width:")
          FillSpacer(12.dp)
          Button({ width.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${width.value}")
          Button({ width.value += 1.dp }) { Text(text = ">") }
        }
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Space:")
          FillSpacer(12.dp)
          Button({ space.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${space.value}")
          Button({ space.value += 1.dp }) { Text(text = ">") }
        }
      }
    }
  }
}
