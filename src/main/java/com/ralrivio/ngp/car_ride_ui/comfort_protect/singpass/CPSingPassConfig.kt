/*
 * Groups five MyInfo strings into one immutable value, filled from Setting by toCPSingPassConfig.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass

data class CPSingPassConfig(
    val cpMyInfoUrl: String,
    val cpMyInfoClientId: String,
    val cpMyInfoPurpose: String,
    val cpMyInfoCallbackUrl: String,
    val cpMyInfoAttributes: String
)
