/*
 * Contract for loading the saved Cabcharge entries as domain models.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CabchargeDomain

interface GetCabChargeListUseCase {
    suspend operator fun invoke(): List<CabchargeDomain>
}
