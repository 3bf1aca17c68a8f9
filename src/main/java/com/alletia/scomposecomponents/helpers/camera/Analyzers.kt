package com.alletia.scomposecomponents.helpers.camera

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Reads the barcodes of each camera frame and reports them with the frame's image.
 */
class BarcodeAnalyzer(private val onBarcodes: (List<Barcode>, InputImage) -> Unit) : ImageAnalysis.Analyzer {
    /**
     * One client per analyzer, reused for every frame.
     */
    private val scanner = BarcodeScanning.getClient()

    /**
     * Returns as soon as the task starts. The frame stays open until the task completes.
     */
    override fun analyze(imageProxy: ImageProxy) = imageProxy.analyzeWith({ scanner.process(it) }, onBarcodes)
}

/**
 * Reads the text of each camera frame and reports it with the frame's image.
 */
class OcrAnalyzer(private val onText: (Text, InputImage) -> Unit) : ImageAnalysis.Analyzer {
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    override fun analyze(imageProxy: ImageProxy) = imageProxy.analyzeWith({ recognizer.process(it) }, onText)
}

/**
 * Runs [process] on the frame and reports its result with the frame's image; the frame is closed
 * when the work ends (or at once when it holds no image), so the camera sends the next one.
 */
@OptIn(ExperimentalGetImage::class)
private fun <T> ImageProxy.analyzeWith(process: (InputImage) -> Task<T>, onResult: (T, InputImage) -> Unit) {
    // A frame without an image must still be closed, or the camera stops sending frames.
    val mediaImage = image ?: return close()
    val input = InputImage.fromMediaImage(mediaImage, imageInfo.rotationDegrees)
    // Closing on completion rather than on success also releases the frame when the scan fails. A
    // failed scan reports nothing.
    process(input)
        .addOnSuccessListener { onResult(it, input) }
        .addOnCompleteListener { close() }
}
