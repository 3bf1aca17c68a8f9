/*
 * Request type that declares no fields and extends ClubinRequest unchanged.
 */
package com.alletia.clubin.datamanager

class AffiliateAdvantagesRequest : ClubinRequest()
