/*
 * Tracks the current level and the score target for advancing. nextLevelScore computes the target
 * for the current level and for the mode in Config.iModel, and caches it. isLevelUp compares
 * against that cached value, so nextLevelScore must be called after each level change; before the
 * first call the cache is 0 and any non-negative score passes.
 */
package com.privozo.hamburgerstar;

public class Level {

    private  int level = 1;			//等级
	
	private  int levelScore = 50; // 下一等级需要的分数
	private  int nextLevelScore = 0; // 下一等级总分数

	public int current(){
		return level;
	}
	
	//升级
	public void nextLevel(){
		level++;
	}
	
	public int nextLevelScore(){
		nextLevelScore = of_get_targer_score(Config.iModel, level);
		return of_get_targer_score(Config.iModel, level);
	}
	
	
	// 目标 分数
    public int of_get_targer_score(int intGameModel,int intGameLevel){

        int intTargetScore ;
        // Base target: 1000 per level up to level 5, then 1500 per level above 5000, 1600 per
        // level above 12500 past level 10, and 1800 per level above 20500 past level 15.
        if (intGameLevel <= 5) {
            intTargetScore = intGameLevel * 1000;
        } else if (intGameLevel > 5 && intGameLevel <= 10) {
            intTargetScore = (intGameLevel - 5) * 1500 + 5000;
        } else if (intGameLevel > 10 && intGameLevel <= 15) {
            intTargetScore = (intGameLevel - 10) * 1600 + 12500;
        } else {
            intTargetScore = (intGameLevel - 15) * 1800 + 15000 + 5500;
        }
        // Modes other than 1, 2 and 3 get neither a multiplier nor the bonus below.
        if(intGameModel == 1)
        {
            intTargetScore = (int) (1.2 * intTargetScore);
        }

        if(intGameModel == 2)
        {
            intTargetScore = (int) (intTargetScore * 1.1);
        }
        if(intGameModel == 3)
        {
            intTargetScore = (int) (intTargetScore * 1.1);
        }
        // Example for mode 1 at level 6: the base is 6500, times 1.2 gives 7800, and adding 6*600
        // gives 11400.
        if (intGameLevel >=5 && intGameModel == 1) {
            intTargetScore = intTargetScore + (intGameLevel * 600); // 5 关之后增加难度， 得分梯度以后更大，
        }
        if (intGameLevel >=5 && intGameModel == 2) {
            intTargetScore = intTargetScore + (intGameLevel * 300);
        }
        if (intGameLevel >=5 && intGameModel == 3) {
            intTargetScore = intTargetScore + (intGameLevel * 200);
        }
        return intTargetScore;
    }
	
	public boolean isLevelUp(int score){
		return score >= nextLevelScore;
	}
	
	public void resetLevel(){
		level=1;
	}
}
