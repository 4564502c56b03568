/*
 * Shows a list of terms from a string array and opens SplazaFinancialDetailView for the tapped
 * row. The layout, array, detail state and title are protected fields, and the adapter comes from
 * createAdapter. A subclass therefore changes them in its constructor, before onCreate reads them.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 펀드 용어 목록. A row opens its definition in SplazaFinancialDetailView.
 */
public class SplazaFinacialFundWordList extends Activity {

	protected int m_nLayout = R.layout.fundlistview;
	protected int m_nWords = R.array.fund;
	// SplazaFinancialDetailView reads the fund file for any state but 10 and 30
	protected int m_nState = 20;
	protected String m_strTitle = "펀드용어";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(m_nLayout);

		// Final so the click listener can index the same array the adapter was built from, which
		// keeps row position and word in step.
		final String[] words = getResources().getStringArray(m_nWords);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(createAdapter(words));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(SplazaFinacialFundWordList.this, SplazaFinancialDetailView.class);
				intent.putExtra("listID", position);
				intent.putExtra("state", m_nState);
				intent.putExtra("indexname", words[position]);
				intent.putExtra("title", m_strTitle);
				startActivity(intent);
				// No transition animation is played between the list and the detail screen.
				overridePendingTransition(0, 0);
			}
		});
	}

	/**
	 * Hook for subclasses to supply a different row adapter over the same words.
	 */
	protected BaseAdapter createAdapter(String[] words) {
		return new FundListAdapter(this, words);
	}
}
