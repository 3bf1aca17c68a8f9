/*
 * Shows one Video in a bottom sheet with its title, replay count, thumbnail, a "new" badge and a
 * shortened duration. The Video comes through the constructor and is read only in onViewCreated,
 * after onCreateView has inflated the binding. Share sends a plain-text watch link through a
 * chooser. Play opens VideoActivity with the Video when ClubinPreferences reports a login, and
 * otherwise opens WelcomeActivity with a slide-in from the bottom.
 */
package com.alletia.clubin.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alletia.clubin.R
import com.alletia.clubin.activities.VideoActivity
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.databinding.DialogVideoDetailBinding
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Video
import com.alletia.skotlinextensions.context
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.setString

class VideoDetailBottomDialog(private val video: Video): BottomSheetDialogFragment() {
    private var _binding: DialogVideoDetailBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogVideoDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded instead of stopping at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            videoTitleTextView.setString(video.strName)
            // The count comes first, then the localized suffix, so 120 views gives "120 " followed
            // by that string.
            videoReplaysTextView.setString("${video.views} ${getString(R.string.video_replays_text)}")

            share.onClick {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The shared text is BASE_YOUTUBE_URL followed by the v parameter set to strIdVideo.
                intent.putExtra(Intent.EXTRA_TEXT, "${BASE_YOUTUBE_URL}v=${video.strIdVideo}")
                startActivity(Intent.createChooser(intent, getString(R.string.share_url)))
            }

            // GONE rather than INVISIBLE, so a video that is not new leaves no empty space for the
            // badge.
            itemVideoLayout.newTextView.visibility = if (video.isNew) View.VISIBLE else View.GONE

            Glide.with(itemVideoLayout.context).load(video.strUrlImg)
                .placeholder(ResourcesCompat.getDrawable(resources, R.drawable.placeholder_videos_petit, null))
                .into(itemVideoLayout.imageView)

            playButton.setOnClickListener {
                if(ClubinPreferences.isLoggedIn) {
                    activity?.let {
                        val intent = Intent(it, VideoActivity::class.java)
                        intent.putExtra("VIDEO", this@VideoDetailBottomDialog.video)
                        // A negative request code means the platform returns no result to this
                        // fragment.
                        startActivityForResult(intent, -1, null)
                    }
                } else {
                    activity?.let {
                        startActivityForResult(Intent(it, WelcomeActivity::class.java), -1, null)
                    }
                    // Only the logged-out path gets the custom enter animation, and it is applied
                    // after the start request.
                    activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
                }
            }

            // Duration comes as "h:m:s"; only non-zero parts are shown
            val times = video.strDuration.split(":")
            // Other shapes, such as "5:30", leave durationTextView as the layout set it.
            if(times.size == 3) {
                val builder = StringBuilder()

                // A part that does not parse counts as zero and is dropped just like a real zero.
                val hour = times[0].toIntOrNull() ?: 0
                if(hour != 0)
                    builder.append("$hour${itemVideoLayout.context.getString(R.string.duration_hour_text)} ")

                val minute = times[1].toIntOrNull() ?: 0
                if(minute != 0)
                    builder.append("$minute${itemVideoLayout.context.getString(R.string.duration_minute_text)} ")

                val second = times[2].toIntOrNull() ?: 0
                if(second != 0)
                    builder.append("$second${itemVideoLayout.context.getString(R.string.duration_second_text)} ")

                // For "0:05:30" the builder holds "5" plus the minute text, a space, "30" plus the
                // second text and a trailing space. If every part is zero, it stays empty and the
                // view is left untouched.
                if(builder.isNotEmpty()) {
                    itemVideoLayout.durationTextView.visibility = View.VISIBLE
                    // Removes the trailing space left by the last appended part.
                    builder.deleteCharAt(builder.length -1)
                    itemVideoLayout.durationTextView.text = builder.toString()
                }
            }
        }
    }

    companion object {
        const val VIDEO_DIALOG_TAG = "VIDEO_DIALOG_TAG"
        const val BASE_YOUTUBE_URL = "https://www.youtube.com/watch?"
    }
}
