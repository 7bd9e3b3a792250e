/*
 * Looks up AuthPrefs in the Koin container reached through the given Android component each time
 * it is invoked, passing along the optional qualifier and parameters producer.
 */
package com.obsatix.comfort.rewards.myrewards

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthPrefsProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<AuthPrefs>(0), Function0<AuthPrefs> {
  override fun invoke(): AuthPrefs = callbacks.getKoin().get<AuthPrefs>(qualifier, parameters)
}
