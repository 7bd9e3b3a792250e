// Stand-in for FullStory's drawable hook (com.fullstory:instrumentation-full, not served): a marker
// a custom Drawable implements so the recorder may capture what it draws. Nothing reads it here.
package com.fullstory.instrumentation

interface FSDraw
