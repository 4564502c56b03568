/*
 * Hosts the portal web page and a native bar around it. onCreate loads the portal, wires every
 * button to one shared listener, and reads the rates on a worker thread, handing them back to the
 * UI thread to show. Once the portal's first page has finished, the start screen stored in
 * settings is opened a single time by a script URL. onResume acts on flags that other screens
 * leave on the shared application object. Category buttons turn the web view through Rotate3d, and
 * the quick-menu layout opens and closes around them.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilia.smartplaza.Define.Define;
import com.selrilia.smartplaza.Libaray.Rotate3d;
import com.selrilia.smartplaza.Libaray.SystemManager;
import com.selrilia.smartplaza.Share.ShareApplication;

/**
 * 메인화면: the portal in a WebView, the quick menu, the rates and the menu bar.
 */
public class MainActivity extends Activity {

	/**
	 * Order matters: the listener uses a button's position in this array to pick the turn
	 * direction.
	 */
	private final int[] CATEGORY_BUTTONS = { R.id.Button_All, R.id.Button_Bank, R.id.Button_Card,
			R.id.Button_Financial_Invest, R.id.Button_life, R.id.Button_etc };
	/**
	 * This array and RATE_VIEWS are index-aligned with each other and with the parser's country
	 * and rate arrays, which setRates reads for the first four entries.
	 */
	private final int[] NATION_VIEWS = { R.id.nationUSA, R.id.nationEURO, R.id.nationJPN, R.id.nationCHN };
	private final int[] RATE_VIEWS = { R.id.rateUSA, R.id.rateEURO, R.id.rateJPN, R.id.rateCHN };

	private ShareApplication m_Share = null;
	private WebView m_WebView = null;
	private LinearLayout m_TabLayout = null;
	private Rotate3d m_Rotate3d = null;
	/**
	 * Stays true until the portal's first page finishes. It is cleared there so the start screen
	 * opens only once and not on every later page.
	 */
	private boolean m_bFirstPage = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		m_Share = (ShareApplication) getApplication();

		m_WebView = (WebView) findViewById(R.id.WebView_Mainlayout);
		WebSettings setting = m_WebView.getSettings();
		setting.setJavaScriptEnabled(true);
		m_WebView.setWebViewClient(new MainWebViewClient());
		m_WebView.loadUrl(Define.URL_MAIN);
		m_Rotate3d = new Rotate3d(m_WebView);

		m_TabLayout = (LinearLayout) findViewById(R.id.Tab_Layout);
		// The quick menu starts hidden. cmd1 and the settings flag in onResume show it.
		m_TabLayout.setVisibility(View.GONE);

		int[] buttons = { R.id.cmd0, R.id.cmd1, R.id.cmd2, R.id.cmd3, R.id.cmd4,
				R.id.Button_QuickMenu_Close, R.id.Button_Gold, R.id.Button_Financial };
		for (int id : buttons)
			findViewById(id).setOnClickListener(buttonListener);
		for (int id : CATEGORY_BUTTONS)
			findViewById(id).setOnClickListener(buttonListener);

