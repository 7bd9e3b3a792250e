/*
 * Callbacks for a slide gesture: start, progress as percentSlid, cancel and completion.
 */
package com.ralrivio.core.common.view.slidetoconfirm;

public interface SlideListener {

  void onSlideMove(float percentSlid);

  void onSlideStart();

  void onSlideCancel();

  void onSlideDone();
}
