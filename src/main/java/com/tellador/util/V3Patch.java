package com.tellador.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class V3Patch 
{
	// 상수 정의
	private static final String VERSION_INFO_FILE_NAME = "BuildNumber(1.0.4.2(Build 34)).ini";
	private static final String APK_FILE_NAME = "TelsaRixV3MobilePlus(1.0.4.2(Build 34)).apk";
		
	/**
	 * 포함된 V3MobilePlus 버전이 설치된 버전보다 높거나 설치되어 있지 않으면 true
	 */
	public static boolean isNeedToInstallTheIncludedV3MobilePlusProduct( Context context)
	{
		// Stays false on the asset and parse failure paths.
		boolean isNeedToInstallTheIncludedVersion = false;
		
	    try 
	    {
	    	InputStream fIn = context.getAssets().open(VERSION_INFO_FILE_NAME);
	        InputStreamReader isr = new InputStreamReader(fIn);
	        
	        // The whole asset is taken in a single read sized by available().
	        int asize = fIn.available();
	        
	        byte[] buildInfo = new byte[asize];
	
	        fIn.read(buildInfo, 0, buildInfo.length);
	        
	        String buff = new String(buildInfo, 0, buildInfo.length);
	        
	        int index = buff.indexOf("=");
	        // Takes the text after the first '=' and drops the following '\n' plus the one
	        // character before it. For "Build=34\r\n" this yields "34". With no '\n' after '=',
	        // substring throws and the method returns false.
	        int versionValueForTheIncludedProduct = Integer.parseInt(buff.substring(index + 1, buff.indexOf('\n', index) - 1));
	        
	        // Throws NameNotFoundException when the package is not installed, which is handled
	        // below.
	        PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.android.ahnlabv3mobileplus", PackageManager.GET_META_DATA);
	        
	        // The comparison is strictly greater, so an equal installed version does not trigger
	        // an install.
	        if ( versionValueForTheIncludedProduct > packageInfo.versionCode)
	        	isNeedToInstallTheIncludedVersion = true;
	        	
	        isr.close();
	        fIn.close();
	    } 
	    
	    catch (PackageManager.NameNotFoundException e) { //TelsaRix V3 Mobile Plus 설치안되어 있을 경우
	    	// The package is absent: the caller installs the bundled one, as for an older version.
	    	isNeedToInstallTheIncludedVersion = true;
	    }
	    catch (Exception e) {}
	    
	    // Asset and parse errors fall into the empty catch and also leave false.
	    return isNeedToInstallTheIncludedVersion;
	}

	/**
	 * TelsaRixV3MobilePlus start (V3 검사 시작 )
	 */
	public static void executeV3MobilePlus(Context context)
	{
		Intent v3mobileIntent = new Intent();
		
		v3mobileIntent.setAction("com.android.ahnlabv3mobileplus.start");
		v3mobileIntent.setPackage("com.android.ahnlabv3mobileplus");
		v3mobileIntent.putExtra("V3MOBILEPLUS","V3MOBILEPLUS_START");		//실행 정지 구분값. V3MOBILEPLUS_START : 실행
		v3mobileIntent.putExtra("AHN_SKEY","YOUR_AHN_SKEY");	// SKEY값
	
		context.startService(v3mobileIntent);
		
		Toast.makeText(context, "TelsaRix V3 Mobile+ 시작", Toast.LENGTH_SHORT).show();
	
	}
	
	/**
	 * TelsaRixV3MobilePlus Install..
	 */
	public static void exportAndInstallV3MobilePlus(Context context)
	{
    	// Copy failures are swallowed, so the install intent below is launched even if the file
    	// was not written.
    	try 
    	{
    		// V3 PlusApk 바이너리 데이터 가져오는 과정
			InputStream fIn = context.getAssets().open(APK_FILE_NAME);
			BufferedInputStream bis = new BufferedInputStream(fIn);
			DataInputStream inputFile = new DataInputStream(bis);
			
			// 휴대폰 파일시스템에 저장
			FileOutputStream apkFile = context.openFileOutput("TelsaRixV3MobilePlus.apk", Context.MODE_PRIVATE);
			BufferedOutputStream buffer = new BufferedOutputStream(apkFile);
			
			// The buffer is sized by available(), but the loop reads until -1, so the whole asset
			// is copied.
			int len = inputFile.available();
			long l = 0;				
			byte[] bBuf = new byte[len];
			int i = 0;
			while((i=inputFile.read(bBuf))!=-1) 
			{
				buffer.write(bBuf, 0, i);
				l+=i;
			}
			buffer.close();
			inputFile.close();
			bis.close();
			fIn.close();
		} 
    	catch(IOException e){
    		
    	}
		catch(IllegalArgumentException e){}
		catch(Exception e){}
		
		// TelsaRixV3MobilePlus 설치 과정
		File apkFile = new File(context.getFilesDir(), "TelsaRixV3MobilePlus.apk");
		
		// The files directory of this app, where openFileOutput wrote the file.
		Uri apkUri = Uri.fromFile(apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type routes this view intent to the system installer.
		intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * 앱 종료 전
	 * AhnLaV3Mobile 종료
	 */
	public static void finishV3MobilePlus(Context context)
	{
		// V3 프로세스가 실행 중일 때만 종료 요청을 보낸다.
		ActivityManager actmgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE); 
		List<ActivityManager.RunningAppProcessInfo> appList = actmgr.getRunningAppProcesses(); //실행 중인 프로세스 정보를 리스트로 받아오기
		
		//V3 Mobile 실행 체크
		boolean isExecuted = false;
		
		for(int i = 0; i<appList.size(); i++)
		{
			ActivityManager.RunningAppProcessInfo rti = appList.get(i);
			
			if(rti.processName.equals("com.android.ahnlabv3mobileplus")){
				isExecuted = true;
			}
		}
		
		// The stop request reuses the start action. Only the V3MOBILEPLUS extra tells the service
		// to stop.
		if(isExecuted){
			Intent v3mobile = new Intent();
			v3mobile.setAction("com.android.ahnlabv3mobileplus.start");
			v3mobile.setPackage("com.android.ahnlabv3mobileplus");
			v3mobile.putExtra("V3MOBILEPLUS","V3MOBILEPLUS_STOP");		//실행 정지 구분값. V3MOBILEPLUS_STOP : 정지
			v3mobile.putExtra("AHN_SKEY", "YOUR_AHN_SKEY");
			context.startService(v3mobile);
		}
	}
}
