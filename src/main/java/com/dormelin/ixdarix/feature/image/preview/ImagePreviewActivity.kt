/*
 * Shows one image full-screen with the system bars hidden. The static start function puts
 * ImagePreviewArgs into the intent under the "args" key and, when a source view is given, adds a
 * shared-element transition named "image_preview". onCreate reads the same key and gives the photo
 * view the same transition name, so both strings must match. A tap on the photo closes the screen.
 */
package com.dormelin.ixdarix.feature.image.preview

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.network.image.cache.CacheStrategy
import com.dormelin.ixdarix.feature.image.preview.databinding.FeatureImagePreviewUiImagePreviewActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ImagePreviewActivity : Hilt_ImagePreviewActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Throws if the intent lacks the "args" extra, which start always supplies.
     */
    private val args by lazy {
        IntentCompat.getParcelableExtra(
            intent,
            "args",
            ImagePreviewArgs::class.java,
        )!!
    }

    private val binding by lazy {
        FeatureImagePreviewUiImagePreviewActivityBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(
            activity: Activity,
            args: ImagePreviewArgs,
            view: ImageView?,
        ) {
            val intent = Intent(activity, ImagePreviewActivity::class.java).apply {
                putExtra("args", args)
            }

            // With no source view, the options bundle is null and the default activity animation
            // is used.
            val options = if (view != null) {
                ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    view,
                    "image_preview",
                ).toBundle()
            } else {
                null
            }

            activity.startActivity(intent, options)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding
        setContentView(binding.root)

        val photoView = binding.photoView
        photoView.ignoreWindowInsets()

        photoView.transitionName = "image_preview"

        // finishAfterTransition plays the return shared-element animation when one was set up,
        // instead of closing at once.
        photoView.setOnViewTapListener { _, _, _ ->
            ActivityCompat.finishAfterTransition(this@ImagePreviewActivity)
        }

        val window = window
        val attributes = window.attributes
        // Short-edges cutout mode exists only from API 28; it lets the image extend into the
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Assigning the attributes back is what applies the changed cutout mode to the window.
        window.attributes = attributes

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView).apply {
            // The bars reappear only briefly, after a swipe from a screen edge.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
        lifecycleScope.launch {
            // The load waits until the lifecycle is at least STARTED.
            lifecycle.withStarted {
                imageLoader.loadInto(
                    this@ImagePreviewActivity,
                    args.imageUri,
                    binding.photoView,
                ) {
                    diskCacheStrategy(CacheStrategy.DATA)
                    // A signature is set only when the args carry one.
                    args.signature?.let { signature(it) }
                }
            }
        }
    }
}
