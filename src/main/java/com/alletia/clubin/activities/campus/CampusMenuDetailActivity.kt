/*
 * Shows one campus menu from ClubinDatabase, with its date as the header and its meals in sections
 * by type, or closes the screen when the menu id returns null.
 */
package com.alletia.clubin.activities.campus

import android.os.Bundle
import com.alletia.clubin.adapters.MealAdapter
import com.alletia.clubin.databinding.ActivityCampusMenuDetailBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Meal
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toString

const val KEY_ID_MENU = "idMenu"
class CampusMenuDetailActivity : ClubinActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCampusMenuDetailBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val adapter by lazy { MealAdapter() }

    /**
     * Is -1 when the intent has no id extra.
     */
    private val idMenu by lazy { intent.getIntExtra(KEY_ID_MENU, - 1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }
        binding.list.adapter = adapter

        // the database answers on a background thread; the views take calls on the UI's
        ClubinDatabase.getMenu(idMenu) { runOnUiThread {
            if (it != null) {
                binding.label.setString(it.menu.getDateObject().toString("dd MMMM yyyy"))
                val list = arrayListOf<List<Meal>>()
                var acc = arrayListOf<Meal>()
                var type = ""
                // Group the meals by type
                it.meals
                        .sortedBy { it.order }
                        .forEach {
                            // Sections break on each change of type in order value, so a type
                            // forms a single section only if its meals have contiguous order
                            // values; for example, orders 1 and 2 as starter and 3 as main give
                            // two sections.
                            if (it.type != type) {
                                type = it.type
                                // The first meal always differs from the empty starting type, but
                                // acc is empty at that point, so no empty section is made.
                                if (acc.isNotEmpty()) {
                                    list.add(acc)
                                    acc = arrayListOf()
                                }
                            }
                            acc.add(it)
                        }

                // Adds the last type's section.
                if (acc.isNotEmpty()) {
                    list.add(acc)
                }

                adapter.setItems(list)
            } else {
                finish()
            }
        } }
    }
}
