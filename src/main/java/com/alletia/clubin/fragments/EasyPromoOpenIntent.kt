package com.alletia.clubin.fragments

// Configuración vacía del Intent al abrir una easy promo
object EasyPromoOpenIntent : Function1<android.content.Intent, Unit> {
    /**
     * Does nothing, so the Intent keeps only what the caller set.
     */
    override fun invoke(intent: android.content.Intent) {}
}
