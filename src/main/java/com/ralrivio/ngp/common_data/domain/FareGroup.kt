/*
 * Groups a fare group's name, info and icon strings with its FareItem list.
 */
package com.ralrivio.ngp.common_data.domain

data class FareGroup(
    val groupName: String,
    val groupInfo: String,
    val groupIcon: String,
    val items: List<FareItem>,
)
