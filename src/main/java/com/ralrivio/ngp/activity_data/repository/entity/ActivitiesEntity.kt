/*
 * Holds one page of mapped activities, its paging counts and a nullable list.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class ActivitiesEntity(
    val total: Int = 0,
    val limit: Int = 0,
    val skip: Int = 0,
    val data: List<ActivityEntity>?
)
