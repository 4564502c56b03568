/*
 * Checks that the rates parser, built with no arguments, reads the page StubWeb serves for RATES
 * and splits gold and four currencies into titles, prices, changes and colours. The page must be
 * served before construction, because the constructor does the reading.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplazaFinancialHTMLParseTest {

	@Test
	public void readsGoldAndTheFourRatesIncludingAChangeStuckToTheNextCountry() throws Exception {
		StubWeb.serve(StubWeb.RATES, "<html><head><meta charset=\"utf-8\"></head><body>"
				+ "<dl id=\"infoBar0\"><dt>금 시세</dt><dd>52,300 -150</dd></dl>"
				+ "<dl id=\"infoBar1\"><dt>환율</dt><dd>USD 1,150.50 ▼1.50EUR 1,500.20 ▲2.10 JPY 1,100.00 -0.0CNY 180.20 ▲0.30</dd></dl>"
				+ "</body></html>");
		SplazaFinancialHTMLParse parse = new SplazaFinancialHTMLParse();

		assertEquals("금 시세", parse.getGoldTitle());
		assertEquals("52,300", parse.getGoldPrice());
		assertEquals("-150", parse.getUpDown());
		assertEquals("blue", parse.getColor());
		assertEquals("환율", parse.getRateTitle());
		assertArrayEquals(new String[] { "USD", "EUR", "JPY", "CNY" }, parse.getRateCountry());
		assertArrayEquals(new String[] { "1,150.50", "1,500.20", "1,100.00", "180.20" }, parse.getRates());
		assertArrayEquals(new String[] { "▼1.50", "▲2.10", "-0.0", "▲0.30" }, parse.getRateUpDown());
		assertArrayEquals(new String[] { "blue", "red", "blue", "red" }, parse.getRateColor());
	}
}
