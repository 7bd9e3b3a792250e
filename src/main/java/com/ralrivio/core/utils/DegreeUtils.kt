package com.ralrivio.core.utils

import android.hardware.SensorManager

/**
 * The `DegreeUtils` class provides utility functions for calculating degrees and converting
 * coordinate systems.
 */
object DegreeUtils {

  /**
   * Calculates the degree of a rotation vector relative to a given display rotation.
   *
   * @param rotationVector The rotation vector to calculate the degree for.
   * @param displayRotation The display rotation.
   * @return The degree of the rotation vector.
   */
  @JvmStatic
  fun calculateDegree(
    rotationVector: RotationVector,
    displayRotation: DisplayRotation
  ): Float {
    // Three slots, filled as azimuth, pitch and roll.
    val orientation = FloatArray(AXIS_SIZE)
    val rotationMatrix = getRotationMatrix(rotationVector)
    val remappedRotationMatrix = remapRotationMatrix(rotationMatrix, displayRotation)

    // getOrientation writes angles in radians. Azimuth lies in -π..π.
    SensorManager.getOrientation(remappedRotationMatrix, orientation)

    // Converts azimuth to degrees in -180..180, then shifts it into 0..360. For example, -90
    // becomes (270 + 360) % 360 = 270.
    return ((Math.toDegrees(orientation[AZIMUTH].toDouble()).toFloat()) + 360) % 360
  }

  /**
   * Calculates the rotation matrix of a rotation vector.
   *
   * @param rotationVector The rotation vector to calculate the rotation matrix from.
   * @return The rotation matrix.
   */
  private fun getRotationMatrix(
    rotationVector: RotationVector
  ): FloatArray {
    val rotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)
    // A 9-element array makes the library fill a 3x3 matrix. Sixteen elements would give 4x4.
    SensorManager.getRotationMatrixFromVector(
      rotationMatrix,
      rotationVector.toArray()
    )
    SensorManager.remapCoordinateSystem(
      rotationMatrix,
      SensorManager.AXIS_X,
      SensorManager.AXIS_Y,
      rotationMatrix
    )
    return rotationMatrix
  }

  /**
   * Converts a rotation matrix from one coordinate system to another.
   *
   * @param rotationMatrix The rotation matrix to convert.
   * @param rotation The new coordinate system.
   * @return The converted rotation matrix.
   */
  private fun remapRotationMatrix(
    rotationMatrix: FloatArray,
    rotation: DisplayRotation
  ) = when (rotation) {
    // Each axis pair maps device axes to screen axes, so azimuth follows the displayed
    // orientation.
    DisplayRotation.Rotation0 -> {
      remapRotationMatrix(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y)
    }
    DisplayRotation.Rotation90 -> {
      // At 90 degrees, screen X is device Y and screen Y is device -X.
      remapRotationMatrix(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X)
    }
    DisplayRotation.Rotation180 -> {
      remapRotationMatrix(
        rotationMatrix,
        SensorManager.AXIS_MINUS_X,
        SensorManager.AXIS_MINUS_Y
      )
    }
    DisplayRotation.Rotation270 -> {
      // At 270 degrees, screen X is device -Y and screen Y is device X.
      remapRotationMatrix(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X)
    }
  }

  /**
   * Converts a rotation matrix from one coordinate system to another.
   *
   * @param rotationMatrix The rotation matrix to convert.
   * @param newX The new X axis.
   * @param newY The new Y axis.
   * @return The converted rotation matrix.
   */
  private fun remapRotationMatrix(
    rotationMatrix: FloatArray,
    newX: Int,
    newY: Int
  ): FloatArray {
    // A new output array keeps the input matrix unchanged.
    val adjustedRotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)
    SensorManager.remapCoordinateSystem(
      rotationMatrix,
      newX,
      newY,
      adjustedRotationMatrix
    )
    return adjustedRotationMatrix
  }
}

/**
 * The index of the azimuth in the orientation array.
 */
private const val AZIMUTH = 0

/**
 * The size of the rotation matrix.
 */
private const val ROTATION_MATRIX_SIZE = 9

/**
 * The size of the orientation array.
 */
private const val AXIS_SIZE = 3
