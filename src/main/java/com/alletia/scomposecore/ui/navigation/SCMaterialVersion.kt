/*
 * Two-value Material version enum; the suppression silences the enum entry naming inspection.
 */
package com.alletia.scomposecore.ui.navigation

@Suppress("EnumEntryName")
enum class SCMaterialVersion {
    MATERIAL_2,
    MATERIAL_3
}
