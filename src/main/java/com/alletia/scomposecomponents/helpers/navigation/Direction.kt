/*
 * Five-valued direction type in which None is a choice of its own alongside the four sides.
 */
package com.alletia.scomposecomponents.helpers.navigation

enum class Direction { None, Top, Right, Bottom, Left }
