package com.ralrivio.taxi_data.repository.ads

import com.ralrivio.taxi_data.api.service.AdService
import com.ralrivio.taxi_data.local.entities.ads.AdsEntity
import com.ralrivio.taxi_data.mapper.AdMapper
import io.reactivex.Single

internal class AdsRepositoryImpl(
    private val adService: AdService
) : AdsRepository {

    override fun getAds(): Single<List<AdsEntity>> {
        // Service output goes through AdMapper::map, so callers receive AdsEntity lists.
        return adService.getAds().map(AdMapper::map)
    }

}
