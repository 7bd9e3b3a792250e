/*
 * Moshi request body that wraps one QR code string under the key qrCode.
 */
package com.ralrivio.ngp.common_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrDecryptionRequest(val qrCode: String)
