package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * QR Code decryption response
 */
@JsonClass(generateAdapter = true)
data class QrDecryptionResponse(
    val decryptedContent: String? = null
)
