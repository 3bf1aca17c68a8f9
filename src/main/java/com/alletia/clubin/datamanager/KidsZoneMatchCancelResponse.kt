/*
 * A ClubinResponse subclass that adds no fields or methods to it.
 */
package com.alletia.clubin.datamanager

class KidsZoneMatchCancelResponse: ClubinResponse()
