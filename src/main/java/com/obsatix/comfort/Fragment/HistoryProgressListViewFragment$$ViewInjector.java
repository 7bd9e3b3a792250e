/*
 * Fills the seven view fields of a HistoryProgressListViewFragment from a source view, and clears
 * them again. inject looks up each view by its numeric id through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on the target. reset sets the same seven fields back
 * to null.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HistoryProgressListViewFragment$$ViewInjector<T extends com.obsatix.comfort.Fragment.HistoryProgressListViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so after inject
    // returns every field is non-null; the quoted text only names the field in that failure
    // message.
    view = finder.findRequiredView(source, 2131624497, "field 'listHistory'");
    target.historyListView = finder.castView(view, 2131624497, "field 'listHistory'");
    view = finder.findRequiredView(source, 2131624105, "field 'lblNoRecord'");
    target.noRecordLabel = finder.castView(view, 2131624105, "field 'lblNoRecord'");
    view = finder.findRequiredView(source, 2131624498, "field 'firstSurveyLayout'");
    target.firstSurveyLayout = finder.castView(view, 2131624498, "field 'firstSurveyLayout'");
    view = finder.findRequiredView(source, 2131624047, "field 'bgLayout'");
    target.backgroundLayout = finder.castView(view, 2131624047, "field 'bgLayout'");
    view = finder.findRequiredView(source, 2131624219, "field 'bgblurLayout'");
    target.blurBackgroundLayout = finder.castView(view, 2131624219, "field 'bgblurLayout'");
    view = finder.findRequiredView(source, 2131624107, "field 'imgBanner'");
    target.bannerImage = finder.castView(view, 2131624107, "field 'imgBanner'");
    view = finder.findRequiredView(source, 2131624042, "field 'menuLayout'");
    target.menuLayout = finder.castView(view, 2131624042, "field 'menuLayout'");
  }

  /**
   * Must clear the same fields inject sets, so that no view references stay on the target after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.historyListView = null;
    target.noRecordLabel = null;
    target.firstSurveyLayout = null;
    target.backgroundLayout = null;
    target.blurBackgroundLayout = null;
    target.bannerImage = null;
    target.menuLayout = null;
  }
}
