/*
 * Hosts a ViewPager of child fragments above a horizontally scrolling strip of tabs, with one tab
 * per fragment, and keeps the strip in step with the selected page. Callers first pass in a
 * context, the fragments and the tab styling through the setters. onCreateView then builds the
 * adapter and calls initPagerTab, which reads those values. Each tab's view, text and divider are
 * stored in three lists indexed by page position, and onPageSelected uses them to restyle the
 * chosen tab and reset the rest. The action bar fetched in onActivityCreated drives an optional
 * home-as-up button that steps back one page.
 */
package com.syrerix;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ParentFragment extends Fragment implements
		ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private LinearLayout pagerTabView,pagerTabIcon;
	private ChildFragmentAdapter childFragmentAdapter;
	/**
	 * One width in pixels per tab; an entry of 0 leaves the width from the tab layout unchanged.
	 */
	private ArrayList<Integer> eachTabWidth;
	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
	private HorizontalScrollView horizontalScrollTab;

	private Context context;
	private int[] iconRes = null;
	private String[] textRes = null;
	/**
	 * These three lists are filled in step by initPagerTab, so index i in each refers to the tab
	 * for page i.
	 */
	private ArrayList<ImageView> tabDividerList = new ArrayList<ImageView>();
	private ArrayList<View> tabViewList = new ArrayList<View>();
	private ArrayList<TextView> tabTextViewList = new ArrayList<TextView>();
	private int dividerHeight = 0;
	private float textSize = 0;
	private int dividerColor = android.graphics.Color.BLACK;
	private int tabBackGroundColor = android.graphics.Color.WHITE;
	private int tabSelectedColor = android.graphics.Color.BLUE;
	private int textColor = android.graphics.Color.BLACK;
	private int textSelectedColor = android.graphics.Color.BLACK;
	private boolean enableHomeButton = false;
	private Button next, button1;

	private LayoutInflater layoutInflater;
	View tabView;

	/**
	 * Must run before the view is created, because initPagerTab inflates every tab with the
	 * inflater set here.
	 */
	public void setContext(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Appends to the existing list, so a second call adds the fragments again and yields extra
	 * pages and tabs.
	 */
	public void setChildFragment(Fragment... src) {
		/* Receive array of fragments */
		for (int i = 0; i < src.length; i++) {
			fragmentsList.add(src[i]);
		}
	}

	/**
	 * Must be called before onCreateView, since initPagerTab reads eachTabWidth for every page;
	 * the list needs one entry per fragment.
	 */
	public void setPagerTab(ArrayList<Integer> eachTabWidth,
			int dividerHeight, int tabBackGroundColor, int tabSelectedColor,
			int dividerColor) {
		this.dividerHeight = dividerHeight;
		this.eachTabWidth = eachTabWidth;
		this.dividerColor = dividerColor;
		this.tabBackGroundColor = tabBackGroundColor;
		this.tabSelectedColor = tabSelectedColor;
	}

	/**
	 * textRes is read by index for each tab, so it needs at least as many entries as there are
	 * fragments; while it stays null the text view is not made visible here.
	 */
	public void setTextRes(String[] txt, float textSize, int textColor,
			int textSelectedColor) {
		this.textRes = txt;
		this.textColor = textColor;
		this.textSize = textSize;
		this.textSelectedColor = textSelectedColor;
	}

	/**
	 * Read by index per tab like textRes; while null the icon view is not made visible here.
	 */
	public void setIconRes(int[] iconRes) {
		this.iconRes = iconRes;
	}

	public void setEnableHomeButton(boolean enableHomeButton) {
		this.enableHomeButton = enableHomeButton;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.parent_fragment, container, false);
		horizontalScrollTab = v.findViewById(R.id.horizontalTab);
		horizontalScrollTab.setHorizontalScrollBarEnabled(false);
		pagerTabView = v.findViewById(R.id.pagerTab);
		pagerTabIcon = v.findViewById(R.id.pagerTabIcon);
		pager = v.findViewById(R.id.viewpager); 
		pager.setOnPageChangeListener(this);	 
		childFragmentAdapter = new ChildFragmentAdapter(getChildFragmentManager(), fragmentsList);
		pager.setAdapter(childFragmentAdapter);
		childFragmentAdapter.notifyDataSetChanged();
		initPagerTab();
		// initPagerTab leaves every divider invisible, so the divider under the starting page is
		// shown here; onPageSelected handles later changes.
		tabDividerList.get(pager.getCurrentItem()).setVisibility(View.VISIBLE);
		return v;
	}

	public void initPagerTab() {
		/* set tab params and listener */

		for (int i = 0; i < fragmentsList.size(); i++) 
		{
			// Inflating against pagerTabView without attaching gives the view layout params, which
			// the width and divider height lines below modify before the tab is added to
			// pagerTabIcon.
			tabView = layoutInflater.inflate(R.layout.pager_tab_layout,pagerTabView, false);

			final int position = i;
			
			tabView.setBackgroundColor(tabBackGroundColor);

			ImageView tabIcon = tabView.findViewById(R.id.pager_icon_item);

			TextView tabText = tabView.findViewById(R.id.pager_text_item);

			tabView.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					pager.setCurrentItem(position);
					// The last tab scrolls the strip fully right so that tab comes into view; any
					// other tab scrolls the strip to that tab's left edge.
					if (position == fragmentsList.size() - 1)
						horizontalScrollTab
								.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
					else
						horizontalScrollTab.smoothScrollTo(v.getLeft(), 0);
				}
			});
			 
			
			// A stored width of 0, as defaultTabWidth returns, keeps the layout's width;
			// averageByWindowWidth on 1082 px over 4 tabs gives 270, 270, 270 and 272.
			if (eachTabWidth.get(i) != 0)
				tabView.getLayoutParams().width = eachTabWidth.get(i);

			if (iconRes != null) 
			{
				tabIcon.setVisibility(View.VISIBLE);
				tabIcon.setImageResource(iconRes[i]);
			}

			if (textRes != null) 
			{
				tabText.setVisibility(View.VISIBLE);
				tabText.setText(textRes[i]);
				tabText.setTextSize(textSize);
			}

			tabText.setTextColor(textColor);
			// At build time only the current page's tab gets the selected colors.
			if (pager.getCurrentItem() == i) 
			{
				tabView.setBackgroundColor(tabSelectedColor);
				tabText.setTextColor(textSelectedColor);
			}

			ImageView tabDivider = tabView.findViewById(R.id.pager_divider_item);
			tabDivider.setVisibility(View.INVISIBLE);
			tabDivider.setBackgroundColor(dividerColor);
			tabDivider.getLayoutParams().height = dividerHeight; 

			
			tabTextViewList.add(tabText);
			
			tabViewList.add(tabView);
			
			tabDividerList.add(tabDivider);			
						
			pagerTabIcon.addView(tabView);
		}
		
		
	}

	ActionBar actionBar ; 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Disable default window animations

		getActivity().getWindow().setWindowAnimations(0);
		actionBar = getActivity().getActionBar();
		// Needed for onOptionsItemSelected to receive the home button.
		setHasOptionsMenu(true); 
	}


	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home steps back one page from the current one.
			pager.setCurrentItem(pager.getCurrentItem() - 1);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// With enableHomeButton set, the up arrow shows on every page except the first, matching
		// the step back in onOptionsItemSelected.
		if(enableHomeButton){ 
		if(position != 0){
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		}else{ 
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
		}}
		// Selecting page 2 of 4, for example, resets tabs 0, 1 and 3 to the normal background,
		// text color and hidden divider, and gives tab 2 the selected colors and a visible
		// divider.
		for (int i = 0; i < fragmentsList.size(); i++) {
			if (i != position) {
				tabViewList.get(i).setBackgroundColor(tabBackGroundColor);
				tabDividerList.get(i).setVisibility(View.INVISIBLE);
				tabTextViewList.get(i).setTextColor(textColor);
			} else {
				tabTextViewList.get(i).setTextColor(textSelectedColor);
				tabViewList.get(i).setBackgroundColor(tabSelectedColor);
				tabDividerList.get(i).setVisibility(View.VISIBLE);

			}
		}

	}
	

	
	public ViewPager getPager() {
		return pager;
	}

	/**
	 * Returns the list itself, which is empty until initPagerTab runs during onCreateView.
	 */
	public ArrayList<View> getTabViewList() {
		return tabViewList;
	}

	 
 
}
