/*
 * Two point card kinds: point history and reward catalogue.
 */
package com.ralrivio.accompanist.designsystem.component

enum class PointCardType {
    POINT_HISTORY,
    REWARD_CATALOGUE
}
