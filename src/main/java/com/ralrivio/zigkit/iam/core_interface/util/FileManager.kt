package com.ralrivio.zigkit.iam.core_interface.util

import android.net.Uri
import java.io.InputStream

interface FileManager {
    fun createFileUri(fileName: String): Uri
    fun openInputStream2(uriString: String): InputStream
    fun resolveImageUri(imageUri: Uri): Uri

    /**
     * These lookups return nullable values; callers must handle a missing size, type or name.
     */
    fun getFileSize(uriString: String): Long?
    fun getMimeType(uriString: String): String?
    fun getFileName(uriString: String): String?
    suspend fun loadFileBytes(uriString: String): ByteArray
    suspend fun saveFile(fileExtension: String, byteArray: ByteArray): Uri
}
