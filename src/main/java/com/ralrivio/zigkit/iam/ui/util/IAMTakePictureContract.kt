/*
 * Launches the camera to capture a photo into a file URI created by FileManager, and reports that
 * URI back only when the capture succeeded. createIntent must run before parseResult, because it
 * sets the shared pictureUri that parseResult returns.
 */
package com.ralrivio.zigkit.iam.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.ralrivio.zigkit.iam.core_interface.util.FileManager

class IAMTakePictureContract(
    private val fileManager: FileManager
) : ActivityResultContract<Unit, Uri?>() {
    private var pictureUri: Uri? = null

    private fun createFileName(): String = "${System.currentTimeMillis() * 10000}"

    override fun createIntent(context: Context, input: Unit): Intent {
        // Each launch creates a new file, named from the current time in milliseconds multiplied
        // by 10000.
        pictureUri = fileManager.createFileUri(createFileName())
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, pictureUri)
            .setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    override fun getSynchronousResult(context: Context, input: Unit): SynchronousResult<Uri?>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // The returned intent is ignored; the result relies on the URI stored at launch.
        return if (pictureUri != null && resultCode == Activity.RESULT_OK) pictureUri else null
    }
}
