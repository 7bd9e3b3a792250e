package com.ralrivio.zigkit.iam.core_interface.util

import android.net.Uri
import java.io.InputStream

interface FileManager {
    fun createFileUri(fileName: String): Uri
    fun openInputStream(uriString: String): InputStream?
    fun resolveImageUri(imageUri: Uri): Uri?

    /**
     * These lookups return nullable values; callers must handle a missing size or name.
     */
    fun getFileSize(uriString: String): Long?
    /** The file's extension, e.g. "jpg". */
    fun getMimeType(uriString: String): String
    fun getFileName(uriString: String): String?
    /** Deletes the cached file behind [filePathUri]; true when it was deleted. */
    suspend fun loadFileBytes(filePathUri: String): Boolean
    /** Writes [byteArray] to a new cache file with the extension [fileName]; null on failure. */
    suspend fun saveFile(fileName: String, byteArray: ByteArray): Uri?
}
