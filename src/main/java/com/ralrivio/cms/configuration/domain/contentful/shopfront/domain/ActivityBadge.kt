/*
 * The three activity badge values, NONE being one of them.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

enum class ActivityBadge {
    ACTIVE_BOOKING,
    OUTSTANDING_FEE,
    NONE
}
