/*
 * Drives PagerFragmentHolder through ExampleActivity, or through bare activities from caller() for
 * settings the example does not use. Tests that build their own holder finish with show(), which
 * runs initPager and then drains the main looper. Only after that have the queued fragment, layout
 * and scroll work run and the views reached their final state. The small helpers read back a tab's
 * background colour, divider and title by view id.
 */
package com.syrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* Each feature through PagerFragmentHolder as a caller uses it; the window is 320 px wide */
@RunWith(RobolectricTestRunner.class)
public class PagerFragmentHolderTest {

	/**
	 * A field initialiser, so JUnit builds a fresh, fully set-up ExampleActivity for every test
	 * and no state carries between tests.
	 */
	private ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();

	@Test
	public void pagesShowTheCallersFragmentsInItsContainer() {
		ViewPager pager = example.holder.getPager();
		// Finding R.id.viewpager inside the caller's container shows that the holder placed its
		// layout there.
		assertSame(pager, example.findViewById(ExampleActivity.CONTAINER_ID).findViewById(R.id.viewpager));
		assertEquals(3, pager.getAdapter().getCount());
		for (int i = 0; i < 3; i++)
			assertSame(example.pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i));
		// Page 0 is current at start, so its fragment must already be attached.
		assertTrue(example.pages[0].isAdded());
		assertEquals(3, example.holder.getTabView().size());
		// isShown checks the tab and all its parents are visible, not merely that the view was
		// created.
		assertTrue(example.holder.getTabView().get(2).isShown());
	}

	@Test
	public void tabWidthsDividerAndColours() {
		// 320 px over three tabs does not divide: the last tab takes the remainder
		assertEquals(Arrays.asList(106, 106, 108), example.holder.averageByWindowWidth());
		for (int i = 0; i < 3; i++) {
			View tab = example.holder.getTabView().get(i);
			// getWidth is the laid-out width, so this checks the widths reached the tab views and
			// not only the returned list.
			assertEquals(i == 2 ? 108 : 106, tab.getWidth());
			// At start page 0 is current, so only tab 0 has the selected background.
			assertEquals(i == 0 ? Color.LTGRAY : Color.WHITE, colour(tab));
			assertEquals(4, divider(tab).getHeight());
			assertEquals(Color.BLUE, colour(divider(tab)));
		}
	}

	@Test
	public void widthZeroKeepsTheTabLayoutsWidthAndHiddenDividerHasNoHeight() {
		FragmentActivity caller = caller();
		PagerFragmentHolder holder = new PagerFragmentHolder(caller, 1, new Fragment(), new Fragment());
		// defaultTabWidth in the first slot keeps the layout's own width; hideDivider in the
		// height slot should give a zero-height divider.
		holder.setPagerTab(new ArrayList<Integer>(Arrays.asList(holder.defaultTabWidth(), 150)),
				holder.hideDivider(), Color.WHITE, Color.LTGRAY, Color.BLUE);
		show(holder);
		// Inflating without attaching, against a throwaway LinearLayout parent, yields the
		// layout's declared width for comparison.
		int layoutWidth = caller.getLayoutInflater().inflate(R.layout.pager_tab_layout,
				new LinearLayout(caller), false).getLayoutParams().width;
		assertEquals(layoutWidth, holder.getTabView().get(0).getLayoutParams().width);
		assertEquals(150, holder.getTabView().get(1).getWidth());
		assertEquals(0, divider(holder.getTabView().get(0)).getHeight());
	}

	@Test
	public void titlesShowInTheCallersSizeAndColours() {
		for (int i = 0; i < 3; i++) {
			TextView title = title(example.holder.getTabView().get(i));
			assertEquals(View.VISIBLE, title.getVisibility());
			assertEquals(ExampleActivity.TITLES[i], title.getText().toString());
			assertEquals(14f, title.getTextSize(), 0f);
			// Tab 0 is current at start, so only its title has the selected colour BLACK.
			assertEquals(i == 0 ? Color.BLACK : Color.GRAY, title.getCurrentTextColor());
		}
	}

	@Test
	public void iconsShowTheCallersDrawables() {
		for (int i = 0; i < 3; i++) {
			ImageView icon = example.holder.getTabView().get(i).findViewById(R.id.pager_icon_item);
			assertEquals(View.VISIBLE, icon.getVisibility());
			// Robolectric records the resource id each drawable was loaded from, which matches it
			// to the caller's ids exactly.
			assertEquals(ExampleActivity.ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void titlesAndIconsLeftUnsetStayHidden() {
		// One page and no setTextRes or setIconRes call, so the title and icon views must be GONE
		// rather than present and empty.
		PagerFragmentHolder holder = new PagerFragmentHolder(caller(), 1, new Fragment());
		holder.setPagerTab(holder.averageByWindowWidth(), 2, Color.WHITE, Color.LTGRAY, Color.BLUE);
		show(holder);
		View tab = holder.getTabView().get(0);
		assertEquals(View.GONE, title(tab).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.pager_icon_item).getVisibility());
	}

	@Test
	public void tappingATabShowsItsPageAndTheLastScrollsTheStripFullyRight() {
		FragmentActivity caller = caller();
		PagerFragmentHolder holder = new PagerFragmentHolder(caller, 1, new Fragment(), new Fragment(),
				new Fragment());
		holder.setPagerTab(new ArrayList<Integer>(Arrays.asList(200, 200, 200)), 2, Color.WHITE,
				Color.LTGRAY, Color.BLUE);
		show(holder);
		HorizontalScrollView strip = caller.findViewById(R.id.horizontalTab);
		holder.getTabView().get(2).performClick();
		assertEquals(2, holder.getPager().getCurrentItem());
		// Three 200 px tabs make a 600 px strip in a 320 px window. Tab 2's left edge is at 400,
		// past the furthest scroll of 600 − 320 = 280, so the strip stops fully right at 280.
		assertEquals(600 - 320, strip.getScrollX());
		holder.getTabView().get(1).performClick();
		assertEquals(1, holder.getPager().getCurrentItem());
		// another tab scrolls the strip to its left edge, keeping it in view
		assertEquals(200, strip.getScrollX());
	}

	@Test
	public void changingPageHighlightsExactlyThatTab() {
		// The page changes through the pager, not a tab, yet the highlight must still follow it.
		example.holder.getPager().setCurrentItem(2);
		for (int i = 0; i < 3; i++) {
			View tab = example.holder.getTabView().get(i);
			assertEquals(i == 2 ? Color.LTGRAY : Color.WHITE, colour(tab));
			assertEquals(i == 2 ? Color.BLACK : Color.GRAY, title(tab).getCurrentTextColor());
			// Dividers of other tabs are INVISIBLE, not GONE, so they keep their space in the
			// layout.
			assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, divider(tab).getVisibility());
		}
	}

	@Test
	public void homeShowsPastTheFirstPageAndStepsBack() {
		ActionBar actionBar = example.getActionBar();
		example.holder.getPager().setCurrentItem(1);
		assertTrue(homeAsUp(actionBar));
		// clickMenuItem delivers android.R.id.home as a selected options item, the same path a tap
		// on the arrow takes.
		shadowOf(example).clickMenuItem(android.R.id.home);
		assertEquals(0, example.holder.getPager().getCurrentItem());
		// Back on page 0, the arrow is hidden again.
		assertFalse(homeAsUp(actionBar));
	}

	@Test
	public void homeButtonOffLeavesTheActionBarAlone() {
		FragmentActivity caller = caller();
		// The caller turns home-as-up on first; with setEnableHomeButton never called, paging to 1
		// and back to 0 must not clear it.
		caller.getActionBar().setDisplayHomeAsUpEnabled(true);
		PagerFragmentHolder holder = new PagerFragmentHolder(caller, 1, new Fragment(), new Fragment());
		holder.setPagerTab(holder.averageByWindowWidth(), 2, Color.WHITE, Color.LTGRAY, Color.BLUE);
		show(holder);
		holder.getPager().setCurrentItem(1);
		holder.getPager().setCurrentItem(0);
		assertTrue(homeAsUp(caller.getActionBar()));
	}

	/* a caller built the way ExampleActivity is: an activity with a container of id 1 */
	private static FragmentActivity caller() {
		// setup runs the activity through create, start and resume, so it has a window and an
		// action bar.
		FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout container = new FrameLayout(caller);
		container.setId(1);
		caller.setContentView(container);
		return caller;
	}

	private static void show(PagerFragmentHolder holder) {
		holder.initPager();
		// Runs everything posted to the main looper, so fragment transactions and pending layout
		// have finished before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean homeAsUp(ActionBar actionBar) {
		// Masks the DISPLAY_HOME_AS_UP bit alone, since other display options may be set as well.
		return (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	private static int colour(View view) {
		// The cast assumes tab backgrounds are ColorDrawables; any other background fails the test
		// with a ClassCastException.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static View divider(View tab) {
		return tab.findViewById(R.id.pager_divider_item);
	}

	private static TextView title(View tab) {
		return tab.findViewById(R.id.pager_text_item);
	}
}
