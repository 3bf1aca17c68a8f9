/*
 * Builds a video browsing screen whose collapsing app bar recolors the menu icon and title as it
 * scrolls, and whose content comes from one asynchronous request for video categories. On success,
 * the same category list feeds four sections in order: a promoted banner, a top-ten row ranked by
 * views, a row of videos flagged new, and one inflated row per category. Tapping an item in any
 * row opens a detail bottom dialog for logged-in users; otherwise it launches the welcome screen
 * with a slide-up transition. A failed request shows the returned message in a dialog instead.
 */
package com.alletia.clubin.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.alletia.clubin.R
import com.alletia.clubin.activities.VideoActivity
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.adapters.HomeVideosAdapter
import com.alletia.clubin.databinding.FragmentVideosBinding
import com.alletia.clubin.databinding.ItemVideoListBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Video
import com.alletia.clubin.model.VideoCategory
import com.alletia.clubin.model.enum_.VideosSectionType
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.context
import com.alletia.skotlinextensions.mixColor
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.setString
import kotlin.math.abs

class VideosFragment : BaseMainFragment(R.layout.fragment_videos) {

    /**
     * Assigned only at the end of onViewCreated; the setup methods take the binding as a parameter
     * instead of reading this field.
     */
    private var binding: FragmentVideosBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout id given to the superclass, so
        // nothing is inflated here.
        val binding = FragmentVideosBinding.bind(view)

        initMenuListener(binding)
        initCollapsedToolbarLayoutTransaction(binding)
        requestVideosList(binding)

