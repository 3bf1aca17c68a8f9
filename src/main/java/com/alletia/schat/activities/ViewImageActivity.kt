/*
 * Shows one image from a URL, with a back button that leaves the screen; openImageUrl stores the
 * URL in the intent under KEY_IMAGE_URL for onCreate to load.
 */
package com.alletia.schat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alletia.schat.databinding.ActivityViewImageBinding
import com.alletia.skotlinextensions.loadUrl

const val KEY_IMAGE_URL = "imageUrl"

class ViewImageActivity : AppCompatActivity() {

    /**
     * First access inflates the layout and sets it as content view, so onCreate's first use of
     * binding installs the views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityViewImageBinding.inflate(layoutInflater).apply { setContentView(root) } }
    /**
     * An absent extra becomes an empty string.
     */
    private val imageUrl by lazy { intent.getStringExtra(KEY_IMAGE_URL) ?: "" }

    companion object {
        fun openImageUrl(context: Context, url: String) {
            context.startActivity(Intent(context, ViewImageActivity::class.java).apply { putExtra(KEY_IMAGE_URL, url) }, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { onBackPressed() }
        binding.image.loadUrl(imageUrl)
    }
}
