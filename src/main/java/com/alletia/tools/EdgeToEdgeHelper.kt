/*
 * Makes an activity draw edge-to-edge and paints the status bar area with a chosen color by adding
 * a tagged, colored View of status-bar height at the top of the window's decor view.
 * setupEdgeToEdge turns off decor fitting and makes the status bar transparent, then calls
 * injectStatusBarBackgroundSafe. That call skips all work if the tagged view already exists;
 * otherwise it detects a visible action bar or toolbar, adds the view and installs an insets
 * listener that pads the content view. Toolbar detection looks up views by id and then searches
 * given or default root containers. Each step catches exceptions and logs them instead of
 * throwing.
 */
package com.alletia.tools

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.JvmStatic

/**
 * Helper for implementing edge-to-edge design on Android
 */
object EdgeToEdgeHelper {
  
  /**
   * Prefix for log tags; getTagForActivity appends the activity's simple class name, giving for
   * example "E2E-MainActivity".
   */
  private const val BASE_TAG = "E2E"
  /**
   * Set as the tag on the injected view; the duplicate check looks the view up by this same value,
   * so both uses must match.
   */
  private const val STATUS_BAR_VIEW_TAG = "injected_status_bar_bg"
  
  /**
   * Extension function for Activity that sets up edge-to-edge with proper status bar handling
   */
  @JvmStatic
  @JvmOverloads
  fun Activity.setupEdgeToEdge(statusBarColorRes: Int, toolbarId: Int? = null, toolbarRootViewId: Int? = null) {
    // Any exception from the window calls is logged under the activity tag with a "-Setup" suffix
    // rather than propagated.
    try {
      // Enables edge-to-edge mode with full window access
      WindowCompat.setDecorFitsSystemWindows(window, false)
      
      // Transparent status bar to allow the background view to show
      window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
      
      // Injects a background view to allow the color to show in the status bar area
      injectStatusBarBackgroundSafe(this, statusBarColorRes, toolbarId, toolbarRootViewId)
    } catch (e: Exception) {
      Log.e("${getTagForActivity(this)}-Setup", "Error setting up edge-to-edge: ${e.localizedMessage}", e)
    }
  }
  
  private fun getTagForActivity(activity: Activity): String {
    return "${BASE_TAG}-${activity.javaClass.simpleName}"
  }
  
