/*
 * Contract for turning a scanned QR code string into a decryption result.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.QrDecryption

interface DecryptQrCodeUseCase {
    suspend operator fun invoke(qrCode: String): Result<QrDecryption>
}
