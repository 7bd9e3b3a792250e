package com.ralrivio.ngp.promo_data.data_source.local.dao

import androidx.room.Dao

/**
 * Access to the `promotion` table; callers only obtain it from ZigDatabase.
 */
@Dao
internal interface ZigDao
