/*
 * Base activity that gives subclasses a lazily created main-thread Handler, logs lifecycle steps,
 * and on every resume applies fixInsets to the views with ids root and constraint when the current
 * layout has them.
 */
package com.alletia.clubin.helpers

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.alletia.clubin.R
import com.alletia.sbaseobjects.objects.SKeyboardActivity
import com.alletia.skotlinextensions.fixInsets

public open class ClubinActivity : SKeyboardActivity() {
    /**
     * Built on first read and bound to mainLooper, so anything posted to it runs on the UI thread.
     */
    val handler: Handler by lazy {
        Handler(mainLooper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dlog("OnCreate")
    }


    override fun onResume() {
        super.onResume()
        dlog("OnResume")

        // Looked up on each resume rather than once in onCreate. A layout without either id only
        // logs a warning.
        val root = findViewById<View>(R.id.root)
        if (root != null) {
            android.util.Log.i(javaClass.simpleName, "Fixing insets for: $root")
            root.fixInsets()
        } else {
            android.util.Log.w(this::class.java.simpleName, "Root view not found")
        }
        
        val constraint = findViewById<View>(R.id.constraint)
        if (constraint != null) {
            android.util.Log.i(javaClass.simpleName, "Fixing insets for: $constraint")
            constraint.fixInsets()
        } else {
            android.util.Log.w(this::class.java.simpleName, "Constraint view not found")
        }
    }

    override fun onPause() {
        super.onPause()
        dlog("OnPause")
    }
}
