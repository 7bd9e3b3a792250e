/*
 * Names the three kinds of avatar badge, each shown with its own drawable.
 */
package com.ralrivio.accompanist.designsystem.component

enum class CdgZigAvatarBadgeType{
    Danger, Warning, Secured
}
