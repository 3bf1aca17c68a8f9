package com.alletia.clubin.datamanager

/**
 * The OAuth2 bearer stored as JSON under "pbearer"; Oauth2Interceptor sends it as
 * "Authorization: <token_type> <access_token>".
 */
data class PBearerAuth(val token_type: String, val access_token: String)
