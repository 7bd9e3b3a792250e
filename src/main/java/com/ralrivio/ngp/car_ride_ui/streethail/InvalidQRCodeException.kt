/*
 * A single shared Throwable instance used as a QR-code error signal, with no message or cause.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

object InvalidQRCodeException : Throwable()
