/*
 * Returns the Cabcharge list straight from the repository, without filtering, sorting or mapping
 * it.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository

internal class GetCabChargeListUseCaseImpl(
    private val cardOnFileRepository: CabchargeRepository
) : GetCabChargeListUseCase {
    override suspend operator fun invoke(): List<CabchargeDomain> {
        return cardOnFileRepository.getCabChargeList()
    }
}
