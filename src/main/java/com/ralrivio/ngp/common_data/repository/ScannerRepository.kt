package com.ralrivio.ngp.common_data.repository

import com.ralrivio.ngp.common_data.domain.QrDecryption

/**
 * Repository for handling Scanner-related operations.
 */
interface ScannerRepository {
    /**
     * Decrypts a QR code string.
     * @param qrCode The string content of the QR code.
     * @return The mapped [QrDecryption].
     */
    suspend fun decryptQr(qrCode: String): QrDecryption
}
