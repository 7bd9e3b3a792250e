/*
 * Fixed set of reward category constants, one of them All.
 */
package com.ralrivio.marketplace_data.model.reawards

enum class Category {
    All, Shopping, Dining, Entertainment, Taxi, HealthBeauty
}
