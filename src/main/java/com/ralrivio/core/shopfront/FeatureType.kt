/*
 * Declares four enum constants naming feature kinds, with no fields or behavior.
 */
package com.ralrivio.core.shopfront

enum class FeatureType {
    ShopFront,
    Marketplace,
    Deals,
    Taxi
}
