/*
 * Four internal service types: single, horizontal double, horizontal quadruple, square double.
 */
package com.ralrivio.accompanist.designsystem.component

internal enum class ServiceTypes {
    SINGLE,
    HORIZONTAL_DOUBLE,
    HORIZONTAL_QUADRUPLE,
    SQUARE_DOUBLE
}
