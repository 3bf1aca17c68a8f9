/*
 * Immutable value of a user's id, username and nickname, compared by value.
 */
package com.alletia.schat.model

data class ChatTarget(val id_user: String, val username: String, val nickname: String)
