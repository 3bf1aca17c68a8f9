/*
 * Marker type with no members, used as the bound for SCScreen's BaseState.
 */
package com.alletia.scomposecore.ui.navigation

interface SCState
