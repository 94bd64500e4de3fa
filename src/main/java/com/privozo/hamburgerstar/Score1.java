/*
 * Keeps score, total score and explosion count in static fields shared by every instance. grow
 * adds to both score and total, and each constructor call zeroes all three counters.
 */
package com.privozo.hamburgerstar;

public class Score1 {
	
	public static int bomCount;
	
	public static int score;
	
	public static int totalScore;
	
	// 每次创建都清零静态计数
	public Score1(){
		score = 0;
		totalScore = 0;
		bomCount = 0;
	}
	
	//分数增加
	public void grow(int num){
		score = score + num;
		totalScore = totalScore + num;
	}
	
	//爆炸的数量
	public void growCount(int num){
		bomCount = bomCount + num;
	}
	
	//获取bombCount
	public int bomCount(){
		return bomCount;
	}
	
	//获取当前分数
	public int currentScore(){
		return score;
	}
	
	//获取总分
	public int currentTotalScore(){
		return totalScore;
	}
	
	//清空socre
	public void resetScore(){
		score = 0;
	}
	
	//归零Bom
	public void resetBomCount(){
		bomCount = 0;
	}
	
	//归零TotalScore
	public void resetTotalScore(){
		totalScore = 0;
	}

}
