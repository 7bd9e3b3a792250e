/*
 * Extensions that return a copy with isSelected set, leaving the receiver unchanged.
 */
package com.obsatix.comfort.data.local.entities

fun RatingCategoriesEntiry.select(): RatingCategoriesEntiry = copy(isSelected = true)
fun RatingCategoriesEntiry.unselect(): RatingCategoriesEntiry = copy(isSelected = false)
