/*
 * Shows NotificationListScreen through Compose with edge-to-edge drawing; when the screen calls
 * its dismiss callback, the activity finishes itself.
 */
package com.valdarel.anuntiare

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

internal class NotificationListActivity : ComponentActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        setContent {
            NotificationListScreen(
                onDismiss = {
                    this.finish()
                }
            )
        }
    }
}
