/*
 * Hands the market straight to the setting repository and returns its Result unchanged, so any
 * errors are whatever the repository reports, with no catching or retry here.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Market
import com.ralrivio.ngp.common_data.domain.SfGridDimension
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository

internal class GetShopfrontGridConfigUseCaseImpl(
    private val settingRepository: NgpSettingRepository
) : GetShopfrontGridConfigUseCase {
    override suspend operator fun invoke(market: Market): Result<SfGridDimension> {
        return settingRepository.getShopfrontGridConfig(market)
    }
}
