/*
 * Drives the singleton Popup through its dialog builders and presses real buttons on the
 * AlertDialog it keeps in mAlertDialog, recording each listener call in one string. The instance
 * outlives a single test. Dismiss is therefore checked to drop listeners, and the progress test
 * dismisses its dialog at the end.
 */
package com.selrilia.smartplaza.Popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * A single instance serves all tests, and mAlertDialog holds the dialog made last.
	 */
	private final Popup popup = Popup.getInstance();
	private final StringBuilder pressed = new StringBuilder();

	private final Popup.IPopupOneButtonListener one = () -> pressed.append("one ");
	private final Popup.IPopup2ButtonListener two = new Popup.IPopup2ButtonListener() {
		public void onclickPositive() { pressed.append("yes "); }
		public void onclickNegative() { pressed.append("no "); }
	};
	private final Popup.IPopup3ButtonListener three = new Popup.IPopup3ButtonListener() {
		public void onclickPositive() { pressed.append("yes "); }
		public void onclickNetural() { pressed.append("neutral "); }
		public void onclickNegative() { pressed.append("no "); }
	};

	private void press(int which) {
		// The button click is delivered through the main looper, so the looper is idled to run the
		// listener before the next dialog is made.
		popup.mAlertDialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonAlertsReachTheirListenerWithTheButtonPressed() {
		popup.CreateOneButton(activity, "알림", "message", "닫기", one);
		// The single button sits in the negative slot.
		assertEquals("닫기", popup.mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		press(DialogInterface.BUTTON_NEGATIVE);

		popup.CreateTwoButton(activity, "알림", "message", "예", "아니오", two);
		press(DialogInterface.BUTTON_POSITIVE);
		// OK/Cancel reuses the two-button listener, so Cancel is recorded as no.
		popup.CreateOKCancle(activity, "알림", "message", two);
		press(DialogInterface.BUTTON_NEGATIVE);

		popup.CreateThreeButton(activity, "알림", "message", "a", "b", "c", three);
		press(DialogInterface.BUTTON_NEUTRAL);
		popup.CreateThreeButton(activity, "알림", "message", "a", "b", "c", three);
		press(DialogInterface.BUTTON_NEGATIVE);

		popup.CreateCustomCancel(activity, "알림", new View(activity), one);
		press(DialogInterface.BUTTON_NEGATIVE);

		// One entry per press, in order: close, positive, cancel, neutral, negative, custom
		// cancel.
		assertEquals("one yes no neutral no one ", pressed.toString());
	}

	@Test
	public void anItemListReportsThePickedItem() {
		popup.createSpinnerSytle(activity, "선택", new ArrayList<>(Arrays.asList("은행", "카드", "생명")),
				(dialog, which) -> pressed.append("item ").append(which));
		// Item indexes count from 0, so 2 is the third entry.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("item 2", pressed.toString());
	}

	@Test
	public void dismissClearsTheListeners() {
		// A null title is accepted.
		popup.CreateConfirm(activity, null, "message", one);
		AlertDialog confirm = popup.mAlertDialog;
		popup.Dismiss();
		// The old dialog's button can still be clicked, but after Dismiss nothing reaches the
		// listener.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", pressed.toString());
	}

	@Test
	public void horizontalProgressTakesCountsUpToItsMaximum() {
		// The maximum is 100. Updates go through the given handler, hence the idle calls after
		// each one.
		popup.CreateHorizontalProgress(activity, "다운로드", null, 100);
		Handler handler = new Handler(Looper.getMainLooper());
		popup.setProgress(handler, 40);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, popup.getProgressObject().getProgress());

		popup.setProgress(handler, 150);
		shadowOf(Looper.getMainLooper()).idle();
		// 150 is above the maximum, so the bar stays at 40 while getProgress still returns the 150
		// that was asked for.
		assertEquals(40, popup.getProgressObject().getProgress());
		assertEquals(150, popup.getProgress());
		// Dismissed so the shared instance carries no open progress dialog into other tests.
		popup.Dismiss();
	}
}
