/*
 * Stand-in for com.aminography:choosephotohelper (ChoosePhotoHelper), which the registry does not
 * serve: only the members the profile and chat screens call. It picks a photo from the gallery
 * (GetContent) or takes one with the camera (TakePicture into a cache file shared through the
 * FileProvider "<package>.provider"), keeps it as a file in the app's cache and hands back its path
 * or its Bitmap. With generateContracts() called in onCreate the activity-result APIs bring the
 * results back; without it the requests go out with the codes 101 (camera) and 102 (gallery) and
 * the activity forwards them to onActivityResult.
 */
package com.aminography.choosephotohelper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.SimpleAdapter
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback
import com.aminography.choosephotohelper.utils.toast
import java.io.File
import kotlin.concurrent.thread

class ChoosePhotoHelper private constructor(
    private val activity: ComponentActivity,
    private val outputType: OutputType,
    private val alwaysShowRemoveOption: Boolean,
    private val galleryOnly: Boolean,
    private val callback: ChoosePhotoCallback<*>
) {
    private var filePath: String? = null
    private var cameraFile: File? = null
    private var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    private var pickPhotoLauncher: ActivityResultLauncher<String>? = null
    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null

    private class Option(val title: Int, val icon: Int, val action: () -> Unit)

    /**
     * Registers the activity-result contracts: call it in onCreate, before the activity starts.
     */
    fun generateContracts() {
        takePictureLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            if (saved) onCameraResult()
        }
        pickPhotoLauncher = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { onGalleryResult(it) }
        }
        cameraPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startCamera() else activity.toast(R.string.required_permission_is_not_granted)
        }
    }

    /**
     * Forgets the last chosen photo.
     */
    fun reset() {
        filePath = null
    }

    /**
     * Offers camera, gallery and, once a photo was chosen (or always if so built), its removal.
     */
    fun showChooser(@StyleRes dialogTheme: Int = 0, cancelable: Boolean = true) {
        val options = mutableListOf<Option>()
        if (!galleryOnly) options += Option(R.string.camera, R.drawable.ic_photo_camera_black_24dp) { takePhoto() }
        options += Option(R.string.gallery, R.drawable.ic_photo_black_24dp) { chooseFromGallery() }
        if (alwaysShowRemoveOption || filePath != null) {
            options += Option(R.string.remove_photo, R.drawable.ic_delete_black_24dp) {
                filePath = null
                callback.onChoose(null)
            }
        }
        val items = options.map { mapOf("title" to activity.getString(it.title), "icon" to it.icon) }
        val adapter = SimpleAdapter(activity, items, R.layout.simple_list_item, arrayOf("title", "icon"), intArrayOf(R.id.textView, R.id.imageView))
        var chosen = false
        AlertDialog.Builder(activity, dialogTheme)
            .setTitle(R.string.choose_photo_using)
            .setAdapter(adapter) { _, which ->
                chosen = true
                options[which].action()
            }
            .setNegativeButton(R.string.action_close, null)
            .setCancelable(cancelable)
            .setOnDismissListener { if (!chosen) callback.onDismissed() }
            .show()
    }

    fun takePhoto() {
        if (needsCameraPermission()) {
            cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
                ?: ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_TAKE_PHOTO_PERMISSION)
            return
        }
        startCamera()
    }

    fun chooseFromGallery() {
        val launcher = pickPhotoLauncher
        if (launcher != null) {
            launcher.launch("image/*")
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_PICK_PHOTO)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_TAKE_PHOTO -> onCameraResult()
            REQUEST_CODE_PICK_PHOTO -> intent?.data?.let { onGalleryResult(it) }
        }
    }

    /**
     * The camera intent needs the CAMERA permission only when the app's manifest asks for it.
     */
    private fun needsCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return false
        val requested = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        return requested?.contains(Manifest.permission.CAMERA) == true
    }

    private fun photoDir() = File(activity.cacheDir, "choosephotohelper").apply { mkdirs() }

    private fun startCamera() {
        val file = File(photoDir(), "camera_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
        val launcher = takePictureLauncher
        if (launcher != null) {
            launcher.launch(uri)
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
        }
    }

    private fun onCameraResult() {
        cameraFile?.takeIf { it.length() > 0 }?.let { deliver(it) }
    }

    /**
     * A picked photo is copied into the cache, so that it has a path of its own.
     */
    private fun onGalleryResult(uri: Uri) {
        thread {
            val file = File(photoDir(), "gallery_${System.currentTimeMillis()}.jpg")
            try {
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            } catch (e: Exception) {
                Log.e("ChoosePhotoHelper", "Error: ${e.localizedMessage}", e)
            }
            activity.runOnUiThread { if (file.length() > 0) deliver(file) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(file: File) {
        filePath = file.absolutePath
        when (outputType) {
            OutputType.FILE_PATH -> (callback as ChoosePhotoCallback<String>).onChoose(file.absolutePath)
            OutputType.BITMAP -> thread {
                val bitmap = decodeUpright(file)
                activity.runOnUiThread { (callback as ChoosePhotoCallback<Bitmap>).onChoose(bitmap) }
            }
        }
    }

    /**
     * Decodes the photo turned as its EXIF orientation says.
     */
    private fun decodeUpright(file: File): Bitmap? {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        val degrees = when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }

    internal enum class OutputType { FILE_PATH, BITMAP }

    class RequestBuilder internal constructor(private val activity: ComponentActivity) {
        fun asFilePath() = TypedRequestBuilder<String>(activity, OutputType.FILE_PATH)
        fun asBitmap() = TypedRequestBuilder<Bitmap>(activity, OutputType.BITMAP)
    }

    class TypedRequestBuilder<T> internal constructor(
        private val activity: ComponentActivity,
        private val outputType: OutputType
    ) {
        fun build(
            alwaysShowRemoveOption: Boolean = false,
            galleryOnly: Boolean = false,
            callback: ChoosePhotoCallback<T>
        ) = ChoosePhotoHelper(activity, outputType, alwaysShowRemoveOption, galleryOnly, callback)
    }

    companion object {
        private const val REQUEST_CODE_TAKE_PHOTO = 101
        private const val REQUEST_CODE_PICK_PHOTO = 102
        private const val REQUEST_CODE_TAKE_PHOTO_PERMISSION = 103

        fun with(activity: ComponentActivity) = RequestBuilder(activity)
    }
}
