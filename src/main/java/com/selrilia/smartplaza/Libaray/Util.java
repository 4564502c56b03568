/*
 * Connects a page shown in a WebView with the Android side. Some methods build "javascript:" URLs
 * that call page functions and load them into the WebView. Others start external apps through
 * intents, show an alert dialog or hand a package name to CUtil for the market. The main path runs
 * from execApp into checkExecApp, which falls back to execDetail in the page when no installed app
 * handles the URL. Each method catches its own exceptions and only prints or logs them, so callers
 * never see a failure.
 */
package com.selrilia.smartplaza.Libaray;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.tellador.util.CUtil;

public class Util {
	/**
	 * 상세 액션을 처리한다.
	 * @param webview   - 메인액티비티에 선언된 web뷰
	 * @param id		- 실행할 쿼리스트링
	 */
	public static void execDetail(WebView webview, String id) {
		try {
			// 웹뷰에 스크립트 처리한다.
			String urlDetail = "javascript:CMS_ACTION1.goDetail('"+id+"')";
			webview.loadUrl(urlDetail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * 이미지 배너를 처리한다.
	 * @param imgUrl	- 이미지url
	 * @param gotoUrl	- 랜딩url
	 * @return 이미지배너 스크립트
	 */
	public String execImageBanner(String imgUrl, String gotoUrl) {
		// This method only builds the script and never loads it, so the caller must pass the
		// result to a WebView. It returns null only if building the string throws.
		String script = null;
		try {
			// 이미지 배너 스크립트
			script = "javascript:setImageBanner('"+imgUrl+"','"+gotoUrl+"')";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return script;
	}

	/**
	 * 각각의 타입에 맞는 앱을실행한다.
	 * @param context	- 메인액티비티
	 * @param webView	- 메인액티비티에 선언된 웹뷰
	 * @param isMain	- 직접실행판단여부
	 * @param execUrl	- 실행앱패키지url
	 * @param appName	- 앱이름
	 * @param id		- 상세의 id값
	 */
	public void execApp(Context context, WebView webView, boolean isMain, String execUrl, String appName, String id) {
		try {
			// 맴버 - 바로실행 아닐때
			if (!isMain) {
				webView.clearView();
				checkExecApp(context, webView, execUrl, appName, id);
			}
			// 맴버 - 바로 실행
			else {
				webView.clearView();
				checkExecApp(context, webView, execUrl, appName, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 새창처리한다.
	 * @param activity	- 메인액티비티
	 * @param url		- 새창을 띄울 쿼리스트링
	 */
	public void execNewWindow(Activity activity, String url) {
		try {
			// Only http and https URLs are handed to an ACTION_VIEW handler, and any other scheme
			// is silently ignored. A null url throws inside the try and is only printed.
			if (url.matches("https?:.*")) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				activity.startActivity(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 로컬에 통신사버전정보를 저장한다. (숫자형식)
	 * @param webView	- 메인액티비티에 선언된 웹뷰
	 * @param strTelecom    - 통신사 버전
	 */
	public void execSaveTelecom(WebView webView, String strTelecom) {
		try {
			// Surrounding whitespace is trimmed before the value enters the script. A null
			// strTelecom throws and is only printed.
			webView.loadUrl("javascript:CMS_APPAPI.setTelecom('" + strTelecom.trim() + "')");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 로컬에 버전정보를 저장한다.
	 * @param activity	- 메인액티비티
	 * @param webView	- 메인액티비티에 선언된 웹뷰
	 */
	public void execSaveVersion(Activity activity, WebView webView) {
		try {
			// 버전명
			String version = getVersionName(activity);

			// If getVersionName returned null, string concatenation sends the text null inside the
			// quotes.
			webView.loadUrl("javascript:CMS_APPAPI.setCurrentVersion('" + version + "')");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 어플리케이션 버전정보를 알려준다.
	 * @param context	- 메인액티비티
	 * @return 버전명, 찾지 못하면 null
	 */
	private String getVersionName(Context context) {
		String versionName = null;
		try {
			// Looks up this app's own package, so versionName is the app's own version name.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			
		}

		// Stays null when the lookup fails, because the exception is swallowed above.
		return versionName;
	}

	/**
	 * 알림창처리.
	 * @param context	- 메인액티비티
	 * @param message	- 알림창메세지
	 */
	public void execAlert(Context context, String message) {
		try {
			// The button listener is empty, so pressing it only dismisses the dialog.
			new AlertDialog.Builder(context).setTitle("알림").setMessage(message).setPositiveButton("확인", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 마켓으로 이동 처리.
	 * @param context	- 메인액티비티
	 * @param packageName    - 패키지명
	 */
	public void execDownload(Context context, String packageName) {
		try {
			CUtil.goMarket(context, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 실제 어플리케이션을 실행한다.
	 * @param context	- 메인액티비티
	 * @param webView	- 메인액티비티에 선언된 웹뷰
	 * @param execUrl	- 실행어플리케이션 패키지명
	 * @param appName	- 실행어플리케이션 이름
	 * @param id		- 상세아이디값
	 */
	public void checkExecApp(Context context, WebView webView, String execUrl, String appName, String id) {
		try {
			
			// tel:*
			if(execUrl.matches("tel:.*"))
			{
				   Intent i = new Intent(Intent.ACTION_DIAL);
				   i.setData(Uri.parse(execUrl));
				   context.startActivity(i);
			}
			else {
				   Intent i = new Intent(Intent.ACTION_VIEW);
				   i.setData(Uri.parse(execUrl));
				   context.startActivity(i);
			}
			
		}
		catch (ActivityNotFoundException anfe) {
			// No installed app can handle execUrl, so the page is asked to show the detail for id
			// instead.
			Log.d("=DEBUG=", "미설치어플 : "+anfe.getMessage());
			execDetail(webView, id);
		}
		catch (Exception e){
			// Any other failure, for example a null execUrl, is only logged.
			Log.d("=DEBUG=", "실행오류 : "+e.getMessage());
		}
	}
    
}
