package com.ralrivio.marketplace_data.store

import unnamed.StoreFileNamer

/**
 * Provides on-disk file name for recently viewed merchants
 */
class RecentlyViewedFileName : StoreFileNamer<Unit> {
    /**
     * The key carries no data, so there is only ever one file.
     */
    override fun fileName(key: Unit) = "recently_viewed.json"
}
