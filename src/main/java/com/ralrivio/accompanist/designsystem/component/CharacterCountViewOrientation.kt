/*
 * Two placement values, TOP and BOTTOM; no other positions exist.
 */
package com.ralrivio.accompanist.designsystem.component

enum class CharacterCountViewOrientation {
    TOP,

    BOTTOM
}
