/*
 * A single shared Throwable that signals an invalid QR code, so every throw reuses the same
 * instance.
 */
package com.ralrivio.taxi_ui.streethail

object InvalidQRCodeException : Throwable()
