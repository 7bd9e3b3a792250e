/*
 * Signals that the loyalty service reported the user is not a member.
 */
package com.ralrivio.taxi_data.repository.cabrewards

class NonCabRewardsMemberException : Exception()
