package com.valdarel.anuntiare.datamanager

/**
 * Names the user behind a device token.
 */
data class RegisterUserRequest(
    val deviceToken: String,
    val name: String,
    val surname: String,
    val email: String
)
