/*
 * Compose camera screens that show a live preview and report text or barcodes found in its frames.
 * CameraView checks and requests permissions, builds one CameraX helper, hosts its preview view
 * through AndroidView, and unbinds the camera provider when it leaves composition. OCRCameraView
 * and BarcodeCameraView each build an ImageAnalysis use case whose analyzer runs on a background
 * handler thread and hand it to CameraView. They track the view's pixel size through onSizeChanged
 * so that bounding boxes can be scaled from image pixels into view pixels. MatriculaCameraView,
 * the overlays and getTextWithConfidence consume those results.
 */
package com.alletia.scomposecomponents.components

import android.Manifest
import android.content.pm.PackageManager
import android.os.HandlerThread
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.alletia.scomposecomponents.helpers.camera.BarcodeAnalyzer
import com.alletia.scomposecomponents.helpers.camera.CameraX
import com.alletia.scomposecomponents.helpers.camera.OcrAnalyzer
import com.alletia.scomposecomponents.helpers.camera.isMatricula
import java.util.concurrent.Executor

@Composable
public fun CameraView(
    modifier: Modifier = Modifier,
    requiredPermissions: List<String> = listOf(Manifest.permission.CAMERA),
    useCase: UseCase? = null,
    captureConfig: ImageCapture.Builder.() -> Unit = {},
    cameraConfig: CameraControl.() -> Unit = {},
    onCameraControl: (CameraControl) -> Unit = {},
    content: @Composable BoxScope.(CameraX) -> Unit = {},
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Remembered with no keys, so the helper keeps the lifecycleOwner, useCase, cameraConfig and
    // captureConfig from the first composition, and later values of these parameters do not reach
    // it.
    val cameraX =
        remember {
            CameraX(
                lifecycleOwner,
                useCase,
                cameraConfig,
                captureConfig,
            )
        }

    // Starts true only when every entry in requiredPermissions is already granted; for an empty
    // list all() returns true.
    var permissionGranted by remember {
        mutableStateOf(
            requiredPermissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            },
        )
    }

    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissionGranted = permissions.size == 2
        }

    // Keyed on Unit, so the request runs once when CameraView enters composition, even when the
    // initial check found every permission granted.
    LaunchedEffect(Unit) {
        permissionLauncher.launch(requiredPermissions.toTypedArray())
    }

    Box(modifier) {
        AndroidView(
            factory = { context -> cameraX.startCameraPreviewView(context).also { cameraX.cameraControl?.let { onCameraControl(it) } } },
            modifier = Modifier.fillMaxSize(),
        )

        // Emitted after the AndroidView in the same Box, so content is drawn on top of the
        // preview.
        content(cameraX)
    }

    DisposableEffect(lifecycleOwner) {
        // Runs when CameraView leaves composition or lifecycleOwner changes. If cameraProvider is
        // still null, nothing is unbound.
        onDispose { cameraX.cameraProvider?.unbindAll() }
    }
}

