/*
 * Shows a row of tab buttons, one per social network, and loads the selected network's page in a
 * WebView below them. The tab list comes from a database observer bound to the view's lifecycle,
 * which calls drawButtons on each change. ClubinDatamanager.socialNetworks is asked for data, and
 * only its failures show an alert. The buttons list and currentIndex are shared by drawButtons,
 * the tab click listeners, a one-shot layout listener and selectTab. selectTab needs the buttons
 * laid out, which is why the first automatic selection waits for a layout pass.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.alletia.clubin.R
import com.alletia.clubin.databinding.FragmentSocialNetworksBinding
import com.alletia.clubin.databinding.SocialNetworkButtonBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.SocialNetwork
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.cloneSet
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.getPosition
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.visible

class SocialNetworksFragment : BaseMainFragment(R.layout.fragment_social_networks) {

    /**
     * Read from the application context once, on first use; red marks the selected tab and gray
     * the others.
     */
    private val red by lazy { ClubinApplication.app.color(R.color.social_networks_red) }
    private val gray by lazy { ClubinApplication.app.color(R.color.social_networks_gray) }
    /**
     * TextViews inside binding.tabs in tab order, so index i matches socialNetworks[i] after a
     * draw.
     */
    private val buttons = ArrayList<TextView>()
    /**
     * -1 means no tab has been selected in the current view yet.
     */
    private var currentIndex: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSocialNetworksBinding.bind(view)
        // The fragment can outlive its view, so buttons from an old layout and the old selection
        // are dropped before the new view draws.
        buttons.clear()
        currentIndex = -1

        binding.menu.setOnClickListener {
            getMainActivity {
                toggleMenu()
            }
        }
        binding.seasonTickets.setOnClickListener {
            getMainActivity {
                openSeasonTickets()
            }
        }

        binding.webview.apply {
            settings.javaScriptEnabled = true
            // Scale 1 together with loadWithOverviewMode and useWideViewPort opens pages zoomed
            // out to fit their width, and the zoom settings let the user zoom back in.
            setInitialScale(1)
            settings.apply {
                builtInZoomControls = true
                setSupportZoom(true)
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            // With a WebViewClient set, link navigation stays inside this WebView instead of being
            // handed to another app.
            webViewClient = object : WebViewClient() {}
        }

        ClubinDatabase.getLiveSocialNetworks(viewLifecycleOwner) { socialNetworks ->
            drawButtons(binding, socialNetworks)
        }

        // Only failures are handled here; the buttons change only through the observer above.
        ClubinDatamanager.socialNetworks { success, message ->
            if (!success) {
                message.alertDialog(view.context)
            }
        }
    }

    private fun drawButtons(
        binding: FragmentSocialNetworksBinding,
        socialNetworks: List<SocialNetwork>,
    ) {
        // Hiding every button first keeps extras hidden when the list shrinks; for example, 5
        // buttons and a new list of 3 leave buttons 3 and 4 gone.
        buttons.forEach { it.gone() }
        for ((i, item) in socialNetworks.withIndex()) {
            // While a view lives, buttons are only added, never removed, so the list grows to the
            // largest network count seen and is reused on later updates.
            while (i >= buttons.size) buttons.add(createButton(binding.tabs))
            buttons[i].apply {
                setString(item.title.orEmpty())
                // The listener captures this draw's i and item and is replaced on each redraw, and
                // tapping the tab already at currentIndex does nothing.
                setOnClickListener {
                    if (i != currentIndex) {
                        currentIndex = i
                        selectTab(newIndex = i)
                        binding.webview.loadUrl("about:blank")
                        // Give the blank page a moment before loading the selected network
                        handler.postDelayed({
                            binding.webview.loadUrl(item.url ?: "")
                        }, 160)
                    }
                }
                visible()
            }
        }
        // Each call adds a new listener that removes itself on its first layout change, so that
        // getPosition in selectTab reads laid-out positions.
        binding.constraint.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                binding.constraint.removeOnLayoutChangeListener(this)
                // Only the first list that has items in each view selects a tab on its own; after
                // that, currentIndex stays wherever the user left it.
                if (currentIndex == -1 && socialNetworks.isNotEmpty()) {
                    currentIndex = 0
                    selectTab(newIndex = currentIndex)
                    binding.webview.loadUrl(socialNetworks.firstOrNull()?.url ?: "")
                }
            }

        })
    }

    /**
     * Colors every button, then moves selectedIndicator under the chosen tab by rewriting the
     * constraint set; newIndex must be a valid index into buttons.
     */
    private fun selectTab(newIndex: Int) {
        buttons.forEachIndexed { i, textView ->
            textView.setTextColor(if (i == newIndex) red else gray)
        }
        // Returns without moving the indicator when the fragment has no view.
        val binding = FragmentSocialNetworksBinding.bind(view ?: return) ?: return
        val newItem = buttons[newIndex]
        val position = newItem.getPosition(binding.tabs)
        binding.constraint.cloneSet {
            constrainWidth(binding.selectedIndicator.id, position.width)
            // The indicator takes the tab's width and a start margin equal to the tab's x position
            // in tabs. A tab at x 240 with width 120 gives width 120 and margin 240, and tab 0
            // uses margin 0.
            connect(binding.selectedIndicator.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, if (newIndex == 0) 0 else position.xLocation)
            // With END cleared, only the start constraint and its margin place the indicator.
            clear(binding.selectedIndicator.id, ConstraintSet.END)
        }
    }

    private fun createButton(parent: ViewGroup): TextView {
        // attachToParent is true, so each new button is appended to tabs, which keeps the view
        // order in step with the buttons list.
        return SocialNetworkButtonBinding.inflate(LayoutInflater.from(parent.context), parent, true).tv
    }
}
