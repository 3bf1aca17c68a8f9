package com.alletia.scomposecomponents.helpers.camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.alletia.skotlinextensions.elog

/**
 * The back camera bound to [lifecycleOwner]: a preview, a still capture configured by
 * [captureConfig] and the extra [useCase] (an analysis, for example). Once bound, its control is
 * configured by [cameraConfig].
 */
class CameraX(
    private val lifecycleOwner: LifecycleOwner,
    private val useCase: UseCase?,
    private val cameraConfig: CameraControl.() -> Unit,
    private val captureConfig: ImageCapture.Builder.() -> Unit,
) {
    /**
     * These are written only once the provider is ready, so they stay null until then and if
     * binding fails.
     */
    var cameraProvider: ProcessCameraProvider? = null
        private set
    var camera: Camera? = null
        private set
    var imageCapture: ImageCapture? = null
        private set
    val cameraControl: CameraControl?
        get() = camera?.cameraControl

    /**
     * A preview view; the camera is bound to it as soon as the camera provider is ready.
     */
    fun startCameraPreviewView(context: Context): PreviewView {
        val previewView = PreviewView(context)
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main thread, where binding to the lifecycle must happen.
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                cameraProvider = provider
                val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
                val capture = ImageCapture.Builder().apply(captureConfig).build()
                imageCapture = capture
                // Unbinds every use case of the process-wide provider before binding these,
                // including use cases bound elsewhere.
                provider.unbindAll()
                // listOfNotNull drops a null useCase. cameraConfig runs once, after binding.
                camera = provider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    *listOfNotNull(preview, capture, useCase).toTypedArray()
                ).also { it.cameraControl.cameraConfig() }
            } catch (e: Exception) {
                // A missing back camera or a failed binding is only logged. The preview then stays
                // blank.
                elog(e, "CameraX")
            }
        }, ContextCompat.getMainExecutor(context))
        // Returned before the camera is bound, so it can be placed on screen right away.
        return previewView
    }
}