@Composable
public fun OCRCameraView(
    modifier: Modifier = Modifier,
    requiredPermissions: List<String> = listOf(Manifest.permission.CAMERA),
    analysisConfig: ImageAnalysis.Builder.() -> Unit = {},
    executor: Executor =
        remember {
            // The default executor starts its own HandlerThread inside remember, so one thread is
            // created per composition and analysis callbacks run off the main thread.
            HandlerExecutor(
                HandlerThread("backgroundThread")
                    .apply { start() }.looper,
            )
        },
    captureConfig: ImageCapture.Builder.() -> Unit = {},
    onText: (Text, InputImage) -> Unit = { _, _ -> },
    onTextBlocks: ((List<Pair<Text.TextBlock, Rect>>) -> Unit)? = null,
    content: @Composable BoxScope.(CameraX) -> Unit = {},
) {
    // Size starts at 1 rather than 0. Until the first onSizeChanged call, the mapped rects are
    // therefore fractions of the image, not zero-size boxes.
    var viewWidth by remember { mutableStateOf(1) }
    var viewHeight by remember { mutableStateOf(1) }

    val analysis =
        ImageAnalysis.Builder()
            .apply { analysisConfig() }
            .build()
            .also {
                // The analyzer callback is remembered and rebuilt only when onText or onTextBlocks
                // change. It still reads the latest viewWidth and viewHeight, because it reads
                // them through the remembered state objects.
                it.setAnalyzer(
                    executor,
                    OcrAnalyzer(
                        remember<(Text, InputImage) -> Unit>(onText, onTextBlocks) {
                            { text: Text, info: InputImage ->
                                onText(text, info)
                                // Blocks without a bounding box are dropped by mapNotNull. width
                                // and height come from the InputImage, so each edge is scaled as
                                // image pixel / image size * view size. For example, left 320 in a
                                // 640-wide image shown in a 1080-px view gives 540.
                                onTextBlocks?.let { onTextBlocks ->
                                    with(info) {
                                        val relative =
                                            text.textBlocks.mapNotNull { block ->
                                                block.getBoundingBox()?.let { box ->
                                                    val left = (box.left.toFloat() / width) * viewWidth
                                                    val top = (box.top.toFloat() / height) * viewHeight
                                                    val boxWidth = box.width().toFloat() / width * viewWidth
                                                    val boxHeight = box.height().toFloat() / height * viewHeight
                                                    block to Rect(Offset(left, top), Size(boxWidth, boxHeight))
                                                }
                                            }

                                        onTextBlocks(relative)
                                    }
                                }
                            }
                        },
                    ),
                )
            }

    // Records the laid-out pixel size of the whole CameraView box. It is remembered so that the
    // modifier gets the same lambda on every recomposition.
    val onSizeChanged =
        remember<(IntSize) -> Unit> {
            { size ->
                viewWidth = size.width
                viewHeight = size.height
            }
        }

    // No onCameraControl is passed here, so CameraView's no-op default applies.
    CameraView(
        modifier = modifier.onSizeChanged(onSizeChanged),
        requiredPermissions = requiredPermissions,
        useCase = analysis,
        captureConfig = captureConfig,
        content = content,
    )
}

@Composable
public fun BarcodeCameraView(
    modifier: Modifier = Modifier,
    requiredPermissions: List<String> = listOf(Manifest.permission.CAMERA),
    analysisConfig: ImageAnalysis.Builder.() -> Unit = {},
    executor: Executor =
        remember {
            HandlerExecutor(
                HandlerThread("backgroundThread")
                    .apply { start() }.looper,
            )
        },
    captureConfig: ImageCapture.Builder.() -> Unit = {},
    onBarcodes: ((List<Pair<Barcode, Rect>>) -> Unit)? = null,
    onCameraControl: (CameraControl) -> Unit = {},
    content: @Composable BoxScope.(CameraX) -> Unit = {},
) {
    var viewWidth by remember { mutableStateOf(1) }
    var viewHeight by remember { mutableStateOf(1) }

    val analysis =
        ImageAnalysis.Builder()
            .apply { analysisConfig() }
            .build()
            .also {
                // Same mapping as the OCR view, but the whole callback does nothing when
                // onBarcodes is null. It is remembered keyed only on onBarcodes.
                it.setAnalyzer(
                    executor,
                    BarcodeAnalyzer(
                        onBarcodes =
                            remember<(List<Barcode>, InputImage) -> Unit>(onBarcodes) {
                                { barcodes: List<Barcode>, info: InputImage ->
                                    onBarcodes?.let { onBarcodes ->
                                        with(info) {
                                            val relative =
                                                barcodes.mapNotNull { barcode ->
                                                    barcode.getBoundingBox()?.let { box ->
                                                        val left = (box.left.toFloat() / width) * viewWidth
                                                        // Vertical values scale by height in the same way.
                                                        // For example, top 120 in a 480-high image shown in
                                                        // a 1920-px view gives 480.
                                                        val top = (box.top.toFloat() / height) * viewHeight
                                                        val boxWidth = box.width().toFloat() / width * viewWidth
                                                        val boxHeight = box.height().toFloat() / height * viewHeight
                                                        barcode to Rect(Offset(left, top), Size(boxWidth, boxHeight))
                                                    }
                                                }

                                            onBarcodes(relative)
                                        }
                                    }
                                }
                            },
                    ),
                )
            }

    val onSizeChanged =
        remember<(IntSize) -> Unit> {
            { size ->
                viewWidth = size.width
                viewHeight = size.height
            }
        }

    CameraView(
        modifier = modifier.onSizeChanged(onSizeChanged),
        requiredPermissions = requiredPermissions,
        useCase = analysis,
        captureConfig = captureConfig,
        onCameraControl = onCameraControl,
        content = content,
    )
}

