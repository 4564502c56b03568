/*
 * A button tab bar in a LinearLayout. setLibTabBar inflates a layout and wires the listed buttons
 * to this view. A click reads the button's tag as a tab index, highlights that button, and tells
 * the LibTabBarListener whether the tab changed or the selected tab was tapped again.
 */
package com.selrilia.smartplaza.LibTabBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class LibTabBar extends
		LinearLayout implements View.OnClickListener {
	private LibTabBarListener mEventListener;

	private Button[]  tabButtons;

	private int	mCurrentTab = 0;
	/**
	 * Index from the previous click or from setCurrentTabIndex; it is compared with mCurrentTab to
	 * tell a repeat tap from a change.
	 */
	private	int	mSelecedTab = 0;

	public LibTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 레이아웃을 inflate하고 탭 버튼에 클릭 리스너를 연결한다.
	 * 첫 번째 탭을 선택 상태로 둔다.
	 */
	public void setLibTabBar(Context context, int id, int... itemId) {
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(id, this, true);
				
		tabButtons	=	new Button[itemId.length];

		for ( int i = 0; i < itemId.length; i++ ) {
			tabButtons[i]	=	(Button)findViewById(itemId[i]);
			tabButtons[i].setOnClickListener(this); 
		}

		tabButtons[0].setSelected(true);
		
	}

	public void setEventListener(LibTabBarListener eventListener) {
		mEventListener = eventListener;
	}

	public void removeEventListener() {
		mEventListener = null;
	}


	public int getCurrentTabIndex() {
		return mCurrentTab;
	}

	public void setCurrentTabIndex(int selTab) {
		mCurrentTab	=	selTab;
		mSelecedTab	=	selTab;
		showTabView();	
	}

	private void showTabView() {
		for (int i = 0; i < tabButtons.length; i++) {
			if (getCurrentTabIndex() != i ) {
				tabButtons[i].setSelected(false);
			}

			tabButtons[mCurrentTab].setSelected(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be a String holding the index, and that index must equal the button's
		// position in itemId, because showTabView indexes tabButtons with it.
		int idxTab = Integer.parseInt((String)v.getTag());
		mCurrentTab	=	idxTab;

		if ( mSelecedTab == mCurrentTab ) {
			mEventListener.onTabBarCurrentTab(mCurrentTab);			
		} else {
			showTabView();
			mEventListener.onTabBarIndexChanged(mCurrentTab);
		}

		mSelecedTab	=	mCurrentTab;
	}
}
