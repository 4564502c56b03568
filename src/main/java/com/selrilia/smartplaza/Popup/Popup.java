/*
 * Keeps one shared instance that builds Android progress and alert dialogs and routes the buttons
 * and list items of its alerts through its own onClick. Each Create or createSpinner method first
 * calls Dismiss, which clears the state and button listeners. It then stores one listener and sets
 * m_nAlertState, so onClick knows which listener interface to call and how to read the clicked id.
 * Only one progress dialog and one set of callbacks are tracked at a time, so a newer popup
 * replaces the callbacks of an older one.
 */
package com.selrilia.smartplaza.Popup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public class Popup implements DialogInterface.OnClickListener{

	/**
	 * Aliases of the platform button ids, so onClick can compare its which argument against them;
	 * list-item clicks pass a zero-based index instead.
	 */
	public static final int	POPUP_ID_YES  			= DialogInterface.BUTTON_POSITIVE;
	public static final int	POPUP_ID_NO	  			= DialogInterface.BUTTON_NEGATIVE;
	public static final int	POPUP_ID_NEUTRAL  		= DialogInterface.BUTTON_NEUTRAL;

	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way in, so all callers share the dialog fields below.
	 */
	private static Popup m_PopupInstance = new Popup();

	private ProgressDialog 	m_ProgressDialog = null;
	private AlertDialog.Builder 	m_Alert = null;
	/**
	 * Last alert shown by any Create or createSpinner method; Dismiss neither closes nor clears
	 * it.
	 */
	public AlertDialog mAlertDialog;

	/**
	 * Tells onClick which listener to call: one of the POPUP_ID_*_BUTTON values,
	 * POPUP_ID_ONE_BUTTON_POS, or -1 after Dismiss, in which case clicks are ignored.
	 */
	private int m_nAlertState = -1;
	/**
	 * Upper bound used by setProgress(Handler, int); while it is -1, no bar update is applied, and
	 * only CreateHorizontalProgress changes it.
	 */
	private int m_nProgressMaxCount = -1;
	private int m_nProgressCount = 0;

	// Listener
	private IPopupOneButtonListener m_OneBtnListener = null;
	private IPopup2ButtonListener m_TwoBtnListener = null;
	private IPopup3ButtonListener m_ThreeBtnListener = null;

	/**
	 * Receives list-item clicks; unlike the button listeners, Dismiss leaves it set until the next
	 * list popup replaces it.
	 */
	private IPopupPositionListener m_PositionListener = null;
	/**
	 * State value for list popups, kept apart from the button states 0 to 2.
	 */
	public static final int POPUP_ID_ONE_BUTTON_POS = 3;

	public static final int POPUP_ID_ONE_BUTTON = 0;	// 한 개 버튼 팝업
	public static final int POPUP_ID_TWO_BUTTON = 1;	// 두 개 버튼 팝업
	public static final int POPUP_ID_THREE_BUTTON = 2;	// 세 개 버튼 팝업

	/**
	 * Fixed Korean labels used by the methods that do not take button text from the caller.
	 */
	public static final String POPUP_STRING_YES			= "예";
	public static final String POPUP_STRING_NO 			= "아니오";
	public static final String POPUP_STRING_CANCEL 		= "취소";
	public static final String POPUP_STRING_CONFIRM 	= "확인";

	//----------------------------------------------------------------
	// Public Static Method 
	//----------------------------------------------------------------
	private Popup()
	{}

	public static Popup getInstance()
	{
		return m_PopupInstance;
	}

	//----------------------------------------------------------------
	// Progress Public Method 
	//----------------------------------------------------------------
	public ProgressDialog setProgress(Context oContext, String strMsg, int nStyle)
	{
		// Dismiss leaves m_ProgressDialog null, so a new dialog is built on each call.
		Dismiss();

		if(null != m_ProgressDialog )		// 현재 ProgressDialog가 생성되어있으면 ProgressDialog만 그냥 리턴
			return m_ProgressDialog;

		m_ProgressDialog = new ProgressDialog( oContext );
		m_ProgressDialog.setProgressStyle( nStyle );
		m_ProgressDialog.setMessage( strMsg );

		// Returned unshown; call progressStart, or show it directly, to display it.
		return m_ProgressDialog;
	}

	public void progressStart()
	{
		// Does nothing until a progress method has stored a dialog.
		if( m_ProgressDialog != null )
			m_ProgressDialog.show();
	}

	public void ProgressStart(final Context oContext, String strTitle, String strMessage)
	{
		Dismiss();

		if(null != m_ProgressDialog )		// 현재 ProgressDialog가 생성되어있으면 ProgressDialog만 그냥 리턴
			return;

		// Unlike setProgress, this shows the dialog at once through the platform's static helper.
		m_ProgressDialog = ProgressDialog.show( oContext, strTitle, strMessage );
	}

	public ProgressDialog getProgressObject()
	{
		return m_ProgressDialog;
	}

	/**
	 * Shows a non-cancelable horizontal bar from 0 to nMaxCount whose Cancel button calls
	 * oListener directly rather than this class's onClick; setProgress(Handler, int) moves the bar
	 * afterwards.
	 */
	public void CreateHorizontalProgress(Context oContext, String strTitle, DialogInterface.OnClickListener oListener, int nMaxCount)
	{
		Dismiss();

		m_nProgressMaxCount = nMaxCount;
		m_nProgressCount = 0;
		m_ProgressDialog = new ProgressDialog( oContext );
		m_ProgressDialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
		m_ProgressDialog.setCancelable( false );
		m_ProgressDialog.setTitle( strTitle );
		m_ProgressDialog.setMax( nMaxCount );
		m_ProgressDialog.setButton( POPUP_STRING_CANCEL, oListener );
		m_ProgressDialog.show();
	}

	/**
	 * Stores count on the caller's thread and posts the bar update to handle; a repeated count
	 * returns early without posting.
	 */
	public void setProgress(final Handler handle, int count)
	{
		if(m_nProgressCount == count)
			return;

		m_nProgressCount = count;

		// The Runnable reads m_nProgressCount when it runs, not when it is posted, so several
		// quick calls may all apply the latest value. Example: with max 10, count 7 sets the bar
		// to 7, while count 12 is stored and returned by getProgress but never shown.
		handle.post(new Runnable() {
			public void run() {
				if(m_nProgressMaxCount != -1 && m_nProgressMaxCount>= m_nProgressCount
						&& m_ProgressDialog != null)
					m_ProgressDialog.setProgress(m_nProgressCount);
			}
		});
	}

	public int getProgress()
	{
		return m_nProgressCount;
	}

	//----------------------------------------------------------------
	// AlertDialog Public Method
	//----------------------------------------------------------------

	/*
	 * 한개의 버튼을 가진 popup
	 *
	 */
	public void CreateOneButton(Context oContext, String strTitle, String strMessage, String strText, Popup.IPopupOneButtonListener oListener)
	{
		Dismiss();

		m_OneBtnListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setMessage( strMessage );
		// The single button is the negative one, but onClick ignores which in the one-button
		// state, so any click reaches oListener.onclick().
		m_Alert.setNegativeButton( strText, this );
		mAlertDialog = m_Alert.show();
	}

	public void CreateConfirm(final Context oContext, String strTitle, String strMessage, Popup.IPopupOneButtonListener oListener)
	{
		Dismiss();

		m_OneBtnListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setMessage( strMessage );
		m_Alert.setNegativeButton( POPUP_STRING_CONFIRM, this );
		mAlertDialog = m_Alert.show();
	}

	public void CreateTwoButton(Context oContext, String strTitle, String strMessage, String strPositiveString,
								String strNegativeString, IPopup2ButtonListener oListener)
	{
		Dismiss();

		m_TwoBtnListener = oListener;

		m_nAlertState = POPUP_ID_TWO_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setMessage( strMessage );
		// onClick sends the positive id to onclickPositive and any other id, including negative,
		// to onclickNegative.
		m_Alert.setPositiveButton( strPositiveString, this );
		m_Alert.setNegativeButton( strNegativeString, this );
		mAlertDialog = m_Alert.show();
	}

	public void CreateOKCancle(Context oContext, String strTitle, String strMessage, IPopup2ButtonListener oListener)
	{
		Dismiss();

		m_TwoBtnListener = oListener;

		m_nAlertState = POPUP_ID_TWO_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setMessage( strMessage );
		m_Alert.setPositiveButton( POPUP_STRING_YES, this );
		m_Alert.setNegativeButton( POPUP_STRING_NO, this );
		mAlertDialog = m_Alert.show();
	}

	public void CreateThreeButton(Context oContext, String strTitle, String strMessage, String stPositiveString, String stNeutralString, String stNegativeString, IPopup3ButtonListener oListener)
	{
		Dismiss();

		m_ThreeBtnListener = oListener;

		m_nAlertState = POPUP_ID_THREE_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setMessage( strMessage );
		m_Alert.setPositiveButton( stPositiveString, this );
		// The neutral button reports POPUP_ID_NEUTRAL, which onClick routes to onclickNetural.
		m_Alert.setNeutralButton( stNeutralString, this );
		m_Alert.setNegativeButton( stNegativeString, this );
		mAlertDialog = m_Alert.show();
	}

	/*
	 *
	 * CustomDialog
	 */
	public void CreateCustomConfirm(Context oContext, String strTitle, View view, IPopupOneButtonListener oListener)
	{
		Dismiss();

		m_OneBtnListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		// The caller's view takes the place of a message; no text message is set.
		m_Alert.setView( view );
		m_Alert.setNegativeButton( POPUP_STRING_CONFIRM, this );
		mAlertDialog = m_Alert.show();
	}

	public AlertDialog CreateCustomCancel(Context oContext, String strTitle, View view, IPopupOneButtonListener oListener)
	{
		Dismiss();

		m_OneBtnListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setView( view );
		m_Alert.setNegativeButton( POPUP_STRING_CANCEL, this );
		mAlertDialog = m_Alert.show();
		// The only custom variant that returns the dialog, so the caller can dismiss it from its
		// own view.
		return mAlertDialog;
	}

	/*
	 *
	 * CustomDialog
	 */
	public void CreateCustomTwoButton(Context oContext, String strTitle, String strPositiveString,
									  String strNegativeString, View view, IPopup2ButtonListener oListener)
	{
		Dismiss();

		m_TwoBtnListener = oListener;

		m_nAlertState = POPUP_ID_TWO_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setView( view );
		m_Alert.setPositiveButton( strPositiveString, this );
		m_Alert.setNegativeButton( strNegativeString, this );
		mAlertDialog = m_Alert.show();
	}

	public void CreateCustomOKCancle(Context oContext, String strTitle, View view, IPopup2ButtonListener oListener)
	{
		Dismiss();

		m_TwoBtnListener = oListener;

		m_nAlertState = POPUP_ID_TWO_BUTTON;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setTitle( strTitle );
		m_Alert.setView( view );
		m_Alert.setPositiveButton( POPUP_STRING_YES, this );
		m_Alert.setNegativeButton( POPUP_STRING_NO, this );
		mAlertDialog = m_Alert.show();
	}

	//----------------------------------------------------------------
	// Listener
	//----------------------------------------------------------------
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Single-button popups ignore which, so any button press fires the one listener.
		if( m_nAlertState == POPUP_ID_ONE_BUTTON )
		{
			if( m_OneBtnListener != null )
				m_OneBtnListener.onclick();

			return;
		}
		if( m_nAlertState == POPUP_ID_TWO_BUTTON )
		{
			// Here which is a platform button id (positive -1, negative -2), and anything other
			// than positive counts as negative.
			switch( which ) {
				case  POPUP_ID_YES:
					if( m_TwoBtnListener != null )
						m_TwoBtnListener.onclickPositive();
					break;
				default:
					if( m_TwoBtnListener != null )
						m_TwoBtnListener.onclickNegative();
					break;
			}

			return;
		}
		if( m_nAlertState == POPUP_ID_THREE_BUTTON )
		{
			switch( which )
			{
				case POPUP_ID_YES:
					if( m_ThreeBtnListener != null )
						m_ThreeBtnListener.onclickPositive();
					break;

				case POPUP_ID_NEUTRAL:
					if( m_ThreeBtnListener != null )
						m_ThreeBtnListener.onclickNetural();
					break;

				default:
					if( m_ThreeBtnListener != null )
						m_ThreeBtnListener.onclickNegative();
					break;
			}

			return;
		}

		// For list popups, which is the tapped item's zero-based index, passed on unchanged with
		// the dialog. A state of -1 falls through every branch, and the click is dropped.
		if( m_nAlertState == POPUP_ID_ONE_BUTTON_POS )
		{
			if(m_PositionListener != null)
				m_PositionListener.onclick(dialog, which);

			return;
		}
	}

	/*
	 * 상태와 리스너를 초기화하고 ProgressDialog 종료
	 *
	 */
	public void Dismiss()
	{
		// Marks no popup as active, so a late click from an old alert reaches no listener.
		m_nAlertState = -1;

		if( m_OneBtnListener != null )
		{
			m_OneBtnListener = null;
		}

		if( m_TwoBtnListener != null )
		{
			m_TwoBtnListener = null;
		}

		if( m_ThreeBtnListener != null )
		{
			m_ThreeBtnListener = null;
		}

		// Only the builder reference is dropped; an alert already shown stays on screen.
		if( m_Alert != null )
		{
			m_Alert = null;
		}

		// Dismisses and forgets the progress dialog, so the next progress method creates a fresh
		// one.
		if( m_ProgressDialog != null )
		{
			m_ProgressDialog.dismiss();
			m_ProgressDialog = null;
		}
	}

	public void createSpinnerSytle( Context oContext, String strTitle, ArrayList<String> arrStrItems,  IPopupPositionListener oListener )
	{
		Dismiss();

		// Converts the list for setItems; a null list throws NullPointerException after Dismiss
		// has already run.
		CharSequence[] arrItems = arrStrItems.toArray( new CharSequence[arrStrItems.size()] );
		m_PositionListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON_POS;
		m_Alert = new AlertDialog.Builder( oContext );
		// A null title is skipped, so the list shows without a title.
		if( null != strTitle )
			m_Alert.setTitle( strTitle );
		m_Alert.setItems( arrItems, this );
		mAlertDialog = m_Alert.show();
	}

	/**
	 * Same steps as createSpinnerSytle, but takes the array as it is.
	 */
	public void createSpinnerSytle2(Context context, String strTitle, String[] arrItems, IPopupPositionListener oListener)
	{
		Dismiss();

		m_PositionListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON_POS;
		m_Alert = new AlertDialog.Builder( context );
		if( null != strTitle )
			m_Alert.setTitle( strTitle );
		m_Alert.setItems(arrItems, this);
		mAlertDialog = m_Alert.show();
	}


	/**
	 * Same steps as the titled createSpinnerSytle.
	 */
	public void createSpinnerSytle3(Context oContext, String strTitle, ArrayList<String> arrStrItems, IPopupPositionListener oListener)
	{
		Dismiss();

		CharSequence[] arrItems = arrStrItems.toArray( new CharSequence[arrStrItems.size()] );
		m_PositionListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON_POS;
		m_Alert = new AlertDialog.Builder( oContext );
		if( null != strTitle )
			m_Alert.setTitle( strTitle );
		m_Alert.setItems( arrItems, this );
		mAlertDialog = m_Alert.show();
	}

	/**
	 * Untitled variant: no title is ever set.
	 */
	public void createSpinnerSytle(Context oContext, ArrayList<String> arrStrItems,  IPopupPositionListener oListener )
	{
		Dismiss();

		CharSequence[] arrItems = arrStrItems.toArray( new CharSequence[arrStrItems.size()] );
		m_PositionListener = oListener;

		m_nAlertState = POPUP_ID_ONE_BUTTON_POS;
		m_Alert = new AlertDialog.Builder( oContext );
		m_Alert.setItems( arrItems, this );
		mAlertDialog = m_Alert.show();
	}

	public Spinner setSpinner( Context oContextActivity, Spinner oSpView, int nTextViewResId, String strPrompt, ArrayList<String> arrStrItems )
	{
		// Returns null without touching anything when the context or spinner is missing; a null
		// prompt becomes an empty one.
		if( oContextActivity == null )
			return null;

		if( oSpView == null )
			return null;

		if( strPrompt == null )
			oSpView.setPrompt( "" );
		else
			oSpView.setPrompt( strPrompt );

		// nTextViewResId lays out the closed spinner's row, while the dropdown uses the platform's
		// simple dropdown layout; arrStrItems must not be null, or the loop throws.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( oContextActivity, nTextViewResId);

		for( String strValue : arrStrItems )
		{
			if( adapter == null )
				break;

			adapter.add(strValue);
		}

		adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		oSpView.setAdapter( adapter );

		// Returns the same spinner it was given, now holding a new adapter.
		return oSpView;
	}

	//----------------------------------------------------------------
	// Interface
	//----------------------------------------------------------------
	public interface IPopupOneButtonListener
	{
		/**
		 * Called for any button press in a one-button popup.
		 */
		void onclick();
	}

	public interface IPopup2ButtonListener
	{
		void onclickPositive();
		void onclickNegative();
	}

	public interface IPopup3ButtonListener
	{
		void onclickPositive();
		/**
		 * Fires for the neutral button of a three-button popup.
		 */
		void onclickNetural();
		void onclickNegative();
	}

	public interface IPopupPositionListener
	{
		/**
		 * dialog is the shown alert, and which is the tapped item's index.
		 */
		void onclick(DialogInterface dialog, int which);
	}
}
