/*
 * Runs a three-step tournament setup: options (league or cup, human count, 4 or 8 entrants, goal
 * target, time limit), then character picks for each human, then a random draw of computer
 * opponents, after which a fixture is built and control passes to LeagueCupScreen. update sends
 * this frame's touch events to the handler for the current state, and paint draws the background
 * and then that state's view. The handlers and views share the sprite arrays, currentBack,
 * nextPaint and flag: a press swaps in a pressed image and arms flag, and the release resets the
 * images and acts. Choices are kept in Settings and Assets static fields, and Assets.contenders
 * must be filled by createPlayers before the player and opponent views index into it.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One screen object holds all three setup steps and moves between them by changing state, not by
 * creating new screens.
 */
public class TournamentSelectionScreen  extends Screen{

	//States of the screen.
	
	enum ScreenState
	{
	/**
	 * Steps in forward order; the back button and onBackPressed each move one step backwards, and
	 * startTournament is set only after the fixture has been built.
	 */
	selectOptions, 
	selectPlayers,
	selectOpponents,
	startTournament,
	}
	
	/**
	 * Every new screen starts at the options step.
	 */
	ScreenState state = ScreenState.selectOptions;
	
	/**
	 * Five entries are used on the options step, one per setting row (indexes 0 to 4), and indexes
	 * 0 to 3 on the player step, one per human slot; each entry holds either the shared normal
	 * arrow image or the pressed one.
	 */
	private Image [] leftSprite = new Image [5];
	private Image [] rightSprite = new Image [5];
	/**
	 * Labels for human slots, indexed by slot number 0 to 3.
	 */
	private Image [] numberPlayer = new Image [4];
	/**
	 * Labels for computer entrants, indexed by the entrant's position among the computer ones (i -
	 * numberOfPlayer); with 8 entrants and one human the highest position is 6, so seven images
	 * are enough.
	 */
	private Image [] numberContender = new Image [7];
	/**
	 * One portrait per character id; an entrant's charId indexes this array directly.
	 */
	private Image [] charactersLeft = new Image [Assets.characterValuesOfLeft.length];
	private Image [] charactersRight = new Image [Assets.characterValuesOfRight.length];
	/**
	 * Armed by a press on the back button or on NEXT/START, and required on release before either
	 * button acts, so a release without a matching press does nothing.
	 */
	private boolean flag = false;
	/**
	 * currentBack switches between back and backPressed, and is what gets drawn in the top-left
	 * corner.
	 */
	private Image  left, right, leftPressed, rightPressed, back, backPressed, currentBack, currentNew, league, cup;
	/**
	 * vsPaint draws the centred labels and the placeholder circles; nextPaint draws NEXT/START and
	 * is made transparent while pressed, hiding the text until release.
	 */
	private Paint vsPaint, nextPaint;
	
	/**
	 * Loads every image this screen uses once, up front, so the paint methods only draw.
	 */
	public TournamentSelectionScreen(Game game) {
		super(game);
		Graphics g = game.getGraphics();
		left = g.newImage("leftLittle.png", ImageFormat.RGB565);
		right = g.newImage("rightLittle.png", ImageFormat.RGB565);
		leftPressed =  g.newImage("leftPressedLittle.png", ImageFormat.RGB565);
		rightPressed = g.newImage("rightPressedLittle.png", ImageFormat.RGB565);
		// All entries start out pointing at the same two image objects; pressing swaps a single
		// entry.
		for(int i=0; i<leftSprite.length; i++){
			leftSprite[i]=left;
			rightSprite[i]=right;
		}
		for(int i=0; i<numberPlayer.length; i++){
			// Loads "1P.png" to "4P.png".
			numberPlayer[i]=g.newImage(Integer.toString(i+1) +"P.png", ImageFormat.RGB565);
		}
		for(int i=0; i<numberContender.length; i++){
			// Loads "1com.png" to "7com.png".
			numberContender[i]=g.newImage(Integer.toString(i+1) +"com.png", ImageFormat.RGB565);
		}
		back = g.newImage("back1.png", ImageFormat.RGB565);
		backPressed = g.newImage("back1Pressed.png", ImageFormat.RGB565);
		currentBack = back;
		currentNew = g.newImage("new.png", ImageFormat.RGB565);
		league = g.newImage("league.png", ImageFormat.RGB565);
		cup = g.newImage("cup.png", ImageFormat.RGB565);
		// Both portrait tables are filled over the left table's length, so the right table needs
		// at least as many entries; for id 3 this loads "30L.png" and "30R.png".
		for(int i=0; i<charactersLeft.length; i++){
			charactersLeft[i]=g.newImage(Integer.toString(i)+ "0L.png", ImageFormat.RGB565);
			charactersRight[i]=g.newImage(Integer.toString(i)+ "0R.png", ImageFormat.RGB565);
		}
		vsPaint = new Paint();
		vsPaint.setTextSize(50);
		vsPaint.setTextAlign(Paint.Align.CENTER);
		vsPaint.setAntiAlias(true);
		vsPaint.setTypeface(Typeface.MONOSPACE);
		vsPaint.setColor(Color.BLACK);
		nextPaint = new Paint();
		nextPaint.setTextSize(72);
		nextPaint.setTextAlign(Paint.Align.CENTER);
		nextPaint.setAntiAlias(true);
		nextPaint.setColor(Color.YELLOW);
		
	}

