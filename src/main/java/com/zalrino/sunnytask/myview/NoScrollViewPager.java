/*
 * Wraps ViewPager so that swiping can be blocked entirely or allowed in one direction only,
 * filtering touches in dispatchTouchEvent before the stock pager sees them. noScroll swallows
 * every touch, leftScroll and rightScroll allow a swipe whose finger moves right or left
 * respectively, and isLesson bypasses all of this. The attrs constructor registers an internal
 * page listener with the superclass. That listener forwards to the listener stored by
 * setOnPageChangeListener and derives an up or down direction for OnPageSelectListener. With the
 * single-argument constructor the internal listener is never registered, so neither callback
 * fires.
 */
package com.zalrino.sunnytask.myview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

	boolean isLesson=false;
	private volatile boolean noScroll = false;
	private boolean leftScroll=false,rightScroll=false;
	/**
	 * Touch position at ACTION_DOWN, used as the origin for every move delta in the gesture; -1
	 * means no gesture is being tracked.
	 */
	float lastDaowX=-1,lastDaowY=-1;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		//没有这行，自定义监听无法使用
		super.setOnPageChangeListener(listener);
	}

	/**
	 * Because dispatchTouchEvent then returns true without dispatching, child views stop receiving
	 * taps too, not just swipes.
	 */
	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	/**
	 * Choosing a direction also lifts the full block set by setNoScroll.
	 */
	public void setLeftScroll(boolean leftScroll) {
		this.noScroll = false;
		this.leftScroll = leftScroll;
	}

	public void setRightScroll(boolean rightScroll) {
		this.noScroll = false;
		this.rightScroll = rightScroll;
	}

	public void scrollTo(int x, int y) {


		super.scrollTo(x, y);
	}

	boolean hasExecuteScroll=false;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {


		if(isLesson){
			return super.dispatchTouchEvent(ev);
		}


		if (noScroll) {
			return true;
		} else {
			
			// Only the first pointer is tracked, so its index here is 0. Clearing hasExecuteScroll
			// starts each gesture with nothing intercepted.
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				privatePointerId = MotionEventCompat.getPointerId(ev, 0);
				privatepointerIndex = MotionEventCompat.findPointerIndex(ev, privatePointerId);
				hasExecuteScroll=false;
				lastDaowX=ev.getX();
				lastDaowY=ev.getY();
				return super.dispatchTouchEvent(ev);
			}else if(ev.getAction() == MotionEvent.ACTION_MOVE){
				
				// Moves arriving before any ACTION_DOWN has been recorded are consumed and never
				// reach the pager.
				if(privatePointerId == -1){
					return true;
				}
				int pointerIndex = MotionEventCompat.findPointerIndex(ev, privatePointerId);
				// Drops the move when the tracked pointer is gone (index -1) or has changed index
				// since ACTION_DOWN.
				if(privatepointerIndex != -1 && privatepointerIndex != pointerIndex){
					return true;
				}
				
				float daowX=ev.getX();
				float daowY=ev.getY();
				
				// Deltas are measured from the ACTION_DOWN point, not the previous move, so they
				// grow over the whole gesture.
				float valX=daowX-lastDaowX;
				float valY=daowY-lastDaowY;

				// Mostly vertical drags pass through so children can scroll: valY = 25 with valX =
				// 10 is dispatched. The thresholds are raw pixels.
				if(Math.abs(valY)>=20 && Math.abs(valX)<40 ){
					return super.dispatchTouchEvent(ev);
				}
				
				// While a direction is allowed, small horizontal drags are held back: valX = 30 is
				// consumed, and valX = 50 goes on to the direction check.
				if(Math.abs(valX)<=40 &&  (leftScroll ||rightScroll) ){
					return true;
				}
				
				// A negative valX is the finger moving left, toward the next page. Any move not
				// allowed here, including every horizontal move when both flags are false, falls
				// through to the final return true.
				if(valX<0 && rightScroll){
					hasExecuteScroll = true;
					return super.dispatchTouchEvent(ev);
				}else if(valX>0 && leftScroll) {
					hasExecuteScroll = true;
					return super.dispatchTouchEvent(ev);
				}
			}else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
				lastDaowX=-1;
				lastDaowY=-1;
				if(privatePointerId == -1){
					return true;
				}
				int pointerIndex = MotionEventCompat.findPointerIndex(ev, privatePointerId);
				if(privatepointerIndex != -1 && privatepointerIndex != pointerIndex){
					return true;
				}
				
				return super.dispatchTouchEvent(ev);
			}else if(ev.getAction() == MotionEvent.ACTION_POINTER_UP ){
				if(privatePointerId == -1){
					return true;
				}
				int pointerIndex = MotionEventCompat.findPointerIndex(ev, privatePointerId);
				// When the tracked pointer is lifted, the pager steps back one page. On page 0 it
				// moves to page 1 if scrolled more than 100 pixels, and otherwise snaps back to 0.
				if(privatepointerIndex != -1 && privatepointerIndex == pointerIndex){

					int value=getCurrentItem();
					if ( value>= 1) {
						setCurrentItem(value-1, true);
					}else{

						if (getScrollX() > 100 && getAdapter().getCount() >= 1){
							setCurrentItem(1,true);
						}else{
							setCurrentItem(0,true);
						}

					}

					return true;
				}
			}
			

		}
		// Every other event, including disallowed moves, is consumed without reaching the pager or
		// its children.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {

			if(isLesson){
				return super.onInterceptTouchEvent(ev);
			}
			if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction()== MotionEvent.ACTION_CANCEL){
				// After an allowed swipe, the release is intercepted so children do not see it as
				// a click.
				if(hasExecuteScroll){
					return true;
				}
			}

            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }

    }

	private int privatePointerId = -1;
	private int privatepointerIndex = -1;
	boolean ok=true;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			return true;
		}

	}

	OnPageChangeListener onPageChangeListener;

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		
		onPageChangeListener=listener;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	

	
	OnPageSelectListener onPageSelectListener;
	public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
		this.onPageSelectListener = onPageSelectListener;
	}
	
	/**
	 * Page where the pager last rested with zero offset; -1 means no scroll has been recorded
	 * since the last selection.
	 */
	int scrollPosition=-1;
    ViewPager.OnPageChangeListener listener= new OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
							
			if(onPageChangeListener!=null){
				onPageChangeListener.onPageSelected(position);
			}
			
			// Direction comes from the last settled position seen in onPageScrolled. A higher index
			// reports up and a lower one reports down. Resetting to -1 means each scroll reports
			// at most once, and selections made without scrolling report nothing.
			if(onPageSelectListener!=null && scrollPosition!=-1){
				int lastPosition=scrollPosition;
				scrollPosition=-1;
			
				if(position-lastPosition >0){
					onPageSelectListener.onScrollSelectUp(position);
				}else if(position-lastPosition<0){
					onPageSelectListener.onScrollSelectDown(position);
				}
							
            }
            
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                         int positionOffsetPixels) 
         {
                    
                    // An offset of 0 pixels means the pager sits exactly on position, which
                    // becomes the baseline for the next direction check.
                    if(positionOffsetPixels==0){
                        scrollPosition=position;
                    }
                    
                    if(onPageChangeListener!=null){
            			onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    
			}
            

        @Override
        public void onPageScrollStateChanged(int state) {
        	if(onPageChangeListener!=null){
    			onPageChangeListener.onPageScrollStateChanged(state);
            }
            
        }
    };
    /**
     * Up is reported when the selected index rises and down when it falls.
     */
    public interface OnPageSelectListener{
    	/**向上滑动*/
    	void onScrollSelectUp(int index);
    	/**向下滑动*/
    	void onScrollSelectDown(int index);
    }

	/**
	 * One-way switch: there is no reset, so afterwards all touches go through the stock ViewPager.
	 */
	public void setIsLesson(){
		isLesson=true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setRightScroll(enabled);
		setLeftScroll(enabled);
	}
}
