/*
 * Binds the two views an AboutFragment reads from its inflated layout, and later clears them.
 * inject looks each one up by id through the finder, and reset nulls both fields so the fragment
 * no longer holds the views.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;

public class AboutFragment$$ViewInjector<T extends AboutFragment>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // Each binding is a lookup and then a cast. A missing id or a view of the wrong type is
        // reported with the quoted field description.
        View view = (View)finder.findRequiredView(source, R.id.menu_title_label, "field 'lblTitleText'");
        target.lblTitleText = ((TextView)finder.castView(view, R.id.menu_title_label, "field 'lblTitleText'"));
        view = (View)finder.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
        target.menuLayout = ((RelativeLayout)finder.castView(view, R.id.menu_layout, "field 'menuLayout'"));
    }

    public void reset(T target)
    {
        target.lblTitleText = null;
        target.menuLayout = null;
    }
}
