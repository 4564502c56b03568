/*
 * Lets the user pick which of six categories the app opens on, and shows the app's version name.
 * The choice is kept in two places: the radio state on the ShareApplication object and a value
 * saved through SystemManager under Define.SETTING_STATE. onCreate calls initMainLayout, which
 * reads both to decide which radio image is lit, and each radio tap writes both. The screen has
 * two panels: the arrow button swaps the summary panel for the radio list, and any radio tap swaps
 * back. The bottom menu bar returns a result to the caller, opens the customer center, or asks
 * before exiting.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilia.smartplaza.Define.Define;
import com.selrilia.smartplaza.Libaray.SystemManager;
import com.selrilia.smartplaza.Libaray.UIControl;
import com.selrilia.smartplaza.Share.ShareApplication;

/**
 * Settings screen. Every button in the layout goes through the single buttonListener, which
 * switches on the clicked view's id.
 */
public class SplazaSettingActivity extends Activity {

	/**
	 * Computed once in onCreate as the full device height minus the indicator bar height.
	 */
	private int deviceHeight;  // 디바이스 높이
	private Context m_Context = null;  // Context Activity
	/**
	 * Summary panel holding the current start-screen label, the arrow button and the version text;
	 * it is visible when mainLayout2 is hidden, and the reverse.
	 */
	private LinearLayout m_MainLayout1 = null;  //  MainLayout1
	/**
	 * Radio-list panel; hidden on entry and shown only after the arrow button is tapped.
	 */
	private LinearLayout m_MainLayout2 = null;  //  MainLayout2
	/**
	 * Opens the radio list by hiding mainLayout1 and showing mainLayout2.
	 */
	private Button      m_btn_Home_Arrow = null;      //  화살표 버튼
	/**
	 * The six radio ImageButtons act as one group: every path that selects one sets it to
	 * btn_radio_btn_on and the other five to btn_radio_btn_off.
	 */
	private ImageButton m_btn_Home_Radio = null;      //  라디오버튼 홈
	private ImageButton m_btn_Bank_Radio = null;      //  라디오버튼 은행
	private ImageButton m_btn_Card_Radio = null;      //  라디오버튼 카드
	private ImageButton m_btn_Finance_Radio = null;   //  라디오버튼 금융투자
	private ImageButton m_btn_Life_Radio = null;      //  라디오버튼 생명
	private ImageButton m_btn_Etc_Radio = null;       //  라디오버튼 기타
	/**
	 * Menu bar buttons cmd0 to cmd4; cmd3 is this screen's own entry and stays in its focus image
	 * while the screen is open.
	 */
	private ImageButton m_btn_Home = null;            //  메뉴바의 Home 버튼
	private ImageButton m_btn_HomeUp = null;          //  메뉴바의 HomeUp 버튼
	private ImageButton m_btn_CSCenter = null;        //  메뉴바의 CSCenter 버튼
	private ImageButton m_btn_Setting = null;         //  메뉴바의 Setting 버튼
	private ImageButton m_btn_End = null;             //  메뉴바의 End 버튼
	/**
	 * Shows the label of the chosen start screen, for example 은행 when the bank radio is on.
	 */
	private TextView    m_textView_startView = null;  //  시작화면 TextView
	private TextView    m_textView_appVersion = null; //  앱의 버전 TextView
	private Intent intent;
	/**
	 * Application-wide object that holds the radio state and the flags the menu bar sets before
	 * this screen finishes.
	 */
	private ShareApplication m_ShareApplication = null;  // 전역변수 선언

