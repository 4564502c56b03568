/*
 * First screen of startup: after a one-second delay it either runs the a3030 and V3Patch checks or
 * skips them, then hands over to SplazaSplashActivity. The static MODE picks the path: 0 runs
 * InitV3 and opens the splash only when InitV3 returns true, otherwise it just finishes; any other
 * value sets m_result to 0 and opens the splash directly.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telsarix.a3030.a3030;
import com.tellador.util.V3Patch;

public class V3CheckActivity extends Activity {
    
    /**
     * Static, so code elsewhere in the process can set it before this activity runs; 0 is the
     * default path.
     */
    public static int MODE = 0;
    
    private Context m_Context = null;

    /**
     * Starts at -1; holds the value returned by a3030.check, or 0 on the non-zero MODE path.
     */
    private Integer m_result = -1;
    private ProgressBar m_loadingProgress = null;
    private ImageView m_loadingView = null;
    private ImageView m_introView = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        m_Context = this;
        
        Handler handler = new Handler();
        // The Handler is created on the UI thread, so setInit_StartView runs there one second
        // after the splash layout is shown.
        handler.postDelayed(new Runnable() {
            public void run() {
                setInit_StartView();
            }
        }, 1000);
    }
    
    private void setInit_StartView()
    {
        if(MODE == 0){
            boolean installV3_Patch = InitV3();
            if(installV3_Patch)
            {
                Intent intent = new Intent();
                intent.setClass(m_Context, SplazaSplashActivity.class);
                startActivity(intent);
            
                finish();
            }
            else
            {             
                finish();
            }
        }else{
            m_result = 0;
            
            Intent intent = new Intent();
            intent.setClass(m_Context, SplazaSplashActivity.class);
            startActivity(intent);
        
            finish();
        }
    }
    
    // returns false when V3 Mobile Plus has to be installed first, true once it has been launched
    private boolean InitV3()
    {
        // The returned value is only stored in m_result; it does not affect what InitV3 returns.
        m_result = a3030.check("V3_LICENSE_KEY_PLACEHOLDER");

        boolean installV3mob = false;

        // The finish call comes before the export and install; returning false makes
        // setInit_StartView close this activity without opening the splash.
        if(V3Patch.isNeedToInstallTheIncludedV3MobilePlusProduct(m_Context)) 
        {
            V3Patch.finishV3MobilePlus(m_Context);
            V3Patch.exportAndInstallV3MobilePlus(m_Context);
            
            installV3mob = false;
        }
        else {
            V3Patch.executeV3MobilePlus(m_Context);

            installV3mob = true;
        }

        return installV3mob;
    }
    
    @Override 
    protected void onDestroy() {
        super.onDestroy();

    }
    
}
