/*
 * Declares the Constants singleton with an empty body.
 */
package com.ralrivio.core.utils

object Constants
