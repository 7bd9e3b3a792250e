// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's trip update error
// (transportation-consumer), which no registry serves (the tree's copy rests on the SDK's obfuscated
// status types, which are absent). Only what the app reads.
package com.google.android.libraries.mapsplatform.transportation.consumer.model

abstract class TripUpdateError {
    abstract val statusCode: Int
    abstract val message: String
}
