/*
 * Bundles one dialog's screen, optional owner screen sharing base state BS, dialog type, animation
 * duration and back handling.
 */
package com.alletia.scomposecore.ui.navigation

internal data class DialogModel<BS : SCState, S : BS>(
    val screen: SCScreen<BS, S>,
    val owner: SCScreen<BS, *>?,
    val dialogType: DialogType,
    val animationDuration: Int,
    val dialogOnBackBehaviour: DialogOnBackBehaviour,
)
