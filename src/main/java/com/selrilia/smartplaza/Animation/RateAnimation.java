package com.selrilia.smartplaza.Animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 
 * @Description : 흐르는 배너를 그려주는 클래스
 */
public class RateAnimation extends View{
	//변수
	private Bitmap tempBitmap = null;
	private int m_nWidth = 0;
	private int m_index = 0;
	private int m_nTempBitmapWidth =0;

	/**
	 * 
	 * @Description : 비트맵을 가로로 두 번 이어 붙인 배너를 만들고 애니메이션을 시작한다.
	 * @param context
	 * @param bitmap
	 */
	public RateAnimation(Context context, Bitmap bitmap) {
		super(context);
		
		m_nWidth = bitmap.getWidth();
		// Two copies side by side make a strip twice the source width, e.g. 300 px becomes 600 px,
		// so scrolling wraps without a gap.
		tempBitmap = CreateBitmap(bitmap.getWidth() * 2, bitmap.getHeight());
		final Canvas canvas = new Canvas(tempBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(bitmap, m_nWidth, 0, null);

		m_nTempBitmapWidth = tempBitmap.getWidth();
		mHandler.sendEmptyMessageDelayed(0, 10);
	}
	//메시지 큐
	Handler mHandler = new Handler() {
		// Every 10 ms this redraws, shifts 2 px and reposts, until the view leaves its window.
		public void handleMessage(Message msg) {
			invalidate();
			m_index += 2;
			mHandler.sendEmptyMessageDelayed(0, 10);
		}
	};

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!mHandler.hasMessages(0))
			mHandler.sendEmptyMessageDelayed(0, 10);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeMessages(0);
	}
    //그려준다
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        
		// Wraps once the offset passes the strip width. For 600 px, m_index reaches 602 after 301
		// ticks and restarts at 0.
		if (m_index > tempBitmap.getWidth()) {
			m_index = 0;
		}

		canvas.drawBitmap(tempBitmap, -m_index, 0, null);
		// A second strip follows the first so the area the first one vacates is filled.
		canvas.drawBitmap(tempBitmap, m_nTempBitmapWidth - m_index, 0, null);
	}

	private Bitmap CreateBitmap(int nCanvas_Width, int nCanvas_Height) {
		//투명색으로 표시되는 비어있는 비트맵
		return Bitmap.createBitmap(nCanvas_Width, nCanvas_Height, Bitmap.Config.ARGB_8888);
	}
}
