/*
 * Exception with no message or cause; callers can tell it apart only by its type.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

class DuplicateNameException : Exception()
