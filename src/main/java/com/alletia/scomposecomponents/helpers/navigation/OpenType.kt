/*
 * Four named opening modes; the enum itself holds no behaviour.
 */
package com.alletia.scomposecomponents.helpers.navigation

enum class OpenType { NORMAL, POP_CURRENT, POP_ALL, SINGLE_TOP }
