/*
 * Pairs a group title with its service tiles, kept in the order toServiceGroup mapped them.
 */
package com.ralrivio.cms.configuration.domain.contentful

import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile

data class ServiceGroup(
    val serviceTitle: String,
    val services: List<CdgZigUIServiceTile>,
)
