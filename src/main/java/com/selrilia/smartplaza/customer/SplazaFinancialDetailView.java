/*
 * Shows one text entry from a bundled JSON resource. onCreate reads the extras listID, state,
 * editStr, indexname and title, and then setJson shows the entry keyed by the list position. For
 * state 30, setJsonSearch then looks up the editStr key in the search file and overwrites the
 * detail and index text. If that key is missing, it shows a toast and closes. Each raw file must
 * be a JSON array whose first object maps keys to text.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplazaFinancialDetailView extends Activity {

	private final String m_strNormalTitle="\uae08\uc735\uc6a9\uc5b4";
	private int m_listPositionID=0;
	private int m_stateID=0;
	private String m_strListId=null;
	private String m_strEdit=null;
	private String m_strIndex=null;
	private String m_strTitle=null;
	private InputStream m_InputStreaam=null;

	private TextView m_TextViewDeatil=null;
	private TextView m_TextView_IndexName=null;
	private TextView m_TextView_TitleName=null;

	private ImageButton m_ImageButton_Back;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailview);


		Intent intent=getIntent();
		m_listPositionID = intent.getExtras().getInt("listID");
		m_stateID = intent.getExtras().getInt("state");
		m_strEdit = intent.getExtras().getString("editStr");
		m_strIndex = intent.getExtras().getString("indexname");
		m_strTitle = intent.getExtras().getString("title");
		// JSON object keys are strings, so position 7 becomes the key "7".
		m_strListId = Integer.toString(m_listPositionID);

		m_TextViewDeatil = (TextView)findViewById(R.id.detailview);
		m_TextView_IndexName=(TextView)findViewById(R.id.indexname);
		m_TextView_TitleName=(TextView)findViewById(R.id.titleText);
		m_TextView_TitleName.setText(m_strTitle);
		m_ImageButton_Back = (ImageButton)findViewById(R.id.buttonHome);
		m_ImageButton_Back.setOnClickListener(buttonListener);
		m_ImageButton_Back.setBackgroundDrawable(null);
		
		// setJson runs even for state 30. The search then overwrites both text views, or closes
		// the activity.
		setJson();

		// State 30 is a term search
		if(30==m_stateID){
			m_TextView_TitleName.setText(m_strNormalTitle);
			setJsonSearch();
		}
	}

	// Shows the entry keyed by the list position; state 10 reads the insurance file, others the fund file
	public void setJson() {
		try {
			String strTemp="";
			if(10==m_stateID)
				m_InputStreaam = getResources().openRawResource(R.raw.insudetail);
			else
				m_InputStreaam = getResources().openRawResource(R.raw.funddetail);
				// The buffer is sized from available() and filled with the whole resource, then
				// decoded with the platform's default charset.
				byte[] buffer = new byte[m_InputStreaam.available()];
			while (m_InputStreaam.read(buffer) != -1);
				m_InputStreaam.close();
				String jsontext = new String(buffer);
				JSONArray entries = new JSONArray(jsontext);
				// Only the first array element is used, and entries are looked up by key.
				JSONObject post = entries.getJSONObject(0);
				strTemp= strTemp + post.getString(m_strListId)+"\n";
				m_TextView_IndexName.setText(m_strIndex);
				m_TextViewDeatil.setText(strTemp);

		} catch(Exception je) {
			// A missing key or bad JSON puts the error text in the detail view, and the activity
			// stays open.
			m_TextViewDeatil.setText("Error w/file: " + je.getMessage());
		}
	}

	// SEARCH JSON
	public void setJsonSearch() {
		try {
			String strTemp="";
			m_InputStreaam = getResources().openRawResource(R.raw.searchword);
			byte[] buffer = new byte[m_InputStreaam.available()];
			while (m_InputStreaam.read(buffer) != -1);
			m_InputStreaam.close();
			String jsontext = new String(buffer);
			JSONArray entries = new JSONArray(jsontext);

			JSONObject post = entries.getJSONObject(0);
			// getString throws when the search term is not a key, and that exception leads to the
			// toast and finish below.
			strTemp= strTemp + (post.getString(m_strEdit)) +"\n";
			m_TextView_IndexName.setText(m_strEdit);
			m_TextViewDeatil.setText(strTemp);

		} catch(Exception je) {
			Toast.makeText(getApplicationContext(), "\uac80\uc0c9\uacb0\uacfc\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();	
			finish();
		}
	}
	
	View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonHome:
				{finish();	}
				break;	
			default:
				break;
			}	
		}
	};


}
