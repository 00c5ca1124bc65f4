/*
 * Main menu screen that draws a bouncing ball, an animated sprite and six text buttons, and
 * switches among four sub-states held in state. Each update reads the touch list and hands it to
 * the handler for the current state. paint draws the main menu and then, for Credit, Helping or
 * LeagueCup, an opaque overlay on top. A press hit-tests with inBounds and recolors the matching
 * Paint in menu; a release acts, either changing state or replacing the screen through
 * game.setScreen.
 */
package com.soldetra.headsoccerchampion;

import android.graphics.Color;
import android.graphics.Paint;

import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Image;
import com.soldetra.framework.Input.TouchEvent;
import com.soldetra.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
	
	/**
	 * Running is the main menu; the other three are full-screen overlays that each return to
	 * Running through their BACK label.
	 */
	enum GameState{
		Running, Credit, Helping, LeagueCup 
	}
	GameState state = GameState.Running;
	
	/**
	 * Indices 0 to 5 style the main menu items (text size 72) and 6 to 9 the overlay items (size
	 * 48); index 9 is the BACK label shared by all three overlays.
	 */
	Paint[] menu = new Paint[10];
	Paint header;
	Paint body;
	Paint resources;
	/**
	 * Vertical position and velocity of the bouncing ball; jump adds one to speedY per frame and
	 * resets it to -20 once centerY passes 300.
	 */
	private int centerY = 300;
	private int speedY = -15;
	/**
	 * Set by a press on NEW, LEAGUE or CUP; a release on those labels acts only while it is true.
	 */
	private boolean flag=false;
	private Image ball;
	private Image menuAnime;
	private Image menuAnimeBlink;
	private Image menuAnimeAfter;
	private Image menuAnimeTouch;
	private Image star;
	private Animation animation;
	private Image currentSprite;

	public MainMenuScreen(Game game) {
		super(game);

		// Releases the static reference to the splash image once the menu exists.
		Assets.splash = null;
		for (int i = 0; i < menu.length; i++) {
			menu[i] = new Paint();
			// i >= 6 selects the smaller size for the overlay labels.
			if(i>=6)
				menu[i].setTextSize(48);
			else
				menu[i].setTextSize(72);
			menu[i].setTextAlign(Paint.Align.CENTER);
			menu[i].setAntiAlias(true);
			menu[i].setColor(Color.BLACK);
		}
		header = new Paint();
		header.setTextSize(48);
		header.setTextAlign(Paint.Align.CENTER);
		header.setAntiAlias(true);
		header.setColor(Color.YELLOW);
		
		body = new Paint();
		body.setTextSize(18);
		body.setTextAlign(Paint.Align.LEFT);
		body.setAntiAlias(true);
		body.setColor(Color.WHITE);
		
		resources = new Paint();
		resources.setTextSize(14);
		resources.setTextAlign(Paint.Align.LEFT);
		resources.setAntiAlias(true);
		resources.setColor(Color.WHITE);


		Graphics g = game.getGraphics();
		ball = g.newImage("ball.png", Graphics.ImageFormat.RGB565);
		menuAnime = g.newImage("menuAnime.png", Graphics.ImageFormat.RGB565);
		menuAnimeBlink = g.newImage("menuAnimeBlink.png", Graphics.ImageFormat.RGB565);
		menuAnimeAfter = g.newImage("menuAnimeAfter.png", Graphics.ImageFormat.RGB565);
		menuAnimeTouch = g.newImage("menuAnimeTouch.png", Graphics.ImageFormat.RGB565);
		star = g.newImage("star.png", Graphics.ImageFormat.RGB565);
		
		// Five frames whose durations add up to 1800 (800, 200, 300, 400, 100).
		animation = new Animation();
		animation.addFrame(menuAnime, 800);
		animation.addFrame(menuAnimeBlink, 200);
		animation.addFrame(menuAnime, 300);
		animation.addFrame(menuAnimeAfter, 400);
		animation.addFrame(menuAnimeTouch, 100);
		currentSprite = animation.getImage();
		
		// Theme music starts here only when the user setting allows it.
		if(Settings.musicEnabled){
			Assets.themeMusicPlay();
		}
	}

	@Override
	public void update(float deltaTime) {

		// The handlers are plain ifs, not else-ifs, so a release that changes state reaches the
		// new state's handler in the same frame: releasing on TOURNAMENT switches to LeagueCup,
		// and updateLeagueCup then sees that same TOUCH_UP and turns labels 6 to 9 yellow.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if(state == GameState.Running){
			updateRunning(touchEvents,deltaTime);
		}
		if(state == GameState.Credit){
			updateCredit(touchEvents);
		}
		if(state == GameState.Helping){
			updateHelping(touchEvents);
		}
		if(state == GameState.LeagueCup){
			updateLeagueCup(touchEvents);
		}
	}

	/**
	 * Handles the tournament sub-menu: NEW opens the tournament selection screen, the two saved
	 * options reload a league or cup into Assets.contenders, and BACK returns to the main menu.
	 */
	private void updateLeagueCup(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent touchEvent = touchEvents.get(i);
			// A press makes the pressed label transparent; the three options also arm flag, BACK
			// does not.
			if (touchEvent.type == TouchEvent.TOUCH_DOWN) {
				if (inBounds(touchEvent, 300, 100, 200, 50)){
					menu[6].setColor(Color.TRANSPARENT);
					flag=true;
				} else if (inBounds(touchEvent, 150, 160, 500, 50)) {
					menu[7].setColor(Color.TRANSPARENT);
					flag=true;
				} else if (inBounds(touchEvent, 150, 220, 500, 50)) {
					menu[8].setColor(Color.TRANSPARENT);
					flag=true;
				} else if (inBounds(touchEvent, 300, 280, 200, 50)) {
					menu[9].setColor(Color.TRANSPARENT);
				}
			}

			if (touchEvent.type == TouchEvent.TOUCH_UP) {
				// Every release restores labels 6 to 9 to yellow before the hit test.
				for (int j = 6; j < menu.length; j++)
					menu[j].setColor(Color.YELLOW);
				if (inBounds(touchEvent, 300, 280, 200, 50)) {
					Assets.clickSound();
					state = GameState.Running;
				}else if(flag &&inBounds(touchEvent, 300, 100, 200, 50)){
					Assets.clickSound();
					flag=false;
					menu[6].setColor(Color.YELLOW);
					game.setScreen(new TournamentSelectionScreen(game));
					return;
				}else if(flag &&inBounds(touchEvent, 150, 160, 500, 50)){
					Assets.clickSound();
					flag=false;
					// Contenders are cleared first so the size check after loading counts only
					// what loadLeague added; if it added nothing, the screen stays on this
					// sub-menu.
					if(Assets.contenders.size()>0)
						Assets.contenders.clear();
					Settings.loadLeague(game.getFileIO());
					if(Assets.contenders.size()>0){
						Assets.isTournament=true;
						// 0 is set on the league path and 1 on the cup path before LeagueCupScreen
						// opens.
						Settings.selectionOfTournament=0;
						game.setScreen(new LeagueCupScreen(game));
						return;
					}
				}else if(flag &&inBounds(touchEvent, 150, 220, 500, 50)){
					Assets.clickSound();
					if(Assets.contenders.size()>0)
						Assets.contenders.clear();
					Settings.loadCup(game.getFileIO());
					if(Assets.contenders.size()>0){
						Assets.isTournament=true;
						Settings.selectionOfTournament=1;
						game.setScreen(new LeagueCupScreen(game));
						return;
					}
				}
			}
		}

	}
	
	private void drawLeagueCupUI() {
		Graphics g = game.getGraphics();
		// Opaque black goes down first so this overlay hides the main menu that paint drew just
		// before.
		g.drawARGB(255, 0, 0, 0);
		g.drawString("NEW", 400, 150, menu[6],0);
		g.drawString("LAST SAVED LEAGUE", 400, 210, menu[7],0);
		g.drawString("LAST SAVED CUP", 400, 270, menu[8],0);
		g.drawString("BACK", 400, 330, menu[9],0);

	}

	private void updateHelping(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent touchEvent = touchEvents.get(i);
			if (touchEvent.type == TouchEvent.TOUCH_DOWN) {
				// BACK hit area after inBounds' strict, shortened bounds: x 701 to 798, y 421 to
				// 468.
				if (inBounds(touchEvent, 700, 420, 100, 50))
					menu[9].setColor(Color.TRANSPARENT);

			}

			if (touchEvent.type == TouchEvent.TOUCH_UP) {
				menu[9].setColor(Color.YELLOW);
				if (inBounds(touchEvent, 700, 420, 100, 50)) {
					Assets.clickSound();
					state = GameState.Running;
				}
			}
		}

	}
	
	private void drawHelpingUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(255, 0, 0, 0);
		g.drawString("INSTRUCTIONS",400,50,header,0);
		// Rows step 30 px down; each star is drawn 25 px above its row's text baseline, at x 70
		// beside text at x 100.
		g.drawImage(star, 70, 60);
		g.drawString("For League, tap Tournament on menu.",100,85,body,1);
		g.drawImage(star, 70, 90);
		g.drawString("For single player mode, tap to Arcade on menu.",100,115,body,1);
		g.drawImage(star, 70, 120);
		g.drawString("For multiplayer mode, tap to Multiplayer on menu.",100,145,body,1);
		g.drawImage(star, 70, 150);
		g.drawString("Use joystick or arrows to control characters.",100,175,body,1);
		g.drawImage(star, 70, 180);
		g.drawString("To activate Power Ups, Tap blocks on the right corner.",100,205,body,1);
		g.drawImage(star, 70, 210);
		g.drawString("Kind of Power Ups; ",100,235,body,1);
		g.drawString("Hit Power Up : Strengthens characters' hit power.",150,260,body,1);
		g.drawString("Block : Creates a moving block on your goal.",150,285,body,1);
		g.drawImage(star, 70, 290);
		g.drawString("Challenge with friends or against computers on League!",100,315,body,1);
		g.drawImage(star, 70, 320);
		g.drawString("Challenge with friends on multiplayer mode!",100,345,body,1);
		g.drawImage(star, 70, 350);
		g.drawString("Level up and challenge tougher heads!",100,375,body,1);
		g.drawImage(star, 70, 380);
		g.drawString("Feel free to change rules of the game on options.",100,405,body,1);
		g.drawString("BACK", 720, 475, menu[9],0);
	}

	/**
	 * Same BACK handling as updateHelping: a press hides label 9, any release restores it to
	 * yellow, and a release inside the area returns to Running.
	 */
	private void updateCredit(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent touchEvent = touchEvents.get(i);
			if (touchEvent.type == TouchEvent.TOUCH_DOWN) {
				if (inBounds(touchEvent, 700, 420, 100, 50))
					menu[9].setColor(Color.TRANSPARENT);

			}

			if (touchEvent.type == TouchEvent.TOUCH_UP) {
				menu[9].setColor(Color.YELLOW);
				if (inBounds(touchEvent, 700, 420, 100, 50)) {
					Assets.clickSound();
					state = GameState.Running;
				}
			}
		}

	}

	private void drawCreditUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(255, 0, 0, 0);
		g.drawString("HEAD SOCCER CHAMPION v2.0",400,100,header,0);
		g.drawString("Developed By Alex Sample ", 420, 120, body,1);
		g.drawString("All Rights Reserved © 2013", 420, 140, body,1);
		g.drawString("Football game that is Played by Heads!", 100, 200, body,1);
		g.drawString("Check my other game on store, HEAD VOLLEYBALL!", 100, 220, body,1);
		g.drawString("Contact me: profile.example/gamestudio", 420, 160, body,1);
		g.drawString("RESOURCES:", 100, 250, body,1);
		g.drawString("Music: www.playonloop.com/2011-music-loops/the-wide-open/", 100, 270, resources,1);
		g.drawString("Click Sound: www.freesound.org/people/sounduser_a/sounds/178186/", 100, 290, resources,1);
		g.drawString("Explosion Sound: www.freesound.org/people/sounduser_b/sounds/104439/", 100, 310, resources,1);
		g.drawString("Explosion Images: www.active.tutsplus.com/tutorials/animation/animate-", 100, 330, resources,1);
		g.drawString("an-explosion-with-flash-professional/", 250, 350, resources,1);
		g.drawString("Hit Sound: www.freesound.org/people/sounduser_c/sounds/37157/", 100, 370, resources,1);
		g.drawString("Thanks for playing the game, I hope you enjoy it!", 200, 400, body,1);
		g.drawString("BACK", 720, 475, menu[9],0);

	}

	/**
	 * Moves the ball and sprite once per call whatever the touches are, then maps presses to
	 * highlight colors and releases to actions.
	 */
	private void updateRunning(List<TouchEvent> touchEvents,float deltaTime) {
		jump();
		centerY += speedY;
		// Advances the animation by a fixed 10 per update call.
		animation.update(10);
		currentSprite = animation.getImage();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent touchEvent = touchEvents.get(i);
			if (touchEvent.type == TouchEvent.TOUCH_DOWN) {
				// Hit areas are checked in order and the first match wins; the TOURNAMENT and
				// MULTIPLAYER rows are 600 px wide, the others 300, and the 50 by 100 box at the
				// top right is the ? help button.
				if (inBounds(touchEvent, 250, 50, 300, 60))
					menu[0].setColor(Color.GREEN);
				else if (inBounds(touchEvent, 100, 140, 600, 60))
					menu[1].setColor(Color.RED);
				else if (inBounds(touchEvent, 100, 200, 600, 60))
					menu[2].setColor(Color.YELLOW);
				else if (inBounds(touchEvent, 250, 260, 300, 60))
					menu[3].setColor(Color.MAGENTA);
				else if (inBounds(touchEvent, 250, 320, 300, 60))
					menu[4].setColor(Color.BLUE);
				else if (inBounds(touchEvent, 750, 0, 50, 100))
					menu[5].setColor(Color.RED);

			}

			if (touchEvent.type == TouchEvent.TOUCH_UP) {
				// Clearing all six highlights first means a release outside every button only
				// removes the press color.
				for (int j = 0; j < 6; j++)
					menu[j].setColor(Color.BLACK);
				if (inBounds(touchEvent, 250, 50, 300, 60)) {
					Assets.clickSound();
					menu[0].setColor(Color.BLACK);
					// ARCADE sets singlePlayMode to true and MULTIPLAYER sets it to false before
					// the same SelectionScreen opens.
					Assets.singlePlayMode = true;
					game.setScreen(new SelectionScreen(game));
					// Returns at once because the screen has been replaced, so later events in
					// this list are not handled here.
					return;
				} 

				else if (inBounds(touchEvent, 100, 140, 600, 60)) {
					Assets.clickSound();
					menu[1].setColor(Color.BLACK);
					state = GameState.LeagueCup;
				}
				else if (inBounds(touchEvent, 100, 200, 600, 60)) {
					Assets.clickSound();
					menu[2].setColor(Color.BLACK);
					Assets.singlePlayMode = false;
					game.setScreen(new SelectionScreen(game));
					return;
				}
				 else if (inBounds(touchEvent, 250, 260, 300, 60)) {
					Assets.clickSound();
					menu[3].setColor(Color.BLACK);
					game.setScreen(new SettingsScreen(game));
					return;
				} else if (inBounds(touchEvent, 250, 320, 300, 60)) {
					Assets.clickSound();
					menu[4].setColor(Color.BLACK);
					state = GameState.Credit;
				} else if (inBounds(touchEvent, 750, 0, 50, 100)) {
					menu[5].setColor(Color.BLACK);
					state = GameState.Helping;
				}
			}
		}

	}

	@Override
	public void paint(float deltaTime) {

		Graphics g = game.getGraphics();
		g.drawImage(Assets.background, 0, 0);
		g.drawImage(currentSprite, -90, 90);
		// The ball's x stays at 625; only centerY, moved in updateRunning, changes.
		g.drawImage(ball, 625, centerY);
		g.drawString("ARCADE", 400, 100, menu[0],0);
		g.drawString("TOURNAMENT", 400, 170, menu[1],0);
		g.drawString("MULTIPLAYER", 400, 240, menu[2],0);
		g.drawString("OPTIONS", 400, 310, menu[3],0);
		g.drawString("CREDITS", 400, 380, menu[4],0);
		g.drawString("?", 760, 70, menu[5],0);

		if(state == GameState.Credit)
			drawCreditUI();
		
		if(state == GameState.Helping)
			drawHelpingUI();
		
		if(state == GameState.LeagueCup)
			drawLeagueCupUI();		

	}
	
	/**
	 * Makes the bounce: above 300 the ball is launched upward at 20 per frame, otherwise speedY
	 * gains 1 per frame, so the ball slows, turns and falls back. From the start, centerY 300 is
	 * not above 300, so speedY goes from -15 to -14 and centerY becomes 286.
	 */
	private void jump() {
		if (centerY > 300)
			speedY = -20;
		else {
			speedY += 1;
		}
	}

	/**
	 * Strict comparisons shrink the box on both ends: for x 300 and width 200, a touch counts only
	 * for event.x from 301 to 498.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,	int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}
	public void animate() {
		animation.update(10);
		
	}
	private void nullify(){
		currentSprite = null;

		for(int i=0;i<5;i++)
			menu[i]=null;
		
		menuAnime = null;
		menuAnimeBlink = null;
		menuAnimeAfter = null;
		menuAnimeTouch = null;
		
		animation = null;
		System.gc();
	}

	@Override
	public void pause() {
		Assets.themeMusicStop();
		
	}

	@Override
	public void resume() {
		Assets.themeMusicPlay();		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void backButton() {
		// Returns to the main menu from any overlay state.
		state = GameState.Running;
		
	}

	@Override
	public void onBackPressed() {
		// Settings are saved first because nothing after killProcess runs.
		Settings.save(game.getFileIO());
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void soundOn() {
		Assets.soundEnableByPhone = true;
		Assets.themeMusicPlay();
	}

	@Override
	public void soundOff() {
		Assets.soundEnableByPhone = false;
		Assets.themeMusicStop();
	}



}
