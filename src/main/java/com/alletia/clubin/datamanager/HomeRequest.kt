/*
 * A ClubinRequest subclass that declares no fields or methods of its own.
 */
package com.alletia.clubin.datamanager

class HomeRequest : ClubinRequest()
