// Stand-in for Huawei's HMS location kit (com.huawei.hms:location), not served by Maven Central. Only
// the members the app calls; no fix is ever delivered, as on a phone without HMS Core.
package com.huawei.hms.location

import android.app.Activity
import android.location.Location
import android.os.Looper
import com.huawei.hmf.tasks.Task

open class LocationCallback {
    open fun onLocationResult(result: LocationResult?) {}
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}

class LocationRequest {
    var priority: Int = 102
    var interval: Long = 0
    var fastestInterval: Long = 0
    fun setPriority(value: Int): LocationRequest = apply { priority = value }
    fun setInterval(value: Long): LocationRequest = apply { interval = value }
    fun setFastestInterval(value: Long): LocationRequest = apply { fastestInterval = value }
}

class FusedLocationProviderClient internal constructor() {
    val lastLocation: Task<Location> get() = Task()
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> = Task()
    fun removeLocationUpdates(callback: LocationCallback): Task<Void> = Task()
}

object LocationServices {
    @JvmStatic fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = FusedLocationProviderClient()
}
