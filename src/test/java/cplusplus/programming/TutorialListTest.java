/*
 * Robolectric tests drive TutorialList from its launcher intent and check the chapter rows, how
 * chapters expand and collapse, the share menu, ad loading that depends on connectivity, up
 * navigation, and how a topic title reaches TutorialActivity. Each test builds a fresh activity
 * with start(), which drains the main looper so that queued work has run before any assertion;
 * click() also idles after each tap. Row positions are flat list positions, so they shift whenever
 * a chapter expands or collapses.
 */
package cplusplus.programming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class TutorialListTest {

	/** Starts the app as the launcher does and returns its first screen. */
	static TutorialList start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry stops pointing at TutorialList.
		assertEquals(TutorialList.class.getName(), launch.getComponent().getClassName());
		TutorialList list = Robolectric.buildActivity(TutorialList.class, launch).setup().get();
		// Runs the tasks queued on the main thread during setup, so the list rows exist before the
		// tests read them.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** Taps the row at the given flat position, as a finger on the list does. */
	static void click(ExpandableListView view, int position) {
		// getChildAt counts visible children, which matches the flat position only while the list
		// has not scrolled.
		view.performItemClick(view.getChildAt(position), position, view.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheChapters() {
		TutorialList list = start();
		assertEquals("Tutorial", list.getSupportActionBar().getTitle());
		assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		ExpandableListView view = list.findViewById(R.id.expandableList);
		assertEquals(10, view.getExpandableListAdapter().getGroupCount());
		TextView title = view.getChildAt(0).findViewById(R.id.textViewChild);
		assertEquals("1. Introduction", title.getText().toString());
		assertEquals(1, title.getMaxLines());
		assertEquals("1", text(view.getChildAt(0), R.id.list_item_number));
	}

	@Test
	public void openingAChapterShowsItsTopicsAndClosesTheOther() {
		ExpandableListView view = start().findViewById(R.id.expandableList);
		// The badge colour is recorded before expanding, so the later check can prove that
		// collapsing restores it.
		int badge = view.getChildAt(0).findViewById(R.id.list_item_number).getBackgroundTintList().getDefaultColor();
		click(view, 0);
		assertEquals("1.1 Intro to c++", text(view.getChildAt(1), R.id.textViewChild));
		assertEquals("1.2 Advantages & Disadvantages", text(view.getChildAt(2), R.id.textViewChild));
		int highlight = view.getResources().getColor(R.color.colorListHeaderHighlight);
		// An expanded chapter header switches its background to the highlight colour.
		assertEquals(highlight, ((ColorDrawable) view.getChildAt(0).getBackground()).getColor());

		// Chapter 1 now shows two topics at flat positions 1 and 2, so position 3 is the second
		// chapter's header. Opening it must collapse chapter 1.
		click(view, 3);
		assertTrue(view.isGroupExpanded(1));
		assertFalse(view.isGroupExpanded(0));
		assertEquals(badge, view.getChildAt(0).findViewById(R.id.list_item_number).getBackgroundTintList().getDefaultColor());
		// After the collapse, chapter 2's header moves up to position 1 and its first topic sits
		// at 2.
		assertEquals("2. An example of c++ program", text(view.getChildAt(1), R.id.textViewChild));
		assertEquals("2.1 Structure of program", text(view.getChildAt(2), R.id.textViewChild));
	}

	@Test
	public void shareOffersTheStoreLink() {
		TutorialList list = start();
		RoboMenu menu = new RoboMenu(list);
		list.onCreateOptionsMenu(menu);
		MenuItem share = menu.findItem(R.id.action_share);
		assertEquals("Share", share.getTitle().toString());
		// A true return means the activity handled the item itself.
		assertTrue(list.onOptionsItemSelected(share));

		// Returns the first intent the activity started and removes it from the shadow's queue.
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Only the suffix is checked, so any store URL ending in the package id passes.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=cplusplus.programming"));
	}

	@Test
	public void adIsRequestedOnlyWithANetwork() {
		AdView ad = start().findViewById(R.id.adViewTutorialList);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The stub AdView keeps whatever loadAd receives, so a non-null request proves loadAd was
		// called.
		assertNotNull(ad.request);

		Context app = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo down = ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED);
		// Covers both having no active network and having a disconnected one. The state is set
		// before start(), so the newly built activity sees it.
		for (NetworkInfo active : new NetworkInfo[] {null, down}) {
			cm.setActiveNetworkInfo(active);
			ad = start().findViewById(R.id.adViewTutorialList);
			assertEquals(View.GONE, ad.getVisibility());
			assertNull(ad.request);
		}
	}

	@Test
	public void upClosesTheScreen() {
		TutorialList list = start();
		// android.R.id.home is the item id the action bar's up arrow sends.
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertTrue(list.isFinishing());
	}

	@Test
	public void topicOpensTutorialActivityWithItsText() {
		TutorialList list = start();
		ExpandableListView view = list.findViewById(R.id.expandableList);
		click(view, 0);
		// Position 2 is the second topic of the chapter expanded at position 0.
		click(view, 2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1.2 Advantages & Disadvantages", intent.getStringExtra("tut"));

		String[] texts = list.getResources().getStringArray(R.array.tutorials);
		TutorialActivity topic = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
		assertEquals("1.2 Advantages & Disadvantages", topic.getSupportActionBar().getTitle());
		assertEquals(texts[1], text(topic.getWindow().getDecorView(), R.id.tutorialText));

		// The same intent is reused with a later topic to check the index lookup beyond the first
		// chapter.
		intent.putExtra("tut", "10.4 Preprocessor");
		topic = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
		assertEquals(texts[40], text(topic.getWindow().getDecorView(), R.id.tutorialText));
	}
}
