/*
 * Order states read from JSON through Moshi; PENDING is stored as "PLACED" and PREPARING as
 * "PREPARATION", and the rest use their own names.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.Json

enum class OrderStatus {
    @Json(name = "PLACED")
    PENDING,

    @Json(name = "QUEUED")
    QUEUED,

    @Json(name = "PREPARATION")
    PREPARING,

    @Json(name = "READY")
    READY,

    @Json(name = "COMPLETED")
    COMPLETED,

    @Json(name = "CANCELLED")
    CANCELLED,

    @Json(name = "DELETED")
    DELETED,

    @Json(name = "DRAFT")
    DRAFT,

    CONFIRMED,

    SCHEDULED
}
