/*
 * Posts a QrDecryptionRequest as the JSON body and suspends until the QrDecryptionResponse is
 * parsed by the Retrofit converter.
 */
package com.ralrivio.ngp.common_data.data_source.remote.service

import com.ralrivio.ngp.common_data.data_source.remote.request.QrDecryptionRequest
import com.ralrivio.ngp.common_data.data_source.remote.response.QrDecryptionResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ScannerService {
    @POST("pdcp/booking-trips/v1.0/qr/decrypt")
    suspend fun decryptQr(
        @Body request: QrDecryptionRequest,
    ) : QrDecryptionResponse
}
