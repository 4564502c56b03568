/*
 * Runs a customer-center screen with four tabbed pages of contact buttons and a five-button bottom
 * menu. onCreate inflates the layout and calls initMainLayout, which looks up every view, shows
 * the first page, and attaches one shared click listener and a tab-bar listener. Selecting a tab
 * recolors the four tab buttons and shows exactly one of the four page layouts. Each contact
 * button stores a code in the shared ShareApplication object and opens one reused CompDialogPopup.
 * The menu buttons set flags on that same object, then return a result, open the settings screen,
 * or ask before exiting.
 */
package com.selrilia.smartplaza.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selrilia.smartplaza.Define.Define;
import com.selrilia.smartplaza.LibTabBar.LibTabBar;
import com.selrilia.smartplaza.LibTabBar.LibTabBarListener;
import com.selrilia.smartplaza.Libaray.CompDialogPopup;
import com.selrilia.smartplaza.Libaray.UIControl;
import com.selrilia.smartplaza.Share.ShareApplication;

/**
 * The suppressed lint check is the one that flags a resource id passed where a color value is
 * expected.
 */
@SuppressLint("ResourceAsColor")
public class SplazaCustomerCenter extends Activity {
	
	/**
	 * Set to this activity in onCreate, before any popup can be opened, because loadPopup builds
	 * the dialog with it.
	 */
	private Context m_Context = null;

	// 실제높이(상태바 제외)
	private int deviceHeight;

	// 메인 컨텐츠 레이아웃
	private LinearLayout m_MainLayout_Bank = null;
	/**
	 * Only one of these four page layouts is VISIBLE at a time; the others are GONE, so a hidden
	 * page takes no space.
	 */
	private LinearLayout m_MainLayout_Card = null;
	private LinearLayout m_MainLayout_Finance = null;
	private LinearLayout m_MainLayout_Life = null;
	private LinearLayout m_TabLayout = null;

	private LibTabBar mTabBar = null;
	private int mCurruntTab = 0;
	
	// 뱅크,카드,파이낸스,라이프
	private final int TAB_SHINHAN_BANK = 0;
	/**
	 * Compared against the index the tab bar reports. They follow the same order as the four
	 * button ids passed to setLibTabBar: bank, card, finance, life.
	 */
	private final int TAB_SHINHAN_CARD = 1;
	private final int TAB_SHINHAN_FINANCE = 2;
	private final int TAB_SHINHAN_LIFE = 3;
	
	// 팝업
	public CompDialogPopup mDialog = null;
	
	// Intent
	private Intent intent;
	
	// Application
	private ShareApplication m_ShareApplication = null;
	
	// 각 탭
	private Button btn_Bank_Tab = null;
	/**
	 * The tab buttons are styled by hand in the tab listener: the selected one gets the focus
	 * drawable and focus color, and the rest get no background and the normal color.
	 */
	private Button btn_Card_Tab = null;
	private Button btn_Finan_Tab = null;
	private Button btn_Life_Tab = null;
	
	// 뱅크
	private Button btn_indiLocal = null;
	private Button btn_indiOversea = null;
	private Button btn_corpLocal = null;
	private Button btn_corpOversea = null;
	
	// 카드
	private Button btn_cardCaun = null;
	private Button btn_cardReport = null;
	private Button btn_cardService = null;
	private Button btn_cardFinance = null;
	private Button btn_cardRequest = null;
	
	// 파이낸스
	private Button btn_financeCustomer = null;
	private Button btn_financeOversea = null;
	
	// 라이프
	private Button btn_lifeCaun = null;
	private Button btn_lifeCustomer = null;
	private Button btn_lifeOversea = null;
	private Button btn_lifeContract = null;
		
	// 메뉴바
	private ImageButton m_btn_Home = null;
	private ImageButton m_btn_HomeUp = null;
	private ImageButton m_btn_CSCenter = null;
	private ImageButton m_btn_Setting = null;
	private ImageButton m_btn_End = null;
	
