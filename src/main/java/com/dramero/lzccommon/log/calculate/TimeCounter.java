/*
 * Measures wall-clock milliseconds since a start mark. The constructor sets the mark, so duration
 * works without calling start first.
 */
package com.dramero.lzccommon.log.calculate;

import com.dramero.lzccommon.log.ViseLog;

/**
 * TimeCounter is a class which can count the duration time between the two events.
 */

public class TimeCounter {
	private long startTime;
	
	public TimeCounter(){

		start();
	}

	public long start() {
		startTime = System.currentTimeMillis();
		return startTime;
	}

	public long durationRestart() {
		long now = System.currentTimeMillis();
		// With the mark at 1000 and now at 1250, this returns 250, and the mark becomes 1250.
		long elapsed = now-startTime;
		startTime = now;
		return elapsed;
	}

	public long duration() {
		long now = System.currentTimeMillis();
		return now-startTime;
	}

	public void printDuration(String label){
		ViseLog.i(label+" :  "+duration());
	}
	public void printDurationRestart(String label){
		ViseLog.i(label+" :  "+durationRestart());
	}
}
