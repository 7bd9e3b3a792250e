// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's vehicle position
// (transportation-consumer), which no registry serves. Only what the app reads.
package com.google.android.libraries.mapsplatform.transportation.consumer.model

import com.google.android.gms.maps.model.LatLng

abstract class VehicleLocation {
    abstract val latLng: LatLng
}
