/*
 * Exception with a fixed, user-facing message for an image that is too large.
 */
package com.ralrivio.zigkit.iam.domain.exception

class ImageCompressionException: Exception("Your selected image is too large.\nPlease try with different one.")
