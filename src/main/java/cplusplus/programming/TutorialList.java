/*
 * Shows the C++ tutorial table of contents as an expandable list and opens a lesson screen when a
 * lesson is tapped. onCreate builds the headers and their child lists, places the expand indicator
 * near the right edge, loads a banner ad only when a network connection is active, and wires up
 * the adapter and click listeners. Tapping a lesson stores its title in the static selectedItem
 * and passes it to TutorialActivity under the "tut" extra. The static allItems list, filled at the
 * end of onCreate, holds the same 41 lesson titles as one flat sequence. The options menu offers
 * up navigation and a share action.
 */
package cplusplus.programming;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TutorialList extends AppCompatActivity{
	/**
	 * Static, so it is shared across instances and replaced each time onCreate runs fullList.
	 */
	static List allItems;
	/**
	 * Title of the last lesson tapped; it is also sent in the launching intent.
	 */
	static String selectedItem;
	HashMap childItems;
	ExpandableListView listView;
	TutorialExpandableListAdapter adapter;
	List headers;
	Animation expandAnimation;
	/**
	 * Passed as the adapter's singleLine flag; 0 makes each header one line ending in an ellipsis.
	 */
	int lineMode = 0;


	// function to add all items to allItems list. Fired from Oncreate
	private void fullList() {
		// A new list replaces the old one rather than appending to it, so repeated onCreate calls
		// do not duplicate titles.
		allItems = new ArrayList();
		allItems.add("1.1 Intro to c++");
		allItems.add("1.2 Advantages & Disadvantages");
		allItems.add("2.1 Structure of program");
		allItems.add("3.1 Variables");
		allItems.add("3.2 Variable scope");
		allItems.add("3.3 Constants - Literals");
		allItems.add("3.4 Variable Storage Classes");
		allItems.add("3.5 Operators");
		allItems.add("4.1 Arrays");
		allItems.add("4.2 String");
		allItems.add("4.3 Pointer");
		allItems.add("4.4 Structure");
		allItems.add("4.5 Reference");
		allItems.add("4.6 Enumration and typedef");
		allItems.add("5.1 cout (output stream)");
		allItems.add("5.2 cin (input stream)");
		allItems.add("5.3 cerr (error stream)");
		allItems.add("5.4 clog (log stream)");
		allItems.add("6.1 Conditional branching - if");
		allItems.add("6.2 Conditional selection - switch");
		allItems.add("6.3 Loops - while & for");
		allItems.add("6.4 Break and Continue");
		allItems.add("6.5 Random number");
		allItems.add("7.1 Function Basics");
		allItems.add("7.2 Declaration, call & argument");
		allItems.add("7.3 Inline function");
		allItems.add("7.4 Recursion");
		allItems.add("8.1 Classes Basics");
		allItems.add("8.2 Constructor - Destructor");
		allItems.add("8.3 Friend Function");
		allItems.add("8.4 Inheritance");
		allItems.add("8.5 Function overloading");
		allItems.add("8.6 Operator Overloading");
		allItems.add("8.7 Polymorphism & virtual function");
		allItems.add("8.8 Data Abstraction");
		allItems.add("8.9 Data Encapsulation");
		allItems.add("9.1 File Handling");
		allItems.add("10.1 Exception handling");
		allItems.add("10.2 Dynamic Memory");
		allItems.add("10.3 Templates");
		allItems.add("10.4 Preprocessor");
	}


	// add all items to expandable list
	private void CreatTutorialList(){
		// Header strings double as map keys below, so each header's text and the key used in
		// childItems.put come from the same list entry.
		headers = new ArrayList();
		headers.add("1. Introduction");
		headers.add("2. An example of c++ program");
		headers.add("3. Variables & Operators");
		headers.add("4. Compound types");
		headers.add("5. Input & Output");
		headers.add("6. Flow of control");
		headers.add("7. Functions");
		headers.add("8. Object Oriented Approach");
		headers.add("9. Files");
		headers.add("10. Advance Concepts");

		childItems = new HashMap();

		List<String> introToc = new ArrayList<String>();
		introToc.add("1.1 Intro to c++");
		introToc.add("1.2 Advantages & Disadvantages");

		List<String> programStructure = new ArrayList<String>();
		programStructure.add("2.1 Structure of program");

		List<String> variable = new ArrayList<String>();
		variable.add("3.1 Variables");
		variable.add("3.2 Variable scope");
		variable.add("3.3 Constants - Literals");
		variable.add("3.4 Variable Storage Classes");
		variable.add("3.5 Operators");

		List<String> compound = new ArrayList<String>();
		compound.add("4.1 Arrays");
		compound.add("4.2 String");
		compound.add("4.3 Pointer");
		compound.add("4.4 Structure");
		compound.add("4.5 Reference");
		compound.add("4.6 Enumration and typedef");

		List<String> inputOutput = new ArrayList<String>();
		inputOutput.add("5.1 cout (output stream)");
		inputOutput.add("5.2 cin (input stream)");
		inputOutput.add("5.3 cerr (error stream)");
		inputOutput.add("5.4 clog (log stream)");

		List<String> flowOfControl = new ArrayList<String>();
		flowOfControl.add("6.1 Conditional branching - if");
		flowOfControl.add("6.2 Conditional selection - switch");
		flowOfControl.add("6.3 Loops - while & for");
		flowOfControl.add("6.4 Break and Continue");
		flowOfControl.add("6.5 Random number");

		List<String> functions = new ArrayList<String>();
		functions.add("7.1 Function Basics");
		functions.add("7.2 Declaration, call & argument");
		functions.add("7.3 Inline function");
		functions.add("7.4 Recursion");

		List<String> classesObjects = new ArrayList<String>();
		classesObjects.add("8.1 Classes Basics");
		classesObjects.add("8.2 Constructor - Destructor");
		classesObjects.add("8.3 Friend Function");
		classesObjects.add("8.4 Inheritance");
		classesObjects.add("8.5 Function overloading");
		classesObjects.add("8.6 Operator Overloading");
		classesObjects.add("8.7 Polymorphism & virtual function");
		classesObjects.add("8.8 Data Abstraction");
		classesObjects.add("8.9 Data Encapsulation");

		List<String> files = new ArrayList<String>();
		files.add("9.1 File Handling");

		List<String> advance = new ArrayList<String>();
		advance.add("10.1 Exception handling");
		advance.add("10.2 Dynamic Memory");
		advance.add("10.3 Templates");
		advance.add("10.4 Preprocessor");

		// Pairs each header index with its lesson list; the adapter finds children by looking up
		// the header string at a group position, so this pairing must follow the order of headers.
		childItems.put(headers.get(0), introToc);
		childItems.put(headers.get(1), programStructure);
		childItems.put(headers.get(2), variable);
		childItems.put(headers.get(3), compound);
		childItems.put(headers.get(4), inputOutput);
		childItems.put(headers.get(5), flowOfControl);
		childItems.put(headers.get(6), functions);
		childItems.put(headers.get(7), classesObjects);
		childItems.put(headers.get(8), files);
		childItems.put(headers.get(9), advance);
	}

	public static void setTextViewTint(TextView textView, ColorStateList tint) {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && textView instanceof AppCompatTextView) {
			((AppCompatTextView) textView).setSupportBackgroundTintList(tint);
		} else {
			ViewCompat.setBackgroundTintList(textView, tint);
		}

	}

	// function to convert dip to pixle
	public int GetPixelFromDips(float dips) {
		// Rounds to the nearest pixel: with density 2.0, 50 dips gives 50 * 2.0 + 0.5 = 100.5,
		// which truncates to 100.
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dips * scale + 0.5f);
	}

	@Override
	public void onBackPressed() {
		// Also reached from the action bar's up button through onOptionsItemSelected.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_list);

		getSupportActionBar().setTitle("Tutorial");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Must run before the adapter is built, since headers and childItems are null until then.
		CreatTutorialList();
		listView = findViewById(R.id.expandableList);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Check if internet is availble
		AdView mAdView = findViewById(R.id.adViewTutorialList);
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNet = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so both checks are
		// needed before treating the device as online.
		boolean isInternet = (activeNet != null && activeNet.isConnected());

		if(isInternet){
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mAdView.setVisibility(View.VISIBLE);

		}else{
			mAdView.setVisibility(View.GONE);
		}
		// Places the group indicator between 50 and 10 dips from the right edge; on a
		// 1080-pixel-wide screen at density 3 the bounds are 1080 - 150 = 930 and 1080 - 30 =
		// 1050.
		final int width = displaymetrics.widthPixels;
		// The relative variant exists from API 18 onward, so older devices use the absolute
		// setter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			listView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
		} else {
			listView.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
		}
		// The final argument of 1 keeps the number badges visible.
		adapter = new TutorialExpandableListAdapter(getBaseContext(), headers, childItems, listView, lineMode, 1);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
				// Resolves the title the same way the adapter does: header string first, then
				// child position.
				selectedItem = (String) ((List) childItems.get(headers.get(groupPosition))).get(childPosition);
				Intent intent = new Intent(TutorialList.this, TutorialActivity.class);
				intent.putExtra("tut", selectedItem);
                TutorialList.this.startActivity(intent);
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});

		// anima tion while open a list item
		expandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

		// call of onGroupClick listener
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // fire animation
                view.startAnimation(expandAnimation);
				// Returning false lets the list perform its default expand or collapse after the
				// animation starts.
				return false;
			}
		});
		// Runs last, after the list is set up; nothing in this activity's list display reads
		// allItems.
		fullList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_privacy_policy_about, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// switch case on selected item option
		int id = item.getItemId();

		switch (id) {
			// The up arrow enabled in onCreate arrives as android.R.id.home and is handled like a
			// back press.
			case android.R.id.home:
				onBackPressed();
				return true;

			case R.id.action_share:
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("text/plain");
				// Sends plain text built from this app's package name through a system chooser.
				share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
				startActivity(Intent.createChooser(share, "Share via"));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
