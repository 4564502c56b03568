/*
 * Shared steps for the menu bar that the customer-centre and settings tests both drive. Every
 * click idles the main looper, so dialogs, results and finish calls posted by the handlers have
 * happened before anything is asserted. The flag checks go through the ShareApplication the
 * screens write to.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.selrilia.smartplaza.Share.ShareApplication;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Supplier;

/** The menu bar that the customer centre and the settings screen share. */
final class MenuBarChecks {

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Without idling, work the click handler posts would not yet have run when the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** cmd0 and cmd1 leave the home and quick-menu flags and return where=close / open. */
	static void homeAndOpen(Supplier<Activity> open, ShareApplication share) {
		// A fresh screen is opened for each button because cmd0 finishes the first one.
		Activity screen = open.get();
		click(screen, R.id.cmd0);
		assertTrue(share.isSettingToHome());
		assertEquals("close", shadowOf(screen).getResultIntent().getStringExtra("where"));
		assertTrue(screen.isFinishing());

		screen = open.get();
		click(screen, R.id.cmd1);
		assertTrue(share.isSettingToQuickMenu());
		assertEquals("open", shadowOf(screen).getResultIntent().getStringExtra("where"));
	}

	/** Checks the open dialog is the exit question and presses button. */
	static void answer(int button) {
		// Reads whichever alert dialog was shown last, so cmd4 or the back key must have just
		// raised it.
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("종료하시겠습니까?", shadowOf(exit).getMessage().toString());
		exit.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** cmd4 asks; 아니오 keeps the screen, 예 (here through the back key) leaves the exit flag and closes. */
	static void exitDialog(Activity screen, ShareApplication share) {
		click(screen, R.id.cmd4);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		// Answering no must leave the exit flag unset as well as keep the screen.
		assertFalse(share.getAppExit());

		screen.onBackPressed();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(share.getAppExit());
		assertTrue(screen.isFinishing());
	}
}
