package com.dramero.lzccommon.log.calculate;

/**
 *  Records measured durations and averages them.
 */
public class TimeAverager {
	private TimeCounter tc = new TimeCounter();
	private Averager av = new Averager();
	
	public TimeAverager(){

	}

	public long start() {
		return tc.start();
	}

	/**
	 * Get the duration since start and record it.
	 */
	public long end() {
		long t = tc.duration();
		av.add(t);
		return t;
	}

	public long endAndRestart() {
		long t = tc.durationRestart();
		av.add(t);
		return t;
	}

	public Number average() {
		return av.getAverage();
	}

	public void print(){
		av.print();
	}

	public void clear(){
		av.clear();
	}

}
