// Stand-in for the uCrop image-cropping library (com.github.yalantis:ucrop), which no registry here
// serves: only the members the app calls. There is no crop screen: start() hands the source image
// back as the result at once, as a crop that kept the whole picture.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    class Options {
        var toolbarColor = 0; private set
        var statusBarColor = 0; private set
        var toolbarWidgetColor = 0; private set
        var rootViewBackgroundColor = 0; private set
        var hideBottomControls = false; private set
        var freeStyleCropEnabled = false; private set
        var compressionFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG; private set

        fun setToolbarColor(color: Int) { toolbarColor = color }
        fun setStatusBarColor(color: Int) { statusBarColor = color }
        fun setToolbarWidgetColor(color: Int) { toolbarWidgetColor = color }
        fun setRootViewBackgroundColor(color: Int) { rootViewBackgroundColor = color }
        fun setHideBottomControls(hide: Boolean) { hideBottomControls = hide }
        fun setFreeStyleCropEnabled(enabled: Boolean) { freeStyleCropEnabled = enabled }
        fun setCompressionFormat(format: Bitmap.CompressFormat) { compressionFormat = format }
    }

    private var options: Options = Options()

    fun withOptions(options: Options): UCrop = apply { this.options = options }
    fun withAspectRatio(x: Float, y: Float): UCrop = this
    fun withMaxResultSize(width: Int, height: Int): UCrop = this

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        context.contentResolver.openInputStream(source)?.use { input ->
            context.contentResolver.openOutputStream(destination)?.use { input.copyTo(it) }
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra(EXTRA_OUTPUT_URI, destination))
    }

    companion object {
        const val RESULT_ERROR = 96
        private const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        private const val EXTRA_ERROR = "com.yalantis.ucrop.Error"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
