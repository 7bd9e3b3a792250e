/*
 * Wraps the repository's QR decryption so that every outcome comes back as a Result. A thrown
 * exception is never passed on to the caller. A blank decrypted payload counts as a failure even
 * though the repository call itself succeeded.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.QrDecryption
import com.ralrivio.ngp.common_data.repository.ScannerRepository

class DecryptQrCodeUseCaseImpl(
    private val repository: ScannerRepository
) : DecryptQrCodeUseCase {
    override suspend operator fun invoke(qrCode: String): Result<QrDecryption> {
        // Any exception thrown by the repository is caught here and ends up in the onFailure
        // branch as Result.Error.
        return runCatching {
            repository.decryptQr(qrCode)
        }.fold(
            onSuccess = { decryption ->
                if (decryption.decryptedContent.isBlank()) {
                    // A decryption whose content is empty or only whitespace is reported as an API
                    // error, so callers only ever get usable content inside Success.
                    Result.Error(
                        NGPApiError(
                            message = "Decrypted content is empty"
                        )
                    )
                } else {
                    Result.Success(decryption)
                }
            },
            onFailure = { e ->
                Result.Error(e)
            }
        )
    }
}
