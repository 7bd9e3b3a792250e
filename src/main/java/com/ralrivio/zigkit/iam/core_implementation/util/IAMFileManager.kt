/*
 * Implements FileManager on top of the content resolver and an "iam_cache" folder inside the app
 * cache directory. Incoming bytes or content URIs are copied into timestamped cache files named
 * cached_image_<millis>.<extension>, and these come back as file URIs. createFileUri instead hands
 * out FileProvider content URIs for files in the same folder. The other methods read a size,
 * display name, type-derived extension or stream from any URI string, and one deletes a cached
 * file by its path. Most methods log failures and return null or false rather than throwing.
 */
package com.ralrivio.zigkit.iam.core_implementation.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class IAMFileManager(private val context: Context) : FileManager {

    /**
     * Runs on the IO dispatcher, and any exception while naming or writing the file yields null.
     */
    override suspend fun saveFile(extension: String, bytes: ByteArray): Uri? = withContext(Dispatchers.IO) {
        try {
            // The name depends only on the current millisecond and the extension, so two calls in
            // the same millisecond with the same extension write to the same file.
            val fileName = extension.cacheFileName()
            val file = getCacheFile(fileName)

            file.outputStream().use { outputStream ->
                outputStream.write(bytes)
            }

            Timber.i("Image byteArray cached at: ${file.absolutePath}")
            // This is a plain file URI, not a FileProvider content URI like the one createFileUri
            // returns.
            file.toUri()
        } catch (e: Exception) {
            Timber.d("Failed to cache image byteArray: $e")
            null
        }
    }

    override fun getFileSize(uriString: String): Long? {
        return try {
            val uri = uriString.toUri()
            // Returns null if the provider gives no descriptor; otherwise length may be
            // AssetFileDescriptor.UNKNOWN_LENGTH when the provider cannot tell the size.
            val assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, "r")
            val fileSize = assetFileDescriptor?.length
            assetFileDescriptor?.close()
            fileSize
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Deletes the file rather than reading it: returns true only when File.delete succeeds, and
     * false for a null path, a missing file or any exception.
     */
    override suspend fun loadFileBytes(uriString: String): Boolean {
        return try {
            val uri = uriString.toUri()
            // The URI path is used as a local filesystem path, so only file URIs such as those
            // from saveFile point at a real file here.
            val path: String = uri.path ?: return false
            val file = File(path)

            if (file.exists()) {
                return file.delete()
            } else {
                Timber.d("Failed to delete cached image - file doesn't exist")
            }
            false
        } catch (e: Exception) {
            Timber.d("Failed to delete cached image: $e")
            false
        }
    }

    override fun resolveImageUri(imageUri: Uri): Uri? {
        return try {
            val inputStream = context.contentResolver.openInputStream(imageUri) ?: run {
                Timber.d("Failed to open InputStream")
                return null
            }

            inputStream.use { input ->
                val fileName = getFileExtension(context, imageUri).cacheFileName()
                val cacheFile = getCacheFile(fileName)
                cacheFile.outputStream().use { output ->
                    input.copyTo(output)
                }
                Timber.i("Image saved at: ${cacheFile.absolutePath}")
                cacheFile.toUri()
            }
        } catch (e: Exception) {
            Timber.d("Failed: $e")
            null
        }
    }

    /**
     * The caller owns the returned stream and must close it; a null result means the URI could not
     * be opened.
     */
    override fun openInputStream(uriString: String): InputStream? {
        return try {
           val uri = uriString.toUri()
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Only builds the URI and does not create the file; FileProvider throws
     * IllegalArgumentException if the "<package>.provider" authority does not cover this cache
     * folder.
     */
    override fun createFileUri(fileName: String): Uri {
        val cacheFile = getCacheFile(fileName)
        return FileProvider.getUriForFile(
            context,
            getProviderAuthority(context),
            cacheFile
        )
    }

    /**
     * For content URIs it takes DISPLAY_NAME from the first row, and for file URIs the last path
     * segment; any other or missing scheme returns null.
     */
    override fun getFileName(uriString: String): String? {
        var fileName: String? = null

        val uri = uriString.toUri()
        uri.scheme?.let { scheme ->
            when (scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    context.contentResolver.query(uri, null, null, null, null)?.use {
                        if (it.moveToFirst()) {
                            val index = it.getColumnIndex(
                                OpenableColumns.DISPLAY_NAME
                            )
                            fileName = if (index != -1) it.getString(index) else null
                        }
                    }
                }

                ContentResolver.SCHEME_FILE -> {
                    fileName = File(uri.path ?: "").name
                }
            }
        }

        return fileName
    }

    /**
     * Returns the extension mapped from the resolver type rather than the type itself, e.g.
     * image/png gives png, with unknown types giving jpg.
     */
    override fun getMimeType(uriString: String): String {
        val uri = uriString.toUri()
        return getFileExtension(context, uri)
    }

    // region Utils
    private fun getFileExtension(context: Context, uri: Uri): String {
        val mimeType = context.contentResolver.getType(uri)
        val mapping = MimeTypeMap.getSingleton()
        return mapping.getExtensionFromMimeType(mimeType) ?: "jpg"
    }

    private fun getCacheDirectory(context: Context): File {
        // mkdirs runs on every call, so the folder is recreated if the system cleared the cache.
        return File(context.cacheDir, "iam_cache").apply {
            mkdirs()
        }
    }

    private fun getCacheFile(fileName: String): File {
        return File(getCacheDirectory(context), fileName)
    }

    private fun String.cacheFileName(): String {
        return "cached_image_${System.currentTimeMillis()}.$this"
    }

    private fun getProviderAuthority(context: Context): String {
        return "${context.applicationContext.packageName}.provider"
    }
    // endregion

    companion object
}
