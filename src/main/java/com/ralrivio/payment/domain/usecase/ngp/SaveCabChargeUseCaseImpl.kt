/*
 * Hands the Cabcharge entry to the repository for storage, with no validation beforehand.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository

internal class SaveCabChargeUseCaseImpl(
    private val cabchargeRepository: CabchargeRepository
) : SaveCabChargeUseCase {
    override suspend operator fun invoke(cabCharge: CabchargeDomain) {
        cabchargeRepository.saveCabCharge(cabCharge)
    }
}
