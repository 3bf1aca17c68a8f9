package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowAlertTeamsBinding
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.model.Alert
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.setString

/**
 * Both values come in through the constructor and are not stored in arguments, so a fragment
 * recreated by the system would not have them.
 */
class AlertListFragment(
    val alert: Alert,
    val openPopup: (alert: Alert) -> Unit = {}
) : ClubinFragment(R.layout.row_alert_teams) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RowAlertTeamsBinding.bind(view)
        binding.alertTitle.setString(alert.title)
        binding.alertMessage.setString(alert.description)
        // The stored date looks like "2024-03-05 18:30:00" and is shown as "05-03-2024"; the time
        // part is dropped.
        binding.alertDate.setString(alert.date.changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy"))
        binding.root.setOnClickListener{ openPopup(alert) }
    }
}
