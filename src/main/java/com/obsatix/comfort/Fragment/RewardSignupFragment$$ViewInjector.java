/*
 * Fills six view fields of a RewardSignupFragment from its inflated layout and clears them again.
 * inject hands finder each layout id with a description naming the target field, casts the result
 * with castView to that field's declared widget type and assigns it. reset sets the same six
 * fields back to null, so a binding added to one method needs a matching line in the other.
 */
package com.obsatix.comfort.Fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.CustomView.PagerSlidingTabStrip1;

public class RewardSignupFragment$$ViewInjector<T extends RewardSignupFragment>
		implements ButterKnife.Injector<T>
{

	/**
	 * Must run after the layout is inflated, because every id is resolved against source; the
	 * fragment reaches it through ButterKnife.inject before initViews touches any field.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = (View) finder.a(source, R.id.tab_host, "field 'tabHost'");
		target.tabHost = (PagerSlidingTabStrip1) finder.castView(view, R.id.tab_host,
				"field 'tabHost'");
		view = (View) finder.a(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager,
				"field 'viewPager'");
		view = (View) finder.a(source, R.id.tabs_layout, "field 'tabLayout'");
		target.tabLayout = (LinearLayout) finder.castView(view, R.id.tabs_layout,
				"field 'tabLayout'");
		view = (View) finder.a(source, R.id.reward_bg, "field 'rewardLayout'");
		target.rewardLayout = (RelativeLayout) finder.castView(view, R.id.reward_bg,
				"field 'rewardLayout'");
		view = (View) finder
				.a(source, R.id.menu_layout, "field 'menuLayout'");
		target.menuLayout = (RelativeLayout) finder.castView(view, R.id.menu_layout,
				"field 'menuLayout'");
		view = (View) finder.a(source, R.id.skip_layout, "field 'skipLayout'");
		target.skipLayout = (RelativeLayout) finder.castView(view, R.id.skip_layout,
				"field 'skipLayout'");
	}

	/**
	 * Drops the view references, so any use of these fields before the next inject throws
	 * NullPointerException.
	 */
	@Override
	public void reset(T target)
	{
		target.tabHost = null;
		target.viewPager = null;
		target.tabLayout = null;
		target.rewardLayout = null;
		target.menuLayout = null;
		target.skipLayout = null;
	}

}
