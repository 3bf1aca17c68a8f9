/*
 * Defines a request type with no fields of its own that extends ClubinRequest.
 */
package com.alletia.clubin.datamanager

class CheckHealthRequest : ClubinRequest()
