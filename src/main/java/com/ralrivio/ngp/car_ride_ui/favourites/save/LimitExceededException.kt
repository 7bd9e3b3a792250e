/*
 * Carries no message, cause or data; only its type identifies the failure.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

class LimitExceededException : Exception()
