/*
 * Closed set of the four display rotations that DegreeUtils remaps axes for.
 */
package com.ralrivio.core.utils

sealed class DisplayRotation {
  object Rotation0:DisplayRotation()
  object Rotation90:DisplayRotation()
  object Rotation180:DisplayRotation()
  object Rotation270:DisplayRotation()
}
