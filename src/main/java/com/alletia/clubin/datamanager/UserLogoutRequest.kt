/*
 * A ClubinRequest subtype with no fields; as a plain class, its instances compare by identity.
 */
package com.alletia.clubin.datamanager

class UserLogoutRequest: ClubinRequest()
