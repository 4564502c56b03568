/*
 * Shows a network-error alert over the error layout as soon as the activity is created. The
 * alert's only button closes the activity through close().
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class SplazaErrorActivity extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);
		
		AlertNetwork().show();
	}	
	
	/**
	 * Builds the dialog without showing it; onCreate shows it right away.
	 */
	private AlertDialog AlertNetwork()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this)
		.setTitle("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958")
		.setMessage("\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n" +
				"\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \ud6c4 \uc7ac\uc2dc\uc791 \ubc14\ub78d\ub2c8\ub2e4.")
		.setIcon(android.R.drawable.presence_away)
		.setPositiveButton("\ud655\uc778",	
		new DialogInterface.OnClickListener() {	
			public void onClick(DialogInterface dialog, int
			whichButton) {	
				close();
			}	
		})	
		.create();
		return alertDialog;
	}
	private void close()
	{
		finish();
	}
}
