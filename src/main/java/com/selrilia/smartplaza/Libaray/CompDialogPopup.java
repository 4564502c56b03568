/*
 * Shows a full-window dialog with a service title and phone number, and calls that number when the
 * call button is pressed. onCreate inflates the layout and finds the views. setData then reads the
 * button state kept in ShareApplication and picks the matching title and number from Define. The
 * views are only looked up in onCreate, so setData has to run after the dialog has been created,
 * for example after show(). The chosen number is kept in m_Data, which onClick passes to call
 * before dismissing.
 */
package com.selrilia.smartplaza.Libaray;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.selrilia.smartplaza.Define.Define;
import com.selrilia.smartplaza.Share.ShareApplication;
import com.selrilia.smartplaza.customer.R;
import com.selrilia.smartplaza.customer.SplazaCustomerCenter;

public class CompDialogPopup extends Dialog implements View.OnClickListener {

	private Context mContext = null;

	/**
	 * The constructor casts the context to this type, so the dialog can only be built from that
	 * activity; setData reaches the ShareApplication through it.
	 */
	private SplazaCustomerCenter activity = null;

	private ViewGroup parentView = null;

	private LinearLayout m_MainLayout = null;

	private TextView popup_Title = null;
	private TextView popup_PhoneNum = null;

	private Button button_Cancel = null;
	private Button button_Call = null;

	private String m_PopupTitle = null;
	private String m_PopupPhoneNum = null;
	/**
	 * Number dialled by the call button; null until setData runs, and left as the raw button state
	 * when no Define constant matches.
	 */
	private String m_Data = null;

	private ShareApplication m_ShareApplication = null;

	public CompDialogPopup(Context context) {
		super(context);

		mContext = context;
		activity = (SplazaCustomerCenter) context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comp_dialog);
		parentView = (ViewGroup) getWindow().getDecorView();

		// Sizes the window to the visible display frame of the decor view, so the dialog fills the
		// visible display area, and dims what lies behind it by 0.75.
		Rect displayRectangle = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(
				displayRectangle);
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = displayRectangle.width();
		lp.height = displayRectangle.height();
		lp.dimAmount = 0.75f;

		getWindow().setAttributes(lp);
		// A transparent background, so only the layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		popup_Title = (TextView) findViewById(R.id.popup_Title);
		popup_PhoneNum = (TextView) findViewById(R.id.popup_Number);

		button_Cancel = (Button) findViewById(R.id.btn_popup_cancel);
		button_Call = (Button) findViewById(R.id.btn_popup_call);

		button_Cancel.setOnClickListener(this);
		button_Call.setOnClickListener(this);
	}

	/**
	 * Returning true consumes every key, including back, so only the two buttons close the dialog.
	 */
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

			call(mContext, m_Data);

			dismiss();
			break;
		}
	}

	/**
	 * ACTION_CALL dials straight away rather than opening the dialler; only
	 * ActivityNotFoundException is caught and logged, so any other failure reaches the caller.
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

	public void setData() {

		// This cast relies on the application object of the activity given to the constructor
		// being a ShareApplication.
		m_ShareApplication = (ShareApplication) activity.getApplication();

		m_Data = m_ShareApplication.getButtonState();

		Log.d("popupdebug", "Mdata" + m_Data);

		// Each branch pairs one Define number with its title and shows both; when none matches,
		// the views keep the text the layout gave them.
		if (m_Data == Define.STR_BANK_INDI_LOCAL_NUMBER) {
			popup_Title.setText(Define.STR_BANK_INDI_LOCAL_TITLE);
			popup_PhoneNum.setText(Define.STR_BANK_INDI_LOCAL_NUMBER);
		} else if (m_Data == Define.STR_BANK_INDI_OVER_NUMBER) {
			popup_Title.setText(Define.STR_BANK_INDI_OVER_TITLE);
			popup_PhoneNum.setText(Define.STR_BANK_INDI_OVER_NUMBER);
		} else if (m_Data == Define.STR_BANK_CORP_LOCAL_NUMBER) {
			popup_Title.setText(Define.STR_BANK_CORP_LOCAL_TITLE);
			popup_PhoneNum.setText(Define.STR_BANK_CORP_LOCAL_NUMBER);
		} else if (m_Data == Define.STR_BANK_CORP_OVER_NUMBER) {
			popup_Title.setText(Define.STR_BANK_CORP_OVER_TITLE);
			popup_PhoneNum.setText(Define.STR_BANK_CORP_OVER_NUMBER);
		} else if (m_Data == Define.STR_CARD_COUNSEL_NUMBER) {
			popup_Title.setText(Define.STR_CARD_COUNSEL_TITLE);
			popup_PhoneNum.setText(Define.STR_CARD_COUNSEL_NUMBER);
		} else if (m_Data == Define.STR_CARD_REPORT_NUMBER) {
			popup_Title.setText(Define.STR_CARD_REPORT_TITLE);
			popup_PhoneNum.setText(Define.STR_CARD_REPORT_NUMBER);
		} else if (m_Data == Define.STR_CARD_SERVICE_NUMBER) {
			popup_Title.setText(Define.STR_CARD_SERVICE_TITLE);
			popup_PhoneNum.setText(Define.STR_CARD_SERVICE_NUMBER);
		} else if (m_Data == Define.STR_CARD_FINANCE_NUMBER) {
			popup_Title.setText(Define.STR_CARD_FINANCE_TITLE);
			popup_PhoneNum.setText(Define.STR_CARD_FINANCE_NUMBER);
		} else if (m_Data == Define.STR_CARD_REQUEST_NUMBER) {
			popup_Title.setText(Define.STR_CARD_REQUEST_TITLE);
			popup_PhoneNum.setText(Define.STR_CARD_REQUEST_NUMBER);
		} else if (m_Data == Define.STR_FINANCE_CUSTOMER_NUMBER) {
			popup_Title.setText(Define.STR_FINANCE_CUSTOMER_TITLE);
			popup_PhoneNum.setText(Define.STR_FINANCE_CUSTOMER_NUMBER);
		} else if (m_Data == Define.STR_FINANCE_OVERSEA_NUMBER) {
			popup_Title.setText(Define.STR_FINANCE_OVERSEA_TITLE);
			popup_PhoneNum.setText(Define.STR_FINANCE_OVERSEA_NUMBER);
		} else if (m_Data == Define.STR_LIFE_COUNSEL_NUMBER) {
			popup_Title.setText(Define.STR_LIFE_COUNSEL_TITLE);
			popup_PhoneNum.setText(Define.STR_LIFE_COUNSEL_NUMBER);
		} else if (m_Data == Define.STR_LIFE_CUSTOMER_NUMBER) {
			popup_Title.setText(Define.STR_LIFE_CUSTOMER_TITLE);
			popup_PhoneNum.setText(Define.STR_LIFE_CUSTOMER_NUMBER);
		} else if (m_Data == Define.STR_LIFE_OVERSEA_NUMBER) {
			popup_Title.setText(Define.STR_LIFE_OVERSEA_TITLE);
			popup_PhoneNum.setText(Define.STR_LIFE_OVERSEA_NUMBER);
		} else if (m_Data == Define.STR_LIFE_ETC) {
			// This state is replaced by the contract number, so the call button dials the number
			// shown rather than STR_LIFE_ETC.
			m_Data = Define.STR_LIFE_CONTRACT_NUMBER;

			popup_Title.setText(Define.STR_LIFE_CONTRACT_TITLE);
			popup_PhoneNum.setText(Define.STR_LIFE_CONTRACT_NUMBER);
		}
	}

}
