// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's marker metadata (transportation-consumer),
// which no registry serves: what a consumer marker click reports.
package com.google.android.libraries.mapsplatform.transportation.consumer.model

class MarkerMetadata
