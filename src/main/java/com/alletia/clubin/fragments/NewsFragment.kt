/*
 * Shows a news list fed by an observed local cache and fetches fresh news when the view opens or
 * on swipe-to-refresh. onViewCreated binds the layout, attaches the adapter, subscribes to the
 * cache for the view's lifecycle, wires the buttons, stores the binding and only then calls
 * getNews. The list changes only through the cache observer; getNews itself handles only the
 * spinner and an error dialog.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.activities.openNewsDetail
import com.alletia.clubin.adapters.NewsAdapter
import com.alletia.clubin.databinding.FragmentNewsBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.alertDialog

class NewsFragment : BaseMainFragment(R.layout.fragment_news) {

    /**
     * Built lazily on first use; tapping an item opens its detail screen by the news id through
     * the main activity.
     */
    private val mAdapter by lazy {
        NewsAdapter { news ->
            getMainActivity { activity ->
                activity.openNewsDetail(idNews = news.id)
            }
        }
    }

    private var binding: FragmentNewsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentNewsBinding.bind(view)
        binding.list.adapter = mAdapter
        ClubinDatabase.newsCache {
            it.observe(viewLifecycleOwner) { newsList ->
                newsList?.let {
                    mAdapter.items = newsList
                    binding.list.smoothScrollToPosition(0)
                }
            }
        }
        binding.swipe.setColorSchemeResources(R.color.colorAccent)
        binding.swipe.setOnRefreshListener { getNews() }
        binding.menu.setOnClickListener {
            getMainActivity {
                it.toggleMenu()
            }
        }

        binding.seasonTickets.setOnClickListener {
            getMainActivity {
                it.openSeasonTickets()
            }
        }

        // Must be stored before getNews, which does nothing while the binding is null.
        this.binding = binding

        getNews()
    }

    private fun getNews() = binding?.apply {
        swipe.isRefreshing = true
        ClubinDatamanager.news { ok, message ->
            swipe.isRefreshing = false
            // On failure the server message is shown in a dialog; on success the cache observer
            // updates the list.
            if (!ok) {
                message.alertDialog(root.context, R.style.ClubinDialog)
            }
        }
    }
}
