/*
 * Provides ads as a one-shot RxJava Single of AdsEntity lists.
 */
package com.ralrivio.taxi_data.repository.ads

import com.ralrivio.taxi_data.local.entities.ads.AdsEntity
import io.reactivex.Single

interface AdsRepository {
    fun getAds(): Single<List<AdsEntity>>
}
