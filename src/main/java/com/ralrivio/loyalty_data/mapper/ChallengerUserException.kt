package com.ralrivio.loyalty_data.mapper

import com.ralrivio.loyalty_data.questdetails.ChallengerUserError

import java.io.IOException

/**
 * Exception that carries an optional ChallengerUserError.
 */
class ChallengerUserException(
    val error: ChallengerUserError? = null
) : IOException()
