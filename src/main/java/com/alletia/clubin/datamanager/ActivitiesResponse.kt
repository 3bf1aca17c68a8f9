/*
 * Holds a nullable list of CampusActivity items as a ClubinResponse subtype.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.CampusActivity

data class ActivitiesResponse(

    val arrayActivities : List<CampusActivity>?

) : ClubinResponse()
