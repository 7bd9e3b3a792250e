package com.ralrivio.marketplace_data.store

import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import unnamed.StoreFileNamer

/**
 * This will provide the on-disk file name for storing merchant details
 */
class MerchantDetailFileName : StoreFileNamer<MerchantDetailParameters> {
    /**
     * One file per merchantId, so writing the same merchant again targets its existing file.
     */
    override fun fileName(key: MerchantDetailParameters) = "${key.merchantId}.json"
}
