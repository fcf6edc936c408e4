package com.syrerix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

public class PagerFragmentHolder {

	private FragmentActivity activity;
	private int layoutId;
	private Fragment[] fragments;
	private ParentFragment parentFragment;

	/* holds the layout container and the fragments shown as pages */
	public PagerFragmentHolder(FragmentActivity activity, int holderLayout,
			Fragment... fragments) {
		this.activity = activity;
		this.fragments = fragments;
		this.layoutId = holderLayout;
		parentFragment = new ParentFragment();
	}

	/* add the pager fragment to the holder layout */
	public void initPager() {
		parentFragment.setContext(activity);
		// Appends to the fragment's list, so calling initPager twice doubles the pages.
		parentFragment.setChildFragment(fragments);
		FragmentTransaction transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		transaction.add(layoutId, parentFragment);
		transaction.commit();
	}

	/* tab widths, divider height and colors */
	public void setPagerTab(ArrayList<Integer> eachTabWidth, int dividerHeight,
			int tabBackGroundColor, int tabSelectedColor, int dividerColor) {
		// Call this before the pager's view is built. The width list starts null and is read once
		// per page, so it needs one entry per fragment.
		parentFragment.setPagerTab(eachTabWidth, dividerHeight,
				tabBackGroundColor, tabSelectedColor, dividerColor);
	}

	/* tab titles, text size and colors */
	public void setTextRes(String[] txt, float textSize, int textColor,
			int textSelectedColor) {
		parentFragment.setTextRes(txt, textSize, textColor, textSelectedColor);
	}

	/* Set Default Icons */
	public void setIconRes(int[] icons) {
		parentFragment.setIconRes(icons);
	}

	public void setEnableHomeButton(boolean enableHomeButton) {
		parentFragment.setEnableHomeButton(enableHomeButton);
	}

	/* default width and divider method */
	public ArrayList<Integer> averageByWindowWidth() {
		/* set item to window's width */
		ArrayList<Integer> eachTabWidth = new ArrayList<Integer>();
		DisplayMetrics metrics = new DisplayMetrics();
		// With no fragments, the modulo below throws ArithmeticException.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		/*
		 * split evenly; if it doesn't divide, the last tab takes the remainder
		 */
		if (metrics.widthPixels % fragments.length == 0) {
			for (int i = 0; i < fragments.length; i++)
				eachTabWidth.add(metrics.widthPixels / fragments.length);
		} else {
			// Uneven split, e.g. 1080 px over 7 tabs: six tabs get 154 and the last gets 154 + 2 =
			// 156, so the widths still sum to 1080.
			for (int i = 0; i < fragments.length; i++)
				if (i == (fragments.length - 1))
					eachTabWidth.add((metrics.widthPixels / fragments.length)
							+ (metrics.widthPixels % fragments.length));
				else
					eachTabWidth.add(metrics.widthPixels / fragments.length);
		}
		return eachTabWidth;
	}

	public int defaultTabWidth() {

		return 0; // For tab width : keep the layout's width
	}

	public int hideDivider() {

		return 0; // For divider's height : 0 pixel
	}

	/**
	 * Null until the pager fragment has created its view.
	 */
	public ViewPager getPager() {
		return parentFragment.getPager();
	}

	public ArrayList<View> getTabView() {
		return parentFragment.getTabViewList();
	}
}
