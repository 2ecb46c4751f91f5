package com.dramero.lzccommon.log.calculate;

/**
 *  Records measured durations and averages them.
 */
public class TimeAverager {
	private TimeCounter counter = new TimeCounter();
	private Averager averager = new Averager();
	
	public TimeAverager(){

	}

	public long start() {
		return counter.start();
	}

	/**
	 * Get the duration since start and record it.
	 */
	public long end() {
		long duration = counter.duration();
		averager.add(duration);
		return duration;
	}

	public long endAndRestart() {
		long duration = counter.durationRestart();
		averager.add(duration);
		return duration;
	}

	public Number average() {
		return averager.getAverage();
	}

	public void print(){
		averager.print();
	}

	public void clear(){
		averager.clear();
	}

}
