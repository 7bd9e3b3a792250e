package com.ralrivio.core.model.taxi.annotations

/**
 * This annotation marks the code as recently refactored
 */
@Retention(AnnotationRetention.BINARY)
annotation class RecentlyRefactored
