/*
 * Plain pairing of a segment id with its topic string.
 */
package com.valdarel.anuntiare.datamanager.model

data class AnuntiareTopic(
    val segmentId: Int,
    val topic: String
)
