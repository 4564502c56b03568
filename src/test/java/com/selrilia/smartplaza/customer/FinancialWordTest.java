/*
 * Robolectric tests for the financial-term screens: the category list, the fund and insurance word
 * lists, the definition screen they open, the search box, and the two list adapters' consonant
 * headers. Each test chains screens by hand. tapRow or search returns the intent that one screen
 * started, and detail builds SplazaFinancialDetailView from that same intent, so the extras the
 * lists put in are exactly what the definition screen reads. No state is shared between tests
 * beyond what Robolectric resets.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinancialWordTest {

	private static final String FUND_DEFINITION = "불특정 다수의 투자자에게 공개적으로 모집하는 펀드입니다.";

	/**
	 * Returns the next activity the tap started, or null if the click started nothing.
	 */
	private Intent tapRow(Activity activity, int listId, int position) {
		// Without populateItems a Robolectric ListView has no child views, so getChildAt would
		// return null; the row position doubles as the item id.
		ListView list = (ListView) activity.findViewById(listId);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private SplazaFinancialDetailView detail(Intent intent) {
		// setup runs create, start and resume, so the screen has read its extras and filled its
		// views before any text is read.
		return Robolectric.buildActivity(SplazaFinancialDetailView.class, intent).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void eachRowOpensTheListItNames() {
		SplazaFinancialWordActivity words = Robolectric.setupActivity(SplazaFinancialWordActivity.class);
		// Asks the adapter for row 0's view with a throwaway FrameLayout parent, so the label can
		// be read without laying out the list.
		assertEquals("펀드용어", ((TextView) ((ListView) words.findViewById(R.id.list_term)).getAdapter()
				.getView(0, null, new FrameLayout(words))).getText().toString());
		assertEquals(SplazaFinacialFundWordList.class.getName(), tapRow(words, R.id.list_term, 0).getComponent().getClassName());
		assertEquals(SplazaFinacialInsuWordList.class.getName(), tapRow(words, R.id.list_term, 1).getComponent().getClassName());
	}

	@Test
	public void aFundRowOpensItsDefinition() {
		Intent open = tapRow(Robolectric.setupActivity(SplazaFinacialFundWordList.class), R.id.list, 2);
		// The fund list passes the tapped position as listID (2 here) and the term itself as
		// indexname.
		assertEquals(2, open.getIntExtra("listID", -1));
		assertEquals("공모펀드", open.getStringExtra("indexname"));

		SplazaFinancialDetailView definition = detail(open);
		assertEquals("펀드용어", text(definition, R.id.titleText));
		assertEquals("공모펀드", text(definition, R.id.indexname));
		// The definition view holds the definition followed by a newline, so the expected text has
		// "\n" appended.
		assertEquals(FUND_DEFINITION + "\n", text(definition, R.id.detailview));
		definition.findViewById(R.id.buttonHome).performClick();
		assertTrue(definition.isFinishing());
	}

	@Test
	public void anInsuranceRowOpensItsDefinition() {
		Intent open = tapRow(Robolectric.setupActivity(SplazaFinacialInsuWordList.class), R.id.list, 1);
		// The insurance list passes "state" rather than listID; for row 1 it carries 10.
		assertEquals(10, open.getIntExtra("state", -1));

		SplazaFinancialDetailView definition = detail(open);
		assertEquals("보험용어", text(definition, R.id.titleText));
		assertEquals("계약자", text(definition, R.id.indexname));
		assertEquals("보험회사와 계약을 맺고 보험료를 내는 사람입니다.\n", text(definition, R.id.detailview));
	}

	/**
	 * Types the term and presses search; the result is null when the button shows a toast instead
	 * of opening a screen.
	 */
	private Intent search(String term) {
		SplazaFinancialWordActivity words = Robolectric.setupActivity(SplazaFinancialWordActivity.class);
		((EditText) words.findViewById(R.id.editText1)).setText(term);
		words.findViewById(R.id.buttonsearch).performClick();
		return shadowOf(words).getNextStartedActivity();
	}

	@Test
	public void aSearchFindsTheTermsDefinition() {
		SplazaFinancialDetailView definition = detail(search("공모펀드"));
		// Reached through search, the title differs from the fund-list title, although the
		// definition shown is the same.
		assertEquals("금융용어", text(definition, R.id.titleText));
		assertEquals("공모펀드", text(definition, R.id.indexname));
		assertEquals(FUND_DEFINITION + "\n", text(definition, R.id.detailview));
	}

	@Test
	public void anUnknownTermGivesItsToastAndCloses() {
		// An unknown term still opens the definition screen; that screen shows the toast and
		// finishes itself.
		SplazaFinancialDetailView definition = detail(search("없는용어"));
		assertEquals("검색결과가 존재하지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(definition.isFinishing());
	}

	@Test
	public void anEmptySearchBoxGivesItsToastAndOpensNothing() {
		assertEquals(null, search(""));
		assertEquals("최소 두 글자 이상 입력하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds one entry per adapter position: the header's text where it is visible, and null where
	 * it is not.
	 */
	private String[] headers(BaseAdapter adapter) {
		String[] headers = new String[adapter.getCount()];
		View row = null;
		for (int i = 0; i < headers.length; i++) {
			// One row view is passed back as convertView, as a ListView would recycle it. A header
			// shown at one position must therefore be hidden again by the adapter at the next
			// position, or that stale header would be read.
			row = adapter.getView(i, row, null);
			TextView header = (TextView) row.findViewById(R.id.header);
			headers[i] = header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
		}
		return headers;
	}

	@Test
	public void listAdaptersPutTheirConsonantHeadersAtFixedPositions() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Every item is the same "x", so the header positions checked below depend only on the
		// index, not on the items' text.
		String[] fund = new String[480];
		String[] insu = new String[159];
		java.util.Arrays.fill(fund, "x");
		java.util.Arrays.fill(insu, "x");

		String[] fundHeaders = headers(new FundListAdapter(activity, fund));
		// Example: fund positions 0, 60 and 457 each start a consonant group, position 1 shows no
		// header, and the last position, 479, shows "#".
		assertEquals("ㄱ", fundHeaders[0]);
		assertEquals(null, fundHeaders[1]);
		assertEquals("ㄴ", fundHeaders[60]);
		assertEquals("ㅎ", fundHeaders[457]);
		assertEquals("#", fundHeaders[479]);

		String[] insuHeaders = headers(new ListAdapter(activity, insu));
		// Insurance positions 21 and 22 both start groups, so the group starting at 21 holds a
		// single item.
		assertEquals("ㄴ", insuHeaders[21]);
		assertEquals("ㄷ", insuHeaders[22]);
		assertEquals(null, insuHeaders[23]);
		assertEquals("ㅎ", insuHeaders[158]);
	}
}
