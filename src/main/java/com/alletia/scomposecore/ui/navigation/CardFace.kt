/*
 * Models the two faces of a card with their angles, Front at 0f and Back at 180f, and each face
 * names the opposite face as its next.
 */
package com.alletia.scomposecore.ui.navigation

sealed class CardFace(open val angle: Float = 0f) {

    open fun getNext(): CardFace = Front()

    data class Front(override val angle: Float = 0f) : CardFace(angle = angle) {
        // The next face always gets its default angle, so Front(45f).getNext() gives Back(180f)
        // and a custom angle is not carried over.
        override fun getNext(): CardFace = Back()
    }

    data class Back(override val angle: Float = 180f) : CardFace(angle = angle) {
        override fun getNext(): CardFace = Front()
    }

}
