/*
 * Shows one first-team activity, passed in as a JSON extra under KEY_ACTIVITY, which
 * FirstTeamActivitiesActivity writes with putJson. The activity field lazily parses that extra
 * with Gson. A missing, empty or unparsable string gives null. onCreate renders the name and
 * description as HTML and the date with a fixed pattern, or finishes when parsing gave null.
 */
package com.alletia.clubin.activities.firstteam

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.clubin.databinding.ActivityFirstTeamDetailBinding
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.FirstTeamActivity
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextHtml
import com.alletia.skotlinextensions.toString

/**
 * Both screens share this extra key, so the writer and the reader must use the same value.
 */
const val KEY_ACTIVITY = "activity"

class FirstTeamActivityDetailActivity : ClubinActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFirstTeamDetailBinding.inflate(layoutInflater).apply { setContentView(root) } }
    private val activity by lazy {
        intent.extras?.getString(KEY_ACTIVITY, null)?.let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    Gson().fromJson<FirstTeamActivity>(it, object : TypeToken<FirstTeamActivity>() {}.type)
                } catch (e: Exception) {
                    // Parse errors are logged and turned into null, which leads onCreate to close
                    // the screen.
                    Log.e(intent.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
                    null
                }
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        activity?.let {
            binding.title.setTextHtml(it.name)
            // For example, this gives "05/03/24 | 18:30h". The quoted h is literal text.
            binding.date.setString(it.dateObject.toString("dd/MM/yy | HH:mm'h'"))
            binding.content.setTextHtml(it.description, true)
        } ?: run {
            finish()
        }
    }
}
