package com.obsatix.comfort.exceptions

/** A feature-level condition worth reporting to Crashlytics without crashing (e.g. a virtual environment). */
class FeatureException(message: String) : Exception(message)
