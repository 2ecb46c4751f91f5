package com.dramero.lzccommon.log.calculate;

import java.util.ArrayList;

/**
 * Averager is a class which can calculate the average value of number.
 */

public class Averager {
	private ArrayList<Number> numList=new ArrayList<Number>();
	
	public Averager(){}

	/**
	 * Add a Number
	 * @param n Number
	 */
	public synchronized void add(Number n){
		numList.add(n);
	}

	/**
	 *  Clear the values
	 */
	public void clear(){
		numList.clear();
	}

	/**
	 * @return  the count of added numbers
	 */
	public Number size() {
		return numList.size();
	}

	/**
	 * Get Average
	 * @return  Number
	 */
	public Number getAverage(){

		if (numList.size()==0) return 0 ;
		Float sum = 0.0f;
		int size=numList.size();
		for (int i = 0; i < size; i++) {
			sum=sum+numList.get(i).floatValue();
		}

		return sum/numList.size();
	}
	public String print(){
		return "PrintList("+size()+"): "+numList;
	}
}
