/*
 * Compresses an image toward a target size, giving bytes or null.
 */
package com.ralrivio.zigkit.iam.core_interface.util

interface ImageCompressor {
    suspend fun compressImage(imageString: String, targetSize : Long) : ByteArray?
}
