/*
 * Binds five widget fields of a SurveyFragment (a comment input, the survey list, the submit label
 * and two layouts) through finder and castView, and reset nulls the same five.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.CustomView.CustomEditText;

public class SurveyFragment$$ViewInjector<T extends SurveyFragment> implements
		ButterKnife.Injector<T>
{

	/**
	 * Each id must exist in the inflated survey layout with the widget type it is cast to, or
	 * injection fails.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = (View) finder.a(source, R.id.txtComment, "field 'txtComment'");
		target.txtComment = (CustomEditText) finder.castView(view, R.id.txtComment,
				"field 'txtComment'");
		view = (View) finder.a(source, R.id.listSurvey, "field 'listSurvey'");
		target.listSurvey = (ListView) finder.castView(view, R.id.listSurvey,
				"field 'listSurvey'");
		view = (View) finder.a(source, R.id.lblSubmit, "field 'lblSubmit'");
		target.lblSubmit = (TextView) finder.castView(view, R.id.lblSubmit,
				"field 'lblSubmit'");
		view = (View) finder.a(source, R.id.backLayout, "field 'backLayout'");
		target.backLayout = (RelativeLayout) finder.castView(view, R.id.backLayout,
				"field 'backLayout'");
		view = (View) finder.a(source, R.id.bgLayout, "field 'bgLayout'");
		target.bgLayout = (RelativeLayout) finder.castView(view, R.id.bgLayout,
				"field 'bgLayout'");
	}

	/**
	 * Clears the five references, leaving the fragment without its views until the next inject.
	 */
	@Override
	public void reset(T target)
	{
		target.txtComment = null;
		target.listSurvey = null;
		target.lblSubmit = null;
		target.backLayout = null;
		target.bgLayout = null;
	}

}
