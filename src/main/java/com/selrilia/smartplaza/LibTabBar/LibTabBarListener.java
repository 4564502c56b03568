package com.selrilia.smartplaza.LibTabBar;

/**
 * Callbacks for LibTabBar taps; index is the tapped button's tag value.
 */
public interface LibTabBarListener {
	
	/**
	 * tab index가 변경시 이벤트 동작
	 * @param index	index
	 */
	public void onTabBarIndexChanged(int index);
	
	/**
	 * 현재선택된 tab클릭시 이벤트 동작.
	 * @param currentIndex	index
	 */
	public void onTabBarCurrentTab(int currentIndex);

}
