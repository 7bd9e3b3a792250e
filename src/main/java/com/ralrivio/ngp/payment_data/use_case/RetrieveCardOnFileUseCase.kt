/*
 * Declares retrieving card-on-file details from a registration reference and card fields, returned
 * in the app's Result type.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.NgpCOFDetailDomain

interface RetrieveCardOnFileUseCase {

    suspend operator fun invoke(params: Params): Result<NgpCOFDetailDomain>

    /**
     * Holds the inputs for one retrieval; all six fields are required, with no defaults.
     */
    class Params(
        val cardRegRef: String,
        val holderName: String,
        val encryptedCardNumber: String,
        val encryptedMonth: String,
        val encryptedYear: String,
        val encryptedSecurityCode: String
    )
}