		// 환율, 금 시세는 네트워크를 쓰므로 별도 스레드에서 읽는다
		new Thread(new Runnable() {
			public void run() {
				final SplazaFinancialHTMLParse parse = new SplazaFinancialHTMLParse();
				// Views may only be changed on the main thread, so the finished parser is handed
				// back to it.
				runOnUiThread(new Runnable() {
					public void run() {
						setRates(parse);
					}
				});
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flags are checked in this order, and each is cleared before it acts so it fires only
		// once. Exit wins over the other two.
		if (m_Share.getAppExit()) {
			m_Share.setAppExit(false);
			finish();
		} else if (m_Share.isSettingToHome()) {
			m_Share.setSettingToHome(false);
			m_TabLayout.setVisibility(View.GONE);
			// Going home also hides the quick menu, just as cmd0 does.
			m_WebView.loadUrl(Define.JS_GO_HOME);
		} else if (m_Share.isSettingToQuickMenu()) {
			m_Share.setSettingToQuickMenu(false);
			m_TabLayout.setVisibility(View.VISIBLE);
		}
	}

	// 설정에서 고른 시작화면
	private void goStartCategory() {
		// An unset key reads as "". That matches none of the codes and falls through to the
		// all-categories menu, as any unknown code does.
		String state = SystemManager.getRadioState(this, Define.SETTING_STATE);

		if (Define.SETTING_BANK.equals(state))
			m_WebView.loadUrl(Define.JS_MENU_BANK);
		else if (Define.SETTING_CARD.equals(state))
			m_WebView.loadUrl(Define.JS_MENU_CARD);
		else if (Define.SETTING_FINANCE.equals(state))
			m_WebView.loadUrl(Define.JS_MENU_INVEST);
		else if (Define.SETTING_LIFE.equals(state))
			m_WebView.loadUrl(Define.JS_MENU_INSURANCE);
		else if (Define.SETTING_ETC.equals(state))
			m_WebView.loadUrl(Define.JS_MENU_ETC);
		else
			m_WebView.loadUrl(Define.JS_MENU_ALL);
	}

	/**
	 * Expects each parser array to hold at least four entries. Gold goes into its own row with a
	 * separate title, price, change and colour.
	 */
	private void setRates(SplazaFinancialHTMLParse parse) {
		for (int i = 0; i < 4; i++) {
			((TextView) findViewById(NATION_VIEWS[i])).setText(parse.getRateCountry()[i]);
			setRate((TextView) findViewById(RATE_VIEWS[i]), parse.getRates()[i], parse.getRateUpDown()[i], parse.getRateColor()[i]);
		}
		((TextView) findViewById(R.id.nationGOLD)).setText(parse.getGoldTitle());
		setRate((TextView) findViewById(R.id.rateGOLD), parse.getGoldPrice(), parse.getUpDown(), parse.getColor());
	}

	private void setRate(TextView view, String rate, String upDown, String color) {
		// A missing rate leaves the view's text and colour as they were.
		if (rate == null)
			return;
		view.setText(rate + " " + upDown);
		view.setTextColor(Color.parseColor(color));
	}

	private View.OnClickListener buttonListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Category buttons are matched first, by index. For example, Button_Card at index 2
			// turns with 90 degrees and Button_Bank at index 1 with -90. In both cases the quick
			// menu is closed.
			for (int i = 0; i < CATEGORY_BUTTONS.length; i++) {
				if (v.getId() == CATEGORY_BUTTONS[i]) {
					// 짝수 위치는 오른쪽으로, 홀수 위치는 왼쪽으로 넘긴다 (Rotate3d가 반대편에서 되돌린다)
					m_Rotate3d.applyRotation(i, 0, (i % 2 == 0) ? 90 : -90);
					m_TabLayout.setVisibility(View.GONE);
					return;
				}
			}
			// The remaining buttons: cmd0 goes home, cmd1 and the close button show and hide the
			// quick menu, and the rest open other screens or ask before closing.
			Intent intent;
			switch (v.getId()) {
			case R.id.cmd0:
				m_TabLayout.setVisibility(View.GONE);
				m_WebView.loadUrl(Define.JS_GO_HOME);
				break;
			case R.id.cmd1:
				m_TabLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.Button_QuickMenu_Close:
				m_TabLayout.setVisibility(View.GONE);
				break;
			case R.id.cmd2:
				startActivity(new Intent(MainActivity.this, SplazaCustomerCenter.class));
				break;
			case R.id.cmd3:
				startActivity(new Intent(MainActivity.this, SplazaSettingActivity.class));
				break;
			case R.id.cmd4:
				// Goes through the same confirm dialog as the back key.
				onBackPressed();
				break;
			case R.id.Button_Gold:
				// The gold button opens the rate page in the detail web screen, passing webviewID
				// 1 together with the URL.
				intent = new Intent(MainActivity.this, SplazaDetailWebViewActivity.class);
				intent.putExtra("webviewID", 1);
				intent.putExtra("URL", Define.URL_RATE);
				startActivity(intent);
				break;
			case R.id.Button_Financial:
				startActivity(new Intent(MainActivity.this, SplazaFinancialWordActivity.class));
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		// The dialog is not cancelable, so neither back nor an outside touch dismisses it. Only
		// "예" closes the activity; "아니오" has no listener and just dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(Define.STR_TITLE).setMessage(Define.STR_CLOSE)
				.setCancelable(false)
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton("아니오", null)
				.show();
	}

	private class MainWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// 첫 페이지가 뜬 뒤 한 번만 시작화면으로 이동
			if (m_bFirstPage) {
				m_bFirstPage = false;
				// The start-screen scripts act on the loaded portal page, so they can only run
				// once that page has finished.
				goStartCategory();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Any load failure replaces the page with the error page in the same web view.
			view.loadUrl(Define.URL_ERROR);
		}
	}
}