public fun List<Pair<Barcode, Rect>>.getFirstBarcode(): String? {
    // Returns null when the list is empty or when the first barcode has no raw value. Later pairs
    // are ignored.
    return this.firstOrNull()?.first?.rawValue
}

@Composable
public fun MatriculaCameraView(
    modifier: Modifier = Modifier,
) {
    // matricula holds the last accepted block text. matriculaVisible controls whether the animated
    // card below is shown.
    var matricula by remember { mutableStateOf("") }
    var matriculaVisible by remember { mutableStateOf(false) }

    // Called from the analysis executor for every frame. State changes only when some block's
    // lines at or above 0.75 confidence pass isMatricula, so the last match stays until a new one
    // replaces it. The stored value is the block's full text, not the filtered text.
    val onText =
        remember<(Text, InputImage) -> Unit> {
            { text, _ ->
                val mat =
                    text.textBlocks
                        .firstOrNull { block -> isMatricula(block.getTextWithConfidence(0.75f)) }

                if (mat != null) {
                    matricula = mat.text
                    matriculaVisible = true
                }
            }
        }

    OCRCameraView(modifier = modifier.fillMaxSize(), onText = onText) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Slides in and out by its own height, so the card enters from and leaves toward the
            // bottom edge.
            AnimatedVisibility(
                visible = matriculaVisible,
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                // Tapping hides the card, but the next frame with a matching block sets
                // matriculaVisible back to true.
                Matricula(
                    matricula,
                    Modifier
                        .padding(bottom = 12.dp)
                        .clickable(
                            onClick = { matriculaVisible = false },
                        ),
                )
            }
        }
    }
}

@Composable
public fun OCRTextOverlay(
    pair: Pair<Text.TextBlock, Rect>,
    confidence: Float = 0.75f,
    borderWidth: Dp = 1.dp,
    borderColor: Color = Color.White,
    backgroundColor: Color = Color.White.copy(alpha = 0.6f),
) {
    val density = LocalDensity.current

    // Lines below the confidence threshold are dropped, and the result keeps a trailing newline.
    with(pair.first.getTextWithConfidence(confidence)) {
        // This branch runs only when at least one line passed the threshold, so lines has at least
        // one element when first() is called below.
        if (isNotEmpty()) {
            AutoSizeText(
                this@with,
                with(density) {
                    // The rect is in view pixels from OCRCameraView, so density converts offset
                    // and size to dp before they are applied.
                    Modifier
                        .offset(pair.second.left.toDp(), pair.second.top.toDp())
                        .size(pair.second.width.toDp(), pair.second.height.toDp())
                }
                    .rotate(pair.first.lines.first().angle)
                    .border(borderWidth, borderColor)
                    .background(backgroundColor),
                90.sp,
                4.sp,
                color = Color.Black,
            )
        }
    }
}

@Composable
public fun BarcodeOverlay(
    pair: Pair<Barcode, Rect>,
    borderWidth: Dp = 1.dp,
    borderColor: Color = Color.White,
    backgroundColor: Color = Color.White.copy(alpha = 0.6f),
) {
    val density = LocalDensity.current
    // A null displayValue is treated as empty, and nothing is drawn for that barcode.
    val value = pair.first.displayValue ?: ""

    if (value.isNotEmpty()) {
        AutoSizeText(
            value,
            with(density) {
                // Uses the same pixel-to-dp conversion as the text overlay, with no rotation,
                // since barcodes carry no line angle here.
                Modifier
                    .offset(pair.second.left.toDp(), pair.second.top.toDp())
                    .size(pair.second.width.toDp(), pair.second.height.toDp())
            }
                .border(borderWidth, borderColor)
                .background(backgroundColor),
            90.sp,
            4.sp,
            color = Color.Black,
        )
    }
}

public fun Text.TextBlock.getTextWithConfidence(requiredConfidence: Float = 0.75f): String {
    // Each line whose confidence is at or above the threshold is appended followed by '\n'. For
    // example, lines "AB" at 0.9 and "CD" at 0.5 with a threshold of 0.75 give "AB\n". If no line
    // passes, the result is an empty string.
    return lines.fold(StringBuilder()) { acc, line ->
        if (line.confidence >= requiredConfidence) acc.append(line.text).append('\n') else acc
    }.toString()
}
