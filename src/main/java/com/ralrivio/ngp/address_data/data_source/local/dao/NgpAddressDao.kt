/*
 * Room data access interface for addresses, declaring no queries.
 */
package com.ralrivio.ngp.address_data.data_source.local.dao

import androidx.room.Dao

@Dao
interface NgpAddressDao
