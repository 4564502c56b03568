/*
 * Shows a two-item list of glossary categories and a search box for financial terms. Tapping a
 * list row opens the fund or insurance term list, the search button forwards the typed text to the
 * detail view, and the home button closes the screen. All wiring happens once in initUI, called
 * from onCreate after setContentView, because every findViewById lookup depends on that layout
 * being set.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Vector;

//금용상품 용어해설 부분
public class SplazaFinancialWordActivity extends Activity{
	 /**
	  * These values equal list positions only because initUI adds the fund entry first and the
	  * insurance entry second; reordering the list means changing them too.
	  */
	 private final int FUND_TERM = 0;
	 private final int INSUR_TERM = 1;
	 
	 /**
	  * Passed unchanged as the "state" extra with every search.
	  */
	 private int m_nState = 30; 
	 
	 private EditText m_EditText_Search = null;
	 private ImageButton m_ImageButton_Home = null;
	 private Button m_Button_Search = null;
	 /**
	  * Holds the search box's Editable from the latest search press, whose text is put into the
	  * intent.
	  */
	 private Editable m_Editable_strTemp = null;
	 
	 private ListView m_ListView = null;
	 private FinancialAdapter m_Adapter = null;
	 
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {		  
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.financialword);
	  initUI();
	 }
	 	  
	 public void initUI()
	 {
		 
		 m_ListView = (ListView)findViewById(R.id.list_term);
		 Vector<String>  arrayList_Trem = new Vector<String>();
		 arrayList_Trem.add("펀드용어");
		 arrayList_Trem.add("보험용어");
		 m_Adapter = new FinancialAdapter(this,R.layout.financial_list_item,arrayList_Trem);
		 m_ListView.setAdapter(m_Adapter);
		 m_ListView.setDivider( null );
		 
	    // The clicked position picks the target screen and any other position does nothing;
	    // overridePendingTransition(0,0) after each start turns off the transition animation.
	    m_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		     @Override
		      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		      switch(position)
		      {
		      case FUND_TERM:
		    {
		    	 Intent intent = new Intent();
		         intent.setClass(SplazaFinancialWordActivity.this, SplazaFinacialFundWordList.class);
		         startActivity(intent);
		         overridePendingTransition(0,0);
		    }  
		    break;
		      case INSUR_TERM: // 보험 용어해설
		     {
		    	 Intent i = new Intent();
		         i.setClass(SplazaFinancialWordActivity.this, SplazaFinacialInsuWordList.class);
		         startActivity(i);
		         overridePendingTransition(0, 0);
		    }  
		    break;		      
		    	 
		      default:
		      break;   
		      }
		    }
		   });	
	        
		 m_EditText_Search = (EditText)findViewById(R.id.editText1);
		 m_ImageButton_Home = (ImageButton)findViewById(R.id.buttonHome);
		 m_Button_Search = (Button)findViewById(R.id.buttonsearch);
	  
	  m_ImageButton_Home.setBackgroundDrawable(null);
	  m_ImageButton_Home.setOnClickListener(buttonListener);
	  m_Button_Search.setOnClickListener(buttonListener);
	  
	  // Focus goes to the search box, and a runnable posted on it 200 ms later hides the soft
	  // keyboard, so the cursor is placed while the keyboard stays down.
	  m_EditText_Search.requestFocus();
	  
	  //소프트키가 올라오지 않도록 숨김
	  m_EditText_Search.postDelayed(new Runnable(){public void run(){
		  InputMethodManager keyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  keyboard.hideSoftInputFromWindow(m_EditText_Search.getWindowToken(), 0);
	  }
	  },200);
	     
	 }
	 
	 /**
	  * Both lifecycle overrides only delegate to the superclass.
	  */
	 @Override
	 protected void onDestroy() {
	  super.onDestroy();
	 }
	 
	 @Override
	 protected void onPause()
	 {
	  super.onPause(); 
	 }
	 
	 
	 private View.OnClickListener buttonListener = new View.OnClickListener() {

	  @Override
	  public void onClick(View v) {
	   
	   switch(v.getId()) {
	   case R.id.buttonsearch:
	    // 검색버튼을 누르면 
		   m_Editable_strTemp = m_EditText_Search.getText();
		   
		   // An empty box only shows a toast and stays on this screen; any other text is sent to
		   // the detail view together with m_nState.
		   if(m_EditText_Search.getText().toString().equals("")){
			    Toast.makeText(getApplicationContext(), "최소 두 글자 이상 입력하시기 바랍니다.", Toast.LENGTH_SHORT).show();
			   }else{
			    Intent sendstr = new Intent();
			    sendstr.putExtra("state", m_nState);
			    sendstr.putExtra("editStr", m_Editable_strTemp.toString());
			    sendstr.setClass(SplazaFinancialWordActivity.this, SplazaFinancialDetailView.class);
			    startActivity(sendstr);            // 인텐트를 이용해서 원하는 액티비티로 이동            
			    overridePendingTransition(0,0);
			   }
		   
	    break;
	    
	   case R.id.buttonHome:
	    // finish() closes this activity and the case then falls into default, which only breaks.
	    finish();
	   default:
	    break;
	   }
	   
	  }
	 };
	
}
