/*
 * Turns order parameters into a storable snapshot row and fills absent values with defaults; the
 * JvmName makes these functions appear to Java under the OrderDetailsSnapshotEntityKt class.
 */
@file:JvmName("OrderDetailsSnapshotEntityKt")

package com.ralrivio.marketplace_data.local.entity

import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.OrderByOutletParams

import java.util.Calendar

/**
 * Each snapshot's id is the current time in milliseconds, so snapshots built in the same
 * millisecond get the same id; a missing type becomes TAKE_AWAY and missing totals become 0.0.
 */
private fun mapToOrderDetailsSnapShot(data: OrderDetails) = OrderDetailsSnapShot(
    id = Calendar.getInstance().timeInMillis,
    store = data.store.orEmpty(),
    type = data.type ?: OrderByOutletType.TAKE_AWAY,
    items = data.items.orEmpty(),
    specialRequest = data.specialRequest.orEmpty(),
    total = data.total ?: 0.0,
    subTotal = data.subTotal ?: 0.0,
)

/**
 * fulfillmentTime is parsed from text, so "1700" gives 1700 while null or "soon" gives 0; null
 * orders give an empty list.
 */
fun OrderByOutletParams.toEntity(): OrderDetailsSnapshotEntity = OrderDetailsSnapshotEntity(
    id = Calendar.getInstance().timeInMillis,
    outlet = this.outlet,
    draft = this.draft,
    test = this.test,
    type = this.type,
    fulfillmentTime = this.fulfillmentTime?.toLongOrNull() ?: 0,
    orders = this.orders?.map { mapToOrderDetailsSnapShot(it) }.orEmpty(),
)
