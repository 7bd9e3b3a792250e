/*
 * Turns rotation-vector sensor readings into a heading and reports it to a listener. The sensor is
 * registered at the fastest rate in onResume and unregistered in onPause, so readings flow only
 * while the instance observes a resumed lifecycle. Each event passes through updateCompass, which
 * drops readings equal to the previous one, adjusts for display rotation, and reports only when
 * the rounded degree changes. lastRotation and lastDegree carry over between events to do this
 * filtering.
 */
package com.ralrivio.core.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.Display
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt

class MarkerCompass(private val context: Context, private val listener: MarkerCompassListener) :
    SensorEventListener, DefaultLifecycleObserver {

    private var lastDegree = 0
    private var lastRotation: RotationVector = RotationVector(0.0F, 0.0F, 0.0F)

    private val sensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private val rotationSensor: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    }

    /**
     * On API 30 and above, the display is read from the context. Below that, a display is found
     * only when the context is an AppCompatActivity; otherwise the result is null, which
     * getDisplayRotation treats as rotation 0.
     */
    private fun getDisplayCompat(): Display? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            val compatActivity =
                if (context is AppCompatActivity) context else null
            @Suppress("DEPRECATION")
            compatActivity?.windowManager?.defaultDisplay
        }
    }

    private fun getDisplayRotation(): DisplayRotation {
        val degree = getDisplayCompat()?.rotation
        return when (degree) {
            Surface.ROTATION_90 -> DisplayRotation.Rotation90
            Surface.ROTATION_180 -> DisplayRotation.Rotation180
            Surface.ROTATION_270 -> DisplayRotation.Rotation270
            else -> DisplayRotation.Rotation0
        }
    }

    /**
     * Example: headings 10.2 then 10.4 both round to 10, so the second is not reported, while a
     * later 10.6 rounds to 11 and is reported as 10.6, the unrounded value. Because lastDegree
     * starts at 0, a first heading that rounds to 0 is not reported. A NaN heading is dropped
     * after lastRotation has already been updated.
     */
    private fun updateCompass(event: SensorEvent) {
        val newRotation = RotationVector(event.values[0], event.values[1], event.values[2])
        if (lastRotation == newRotation) return
        lastRotation = newRotation
        val degree = newRotation.calculateDegree(getDisplayRotation())
        if (degree.isNaN()) return
        val roundedDegree = degree.roundToInt()
        if (lastDegree == roundedDegree) return
        lastDegree = roundedDegree
        listener.onCompassChange(degree)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        rotationSensor?.let {
            sensorManager.unregisterListener(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        rotationSensor?.let {
            sensorManager.registerListener(
                this,
                it,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            if (it.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                updateCompass(it)
            }
        }
    }

    /**
     * Accuracy changes are ignored; readings are used whatever their accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    interface MarkerCompassListener {
        fun onCompassChange(degree: Float)
    }
}
