/*
 * Shows one campus activity looked up in ClubinDatabase by the id in the intent, with its name,
 * date and HTML description, or closes the screen when the lookup returns null.
 */
package com.alletia.clubin.activities.campus

import android.os.Bundle
import com.alletia.clubin.databinding.ActivityCampusDetailBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextHtml
import com.alletia.skotlinextensions.toString

const val KEY_ID_ACTIVITY = "idActivity"
class CampusActivityDetailActivity : ClubinActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCampusDetailBinding.inflate(layoutInflater).apply { setContentView(root) } }

    /**
     * Is -1 when the extra is missing, which leads to the finish branch unless a row has that id.
     */
    private val idActivity by lazy { intent.getIntExtra(KEY_ID_ACTIVITY, -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }

        ClubinDatabase.getActivity(idActivity) {
            if (it != null) {
                binding.title.setString(it.name)
                // The quoted h is printed as a literal letter after the 24-hour time.
                binding.date.setString(it.dateObject.toString("dd/MM/yy | HH:mm'h'"))
                binding.content.setTextHtml(it.description, true)
            } else {
                finish()
            }
        }
    }
}
