/*
 * Runs the startup checks on a background thread as a small state machine. The loop keeps calling
 * checkStep with the current step until it reaches the end or stop value, and each step sets the
 * next one. Connectivity is checked first (mobile data, then Wi-Fi), then airplane mode, then a
 * version document is fetched, parsed with Gson, and its new_ver compared with the installed
 * version. Network failures end the sequence normally, while blocking problems set the stop step
 * and show a confirm popup posted to the UI thread. On reaching the end step the thread opens one
 * of three main activities chosen by screen height; onDestroy sets the stop step so the loop
 * exits.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.selrilia.smartplaza.Libaray.LibSystemManager;
import com.selrilia.smartplaza.Libaray.SystemManager;
import com.selrilia.smartplaza.Libaray.UIControl;
import com.selrilia.smartplaza.Network.Network;
import com.selrilia.smartplaza.Network.Packet.ResponseVersionCheck;
import com.selrilia.smartplaza.Popup.Popup;
import com.selrilia.smartplaza.Share.ShareApplication;

public class SplazaSplashActivity extends Activity {

    /**
     * Requested in the version step; once backslashes and line breaks are stripped, its response
     * body must parse as JSON into ResponseVersionCheck.
     */
    private String URL_VERSION_CHECK = "http://m.company.example/mobile/app/smartPlazaAnd.jsp";
    
    /**
     * Step codes for the state machine: CHECK_END and CHECK_STOP are terminal, and WAIT idles in
     * 500 ms sleeps until a callback or popup handler moves the step on.
     */
    private final int PROGRAM_STEP_CHECK_WAIT = 1;
    private final int PROGRAM_STEP_CHECK_3G = 2;
    private final int PROGRAM_STEP_CHECK_AIRPLAIN = 3;
    private final int PROGRAM_STEP_CHECK_VERSION = 4;
    private final int PROGRAM_STEP_COMPARE_VERSION = 5;
    private final int PROGRAM_STEP_CHECK_END = 6;
    private final int PROGRAM_STEP_CHECK_STOP = 7;
    
    /**
     * Written by the init thread, the network callbacks, popup handlers and onDestroy; the loop
     * starts at the connectivity check, not at WAIT.
     */
    private int m_CurrentStep = PROGRAM_STEP_CHECK_3G;
    
    private ShareApplication m_Share = null;
    private Context m_Context = null;
    /**
     * Filled by the version callback just before the step moves to COMPARE_VERSION, which reads
     * new_ver from it.
     */
    private ResponseVersionCheck m_responseVersion = null;
    /**
     * Kept so onDestroy and the error popup can interrupt it; set to null once interrupted.
     */
    private Thread m_initThread = null;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        m_Share = (ShareApplication)getApplication();
        
        m_Context = this;
        
        
        // All checks run off the UI thread, so anything that shows a dialog goes through
        // runUIThread.
        m_initThread = new Thread(new Runnable() {
            public void run() {
            	try{
	                // Each pass runs one step; a step that waits for a network result or a popup
	                // leaves the step at WAIT or STOP, so the loop sleeps or exits rather than
	                // repeating that step.
	                while((m_CurrentStep != PROGRAM_STEP_CHECK_END) && (m_CurrentStep != PROGRAM_STEP_CHECK_STOP))
	                {
	                    checkStep(m_CurrentStep);
	                }
	                // STOP means a popup or onDestroy has taken over; returning here keeps the
	                // main screen from opening.
	                if(m_CurrentStep == PROGRAM_STEP_CHECK_STOP)
	                	return;
	                
	                // Example: a height of 1920 opens MainActivity_FullHd, 1280 opens
	                // MainActivity, and 800 or less opens MainActivity_800x480; every branch
	                // finishes the splash so Back does not return to it.
	                int nsize = UIControl.getDeviceHeight(m_Context);
	                
		            Log.d("devuser1", "Device___Height" + nsize);
		            
		            // pick the main screen layout by device height
		            if(nsize > 1500)
		            {
		            	Log.d("devuser1", "FullHD!!___GalaxyS4");
		                Intent intent = new Intent();
		                intent.setClass(m_Context, MainActivity_FullHd.class);
		                startActivity(intent);                
		                
		                finish();
		            }
		            else if(nsize > 800 && nsize <= 1500)
		            {
		            	Log.d("devuser1", "GalaxyNote2");
		                Intent intent = new Intent();
		                intent.setClass(m_Context, MainActivity.class);
		                startActivity(intent);                
		                
		                finish();
		            }
		            else
		            {
		            	Log.d("devuser1", "GalaxyS2");
		                Intent intent = new Intent();
		                intent.setClass(m_Context, MainActivity_800x480.class);
		                startActivity(intent);                
		                
		                finish();
		            }
            	}catch(final Exception e){
            		// Any exception thrown by the steps lands here, for example a
            		// NumberFormatException from the version comparison; the dialog is posted to
            		// the UI thread because Android views must be built there.
            		Runnable run = new Runnable() {
						public void run() {
		            		Popup.getInstance().CreateConfirm(SplazaSplashActivity.this,null,"초기화중 에러가 발생하였습니다. 어플리케이션을 종료합니다.\n" + e.getMessage(),new Popup.IPopupOneButtonListener() {
								public void onclick(){
									// Setting END, interrupting the thread and then calling
									// System.exit(0) shuts down the whole process, not only this
									// activity.
									m_CurrentStep = PROGRAM_STEP_CHECK_END;
									
									if(m_initThread != null)
									{
										m_initThread.interrupt();
										m_initThread = null;
									}
			                        SplazaSplashActivity.this.finish();      
			                        System.exit(0);
								}
						});
						}
					};
					runUIThread(run);
            	}
            }
        });
        
        m_initThread.start();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    
        // Setting STOP before the interrupt makes the loop exit on its next check, and the check
        // after the loop skips launching the main screen once the activity is gone.
        m_CurrentStep = PROGRAM_STEP_CHECK_STOP;
        
		if(m_initThread != null)
		{
			m_initThread.interrupt();
			m_initThread = null;
		}
    }
    
    /**
     * Runs one step for the given code and sets m_CurrentStep to the next; a code that matches no
     * case changes nothing, so the loop would call it again.
     */
    public void checkStep(int nStep)
    {
        switch(nStep)
        {
        case PROGRAM_STEP_CHECK_WAIT:
        	try {
				// Paces polling while WAIT is set; an interrupt is only logged, and the loop then
				// rechecks the step.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	break;
        case PROGRAM_STEP_CHECK_3G:
            // Passes if either mobile data or Wi-Fi is available. With neither, STOP is set before
            // the popup is posted so the loop ends at once, and confirming only finishes the
            // activity.
            if(LibSystemManager.onCheck3GAvailable(this) == false)
            {
                if(LibSystemManager.onCheckWifiAvailable(this) == false)
                {
                    m_CurrentStep = PROGRAM_STEP_CHECK_STOP;

                    Runnable run = new Runnable() {
						public void run() {                    
		                    Popup.getInstance().CreateConfirm(SplazaSplashActivity.this, null, "무선데이터 연결에 실패하였습니다.\n3G/4G 연결을 확인해주세요", new Popup.IPopupOneButtonListener() {
		    					public void onclick(){
		                          SplazaSplashActivity.this.finish();
		    					}
		    	            });
						}
		            };
		            runUIThread(run);
                }
                else
                {
                    m_CurrentStep = PROGRAM_STEP_CHECK_AIRPLAIN;
                }
            }
            else
            {
                m_CurrentStep = PROGRAM_STEP_CHECK_AIRPLAIN;
            }
            break;
        case PROGRAM_STEP_CHECK_AIRPLAIN:
            // Airplane mode stops the sequence with a popup in the same way; otherwise the version
            // check follows.
            if(LibSystemManager.onCheckAirPlaneMode(this) == true)
            {
                m_CurrentStep = PROGRAM_STEP_CHECK_STOP;

                Runnable run = new Runnable() {
					public void run() {
	                    Popup.getInstance().CreateConfirm(SplazaSplashActivity.this, null, "무선데이터 연결에 실패하였습니다.\n비행기 모드 상태를 확인해주세요.", new Popup.IPopupOneButtonListener() {
	    					public void onclick(){
	                          SplazaSplashActivity.this.finish();
	    					}
	    	            });
					}
	            };
	            runUIThread(run);
            }
            else
            {
                m_CurrentStep = PROGRAM_STEP_CHECK_VERSION;
            }
            break;
        case PROGRAM_STEP_CHECK_VERSION:

            // WAIT is set before the request so that the loop idles until a listener callback
            // picks the next step.
            m_CurrentStep = PROGRAM_STEP_CHECK_WAIT;

            
            Network network = Network.getInstance();
            // Every failure callback sets END, so a network problem skips the update check and
            // goes straight to the main screen.
            network.setNetwork(URL_VERSION_CHECK, null, new Network.NetworkListener() {
                
                @Override
                public void HttpResult(String result) {
                    
                    // Strips CR, LF and backslashes and collapses doubled quotes so the body
                    // parses as plain JSON; for example {\"new_ver\":\"1.2\"} becomes
                    // {"new_ver":"1.2"}.
                    String strResult = result.replace("\r", "").replace("\n", "").replace("\\", "").replace("\"\"", "\"");
                    try
                    {
                        Gson gson = new Gson();
                        m_responseVersion = gson.fromJson(strResult.trim(), ResponseVersionCheck.class);
                        
                        m_CurrentStep = PROGRAM_STEP_COMPARE_VERSION;
                    }
                    catch(Exception e)
                    {
                        // A body that Gson cannot parse also ends the sequence normally instead of
                        // stopping it.
                        m_CurrentStep = PROGRAM_STEP_CHECK_END;
                    }
                    
                }
                
                @Override
                public void ExceptionTimeOut() {
                    m_CurrentStep = PROGRAM_STEP_CHECK_END;
                }
                
                @Override
                public void ExceptionMalformURL() {
                    m_CurrentStep = PROGRAM_STEP_CHECK_END;
                }
                
                @Override
                public void ExceptionIO() {
                    m_CurrentStep = PROGRAM_STEP_CHECK_END;
                }
                
                @Override
                public void ErrorURLConnectorNull() {
                    m_CurrentStep = PROGRAM_STEP_CHECK_END;
                }
                
                @Override
                public void ErrorHttpResult(int nHttpReceiveValue) {
                    m_CurrentStep = PROGRAM_STEP_CHECK_END;
                }
            });
            // Called directly on the init thread; the loop only moves on once a callback has
            // changed the step away from WAIT.
            network.run();
            
            break;
        case PROGRAM_STEP_COMPARE_VERSION:
            
            // WAIT is set first so that, if the update popup is shown, the loop idles until the
            // user responds.
            m_CurrentStep = PROGRAM_STEP_CHECK_WAIT;

            
            String appVersion = LibSystemManager.getCurrentVersion(m_Context);
            
            // compare part by part, so 1.10.0 is newer than 1.9.0
            String[] arrServerAppVer = m_responseVersion.new_ver.split("\\.");
            String[] arrCompareAppver = appVersion.split("\\.");
            int nServerAppVer = 0;
            int nCompareAppver = 0;
            // Compares the parts numerically and stops at the first pair that differs, treating a
            // missing part as 0. Example: server 1.10.0 against installed 1.9 gives 1 vs 1, then
            // 10 vs 9, so the loop stops with the server newer; 1.2 against 1.2.0 ends equal.
            for(int i = 0; nServerAppVer == nCompareAppver && i < Math.max(arrServerAppVer.length, arrCompareAppver.length); i++)
            {
                nServerAppVer = i < arrServerAppVer.length ? Integer.parseInt(arrServerAppVer[i]) : 0;
                nCompareAppver = i < arrCompareAppver.length ? Integer.parseInt(arrCompareAppver[i]) : 0;
            }
            
            // Only a strictly newer server version shows the update popup; an equal or older one
            // moves to END.
            if(nServerAppVer > nCompareAppver)
            {

                Runnable run = new Runnable() {
					public void run() {
	                    Popup.getInstance().CreateConfirm(SplazaSplashActivity.this, "", "신한금융그룹 어플리케이션이 최신버전으로 업데이트 되었습니다.", new Popup.IPopupOneButtonListener() {
	    					public void onclick(){
	    						 String telecom = SystemManager.getTelecom(SplazaSplashActivity.this);

	    			             final String productid;
	    			             final String PACKAGE_NAME = "com.selrilia.smartplaza.customer";
	    			             StringBuffer buff = new StringBuffer();
	    			             
	    			             // SK텔레콤인 경우 : T store
	    			             if(telecom.equals("SKTelecom"))
	    			             {
	    			            	 productid = "TSTORE_PRODUCT_ID";
                                     buff.append("tstore://PRODUCT_VIEW/");
                                     buff.append(productid);
                                     buff.append("/0");
                                     
                                     Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                                     marketLaunch.setData(Uri.parse(buff.toString()));            
                                     startActivity(marketLaunch);
	    			             }
	    			             //KT인 경우 :: Olleh 마켓
	    			             else if(telecom.equals("olleh"))
	    			             {
	    			                 productid = "OLLEH_PRODUCT_ID";
	    			                 
	    			                 Intent mLaunchIntent =
	    			                             new Intent(Intent.ACTION_VIEW);
	    			                     mLaunchIntent.setType("vnd.kt.olleh.storefront/detail.kt.olleh.storefront");
	    			                     mLaunchIntent.putExtra("CONTENT_TYPE", "APPLICATION");
	    			                     mLaunchIntent.putExtra("P_TYPE", "c");
	    			                     mLaunchIntent.putExtra("P_ID", productid);
	    			                     startActivity(mLaunchIntent);
	    			             }
	    			             //LG 인 경우 : App Store
	    			             else if(telecom.equals("LG U+"))
	    			             {
	    			                 productid = "LGU_PRODUCT_ID";
	    			                 
	    			                 Intent launch = new Intent();
	    			                 // Opens the store by explicit component with NEW_TASK rather
	    			                 // than by URI; this branch finishes the activity here and
	    			                 // again after the if-chain.
	    			                 launch.setClassName("android.lgt.appstore", "android.lgt.appstore.Store");
	    			                 launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			                 launch.putExtra("payload", "PID="+productid);
	    			                 startActivity(launch);
	    	                 
	    			                 SplazaSplashActivity.this.finish();	 
	    			             }
	    			             //기타 Market인경우.
	    			             else
	    			             {
	    			            	 buff.append("market://details?id=");
	    			                 buff.append(PACKAGE_NAME);
	    			                                    		
	    			                 Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
	    			                 marketLaunch.setData(Uri.parse(buff.toString()));                
	    			                 startActivity(marketLaunch);
	    			             }
	    						
	                          // The step stays at WAIT after finishing, so the init thread keeps
	                          // polling until onDestroy sets STOP.
	                          SplazaSplashActivity.this.finish();
	    					}
	    	            });
					}
	            };
	            runUIThread(run);
            }
            else
            {
                m_CurrentStep = PROGRAM_STEP_CHECK_END;
            }
            break;
        }
    }
    
    /**
     * Posts through Activity.runOnUiThread so step code on the init thread can show popups.
     */
    public void runUIThread(Runnable run)
    {
        this.runOnUiThread(run);
    }
}
