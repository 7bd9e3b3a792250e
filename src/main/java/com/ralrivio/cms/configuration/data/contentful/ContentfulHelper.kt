/*
 * Resolves a link to a service tile by matching the text after the first "//" exactly against each
 * tile's action name.
 */
package com.ralrivio.cms.configuration.data.contentful

fun String.findServiceTile(): ContentFulServiceTiles? {
    // Without "//" the whole string is compared; "app//taxi" gives Taxi, while "app//taxi/x" gives
    // null.
    val start = this.substringAfter("//")
    return when (start) {
        ContentFulServiceTiles.Taxi.actionName -> ContentFulServiceTiles.Taxi
        ContentFulServiceTiles.AirportShuttle.actionName -> ContentFulServiceTiles.AirportShuttle
        ContentFulServiceTiles.MoreServices.actionName -> ContentFulServiceTiles.MoreServices
        ContentFulServiceTiles.PromoCodes.actionName -> ContentFulServiceTiles.PromoCodes
        else -> null
    }
}