    /**
     * The layout must be set before initMainLayout, since it looks up every view with
     * findViewById. m_ShareApplication must be assigned before that call too, because
     * initMainLayout reads and writes its radio state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting);

        m_Context = this;

        // 스테이터스 바를 제외한 실제 디바이스 높이
        deviceHeight = UIControl.getDeviceHeight(m_Context) - UIControl.getDeviceIndicatorBarHeight(m_Context);

        m_ShareApplication = (ShareApplication) getApplication();	// 전역변수 선언
        initMainLayout();
    }
    
    public void initMainLayout() {
		// Saved value for the setting. It is compared with equals below, alongside the in-memory
		// state from ShareApplication.
		String strValue = SystemManager.getRadioState(this,Define.SETTING_STATE); // 설정 라디오 저장값
		String appVer = getVersionName(m_Context);

		Log.d("SettingLog", "StrKey" + strValue);
		Log.d("SettingLog", "appVer" + appVer);

		m_MainLayout1 = (LinearLayout)findViewById(R.id.mainLayout1); 
		m_MainLayout2 = (LinearLayout)findViewById(R.id.mainLayout2);
		// Start on the summary panel; the radio list appears only through the arrow button.
		m_MainLayout2.setVisibility(View.GONE);
		
		m_btn_Home_Arrow = (Button)findViewById(R.id.btn_Home_Arrow);
		m_btn_Home_Arrow.setOnClickListener(buttonListener);

		m_btn_Home_Radio = (ImageButton)findViewById(R.id.btn_setting_radio_home);
		// All six radio backgrounds are cleared here. The branch chain below then gives each one
		// an on or off image.
		m_btn_Home_Radio.setBackgroundDrawable(null);
		m_btn_Bank_Radio = (ImageButton)findViewById(R.id.btn_setting_radio_bank);
		m_btn_Bank_Radio.setBackgroundDrawable(null);
		m_btn_Card_Radio = (ImageButton)findViewById(R.id.btn_setting_radio_card);
		m_btn_Card_Radio.setBackgroundDrawable(null);
		m_btn_Finance_Radio = (ImageButton)findViewById(R.id.btn_setting_radio_finance);
		m_btn_Finance_Radio.setBackgroundDrawable(null);
		m_btn_Life_Radio = (ImageButton)findViewById(R.id.btn_setting_radio_life);
		m_btn_Life_Radio.setBackgroundDrawable(null);
		m_btn_Etc_Radio = (ImageButton)findViewById(R.id.btn_setting_radio_etc);
		m_btn_Etc_Radio.setBackgroundDrawable(null);
	
		m_btn_Home_Radio.setOnClickListener(buttonListener);
		m_btn_Bank_Radio.setOnClickListener(buttonListener);
		m_btn_Card_Radio.setOnClickListener(buttonListener);
		m_btn_Finance_Radio.setOnClickListener(buttonListener);
		m_btn_Life_Radio.setOnClickListener(buttonListener);
		m_btn_Etc_Radio.setOnClickListener(buttonListener);

		m_btn_Home = (ImageButton)findViewById(R.id.cmd0);
		m_btn_HomeUp = (ImageButton)findViewById(R.id.cmd1);
		m_btn_CSCenter = (ImageButton)findViewById(R.id.cmd2);
		m_btn_Setting = (ImageButton)findViewById(R.id.cmd3);
		// Marks Setting as the current menu bar entry. The CSCenter and End handlers reset it to
		// the normal image, and the exit dialog's No button restores it.
		m_btn_Setting.setBackgroundResource(R.drawable.menubar_setting_focus);
		m_btn_End = (ImageButton)findViewById(R.id.cmd4);
		
		m_btn_Home.setOnClickListener(buttonListener);
		m_btn_HomeUp.setOnClickListener(buttonListener);
		m_btn_CSCenter.setOnClickListener(buttonListener);
		m_btn_Setting.setOnClickListener(buttonListener);
		m_btn_End.setOnClickListener(buttonListener);

		m_textView_startView = (TextView)findViewById(R.id.startView);
		m_textView_appVersion = (TextView)findViewById(R.id.textView_appver);
		// If getVersionName could not find the package, appVer is null here.
		m_textView_appVersion.setText(appVer);
		
		// 시작화면 라디오버튼 설정시
		if(m_ShareApplication.getRadioState() == Define.SETTING_HOME || strValue.equals(Define.SETTING_HOME)) {   // 홈(전체)
			// The chain is checked from home through etc, and each test passes if either the
			// in-memory state or the saved value matches. The first match wins. For example, with
			// in-memory state SETTING_BANK and saved value SETTING_HOME, this first test is
			// already true through the saved value, so home is shown.
			Log.d("SettingLog", "SETTINGSTATE_HOME");
			// Writes the chosen value back into the in-memory state, so it matches the panel even
			// when only the saved value matched.
			m_ShareApplication.setRadioState(Define.SETTING_HOME);
			
			m_btn_Home_Radio.setBackgroundDrawable(null);
			m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
			m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_textView_startView.setText("홈(전체)");
		} else if(m_ShareApplication.getRadioState() == Define.SETTING_BANK || strValue.equals(Define.SETTING_BANK)) {  // 은행
			Log.d("SettingLog", "SETTINGSTATE_BANK");
			// Same pattern as the home branch: sync the in-memory state, light the bank radio,
			// turn the other five off and set the label.
			m_ShareApplication.setRadioState(Define.SETTING_BANK);
			
			m_btn_Bank_Radio.setBackgroundDrawable(null);
			m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
			m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_textView_startView.setText("은행");
		} else if(m_ShareApplication.getRadioState() == Define.SETTING_CARD || strValue.equals(Define.SETTING_CARD)) {	// 카드	
			Log.d("SettingLog", "SETTINGSTATE_CARD");
			m_ShareApplication.setRadioState(Define.SETTING_CARD);
			
			m_btn_Card_Radio.setBackgroundDrawable(null);
			m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
			m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_textView_startView.setText("카드");
		} else if(m_ShareApplication.getRadioState() == Define.SETTING_FINANCE || strValue.equals(Define.SETTING_FINANCE)) {		// 금융투자
			Log.d("SettingLog", "SETTINGSTATE_FINANCE");
			m_ShareApplication.setRadioState(Define.SETTING_FINANCE);
			
			m_btn_Finance_Radio.setBackgroundDrawable(null);
			m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
			m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_textView_startView.setText("금융투자");
		}  else if(m_ShareApplication.getRadioState() == Define.SETTING_LIFE || strValue.equals(Define.SETTING_LIFE)) {		// 생명
			Log.d("SettingLog", "SETTINGSTATE_LIFE");
			m_ShareApplication.setRadioState(Define.SETTING_LIFE);
			
			m_btn_Life_Radio.setBackgroundDrawable(null);
			m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
			m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			// The life choice is labelled 가온생명 rather than 생명, both here and in the click handler.
			m_textView_startView.setText("가온생명");
		} else if(m_ShareApplication.getRadioState() == Define.SETTING_ETC || strValue.equals(Define.SETTING_ETC)) {		// 기타
			Log.d("SettingLog", "SETTINGSTATE_ETC");
			m_ShareApplication.setRadioState(Define.SETTING_ETC);
			
			m_btn_Etc_Radio.setBackgroundDrawable(null);	
			m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
			m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_textView_startView.setText("기타");
		} else {																	// NULL
			// Reached when neither source matches any of the six values. Home is shown and written
			// only to the in-memory state; nothing is saved through SystemManager.
			Log.d("SettingLog", "SETTINGSTATE_NULL");
			m_ShareApplication.setRadioState(Define.SETTING_HOME);
			
			m_btn_Home_Radio.setBackgroundDrawable(null);
			m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
			m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
			m_textView_startView.setText("홈(전체)");
		}
	}
    
	// 앱의 버전명 반환
	public String getVersionName(Context context) {
		String appVer = null;
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0); // PackageManager.NameNotFoundException에러 발생
			appVer = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appVer;
	}

	// 라디오버튼, 화살표, 메뉴버튼 이벤트 리스너
    private View.OnClickListener buttonListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch(v.getId()) {
				// Only switches panels; the stored setting does not change until a radio is
				// tapped.
				case R.id.btn_Home_Arrow:		// 시작화면 라디오버튼 설정시
					Log.d("SettingLog", "Home_ArrowBtn");
					m_MainLayout1.setVisibility(View.GONE);
					m_MainLayout2.setVisibility(View.VISIBLE);
					break;

				case R.id.btn_setting_radio_home:			//  홈(전체) 클릭시
					// Each radio case follows the same order. It sets the in-memory state, saves
					// the same value under Define.SETTING_STATE so initMainLayout finds it next
					// time, updates the six radio images and the label, then returns to the
					// summary panel.
					m_ShareApplication.setRadioState(Define.SETTING_HOME);
		        	SystemManager.setRadioState(SplazaSettingActivity.this, Define.SETTING_STATE, Define.SETTING_HOME);
		        	
		        	m_btn_Home_Radio.setBackgroundDrawable(null);
		        	m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
		        	m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
					
		        	// 텍스트 변경
					m_textView_startView.setText("홈(전체)");
					
					m_MainLayout1.setVisibility(View.VISIBLE);
					m_MainLayout2.setVisibility(View.GONE);
		        	break;

				case R.id.btn_setting_radio_bank:			//  은행 클릭시
					m_ShareApplication.setRadioState(Define.SETTING_BANK);
		        	// Bank: same steps as the home case with SETTING_BANK.
		        	SystemManager.setRadioState(SplazaSettingActivity.this, Define.SETTING_STATE, Define.SETTING_BANK);
		        	
		        	m_btn_Bank_Radio.setBackgroundDrawable(null);
		        	m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
		        	m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
					
		        	// 텍스트 변경
					m_textView_startView.setText("은행");
					m_MainLayout1.setVisibility(View.VISIBLE);
					m_MainLayout2.setVisibility(View.GONE);
		        	break;

				case R.id.btn_setting_radio_card:			//  카드 클릭시
					// Card: same steps as the home case with SETTING_CARD.
					m_ShareApplication.setRadioState(Define.SETTING_CARD);
		        	SystemManager.setRadioState(SplazaSettingActivity.this, Define.SETTING_STATE, Define.SETTING_CARD);
		        	
		        	m_btn_Card_Radio.setBackgroundDrawable(null);
		        	m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
		        	m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
					
		        	// 텍스트 변경
					m_textView_startView.setText("카드");
					m_MainLayout1.setVisibility(View.VISIBLE);
					m_MainLayout2.setVisibility(View.GONE);
		        	break;

				case R.id.btn_setting_radio_finance:		//  금융투자 클릭시
					// Finance: same steps as the home case with SETTING_FINANCE.
					m_ShareApplication.setRadioState(Define.SETTING_FINANCE);
		        	SystemManager.setRadioState(SplazaSettingActivity.this, Define.SETTING_STATE, Define.SETTING_FINANCE);
		        	
		        	m_btn_Finance_Radio.setBackgroundDrawable(null);
		        	m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
		        	m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
					
		        	// 텍스트 변경
					m_textView_startView.setText("금융투자");
					m_MainLayout1.setVisibility(View.VISIBLE);
					m_MainLayout2.setVisibility(View.GONE);
		        	break;

				case R.id.btn_setting_radio_life:			//  생명 클릭시
					// Life: same steps as the home case with SETTING_LIFE. The label text matches
					// the one initMainLayout uses.
					m_ShareApplication.setRadioState(Define.SETTING_LIFE);
		        	SystemManager.setRadioState(SplazaSettingActivity.this, Define.SETTING_STATE, Define.SETTING_LIFE);
		        	
		        	m_btn_Life_Radio.setBackgroundDrawable(null);
		        	m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
		        	m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
					
		        	// 텍스트 변경
					m_textView_startView.setText("가온생명");
					m_MainLayout1.setVisibility(View.VISIBLE);
					m_MainLayout2.setVisibility(View.GONE);
		        	break;

				case R.id.btn_setting_radio_etc:			//  기타 클릭시
					// Etc: same steps as the home case with SETTING_ETC.
					m_ShareApplication.setRadioState(Define.SETTING_ETC);
		        	SystemManager.setRadioState(SplazaSettingActivity.this, Define.SETTING_STATE, Define.SETTING_ETC);
		        	
		        	m_btn_Etc_Radio.setBackgroundDrawable(null);
		        	m_btn_Etc_Radio.setBackgroundResource(R.drawable.btn_radio_btn_on);
		        	m_btn_Home_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Bank_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Card_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Finance_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);
		        	m_btn_Life_Radio.setBackgroundResource(R.drawable.btn_radio_btn_off);

					
		        	// 텍스트 변경
					m_textView_startView.setText("기타");
					m_MainLayout1.setVisibility(View.VISIBLE);
					m_MainLayout2.setVisibility(View.GONE);
		        	break;

				case R.id.cmd0:   // 메뉴바의 Home 버튼		
					// Home sets the settingToHome flag, then returns RESULT_OK to the caller on
					// the launching intent with where set to close.
					m_ShareApplication.setSettingToHome(true);
	                
					// Reuses the intent that started this screen rather than creating a new one,
					// so any extras it already carried go back with the result.
					intent = getIntent();
				    intent.putExtra("where", "close");
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
   			 	    setResult(Activity.RESULT_OK, intent);
   			 	    // A 0,0 transition asks for no animation when this screen closes.
   			 	    overridePendingTransition(0,0);
   			 	    finish();
					break;
				case R.id.cmd1:   // 메뉴바의 open 버튼	
					// Mirrors the cmd0 case, except that it sets the settingToQuickMenu flag and
					// sends where set to open.
					m_ShareApplication.setSettingToQuickMenu(true);
	                
					intent = getIntent();
				    intent.putExtra("where", "open");
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
   			 	    setResult(Activity.RESULT_OK, intent);
   			 	    overridePendingTransition(0,0);
   			 	    finish();
					break;
				case R.id.cmd2:   // 메뉴바의 CSCenter 버튼
     					// Unlike the Home and open buttons, this starts the customer center
     					// directly. CLEAR_TOP with SINGLE_TOP reuses an existing customer center
     					// instance in the task instead of stacking a new one.
     					Intent goCC = new Intent(SplazaSettingActivity.this, SplazaCustomerCenter.class);
     					goCC.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
				    	startActivity(goCC);
				        overridePendingTransition(0,0);
				        
				        m_btn_Setting.setBackgroundResource(R.drawable.menubar_setting_nor);
				        // Finishing here keeps the settings screen off the stack behind the
				        // customer center.
				        finish();
					break;
				case R.id.cmd4:   // 메뉴바의 End 버튼
					// Shows Exit as focused while the confirm dialog is up. The dialog's No button
					// swaps these two images back.
					m_btn_Setting.setBackgroundResource(R.drawable.menubar_setting_nor);
					m_btn_End.setBackgroundResource(R.drawable.menubar_exit_focus);
					// Goes through the same confirm dialog the back key shows.
					onBackPressed(); // 안드로이드용 종료표시
					break;
			}
		}
    };

	// 안드로이드용 종료표시
	@Override
	public void onBackPressed() {
		// setCancelable(false) means the dialog cannot be dismissed with back or an outside touch,
		// so one of the two buttons must be chosen.
		new AlertDialog.Builder(this)
						.setTitle("가온그룹 앱")
						.setMessage("종료하시겠습니까?")
						.setCancelable(false)
						.setPositiveButton("예", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								// Sets the appExit flag before this screen finishes, so the caller
								// can see on return that the user chose to leave the app.
								m_ShareApplication.setAppExit(true);
								finish();
							}
						})
						.setNegativeButton("아니오", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								// No restores the menu bar to its normal state on this screen,
								// with Setting focused and Exit shown in its normal image.
								m_btn_Setting.setBackgroundResource(R.drawable.menubar_setting_focus);
								m_btn_End.setBackgroundResource(R.drawable.menubar_exit_nor);
							} 
						})
						.show();
	}
	
}
