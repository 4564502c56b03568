/*
 * Flips a WebView in two halves to switch menu categories. applyRotation turns the view from the
 * start angle to the end angle around its centre. When that animation ends, its listener posts a
 * SwapViews task, which loads the chosen category through JavaScript and turns the view back from
 * ±90 degrees to 0. The position passed in picks both the category and the side from which the
 * second half turns.
 */
package com.selrilia.smartplaza.Libaray;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;

import com.tellador.view.Rotate3dAnimation;

public class Rotate3d {

    /**
     * Each half of the flip uses this duration in milliseconds, so a full flip takes about 400 ms.
     */
    private final int FLIP_ANIMATION_DELAY   =200;      // 회전속도
    /**
     * Menu IDs matched by setCategory; each maps to one goMenu argument from C0 to C5.
     */
    private final int MENU_ALL   =0;
    private final int MENU_BANK   =1;
    private final int MENU_CARD   =2;
    private final int MENU_INVEST   =3;
    private final int MENU_INSURANCE  =4;	
    private final int MENU_ETC   =5;
    
    private WebView       m_WebView       =null;                     // 웹뷰


    public Rotate3d(WebView webView){
    	m_WebView =webView;
    }

    // 플립 실행
    public void applyRotation(int position, float start, float end ) {
        // position 회전 애니메이션 위치 , start 시작각도  , end 종료각도
        

        final float centerX     = m_WebView.getWidth() / 2.0f;      // X의 중심
        final float centerY     = m_WebView.getHeight() / 2.0f;     // Y의 중심
        final Rotate3dAnimation rotation        = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);

        rotation.setDuration(FLIP_ANIMATION_DELAY);             // 회전속도
        rotation.setFillAfter(true);                            // 중간에 Listner로 넘어가는 에니메이션을 위해 사용
        rotation.setInterpolator(new AccelerateInterpolator()); // 가속모드로 계산
        rotation.setAnimationListener(new DisplayNextView(position));	// setAnimation시 발생하는 이벤트를 정의        
                
        m_WebView.startAnimation(rotation);              // 회전실행
    }  
    
    private final class DisplayNextView implements Animation.AnimationListener {   
    	private final int mPosition;  
    	private DisplayNextView(int position) { mPosition = position;   }  
    	
    	public void onAnimationStart(Animation animation) { }  
    	public void onAnimationEnd(Animation animation) {     	
    		// setAnimation시 발생하는 이벤트
    		m_WebView.post(new SwapViews(mPosition));  
    	}
    	public void onAnimationRepeat(Animation animation) { }	
    	
    }   
    
    
    private final class SwapViews implements Runnable {   
    	private final int mPosition;
    	
    	public SwapViews(int position) {     	mPosition = position;   }  
    	
        public void run() {    	
        	// The centre is measured again, so a size change during the first half is taken into
        	// account.
        	final float centerX = m_WebView.getWidth() / 2.0f;  
        	final float centerY = m_WebView.getHeight() / 2.0f;      
        	
        	// 카테고리 설정
        	setCategory(mPosition);
        	
        	// Even positions turn back from -90 and odd ones from +90. For example, MENU_CARD (2)
        	// starts at -90 and MENU_BANK (1) at +90.
        	int flipDirect = (mPosition % 2 == 0) ? -90 : 90;
        	
        	final Rotate3dAnimation rotation = new Rotate3dAnimation(flipDirect, 0, centerX, centerY, 310.0f, false);     	
        	rotation.setDuration(FLIP_ANIMATION_DELAY);       // 회전속도 
        	rotation.setFillAfter(true);                      // 중간에 Listner로 넘어가는 에니메이션을 위해 사용
        	rotation.setInterpolator(new DecelerateInterpolator());   // 감속모드로 계산 
        	
        	m_WebView.startAnimation(rotation);                 // 회전값 적용
    	}     
    }
    
    
    private void setCategory(int menuID)
    {
    	// IDs outside 0 to 5 load nothing, but the second half of the flip still runs.
    	switch(menuID)
    	{
    	case MENU_ALL:
        	m_WebView.loadUrl("javascript:CMS_ACTION1.goMenu('C0')");	        	    		    		
    		break;
    	case MENU_BANK:
        	m_WebView.loadUrl("javascript:CMS_ACTION1.goMenu('C1')");	        	    		    		
    		break;
    	case MENU_CARD:
        	m_WebView.loadUrl("javascript:CMS_ACTION1.goMenu('C2')");	        	    		    		
    		break;
    	case MENU_INVEST:
        	m_WebView.loadUrl("javascript:CMS_ACTION1.goMenu('C3')");	        	    		    		
    		break;
    	case MENU_INSURANCE:
            m_WebView.loadUrl("javascript:CMS_ACTION1.goMenu('C4')");	        	    		    		
    		break;
    	case MENU_ETC:
            m_WebView.loadUrl("javascript:CMS_ACTION1.goMenu('C5')");	        	    		    		
    		break;
    	}    	
    }

}
