/*
 * A ClubinRequest subtype with no fields of its own; plain-class instances compare by identity.
 */
package com.alletia.clubin.datamanager

class UserSeasonTicketRequest: ClubinRequest()
