/*
 * Backs a sectioned list of strings: each row shows one array entry, and fixed positions also show
 * a header labelled with a Korean initial consonant, or '#' for the last group. getView inflates
 * the listitem layout only for new rows and caches its two TextViews in a ViewHolder stored as the
 * view's tag. Headers are chosen by position number alone, not by the entry text, so reordering or
 * resizing the array leaves them at the same positions.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FundListAdapter extends BaseAdapter {
	private Activity activity = null;
	private String[] data = null;
	private LayoutInflater inflater = null;
	/**
	 * Text of the row most recently bound by getView, which is the last row drawn rather than a
	 * selected one; null before any row is drawn.
	 */
	private String textStr = null;

	public FundListAdapter(Activity a, String[] d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.length;

	}

	public Object getItem(int position) {
		return data[position];

	}

	public long getItemId(int position) {
		return position;

	}

	/**
	 * Caches a row's header and text views so recycled rows skip the findViewById lookups.
	 */
	public static class ViewHolder {
		public TextView header;
		public TextView text;

	}

	public String getText() {
		return textStr;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.listitem, null);
			holder = new ViewHolder();
			holder.header = (TextView) vi.findViewById(R.id.header);
			holder.text = (TextView) vi.findViewById(R.id.text);
			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		if (position == 0) { // section header at the first item of each initial consonant group
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㄱ");
			holder.header.setEnabled(true);	
			holder.header.setFocusable(false);
		} else if (position == 60) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㄴ");
			holder.header.setEnabled(true);			
		} else if (position == 67) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㄷ");
			holder.header.setEnabled(true);
		} else if (position == 84) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㄹ");
			holder.header.setEnabled(true);
		} else if (position == 102) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅁ");
			holder.header.setEnabled(true);
		} else if (position == 133) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅂ");
			holder.header.setEnabled(true);
		} else if (position == 174) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅅ");
			holder.header.setEnabled(true);
		} else if (position == 231) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅇ");
			holder.header.setEnabled(true);
		} else if (position == 292) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅈ");
			holder.header.setEnabled(true);
		} else if (position == 380) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅊ");
			holder.header.setEnabled(true);
		} else if (position == 389) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅋ");
			holder.header.setEnabled(true);
		} else if (position == 402) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅌ");
			holder.header.setEnabled(true);
		} else if (position == 425) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅍ");
			holder.header.setEnabled(true);
		} else if (position == 457) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("ㅎ");
			holder.header.setEnabled(true);
		} else if (position == 479) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("#");
			holder.header.setEnabled(true);
		} else
			holder.header.setVisibility(View.GONE);

		holder.text.setText(data[position]);
		// This copy is what getText later returns.
		textStr = (String) holder.text.getText();
		return vi;
	}
}
