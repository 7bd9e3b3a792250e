/*
 * Callback for a Pager, told when its current page or its page count changes.
 */
package com.obsatix.comfort.Pager;

public interface OnPageChangeListener {

	public abstract void onPageChange(Pager pagerView);
	
	public abstract void onPageCountChange(Pager pagerView);
}
