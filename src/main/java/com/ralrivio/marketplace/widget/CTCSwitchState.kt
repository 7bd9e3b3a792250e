/*
 * Two CTCSwitch positions; their ordinals index the currentState XML attribute.
 */
package com.ralrivio.marketplace.widget

enum class CTCSwitchState {
    LEFT, RIGHT
}
