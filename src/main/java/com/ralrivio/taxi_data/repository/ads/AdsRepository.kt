package com.ralrivio.taxi_data.repository.ads

import com.ralrivio.taxi_data.local.entities.ads.AdsEntity
import io.reactivex.Single as jza

/**
 * Single entry point for loading the AdsEntity list.
 */
interface AdsRepository {
    fun getAds(): jza<List<AdsEntity>>
}
