/*
 * Response carrying one nullable string, strUrlPdf, on top of ClubinResponse.
 */
package com.alletia.clubin.datamanager

data class AffiliateAdvantagesResponse (

	val strUrlPdf : String?

) : ClubinResponse()
