/*
 * Constant board sizes, cube type counts, string key prefixes and menu text and colours, all
 * read-only.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.graphics.Color;

public class Constants2
{

	// ========================================================
	// Constants
	// ========================================================
	public static final String PRE = "CUBE";

	public static final int DEFAULT_COLUMN = 7;
	public static final int CUBE_NUM = 5;
	/**
	 * Cube types are numbered 0 to 3; TNT_TYPE is 4, one past them.
	 */
	public static final int CUBE_TYPES = 4;
	public static final int CUBE_SIZE = 24;

	public static final String LEVEL_PRE = "HL";
	public static final String HARDHIGHSCORE_PRE = "HH";
	public static final String MEDIUMHIGHSCORE_PRE = "MH";
	public static final String EASYHIGHSCORE_PRE = "EH";
	public static final String MUSIC_PRE = "MC";
	public static final String SOUND_PRE = "SD";
	
	
	public static final int TNT_TYPE = 4;
	public static final int TNT_SHOW = 10;

	
	// ========================================================
	// Menu
	// ========================================================
	public static final Color NAME_COLOR = new Color(0.9f,0.72f,0.08f,1.0f);
	public static final Color LEVEL_COLOR = new Color(0.9f,0.72f,0.08f,1.0f);
	public static final Color SCORE_COLOR = new Color(0.9f,0.72f,0.08f,1.0f);
	
	
	public static final String Name = "Jewels War";
	public static final String Play = "Start";
	public static final String Level = "Level:";
	public static final String Score = "Score:";
	public static final String Highest = "Best:";
	/**
	 * Eighteen entries with values from -1 to 3; the non-negative values stay below CUBE_TYPES.
	 */
	public static final int[] MENU_CUBES ={0,2,3,1,3,2,-1,0,1,2,3,-1,-1,-1,1,2,-1,-1};
}
