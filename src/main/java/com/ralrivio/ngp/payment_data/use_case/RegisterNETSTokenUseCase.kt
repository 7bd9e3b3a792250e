/*
 * Declares registering a NETS token from a card reference and NETS data.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.ngp.payment_data.domain.NgpNETSRegisterToken

interface RegisterNETSTokenUseCase {
    suspend operator fun invoke(cardRegRef: String, netsData: String): Result<NgpNETSRegisterToken>
}
