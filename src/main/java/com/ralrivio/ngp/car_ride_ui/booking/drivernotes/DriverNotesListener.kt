/*
 * Callback contract for receiving a driver note after it is set.
 */
package com.ralrivio.ngp.car_ride_ui.booking.drivernotes

interface DriverNotesListener {
    fun onDataSet(note : String)
}
