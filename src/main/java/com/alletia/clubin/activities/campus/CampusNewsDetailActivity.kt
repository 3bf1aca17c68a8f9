/*
 * Loads one news item by the id passed as "idNews" and fills the image, title, date and HTML body.
 * The screen closes when no item comes back.
 */
package com.alletia.clubin.activities.campus

import android.os.Bundle
import com.alletia.clubin.databinding.ActivityCampusNewsDetailBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrlRoundedCorners
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextHtml
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.toString
import kotlin.LazyThreadSafetyMode

class CampusNewsDetailActivity : ClubinActivity() {
	
	/**
	 * Stays -1 when the caller passed no "idNews" extra.
	 */
	private val newsId by lazy { intent.getIntExtra("idNews", -1) }
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityCampusNewsDetailBinding.inflate(layoutInflater).apply { setContentView(root) }
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.back.setOnClickListener { onBackPressed() }
		// the database answers on a background thread; the views take calls on the UI's
		ClubinDatabase.getCampusNews(newsId) { news -> runOnUiThread {
			if (news != null) {
				// With no image url, the image view is hidden rather than left empty.
				news.urlImg?.let {
					binding.image.loadUrlRoundedCorners(it, 16, true)
				} ?: kotlin.run {
					binding.image.gone()
				}
				binding.title.setTextOrGone(news.title)
				// The date is shown as day, month and four-digit year, separated by slashes.
				binding.date.setString(news.dateObject.toString("dd/MM/yyyy"))
				binding.content.setTextHtml(news.body, true)
			} else finish()
		} }
	}
}
