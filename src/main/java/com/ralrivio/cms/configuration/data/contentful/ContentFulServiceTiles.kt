/*
 * Closed set of service tiles, each bound to the action-name text that findServiceTile matches
 * exactly.
 */
package com.ralrivio.cms.configuration.data.contentful

sealed class ContentFulServiceTiles(val actionName: String) {
    object Taxi : ContentFulServiceTiles("taxi")
    object AirportShuttle : ContentFulServiceTiles("airport-shuttle")
    object MoreServices : ContentFulServiceTiles("more-services")
    object PromoCodes : ContentFulServiceTiles("promoCodes")
}