	@Override
	public void update(float deltaTime) {
		// The same event list is handed to whichever handlers run this frame.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Plain ifs, not else-if: when one handler moves state forward, the handler for the new
		// state also runs on this frame's events.
		if (state == ScreenState.selectOptions)
		{
			updateOptions(touchEvents, deltaTime);
		}
		if (state == ScreenState.selectPlayers)
		{
			updatePlayers(touchEvents);
		}
		if (state == ScreenState.selectOpponents)
		{
           updateOpponents(touchEvents);
		}
		
	}
	
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		// Background goes first so the step's view is drawn over it.
		g.drawImage(Assets.background, 0, 0);
	    if (state == ScreenState.selectOptions)
	    {
	    	drawOptionsUI();	
	    }
	    if (state == ScreenState.selectPlayers)
	    {
	    	drawPlayersUI();
	    }
	    // startTournament keeps showing the opponents view.
	    if (state == ScreenState.selectOpponents || state == ScreenState.startTournament )
	    {
	    	drawOpponentsUI();
	    }
	}
	/**
	 * Setting rows sit at y 100, 160, 220, 280 and 340, with the left arrow at x 200 and the right
	 * arrow at x 550.
	 */
	private void updateOptions(List<TouchEvent> touchEvents, float deltaTime)
	{
		int len = touchEvents.size();
		for(int i = 0 ; i < len ; i++){
			TouchEvent event = touchEvents.get(i);
			// A finger down only plays the click and shows the pressed sprite. The finger up below
			// resets every sprite and applies the change under the release point.
			if(event.type == TouchEvent.TOUCH_DOWN){
				if (inBounds(event, 200, 100, 50, 50))
				{
					Assets.clickSound();
					leftSprite[0] = leftPressed;
				}
				else if (inBounds(event, 550, 100, 50, 50))
				{
					Assets.clickSound();
					rightSprite[0] = rightPressed;
				}
				else if (inBounds(event, 200, 160, 50, 50))
				{
					Assets.clickSound();
					leftSprite[1] = leftPressed;
				}
				else if (inBounds(event, 550, 160, 50, 50))
				{
					Assets.clickSound();
					rightSprite[1] = rightPressed;
				}
				else if (inBounds(event, 200, 220, 50, 50))
				{
					Assets.clickSound();
					leftSprite[2] = leftPressed;
				}
				else if (inBounds(event, 550, 220, 50, 50))
				{
					Assets.clickSound();
					rightSprite[2] = rightPressed;
				}
				else if (inBounds(event, 200, 280, 50, 50))
				{
					Assets.clickSound();
					leftSprite[3] = leftPressed;
				}
				else if (inBounds(event, 550, 280, 50, 50))
				{
					Assets.clickSound();
					rightSprite[3] = rightPressed;
				}
				else if (inBounds(event, 200, 340, 50, 50))
				{
					Assets.clickSound();
					leftSprite[4] = leftPressed;
				}
				else if (inBounds(event, 550, 340, 50, 50))
				{
					Assets.clickSound();
					rightSprite[4] = rightPressed;
				}
				else if (inBounds(event, 10, 10, 50, 50))
				{
					Assets.clickSound();
					currentBack = backPressed;
					flag = true;
				}
				else if(inBounds(event, 550, 400, 250, 80))
				{
					Assets.clickSound();
					nextPaint.setColor(Color.TRANSPARENT);
					flag = true;
				}
			}
			if(event.type == TouchEvent.TOUCH_UP){
				// Clears pressed images on all five rows, whichever one was pressed.
				for (int j = 0 ; j < 5 ; j++)
				{
					leftSprite[j] = left;
					rightSprite[j] = right;
				}
				currentBack = back;
				nextPaint.setColor(Color.YELLOW);
				// Settings change on the release point alone, so a press on one arrow released
				// over another changes the second row.
				if (inBounds(event, 200, 100, 50, 50))
				{
					Settings.selectionOfTournament = 0;
				}
				else if (inBounds(event, 550, 100, 50, 50))
				{
					Settings.selectionOfTournament = 1;
				}
				else if (inBounds(event, 200, 160, 50, 50))
				{
					// Human count is kept between 1 and 4, which is also the size of numberPlayer
					// and the number of human slots on the player step.
					if (Settings.numberOfPlayer > 1)
						Settings.numberOfPlayer--;
				}
				else if (inBounds(event, 550, 160, 50, 50))
				{
					if (Settings.numberOfPlayer < 4)
						Settings.numberOfPlayer++;
				}
				else if (inBounds(event, 200, 220, 50, 50))
				{
					// Entrant count only ever takes 4 or 8, the two sizes createFixture has tables
					// for.
					Settings.numberOfContender = 4;
				}
				else if (inBounds(event, 550, 220, 50, 50))
				{
					Settings.numberOfContender = 8;
				}
				else if (inBounds(event, 200, 280, 50, 50))
				{
					// Goal-target index is kept between 0 and 2, because drawOptionsUI uses it to
					// index Assets.finishScore.
					if (Settings.finishScoreIdOfLeague > 0)
						Settings.finishScoreIdOfLeague--;
				}
				else if (inBounds(event, 550, 280, 50, 50))
				{
					if (Settings.finishScoreIdOfLeague < 2)
						Settings.finishScoreIdOfLeague++;
				}
				else if (inBounds(event, 200, 340, 50, 50))
				{
					// Time-limit index is kept between 0 and 2, matching the three labels
					// drawOptionsUI can show.
					if (Settings.timeLimitIdOfLeague > 0)
			            Settings.timeLimitIdOfLeague--;
				}
				else if (inBounds(event, 550, 340, 50, 50))
				{
					if (Settings.timeLimitIdOfLeague < 2)
						Settings.timeLimitIdOfLeague++;
				}
				else if(flag && inBounds(event, 10, 10, 50, 50)){
					flag = false;
					// return stops handling any remaining events once this screen has been
					// replaced.
					game.setScreen(new MainMenuScreen(game));
					return;
				}
				else if(flag && inBounds(event, 550 , 400, 250, 80))
				{
					// Rebuilds Assets.contenders and moves on to the player step.
					createPlayers();
					flag = false;
				}
			}
			
		}
	}
	private void drawOptionsUI()
	{
		Graphics g = game.getGraphics();
		// Each row puts a centred label at x 400 between its two arrows.
		g.drawImage(currentNew, 290, 10);
		g.drawImage(leftSprite[0], 200, 100);
		if (Settings.selectionOfTournament == 0)
		{
			g.drawString("League", 400, 145, vsPaint, 0);
		}
		else if (Settings.selectionOfTournament == 1)
		{
			g.drawString("Cup", 400, 145, vsPaint, 0);
		}
		g.drawImage(rightSprite[0], 550, 100);
		g.drawImage(leftSprite[1], 200, 160);
		g.drawString(Integer.toString(Settings.numberOfPlayer)+"P", 400, 205, vsPaint, 0);
		g.drawImage(rightSprite[1], 550, 160);
		g.drawImage(leftSprite[2], 200, 220);
		g.drawString(Integer.toString(Settings.numberOfContender) + " Players", 400, 265, vsPaint, 0);
		g.drawImage(rightSprite[2], 550, 220);
		g.drawImage(leftSprite[3], 200, 280);
		// The goal label comes from Assets.finishScore at the selected index.
		g.drawString(Integer.toString(Assets.finishScore[Settings.finishScoreIdOfLeague]) + " Goals", 400, 325, vsPaint, 0);
		g.drawImage(rightSprite[3], 550, 280);
		g.drawImage(leftSprite[4], 200, 340);
		// Indices 0, 1 and 2 are shown as no limit, 60 seconds and 180 seconds.
		if (Settings.timeLimitIdOfLeague == 0)
		{
			g.drawString("Limitless", 400, 385, vsPaint, 0);
		}
		else if (Settings.timeLimitIdOfLeague == 1)
		{
			g.drawString("60 secs", 400, 385, vsPaint, 0);
		}
		else if (Settings.timeLimitIdOfLeague == 2)
		{
			g.drawString("180 secs", 400, 385, vsPaint, 0);
		}
		g.drawImage(rightSprite[4], 550, 340);
		g.drawString("NEXT", 675 , 475, nextPaint, 0);
	    g.drawImage(currentBack, 10, 10);
	}
	/**
	 * Human slot i has its left arrow at x 60 + 175*i and its right arrow at x 190 + 175*i, both
	 * at y 150 and 35 by 50; slot 2, for example, uses x 410 and 540. Slots at or beyond
	 * numberOfPlayer are skipped by their guards.
	 */
	private void updatePlayers(List<TouchEvent> touchEvents)
	{
		int len = touchEvents.size();
		for(int i = 0 ; i < len ; i++){
			TouchEvent event = touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_DOWN){
				if (inBounds(event, 10, 10, 50, 50))
				{
					Assets.clickSound();
					currentBack = backPressed;
					flag = true;
				}
				else if(inBounds(event, 550, 400, 250, 80))
				{
					Assets.clickSound();
					nextPaint.setColor(Color.TRANSPARENT);
					flag = true;
				}
				else if (inBounds(event, 60, 150 , 35 , 50))
				{
					Assets.clickSound();
					leftSprite[0] = leftPressed;
				}
				else if (Settings.numberOfPlayer > 1 && inBounds(event, 235, 150 , 35 , 50))
				{
					Assets.clickSound();
					leftSprite[1] = leftPressed;
				}
                else if (Settings.numberOfPlayer > 2 && inBounds(event, 410, 150 , 35 , 50))
                {
					Assets.clickSound();
					leftSprite[2] = leftPressed;
				}
                else if (Settings.numberOfPlayer > 3 && inBounds(event, 585, 150 , 35 , 50))
                {
					Assets.clickSound();
					leftSprite[3] = leftPressed;
				}
				else if (inBounds(event, 190, 150 , 35 , 50))
				{
					Assets.clickSound();
					rightSprite[0] = rightPressed;
				}
                else if (Settings.numberOfPlayer > 1 && inBounds(event, 365, 150 , 35 , 50))
                {
					Assets.clickSound();
					rightSprite[1] = rightPressed;
				}
                else if (Settings.numberOfPlayer > 2 && inBounds(event, 540, 150 , 35 , 50))
                {
					Assets.clickSound();
					rightSprite[2] = rightPressed;
				}
                else if (Settings.numberOfPlayer > 3 && inBounds(event, 715, 150 , 35 , 50))
                {
					Assets.clickSound();
					rightSprite[3] = rightPressed;
				}
			}
			if(event.type == TouchEvent.TOUCH_UP){
				// Only indexes 0 to 3 are in use on this step.
				for (int j = 0 ; j < 4 ; j++)
				{
					leftSprite[j] = left;
					rightSprite[j] = right;
				}
				currentBack = back;
				nextPaint.setColor(Color.YELLOW);
				// Going back keeps Assets.contenders, but pressing NEXT on the options step again
				// rebuilds it and resets every pick.
				if(flag && inBounds(event, 10, 10, 50, 50)){
					state = ScreenState.selectOptions;
                    flag = false;
				}
				else if(flag && inBounds(event, 550 , 400 , 250 , 80))
				{
                    // Draws the computer entrants' characters and moves on to the opponent step.
                    createOpponents();
                    flag = false;
				}
				else if (inBounds(event, 60, 150 , 35 , 50))
				{
					// Left arrow lowers the slot's character id, stopping at 0.
					int charId = Assets.contenders.get(0).getCharId();
				    if (charId > 0)
				    {
				    	charId--;
				        Assets.contenders.get(0).setCharId(charId); 
				    }   
				}
				else if (Settings.numberOfPlayer > 1 && inBounds(event, 235, 150 , 35 , 50))
				{
				   	int charId = Assets.contenders.get(1).getCharId();
				    if (charId > 0)
				    {
				    	charId--;
				        Assets.contenders.get(1).setCharId(charId); 
				    }    
				}
				else if (Settings.numberOfPlayer > 2 && inBounds(event, 410, 150 , 35 , 50))
				{
				   	int charId = Assets.contenders.get(2).getCharId();
				    if (charId > 0)
				    {
				    	charId--;
				        Assets.contenders.get(2).setCharId(charId); 
				    }    
				}
				else if (Settings.numberOfPlayer > 3 && inBounds(event, 585, 150 , 35 , 50))
				{
					int charId = Assets.contenders.get(3).getCharId();
				    if (charId > 0)
				    {
				    	charId--;
				        Assets.contenders.get(3).setCharId(charId); 
				    } 
				}
				else if (inBounds(event, 190, 150 , 35 , 50))
				{
					// Right arrow raises the id, stopping at the last index of
					// characterValuesOfLeft. Two humans are free to pick the same id.
					int charId = Assets.contenders.get(0).getCharId();
				    if (charId < Assets.characterValuesOfLeft.length-1)
				    {
				    	charId++;
				        Assets.contenders.get(0).setCharId(charId); 
				    }
				}
				else if (Settings.numberOfPlayer > 1 && inBounds(event, 365, 150 , 35 , 50))
				{
					int charId = Assets.contenders.get(1).getCharId();
				    if (charId < Assets.characterValuesOfLeft.length-1)
				    {
				    	charId++;
				        Assets.contenders.get(1).setCharId(charId); 
				    }   
				}
				else if (Settings.numberOfPlayer > 2 && inBounds(event, 540, 150 , 35 , 50))
				{
					int charId = Assets.contenders.get(2).getCharId();
				    if (charId < Assets.characterValuesOfLeft.length-1)
				    {
				    	charId++;
				        Assets.contenders.get(2).setCharId(charId); 
				    }   
				}
				else if (Settings.numberOfPlayer > 3 && inBounds(event, 715, 150 , 35 , 50))
				{
					int charId = Assets.contenders.get(3).getCharId();
				    if (charId < Assets.characterValuesOfLeft.length-1)
				    {
				    	charId++;
				        Assets.contenders.get(3).setCharId(charId); 
				    } 
				}
			}	
		}
	}
	/**
	 * Same layout as the final view: the first four entrants share a row, 175 pixels apart.
	 */
	private void drawPlayersUI()
	{
        Graphics g =game.getGraphics();
        if (Settings.selectionOfTournament == 0)
        {
        	g.drawImage(league, 200, 10);
        }
        else if (Settings.selectionOfTournament == 1)
        {
        	g.drawImage(cup, 330, 10); 
        }
		for(int i = 0; i<Settings.numberOfContender; i++){
			if(i < 4)
			{
				// Human slots show portrait, arrows and label; the other top-row slots and the
				// whole second row only show a circle for now.
				if (i < Settings.numberOfPlayer )
				{
		            g.drawImage(charactersLeft[Assets.contenders.get(i).getCharId()],  100 + i * 175, 125);
			        g.drawImage(leftSprite[i],  60 + i * 175, 150);
			        g.drawImage(rightSprite[i],  190 + i * 175, 150);
			        g.drawImage(numberPlayer[i],  115 + i * 175, 90);		
				}
				else
				{
					g.drawCircle(150 + i * 175, 170, 50, vsPaint);
				}
			}
			else
			{
				// Entrants 4 to 7 go on a second row at y 340 in columns i % 4; entrant 5 is drawn
				// at x 150 + 175 = 325.
				g.drawCircle(150 + (i % 4) * 175, 340, 50, vsPaint);
			}
		}
		g.drawString("NEXT", 675 , 475, nextPaint, 0);
	    g.drawImage(currentBack, 10, 10);
	}

	/**
	 * Replaces Assets.contenders with numberOfContender new entries; the first numberOfPlayer get
	 * true as the seventh constructor argument and the rest false, so with 8 entrants and 2 humans
	 * entries 0 and 1 are true and 2 to 7 are false. Both of the first two arguments are the slot
	 * index.
	 */
	private void createPlayers()
	{
		
		if (Assets.contenders.size() > 0)
        {
            Assets.contenders.clear();
        }

        for (int i = 0; i < Settings.numberOfContender; i++)
        {
            if (i < Settings.numberOfPlayer)
            {
                Assets.contenders.add(new Contender(i, i, 0, 0, 0, 0, true, 5, 5, 0));
            }
            else
            {
                Assets.contenders.add(new Contender(i, i, 0, 0, 0, 0, false, 5, 5, 0));
            }
        }
        state = ScreenState.selectPlayers;
	}
	/**
	 * Only the back and START buttons react on this step.
	 */
	private void updateOpponents(List<TouchEvent> touchEvents)
	{
		int len = touchEvents.size();
		for(int i = 0 ; i < len ; i++){
			TouchEvent event = touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_DOWN){
				if (inBounds(event, 10, 10, 50, 50))
				{
					Assets.clickSound();
					currentBack = backPressed;
					flag = true;
				}
				else if(inBounds(event, 550, 400, 250, 80))
				{
					Assets.clickSound();
					nextPaint.setColor(Color.TRANSPARENT);
					flag = true;
				}
			}
			if(event.type == TouchEvent.TOUCH_UP){
				for (int j = 0 ; j < 4 ; j++)
				{
					leftSprite[j] = left;
					rightSprite[j] = right;
				}
				currentBack = back;
				nextPaint.setColor(Color.YELLOW);
				if(flag && inBounds(event, 10, 10, 50, 50)){
					// Going back keeps the drawn opponents on screen, but leaving the player step
					// with NEXT draws them again.
					state = ScreenState.selectPlayers;
                    flag = false;
				}
				else if(flag && inBounds(event, 550 , 400 , 250 , 80))
				{
                    flag = false;
                    // createFixture calls setScreen itself; the three assignments after it still
                    // run in this same call once it returns.
                    createFixture();
                    Settings.weekCount = 1;
                    Settings.nextMatchId = 0;
                    state = ScreenState.startTournament;
				}
			}	
		}
	}
	
	/**
	 * Fills Assets.Matches from fixed tables picked by tournament type and entrant count. The
	 * first Match argument numbers the round from 1 and the second numbers matches consecutively
	 * from 1. The third always equals how many of the last two arguments, which are contender
	 * indices, fall below numberOfPlayer, and each branch picks the literal that matches. Index 0
	 * always counts, since there is at least one human.
	 */
	private void createFixture()
    {
        if(Settings.selectionOfTournament == 0)
        {
            // Four-entrant league: three rounds of two matches, 0-1 and 2-3, then 0-2 and 1-3,
            // then 0-3 and 1-2, so every pair meets once.
            if (Settings.numberOfContender == 4)
            {
                if (Assets.Matches.size() > 0)
                {
                    Assets.Matches.clear();
                }

                // Entrant 0 is always a human, so this match involves 2 humans when entrant 1 is
                // one too, and 1 otherwise.
                if ( 1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 1, 2, 0, 1));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 1, 1, 0, 1));
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 2, 2, 2, 3));
                }
                else if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 2, 1, 2, 3));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 2, 0, 2, 3));
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(2, 3, 2, 0, 2));  
                }
                else
                {
                    Assets.Matches.add(new Match(2, 3, 1, 0, 2)); 
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(2, 4, 2, 1, 3)); 
                }
                else if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(2, 4, 1, 1, 3)); 
                }
                else
                {
                    Assets.Matches.add(new Match(2, 4, 0, 1, 3));
                }

                if ( 3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(3, 5, 2, 0, 3)); 
                }
                else
                {
                    Assets.Matches.add(new Match(3, 5, 1, 0, 3)); 
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(3, 6, 2, 1, 2));    
                }
                else if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(3, 6, 1, 1, 2));    
                }
                else
                {
                    Assets.Matches.add(new Match(3, 6, 0, 1, 2));      
                }
            }
            else if (Settings.numberOfContender == 8)
            {
                if (Assets.Matches.size() > 0)
                {
                    Assets.Matches.clear();
                }

                if ( 1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 1, 2, 0, 1));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 1, 1, 0, 1));
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 2, 2, 2, 3));
                }
                else if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 2, 1, 2, 3));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 2, 0, 2, 3));
                }

                Assets.Matches.add(new Match(1, 3, 0, 4, 5));
                Assets.Matches.add(new Match(1, 4, 0, 6, 7));

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(2, 5, 2, 0, 2)); 
                }
                else
                {
                    Assets.Matches.add(new Match(2, 5, 1, 0, 2)); 
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(2, 6, 2, 1, 3)); 
                }
                else if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(2, 6, 1, 1, 3)); 
                }
                else
                {
                    Assets.Matches.add(new Match(2, 6, 0, 1, 3)); 
                }

                Assets.Matches.add(new Match(2, 7, 0, 4, 6)); 
                Assets.Matches.add(new Match(2, 8, 0, 5, 7)); 

                if ( 3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(3, 9, 2, 0, 3)); 
                }
                else
                {
                    Assets.Matches.add(new Match(3, 9, 1, 0, 3)); 
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(3, 10, 2, 1, 2));    
                }
                else if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(3, 10, 1, 1, 2));    
                }
                else
                {
                    Assets.Matches.add(new Match(3, 10, 0, 1, 2));      
                }

                Assets.Matches.add(new Match(3, 11, 0, 4, 7));  
                Assets.Matches.add(new Match(3, 12, 0, 5, 6)); 

                // Entrant 0 always counts as a human and entrant 4 never can (numberOfPlayer is at
                // most 4), so this value is fixed at 1.
                Assets.Matches.add(new Match(4, 13, 1, 0, 4));   

                if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(4, 14, 1, 1, 5));    
                }
                else
                {
                    Assets.Matches.add(new Match(4, 14, 0, 1, 5));      
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(4, 15, 1, 2, 6));    
                }
                else
                {
                    Assets.Matches.add(new Match(4, 15, 0, 2, 6));      
                }



                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(4, 16, 1, 3, 7));    
                }
                else
                {
                    Assets.Matches.add(new Match(4, 16, 0, 3, 7));      
                }

                Assets.Matches.add(new Match(5, 17, 1, 0, 5));   

                if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(5, 18, 1, 1, 6));    
                }
                else
                {
                    Assets.Matches.add(new Match(5, 18, 0, 1, 6));      
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(5, 19, 1, 2, 7));    
                }
                else
                {
                    Assets.Matches.add(new Match(5, 19, 0, 2, 7));      
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(5, 20, 1, 3, 4));    
                }
                else
                {
                    Assets.Matches.add(new Match(5, 20, 0, 3, 4));      
                }

                Assets.Matches.add(new Match(6, 21, 1, 0, 6));

                if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(6, 22, 1, 1, 7));    
                }
                else
                {
                    Assets.Matches.add(new Match(6, 22, 0, 1, 7));      
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(6, 23, 1, 2, 4));    
                }
                else
                {
                    Assets.Matches.add(new Match(6, 23, 0, 2, 4));      
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(6, 24, 1, 3, 5));    
                }
                else
                {
                    Assets.Matches.add(new Match(6, 24, 0, 3, 5));      
                }


                Assets.Matches.add(new Match(7, 25, 1, 0, 7));  

                if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(7, 26, 1, 1, 4));    
                }
                else
                {
                    Assets.Matches.add(new Match(7, 26, 0, 1, 4));      
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(7, 27, 1, 2, 5));    
                }
                else
                {
                    Assets.Matches.add(new Match(7, 27, 0, 2, 5));      
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(7, 28, 1, 3, 6));    
                }
                else
                {
                    Assets.Matches.add(new Match(7, 28, 0, 3, 6));      
                }
            }
        }
        else if (Settings.selectionOfTournament == 1)
        {
            // Four-entrant cup: semi-finals 0-2 and 1-3, then a final in round 2 with -1 in place
            // of the human count and both contenders.
            if (Settings.numberOfContender == 4)
            {
                if (Assets.Matches.size() > 0)
                {
                    Assets.Matches.clear();
                }

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 1, 2, 0, 2));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 1, 1, 0, 2));
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 2, 2, 1,  3));
                }
                else if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 2, 1, 1, 3));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 2, 0, 1, 3));
                }

                Assets.Matches.add(new Match(2, 3, -1, -1, -1));

            }
            else if(Settings.numberOfContender == 8)
            {
                if (Assets.Matches.size() > 0)
                {
                    Assets.Matches.clear();
                }

                Assets.Matches.add(new Match(1, 1, 1, 0, 4));

                if (2 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 2, 1, 2, 6));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 2, 0, 2, 6));
                }

                if (1 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 3, 1, 1, 5));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 3, 0, 1, 5));
                }

                if (3 < Settings.numberOfPlayer)
                {
                    Assets.Matches.add(new Match(1, 4, 1, 3, 7));
                }
                else
                {
                    Assets.Matches.add(new Match(1, 4, 0, 3, 7));
                }

                Assets.Matches.add(new Match(2, 5, -1, -1, -1));

                Assets.Matches.add(new Match(2, 6, -1, -1, -1));

                Assets.Matches.add(new Match(3, 7, -1, -1, -1));

            }
        }
        
        // Marks the games that follow as tournament games before switching screens.
        Assets.isTournament = true;
        game.setScreen(new LeagueCupScreen(game));
        
	}
	/**
	 * Every entrant gets a portrait now; humans keep their 1P to 4P labels, and computer entrants
	 * are labelled by their position after the humans.
	 */
	private void drawOpponentsUI()
	{
        Graphics g =game.getGraphics();
        if (Settings.selectionOfTournament == 0)
        {
        	g.drawImage(league, 200, 10);
        }
        else if (Settings.selectionOfTournament == 1)
        {
        	g.drawImage(cup, 330, 10);
        }
		for(int i = 0; i<Settings.numberOfContender; i++){
			if(i < 4)
			{
				if (i < Settings.numberOfPlayer )
				{
		            g.drawImage(charactersLeft[Assets.contenders.get(i).getCharId()],  100 + i * 175, 125);
		            g.drawImage(numberPlayer[i],  120 + i * 175, 90);		
				}
				else
				{
					g.drawImage(charactersLeft[Assets.contenders.get(i).getCharId()],  100 + i * 175, 125);
					// With 3 humans, entrant 3 gets numberContender[0] and entrant 7 gets
					// numberContender[4].
					g.drawImage(numberContender[i - Settings.numberOfPlayer],  90 + i * 175, 90);
				}
			}
			else
			{
				// Second-row entrants are always computer ones, because humans fill slots from
				// index 0 and number at most 4.
				g.drawImage(charactersLeft[Assets.contenders.get(i).getCharId()],  100 + (i % 4) * 175, 300);
				g.drawImage(numberContender[i - Settings.numberOfPlayer],  90 + (i % 4) * 175, 250);
			}
		}
		g.drawString("START", 675 , 475, nextPaint, 0);
	    g.drawImage(currentBack, 10, 10);
	}
	
    /**
     * Builds a pool of every character id, takes out the ids picked by humans, then draws without
     * replacement for each computer slot, so opponents never share an id with each other or with a
     * human. The pool must still hold an id for every computer slot; Random.nextInt throws
     * IllegalArgumentException when asked for a bound of 0.
     */
    private void createOpponents()
    {
        List<Integer> chars = new ArrayList<Integer>();
        for (int i = 0; i < Assets.characterValuesOfLeft.length; i++)
        {
            chars.add(i);
        }

        for (int i = 0; i < Settings.numberOfPlayer; i++)
        {
            // indexOf returns an int, so remove uses the by-position overload. When two humans
            // picked the same id, the second lookup returns -1 and nothing more is removed.
            if (chars.indexOf(Assets.contenders.get(i).getCharId()) != -1)
            {
                chars.remove(chars.indexOf(Assets.contenders.get(i).getCharId()));
            }
        }

        Random rand = new Random();
        int id;
        for (int i = Settings.numberOfPlayer; i < Settings.numberOfContender; i++)
        {
            // id is a position in the shrinking pool, not a character id; chars.get(id) gives the
            // character, and remove(id) drops it from the pool.
            id = rand.nextInt(chars.size());
            Assets.contenders.get(i).setCharId(chars.get(id));
            chars.remove(id);
        }
        state = ScreenState.selectOpponents;
    }


	
	@Override
	public void pause() {
		// Music stops while the app is paused and starts again on resume.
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
		
	}
	/**
	 * Hardware back matches the on-screen back button: options goes to the main menu, and each
	 * later step goes back one step. startTournament ignores it.
	 */
	@Override
	public void onBackPressed() {
		if(state == ScreenState.selectOptions)
		{
			game.setScreen(new MainMenuScreen(game));
		}
		else if(state == ScreenState.selectPlayers)
		{
			state = ScreenState.selectOptions;
		}
		else if(state == ScreenState.selectOpponents)
		{
			 state = ScreenState.selectPlayers;
		}
		else if(state == ScreenState.startTournament)
		{
			
		}	
	}
	@Override
	public void soundOff() {
		// The flag records that sound was turned off from the phone, on top of stopping the theme.
		Assets.soundEnableByPhone = false;
		Assets.themeMusicStop();
		
	}
	@Override
	public void soundOn() {
		Assets.soundEnableByPhone = true;
		Assets.themeMusicPlay();
		
	}

	/**
	 * Both ends are excluded: for integer coordinates a box at x 200 with width 50 accepts 201 to
	 * 248, so 200 and 249 fall outside.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
	if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
	return true;
	else
	return false;
	}
}
