package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.ngp.car_ride_data.data_source.local.entity.exclution.ExclusionEntity
import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions

/**
 * Maps a list of [ExclusionEntity] objects to a list of [NgpExclusions] objects.
 *
 * @return A list of [NgpExclusions] objects.
 */
fun List<ExclusionEntity>.toNgpExclusionDomain(): List<NgpExclusions> {
    // Produces one domain item per entity in the same order, and an empty list maps to an empty
    // list.
    return map {
        NgpExclusions(
            title = it.title,
            items = it.items
        )
    }
}
