/*
 * A second Gson TypeToken for MatchesTicketResponse, identical in type to its sibling.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class MatchesTicketResponseTypeToken2 : TypeToken<MatchesTicketResponse>()
