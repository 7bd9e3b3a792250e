/*
 * Maps a QR decryption response to its domain model, turning null decrypted content into an empty
 * string.
 */
package com.ralrivio.ngp.common_data.mapper

import com.ralrivio.ngp.common_data.data_source.remote.response.QrDecryptionResponse
import com.ralrivio.ngp.common_data.domain.QrDecryption

fun QrDecryptionResponse.toDomain(): QrDecryption = QrDecryption(
    decryptedContent = decryptedContent.orEmpty()
)
