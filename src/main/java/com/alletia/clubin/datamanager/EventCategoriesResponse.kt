/*
 * Response body holding the event category list, which may be null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.ClubinEventCategory

data class EventCategoriesResponse(
    val arrayCategories: List<ClubinEventCategory>?
) : ClubinResponse()
