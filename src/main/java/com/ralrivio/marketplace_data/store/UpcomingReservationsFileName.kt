/*
 * Every Unit key maps to one fixed upcoming reservations file.
 */
package com.ralrivio.marketplace_data.store

import unnamed.StoreFileNamer

class UpcomingReservationsFileName : StoreFileNamer<Unit> {
    override fun fileName(key: Unit) = "upcoming_reservations.json"
}
