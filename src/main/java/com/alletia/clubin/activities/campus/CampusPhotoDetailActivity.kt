/*
 * Shows one day image, found by the id passed under KEY_ID_PHOTO, and offers to share it. Sharing
 * downloads the image again and saves it as a JPEG in the app's files folder. The file is then
 * handed to other apps through a file provider share intent. The button stays disabled while the
 * download runs, and the screen closes if no image is found.
 */
package com.alletia.clubin.activities.campus

import android.graphics.Bitmap
import android.os.Bundle
import com.aminography.choosephotohelper.utils.toast
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ActivityCampusPhotoDetailBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.sbaseobjects.tools.BasicImageDownloader
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.getShareFileIntent
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.save
import java.io.File
import kotlin.LazyThreadSafetyMode

class CampusPhotoDetailActivity : ClubinActivity() {
	
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityCampusPhotoDetailBinding.inflate(layoutInflater).apply { setContentView(root) }
	}
	private val idPhoto by lazy { intent.getIntExtra(KEY_ID_PHOTO, -1) }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.back.setOnClickListener { onBackPressed() }
		// the database answers on a background thread; the views take calls on the UI's
		ClubinDatabase.getDayImage(idPhoto) { image -> runOnUiThread {
			if (image != null) {
				binding.photo.loadUrl(image.urlImg)
				binding.share.gone()
				binding.share.setOnClickListener {
					// The button stays disabled until onComplete or onError, so a second tap can't
					// start a parallel download.
					binding.share.disable()
					BasicImageDownloader(object : BasicImageDownloader.OnImageLoaderListener {
						override fun onComplete(bitmap: Bitmap?) {
							binding.share.enable()
							if (bitmap != null) {
								// The current time in milliseconds names each file, so a new share
								// doesn't overwrite an earlier one; old files are not removed
								// here.
								val file = File(filesDir, "${System.currentTimeMillis()}.jpg")
								bitmap.save(file)
								dlog("File: ${file.absolutePath}")
								dlog("File size: ${file.length()}")
								dlog("Bitmap size: ${bitmap.byteCount}")
								try {
									startActivity(getShareFileIntent(file, "image/jpeg", "com.alletia.clubinbasketballdroid.provider"))
								} catch (e: Exception) {
									elog(e, javaClass.simpleName ?: "Unknown")
								}
							}
						}
						override fun onError(error: BasicImageDownloader.ImageError) {
							binding.share.enable()
							toast(R.string.generic_datamanager_error)
						}
						override fun onProgressChange(percent: Int) {
						
						}
					}).download(image.urlImg, false)
				}
			} else finish()
		} }
	}
}
