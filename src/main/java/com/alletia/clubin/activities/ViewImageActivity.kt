/*
 * Shows one image, loaded from the URL in the KEY_IMAGE_URL extra, with a back button.
 */
package com.alletia.clubin.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alletia.clubin.databinding.ActivityViewImageBinding
import com.alletia.skotlinextensions.loadUrl

class ViewImageActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityViewImageBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * A missing extra becomes an empty string, which is passed to loadUrl as it is.
     */
    private val imageUrl by lazy { intent.getStringExtra(KEY_IMAGE_URL).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.image.loadUrl(imageUrl)
    }
}
