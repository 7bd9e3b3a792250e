package com.ralrivio.marketplace_data.store

import unnamed.StoreFileNamer

/**
 * Provides on-disk file name for FNB categories
 */
class FnbCategoryFileName : StoreFileNamer<Any> {
    /**
     * The key is ignored, so every key maps to this same file.
     */
    override fun fileName(key: Any) = "fnbcategory.json"
}
