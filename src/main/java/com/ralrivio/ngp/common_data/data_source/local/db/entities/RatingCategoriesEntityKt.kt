/*
 * Return copies with selectedRating set or cleared, leaving the receiver unchanged.
 */
@file:JvmName("RatingCategoriesEntityKt")

package com.ralrivio.ngp.common_data.data_source.local.db.entities

fun RatingCategoriesEntity.select() = copy(selectedRating = true)
fun RatingCategoriesEntity.unselect() = copy(selectedRating = false)
