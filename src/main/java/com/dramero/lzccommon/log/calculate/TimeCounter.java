package com.dramero.lzccommon.log.calculate;

import com.dramero.lzccommon.log.ViseLog;

/**
 * TimeCounter is a class which can count the duration time between the two events.
 */

public class TimeCounter {
	private long t;
	
	public TimeCounter(){

		start();
	}

	public long start() {
		t = System.currentTimeMillis();
		return t;
	}

	public long durationRestart() {
		long tNew = System.currentTimeMillis();
		long td = tNew-t;
		t = tNew;
		return td;
	}

	public long duration() {
		long tNew = System.currentTimeMillis();
		return tNew-t;
	}

	public void printDuration(String str){
		ViseLog.i(str+" :  "+duration());
	}
	public void printDurationRestart(String str){
		ViseLog.i(str+" :  "+durationRestart());
	}
}
