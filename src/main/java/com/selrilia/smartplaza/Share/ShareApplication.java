/*
 * Holds app-wide UI state in the single Application object for the life of the process: a
 * button-state string, a radio-state string, and flags for the settings-to-home,
 * settings-to-quick-menu and app-exit choices. Each value is a plain field with a getter and
 * setter, kept only in memory; strings start null and flags start false until a setter runs.
 */
package com.selrilia.smartplaza.Share;

import android.app.Application;

public class ShareApplication extends Application {

	private String m_stateButton = null;
	private boolean m_bSettingToHome;
	private boolean m_bSettingToQuickMenu;
	private boolean m_isAppExit;
	
	private String m_radioState = null;
	
	public void onCreate() {
		super.onCreate();

	}
	
	public void onTerminate() {
		super.onTerminate();
	}
	
	public String getButtonState() {
		return m_stateButton;
	}
	
	public void setSettingToHome(boolean setting) {
		m_bSettingToHome = setting;
	}
	
	public boolean isSettingToHome() {
		return m_bSettingToHome;
	}
	
	public void setSettingToQuickMenu(boolean setting) {
		m_bSettingToQuickMenu = setting;
	}
	
	public boolean isSettingToQuickMenu() {
		return m_bSettingToQuickMenu;
	}
	
	public void setButtonState(String buttonstate) {
		m_stateButton = buttonstate; 
	}
	
	public String getRadioState() {
		return  m_radioState;
	}
	
	public void setRadioState( String radiostate ) {
		m_radioState = radiostate; 
	}
	
	public void setAppExit(boolean isExit) {
		m_isAppExit = isExit;
	}
	
	public boolean getAppExit() {
		return m_isAppExit;
	}
}