	/**
	 * Hex strings, parsed with Color.parseColor each time they are applied. Focus is the brown
	 * tone for the selected tab, normal is white.
	 */
	private String normal_Color = "#ffffff";
	private String focus_Color = "#7b693a";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initMainLayout runs, or every findViewById there
		// returns null and the first setVisibility call throws.
		setContentView(R.layout.customercenter);
		
		m_Context = this;
		
		// Full device height minus the status bar height, worked out once here.
		this.deviceHeight = UIControl.getDeviceHeight(m_Context)
				- UIControl.getDeviceIndicatorBarHeight(m_Context);
		m_ShareApplication = (ShareApplication)this.getApplication();
		initMainLayout();

	}
	
	public void initMainLayout() {
		m_TabLayout = (LinearLayout) findViewById(R.id.tabLayout);
		m_MainLayout_Bank = (LinearLayout) findViewById(R.id.mainLayout_Bank);
		m_MainLayout_Card = (LinearLayout) findViewById(R.id.mainLayout_Card);
		m_MainLayout_Finance = (LinearLayout) findViewById(R.id.mainLayout_Finance);
		m_MainLayout_Life = (LinearLayout) findViewById(R.id.mainLayout_Life);
		
		// This starting state matches the index 0 branch of the tab listener, so the bank page is
		// shown first. Change both together to start on another tab.
		m_MainLayout_Bank.setVisibility(View.VISIBLE);
		m_MainLayout_Card.setVisibility(View.GONE);
		m_MainLayout_Finance.setVisibility(View.GONE);
		m_MainLayout_Life.setVisibility(View.GONE);
		
		mTabBar = (LibTabBar) this.m_TabLayout.findViewById(R.id.TabBar);
		mTabBar.setLibTabBar(this.m_TabLayout.getContext(), R.layout.four_button_tab, R.id.Tab_button_shinhan_bank, R.id.Tab_button_shinhan_card, 
						R.id.Tab_button_shinhan_financial, R.id.Tab_button_shinhan_life);

		// The tab buttons are looked up on the activity only after setLibTabBar has been given the
		// layout and ids that hold them.
		btn_Bank_Tab = (Button) findViewById(R.id.Tab_button_shinhan_bank); 
		btn_Card_Tab = (Button) findViewById(R.id.Tab_button_shinhan_card); 
		btn_Finan_Tab = (Button) findViewById(R.id.Tab_button_shinhan_financial); 
		btn_Life_Tab = (Button) findViewById(R.id.Tab_button_shinhan_life); 
		
		// All four backgrounds are cleared first so only the bank tab carries the focus drawable.
		btn_Bank_Tab.setBackgroundDrawable(null);
		btn_Card_Tab.setBackgroundDrawable(null);
		btn_Finan_Tab.setBackgroundDrawable(null);
		btn_Life_Tab.setBackgroundDrawable(null);
		
		btn_Bank_Tab.setBackgroundResource(R.drawable.tab_focus_customer_nine);
		btn_Bank_Tab.setTextColor(Color.parseColor(focus_Color));
		
		// 뱅크
		btn_indiLocal = (Button)findViewById(R.id.btn_IndiLocal);
		btn_indiOversea = (Button)findViewById(R.id.btn_IndiOversea);
		btn_corpLocal = (Button)findViewById(R.id.btn_corpLocal);
		btn_corpOversea = (Button)findViewById(R.id.btn_corpOversea);
		
		// Every contact and menu button shares the single buttonListener, which tells them apart
		// by view id.
		btn_indiLocal.setOnClickListener(buttonListener);
		btn_indiOversea.setOnClickListener(buttonListener);
		btn_corpLocal.setOnClickListener(buttonListener);
		btn_corpOversea.setOnClickListener(buttonListener);
		
		// 카드
		btn_cardCaun = (Button)findViewById(R.id.btn_cardCoun);
		btn_cardReport = (Button)findViewById(R.id.btn_cardReport);
		btn_cardService = (Button)findViewById(R.id.btn_cardService);
		btn_cardFinance = (Button)findViewById(R.id.btn_cardFinance);
		btn_cardRequest = (Button)findViewById(R.id.btn_cardRequest);
		
		btn_cardCaun.setOnClickListener(buttonListener);
		btn_cardReport.setOnClickListener(buttonListener);
		btn_cardService.setOnClickListener(buttonListener);
		btn_cardFinance.setOnClickListener(buttonListener);
		btn_cardRequest.setOnClickListener(buttonListener);
		
		// 파이낸스
		btn_financeCustomer = (Button)findViewById(R.id.btn_financeCustomer);
		btn_financeOversea = (Button)findViewById(R.id.btn_financeOversea);
		
		btn_financeCustomer.setOnClickListener(buttonListener);
		btn_financeOversea.setOnClickListener(buttonListener);
		
		// 라이프
		btn_lifeCaun = (Button)findViewById(R.id.btn_lifeCoun);
		btn_lifeCustomer = (Button)findViewById(R.id.btn_lifeCustomer);
		btn_lifeOversea = (Button)findViewById(R.id.btn_lifeOversea);
		btn_lifeContract = (Button)findViewById(R.id.btn_lifeContract);
		
		btn_lifeCaun.setOnClickListener(buttonListener);
		btn_lifeCustomer.setOnClickListener(buttonListener);
		btn_lifeOversea.setOnClickListener(buttonListener);
		btn_lifeContract.setOnClickListener(buttonListener);
		
		// 메뉴바
		m_btn_Home = (ImageButton) findViewById(R.id.cmd0);
		m_btn_HomeUp = (ImageButton) findViewById(R.id.cmd1);
		m_btn_CSCenter = (ImageButton) findViewById(R.id.cmd2);
		// The customer-center menu icon starts in its focused look to mark the current screen. The
		// cmd3 and cmd4 handlers and the exit dialog switch it back and forth.
		m_btn_CSCenter.setBackgroundResource(R.drawable.menubar_customer_focus);
		m_btn_Setting = (ImageButton) findViewById(R.id.cmd3);
		m_btn_End = (ImageButton) findViewById(R.id.cmd4);

		m_btn_Home.setOnClickListener(buttonListener);
		m_btn_HomeUp.setOnClickListener(buttonListener);
		m_btn_CSCenter.setOnClickListener(buttonListener);
		m_btn_Setting.setOnClickListener(buttonListener);
		m_btn_End.setOnClickListener(buttonListener);

		mTabBar.setEventListener(new LibTabBarListener() {
			@Override
			public void onTabBarIndexChanged(int aSelectedIndex) {
				if(aSelectedIndex == TAB_SHINHAN_BANK)
				{
					btn_Bank_Tab.setTextColor(Color.parseColor(focus_Color));
					btn_Card_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Finan_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Life_Tab.setTextColor(Color.parseColor(normal_Color));
					
					btn_Bank_Tab.setBackgroundResource(R.drawable.tab_focus_customer_nine);
					btn_Card_Tab.setBackgroundDrawable(null);
					btn_Finan_Tab.setBackgroundDrawable(null);
					btn_Life_Tab.setBackgroundDrawable(null);
					
					m_MainLayout_Bank.setVisibility(View.VISIBLE);
					m_MainLayout_Card.setVisibility(View.GONE);
					m_MainLayout_Finance.setVisibility(View.GONE);
					m_MainLayout_Life.setVisibility(View.GONE);
				}
				else if(aSelectedIndex == TAB_SHINHAN_CARD)
				{
					btn_Bank_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Card_Tab.setTextColor(Color.parseColor(focus_Color));
					btn_Finan_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Life_Tab.setTextColor(Color.parseColor(normal_Color));
					
					btn_Card_Tab.setBackgroundResource(R.drawable.tab_focus_customer_nine);
					btn_Bank_Tab.setBackgroundDrawable(null);
					btn_Finan_Tab.setBackgroundDrawable(null);
					btn_Life_Tab.setBackgroundDrawable(null);
					
					m_MainLayout_Bank.setVisibility(View.GONE);
					m_MainLayout_Card.setVisibility(View.VISIBLE);
					m_MainLayout_Finance.setVisibility(View.GONE);
					m_MainLayout_Life.setVisibility(View.GONE);
				}
				else if(aSelectedIndex == TAB_SHINHAN_FINANCE)
				{
					btn_Bank_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Card_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Finan_Tab.setTextColor(Color.parseColor(focus_Color));
					btn_Life_Tab.setTextColor(Color.parseColor(normal_Color));
					
					btn_Finan_Tab.setBackgroundResource(R.drawable.tab_focus_customer_nine);
					btn_Card_Tab.setBackgroundDrawable(null);
					btn_Bank_Tab.setBackgroundDrawable(null);
					btn_Life_Tab.setBackgroundDrawable(null);
					
					m_MainLayout_Bank.setVisibility(View.GONE);
					m_MainLayout_Card.setVisibility(View.GONE);
					m_MainLayout_Finance.setVisibility(View.VISIBLE);
					m_MainLayout_Life.setVisibility(View.GONE);
				}
				else if(aSelectedIndex == TAB_SHINHAN_LIFE)
				{
					btn_Bank_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Card_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Finan_Tab.setTextColor(Color.parseColor(normal_Color));
					btn_Life_Tab.setTextColor(Color.parseColor(focus_Color));
					
					btn_Life_Tab.setBackgroundResource(R.drawable.tab_focus_customer_nine);
					btn_Card_Tab.setBackgroundDrawable(null);
					btn_Bank_Tab.setBackgroundDrawable(null);
					btn_Finan_Tab.setBackgroundDrawable(null);
					
					m_MainLayout_Bank.setVisibility(View.GONE);
					m_MainLayout_Card.setVisibility(View.GONE);
					m_MainLayout_Finance.setVisibility(View.GONE);
					m_MainLayout_Life.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onTabBarCurrentTab(int aSelectedIndex) {
				
			}
		});
		
	}
	
	private View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // The menu button with id cmd2, the current screen, has no case here, so clicking it
            // does nothing.
            switch (v.getId()) {
            case R.id.btn_IndiLocal:
            	// The contact cases differ only in the code stored with setButtonState before the
            	// same popup is opened; adding a button means a new id case and a new code.
            	m_ShareApplication.setButtonState(Define.STR_BANK_INDI_LOCAL_NUMBER);
            	loadPopup();
                break;
            case R.id.btn_IndiOversea:
            	m_ShareApplication.setButtonState(Define.STR_BANK_INDI_OVER_NUMBER);
            	loadPopup();
                break;
            case R.id.btn_corpLocal:
            	m_ShareApplication.setButtonState(Define.STR_BANK_CORP_LOCAL_NUMBER);
            	loadPopup();
                break;
            case R.id.btn_corpOversea:
            	m_ShareApplication.setButtonState(Define.STR_BANK_CORP_OVER_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_cardCoun:
            	m_ShareApplication.setButtonState(Define.STR_CARD_COUNSEL_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_cardReport:
            	m_ShareApplication.setButtonState(Define.STR_CARD_REPORT_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_cardService:
            	m_ShareApplication.setButtonState(Define.STR_CARD_SERVICE_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_cardFinance:
            	m_ShareApplication.setButtonState(Define.STR_CARD_FINANCE_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_cardRequest:
            	m_ShareApplication.setButtonState(Define.STR_CARD_REQUEST_NUMBER);
            	loadPopup();
                break;
            case R.id.btn_financeCustomer:
            	m_ShareApplication.setButtonState(Define.STR_FINANCE_CUSTOMER_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_financeOversea:
            	m_ShareApplication.setButtonState(Define.STR_FINANCE_OVERSEA_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_lifeCoun:
            	m_ShareApplication.setButtonState(Define.STR_LIFE_COUNSEL_NUMBER);
            	loadPopup();
            	break;
            case R.id.btn_lifeCustomer:
            	m_ShareApplication.setButtonState(Define.STR_LIFE_CUSTOMER_NUMBER);
            	loadPopup();
                break;
            case R.id.btn_lifeOversea:
            	m_ShareApplication.setButtonState(Define.STR_LIFE_OVERSEA_NUMBER);
            	loadPopup();
                break;
            case R.id.btn_lifeContract:
            	m_ShareApplication.setButtonState(Define.STR_LIFE_ETC);
            	loadPopup();
                break;
            case R.id.cmd0:
            	// Home flags setSettingToHome on the shared object, then hands the launching
            	// intent back with where=close and RESULT_OK before finishing.
            	m_ShareApplication.setSettingToHome(true);
            	intent = getIntent();
        		intent.putExtra("where", "close");
        		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
        			      | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		setResult(RESULT_OK, intent);
        		overridePendingTransition(0, 0);
            	finish();
            	break;
            case R.id.cmd1:
            	// Mirrors the Home case, but sets the quick-menu flag and returns where=open, so
            	// the caller can tell the two buttons apart.
            	m_ShareApplication.setSettingToQuickMenu(true);
            	intent = getIntent();
        		intent.putExtra("where", "open");
        		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
        			      | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		setResult(RESULT_OK, intent);
        		overridePendingTransition(0, 0);
            	finish();
            	break;
            case R.id.cmd3:
            	// Settings is opened as a new activity with no transition animation, and this
            	// screen finishes. The icon is reset to its normal look first.
            	Intent goSetting = new Intent(SplazaCustomerCenter.this, SplazaSettingActivity.class);
            	goSetting.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
        			      | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(goSetting);
            	overridePendingTransition(0, 0);
            	m_btn_CSCenter.setBackgroundResource(R.drawable.menubar_customer_nor);
        		finish();
            	break;
            case R.id.cmd4:
            	// The exit icon is focused and the customer icon unfocused while the confirmation
            	// dialog is up. The dialog's No button restores both.
            	m_btn_CSCenter.setBackgroundResource(R.drawable.menubar_customer_nor);
        		m_btn_End.setBackgroundResource(R.drawable.menubar_exit_focus);
            	onBackPressed();
            	break;
            }
            
        }
    };
    
    /**
     * The dialog is created on first use and reused afterwards. Each call shows it and then calls
     * setData, so every open runs setData again after the latest setButtonState.
     */
    public void loadPopup() {
		if (mDialog == null) {
			mDialog = new CompDialogPopup(m_Context);
		}
		mDialog.show();
		mDialog.setData();
	}
    
    @Override
	public void onBackPressed() {
		// setCancelable(false) means the dialog can only be closed with Yes or No, so one of the
		// two handlers always runs.
		new AlertDialog.Builder(this).setTitle("예시금융그룹 앱").setMessage("종료하시겠습니까?")
				.setCancelable(false)
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The exit request is recorded on the shared application object before
						// this activity finishes.
						m_ShareApplication.setAppExit(true);	// 어플리케이션 종료 
						SplazaCustomerCenter.this.finish();
					}
				}).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Restores the icon states changed by the cmd4 handler. When the dialog
						// came from the back key, these icons already have these states.
						m_btn_CSCenter.setBackgroundResource(R.drawable.menubar_customer_focus);
		        		m_btn_End.setBackgroundResource(R.drawable.menubar_exit_nor);
					}
				}).show();
	}

	

}
