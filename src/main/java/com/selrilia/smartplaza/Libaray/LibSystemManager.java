/*
 * Wraps Android system services in one object built from a Context. The constructor reads the
 * phone number and the clipboard service. Separate init methods fill the power, audio and network
 * fields, and the matching start, set and get methods check those fields for null before use.
 * Battery, external storage and connectivity are watched by broadcast receivers. Each start method
 * registers one, stores it in a field and first stops any earlier one, so the matching stop method
 * can unregister it. Receivers write the battery ratio and storage flag, which getters read back.
 * Static helpers answer one-off queries such as date strings, network type, installed apps and
 * image download.
 */
package com.selrilia.smartplaza.Libaray;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class LibSystemManager
{
	/**
	 * Context given to the constructor; when it is null, onInitPowerManager and
	 * onInitNetworkManager return false and the other fields stay null.
	 */
	private Context m_Context					= null;

	private AudioManager m_AudioManager			= null;
	private PowerManager m_PowerManager			= null;
	private ClipboardManager m_Clipboard		= null; 

	/**
	 * Created by onInitPowerManager and not reference counted, so one release undoes any number of
	 * acquire calls; null means not yet initialized or already destroyed.
	 */
	private PowerManager.WakeLock m_WakeLock	= null;

	private TelephonyManager m_TelephoneManager	= null;
	private ConnectivityManager m_ConnectManager= null;

	private IntentFilter	m_BatteryFilter		= null;
	private BroadcastReceiver m_BatteryReceiver	= null;
	/**
	 * Last battery percentage written by the battery receiver; it stays 100 until the first update
	 * that arrives while not on AC or USB power.
	 */
	private int		m_nBatteryRatio				= 100;

	private IntentFilter m_ExtendStorageFilter			= null;
	private BroadcastReceiver m_ExtendStorageReceiver	= null;
	/**
	 * Latched flag: set when shared storage is seen at start or when a media-unmounted broadcast
	 * arrives, and never set back to false by this class.
	 */
	private boolean	m_bisExtendStorage			= false;
	
	/**
	 * Read once in the constructor, so later changes to the line number are not seen by
	 * getDevicePhoneNumber.
	 */
	private String m_StrDevicePhoneNumber				= null;
	/**
	 * Cache for getDeivceID; stays null until a lookup returns a value.
	 */
	private String m_StrDeviceID						= null;
	/**
	 * Host given to onNetworkChangeTo3GOnly; ConnectivityReceiver trims and resolves it again on
	 * every connected broadcast.
	 */
	private String m_StrConnectionServer				= null;
	private BroadcastReceiver m_ConnectivityReceiver	= null;

	private int m_nDevWidth					= 0;
	private int m_nDevHeight				= 0;

	//=================================================================================================================//
	//=====================================  LibManager class 생성자 및 파괴자 메소드  =====================================//
	//=================================================================================================================//
	public LibSystemManager( Context context )
	{
		// With a null context every field stays null, so getDevicePhoneNumber and getClipboard
		// both return null.
		if( context != null ){
			// 클래스 인스턴스
			m_Context	= context;
			// 시스템 정보 초기화
			m_TelephoneManager	= (TelephonyManager)m_Context.getSystemService(Context.TELEPHONY_SERVICE);
			m_StrDevicePhoneNumber = m_TelephoneManager.getLine1Number();
			m_Clipboard = (ClipboardManager)m_Context.getSystemService(Context.CLIPBOARD_SERVICE);

		}
	}

	public String getDevicePhoneNumber(){
		return m_StrDevicePhoneNumber;
	}
	//=================================================================================================================//
	//===========================================   LibManager class 메 소 드   ===========================================//
	//=================================================================================================================//
	public String getDeivceID(){
		// Only a non-null result is kept, so a null lookup is retried on the next call.
		if( m_StrDeviceID == null ) m_StrDeviceID = getDeviceId();
		return m_StrDeviceID;
	}
	
	/**
	 * Queries TelephonyManager on every call, unlike getDeivceID, which keeps the first value
	 * found.
	 */
	public String getDeviceId(){ 
		String device_id	= null; 
		TelephonyManager tm = (TelephonyManager) m_Context.getSystemService(Context.TELEPHONY_SERVICE);
		device_id = tm.getDeviceId(); 
		
		return device_id; 
	}

	/**
	 * 현재의 OS 버전 취득
	 * @return
	 */
	public static String getOSVersion(){
		return android.os.Build.VERSION.RELEASE;

	}
	
	public static  String getWifiMacAddress(Context context){
		///WifMac Address를 리턴함 

		WifiManager wifiman =  (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		String strwifiMacAddress = wifiman.getConnectionInfo().getMacAddress();

		// The power-on retry only runs when Wi-Fi is off; with Wi-Fi already on, the first reading
		// is returned as it is, even when it is null.
		if(strwifiMacAddress == null && !wifiman.isWifiEnabled() )
		{
			// WIFI를 잠시 켜서 주소를 다시 읽는다
			wifiman.setWifiEnabled(true);
			// Allows up to 20 reads, with a 100 ms sleep after each, so the wait is bounded at
			// about two seconds; a value read on the final pass is still returned.
			int count = 20;

			while(true)
			{
				if(strwifiMacAddress != null)
					break;

				strwifiMacAddress = wifiman.getConnectionInfo().getMacAddress();

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(--count == 0)
					break;
			}
			if(strwifiMacAddress == null){
				Log.d("wifiAddress", "failed");
			}
			// Wi-Fi is switched off whether or not an address was found, which restores the off
			// state seen on entry.
			wifiman.setWifiEnabled(false);
		}
		return strwifiMacAddress; 
	}

	public boolean onCheckInstallInAnroid(Context context, String strPackageName){
		///해당앱 설치 유무 확인 
		
    	List<PackageInfo> appinfo =  context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
    	for(int i=0; i < appinfo.size();i++){
    		if(appinfo.get(i).packageName.compareToIgnoreCase(strPackageName) == 0){
				return true;
    		}
    	}

		return false;
    }
	
    // 비행기모드 체크 
	public static boolean onCheckAirPlaneMode(Context context){
		boolean isAirplane = false;
		// A missing setting defaults to 0, which counts as off; any nonzero value counts as on.
		int nisAirplane = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON , 0);
			
		if(nisAirplane != 0){
			isAirplane = true;
		}

		return isAirplane;
	}
	
	//인터넷  3g 유무확인 
	public static boolean onCheck3GAvailable(Context context){
	    ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);	    
	    NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    // A device without a mobile network gets null NetworkInfo, which yields false rather than
	    // an exception.
	    return mobile != null && mobile.isConnected();
	}
	
	//wifi가능한지 체크
	public static boolean onCheckWifiAvailable(Context context){
	    ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);	    
	    NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    return mobile != null && mobile.isConnected();
	}
	
	// 비행기 모드 설정 
	public static void setAirplaneMode(Context context, boolean status){
		// Does nothing when the mode already matches status. Otherwise it writes the setting, then
		// broadcasts ACTION_AIRPLANE_MODE_CHANGED with a boolean "state" extra matching the new
		// value.
		boolean isAirplaneModeOn = onCheckAirPlaneMode(context);

		if(isAirplaneModeOn && status) 
		{
			//if airplane mode already on --> return
			return; 
		} 
		if(!isAirplaneModeOn && !status) 
		{ 
			//if airplane mode already off --> return
			return; 
		} 

		// After the two early returns only the on-to-off and off-to-on cases remain; each branch
		// writes the setting before it sends the broadcast.
		if(isAirplaneModeOn && status == false)
		{
			Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0); 
			//broadcast Intent
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED); 
			intent.putExtra("state", false); 
			context.sendBroadcast(intent);
		}
		
		if(!isAirplaneModeOn && status)
		{
			///비행기 모드로 전환
			Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON , 1);
			//broadcast Intent
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", true);
			context.sendBroadcast(intent);
		}
	}

	
	//=================================================================================================================//
	//============================================   Battery Manager 메 소 드   ===========================================//
	//=================================================================================================================//
	public void onStartWatchingBattery( Context context )
	{
		// Starting again first unregisters the earlier receiver, so this object keeps at most one
		// battery receiver registered.
		if( m_BatteryReceiver != null ){
			onStopWatchingBattery( context );
		}

		m_BatteryFilter = new IntentFilter( Intent.ACTION_BATTERY_CHANGED );
		m_BatteryReceiver = new BroadcastReceiver(){
			public void onReceive(Context context, Intent intent){
				if( intent.getAction().equals( Intent.ACTION_BATTERY_CHANGED ) ){
					// A missing EXTRA_PRESENT counts as no battery, and the ratio is then left
					// unchanged.
					if( intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false) ){
						int iPlugged = intent.getIntExtra( BatteryManager.EXTRA_PLUGGED, 0 );
						// 충전 중이 아닐 때만 잔량을 갱신
						if( (iPlugged != BatteryManager.BATTERY_PLUGGED_AC)&&
							(iPlugged != BatteryManager.BATTERY_PLUGGED_USB)){
							// Scale defaults to 100 and level to 0. Example: level 45 of scale 50
							// gives 45*100/50 = 90. Integer division truncates, so 7 of 9 gives
							// 77.
							int iScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
							int iLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
							m_nBatteryRatio = (iLevel*100)/iScale;
							// Below 10 percent the receiver unregisters itself, so m_nBatteryRatio
							// keeps this last value until onStartWatchingBattery is called again.
							if( m_nBatteryRatio < 10 ){
								onStopWatchingBattery( context );
							}

						}
					}
				}
			}
		};
		context.registerReceiver(m_BatteryReceiver, m_BatteryFilter);
	}

	/**
	 * Percentage from the last accepted update; 100 if no update has been accepted yet.
	 */
	public int getBatteryValue(){
		return m_nBatteryRatio;
	}
	/**
	 * May be called when nothing is registered, in which case it only clears the fields. The
	 * Context must be the one the receiver was registered on, because unregisterReceiver works per
	 * Context.
	 */
	public void onStopWatchingBattery( Context context ){
		if( m_BatteryReceiver != null )
			context.unregisterReceiver(m_BatteryReceiver);
		m_BatteryFilter		= null;
		m_BatteryReceiver	= null;
	}


	public void onStartWatchingExtendStorage( Context context ){
		if( m_ExtendStorageReceiver != null ){
			onStopWatchingExtendStorage( context );
		}

		String state = Environment.getExternalStorageState();
 
        // In shared (USB mass storage) state the flag is set at once and no receiver is
        // registered, so the stop method then has nothing to unregister.
        if ( Environment.MEDIA_SHARED.equals(state) ) {
            // Device is connected over USB-MSC
        	m_bisExtendStorage = true;
		}
		else{
			m_ExtendStorageFilter = new IntentFilter( Intent.ACTION_MEDIA_UNMOUNTED );
			// Media broadcasts carry a file: URI for the mount point, so the filter needs this
			// scheme to match them.
			m_ExtendStorageFilter.addDataScheme("file");
			m_ExtendStorageReceiver = new BroadcastReceiver(){
				public void onReceive(Context context, Intent intent){
					m_bisExtendStorage = true;
				}
			};
			context.registerReceiver(m_ExtendStorageReceiver, m_ExtendStorageFilter);
		}
	}

	///외부 External Storage가 조정이 가능한지 확인
	public boolean getExtenralStorageState(){
		// Checks the live state on every call and is true only for MEDIA_SHARED, unlike
		// isExtendStrorage, which reports the latched flag.
		String state = Environment.getExternalStorageState();
 
        if ( Environment.MEDIA_SHARED.equals(state) ) {
            // Device is connected over USB-MSC
        	return true;
        }
		return false;
	}
	
	public boolean isExtendStrorage(){
		return m_bisExtendStorage;
	}

	public void onStopWatchingExtendStorage( Context context ){
		if( m_ExtendStorageReceiver != null )
			context.unregisterReceiver( m_ExtendStorageReceiver );
		m_ExtendStorageFilter		= null;
		m_ExtendStorageReceiver	= null;
	}

	//=================================================================================================================//
	//==========================================  PowerManager 메 소 드   ==========================================//
	//=================================================================================================================//
	public boolean	onInitPowerManager(){
		// Creates the wake lock but does not acquire it; onStartPowerManager must follow for the
		// screen to stay on.
		if( m_Context == null ){
			return false;
		}
		else{
			m_PowerManager	= (PowerManager)m_Context.getSystemService(Context.POWER_SERVICE);
			// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while the lock is
			// held.
			m_WakeLock		= m_PowerManager.newWakeLock( PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SYSTEM_TAG" );
			m_WakeLock.setReferenceCounted( false );
		}

		return true;
	}

	public boolean onStartPowerManager(){
		// Returns false before onInitPowerManager has run or after onDestroyPowerManager.
		if( m_WakeLock == null ){
			return false;
		}
		else{
			m_WakeLock.acquire();
		}

		return true;
	}

	public boolean onDestroyPowerManager(){
		if( m_WakeLock == null ){
			return false;
		}
		else{
			// Releases only when the lock is held; both references are then dropped, so
			// onInitPowerManager must run again before the next start.
			if( m_WakeLock.isHeld() ) m_WakeLock.release();
			m_WakeLock		= null;
			m_PowerManager	= null;
		}

		return true;
	}
	//=================================================================================================================//
	//==========================================  AudioManager 메소드   ====================================//
	//=================================================================================================================//
	public boolean onInitAudioManager(){
		// Casts the stored Context to Activity, so this overload needs the object to have been
		// built with an Activity; the overload below takes the Activity directly.
		m_AudioManager	= (AudioManager)m_Context.getSystemService( Context.AUDIO_SERVICE );
		((Activity)m_Context).setVolumeControlStream( AudioManager.STREAM_MUSIC );
		
		return true;
	}

	public boolean onInitAudioManager(Activity obj){
		m_AudioManager	= (AudioManager)obj.getSystemService( Context.AUDIO_SERVICE );
		obj.setVolumeControlStream( AudioManager.STREAM_MUSIC );
		
		return true;
	}
	
	public boolean setAudioVolumeUp(){
		if( m_AudioManager == null ) return false;
		// Raises the music stream by one step and shows the system volume UI; the null check makes
		// it return false until an init overload has run.
		m_AudioManager.adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI );
		return true;
	}
	
	public boolean setAudioVolumeDown(){
		if( m_AudioManager == null ) return false;
		m_AudioManager.adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI );
		return true;
	}

	
	public boolean onDestroyAudioManager(){
		// Only drops the reference; the volume control stream set on the Activity is left as it
		// is.
		m_AudioManager	= null;
		return true;
	}
	//=================================================================================================================//
	//===========================================   Network 메 소 드   ===========================================//
	//=================================================================================================================//
	
	public boolean onInitNetworkManager(){
		// Must run before the network status, Wi-Fi and 3G-only methods, which return false while
		// m_ConnectManager is null.
		boolean bResult = false;

		if( m_Context != null ){
			m_ConnectManager = (ConnectivityManager)( m_Context.getSystemService(Context.CONNECTIVITY_SERVICE) );
			bResult = true;
		}
		
		return bResult;
	}

	public boolean getNetworkStatusOn3G(){
		boolean bResult = false;

		if( m_ConnectManager != null ){
			NetworkInfo networkInfo = m_ConnectManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
			bResult = networkInfo != null && networkInfo.isConnected();
		}

		return bResult;
	}

	public boolean getNetworkStatusOnWIFI(){
		boolean bResult = false;
		
		if( m_ConnectManager != null ){
			NetworkInfo networkInfo = m_ConnectManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
			bResult = networkInfo != null && networkInfo.isConnected();
		}
		
		return bResult;
	}
	
	public boolean setNetworkStatusOnWIFI(){
		boolean bResult = false;
		// m_ConnectManager only serves as the init check; the WifiManager is fetched fresh, and
		// true is returned even when Wi-Fi was already on.
		if( m_ConnectManager != null ){
			// WIFI 설정을 ON한다.
			WifiManager mWifiM = (WifiManager)m_Context.getSystemService(Context.WIFI_SERVICE);
			if(!mWifiM.isWifiEnabled()){
				mWifiM.setWifiEnabled(true);
			}

			bResult = true;
		}

		return bResult;
	}

	public boolean setNetworkStatusOffWIFI(){
		boolean bResult = false;
		// Mirrors setNetworkStatusOnWIFI: returns true whenever initialized, whether or not Wi-Fi
		// had to be turned off.
		if( m_ConnectManager != null ){
			WifiManager mWifiM = (WifiManager)m_Context.getSystemService(Context.WIFI_SERVICE);
			if(mWifiM.isWifiEnabled()){
				mWifiM.setWifiEnabled(false);
			}
			bResult = true;
		}

		return bResult;
	}

	/**
	 * Registers a ConnectivityReceiver and asks for the high-priority mobile feature, after
	 * undoing an earlier call; onStopNetworkChangeTo3GOnly undoes it. The route to strHostName is
	 * requested only when a connectivity broadcast reports a connected network.
	 */
	public boolean onNetworkChangeTo3GOnly( String strHostName ){
		boolean bResult = false;
		if( (m_Context != null)&&(m_ConnectManager != null) ){
			// The host is stored before the old receiver is stopped, and the new receiver reads
			// the field when a broadcast arrives, so it uses this host.
			m_StrConnectionServer = strHostName;

			onStopNetworkChangeTo3GOnly();
			m_ConnectivityReceiver = new ConnectivityReceiver();
			m_Context.registerReceiver(m_ConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			m_ConnectManager.startUsingNetworkFeature( ConnectivityManager.TYPE_MOBILE, "enableHIPRI" );

			bResult = true;
		}

		return bResult;
	}

	public void onStopNetworkChangeTo3GOnly(){
		// The feature request is ended only when a receiver was registered, so each start is
		// matched by at most one stop.
		if( m_ConnectivityReceiver != null ){
			m_Context.unregisterReceiver( m_ConnectivityReceiver );
			m_ConnectManager.stopUsingNetworkFeature( ConnectivityManager.TYPE_MOBILE, "enableHIPRI" );
		}
		m_ConnectivityReceiver = null;
	}

	// 호스트 주소를 little-endian int 값으로 변환
	private int lookupHost(String strHostName){
		int nResult = -1;
		
		InetAddress InetAddr = null;
		try{
        	InetAddr = InetAddress.getByName( strHostName );
		}
		catch(UnknownHostException e){
			return nResult;
		}
        
		byte[] addrBytes;
		int addr;
		addrBytes = InetAddr.getAddress();
		addr = (  ((addrBytes[3] & 0xff) << 24)|((addrBytes[2] & 0xff) << 16)|
				((addrBytes[1] & 0xff) << 8 )|(addrBytes[0] & 0xff) );

		nResult = addr;
		return nResult;
	}

	/**
	 * 시스템 남은 용량 확인
	 * @return
	 */
	public long getFreeSpaceInSystem() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    // Block size and count are held as long, so the product cannot overflow int. Example:
	    // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes, which is past the int range.
	    long blockSize = stat.getBlockSize();
	    long availableBlocks = stat.getAvailableBlocks();
	    return availableBlocks * blockSize;
	}
	
	//=================================================================================================================//
	//======================================   SystemManager Class의 메 소 드   ========================================//
	//=================================================================================================================//
	
	public static String getCurrentDate(){
		// Builds a yyyyMMdd string. The "00" pattern pads month and day to two digits, while the
		// year keeps all its digits. Calendar months start at 0, hence the +1, so index 2 becomes
		// 03.
		StringBuffer strTime = new StringBuffer();
		DecimalFormat f      = new DecimalFormat("00");
		
		// 현재시간을 가져온다
		Calendar cal = Calendar.getInstance();
		strTime.append(f.format(cal.get(Calendar.YEAR) ))
						.append(f.format(cal.get(Calendar.MONTH )+1))
						.append(f.format(cal.get(Calendar.DATE )));
		
		return strTime.toString().trim();
		
	}
	
	public static String getCurrentTime(){
		// HHmmss in 24-hour form; for example 9:05:07 in the evening gives 210507.
		StringBuffer strTime = new StringBuffer();
		DecimalFormat f      = new DecimalFormat("00");
		
		// 현재시간을 가져온다
		Calendar cal = Calendar.getInstance();
		strTime.append(f.format(cal.get(Calendar.HOUR_OF_DAY) ))
						.append(f.format(cal.get(Calendar.MINUTE) ))
						.append(f.format(cal.get(Calendar.SECOND) ));
		
		return strTime.toString().trim();
		
	}
	public static String getCurrentTimeToHour(){
		StringBuffer strTime = new StringBuffer();
		DecimalFormat f      = new DecimalFormat("00");
		
		// 현재시간을 가져온다
		Calendar cal = Calendar.getInstance();
		// Two-digit hour from 00 to 23.
		strTime.append(f.format(cal.get(Calendar.HOUR_OF_DAY) ));
		
		return strTime.toString().trim();
		
	}
	
	public static String getCurrentTimeToMinute(){
		StringBuffer strTime = new StringBuffer();
		DecimalFormat f      = new DecimalFormat("00");
		
		// 현재시간을 가져온다
		Calendar cal = Calendar.getInstance();
		// Two-digit minute from 00 to 59.
		strTime.append(f.format(cal.get(Calendar.MINUTE) ));
		
		return strTime.toString().trim();
		
	}
	
	public static String getCurrentTimeToFormatComma(){
		StringBuffer strTime = new StringBuffer();
		DecimalFormat f      = new DecimalFormat("00");
		
		// 현재시간을 가져온다
		Calendar cal = Calendar.getInstance();
		// Same fields as getCurrentTime joined by colons, for example 21:05:07.
		strTime.append(f.format(cal.get(Calendar.HOUR_OF_DAY) ))
						.append(":").append(f.format(cal.get(Calendar.MINUTE) ))
						.append(":").append(f.format(cal.get(Calendar.SECOND) ));
		
		return strTime.toString().trim();
		
	}

	public static void getImageFromURL(String strImageURL, ImageView imageView){
		// Connecting, reading and decoding all run on the calling thread. A connect or read
		// failure is logged and the view is left unchanged; if decoding yields null, the view is
		// given null.
		if( strImageURL != null ){
			try{
				URL url = new URL( strImageURL );
				URLConnection conn = url.openConnection();
				conn.connect();
				int nSize = conn.getContentLength();
				// The buffer size comes from the content length, or 8 KB when the server sends none
				// (getContentLength gives -1).
				Bitmap imgBitmap;
				try( BufferedInputStream bufferStream = new BufferedInputStream( conn.getInputStream(), nSize > 0 ? nSize : 8192 ) ){
					imgBitmap = BitmapFactory.decodeStream( bufferStream );
				}

				imageView.setImageBitmap(imgBitmap);
			}catch(Exception e){
				e.printStackTrace();
				Log.i("=DEBUG=", "GetImageFromURL Error : "+e.getMessage());
			}
		}
	}

	public static boolean isInstallApp(Context context, String strFindPackage){
		PackageManager packageManager = context.getPackageManager();
		boolean isInstalled = false;
		try{
			// Looks the package up by exact name; NameNotFoundException means it is not installed
			// and is printed to standard output.
			packageManager.getApplicationInfo(strFindPackage, PackageManager.GET_META_DATA);	
			isInstalled = true;
		} catch(PackageManager.NameNotFoundException e){
			System.out.println("----  SystemManager isInstallAPP Method Error"+e.getMessage());
			isInstalled = false;
			return  isInstalled;
		}
		return  isInstalled;
	}
	
	public static boolean InstallApp(Context context, File apkFile){
		// Hands the APK file URI to the system installer through the package-archive MIME type.
		// True only means the activity was started, not that the install finished.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		context.startActivity(intent);
		return true;
	}
	
	// strPackage 삭제 
	public static boolean DeleteApp(Context context, String strPackageName){
		// Opens the system uninstall screen for the package; true only means the request was sent.
		Intent i = new Intent(Intent.ACTION_DELETE);
        i.setData(Uri.parse("package:"+strPackageName ));
        context.startActivity(i);
        return true;
	}

	public static List<PackageInfo> getAppInstalledInfo(Context context){
    	// With GET_ACTIVITIES, each returned PackageInfo also carries its activities array.
    	List<PackageInfo> appinfo =  context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
    	
    	return appinfo;
    }

   public static boolean isTablet(Context context) {
	    // Among the size values 1 to 4, only xlarge sets this bit, so large screens count as not
	    // tablet.
	    int xlargeBit = Configuration.SCREENLAYOUT_SIZE_XLARGE;
	    Configuration config = context.getResources().getConfiguration();
	    return (config.screenLayout & xlargeBit) == xlargeBit;
	}

   /**
    * 단말의 모델명을 리턴 
    * @return
    */
   public static String getDeviceName() { 
	    return Build.MODEL;
   } 

   /**
    * 해당 앱 실행
    * @param context
    * @param packageName
    */
   public static void setPackageStart(Context context, String packageName){	///앱실행

		// Starts the launcher entry that the PackageManager reports for the package.
		Intent intent =  context.getPackageManager().getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}
	
   /**
    * 현재버전의 이름을 String으로 리턴한다.
    * @param context
    * @return
    */
   public static String getCurrentVersion(Context context){
	   // Stays empty for a null context or any lookup failure; otherwise it holds this app's own
	   // versionName.
	   String result = "";
	   
	   if(context != null)
		   try {
			   PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			   result = pi.versionName;
		   } catch (Exception e) {}

	   return result;
   }
   
   public String getClipboard(){
	   // Null when the clipboard service was not obtained or currently holds no text.
	   if( (m_Clipboard == null)||(!m_Clipboard.hasText()) ){
		   return null;
	   }
	   else{
		   return m_Clipboard.getText().toString();
	   }
   }

   /**
    * Inner class, so it can read m_StrConnectionServer and m_ConnectManager. On each connectivity
    * broadcast whose NetworkInfo reports connected, it resolves the host again and requests a
    * route to it over TYPE_MOBILE_HIPRI; a host that does not resolve is passed as -1.
    */
   public class ConnectivityReceiver extends BroadcastReceiver{
		public void onReceive(Context context, Intent intent){
			String action = intent.getAction();
			if( action.equals(ConnectivityManager.CONNECTIVITY_ACTION) ){
				NetworkInfo networkInfo = intent.getParcelableExtra( ConnectivityManager.EXTRA_NETWORK_INFO );
				if( (networkInfo.isConnected()) ){
					Log.i("=DEBUG=", "ConnectivityReceiver :"+m_StrConnectionServer);
					m_ConnectManager.requestRouteToHost( ConnectivityManager.TYPE_MOBILE_HIPRI,
							lookupHost( m_StrConnectionServer.trim() ) );
				}
			}
		}
	}
}
