/*
 * Checks that the error screen shows the network-error notice with its title and message as soon
 * as it is set up, and that confirming the notice dismisses it and finishes the screen.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplazaErrorActivityTest {

	@Test
	public void showsTheNetworkErrorNotice() {
		SplazaErrorActivity activity = Robolectric.setupActivity(SplazaErrorActivity.class);
		AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("네트워크 오류", shadowOf(notice).getTitle().toString());
		assertEquals("네트워크 오류가 발생하였습니다.\n네트워크 연결 후 재시작 바랍니다.", shadowOf(notice).getMessage().toString());

		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismissal and the finish posted by the button run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(notice.isShowing());
		assertTrue(activity.isFinishing());
	}
}
