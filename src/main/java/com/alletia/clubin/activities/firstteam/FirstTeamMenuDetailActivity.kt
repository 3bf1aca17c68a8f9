/*
 * Shows one first-team menu received as JSON: the extra is parsed lazily into a MenuWithMeals, its
 * title and description fill the header, and its meals go to MealAdapter as runs of equal type. If
 * the extra is missing, empty or unparsable, menu stays null and only the back button and an empty
 * list are set up.
 */
package com.alletia.clubin.activities.firstteam

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.adapters.MealAdapter
import com.alletia.clubin.databinding.ActivityFirstTeamMenuDetailBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.Meal
import com.alletia.clubin.model.MenuWithMeals
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextOrGone
import kotlin.LazyThreadSafetyMode

class FirstTeamMenuDetailActivity : ClubinActivity() {

    /**
     * Inflation and setContentView run on first access, which happens in onCreate after
     * super.onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFirstTeamMenuDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val adapter by lazy { MealAdapter() }

    /**
     * An absent or empty extra gives null; a parse failure is logged and also gives null.
     */
    private val menu: MenuWithMeals? by lazy {
        var menuStr = intent.extras?.getString(KEY_MENU, null) ?: ""
        var menu: MenuWithMeals? = null
        if (!TextUtils.isEmpty(menuStr)) {
            try {
                menu = Gson().fromJson(menuStr, object : TypeToken<MenuWithMeals>() {}.type)
            } catch (e: Exception) {
                Log.e(intent.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
            }
        }
        menu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.list.adapter = adapter
        menu?.apply {
            binding.label.setString(strTitle ?: "")
            binding.description.setTextOrGone(strDescription)
            // Group the meals, sorted by order, into runs of the same type
            val mealsByType = mutableListOf<List<Meal>>()
            var typeMeals = mutableListOf<Meal>()
            var currentType = ""
            // Example: sorted types A, A, B, A give the groups [A, A], [B], [A], so equal types
            // that are not adjacent stay apart.
            meals.sortedBy { it.order }.forEach { meal ->
                if (meal.type != currentType) {
                    currentType = meal.type
                    if (typeMeals.isNotEmpty()) {
                        mealsByType.add(typeMeals)
                        typeMeals = mutableListOf()
                    }
                }
                typeMeals.add(meal)
            }
            // The last run is added here because the loop only adds a run when the type changes.
            if (typeMeals.isNotEmpty()) {
                mealsByType.add(typeMeals)
            }
            adapter.setItems(mealsByType)
        }
    }
}
