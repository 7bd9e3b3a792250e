/*
 * Selects the coordinate space that onTargetPositioned reports a target's bounds in.
 */
package com.ralrivio.accompanist.designsystem.utils

enum class CdgZigTargetBounds {
    Window,
    Root,
    Parent,
    Adaptive
}
