/*
 * Concrete subclass of TestState that adds no members.
 */
package com.alletia.scomposecomponents.helpers.navigation

class ImpTestState : TestState()
