/*
 * Contract for looking up a market's shopfront grid dimensions as a Result, from a coroutine.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Market
import com.ralrivio.ngp.common_data.domain.SfGridDimension

interface GetShopfrontGridConfigUseCase {
    suspend operator fun invoke(market: Market): Result<SfGridDimension>
}
