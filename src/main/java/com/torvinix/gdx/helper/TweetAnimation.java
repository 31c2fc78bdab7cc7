/*
 * Moves a float linearly from startValue to endValue over duration seconds, advanced by frame
 * deltas the caller passes in. The value is applied to one sprite's alpha, x or y (update),
 * applied by its change to many sprites (updateAllRelative), or returned to the caller
 * (getProgress, getProgressRelative). start() must be called first; until then, each method does
 * nothing or returns startValue or 0. offsetStart delays the motion in run time, and listeners get
 * onAnimationEnd once the motion has finished and run time reaches duration + offsetEnd. All four
 * methods advance the same counters, so calling two of them in one frame advances the animation
 * twice.
 */
package com.torvinix.gdx.helper;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

public class TweetAnimation {
	private ArrayList<TweetAnimationListener> listeners;
	/**
	 * runTime counts all time since start(), delay included. startTime counts motion time only and
	 * is capped at duration. difValue holds the last computed value: an absolute value in update
	 * and getProgress, an offset from startValue in the relative methods.
	 */
	private float startValue,endValue,duration,startTime,endTime,runTime,difValue,offsetStart,offsetEnd;
	private TweetType type;
	private boolean isDecrease,isStart;
	
	/**
	 * Listeners accumulate, and each one registered is notified of every start and end.
	 */
	public void setOnAnimationListener( TweetAnimationListener listener ) {
		listeners.add(listener);
	}
	
	public boolean getIsStart() {
		return isStart;
	}
	
	public float getStartValue() {
		return startValue;
	}
	public float getEndValue() {
		return endValue;
	}
	public float getDuration() {
		return duration;
	}
	
	public void setStartValue( float startValue ) {
		this.startValue = startValue;
	}
	
	public void setEndValue( float endValue ) {
		this.endValue = endValue;
	}
	
	public void setDuration( float duration ) {
		this.duration = duration;
	}
	/**
	 * Both offsets are zero here, so motion begins on the first update after start().
	 */
	public TweetAnimation(float s,float e,float t,TweetType type) {
		listeners = new ArrayList<TweetAnimationListener>();
		startValue = s;
		endValue = e;
		duration = t;
		offsetStart = 0;
		offsetEnd = 0;
		this.type = type;
		isStart = false;
	}
	
	public TweetAnimation(float s,float e,float t,TweetType type,float os,float oe) {
		listeners = new ArrayList<TweetAnimationListener>();
		startValue = s;
		endValue = e;
		duration = t;
		offsetStart = os;
		offsetEnd = oe;
		this.type = type;
		isStart = false;
	}
	
	/**
	 * Every counter is reset, so calling start() again replays the animation from startValue.
	 */
	public void start() {
		startTime = 0;
		runTime = 0;
		endTime = duration + offsetEnd;
		isDecrease = (endValue-startValue) < 0;
		difValue = 0;
		isStart = true;
		for(TweetAnimationListener l : listeners)
			l.onAnimationStart();
	}
	/**
	 * Animate sprite 
	 */
	public void update(Sprite sprite,float delta) {
		if( isStart ) {
			runTime += delta;
			if( runTime >= offsetStart ) {
				if( startTime < duration ) {
					// Capping at duration makes the last motion frame land exactly on endValue.
					// For example, start 0, end 1 and duration 0.5 give 0 + 0.25 * 1 / 0.5 = 0.5
					// after 0.25 s.
					startTime = Math.min(startTime + delta, duration);
					if(isDecrease)
						difValue = startValue - (startTime*Math.abs(startValue-endValue)/duration);
					else
						difValue = startValue + (startTime*Math.abs(startValue-endValue)/duration);
					
					// Free computes the value but changes nothing on the sprite.
					switch (type) {
						case Alpha:
							sprite.setAlpha(difValue);
							break;
						case TransX:
							sprite.setPosition(difValue, sprite.getY());
							break;
						case TransY:
							sprite.setPosition(sprite.getX(), difValue);
							break;
						default:
							break;
					}
				}else if( runTime >= endTime ){
					for(TweetAnimationListener l : listeners)
						l.onAnimationEnd();
					isStart = false;
				}
			}
		}
			
	}
	
	public void updateAllRelative(ArrayList<Sprite> sprites,float delta) {
		if( isStart ) {
			runTime += delta;
			if( runTime >= offsetStart ) {
				if( startTime < duration ) {
					// Sprites move by the change of the offset since the last frame.
					float lastValue = difValue;
					startTime = Math.min(startTime + delta, duration);
					if(isDecrease)
						difValue =  - (startTime*Math.abs(startValue-endValue)/duration);
					else
						difValue = (startTime*Math.abs(startValue-endValue)/duration);
					
					switch (type) {
						case Alpha:
							for(Sprite sprite : sprites){
								sprite.setAlpha(startValue + difValue);
							}
							break;
						case TransX:
							for(Sprite sprite : sprites){
								sprite.setPosition(sprite.getX() + difValue - lastValue, sprite.getY());
							}
							break;
						case TransY:
							for(Sprite sprite : sprites){
								sprite.setPosition(sprite.getX(), sprite.getY() + difValue - lastValue);
							}
							break;
						default:
							break;
					}
				}else if( runTime >= endTime ){
					for(TweetAnimationListener l : listeners)
						l.onAnimationEnd();
					isStart = false;
				}
			}
		}			
	}
	
	/**
	 * Advances the animation and returns the current absolute value,
	 * for driving the animations of many sprites at once.
	 */
	public float getProgress(float delta) {
		// Whenever the animation is not running, including after the end call, startValue is
		// returned.
		if( !isStart)
			return startValue;
		
		float result;
		runTime += delta;
		if( runTime >= offsetStart ) {
			if( startTime < duration ) {
				startTime = Math.min(startTime + delta, duration);
				if(isDecrease)
					difValue = startValue - (startTime*Math.abs(startValue-endValue)/duration);
				else
					difValue = startValue + (startTime*Math.abs(startValue-endValue)/duration);
				result = difValue;
			}else {
				if( runTime >= endTime ){
					for(TweetAnimationListener l : listeners)
						l.onAnimationEnd();
					isStart = false;
				}
				// Once motion is complete, endValue is returned, including on the call that fires
				// onAnimationEnd.
				result = endValue;
			}
		}else {
			result = startValue;
		}
		
		return result;
	}
	/**
	 * Advances the animation and returns the current offset from the start value,
	 * for driving the animations of many sprites at once.
	 */
	public float getProgressRelative(float delta) {
		if( !isStart)
			return 0;
		
		runTime += delta;
		if( runTime >= offsetStart ) {
			if( startTime < duration ) {
				startTime = Math.min(startTime + delta, duration);
				if(isDecrease)
					difValue =  - (startTime*Math.abs(startValue-endValue)/duration);
				else
					difValue = (startTime*Math.abs(startValue-endValue)/duration);
				return difValue;
			}
			if( runTime >= endTime ){
				for(TweetAnimationListener l : listeners)
					l.onAnimationEnd();
				isStart = false;
				// The full signed distance is returned on the call that ends too. For example,
				// start 10 and end 4 give -6.
				return isDecrease ? -Math.abs(startValue-endValue) : Math.abs(startValue-endValue);
			}
		}
		
		// 0 in the start delay, and the full signed distance after the motion until the end call.
		return difValue;
		
	}
	
	public enum TweetType {
		Free,Alpha,TransX,TransY
	}
}
