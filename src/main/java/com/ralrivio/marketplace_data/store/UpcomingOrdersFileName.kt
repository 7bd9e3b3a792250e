/*
 * Every Unit key maps to one fixed upcoming orders file.
 */
package com.ralrivio.marketplace_data.store

import unnamed.StoreFileNamer

class UpcomingOrdersFileName : StoreFileNamer<Unit> {
    override fun fileName(key: Unit) = "upcoming_orders.json"
}
