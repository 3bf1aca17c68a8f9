package com.alletia.schat.activities

/**
 * These are the extra keys for the chat room's launch Intent. A sender and the reader must use the
 * same constant, because changing a string value breaks any caller that still writes the old key.
 */
const val KEY_ROOM_ID = "roomId"
const val KEY_MY_TYPE = "myType"
const val KEY_OTHER_TYPE = "otherType"
const val KEY_MY_MESSAGE_COLOR = "myMessageColor"
const val KEY_OTHER_MESSAGE_COLOR = "otherMessageColor"
const val KEY_MY_MESSAGE_TEXT_COLOR = "myMessageTextColor"
const val KEY_OTHER_MESSAGE_TEXT_COLOR = "otherMessageTextColor"
const val KEY_MY_MESSAGE_DATE_COLOR = "myMessageDateColor"
const val KEY_OTHER_MESSAGE_DATE_COLOR = "otherMessageDateColor"
const val KEY_URL_BASE = "urlBase"
const val KEY_BACK = "back"
/**
 * The constant's name says target but its value is "userName". Keep the value as it is, because
 * the extras are matched by their string.
 */
const val KEY_TARGET_NAME = "userName"
const val KEY_TARGET_ID = "targetId"
const val KEY_CURRENT_USER_ID = "currentUserId"
const val KEY_SUBJECT_PERSON_ID = "subjectPersonId"
const val KEY_SUBJECT_NAME = "subjectName"
const val KEY_APP_CHAT_TOKEN = "appChatToken"
const val KEY_TARGET = "target"
const val KEY_MY_NICKNAME = "nickname"
const val KEY_AVATAR_URL = "avatarUrl"
const val KEY_BACKGROUND = "background"
const val KEY_ATTACHMENT_MAX_WIDTH = "attachmentMaxWidth"
