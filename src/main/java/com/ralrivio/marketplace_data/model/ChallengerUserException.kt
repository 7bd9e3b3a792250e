/*
 * An IOException that carries an optional decoded ChallengerUserError, with null when none could
 * be read.
 */
package com.ralrivio.marketplace_data.model

import java.io.IOException
import com.ralrivio.loyalty_data.questdetails.ChallengerUserError

class ChallengerUserException(
  val error: ChallengerUserError? = null
): IOException()
