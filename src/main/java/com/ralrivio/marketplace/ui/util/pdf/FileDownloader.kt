/*
 * Downloads fileUrl over HTTP into fileName, inside a "files" folder in the first external cache
 * directory. The constructor fixes the target path and creates the folder. downloadFile streams
 * the response body into the file in BUFFER_SIZE chunks and returns that file. On an I/O failure
 * it logs the error and returns null. Because it blocks on network and disk, it must be called off
 * the main thread.
 */
package com.ralrivio.marketplace.ui.util.pdf

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

class FileDownloader(
    val context: Context,
    val fileUrl: String,
    val fileName: String
) {
    /**
     * first() throws if the returned array is empty.
     */
    val extStorageDirectory: File = ContextCompat.getExternalCacheDirs(context).first()
    val folder: File = File(extStorageDirectory, "files").apply {
        // The result of mkdir is ignored, so an existing folder is fine.
        mkdir()
    }

    /**
     * The file is overwritten on every download.
     */
    val directory: File = File(folder, fileName)

    fun downloadFile(): File? {
        Timber.d("start downloadFile url : $fileUrl")

        try {
            val url = URL(fileUrl)
            val urlConnection = (url.openConnection() as HttpURLConnection).also { it.connect() }
            try {
                urlConnection.inputStream.use { inputStream ->
                    FileOutputStream(directory).use { fileOutputStream ->

                        val totalSize: Int = urlConnection.contentLength

                        val buffer = ByteArray(BUFFER_SIZE)
                        var bufferLength: Int
                        // Copies until read returns -1 and writes only the bytes read in each
                        // pass.
                        while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                            fileOutputStream.write(buffer, 0, bufferLength)
                        }
                    }
                }
            } finally {
                // Runs even when the copy throws, so the connection is always released.
                urlConnection.disconnect()
            }

            return directory
        } catch (e: FileNotFoundException) {
            // FileNotFoundException and MalformedURLException both extend IOException, so every
            // branch has the same outcome: log and return null.
            Timber.e(e)
            return null
        } catch (e: MalformedURLException) {
            Timber.e(e)
            return null
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }

    }

}
