/*
 * Requests the list of teams and declares no parameters of its own.
 */
package com.alletia.clubin.datamanager

class TeamsListRequest : ClubinRequest()
