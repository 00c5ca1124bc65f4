/*
 * Runs one match between the left-side human player and the computer side, from kickoff through
 * goals and pausing to the final result. It then writes the outcome into free-play progress, a
 * league table or a cup bracket. The framework calls update and paint each frame: update routes
 * touch input by the GameState field, and paint draws the field and then the overlay for that
 * state. Paint also expires power-ups and finishes the resume countdown. Players, blocks and the
 * bomb sit in static fields so other classes can read them through the static getters, and each
 * new screen replaces them. The match clock comes from gameTime, elapsedTime and startTime, which
 * pause, updateReady and the resume path must keep in step.
 */
package com.soldetra.headsoccerchampion;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Graphics.ImageFormat;
import com.soldetra.framework.Image;
import com.soldetra.framework.Input.TouchEvent;
import com.soldetra.framework.Screen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class SinglePlayerScreen extends Screen{

	/**
	 * Starts at Ready, so the first tap, handled in updateReady, begins play. Update, paint, pause
	 * and resume all branch on this value.
	 */
	GameState state = GameState.Ready;
	/**
	 * Point size of the result text in drawGameOverUI. It grows from 10 by 3 on each game-over
	 * frame, and updateGameOver accepts taps only once it reaches 100.
	 */
	private int textSize=10;
	/**
	 * True while the resume countdown runs. It hides the Menu button's effect and keeps a second
	 * Resume tap from restarting the countdown.
	 */
	private boolean countToResume=false;
	/**
	 * Set when a tied cup match is replayed, so drawReadyUI adds the extra-time banner. The next
	 * tap to start clears it.
	 */
	private boolean extraTime=false;
	/**
	 * True in a tournament when the second team of the current match reports isPerson. It swaps
	 * which character selection goes to the left side, and which team's stats and items the left
	 * player's result is written to.
	 */
	private boolean reverse=false;
	/**
	 * Pressed flags for the arrow controller (controller 1). They are set from touch drags and
	 * only read by paint, which overlays the pressed button images.
	 */
	private boolean leftPressed=false;
	private boolean rightPressed=false;
	private boolean upPressed=false;
	/**
	 * Character rows for the left and computer sides. They index
	 * Assets.characterValuesOfLeft/Right and the image file names, and are swapped relative to
	 * selectOne/selectTwo when reverse is set.
	 */
	private int  firstSelection,secondSelection;
	private Image goalRight;
	private Image goalLeft;
	/**
	 * Four poses per side. Poses 0 and 1 form the idle animation, pose 2 is shown while the player
	 * has jumped, and pose 3 is shown after the other side scores.
	 */
	private Image[] playerOne;
	private Image[] playerTwo;
	private Animation animationPlayerOne;
	private Image playerOneSprite;
	private Animation animationPlayerTwo;
	private Image playerTwoSprite;
	/**
	 * Static so other game objects can reach them through the getters below. Each constructed
	 * screen overwrites them.
	 */
	private static PlayerOne playerLeft;
	private static PlayerComputer playerComputer;
	private static Block blockLeft;
	private static Block blockRight;
	private Joystic jystckLeft;
	private Image controller;
	private Image jystckSprite;
	/**
	 * Remaining match time in milliseconds, recomputed on each running tick. It is also stored as
	 * the activation stamp of a power-up, and paint measures the item's age against it as it keeps
	 * falling.
	 */
	private static long endTime;
	Paint blockCircle;
	/**
	 * Match length in seconds, read from Assets.bombTimer. It is multiplied by 1000 when endTime
	 * is computed.
	 */
	private long gameTime;
	/**
	 * Milliseconds of play banked before the current stretch. It grows on pause and after each
	 * goal's explosion, and is reset to 0 for extra time.
	 */
	private long elapsedTime;
	/**
	 * Wall-clock start of the current stretch of play. It is reset on every tap to start and when
	 * a resume countdown finishes.
	 */
	private long startTime;
	/**
	 * The ball. It is static so other classes can read it through getBomb, and it is replaced at
	 * each kickoff.
	 */
	private static Bomb bomb;
	Paint menuItem;
	Paint endItem;
	Paint gameOver;
	Paint time;
	Paint item;
	Paint itemCount;
	private Animation animationBall;
	private Animation animationExplosion;
	private Image soundOn;
	private Image soundOff;
	private Image soundCurrent;
	private Image explosionSprite;
	private Image ballSprite;
	private Image leftArr;
	private Image rightArr;
	private Image leftArrPressed;
	private Image rightArrPressed;
	private Image up;
	/**
	 * Wall-clock moment at which the resume countdown ends, set 3100 ms after the Resume tap.
	 */
	private long countDownToResume;

	/**
	 * Builds the match from the static Assets and Settings state. It picks sides, creates the
	 * players with their item counts, loads every image and paint, and reads the match length,
	 * after first stopping the theme music.
	 */
	public SinglePlayerScreen(Game game) {
		
		super(game);
		
		Assets.themeMusicStop();
		
		// Fixed block rectangles at x 50 and x 740. They stay hidden until a block item makes them
		// visible.
		blockLeft=new Block(50,175,10,75);
		blockRight=new Block(740,175,10,75);
		 
		// Only a tournament that has contenders looks up the current match, by indexing
		// Assets.Matches with Settings.nextMatchId.
		if(Assets.contenders.size()>0 && Assets.isTournament==true){
		    if(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).isPerson())
		    		   reverse=true;  
		}
		if(reverse==false){
			 firstSelection=Assets.selectOne;
			 secondSelection=Assets.selectTwo;
		}else{
			 firstSelection=Assets.selectTwo;
			 secondSelection=Assets.selectOne;
		}
		 
		 // Each character row holds five values. The first two are passed as they are and the last
		 // three are cast to int. defaultValues later reuses the first three to put the players
		 // back at their start places.
		 playerLeft=new PlayerOne(Assets.characterValuesOfLeft[firstSelection][0], Assets.characterValuesOfLeft[firstSelection][1],(int)Assets.characterValuesOfLeft[firstSelection][2],(int)Assets.characterValuesOfLeft[firstSelection][3],(int)Assets.characterValuesOfLeft[firstSelection][4]);
		 playerComputer=new PlayerComputer(Assets.characterValuesOfRight[secondSelection][0], Assets.characterValuesOfRight[secondSelection][1],(int)Assets.characterValuesOfRight[secondSelection][2],(int)Assets.characterValuesOfRight[secondSelection][3],(int)Assets.characterValuesOfRight[secondSelection][4]);
		 // In a tournament each side's item stock comes from the team it stands for. With reverse
		 // set, the left player takes the second team's counts and the computer takes the first
		 // team's. Outside tournaments no counts are set here.
		 if(reverse==false && Assets.isTournament==true){
			playerLeft.setBlockItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getNumberOfBlockActivationItem());
			playerLeft.setKickSpeedItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getNumberOfHitPowerUpItem());	
		    playerComputer.setBlockItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getNumberOfBlockActivationItem());
			playerComputer.setKickSpeedItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getNumberOfHitPowerUpItem());	
		 }else if(reverse==true && Assets.isTournament==true){
			playerComputer.setBlockItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getNumberOfBlockActivationItem());
			playerComputer.setKickSpeedItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getNumberOfHitPowerUpItem());	
		    playerLeft.setBlockItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getNumberOfBlockActivationItem());
			playerLeft.setKickSpeedItem(Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getNumberOfHitPowerUpItem());	
		 }
		 
		 // The first kickoff puts the ball at x 200. Later kickoffs in updateReady use x 600 after
		 // a left goal and x 200 after a computer goal, and extra time uses x 400.
		 bomb=new Bomb(200,250,20);

		Graphics g=game.getGraphics();

		this.goalRight=g.newImage("goalRight.png", ImageFormat.RGB565);
		this.goalLeft=g.newImage("goalLeft.png",ImageFormat.RGB565);

		playerOne =new Image[4];
		playerTwo =new Image[4];

		// File names join the selection and the pose index, so selection 3 with pose 2 loads
		// 32L.png for the left side and 32R.png for the right.
		for (int i=0;i<4;i++){
			this.playerOne[i]=g.newImage(Integer.toString(firstSelection)+Integer.toString(i)+"L.png", ImageFormat.RGB565);
			this.playerTwo[i]=g.newImage(Integer.toString(secondSelection)+Integer.toString(i)+"R.png", ImageFormat.RGB565);
		}

		// Idle loop of poses 0 and 1, advanced by 10 units per running tick. The left cycle of 800
		// units lasts 80 ticks, and the right cycle of 1000 units lasts 100 ticks.
		this.animationPlayerOne=new Animation();
		this.animationPlayerOne.addFrame(playerOne[0], 600);
		this.animationPlayerOne.addFrame(playerOne[1], 200);

		this.playerOneSprite=animationPlayerOne.getImage();

		this.animationPlayerTwo=new Animation();
		this.animationPlayerTwo.addFrame(playerTwo[0], 800);
		this.animationPlayerTwo.addFrame(playerTwo[1], 200);

		this.playerTwoSprite=animationPlayerTwo.getImage();

		// Only the images of the chosen controller are loaded. Mode 0 uses a joystick base and
		// knob, mode 1 uses arrow buttons, and mode 2 needs no images because it reads touches
		// relative to the player.
		if(Settings.controller==0){
		jystckLeft=new Joystic(175,410);
		this.controller=g.newImage("controlbase.png", ImageFormat.RGB565);
		this.jystckSprite=g.newImage("cjoys.png", ImageFormat.RGB565);
		}else if(Settings.controller==1){
			leftArr=g.newImage("leftArr.png", ImageFormat.RGB565);
			rightArr=g.newImage("rightArr.png", ImageFormat.RGB565);
			leftArrPressed=g.newImage("leftArrPress.png", ImageFormat.RGB565);
			rightArrPressed=g.newImage("rightArrPress.png", ImageFormat.RGB565);
			up=g.newImage("up.png", ImageFormat.RGB565);
		}
		
		// Paints are built once here. menuItem, time and gameOver have their colour or size
		// changed later, while drawing.
		blockCircle=new Paint();
		blockCircle.setAntiAlias(true);
		blockCircle.setColor(Color.BLACK);
		
		menuItem=new Paint();
		menuItem.setTextSize(64);
		menuItem.setTextAlign(Paint.Align.CENTER);
		menuItem.setAntiAlias(true);
		menuItem.setTypeface(Typeface.MONOSPACE);
		menuItem.setColor(Color.WHITE);
		 
		endItem=new Paint();
		endItem.setTextSize(52);
		endItem.setTextAlign(Paint.Align.CENTER);
		endItem.setAntiAlias(true);
		endItem.setColor(Color.RED);
		
		gameOver=new Paint();
		gameOver.setTextSize(10);
		gameOver.setTextAlign(Paint.Align.CENTER);
		gameOver.setAntiAlias(true);
		gameOver.setTypeface(Typeface.MONOSPACE);
		gameOver.setColor(Color.BLACK);
		
		time=new Paint();
		time.setTextSize(64);
		time.setTextAlign(Paint.Align.CENTER);
		time.setAntiAlias(true);
		time.setTypeface(Typeface.MONOSPACE);
		time.setColor(Color.WHITE);
		
		item=new Paint();
		item.setTextSize(24);
		item.setTextAlign(Paint.Align.CENTER);
		item.setAntiAlias(true);
		item.setColor(Color.DKGRAY);
		
		itemCount=new Paint();
		itemCount.setTextSize(32);
		itemCount.setTextAlign(Paint.Align.CENTER);
		itemCount.setAntiAlias(true);
		itemCount.setColor(Color.WHITE);
		
		this.animationBall=new Animation();		
		// Twelve ball frames of 200 units each. updateRunning advances them by the bomb's
		// rotation, so the spin speed sets the animation rate.
		for (int i=1;i<13;i++){
			this.animationBall.addFrame(g.newImage("ball"+Integer.toString(i)+".png", ImageFormat.RGB565),200);
		}
		
		this.animationExplosion=new Animation();		
		// Nine explosion frames. updateReady advances them by 30 units per tick and treats frame
		// index 8, the last one, as the end of the goal sequence.
		for (int i=1;i<10;i++){
			this.animationExplosion.addFrame(g.newImage("explos"+Integer.toString(i)+".png", ImageFormat.RGB565),200);
		}
		this.soundOn=g.newImage("soundOn.png", ImageFormat.RGB565);
		this.soundOff=g.newImage("soundOff.png", ImageFormat.RGB565);
		
		// The pause menu's sound icon starts out matching the saved setting.
		if(Settings.soundEnabled==true)
			soundCurrent=soundOn;
		else
			soundCurrent=soundOff;
		
		this.explosionSprite=this.animationExplosion.getImage();
		
		this.ballSprite=this.animationBall.getImage();
		
		// Tournaments read their own time-limit index. Both paths index Assets.bombTimer.
		if(Assets.isTournament==true){
			gameTime=Assets.bombTimer[Settings.timeLimitIdOfLeague];
		}
		else{
			gameTime=Assets.bombTimer[Settings.gameSecondsId];
		}

	}

	/**
	 * Dispatches on state with separate ifs rather than else-if. A handler that changes state
	 * therefore lets the next handler run in the same frame, with the same touch list. For
	 * example, a tap in Ready switches to Running, and updateRunning then processes that same tap.
	 */
	@Override
	public void update(float deltaTime) {

		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents,deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	/**
	 * Handles the two kinds of Ready. After a goal it plays the explosion to its end and then sets
	 * up the next kickoff; otherwise it waits for any touch to start play.
	 */
	private void updateReady(List<TouchEvent> touchEvents) {
		if(bomb.isPoint()==true){
			animationExplosion.update(30);

			explosionSprite=animationExplosion.getImage();

			if(animationExplosion.getCurrentFrame()==8){

				// The explosion closes the stretch of play that began at startTime. That time is
				// banked here, before the clock stops for the next kickoff.
				elapsedTime+=System.currentTimeMillis()-startTime;

				// Rewinding both the frame and the animation time lets the next goal's explosion
				// start again from frame 0.
				animationExplosion.setCurrentFrame(0);
				animationExplosion.setAnimTime(0);

				bomb=null;
				
				// The ball restarts on the half of the side that conceded: x 600 after a left
				// goal, x 200 after a computer goal. The scored flag is cleared so the next goal
				// is judged afresh.
				if 		(playerLeft.isScored()==true){bomb=new Bomb(600,250,20); 
				playerLeft.setScored(false);}
				else if (playerComputer.isScored()==true){bomb=new Bomb(200,250,20); 
				playerComputer.setScored(false);}

				bomb.setPoint(false);
				
				// The match ends only when a score exactly equals the finish score. A tournament
				// reads its own finish-score index.
				if(Assets.isTournament==true){
					if(playerLeft.getScore()==Assets.finishScore[Settings.finishScoreIdOfLeague] || playerComputer.getScore()==Assets.finishScore[Settings.finishScoreIdOfLeague]){					
						state=GameState.GameOver;					
					}
				}else{
				
					if(playerLeft.getScore()==Assets.finishScore[Settings.finishScoreId] || playerComputer.getScore()==Assets.finishScore[Settings.finishScoreId]){					
						state=GameState.GameOver;	
					}
				}
				// This runs even when the match has just ended, resetting positions, items and the
				// computer's plan.
				defaultValues();
			}
		}else if(bomb.isPoint()==false){
			// A touch event of any type starts play. The sprites go back to pose 0, and startTime
			// marks the start of the new stretch.
			if(touchEvents.size() > 0){
				state=GameState.Running;
				this.playerOneSprite=this.playerOne[0];
				this.playerTwoSprite=this.playerTwo[0];
				extraTime=false;
				startTime=System.currentTimeMillis();
			}
		}
	}

	/**
	 * One running tick. It advances the animations, recomputes the clock, and applies touch input
	 * for the chosen controller and the item buttons. It then steps every object and checks for a
	 * goal.
	 */
	private void updateRunning(List<TouchEvent> touchEvents,float deltaTime) {

		animationPlayerOne.update(10);
		animationPlayerTwo.update(10);
		
		animationBall.update(bomb.getRotation());
		this.ballSprite=this.animationBall.getImage();

		// Until the bomb reports it has started, startTime is kept 50 ms ahead of now, which
		// freezes the clock. With gameTime 60 and elapsedTime 0 this gives 60000 - (0 - 50 - 55) =
		// 60105, shown as 01:00.
		if(bomb.isStart()==false)
		{
			startTime=System.currentTimeMillis()+50;
		}
		// Remaining ms is the total, minus banked time, minus the current stretch, with a 55 ms
		// offset. Example: gameTime 90, elapsedTime 20000 and 15000 ms since startTime give 90000
		// - (20000 + 15000 - 55) = 55055, shown as 00:55.
		endTime=gameTime*1000-(elapsedTime+System.currentTimeMillis()-startTime-55);

		
		selectPlayerSprites();
		
		// This runs before input and physics, so the rest of the tick still executes after the
		// state turns to GameOver.
		checkTimeOut();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

						// Joystick mode. Only drags on the lower left (x below 400, y above 200)
						// steer. Drags with y from 201 to 410 also jump, and drags lower than that
						// steer without jumping.
						if(Settings.controller==0){
							if(event.type == TouchEvent.TOUCH_DRAGGED && event.x<400 && event.y>200){
								if(event.y<=410){			
									playerLeft.jump();
								}
								// inBounds is exclusive, so the left zone covers x 1 to 173 and
								// the right zone (start 225, width 150) covers x 226 to 373. x 174
								// to 225 and x 374 to 399 fall to the middle case, which stops
								// both directions. The knob is moved to x 150, 200 or 175 to
								// match.
								if(inBounds(event, 0,200, 175, 330)){	//sol kontrol		
									jystckLeft.setCenterX(150);
									jystckLeft.setCenterY(410);
									playerLeft.stopRight();
									playerLeft.moveLeft();
									playerLeft.setMovingLeft(true);																
								}else if(inBounds(event, 225, 200, 150, 330)){	//sağ kontrol		
									jystckLeft.setCenterX(200);
									jystckLeft.setCenterY(410);
									playerLeft.stopLeft();
									playerLeft.moveRight();
									playerLeft.setMovingRight(true);	
								}else{							//orta
									jystckLeft.setCenterX(175);
									jystckLeft.setCenterY(410);
									playerLeft.stopRight();
									playerLeft.stopLeft();
								}
								// A second pass lifts the knob to y 385 for touches in the upper
								// band (y 201 to 408) to show a jump direction. The centre box is
								// tested first and overlaps the left zone, so x 172 to 173 shows
								// as straight up.
								if(inBounds(event, 171, 200, 64, 210)){
									jystckLeft.setCenterX(175);
									jystckLeft.setCenterY(385);
								}else if(inBounds(event, 0,200, 175, 210)){
									jystckLeft.setCenterX(150);
									jystckLeft.setCenterY(385);
								}else if(inBounds(event, 225, 200, 70, 210)){
									jystckLeft.setCenterX(200);
									jystckLeft.setCenterY(385);
								}

							}
							// Lifting a finger on the left half recentres the knob and stops
							// horizontal movement. Here x up to 400 counts, while drags need x
							// below 400.
							if(event.type == TouchEvent.TOUCH_UP && event.x<=400){
								jystckLeft.setCenterX(175);
								jystckLeft.setCenterY(410);
								playerLeft.stopRight();
								playerLeft.stopLeft();			

							}
						}else if(Settings.controller==1){
							// Arrow mode uses the same layout, but jumps trigger only down to y
							// 400, and the right zone spans x 226 to 398. The pressed flags drive
							// only the button images in paint.
							if(event.type == TouchEvent.TOUCH_DRAGGED && event.x<400 && event.y>200){
								if(event.y<=400){			
									playerLeft.jump();
									upPressed=true;
								}
								if(inBounds(event, 0,200, 175, 330)){	//sol kontrol		
									leftPressed=true;
									playerLeft.stopRight();
									playerLeft.moveLeft();
									playerLeft.setMovingLeft(true);																
								}else if(inBounds(event, 225, 200, 175, 330)){	//sağ kontrol		
									rightPressed=true;
									playerLeft.stopLeft();
									playerLeft.moveRight();
									playerLeft.setMovingRight(true);	
								}else{							//orta
									playerLeft.stopRight();
									playerLeft.stopLeft();
									leftPressed=false;
									rightPressed=false;
								}
							}
							if(event.type == TouchEvent.TOUCH_UP && event.x<=400){							
								playerLeft.stopRight();
								playerLeft.stopLeft();
								leftPressed=false;
								rightPressed=false;
								upPressed=false;
							}
						}else if(Settings.controller==2){
							if(event.type == TouchEvent.TOUCH_DRAGGED){				
								// The jump zone starts 4 radii left of centre, is 10 radii wide,
								// and covers the 5 radii above the centre. With radius 20 and
								// centre (200, 300), that is x 121 to 318 and y 201 to 298.
								if(inBounds(event, (int)(playerLeft.getCenterX()-4*playerLeft.getRadius()), (int)(playerLeft.getCenterY()-5*playerLeft.getRadius()), (int)(10*playerLeft.getRadius()), (int)(5*playerLeft.getRadius()))){
									playerLeft.jump();
								}
								// The left zone starts 10 radii left of centre, is 11 radii wide,
								// and covers 4 radii below the centre. The right zone starts at
								// getCircleX and has the same size. Touches elsewhere stop the
								// player.
								if(inBounds(event, (int)(playerLeft.getCenterX()-10*playerLeft.getRadius()), (int)(playerLeft.getCenterY()), (int)(11*playerLeft.getRadius()), (int)(4*playerLeft.getRadius()))){									
									playerLeft.stopRight();
									playerLeft.moveLeft();
									playerLeft.setMovingLeft(true);																
								}else if(inBounds(event, (int)playerLeft.getCircleX(), (int)playerLeft.getCenterY(), (int)(11*playerLeft.getRadius()), (int)(4*playerLeft.getRadius()))){			
									playerLeft.stopLeft();
									playerLeft.moveRight();
									playerLeft.setMovingRight(true);	
								}else{							//orta
									playerLeft.stopRight();
									playerLeft.stopLeft();									
								}
							}
							if(event.type == TouchEvent.TOUCH_UP && event.x<=400){
							
								playerLeft.stopRight();
								playerLeft.stopLeft();			

							}
						}
						
						// The item buttons react to a finger lift inside their boxes, whatever the
						// controller. Each needs a stock above 0 and no copy already active, and
						// using it spends one item.
						if(event.type == TouchEvent.TOUCH_UP){
						//speed item										
							if(inBounds(event, 440, 400, 150, 80)){
								if(playerLeft.getKickSpeedItem()>0){
									if(playerLeft.isKickSpeedItemActive()==false){
										Assets.clickSound();
										playerLeft.setKickSpeedItemActive(true);
										playerLeft.setKickSpeed(20);
									    playerLeft.setKickSpeedItemTime(endTime);
										playerLeft.setKickSpeedItem(playerLeft.getKickSpeedItem()-1);
									}
								}														
							}else if(inBounds(event, 610, 400, 150, 80)){
								if(playerLeft.getBlockItem()>0){   
									if(playerLeft.isBlockItemActive()==false && blockLeft.isVisible()==false ){
										Assets.clickSound();
										playerLeft.setBlockItemActive(true);
										blockLeft.setVisible(true);
										playerLeft.setBlockItemTime(endTime);
										playerLeft.setBlockItem(playerLeft.getBlockItem()-1);
									}
								}
							}			
						}
						
						
	}

		// Objects step after input, so this tick's moves apply at once. The bomb goes last, and a
		// goal it reports is scored in the same tick.
		playerLeft.update();
		playerComputer.update();
		blockLeft.update();
		blockRight.update();
		bomb.update();

		// scored() sets Ready, which replaces a GameOver set by checkTimeOut earlier in the same
		// tick.
		if( bomb.isPoint()==true ){
			scored();
		}

	}

	/**
	 * Credits the side whose isScored flag is set, checking the computer first, and shows the
	 * conceding player's pose 3. The flag itself is cleared later, in updateReady, once the
	 * explosion ends.
	 */
	public void scored(){
		Assets.bombSound();
		if(playerComputer.isScored()){	
			playerComputer.setScore(playerComputer.getScore()+1);
			this.playerOneSprite=this.playerOne[3];
			this.playerTwoSprite=this.playerTwo[0];
		}	
		else if(playerLeft.isScored()){
			playerLeft.setScore(playerLeft.getScore()+1);
			this.playerTwoSprite=this.playerTwo[3];
			this.playerOneSprite=this.playerOne[0];
		}
		state=GameState.Ready;
	}

	/**
	 * Ends the match once fewer than 250 ms remain. The same threshold is the lower bound of
	 * paint's red clock range.
	 */
	private void checkTimeOut() {

		if(endTime<250){
			state=GameState.GameOver;
		}
	}

	/**
	 * Only finger lifts count here. The sound box toggles the setting and its icon. Resume starts
	 * a 3100 ms countdown that drawPausedUI completes. Menu works only while no countdown is
	 * running.
	 */
	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_UP) {
				if(inBounds(event, 0, 0, 100, 100)){
					Settings.soundEnabled = !Settings.soundEnabled;
					if(Settings.soundEnabled == true)
						soundCurrent = soundOn;
					else
						soundCurrent = soundOff;	
				}
				else if(inBounds(event, 200, 100, 400, 100)){		
					Assets.clickSound();
					if(countToResume==false){
					// The guard keeps repeated Resume taps from pushing the countdown's end
					// further out.
					countDownToResume=System.currentTimeMillis()+3100;
					}
					
					countToResume=true;
				}
				else if(countToResume==false){
				if (inBounds(event, 200, 200, 400, 100)){
					Assets.clickSound();
					// Outside tournaments, the left player's remaining items are saved to Settings
					// before leaving. Tournament stocks are not written here.
					if(Assets.isTournament==false){
						Settings.kickSpeedItem=playerLeft.getKickSpeedItem();
						Settings.blockItem=playerLeft.getBlockItem();
					}
					goToMenu();
					// Stops reading further events once the screen has been replaced.
					return;
				}
				}

			}
		}

	}

	/**
	 * First checks for a tied cup match, which restarts with extra time instead of ending.
	 * Otherwise, once the result text is full size, the first touch down anywhere writes the
	 * result and leaves the screen.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		// Cup mode is selectionOfTournament 1. The scores are kept, elapsedTime goes back to 0 so
		// the full league time limit is played again, and the ball restarts at x 400.
		if(Assets.isTournament==true && Settings.selectionOfTournament==1 && playerLeft.getScore()==playerComputer.getScore()){
			gameTime=Assets.bombTimer[Settings.timeLimitIdOfLeague];
			bomb=new Bomb(400, 250, 20);
			defaultValues();
			elapsedTime=0;
			extraTime=true;
			state=GameState.Ready;
			
		}else if(textSize>=100){

		int len = touchEvents.size();
		for(int i = 0; i < len; i++){
			TouchEvent event = touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_DOWN) {
				
					// The box is the whole 800 × 480 screen. Because inBounds is exclusive, the
					// outermost row and column of pixels do not count.
					if (inBounds(event, 0, 0, 800, 480)){
						
							if(Assets.isTournament==false){

								Assets.clickSound();
							// A win against character selectTwo unlocks the next level only when
							// that level is the player's current one. For example, with selectTwo
							// 2 and currentLevel 3, the level becomes 4. That character's prize is
							// added on every win.
							if(playerLeft.getScore()>playerComputer.getScore()){
								if(Settings.currentLevel==Assets.selectTwo+1){
									Settings.currentLevel=Assets.selectTwo+2;
								}
								Settings.totalNumberOfPoints+=Assets.prizes[Assets.selectTwo];
								
							}
							Settings.kickSpeedItem=playerLeft.getKickSpeedItem();
							Settings.blockItem=playerLeft.getBlockItem();
							game.setScreen(new SelectionScreen(game));
							return;
							}
							else if(Settings.selectionOfTournament==0){
									// With reverse set, the human on the left played the second team.
									PlayerOne first = reverse ? playerComputer : playerLeft;
									PlayerOne second = reverse ? playerLeft : playerComputer;
								
									Assets.Matches.get(Settings.nextMatchId).setScoreFirst(first.getScore());
									Assets.Matches.get(Settings.nextMatchId).setScoreSecond(second.getScore());

									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGamePlayed();
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGamePlayed();

									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalScored(first.getScore());
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalConceded(second.getScore());
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalScored(second.getScore());
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalConceded(first.getScore());

									// Remaining item stocks are written back, so each team starts
									// its next match with what it has left.
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).setNumberOfBlockActivationItem(first.getBlockItem());
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).setNumberOfHitPowerUpItem(first.getKickSpeedItem());
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).setNumberOfBlockActivationItem(second.getBlockItem());
									Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).setNumberOfHitPowerUpItem(second.getKickSpeedItem());

									if(first.getScore()>second.getScore()){
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseEarnedMoney(500);
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increasePointTaken(3);																		
									}else if(first.getScore()==second.getScore()){
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseEarnedMoney(250);
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseEarnedMoney(250);
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increasePointTaken(1);
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increasePointTaken(1);
									}else if(first.getScore()<second.getScore()){
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseEarnedMoney(500);
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increasePointTaken(3);
									}

									// Advanced before the table screen opens, so that screen sees
									// the following match as the next one.
									Settings.nextMatchId++;

									game.setScreen(new LeagueCupScreen(game));
									return;
									
							}else if(Settings.selectionOfTournament==1){
								if(reverse==false){							
										Assets.Matches.get(Settings.nextMatchId).setScoreFirst(playerLeft.getScore());
										Assets.Matches.get(Settings.nextMatchId).setScoreSecond(playerComputer.getScore());

										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGamePlayed();
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGamePlayed();

										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalScored(playerLeft.getScore());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalConceded(playerComputer.getScore());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalScored(playerComputer.getScore());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalConceded(playerLeft.getScore());
										
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).setNumberOfBlockActivationItem(playerLeft.getBlockItem());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).setNumberOfHitPowerUpItem(playerLeft.getKickSpeedItem());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).setNumberOfBlockActivationItem(playerComputer.getBlockItem());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).setNumberOfHitPowerUpItem(playerComputer.getKickSpeedItem());

										// The left side is the first team here, so a higher left
										// score means the first team won.
										if(playerLeft.getScore()>playerComputer.getScore()){
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseEarnedMoney(500);
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increasePointTaken(3);																		
											// Four-team bracket: matches 0 and 1 feed match 2. The
											// winner of match 0 fills match 2's first slot and the
											// winner of match 1 fills its second slot, each
											// written as a literal team id.
											if(Settings.numberOfContender==4){
												//4 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(2).setTeamFirst(0);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(2).setTeamSecond(1);
													// Once both slots are known, kindOfMatch is set from
													// how many of the two team ids are below
													// Settings.numberOfPlayer: 2 for both, 1 for one, 0
													// for none.
													if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 1< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(2);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 1< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 1>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 1>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(0);
													}
												}
											}else if(Settings.numberOfContender==8){
												//8 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(4).setTeamFirst(0);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(4).setTeamSecond(2);
													if(Assets.Matches.get(4).getTeamFirst()<Settings.numberOfPlayer && 2< Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(2);
													}else if(Assets.Matches.get(4).getTeamFirst()>=Settings.numberOfPlayer && 2< Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(1);
													}else if(Assets.Matches.get(4).getTeamFirst()<Settings.numberOfPlayer && 2>= Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(1);
													}else if(Assets.Matches.get(4).getTeamFirst()>=Settings.numberOfPlayer && 2>= Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==2){
													Assets.Matches.get(5).setTeamFirst(1);
												}else if(Settings.nextMatchId==3){
													Assets.Matches.get(5).setTeamSecond(3);
													if(Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(2);
													}else if(Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(1);
													}else if(Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(1);
													}else if(Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==4){
													Assets.Matches.get(6).setTeamFirst(Assets.Matches.get(4).getTeamFirst());
												}else if(Settings.nextMatchId==5){
													Assets.Matches.get(6).setTeamSecond(Assets.Matches.get(5).getTeamFirst());
													if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(2);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(0);
													}
												}
												
											}

										}else if(playerLeft.getScore()<playerComputer.getScore()){
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseEarnedMoney(500);
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increasePointTaken(3);
											if(Settings.numberOfContender==4){
												//4 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(2).setTeamFirst(2);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(2).setTeamSecond(3);
													if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(2);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(0);
													}
												}
											}else if(Settings.numberOfContender==8){
												//8 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(4).setTeamFirst(4);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(4).setTeamSecond(6);
													// Here only the first slot's id is compared: kind 1
													// when it is below numberOfPlayer, 0 otherwise.
													if(Assets.Matches.get(4).getTeamFirst()<Settings.numberOfPlayer ){
														Assets.Matches.get(4).setKindOfMatch(1);
													}else if(Assets.Matches.get(4).getTeamFirst()>=Settings.numberOfPlayer ){
														Assets.Matches.get(4).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==2){
													Assets.Matches.get(5).setTeamFirst(5);
												}else if(Settings.nextMatchId==3){
													Assets.Matches.get(5).setTeamSecond(7);
													if(Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(1);
													}else if(Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==4){
													Assets.Matches.get(6).setTeamFirst(Assets.Matches.get(4).getTeamSecond());
												}else if(Settings.nextMatchId==5){
													Assets.Matches.get(6).setTeamSecond(Assets.Matches.get(5).getTeamSecond());
													if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(2);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(0);
													}
												}
												
											}


										}
										
										// Same hand-off as the league: the next match id, then the
										// tournament screen.
										Settings.nextMatchId++;
										game.setScreen(new LeagueCupScreen(game));
										return;
										
										
								}else if(reverse==true){
									
										Assets.Matches.get(Settings.nextMatchId).setScoreFirst(playerComputer.getScore());
										Assets.Matches.get(Settings.nextMatchId).setScoreSecond(playerLeft.getScore());

										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGamePlayed();
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGamePlayed();

										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalScored(playerComputer.getScore());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalConceded(playerLeft.getScore());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalScored(playerLeft.getScore());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalConceded(playerComputer.getScore());
										
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).setNumberOfBlockActivationItem(playerComputer.getBlockItem());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).setNumberOfHitPowerUpItem(playerComputer.getKickSpeedItem());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).setNumberOfBlockActivationItem(playerLeft.getBlockItem());
										Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).setNumberOfHitPowerUpItem(playerLeft.getKickSpeedItem());

										
										if(playerLeft.getScore()<playerComputer.getScore()){
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseEarnedMoney(500);
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increasePointTaken(3);
											if(Settings.numberOfContender==4){
												//4 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(2).setTeamFirst(0);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(2).setTeamSecond(1);
													if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 1< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(2);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 1< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 1>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 1>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(0);
													}
												}
											}else if(Settings.numberOfContender==8){
												
												//8 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(4).setTeamFirst(0);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(4).setTeamSecond(2);
													if(Assets.Matches.get(4).getTeamFirst()<Settings.numberOfPlayer && 2< Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(2);
													}else if(Assets.Matches.get(4).getTeamFirst()>=Settings.numberOfPlayer && 2< Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(1);
													}else if(Assets.Matches.get(4).getTeamFirst()<Settings.numberOfPlayer && 2>= Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(1);
													}else if(Assets.Matches.get(4).getTeamFirst()>=Settings.numberOfPlayer && 2>= Settings.numberOfPlayer){
														Assets.Matches.get(4).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==2){
													Assets.Matches.get(5).setTeamFirst(1);
												}else if(Settings.nextMatchId==3){
													Assets.Matches.get(5).setTeamSecond(3);
													if(Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(2);
													}else if(Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(1);
													}else if(Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(1);
													}else if(Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==4){
													Assets.Matches.get(6).setTeamFirst(Assets.Matches.get(4).getTeamFirst());													
												}else if(Settings.nextMatchId==5){
													Assets.Matches.get(6).setTeamSecond(Assets.Matches.get(5).getTeamFirst());
													if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(2);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(0);
													}
												}
												
												
											}

										}else if(playerLeft.getScore()>playerComputer.getScore()){
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseEarnedMoney(500);
											Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increasePointTaken(3);
											if(Settings.numberOfContender==4){
												//4 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(2).setTeamFirst(2);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(2).setTeamSecond(3);
													if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(2);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 3< Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()<Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(1);
													}else if(Assets.Matches.get(2).getTeamFirst()>=Settings.numberOfPlayer && 3>= Settings.numberOfPlayer){
														Assets.Matches.get(2).setKindOfMatch(0);
													}
												}
											}else if(Settings.numberOfContender==8){
												//8 kişilik kupada sonraki maçlar
												if(Settings.nextMatchId==0){
													Assets.Matches.get(4).setTeamFirst(4);
												}else if(Settings.nextMatchId==1){
													Assets.Matches.get(4).setTeamSecond(6);
													if(Assets.Matches.get(4).getTeamFirst()<Settings.numberOfPlayer ){
														Assets.Matches.get(4).setKindOfMatch(1);
													}else if(Assets.Matches.get(4).getTeamFirst()>=Settings.numberOfPlayer ){
														Assets.Matches.get(4).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==2){
													Assets.Matches.get(5).setTeamFirst(5);
												}else if(Settings.nextMatchId==3){
													Assets.Matches.get(5).setTeamSecond(7);
													if(Assets.Matches.get(5).getTeamFirst()<Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(1);
													}else if(Assets.Matches.get(5).getTeamFirst()>=Settings.numberOfPlayer){
														Assets.Matches.get(5).setKindOfMatch(0);
													}
												}else if(Settings.nextMatchId==4){
													Assets.Matches.get(6).setTeamFirst(Assets.Matches.get(4).getTeamSecond());
												}else if(Settings.nextMatchId==5){
													Assets.Matches.get(6).setTeamSecond(Assets.Matches.get(5).getTeamSecond());
													if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(2);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()<Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()<Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(1);
													}else if(Assets.Matches.get(6).getTeamFirst()>=Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond()>=Settings.numberOfPlayer){
														Assets.Matches.get(6).setKindOfMatch(0);
													}
												}
												
												
											}
										}
										
										Settings.nextMatchId++;
										game.setScreen(new LeagueCupScreen(game));
										return;
									}
								}
							
				}
			}
		}
		}
	}

	/**
	 * Draws the field in layers: background, left player, score, goals, controls, clock, item
	 * bars, computer player and blocks. The state overlay comes last and also draws the ball, so
	 * the ball sits above everything except that overlay's text.
	 */
	@Override
	public void paint(float deltaTime) {

		Graphics g=game.getGraphics();

		g.drawImage(Assets.background, 0, 0);

		g.drawImage(playerOneSprite, (float)playerLeft.getCenterX(),(float)playerLeft.getCenterY());

		// The score always reads left:computer, whether or not reverse is set.
		g.drawString((Integer.toString(playerLeft.getScore())+':'+Integer.toString(playerComputer.getScore())), 275, 50,menuItem,0);

		g.drawImage(goalRight, 750, 164);

		g.drawImage(goalLeft, -10, 164);

		// Control images are drawn only for modes 0 and 1, using the positions the touch handlers
		// update.
		if(Settings.controller==0){
			g.drawImage(controller, 150, 385);
			g.drawImage(jystckSprite,jystckLeft.getCenterX(),jystckLeft.getCenterY());	
		}
		else if(Settings.controller==1){
			g.drawImage(leftArr,0, 395);
			g.drawImage(rightArr,205, 395);
			if(leftPressed){
				g.drawImage(leftArrPressed,0, 395);
			}
			if(rightPressed){
				g.drawImage(rightArrPressed,205, 395);
			}
			if(upPressed){
				g.drawImage(up,0, 365);
			}
		}else if(Settings.controller==2){
			
		}

		// The clock turns red for the last 11 seconds, above the 250 ms game-over threshold.
		if( endTime>250 && endTime<11000){
			time.setColor(Color.RED);
		}else{
			time.setColor(Color.WHITE);
		}
		// endTime is treated as milliseconds since the epoch, read in UTC, so that "mm:ss" shows
		// the remaining minutes and seconds in any time zone.
		Date date=new Date(endTime);
		SimpleDateFormat sdf=new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String dateStr=sdf.format(date);
		g.drawString(dateStr, 100, 50, time,0);

		//block power up
		//activation button
		g.drawRect(440, 400, 150, 60, Color.WHITE, false);
		g.drawRect(610, 400, 150, 60, Color.WHITE, false);
		//progressbar
		//left
		if(playerLeft.isBlockItemActive()==true){
			if(playerLeft.getBlockItemTime()-endTime<15000){
				float width=141f*(1f-(playerLeft.getBlockItemTime()-endTime)/15000f);	
				g.drawRect(615, 405, width, 51, Color.GREEN, true);
			}else{
				playerLeft.setBlockItemActive(false);
				blockLeft.setVisible(false);
			}
		}else if(playerLeft.getBlockItem()>0){
			g.drawRect(615, 405, 141, 51, Color.GREEN, true);
		}
		g.drawString("Block", 685, 440,item,1);
		g.drawString(Integer.toString(playerLeft.getBlockItem()), 780, 440, itemCount,1);
		//speed power up
		//left
		if(playerLeft.isKickSpeedItemActive()==true){
			if(playerLeft.getKickSpeedItemTime()-endTime<15000){
				float width=141f*(1f-(playerLeft.getKickSpeedItemTime()-endTime)/15000f);	
				g.drawRect(445, 405, width, 51, Color.YELLOW, true);
			}else{
				playerLeft.setKickSpeedItemActive(false);
				playerLeft.setKickSpeed(10);
			}
		}else if(playerLeft.getKickSpeedItem()>0){
			g.drawRect(445, 405, 141, 51, Color.YELLOW, true);
		}
		g.drawString("Hit Power", 515,440,item, 1);
		g.drawString(Integer.toString(playerLeft.getKickSpeedItem()), 415, 440, itemCount,1);
		
		//right
		//activation button
		g.drawRect(740, 100, 50, 30, Color.WHITE, false);
		g.drawRect(740, 140, 50, 30, Color.WHITE, false);
		if(playerComputer.isKickSpeedItemActive()==true){
			if(playerComputer.getKickSpeedItemTime()-endTime<15000){
				float width=41f*(1f-(playerComputer.getKickSpeedItemTime()-endTime)/15000f);	
				g.drawRect(745, 105, width, 21, Color.YELLOW, true);
			}else{
				playerComputer.setKickSpeedItemActive(false);
				playerComputer.setKickSpeed(10);
			}
		}else if(playerComputer.getKickSpeedItem()>0){
			g.drawRect(745, 105, 41, 21, Color.YELLOW, true);
		}
		g.drawString(Integer.toString(playerComputer.getKickSpeedItem()), 710, 130, itemCount,1);
		if(playerComputer.isBlockItemActive()==true){
			if(playerComputer.getBlockItemTime()-endTime<10000){
				float width=41f*(1f-(playerComputer.getBlockItemTime()-endTime)/10000f);	
				g.drawRect(745, 145, width, 21, Color.GREEN, true);
			}else{
				playerComputer.setBlockItemActive(false);
				blockRight.setVisible(false);
			}
		}else if(playerComputer.getBlockItem()>0){
			g.drawRect(745, 145, 41, 21, Color.GREEN, true);
		}
		g.drawString(Integer.toString(playerComputer.getBlockItem()), 710, 170,itemCount, 1);

		g.drawImage(playerTwoSprite, (float)playerComputer.getCenterX(), (float)playerComputer.getCenterY());

		// Each block is drawn as a rectangle with a circle at each end, offset 4.5 px into the
		// rectangle.
		if(blockLeft.isVisible()){
			g.drawRect(blockLeft.getCenterX(), blockLeft.getCenterY(), blockLeft.getWidth(), blockLeft.getHeight(), 2, true);
			g.drawCircle(blockLeft.getCenterX()+4.5f, blockLeft.getCenterY(), 5, blockCircle);
			g.drawCircle(blockLeft.getCenterX()+4.5f, blockLeft.getCenterY()+blockLeft.getHeight(), 5, blockCircle);
		}

		if(blockRight.isVisible()){
			g.drawRect(blockRight.getCenterX(), blockRight.getCenterY(), blockRight.getWidth(), blockRight.getHeight(), 2, true);
			g.drawCircle(blockRight.getCenterX()+4.5f, blockRight.getCenterY(), 5, blockCircle);
			g.drawCircle(blockRight.getCenterX()+4.5f, blockRight.getCenterY()+blockRight.getHeight(), 5, blockCircle);
		}

		// Separate ifs again; drawPausedUI itself may switch the state to Running during this
		// call.
		if(state == GameState.Ready)
			drawReadyUI();
		if(state == GameState.Running)
			drawRunningUI();
		if(state == GameState.Paused)
			drawPausedUI();
		if(state == GameState.GameOver)
			drawGameOverUI();
	}

	/**
	 * The ball is drawn only in the overlays, never in the base layer.
	 */
	private void drawRunningUI() {
		Graphics g=game.getGraphics();		
		g.drawImage(this.ballSprite, (float)bomb.getCenterX(), (float)bomb.getCenterY());

	}

	/**
	 * After a goal, shows the current explosion frame, offset up and left of the ball. Otherwise
	 * shows the ball, the extra-time banner when it is set, and the start prompt.
	 */
	private void drawReadyUI() {

		Graphics g=game.getGraphics();

		if(bomb.isPoint()==true){
			g.drawImage(this.explosionSprite, (float)(bomb.getCenterX()-60), (float)(bomb.getCenterY()-110));
		}		
		else if(bomb.isPoint()==false){

			g.drawImage(this.ballSprite, (float)bomb.getCenterX(), (float)bomb.getCenterY());
			if(extraTime==true){
				g.drawString("DRAW, Extra Time!",400, 360,menuItem,0);
			}
			g.drawString("Tap to Start." ,400, 240,menuItem,0);
		}

	}

	/**
	 * Shows the pause menu, or, during the countdown, the seconds left. It also ends the countdown
	 * itself: once the end time has passed, play resumes with startTime reset.
	 */
	private void drawPausedUI() {

		Graphics g=game.getGraphics();
		g.drawImage(this.ballSprite, (float)bomb.getCenterX(), (float)bomb.getCenterY());

		if(countToResume==false){
			g.drawARGB(155, 0, 0, 0);
			g.drawImage(soundCurrent, 30 ,30);
			g.drawString("Resume" ,400, 165,menuItem,0);
			g.drawString("Menu" ,400, 250,menuItem,0);
		}else{

			if(System.currentTimeMillis()>countDownToResume){
				state=GameState.Running;
				countToResume=false;
				startTime=System.currentTimeMillis();
			}
			// Integer division counts down 3, 2, 1 from 3100 ms. In the last second the quotient
			// is 0 and START is shown instead.
			if((countDownToResume-System.currentTimeMillis())/1000 != 0)
				g.drawString(Long.toString((countDownToResume-System.currentTimeMillis())/1000), 410 ,300,menuItem,0);
			else 
				g.drawString("START", 410 ,300,menuItem,0);
		}

	}

	/**
	 * Animates the result text and, once it reaches full size, adds the continue prompt.
	 */
	private void drawGameOverUI() {

		Graphics g=game.getGraphics();

		// the result text grows until it reaches full size, then the continue prompt appears
		if(textSize<100){
			textSize+=3;
		}else{
			// menuItem turns red here and stays red for the rest of this screen.
			menuItem.setColor(Color.RED);
			g.drawString("TAP SCREEN TO CONTINUE", 400, 250, endItem,0);
		}

		gameOver.setTextSize(textSize);		
		// The result is judged from the left player's side, whether or not reverse is set.
		if(playerLeft.getScore()>playerComputer.getScore()){
			g.drawString("YOU WIN", 400, 150, gameOver,0);
		}		
		else if(playerLeft.getScore()<playerComputer.getScore()){
			g.drawString("YOU LOSE", 400, 150, gameOver,0);
		}
		else{
			g.drawString("DRAW", 400, 150, gameOver,0);
		}
	}

	/**
	 * Banks the current running stretch into elapsedTime. A match in Ready, Paused or GameOver is
	 * left unchanged.
	 */
	@Override
	public void pause() {

		if(state == GameState.Running){				
			state = GameState.Paused;
			elapsedTime+=System.currentTimeMillis()-startTime;
		}
	}

	/**
	 * A paused game returns to Ready, not Running, so play continues only after a tap. The banked
	 * time stays in elapsedTime.
	 */
	@Override
	public void resume() {
		if(state == GameState.Paused)
			state=GameState.Ready;
	}

	@Override
	public void dispose() {
		// Only asks for a collection; images and static objects are not released here.
		System.gc();
	}

	@Override
	public void backButton() {

	}
	
	/**
	 * Screen phases, each with its own update and draw path.
	 */
	enum GameState{
		Ready,
		Running,
		Paused,
		GameOver
	}
	/**
	 * Plans for the computer player. defaultValues chooses Defansif or Agresif.
	 */
	enum GameType{
		Agresif,
		Defansif,
		Kaos
	}

	/**
	 * The back button pauses a running match. In any other state pause() does nothing.
	 */
	@Override
	public void onBackPressed() {
		pause();
	}

	/**
	 * The static getters return whatever the last constructed screen set, or null after nullify.
	 */
	public static Block getBlockLeft() {
		return blockLeft;
	}

	public static Block getBlockRight() {
		return blockRight;
	}

	public static PlayerComputer getPlayerComputer() {
		return playerComputer;
	}
	
	public static PlayerOne getPlayerLeft() {
		return playerLeft;
	}
	
	public static Bomb getBomb() {
		return bomb;
	}
	/**
	 * Replacing the screen ends this match without writing any result.
	 */
	private void goToMenu() {
		game.setScreen(new MainMenuScreen(game));
	}

	/**
	 * Strict bounds: the touch must lie strictly between x and x + width - 1, and likewise for y.
	 * So a box at 0 with width 175 accepts x 1 to 173.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,int height) {
		if(event.x > x && event.x < x + width - 1 &&
				event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;

	}

	/**
	 * Drops the references held by this screen and by the static fields, zeroes the clocks, then
	 * asks for a collection. The static getters return null afterwards.
	 */
	private void nullify() {
	
		state= null;
		itemCount = null;
		item = null;
		time = null;
		blockCircle = null;
		gameOver = null;
		menuItem = null;
		explosionSprite = null;
		jystckSprite = null;
		controller = null;
		ballSprite = null;
		playerTwoSprite = null;
		playerOneSprite = null;
		animationExplosion = null;
		animationBall = null;
		animationPlayerTwo = null;
		animationPlayerOne = null;
		for (int s = 0; s < 4; s++){
			playerOne[s]= null;
			playerTwo[s]= null;
		}
		playerLeft = null;
		playerComputer = null;
		bomb = null;
		blockLeft = null;
		blockRight = null;
		jystckLeft = null;
		gameTime = 0;
		elapsedTime = 0;
		startTime = 0;
		endTime = 0;
		countDownToResume = 0;
		
		System.gc();
	}
	/**
	 * Lets other classes read the remaining match time, for example to stamp item use.
	 */
	public static long getEndTime() {
		return endTime;
	}

	/**
	 * Puts both players back at their start places, switches off items and blocks, restores kick
	 * speed 10, and chooses the computer's plan and item budget for the next kickoff.
	 */
	private void defaultValues(){

		playerLeft.setPlace(Assets.characterValuesOfLeft[firstSelection][0],Assets.characterValuesOfLeft[firstSelection][1],(int)Assets.characterValuesOfLeft[firstSelection][2]);
		playerComputer.setPlace(Assets.characterValuesOfRight[secondSelection][0],Assets.characterValuesOfRight[secondSelection][1],(int)Assets.characterValuesOfRight[secondSelection][2]);
		playerLeft.setBlockItemActive(false);
		playerLeft.setKickSpeedItemActive(false);
		playerComputer.setBlockItemActive(false);
		playerComputer.setKickSpeedItemActive(false);
		blockLeft.setVisible(false);
		blockRight.setVisible(false);
		
		playerLeft.setKickSpeed(10);
		playerComputer.setKickSpeed(10);
		playerComputer.setKickSpeedUsed(false);	
		
		Random rand=new Random();
		// When the computer leads with under 45 s left, it goes Defansif if nextInt(selectTwo + 2)
		// returns 2. That is a 1 in 3 chance for selectTwo 1 and no chance for selectTwo 0.
		// Otherwise a coin toss picks the plan.
		if(endTime<45000 && playerLeft.getScore()<playerComputer.getScore() && rand.nextInt(Assets.selectTwo+2)==2){
			playerComputer.state=GameType.Defansif;
		}
		else{
			if(rand.nextInt(2)==1){
				playerComputer.state=GameType.Defansif;
			}else{
				playerComputer.state=GameType.Agresif;
			}
		}
		
		// Selections 3 and 7 play Defansif whatever was drawn above.
		if(secondSelection==3 || secondSelection==7){
			playerComputer.state=GameType.Defansif;
		}
		
		// Because && binds tighter than ||, the computer being one goal from the limit (the
		// tournament's, in a tournament) triggers the 25-item setting in tournaments too. The
		// left-player test applies only outside tournaments.
		if(Assets.isTournament==false &&  playerLeft.getScore()==Assets.finishScore[Settings.finishScoreId]-1 || playerComputer.getScore()==Assets.finishScore[Assets.isTournament ? Settings.finishScoreIdOfLeague : Settings.finishScoreId]-1){
			playerComputer.setMaxItemPerGame(25);
		}else{
			// Otherwise the budget runs from 1 to selectTwo + 4; for selectTwo 2 that is 1 to 6.
			playerComputer.setMaxItemPerGame(rand.nextInt(Assets.selectTwo+4)+1);
		}
		System.gc();
	}
	/**
	 * A jumping player shows pose 2; otherwise the idle animation's current frame is shown.
	 */
	private void selectPlayerSprites() {
		
		if(playerLeft.isJumped()){
			playerOneSprite=playerOne[2];
		}else{			
			playerOneSprite=animationPlayerOne.getImage();
		}
		
		if(playerComputer.isJumped()){
			playerTwoSprite=playerTwo[2];
		}else{			
			playerTwoSprite=animationPlayerTwo.getImage();
		}		
	}
	
	/**
	 * Phone-level sound flag, separate from Settings.soundEnabled, which the pause menu toggles.
	 * Turning it off also stops the theme music.
	 */
	@Override
	public void soundOn() {
		Assets.soundEnableByPhone=true;		
	}
	@Override
	public void soundOff() {
		Assets.soundEnableByPhone=false;
		Assets.themeMusicStop();
	}


}
