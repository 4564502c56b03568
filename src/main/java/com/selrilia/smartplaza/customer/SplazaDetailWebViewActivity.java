/*
 * Shows one web page inside the app, picked by two extras on the launching Intent: "webviewID"
 * chooses one of five page types and "URL" is the first address. onCreate sets the top padding
 * from the page type and screen height, wires the toolbar buttons, configures the WebView,
 * installs SplazaWebViewClient and registers the activity as the download listener. The client
 * decides, for each navigation, whether to hand the URL to another app or load it in place. Around
 * each load it toggles refresh, stop and the progress bar, then calls setButton so undo and redo
 * follow the history. onDownloadStart reads the file name with parseContentDisposition.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilia.smartplaza.Libaray.UIControl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplazaDetailWebViewActivity extends Activity implements DownloadListener {
	/**
	 * Tag shared by every log call in the activity and its inner client.
	 */
	private final String TAG="DetailWebView";
	/**
	 * Page-type codes compared against the "webviewID" extra; they decide padding, title and how
	 * document links are routed.
	 */
	private final int BRIEF=0;
	private final int GOLD=1;
	private final int MANAGEMENT=2;
	private final int MEMBERSHIP=3;
	private final int IR=4;
	/**
	 * Holds the page type; it is -1 until onCreate reads the extra, and setTextName reads the
	 * extra again.
	 */
	private int m_nStateWebView=-1;
	/**
	 * Screen height minus the indicator bar, as UIControl reports them; only the padding choice
	 * below uses it.
	 */
	private int deviceHeight;
	private Context m_Context = null;
		
	private FrameLayout m_MainFrame = null;		
	private RelativeLayout m_Relative_title = null;
	private LinearLayout m_Linear_button = null;
	private ProgressBar m_Progress_loading = null;
	private WebView m_WebView = null;
	
	private TextView m_TextView_Title = null;
	
	private ImageButton m_ImageButton_Home = null;
	private ImageButton m_ImageButton_Undo = null;
	private ImageButton m_ImageButton_Redo = null;
	private ImageButton m_ImageButton_Stop = null;
	private ImageButton m_ImageButton_Refresh = null;
			
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailwebview);		
			
		m_Context = this;
		CookieSyncManager.createInstance(m_Context);
		Intent intent=getIntent();
		// The launching Intent must carry extras with "webviewID" here and "URL" further down.
		m_nStateWebView = intent.getExtras().getInt("webviewID");
	
		deviceHeight = UIControl.getDeviceHeight(m_Context) - UIControl.getDeviceIndicatorBarHeight(m_Context) ;

		m_WebView = (WebView) findViewById(R.id.webView);
		m_MainFrame = (FrameLayout) findViewById(R.id.mainFrame); 
		// Top padding of the main frame depends on the page type and the usable screen height
		if(m_nStateWebView==IR){
			System.out.println("RATE_GALAXY2_Padding___IR!!!!");
			// Bands for IR pages: 1600 gives 120 padding, 1200 or exactly 1500 gives 100, and 800
			// or less gives 80. MANAGEMENT and MEMBERSHIP keep the layout's padding.
			if(deviceHeight > 1500){
				m_MainFrame.setPadding(0, 120, 0, 0 ) ;
			}else if(deviceHeight > 800 && deviceHeight <= 1500){
				m_MainFrame.setPadding(0, 100, 0, 0 ) ;			
			}else{
				m_MainFrame.setPadding(0, 80, 0, 0 ) ;			
			}							
		}else if(m_nStateWebView==BRIEF||m_nStateWebView==GOLD){
			System.out.println("RATE_GALAXY2_Padding___GOLD!!!!");
			// BRIEF and GOLD get 15 only when the height is below 810, so 805 gives 15 and 810
			// keeps the layout value.
			if(deviceHeight < 810){
				System.out.println("RATE_GALAXY2_Padding");
				m_MainFrame.setPadding(0, 15, 0, 0 ) ;			
			}
		}
		
		m_Relative_title = (RelativeLayout) findViewById(R.id.shTitleView);			
		// Both bars share touchListner, which consumes their touches so they are not passed on.
		m_Relative_title.setOnTouchListener(touchListner);

		m_Linear_button = (LinearLayout) findViewById(R.id.buttonLinear);	
		m_Linear_button.setOnTouchListener(touchListner);							

		m_Progress_loading = (ProgressBar) findViewById(R.id.progressBar1);							

		m_TextView_Title = (TextView)findViewById(R.id.textview); 
					
		m_ImageButton_Home = (ImageButton)findViewById(R.id.buttonHome);
		m_ImageButton_Home.setBackgroundDrawable(null);
		m_ImageButton_Home.setOnClickListener(buttonListener);

		m_ImageButton_Undo = (ImageButton)findViewById(R.id.undo);
		// Undo, redo and stop start disabled because no history or load exists yet; the client
		// callbacks update them later.
		m_ImageButton_Undo.setEnabled(false);
		m_ImageButton_Undo.setOnClickListener(buttonListener);
		m_ImageButton_Undo.setBackgroundDrawable(null);

		m_ImageButton_Redo = (ImageButton)findViewById(R.id.redo);
		m_ImageButton_Redo.setEnabled(false);
		m_ImageButton_Redo.setOnClickListener(buttonListener);
		m_ImageButton_Redo.setBackgroundDrawable(null);

		m_ImageButton_Refresh = (ImageButton)findViewById(R.id.refresh);	
		m_ImageButton_Refresh.setEnabled(true);
		m_ImageButton_Refresh.setOnClickListener(buttonListener);
		m_ImageButton_Refresh.setBackgroundDrawable(null);

		m_ImageButton_Stop = (ImageButton)findViewById(R.id.stop);	
		m_ImageButton_Stop.setEnabled(false);
		m_ImageButton_Stop.setOnClickListener(buttonListener);
		m_ImageButton_Stop.setBackgroundDrawable(null);
			
		WebSettings setting = m_WebView.getSettings();		
		setting.setJavaScriptEnabled(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setLoadsImagesAutomatically(true);
		// JavaScript and window opening are enabled because the client later runs a JavaScript
		// call on two pages.
		setting.setPluginsEnabled(true);
		setting.setLightTouchEnabled(true);
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
			
		// The custom client must be set before the first loadUrl so that every navigation goes
		// through its routing.
		m_WebView.setWebViewClient(new SplazaWebViewClient());	
		m_WebView.setDownloadListener(this);
		m_WebView.setDrawingCacheEnabled(true);
		m_WebView.setVerticalScrollBarEnabled(false);

		// The history is still empty here, so setButton leaves undo and redo disabled. The client
		// calls setButton again after each finished page.
		m_WebView.loadUrl(getIntent().getExtras().getString("URL"));
		setButton();		
		setTextName();
	}	
		
	/**
	 * Reads the page type again and sets the matching title. An unknown code leaves the layout's
	 * text unchanged.
	 */
	public void setTextName() {
		Intent intent=getIntent();	
		m_nStateWebView = intent.getExtras().getInt("webviewID");
		if (m_nStateWebView == BRIEF) { 	
			m_TextView_Title.setText("\uc608\uc2dc\uacbd\uc81c \ube0c\ub9ac\ud504"); 	
		} else if (GOLD == m_nStateWebView) {
			m_TextView_Title.setText("\ud658\uc728 & GOLD");
		} else if (MANAGEMENT == m_nStateWebView) {
			m_TextView_Title.setText("\uc790\uc0b0\uad00\ub9ac & \uc7ac\ud14c\ud06c"); 
		} else if (MEMBERSHIP == m_nStateWebView) {
			m_TextView_Title.setText("\uba64\ubc84\uc27d \uc11c\ube44\uc2a4"); 
		} else if (IR == m_nStateWebView) {
			m_TextView_Title.setText("IR \uc815\ubcf4"); 
		}		
		
	}	
	
	/**
	 * Mirrors canGoBack and canGoForward onto the undo and redo buttons. It only reflects the
	 * history as of this call.
	 */
	public void setButton() {
		if (m_WebView.canGoBack()) {
			m_ImageButton_Undo.setEnabled(true);		
		}
		else 
		{
			m_ImageButton_Undo.setEnabled(false);
		}	
		
		if (m_WebView.canGoForward()) { 
			m_ImageButton_Redo.setEnabled(true);	
		}
		else
		{
			m_ImageButton_Redo.setEnabled(false);	
		}		
		
	}
	
	// Consumes touches on the title bar and the button bar
	private View.OnTouchListener touchListner = new View.OnTouchListener() { 	
		// Returns true only for the two bar IDs, and this listener is attached only to those bars.
		public boolean onTouch(View v, MotionEvent event) {		
			boolean bFlag = false;						
			switch (v.getId()) {										
				case R.id.shTitleView:
				case R.id.buttonLinear:
					bFlag = true;	
					break;						
			}	
			return bFlag;				
		}
	};							
					
	View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Buttons only trigger the action. The enabled states of refresh, stop, undo and redo
			// are changed by the client callbacks, not here.
			switch (v.getId()) {	
				case R.id.buttonHome:
				{		
					finish();
				}
				break;
						
				case R.id.undo:
				{ 	
					m_WebView.goBack();
				}
				break;	
						
				case R.id.redo:
				{
					m_WebView.goForward();
				}
				break;
						
				case R.id.refresh:
				{	
					m_WebView.reload();
				}
				break;
						
				case R.id.stop:
				{	
					m_WebView.stopLoading();
				}
				break;
			default:	
				break;
						
			}	
		}
	};
					
	/**
	 * Builds the dialog but does not show it; the caller shows it. Its positive button ends the
	 * activity.
	 */
	private AlertDialog firstLoad(String message)
	{
		AlertDialog alertDlg =	
		new AlertDialog.Builder(this)
		.setTitle("\uc774\uc6a9\uc548\ub0b4")	
		.setMessage(message)
		.setPositiveButton("\ud655\uc778",	
		new DialogInterface.OnClickListener() {	
			public void onClick(DialogInterface dialog, int
					whichButton) {	
				onDestroy();	
				finish();	
			}	
		})	
		.create();
		return alertDlg;	
	}		
					
					
	/**
	 * Every navigation decision and load-state update for the page goes through this client.
	 */
	public class SplazaWebViewClient extends WebViewClient	 
	{
		/**
		 * Counts run 1, 2 and 3 reload the page; on the fourth zero-width finish in a row the
		 * dialog is shown and the method returns before the buttons are reset.
		 */
		private static final int LIMIT_ERROR_RELOADED = 3;			
		int mProgressStatus=0;
		ProgressBar progrssBar;
		/**
		 * Counts consecutive finishes with zero width; any finish with a non-zero width resets it
		 * to 0.
		 */
		private int mErrorCount;	
		
		@Override	
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The checks below run in order, and the first match wins. This method always returns
			// true, so the WebView never navigates on its own, and in-place loads happen only
			// through view.loadUrl. Exceptions, such as no app for an Intent, are logged and the
			// URL is dropped.
			Log.e(TAG, "shouldOverrideUrlLoading.START:URL:"+url);
			try
			{			
		        // indexOf > 0 matches the text anywhere except at position 0, so both
		        // ".../report.pdf" and ".../a.xls?x=1" open in an external app for IR pages.
		        if (m_nStateWebView==IR&&(url.indexOf("pdf")>0 ||  url.indexOf("xls")>0 ) ) {

		        	Intent i = new Intent(Intent.ACTION_VIEW);
		        	i.setData(Uri.parse(url));
		        	startActivity(i);
		        	return true;
		        }
		        
			    // matches() needs the whole string to fit, so "tel:0123" opens the dialer with
			    // that number.
			    if (url.matches("tel.*"))	
			    {
		        	Log.d(TAG, "\ucee4\uc2a4\ud140URL,\uc804\ud654");
		    	    Intent i = new Intent("android.intent.action.DIAL");
				    i.setData(Uri.parse(url));
				    startActivity(i);	
				    		    
			    }
			    else if(!url.matches("http:.*|https:.*"))	
			    {	
			        Log.d(TAG, "\ucee4\uc2a4\ud140URL,http");    
			        Intent i = new Intent("android.intent.action.VIEW");
			        i.setData(Uri.parse(url));
			        startActivity(i);
			        			        
			    }
			    else if(url.equals("http://m.bank.example/splaza/mobile/customer/cmsSetting.jsp")||url.equals("http://m.bank.example/splaza/mobile/customer/cmsCs.jsp"))			
			    {			
			        view.loadUrl(url);
			        // After the page load is requested, a second loadUrl runs the page's
			        // JavaScript function on these two pages.
			        view.loadUrl("javascript:CMS_APPAPI.execStartCategoryEnable()");
			    }		
			    else		
			    {
			    	if (url.indexOf("pdf")>0&&m_nStateWebView!=IR) {
		        		// For other page types, PDFs open through an online document viewer, and
		        		// the original URL is appended without encoding.
		        		view.loadUrl("https://docs.google.com/gview?embedded=true&url="+url);
			    	} else if (url.indexOf("mp4")>0) {
		        		Intent intent = new Intent();
		        		intent.setAction(Intent.ACTION_VIEW);
		        		Uri video = Uri.parse(url);
		        		// Video links go to an external player with an explicit video/mp4 type
		        		// instead of loading in the WebView.
		        		intent.setDataAndType(video,"video/mp4");
		        		startActivity(intent);
			    	} else {
			    		view.loadUrl(url);
			        	Log.e(TAG, "loadUrl : " + url);
			    	}
		        }
		    }
			catch(Exception e1)
			{
					Log.e(TAG, "\uc5d0\ub7ec : "+e1.getMessage());
			}
			Log.d(TAG, "CustomUrlWebViewClientEND");
			return true;
		}	
							
		@Override	
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.i(TAG, "SplazaWebViewClient.onPageStarted:"+url);
			// While a page loads, refresh is disabled and stop is enabled; onPageFinished reverses
			// both.
			m_ImageButton_Refresh.setEnabled(false);
			m_ImageButton_Stop.setEnabled(true);
						
			// CookieSyncManager.sync writes the in-memory cookies to storage so sessions survive;
			// it is also called when the page finishes.
			CookieSyncManager.getInstance().sync();		
			m_Progress_loading.setVisibility(View.VISIBLE);
		}	
						
		@Override			
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);			

			Log.d("devlog5", "WebView___URL" + url);
			
			Log.d(TAG, "\ub05d.URL:"+url+",view:"+view+",state:"+view.getProgress());
			CookieSyncManager.getInstance().sync();
			Log.e(TAG, "WIDTH:"+m_WebView.getWidth());
			// The progress bar is hidden on every finish, including the zero-width case.
			m_Progress_loading.setVisibility(View.GONE);

			// A zero width means the page did not lay out; reload, and give up after too many tries in a row
			if (view.getWidth()==0)
			{
				Log.d(TAG, "onRestart:"+m_WebView.getWidth());				
				mErrorCount++;
				
				if (mErrorCount>LIMIT_ERROR_RELOADED)																																			
				{	
					String text=	"\ub124\ud2b8\uc6cd \uc5f0\uacb0\uc0c1\ud0dc\uac00 \uc88b\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n" +	
					"\ub2e4\uc2dc \uc811\uc18d\ud574 \uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4.";
					AlertDialog  dlg=firstLoad(text);						
					dlg.show();			
					return;
				}
				view.reload();
			}
			else
				mErrorCount = 0;
			// Restores refresh and stop, then refreshes undo and redo from the updated history.
			m_ImageButton_Refresh.setEnabled(true);
			m_ImageButton_Stop.setEnabled(false);
			setButton();

		}		
						 
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {		 
			Log.d(TAG, "\uc624\ub958");
			// Replaces the failed page with the bundled error page; that load goes through
			// onPageStarted and onPageFinished like any other.
			m_WebView.loadUrl("file:///android_asset/error.html");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload){
			
			Log.i(TAG, "doUpdateVisitedHistory");
			
			super.doUpdateVisitedHistory(view, url, isReload);
		}
						
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		
		try {
			// The header is first percent-decoded as UTF-8, then parsed. The last three characters
			// are taken as the extension, so "menu.rcs" gives "rcs".
			String tContentDisposition = URLDecoder.decode(contentDisposition, "UTF-8");
			String tFilename = parseContentDisposition(tContentDisposition);
			String tExtension = tFilename.substring(tFilename.length()-3);

			Log.d(TAG, "contentDisposition : " +  tContentDisposition+", filename : "+tFilename);
			
		// Files with the "rcs" extension are only logged. All other downloads open the URL with
		// ACTION_VIEW in another app.
		if(tExtension.equals("rcs")){
				Log.d(TAG, "Recipe file");
				Log.d(TAG, "url : " + url +", UA : " + userAgent);
				Log.d(TAG, "mimetype : " + mimetype +", contentLength : " + contentLength);
			}else{
				Log.d(TAG, "Non-recipe file");
				Log.d(TAG, "url : " + url +", UA : " + userAgent);
				Log.d(TAG, "mimetype : " + mimetype +", contentLength : " + contentLength);

				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url));		
				startActivity(intent);	
				
			}
			
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		
		
	}
	
	// Extracts the file name from an "attachment; filename=..." header
	private static final Pattern CONTENT_DISPOSITION_PATTERN =
			Pattern.compile("attachment\\s*;\\s*filename\\s*=\\s*\"*([^\"]*)\"*");
	
	static String parseContentDisposition(String contentDisposition) {
			 try {
				 // find() searches anywhere in the header, so leading text before "attachment" is
				 // allowed.
				 Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
				 if (m.find()) {
					 return m.group(1);
				 }
			 } catch (IllegalStateException ex) {
		 // This function is defined as returning null when it can't parse the header
			 }
		 
			 return null;
	}

	/**
	 * run only posts an empty message 0 to mAfterDown; it does not read the stored address or file
	 * name.
	 */
	class RecipeDownThread extends Thread{
		String mAddr = null, mFilename = null;
		
		RecipeDownThread(String addr, String filename){
			this.mAddr = addr;
			this.mFilename = filename;
		}
		
		@Override
		public void run(){

			mAfterDown.sendEmptyMessage(0);
		}
		
	}	
		
	/**
	 * Created during activity construction, so it is bound to that thread's looper, and
	 * handleMessage runs there and only logs.
	 */
	Handler mAfterDown = new Handler(){
	
		@Override
		public void handleMessage(Message msg){
			
			Log.d(TAG, "RecipeDownThread-mAfterDown");
			
		}
	};
	
}
