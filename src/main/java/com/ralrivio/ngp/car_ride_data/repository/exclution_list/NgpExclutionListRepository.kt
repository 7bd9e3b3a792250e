/*
 * Declares a suspending source of exclusion-domain objects; the result may be null.
 */
package com.ralrivio.ngp.car_ride_data.repository.exclution_list

import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions

interface NgpExclutionListRepository
{
    suspend fun getExclutsionList() : List<NgpExclusions>?
}
