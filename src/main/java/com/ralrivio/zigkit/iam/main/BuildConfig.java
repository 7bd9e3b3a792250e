package com.ralrivio.zigkit.iam.main;

/** The chat module's build settings: its PubNub keys (placeholders: the real keys are not in the source). */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.zigkit.iam.main";
  public static final String PUBNUB_SUBSCRIPTION_KEY = "YOUR_ZIGKIT_SUBSCRIBE_KEY";
  public static final String PUBNUB_PUBLISH_KEY = "YOUR_ZIGKIT_PUBLISH_KEY";
}
