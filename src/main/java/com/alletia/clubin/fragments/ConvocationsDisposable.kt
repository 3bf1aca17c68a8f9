/*
 * A Compose effect cleanup whose only action on disposal is a debug log entry.
 */
package com.alletia.clubin.fragments

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

class ConvocationsDisposable : DisposableEffectResult {
    override fun dispose() {
        Log.d("StartFragment", "CBasketballCalls disposed")
    }
}
