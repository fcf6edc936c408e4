/*
 * Builds an activity whose whole content is one empty container with a fixed id. It hands that id
 * and three fragments to PagerFragmentHolder, sets tab widths, divider, colours, titles, icons and
 * the home button, and calls initPager last.
 */
package com.syrerix;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/* Example caller: an app's activity that shows three fragments as pages under tabs */
public class ExampleActivity extends FragmentActivity {

	static final int CONTAINER_ID = 1;
	static final String[] TITLES = { "One", "Two", "Three" };
	static final int[] ICONS = { android.R.drawable.ic_menu_call,
			android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_info_details };

	Fragment[] pages = { new Fragment(), new Fragment(), new Fragment() };
	PagerFragmentHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(CONTAINER_ID);
		setContentView(container);

		holder = new PagerFragmentHolder(this, CONTAINER_ID, pages);
		// As the tests read it: 4 is the divider height in px, LTGRAY the current tab's
		// background, WHITE the others', and BLUE the divider colour.
		holder.setPagerTab(holder.averageByWindowWidth(), 4, Color.WHITE,
				Color.LTGRAY, Color.BLUE);
		// 14 is the title size; GRAY is for other tabs, BLACK for the current one.
		holder.setTextRes(TITLES, 14, Color.GRAY, Color.BLACK);
		holder.setIconRes(ICONS);
		holder.setEnableHomeButton(true);
		holder.initPager();
	}
}
