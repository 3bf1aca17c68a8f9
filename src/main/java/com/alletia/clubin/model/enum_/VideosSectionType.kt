package com.alletia.clubin.model.enum_

/**
 * The videos section a list of videos is shown in.
 */
enum class VideosSectionType {
    /**
     * Declaration order fixes ordinal and values(), so reordering changes both.
     */
    NEW, TOP, OTHER
}
