/*
 * A response that wraps a list of SocialNetwork entries under arrayNetworks.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.SocialNetwork

data class NetworksListResponse(
        val arrayNetworks: List<SocialNetwork>
) : ClubinResponse()
