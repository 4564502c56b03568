/*
 * Reuses the fund list screen with the insurance layout, word array, state and title, plus its own
 * row adapter.
 */
package com.selrilia.smartplaza.customer;

import android.widget.BaseAdapter;

/**
 * 보험 용어 목록, state 10 for SplazaFinancialDetailView.
 */
public class SplazaFinacialInsuWordList extends SplazaFinacialFundWordList {

	/**
	 * Runs after the superclass field initialisers and before onCreate, so these values replace
	 * the fund defaults in time.
	 */
	public SplazaFinacialInsuWordList() {
		m_nLayout = R.layout.insulistview;
		m_nWords = R.array.insu;
		m_nState = 10;
		m_strTitle = "보험용어";
	}

	@Override
	protected BaseAdapter createAdapter(String[] words) {
		return new ListAdapter(this, words);
	}
}
