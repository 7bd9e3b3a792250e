/*
 * Makes the internal dialog coordinator available through a public factory, under the JVM class
 * name set here.
 */
@file:JvmName("CdgZigDialogCoordinateImplKt")

package com.ralrivio.core.common.dialog

fun buildCommonDialog(): CdgZigDialogCoordinate {
    return CdgZigDialogCoordinateImpl()
}
