/*
 * Supplies views for a two-level list of chapter headers and their lesson titles, reading each
 * group's children from a map keyed by the header string at that group position. Group rows get a
 * numbered, colour-tinted badge and a background that depends on expansion state, while child rows
 * get a plain text line with a fade-in. The singleLine and showNumbers flags are fixed at
 * construction. Expanding a group first collapses the group recorded in
 * Animat.lastExpandedGroupPosition.
 */
package cplusplus.programming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class TutorialExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Flags read in getGroupView: 0 in singleLine limits headers to one ellipsized line, and 0 in
	 * showNumbers hides the number badge.
	 */
	int singleLine, showNumbers;
	/**
	 * Holds the badge colour index computed for the most recently drawn group.
	 */
	int colorIndex = 0;
	private Context context;
	private List _listDataHeader; // header titles
	/**
	 * Each value is a List of child titles; every header in _listDataHeader must be a key here, or
	 * getChild and getChildrenCount fail on the missing list.
	 */
	private HashMap _listDataChild; // child data in format of header title, child title
	/**
	 * Kept so onGroupExpanded can collapse another group.
	 */
	private ExpandableListView listView;


	public TutorialExpandableListAdapter(Context context, List headerList, HashMap childList, ExpandableListView expandableListView, int singleLines, int showNumbers) {
		this.context = context;
		this._listDataHeader = headerList;
		this._listDataChild = childList;
		this.listView = expandableListView;
		this.singleLine = singleLines;
		this.showNumbers = showNumbers;
	}

	public static void setTextViewTint(TextView textView, ColorStateList tint) {
		// The support tint setter is used only on API 21 with an AppCompatTextView; every other
		// case goes through ViewCompat.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && textView instanceof AppCompatTextView) {
			((AppCompatTextView) textView).setSupportBackgroundTintList(tint);
		} else {
			ViewCompat.setBackgroundTintList(textView, tint);
		}    }

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the header string at groupPosition, then uses it as the map key to fetch that
		// chapter's list.
		return ((List)this._listDataChild.get(this._listDataHeader.get(groupPosition))).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final String childText = (String) getChild(groupPosition, childPosition);
		// Loaded fresh on each call and started on the row every time it is bound, including
		// recycled rows.
		final Animation fadeIn = AnimationUtils.loadAnimation(context,R.anim.fade_in);

		// Inflates only when there is no recycled view to reuse.
		if (convertView == null) {
			LayoutInflater infator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infator.inflate(R.layout.expandable_list_child, null);
		}

		TextView txt = convertView.findViewById(R.id.textViewChild);
		txt.setText(childText);
        convertView.startAnimation(fadeIn);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List)this._listDataChild.get(this._listDataHeader.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// colors for the number badge
		final int[] colorList = {
				Color.parseColor("#ff1744"),
				Color.parseColor("#64dd17"),
				Color.parseColor("#ff6d00"),
				Color.parseColor("#3d5afe"),
				Color.parseColor("#d500f9"),
				Color.parseColor("#ffd600")};

		String headerTitle = (String)getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infator = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infator.inflate(R.layout.expandable_list_group, null);
		}

		convertView.findViewById(R.id.list_wrapper);
		TextView txt = convertView.findViewById(R.id.textViewChild);
		final TextView numberText = convertView.findViewById(R.id.list_item_number);

		// cycle through the badge colors by chapter position
		colorIndex = groupPosition % colorList.length;
		// The index wraps around the six colours, so group 7 gives 7 % 6 = 1 and gets the second
		// colour.
		setTextViewTint(numberText, ColorStateList.valueOf(colorList[colorIndex]));

		// Badges are one-based, so group 0 shows "1".
		numberText.setText(groupPosition + 1 + "");

		if(showNumbers == 0){
			numberText.setVisibility(View.GONE);
			txt.setPadding(10,10,10,10);
		}

		txt.setTypeface(null, Typeface.BOLD);
		txt.setText(headerTitle);
		if(singleLine == 0){
			txt.setMaxLines(1);
			txt.setEllipsize(TextUtils.TruncateAt.END);
		}
		if(isExpanded){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.colorListHeaderHighlight));

			txt.setTextColor(Color.BLACK);
		}
		else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.colorListHeader));
			txt.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		if (groupPosition != Animat.lastExpandedGroupPosition) {
			listView.collapseGroup(Animat.lastExpandedGroupPosition);
		}
		// The previous group is collapsed before the base class handles the new one, and the
		// shared position is updated last so the next expansion knows which group to close.
		super.onGroupExpanded(groupPosition);
		Animat.lastExpandedGroupPosition = groupPosition;
	}

}
