/*
 * Keys used when sharing: FEATURE takes ShareAppFeature values, SOURCE takes ShareAppSource
 * values, LATITUDE and LONGITUDE take coordinates.
 */
package com.ralrivio.core.base

object ShareAppParam {
    const val FEATURE = "feature"
    const val ID = "id"
    const val LATITUDE = "lat"
    const val LONGITUDE = "long"
    const val ACTION = "action"
    const val TYPE = "type"
    const val SOURCE = "source"
    const val METADATA = "metadata"
    const val PROMO_CODE = "promo"
}
