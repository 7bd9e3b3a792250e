/*
 * Closed set of features, each carrying one fixed name string.
 */
package com.ralrivio.core.provider

sealed class FeatureName(val featureName: String) {
    object AutonomousVehicle : FeatureName("Zig Driverless")
    object ZigLite : FeatureName("Scan & Ride")
}
