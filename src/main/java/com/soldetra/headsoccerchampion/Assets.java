/*
 * Holds the game's shared sounds, music and game tables as static fields, read by the screens.
 * load must run first: it creates the looping theme at volume 0.2 and three sound effects through
 * the game's Audio. The play helpers make sound only when both Settings and soundEnableByPhone
 * allow it, while themeMusicStop always stops the theme.
 */
package com.soldetra.headsoccerchampion;

import com.soldetra.framework.Image;
import com.soldetra.framework.Music;
import com.soldetra.framework.Sound;

import java.util.ArrayList;
import java.util.List;

public class Assets {

	public static Image background;
	
	public static Music theme;
	
	public static Sound kickSound,  bombSound, clickSound;
	
	public static Image splash;
	
	/**
	 * Ten rows of five values. characterValuesOfRight matches this table row by row and differs
	 * only in the first column, which is 50 here and 660 there.
	 */
	public static double[][] characterValuesOfLeft = { { 50, 305, 40, -21, 4 },
			{ 50, 310, 47, -21, 5 },
			{ 50, 300, 42, -24, 3 },
			{ 50, 310, 42, -25, 4 },
			{ 50, 305, 42, -21, 7 },
			{ 50, 305, 40, -21, 4 },
			{ 50, 305, 40, -21, 7 },
			{ 50, 305, 40, -21, 4 },
			{ 50, 305, 40, -21, 6 },
			{ 50, 295, 43, -21, 6 } };

	public static double[][] characterValuesOfRight = { { 660, 305, 40, -21, 4 },
			{ 660, 310, 47, -21, 5 },
			{ 660, 300, 42, -24, 3 },
			{ 660, 310, 42, -25, 4 },
			{ 660, 305, 42, -21, 7 },
			{ 660, 305, 40, -21, 4 },
			{ 660, 305, 40, -21, 7 },
			{ 660, 305, 40, -21, 4 },
			{ 660, 305, 40, -21, 6 },
			{ 660, 295, 43, -21, 6 } };

	public static int[] finishScore = { 5, 10, 15 };
	/**
	 * Three entries, like finishScore; the first one, written as 3600 - 1, is 3599.
	 */
	public static int[] bombTimer = { 3600 - 1, 60, 180 };
	/**
	 * Ten prizes, the same count as the rows in the character tables.
	 */
	public static int[] prizes = { 250, 250, 300, 400, 500, 600, 700, 800, 900,
			1000 };

	// indices of the selected characters
	public static int selectOne = 0;
	public static int selectTwo = 0;

	public static boolean singlePlayMode = true;
	public static boolean isTournament = false;
	public static boolean soundEnableByPhone = true;
	

	/**
	 * Both lists start empty and are shared by every user of Assets.
	 */
	public static List<Contender> contenders = new ArrayList<Contender>();
	public static List<Match> Matches = new ArrayList<Match>();

	public static void load(SampleGame sampleGame) {
		
		
		theme = sampleGame.getAudio().createMusic("menutheme.wav");
		theme.setLooping(true);
		theme.setVolume(0.2f);

		kickSound = sampleGame.getAudio().createSound("ballKick.wav");
		bombSound =  sampleGame.getAudio().createSound("bomb.wav");	
		clickSound = sampleGame.getAudio().createSound("click.wav");		
	}
	

	
	/**
	 * Each helper needs load to have run first, or the sound or music field it uses is still null.
	 */
	public static void kickBallSound() {
		if (Settings.soundEnabled && soundEnableByPhone)
			kickSound.play(0.8f);
	}
	public static void bombSound() {
		if (Settings.soundEnabled && soundEnableByPhone)
			bombSound.play(0.8f);
	}
	
	public static void clickSound() {
		if (Settings.soundEnabled && soundEnableByPhone)
			clickSound.play(0.8f);
	}
	
	public static void themeMusicPlay() {
		if (Settings.musicEnabled && soundEnableByPhone)
			theme.play();	
	}
	public static void themeMusicStop() {		
			theme.stop();	
	}

}
