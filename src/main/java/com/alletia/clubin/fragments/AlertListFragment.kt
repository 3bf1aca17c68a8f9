package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowAlertTeamsBinding
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.clubin.model.Alert
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.fromJson
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.setString

/**
 * The alert is kept in the arguments; openPopup is not, so a fragment recreated by the system
 * shows its alert and does nothing on a tap.
 */
class AlertListFragment(
    val openPopup: (alert: Alert) -> Unit = {}
) : ClubinFragment(R.layout.row_alert_teams) {

    constructor(alert: Alert, openPopup: (alert: Alert) -> Unit = {}) : this(openPopup) {
        arguments = Bundle().apply { putJson("alert", alert) }
    }

    val alert by lazy { requireArguments().getString("alert").fromJson<Alert>()!! }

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
