package com.alletia.sbaseobjects.objects

import android.os.Bundle
import android.util.Log
import com.github.guilhe.keyboardevents.KeyboardStateLiveData
import com.github.guilhe.keyboardevents.bindKeyboardStateEvents
import com.github.guilhe.keyboardevents.isKeyboardOpen

/** ------------------------------------------------------------------------------------------------
 * SKeyboardActivity
 *
 * Clase base que habilita eventos de teclado (abrir/cerrar/visibilidad).
 * Usa la librería KeyboardEvents.
 *
 * - Al iniciar, observa el estado del teclado.
 * - Expone métodos virtuales para reaccionar en la Activity hija.
 */
open class SKeyboardActivity : SFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is registered before binding so it is in place when the first keyboard
        // state is published.
        KeyboardStateLiveData.getState().observe(this) {
            // onKeyboardChanged runs before the open or closed hook on every state emission.
            onKeyboardChanged(isKeyboardOpen())
            if (isKeyboardOpen()) onKeyboardOpen() else onKeyboardClosed()
        }

        // A failure to bind is only logged; the activity keeps running and the hooks then never
        // fire.
        try {
            bindKeyboardStateEvents()
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "Error binding keyboard state events: ${e.localizedMessage}", e)
        }
    }

    /**
     * Se llama cuando el teclado pasa a estar abierto.
     */
    protected open fun onKeyboardOpen() {}

    /**
     * Se llama cuando el teclado se cierra.
     */
    protected open fun onKeyboardClosed() {}

    /**
     * Se llama cuando cambia el estado de visibilidad del teclado.
     *
     * @param visible true si está abierto, false si está cerrado
     */
    protected open fun onKeyboardChanged(visible: Boolean) {}
}