        this.binding = binding
    }

    // ----------------
    // Init
    // ----------------
    private fun initMenuListener(binding: FragmentVideosBinding) {
        binding.menu.setOnClickListener {
            // toggleMenu runs in the scope supplied by the base class helper getMainActivity.
            getMainActivity { toggleMenu() }
        }
    }

    private fun initCollapsedToolbarLayoutTransaction(binding: FragmentVideosBinding) {
        val contentColor = binding.context.color(R.color.transparent)
        val menuColor = binding.context.color(R.color.white)
        val labelColor = binding.context.color(R.color.text_videos)
        // mutate gives this drawable its own state, so tinting it leaves other users of the same
        // resource unchanged. If the drawable cannot be loaded, the method returns and no offset
        // listener is installed.
        val menuDrawable = AppCompatResources.getDrawable(binding.context, R.drawable.top_bar_menu)?.mutate() ?: return
        // verticalOffset runs from 0 when expanded down to minus totalScrollRange when collapsed,
        // so percentage goes from 0 to 1; for example, an offset of -450 with a range of 500 gives
        // 0.9.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percentage = (abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat())
            // Colors are blended only in the last fifth of the collapse. At 0.8 or below, the icon
            // is white and the title uses the transparent color, so the look changes abruptly once
            // the threshold is crossed.
            if (percentage > 0.8) {
                val menuDrawableColorMixed = labelColor.mixColor(menuColor, percentage)
                DrawableCompat.setTint(menuDrawable, menuDrawableColorMixed)
                binding.menu.setImageDrawable(menuDrawable)

                val labelColorMixed = labelColor.mixColor(contentColor, percentage)
                binding.label.setTextColor(labelColorMixed)
            } else {
                DrawableCompat.setTint(menuDrawable, menuColor)
                binding.menu.setImageDrawable(menuDrawable)
                binding.label.setTextColor(contentColor)
            }
        })
    }

    private fun requestVideosList(binding: FragmentVideosBinding) {
        // The callback delivers a status flag, a message and the categories; only the success
        // branch reads the categories.
        ClubinDatamanager.requestVideosList { status, message, categories ->
            if (status) {
                initPromotedVideo(binding, categories)
                initTop10Videos(binding, categories)
                initNewsVideos(binding, categories)
                categories.forEach { category ->
                    val itemBinding = ItemVideoListBinding.inflate(LayoutInflater.from(binding.root.context), binding.categoriesContainer, true)
                    itemBinding.categoryTitle.setString(category.strName)
                    itemBinding.videosRecyclerView.apply {
                        val videoListener = object : HomeVideosAdapter.VideoListener {
                            override fun onClick(video: Video) {
                                activity?.supportFragmentManager?.let { supportFragmentManager ->
                                    if (ClubinPreferences.isLoggedIn) {
                                        VideoDetailBottomDialog(video).show(supportFragmentManager, "VIDEO_DIALOG_TAG")
                                    } else {
                                        // Android returns no result for a request code below zero,
                                        // so this call works as a plain launch of the welcome
                                        // screen.
                                        startActivityForResult(Intent(activity, WelcomeActivity::class.java), -1, null)
                                        activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
                                    }
                                }
                            }
                        }

                        val adapter = HomeVideosAdapter(videoListener)
                        // Each row's adapter gets exactly the videos of its own category, in their
                        // given order.
                        adapter.items = category.arrayVideos
                        this.adapter = adapter
                    }

                }
            } else
                message.alertDialog(binding.root.context, R.style.ClubinDialog)

        }
    }

    private fun initNewsVideos(binding: FragmentVideosBinding, categories: List<VideoCategory>) {
        binding.newsRecyclerView.apply {
            val videoListener = object : HomeVideosAdapter.VideoListener {
                override fun onClick(video: Video) {
                    activity?.supportFragmentManager?.let { supportFragmentManager ->
                        if (ClubinPreferences.isLoggedIn) {
                            VideoDetailBottomDialog(video).show(supportFragmentManager, "VIDEO_DIALOG_TAG")
                        } else {
                            startActivityForResult(Intent(activity, WelcomeActivity::class.java), -1, null)
                            activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
                        }
                    }
                }
            }

            val adapter = HomeVideosAdapter(videoListener, VideosSectionType.NEW)
            // Flattening keeps every entry, so a video listed under two categories is counted
            // twice here.
            val videos = categories.flatMap { it.arrayVideos }
            // A video's position depends only on its category order and its position inside that
            // category, not on any date.
            adapter.items = videos.filter { it.isNew }
            this.adapter = adapter
        }
    }

    private fun initTop10Videos(binding: FragmentVideosBinding, categories: List<VideoCategory>) {
        binding.top10VideosRecyclerView.apply {
            val videoListener = object : HomeVideosAdapter.VideoListener {
                override fun onClick(video: Video) {
                    activity?.supportFragmentManager?.let { supportFragmentManager ->
                        if (ClubinPreferences.isLoggedIn) {
                            VideoDetailBottomDialog(video).show(supportFragmentManager, "VIDEO_DIALOG_TAG")
                        } else {
                            startActivityForResult(Intent(activity, WelcomeActivity::class.java), -1, null)
                            activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
                        }
                    }
                }
            }

            val adapter = HomeVideosAdapter(videoListener, VideosSectionType.TOP)
            val videos = categories.flatMap { it.arrayVideos }
            // sortedByDescending is stable, so videos with equal view counts keep their flattened
            // order. With fewer than ten videos, take returns them all; for example, 4 videos give
            // a row of 4.
            adapter.items = videos.sortedByDescending { it.views }.take(10)
            this.adapter = adapter
        }
    }

    private fun initPromotedVideo(binding: FragmentVideosBinding, categories: List<VideoCategory>) {
        // Nothing in the banner is set up while the fragment is detached from an activity.
        activity?.let {
            // Takes the whole video list of the first category holding any promoted video, then
            // shows that list's first promoted entry.
            val promotedVideoList = categories.firstOrNull { it.arrayVideos.any { it.isPromoted } }?.arrayVideos
            // When no category holds a promoted video, the method returns before the title, image
            // and play button are touched.
            val video = promotedVideoList?.firstOrNull { it.isPromoted } ?: return

            binding.promotedVideoTitleTextView.setString(video.strName)

            // Main image view
            Glide.with(binding.context)
                .load(video.strUrlImgPromoted)
                .placeholder(ResourcesCompat.getDrawable(resources, R.drawable.placeholder_video, null))
                .into(binding.promotedImageView)

            // The click handler captures this video, so playback always starts the banner's video,
            // and it passes that video to VideoActivity under the key VIDEO.
            binding.playButton.onClick {
                activity?.let { activity ->
                    startActivityForResult(Intent(activity, VideoActivity::class.java).apply {
                        putExtra("VIDEO", video)
                    }, -1, null)
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use VideosFragment.newInstance() directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = VideosFragment()
    }

}
