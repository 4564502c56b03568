package com.selrilia.smartplaza.Libaray;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilia.smartplaza.Share.ShareApplication;
import com.selrilia.smartplaza.customer.R;
import com.selrilia.smartplaza.customer.SplazaCustomerCenter;

public class CompDialogPopup extends Dialog implements View.OnClickListener {

	private Context mContext = null;

	private SplazaCustomerCenter activity = null;

	private ViewGroup parentView = null;

	private LinearLayout m_MainLayout = null;

	private TextView popup_Title = null;
	private TextView popup_PhoneNum = null;

	private Button button_Cancel = null;
	private Button button_Call = null;

	private String m_PopupTitle = null;
	private String m_PopupPhoneNum = null;
	private String m_Data = null;

	private ShareApplication m_ShareApplication = null;

	public CompDialogPopup(Context context) {
		super(context);

		mContext = context;
		// The context must be a SplazaCustomerCenter; any other context fails this cast.
		activity = (SplazaCustomerCenter) context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comp_dialog);
		parentView = (ViewGroup) getWindow().getDecorView();

		Rect displayRectangle = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(
				displayRectangle);
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		// The window fills the visible display frame, and dimAmount 0.75 darkens whatever lies
		// behind it.
		lp.width = (int) (displayRectangle.width() * 1);
		lp.height = (int) (displayRectangle.height() * 1);
		lp.dimAmount = 0.75f;

		getWindow().setAttributes(lp);
		// A zero color gives a transparent background, so only the layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		popup_Title = (TextView) findViewById(R.id.popup_Title);
		popup_PhoneNum = (TextView) findViewById(R.id.popup_Number);

		button_Cancel = (Button) findViewById(R.id.btn_popup_cancel);
		button_Call = (Button) findViewById(R.id.btn_popup_call);

		button_Cancel.setOnClickListener(this);
		button_Call.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/**
		 * 모든 키 입력을 막는다
		 */
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_popup_cancel:
			dismiss();
			break;
		case R.id.btn_popup_call:

			// m_Data is filled only by setData, so setData must run before the call button is
			// tapped.
			call(mContext, m_Data);

			dismiss();
			break;
		}
	}

	/**
	 * ACTION_CALL dials at once rather than opening the dialer; only ActivityNotFoundException is
	 * caught and logged.
	 */
	public static void call(Context context, String num) {
		try {
			Intent intent = new Intent("android.intent.action.CALL");
			intent.setData(Uri.parse("tel:" + num));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("전화걸기", "전화걸기에 실패했습니다", e);
		}
	}

	/**
	 * Run this after the dialog is shown, since the text views are looked up in onCreate. If no
	 * branch matches, the views keep their layout text and m_Data stays as read.
	 */
	public void setData() {

		m_ShareApplication = (ShareApplication) activity.getApplication();

		m_Data = m_ShareApplication.getButtonState();

		Log.d("popupdebug", "Mdata" + m_Data);

		if (m_Data == "1577-8000") {
			popup_Title.setText("개인고객  국내");
			popup_PhoneNum.setText("1577-8000");
		} else if (m_Data == "82-2-3449-8000") {
			popup_Title.setText("개인고객  해외");
			popup_PhoneNum.setText("82-2-3449-8000");
		} else if (m_Data == "1577-8008") {
			popup_Title.setText("기업고객  국내");
			popup_PhoneNum.setText("1577-8008");
		} else if (m_Data == "82-2-3449-8008") {
			popup_Title.setText("기업고객  해외");
			popup_PhoneNum.setText("82-2-3449-8008");
		} else if (m_Data == "1544-7000") {
			popup_Title.setText("카드상담");
			popup_PhoneNum.setText("1544-7000");
		} else if (m_Data == "1544-7200") {
			popup_Title.setText("승인/카드 분실신고");
			popup_PhoneNum.setText("1544-7200");
		} else if (m_Data == "1544-0303") {
			popup_Title.setText("현금/대출 서비스");
			popup_PhoneNum.setText("1544-0303");
		} else if (m_Data == "1544-7100") {
			popup_Title.setText("할부금융");
			popup_PhoneNum.setText("1544-7100");
		} else if (m_Data == "1661-8599") {
			popup_Title.setText("카드신청");
			popup_PhoneNum.setText("1661-8599");
		} else if (m_Data == "1588-0365") {
			popup_Title.setText("고객지원센터");
			popup_PhoneNum.setText("1588-0365");
		} else if (m_Data == "82-2-2174-1009") {
			popup_Title.setText("해외");
			popup_PhoneNum.setText("82-2-2174-1009");
		} else if (m_Data == "080-598-1004") {
			popup_Title.setText("신규보험 가입상담");
			popup_PhoneNum.setText("080-598-1004");
		} else if (m_Data == "1588-5580") {
			popup_Title.setText("기존보험 가입고객");
			popup_PhoneNum.setText("1588-5580");
		} else if (m_Data == "82-2-2131-3000") {
			popup_Title.setText("기타문의 해외");
			popup_PhoneNum.setText("82-2-2131-3000");
		} else if (m_Data == "ETC") {
			// m_Data is rewritten so the call button dials this number instead of the "ETC"
			// marker.
			m_Data = "1588-5580";

			popup_Title.setText("기타문의 보험계약/대출상담");
			popup_PhoneNum.setText("1588-5580");
		}
	}

}
