/*
 * One navigation entry keyed by route, with selected and unselected icons; indicatorIcon and
 * testTagId default to null.
 */
package com.ralrivio.accompanist.designsystem.component

data class CdgZigNavItem(
    val route: String,
    val unselectedIcon: Int,
    val selectedIcon: Int,
    val name: Int,
    val indicator: Boolean,
    val indicatorIcon: Int? = null,
    val testTagId: String? = null,
)
