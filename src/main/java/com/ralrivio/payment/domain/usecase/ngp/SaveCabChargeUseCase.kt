/*
 * Contract for saving a single Cabcharge entry.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.model.taxi.payment.CabchargeDomain

interface SaveCabChargeUseCase {
    suspend operator fun invoke(cabCharge: CabchargeDomain)
}
