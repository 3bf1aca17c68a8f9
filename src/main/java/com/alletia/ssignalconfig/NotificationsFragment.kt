/*
 * Shows a swipe-to-refresh list of notifications. Settings stored by setup are applied to the
 * views in onViewCreated. The list contents come from a LiveData observed for the view's lifetime.
 * getData starts a fetch and switches between the loading animation, the spinner and the
 * empty-state views. Item clicks are sent as a broadcast, and destroying the fragment marks all
 * notifications as read.
 */
package com.alletia.ssignalconfig

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.launchTryCatch
import com.alletia.skotlinextensions.mContext
import com.alletia.skotlinextensions.setup
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.sbaseobjects.objects.SFragment
import com.alletia.ssignalconfig.databinding.FragmentNotificationsBinding
import com.alletia.ssignalconfig.model.AirlaunchNotification

open class NotificationsFragment(val layout: Int = R.layout.fragment_notifications) : SFragment(layout),
	NotificationsAdapter.AirlaunchNotificationListener {
	/**
	 * Null until onViewCreated, so swipeRefresh and setupToolbar give null if called before the
	 * view exists.
	 */
	var binding: FragmentNotificationsBinding? = null
	
	val swipeRefresh get() = binding?.swipe
	private var lottieAnimation: Int? = null
	private var noDataImageResource: Int? = null
	private var noDataTextResource: Int? = null
	private var noDataTitleResource: Int? = null
	private var noDataTextColor: Int? = null
	private var toolbarTextColor: Int? = null
	private var swipeColor: Int? = null
	/**
	 * Built with the fragment so that setup can set fromGmt before any view exists.
	 */
	private val adapter = NotificationsAdapter(this, true)
	
	private var visibleToolbar: Boolean = true
	/**
	 * -1 means no override, leaving the layout's own toolbar colour or background.
	 */
	private var primaryColorRes: Int = -1
	private var backgroundRes: Int = -1
	private var onViewCreatedAction: (view: View, totalContainer: FrameLayout) -> Unit = { _, _ -> }
	/**
	 * The default returns false, so back presses are reported as not handled unless a caller
	 * replaces it.
	 */
	var onBackPressedAction: () -> Boolean = { false }
	
	/**
	 * Returns this for chaining and must run before onViewCreated, because the stored values are
	 * only read there and in getData. noDataTextColor and toolbarTextColor go to setTextColor and
	 * setTitleTextColor as colour values, while swipeColor goes to setColorSchemeResources as a
	 * resource id.
	 */
	fun setup(
		primaryColorRes: Int,
		visibleToolbar: Boolean,
		backgroundRes: Int = -1,
		toolbarTextColor: Int? = null,
		noDataTextColor: Int? = null,
		noDataImage: Int? = null,
		noDataText: Int? = null,
		noDataTitle: Int? = null,
		swipeColor: Int? = null,
		fromGmt: Boolean = false,
		lottieAnimationRes: Int? = null,
		onViewCreatedAction: (view: View, totalContainer: FrameLayout) -> Unit = { _, _ -> }
	): NotificationsFragment {
		this.primaryColorRes = primaryColorRes
		this.visibleToolbar = visibleToolbar
		this.backgroundRes = backgroundRes
		this.toolbarTextColor = toolbarTextColor
		this.noDataTextColor = noDataTextColor
		this.swipeColor = swipeColor
		this.onViewCreatedAction = onViewCreatedAction
		
		this.noDataImageResource = noDataImage
		this.noDataTextResource = noDataText
		this.noDataTitleResource = noDataTitle
		this.lottieAnimation = lottieAnimationRes
		this.adapter.fromGmt = fromGmt
		return this
	}

	override fun onBackPressed(): Boolean = onBackPressedAction()
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentNotificationsBinding.bind(view)
		binding?.apply {
			fragmentToolbar.visibleIf(visibleToolbar)
			
			if (lottieAnimation != null) {
				anim.setAnimation(lottieAnimation!!)
			}
			
			if (primaryColorRes != -1) fragmentToolbar.setBackgroundResource(primaryColorRes)
			
			if (backgroundRes != -1) constraint.setBackgroundResource(backgroundRes)
			
			if (toolbarTextColor != null) fragmentToolbar.setTitleTextColor(toolbarTextColor!!)
			
			noDataImage.visibleIf(noDataImageResource != null) {
				noDataImage.setImageResource(noDataImageResource!!)
			}
			
			if (noDataTextColor != null) {
				noData.setTextColor(noDataTextColor!!)
				noDataTitle.setTextColor(noDataTextColor!!)
			}
			
			if (noDataTextResource != null) {
				noData.setText(noDataTextResource!!)
			}
			
			if (noDataTitleResource != null) {
				noDataTitle.setText(noDataTitleResource!!)
			}
			
			list.layoutManager = LinearLayoutManager(mContext)
			list.adapter = adapter
			// Observing with viewLifecycleOwner ties the observer to the view, so it stops when
			// the view is destroyed.
			getNotificationsLive(mContext) { liveData ->
				liveData.observe(viewLifecycleOwner) {
					// Scroll to the top once the list has changed size
					if (adapter.itemCount != it.size) {
						// The count is compared before adapter.items is replaced, so old and new
						// sizes differ. For example, 5 items becoming 6 scrolls to the top, but 5
						// items with changed content does not. The 350 ms delay gives the list
						// time to lay out, and binding is re-read because the view may be gone by
						// then.
						Handler(Looper.getMainLooper()).postDelayed({
							binding?.list?.smoothScrollToPosition(0)
						}, 350)
					}
					adapter.items = it
					// The image is only shown when an image resource was configured, even when the
					// list is empty.
					binding?.noData?.visibleIf(it.isEmpty())
					binding?.noDataTitle?.visibleIf(it.isEmpty())
					binding?.noDataImage?.visibleIf(it.isEmpty() && noDataImageResource != null)
				}
			}
			
			if (swipeColor != null) {
				swipe.setColorSchemeResources(swipeColor!!)
			}
			swipe.setOnRefreshListener { getData() }
			
			launchTryCatch {
				onViewCreatedAction(view, topContainer)
			}
		}
		
		// Runs after the observer and refresh listener are attached, so the first result reaches
		// the list.
		getData()
	}
	
	/**
	 * Gives null when there is no view. The animation only plays while the adapter is still empty
	 * and an animation was configured, and the empty-state views are hidden so they don't overlap
	 * it.
	 */
	private fun getData() = binding?.apply {

		if (adapter.itemCount == 0 && lottieAnimation != null) {
			anim.visible()
			anim.playAnimation()
			noData.gone()
			noDataImage.gone()
			noDataTitle.gone()
		}
		
		swipe.isRefreshing = true
		getNewNotifications(mContext) {
			anim.gone()
			anim.pauseAnimation()
			
			swipe.isRefreshing = false
			// The empty state is decided from the adapter's count at the moment the callback runs.
			val noData = adapter.itemCount == 0
			this.noData.visibleIf(noData)
			this.noDataTitle.visibleIf(noData)
			this.noDataImage.visibleIf(noData && noDataImageResource != null)
		}
	}
	
	/**
	 * Forces the toolbar visible even if setup hid it.
	 */
	fun setupToolbar(activity: AppCompatActivity, onReady: (ab: ActionBar) -> Unit = {}) = binding?.apply {
		fragmentToolbar.visible()
		fragmentToolbar.setup(activity, onReady)
	}
	
	override fun onClick(item: AirlaunchNotification) {
		// With no activity attached, the click is ignored.
		activity?.also {
			// The application package name gives the action that a receiver built with the same
			// package name listens for.
			it.notificationClickedSend(item, it.applicationContext.packageName)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Uses the application object rather than the fragment's context, which is being torn
		// down.
		markAllNotificationsAsRead(OneSignalApplication.app)
	}
}
