/*
 * Adapts a caller's list of fragments to FragmentPagerAdapter: the pager asks getCount for the
 * page total and getItem for the fragment at each index.
 */
package com.syrerix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/* serves the caller's fragments, in order, as the pager's pages */
public class ChildFragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragmentsList;

	public ChildFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
		super(fm);
		// Keeps the caller's list itself, not a copy, so later changes to it show through both
		// methods.
		this.fragmentsList = fragmentsList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
