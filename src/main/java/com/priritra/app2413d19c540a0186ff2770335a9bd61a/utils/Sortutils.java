/*
 * Sorts a long array in place by quicksort, using the first element as pivot.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils;

/**
 * 排序算法工具类
 */
public class Sortutils {

	
	public static long[] QuickSort(long[] SortValue) {
		/**
		 * 快速排序
		 */
		int i = 0;						//左限制索引
		// The array must be non-empty, since element 0 is read as the pivot.
		int j = SortValue.length-1;		//右限制索引
		long key = SortValue[i];			//关键码
		int index = 1;					//索引
		while(true){
			//找到前部第一个大于关键码的数
			while(index<SortValue.length){
				if(SortValue[i] < SortValue[index]){
					break;
				}else{
					index ++;
				}
			}
			//找到后部第一个小于关键码的数
			while(j > 0){
				if(SortValue[i]>SortValue[j]){
					break;
				}else{
					j--;
				}
			}
			// Example: [3,1,4,2] swaps 4 and 2, then the scans cross with j=2 and index=3.
			if(index <j){		//前部找到的数位于后部找到的数之前，那么交换
				long temp = SortValue[index];		
				SortValue[index] = SortValue[j];
				SortValue[j] = temp;			
			}else{
				break;					//前/后部索引相遇或交错，结束
			}
		}
		// Holds positions 1..j, the values left of the pivot; in the example this is [1,2].
		long[] former = new long[j];				//关键码的前部
		for(int pos = 0;pos<former.length;pos++){
			former[pos] = SortValue[pos+1];			//取出关键码前部的数字
		}
		if (former.length > 1){
			former = QuickSort(former);					//递归，对数组前部分进行快速排序
		}
		long[] latter = new long[SortValue.length - index];
		for(int pos = 0, k = index;pos<latter.length; pos++, k++){
			latter[pos] = SortValue[k];
		}
		if (latter.length > 1){
			latter = QuickSort(latter);
		}
		for(int pos =0;pos<former.length;pos++){
			SortValue[pos] = former[pos];
		}
		// The pivot lands at j between the sorted parts, giving [1,2,3,4] in place.
		SortValue[j] = key;
		for(int pos =0, k=index;pos<latter.length;pos++,k++){
			SortValue[k] = latter[pos];
		}
		return SortValue;
	}
}
