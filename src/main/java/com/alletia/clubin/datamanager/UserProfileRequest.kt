/*
 * Declares a subclass of ClubinRequest that adds no members of its own.
 */
package com.alletia.clubin.datamanager

class UserProfileRequest : ClubinRequest()
