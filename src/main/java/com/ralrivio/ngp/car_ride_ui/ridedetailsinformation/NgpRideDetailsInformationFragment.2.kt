package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation

val NgpRideDetailsInformationFragmentArgs.vehicleType: String
    get() {
        // Category fares show vehicleName; others show pdtDesc, or "" when null.
        return if (fare.isCategory) {
            fare.vehicleName
        } else fare.pdtDesc ?: ""
    }
