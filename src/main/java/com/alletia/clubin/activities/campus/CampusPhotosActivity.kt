/*
 * Shows campus photos grouped by day in a three-column grid with pull-to-refresh. onCreate wires
 * the views and loads cached days from the local database. It flattens them into one list in which
 * each Day header is followed by its images. It then asks the data manager to refresh from the
 * server and closes the screen if that fails. Tapping a thumbnail opens the detail screen for that
 * photo id.
 */
package com.alletia.clubin.activities.campus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alletia.clubin.R
import com.alletia.clubin.adapters.CampusPhotosAdapter
import com.alletia.clubin.databinding.ActivityCampusPhotosBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Day
import com.alletia.clubin.model.DayImage
import com.alletia.clubin.room.ClubinDatabase
import kotlin.LazyThreadSafetyMode

class CampusPhotosActivity: ClubinActivity(), CampusPhotosAdapter.PhotoListener {

    /**
     * Inflating and setContentView run on first access, so the first use of binding in onCreate
     * must come after super.onCreate.
     */
    private val binding: ActivityCampusPhotosBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCampusPhotosBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    internal val adapter: CampusPhotosAdapter by lazy {
        CampusPhotosAdapter(this)
    }

    private val spanSizer: GridLayoutManager.SpanSizeLookup by lazy {
        val columnas: Int = 3
        object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.items[position]) {
                    is Day -> columnas
                    is DayImage -> 1
                    else -> 1
                }
            }
        }
    }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 3).apply {
            spanSizeLookup = spanSizer
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }
        binding.swipe.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener { getData() }
        }
        binding.list.apply {
            layoutManager = this@CampusPhotosActivity.layoutManager
            adapter = this@CampusPhotosActivity.adapter
        }

        // Day order is kept and each day's images follow it directly, which the span lookup relies
        // on to start a new row per header.
        ClubinDatabase.getCampusDays(this) { fullDays ->
            val items = mutableListOf<Any>()
            fullDays.forEach { fullDay ->
                items.add(fullDay.day)
                items.addAll(fullDay.images)
            }
            adapter.items = items
        }
        getData()
    }

    private fun getData(){
        binding.swipe.isRefreshing = true
        // The spinner stops on any result; the message is not shown.
        ClubinDatamanager.campusDays { success, msg ->
            binding.swipe.isRefreshing = false
            if (!success){
                finish()
            }
        }

    }
    override fun onClickImage(item: DayImage) {
        val i = Intent(this, CampusPhotoDetailActivity::class.java).apply {
            putExtra("idPhoto", item.id)
        }
        startActivityForResult(i, Activity.RESULT_OK)
    }

}