  /**
   * Adds the colored view at most once per decor view, then attaches the content padding listener;
   * a failure is logged, and anything already added before it stays in place.
   */
  @JvmStatic
  private fun injectStatusBarBackgroundSafe(activity: Activity, @ColorRes statusBarColorRes: Int, toolbarId: Int? = null, toolbarRootViewId: Int? = null) {
    val activityTag = getTagForActivity(activity)
    Log.d(activityTag, "Starting SAFE status bar background injection for: ${activity.javaClass.simpleName}")
    
    try {
      // If the decor view is not a ViewGroup, the cast throws, the exception is caught below, and
      // nothing is injected.
      val decorView = activity.window.decorView as ViewGroup
      Log.d(activityTag, "Decor view found: $decorView")
      
      // Check if status bar background is already injected
      if (decorView.findViewWithTag<View>(STATUS_BAR_VIEW_TAG) != null) {
        Log.d(activityTag, "Status bar background already injected, skipping duplicate injection")
        return
      }
      
      // Detect if this activity has an ActionBar or Toolbar
      val hasActionBar = detectActionBar(activity, toolbarId, toolbarRootViewId)
      Log.d(activityTag, "ActionBar/Toolbar detected: $hasActionBar")
      
      // Get the resolved status bar color
      val statusBarColor = ContextCompat.getColor(activity, statusBarColorRes)
      Log.d(activityTag, "Status bar color resolved to: #${Integer.toHexString(statusBarColor)}")
      
      // Calculate status bar height
      val statusBarHeight = getStatusBarHeight(activity)
      Log.d(activityTag, "Status bar height calculated: ${statusBarHeight}px")
      
      // Create the background view
      val statusBarBackground = View(activity).apply {
        setBackgroundColor(statusBarColor)
        tag = STATUS_BAR_VIEW_TAG
        Log.d(activityTag, "Created status bar background view with color: #${Integer.toHexString(statusBarColor)}, height: ${statusBarHeight}px")
      }
      
      // Configure layout params with fixed height - always use 0 top margin
      val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        statusBarHeight
      ).apply {
        // The view is pinned to the very top with the status bar's height, so it fills exactly the
        // area behind the transparent status bar; a height of 0 leaves it invisible.
        topMargin = 0
        gravity = Gravity.TOP
        Log.d(activityTag, "Set layout params: width=MATCH_PARENT, height=${statusBarHeight}px, gravity=TOP")
      }
      
      // Params are set before addView so the view is added with the fixed height and TOP gravity.
      statusBarBackground.layoutParams = layoutParams
      
      // Add to decor view
      decorView.addView(statusBarBackground)
      Log.d(activityTag, "Injected status bar view into decor view, decor view now has ${decorView.childCount} children")
      
      // Apply content padding logic
      val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
      // android.R.id.content holds the activity's layout; without it the colored view is still
      // added, but no padding listener is set.
      if (contentView != null) {
        applyContentPadding(activity, contentView, hasActionBar)
      } else {
        Log.w(activityTag, "Content view not found, skipping padding application")
      }
      
      Log.d(activityTag, "Successfully completed status bar background injection")
      
    } catch (e: Exception) {
      Log.e(activityTag, "Error injecting status bar background for ${activity.javaClass.simpleName}", e)
    }
  }
  
  /**
   * Reads the platform "status_bar_height" dimension by name; getIdentifier returns 0 when the
   * name is not found, which yields a height of 0.
   */
  private fun getStatusBarHeight(activity: Activity): Int {
    val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    
    return if (resourceId > 0) {
      activity.resources.getDimensionPixelSize(resourceId)
    } else {
      0 // Fallback to 0 if resource not found
    }
  }
  
  /**
   * Returns true when an AppCompat support action bar is showing, or when none is showing but
   * findToolbarInLayout finds a Toolbar; other activities check only the framework action bar. Any
   * exception yields false.
   */
  private fun detectActionBar(activity: Activity, toolbarId: Int? = null, toolbarRootViewId: Int? = null): Boolean {
    val activityTag = getTagForActivity(activity)
    return try {
      if (activity is AppCompatActivity) {
        val actionBar = activity.supportActionBar
        val actionBarShowing = actionBar?.isShowing == true
        // The layout search runs only when no action bar is showing, since a showing bar already
        // makes the result true.
        val hasCustomToolbar = if (!actionBarShowing) {
          findToolbarInLayout(activity, activityTag, toolbarId, toolbarRootViewId)
        } else false
        
        val result = actionBarShowing || hasCustomToolbar
        
        Log.d(activityTag, "AppCompatActivity - ActionBar present: ${actionBar != null}, showing: ${actionBar?.isShowing}, hasCustomToolbar: $hasCustomToolbar, final: $result")
        result
      } else {
        @Suppress("DEPRECATION")
        val actionBar = activity.actionBar
        val result = actionBar?.isShowing == true
        Log.d(activityTag, "Regular Activity - ActionBar present: ${actionBar != null}, showing: ${actionBar?.isShowing}, final: $result")
        result
      }
    } catch (e: Exception) {
      Log.w(activityTag, "Error detecting ActionBar: ${e.message}")
      false
    }
  }
  
  /**
   * Looks for a Toolbar in priority order and returns on the first hit: the view with toolbarId
   * itself, then a Toolbar nested inside that view, then a recursive search of toolbarRootViewId
   * and finally of android.R.id.content. A null id skips its steps, and an exception returns
   * false.
   */
  private fun findToolbarInLayout(activity: Activity, logTag: String, toolbarId: Int? = null, toolbarRootViewId: Int? = null): Boolean {
    try {
      // PRIORITY 1: Direct Toolbar by toolbarId
      toolbarId?.let { id ->
        val directToolbar = activity.findViewById<Toolbar>(id)
        if (directToolbar != null) {
          Log.d(logTag, "Found direct Toolbar: $directToolbar")
          return true
        }
      }
      
      // PRIORITY 2: Search for Toolbar inside ViewGroup identified by toolbarId
      toolbarId?.let { id ->
        val toolbarContainer = activity.findViewById<ViewGroup>(id)
        if (toolbarContainer != null) {
          Log.d(logTag, "Found toolbar include container: $toolbarContainer")
          val toolbar = findToolbarInViewGroup(toolbarContainer, logTag)
          if (toolbar != null) {
            Log.d(logTag, "Found Toolbar inside include: $toolbar")
            return true
          }
        }
      }
      
      // PRIORITY 3: Search in provided root view containers
      val rootContainers = mutableListOf<Int>().apply {
        toolbarRootViewId?.let { add(it) }
        // Content is added last, so a given root is searched first, and the content view is
        // searched even when no root id is given.
        add(android.R.id.content) // Always include content as fallback
      }
      
      for (containerId in rootContainers) {
        val rootContainer = activity.findViewById<ViewGroup>(containerId)
        if (rootContainer != null) {
          val toolbar = findToolbarInViewGroup(rootContainer, logTag)
          if (toolbar != null) {
            Log.d(logTag, "Found Toolbar in container $containerId: $toolbar")
            return true
          }
        }
      }
      
      Log.d(logTag, "No Toolbar found in any structure")
      return false
      
    } catch (e: Exception) {
      Log.d(logTag, "Toolbar search failed: ${e.message}")
      return false
    }
  }
  
  /**
   * Depth-first search over children in index order that returns the first Toolbar met, descending
   * into each nested ViewGroup before moving to the next sibling; an exception at one level is
   * logged and that level returns null.
   */
  private fun findToolbarInViewGroup(viewGroup: ViewGroup, logTag: String): Toolbar? {
    try {
      for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)
        
        // Only the AppCompat Toolbar type matches here; any other ViewGroup, including a framework
        // toolbar, is searched inside instead.
        when (child) {
          is Toolbar -> {
            Log.d(logTag, "Found Toolbar in ViewGroup at index $i: $child")
            return child
          }
          is ViewGroup -> {
            // Recursive search
            val toolbar = findToolbarInViewGroup(child, logTag)
            if (toolbar != null) return toolbar
          }
        }
      }
    } catch (e: Exception) {
      Log.w(logTag, "Error searching in ViewGroup: ${e.message}")
    }
    return null
  }
  
  /**
   * Installs an insets listener on the content view that replaces its top and bottom padding with
   * the system bars insets each time insets are dispatched, keeping left and right padding, and
   * hands back the same insets object it received.
   */
  private fun applyContentPadding(activity: Activity, contentView: ViewGroup, hasActionBar: Boolean) {
    val logTag = getTagForActivity(activity)
    try {
      Log.d(logTag, "Applying content padding - ActionBar present: $hasActionBar")
      Log.d(logTag, "Content view: ${contentView.javaClass.simpleName}")
      
      // Use WindowInsetsListener to apply dynamic padding
      ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        
        // Both branches give the same value, the system bars top inset; hasActionBar changes only
        // the log text.
        val top: Int
        if (hasActionBar) {
          Log.d(logTag, "ActionBar present - using system bars top (includes ActionBar): ${systemBars.top}")
          top = systemBars.top
        } else {
          Log.d(logTag, "No ActionBar - using status bar height as top padding: ${systemBars.top}")
          top = systemBars.top
        }
        
        // Example: with padding (0, 0, 0, 0), a 63px status bar and a 126px navigation bar,
        // padding becomes (0, 63, 0, 126).
        val paddingBefore = "${view.paddingLeft}, ${view.paddingTop}, ${view.paddingRight}, ${view.paddingBottom}"
        view.setPadding(view.paddingLeft, top, view.paddingRight, systemBars.bottom)
        val paddingAfter = "${view.paddingLeft}, ${view.paddingTop}, ${view.paddingRight}, ${view.paddingBottom}"
        
        Log.d(logTag, "Updated content view padding from ($paddingBefore) to ($paddingAfter)")
        
        insets
      }
      
    } catch (e: Exception) {
      Log.e(logTag, "Error applying content padding: ${e.message}", e)
    }
  }
  
  /**
   * Returns a view rather than a flag: the Toolbar with toolbarId, else a Toolbar nested inside
   * the view with that id, else that view itself, else the first Toolbar under toolbarRootViewId,
   * else null. Unlike findToolbarInLayout, it never searches android.R.id.content, and each step
   * catches its own exception so that a failure moves on to the next step.
   */
  private fun findActualToolbarView(activity: Activity, logTag: String, toolbarId: Int? = null, toolbarRootViewId: Int? = null): View? {
    // First attempt: search for direct Toolbar
    toolbarId?.let { id ->
      try {
        val toolbar = activity.findViewById<Toolbar>(id)
        if (toolbar != null) {
          Log.d(logTag, "Found direct Toolbar: $toolbar")
          return toolbar
        }
      } catch (e: Exception) {
        Log.d(logTag, "Direct Toolbar search failed: ${e.message}")
      }
    }
    
    // Second attempt: find the view with the specified ID
    toolbarId?.let { id ->
      try {
        val toolbarView = activity.findViewById<View>(id)
        if (toolbarView != null) {
          Log.d(logTag, "Found toolbar view (${toolbarView.javaClass.simpleName}): $toolbarView")
          
          // If it's a ViewGroup, search inside for the actual Toolbar
          if (toolbarView is ViewGroup) {
            val actualToolbar = findToolbarInViewGroup(toolbarView, logTag)
            if (actualToolbar != null) {
              Log.d(logTag, "Found actual Toolbar inside ViewGroup: $actualToolbar")
              return actualToolbar
            }
            
            // If no internal Toolbar found, use the ViewGroup as-is
            Log.d(logTag, "Using ViewGroup as toolbar view: $toolbarView")
            return toolbarView
          }
          
          return toolbarView
        }
      } catch (e: Exception) {
        Log.d(logTag, "Toolbar view search failed: ${e.message}")
      }
    }
    
    // Third attempt: search in provided root containers
    toolbarRootViewId?.let { containerId ->
      try {
        val rootContainer = activity.findViewById<ViewGroup>(containerId)
        if (rootContainer != null) {
          val toolbar = findToolbarInViewGroup(rootContainer, logTag)
          if (toolbar != null) {
            Log.d(logTag, "Found Toolbar in container $containerId: $toolbar")
            return toolbar
          }
        }
      } catch (e: Exception) {
        Log.d(logTag, "Container $containerId search failed: ${e.message}")
      }
    }
    
    Log.d(logTag, "No toolbar view found in any location")
    return null
  }
  
  /**
   * DEPRECATED: Use Activity.setupEdgeToEdge() extension function instead
   */
  @Deprecated("Use Activity.setupEdgeToEdge() extension function instead")
  @JvmStatic
  fun injectStatusBarBackground(activity: Activity) {
    // It performs no injection; the warning is its only effect.
    Log.w("EdgeToEdgeHelper", "injectStatusBarBackground is deprecated. Use Activity.setupEdgeToEdge() extension instead")
  }
}
