/*
 * Inflates the main activity's view binding from its layout inflater, installs the root as content
 * view, and returns the binding.
 */
package com.alletia.clubin

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alletia.clubin.databinding.ActivityMainBinding

class ActivityMainBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val bind = ActivityMainBinding.inflate(activity.layoutInflater)
        // The root must be set as content here, because callers only get the binding back.
        activity.setContentView(bind.root)
        return bind
    }
}
