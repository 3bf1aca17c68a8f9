package com.alletia.scomposecomponents.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Preview that stacks a plain rectangle under a box using RibbonShadowShape, so the shaped shadow
 * can be compared against a square one of the same size.
 */
@Preview
@Composable
fun RibbonShadowShapePreview() {

    Surface {

        Column() {

            Box(modifier = Modifier
                .padding(16.dp)
            ) {

                // Reference layer: a square-cornered box with the same 1.dp shadow, drawn first so
                // it sits underneath.
                Box(
                    modifier = Modifier
                        .width(180.dp)
                        .height(160.dp)
                        .shadow(
                            1.dp,
                            RoundedCornerShape(0f),
                            false
                        )
                        .clip(RoundedCornerShape(0.dp))
                        .background(MaterialColors.PrikyDarken10)
                )

                // The same shape goes to both shadow and clip so the shadow outline matches the
                // clipped background; clip = false leaves clipping to the explicit clip call.
                Box(modifier = Modifier
                    .width(180.dp)
                    .height(160.dp)
                    .shadow(
                        elevation = 1.dp,
                        shape = RibbonShadowShape(24.dp, 24.dp),
                        clip = false
                    )
                    .clip(RibbonShadowShape(24.dp, 24.dp))
                    .background(MaterialColors.Prikymometro)
                )
            }
        }
    }
}
