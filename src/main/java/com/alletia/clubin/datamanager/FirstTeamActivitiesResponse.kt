/*
 * Response body holding first team activities; the list is reassignable and nullable.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.FirstTeamActivity

data class FirstTeamActivitiesResponse(
    var arrayActivities: List<FirstTeamActivity>?
) : ClubinResponse()
