/*
 * Three feature kinds: ShopFront, Marketplace and Taxi.
 */
package com.ralrivio.core.delegate

enum class FeatureType {
    ShopFront,
    Marketplace,
    Taxi,
}
