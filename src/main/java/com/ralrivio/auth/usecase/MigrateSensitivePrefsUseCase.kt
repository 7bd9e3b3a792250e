/*
 * Contract for a migration step called as a function, with no arguments and no result.
 */
package com.ralrivio.auth.usecase

interface MigrateSensitivePrefsUseCase {
    operator fun invoke()
}
