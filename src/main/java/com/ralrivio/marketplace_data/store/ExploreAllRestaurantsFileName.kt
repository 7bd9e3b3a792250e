/*
 * Names the stored all-restaurants file using only the parameters' forType value.
 */
package com.ralrivio.marketplace_data.store

import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import unnamed.StoreFileNamer

internal class ExploreAllRestaurantsFileName : StoreFileNamer<ExploreMerchantParameters> {
    /**
     * Other parameter fields never change the resulting name.
     */
    override fun fileName(key: ExploreMerchantParameters) =
        "${key.forType}_all_restaurants.json"
}
