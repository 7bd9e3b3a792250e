package com.ralrivio.ngp.common_data.repository

import com.ralrivio.ngp.common_data.data_source.remote.request.QrDecryptionRequest
import com.ralrivio.ngp.common_data.data_source.remote.service.ScannerService
import com.ralrivio.ngp.common_data.domain.QrDecryption
import com.ralrivio.ngp.common_data.mapper.toDomain

/**
 * Implementation of the [ScannerRepository] interface.
 */
internal data class ScannerRepositoryImpl(
    private val service: ScannerService
) : ScannerRepository {

    /**
     * The raw QR text goes into the request body unchanged. No exception from the service is
     * caught, so callers see it directly.
     */
    override suspend fun decryptQr(qrCode: String): QrDecryption {
        // Format the request body
        val request = QrDecryptionRequest(qrCode = qrCode)

        // Parse and map to Domain
        return service.decryptQr(request).toDomain()
    }
}
