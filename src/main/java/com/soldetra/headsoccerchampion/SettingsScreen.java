/*
 * Draws the options page and turns touches on fixed screen rectangles into changes to the static
 * fields of Settings, which paint reads every frame to highlight the current choices. update scans
 * each frame's touch events. A touch down on the BACK area hides that label as press feedback. A
 * touch up sets an option, toggles sound or music, or on BACK saves through Settings.save and
 * switches to MainMenuScreen. The hardware back key takes the same save-and-return path through
 * onBackPressed.
 */
package com.soldetra.headsoccerchampion;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Input.TouchEvent;
import com.soldetra.framework.Screen;

import java.util.List;

public class SettingsScreen extends Screen {
	
    /**
     * backPaint draws only the BACK label, and it is the only paint whose colour update changes,
     * toggling it between transparent and yellow.
     */
    Paint backPaint = new Paint();
	/**
	 * item draws the chosen option in yellow bold, and inactiveItem draws the others red and
	 * struck through. list and inactiveList are the centred versions used for the sound and music
	 * toggles, and paint is the grey left-aligned label text.
	 */
	Paint item, inactiveItem, list, inactiveList, paint;

    public SettingsScreen(Game game) {
        super(game);
        
        backPaint.setTextSize(72);
        backPaint.setTextAlign(Paint.Align.CENTER);
        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.YELLOW);
        
        item = new Paint();
        item.setTextSize(50);
        item.setTextAlign(Paint.Align.LEFT);
        item.setAntiAlias(true);
        item.setFakeBoldText(true);
        item.setTypeface(Typeface.MONOSPACE);
        item.setColor(Color.YELLOW);
        
        inactiveItem = new Paint();
        inactiveItem.setTextSize(50);
        inactiveItem.setTextAlign(Paint.Align.LEFT);
        inactiveItem.setAntiAlias(true);
        inactiveItem.setStrikeThruText(true);
        inactiveItem.setTypeface(Typeface.MONOSPACE);
        inactiveItem.setColor(Color.RED);
        
        list = new Paint();
        list.setTextSize(50);
        list.setTextAlign(Paint.Align.CENTER);
        list.setAntiAlias(true);
        list.setTypeface(Typeface.MONOSPACE);
        list.setFakeBoldText(true);
        list.setColor(Color.YELLOW);
        
        inactiveList = new Paint();
        inactiveList.setTextSize(50);
        inactiveList.setTextAlign(Paint.Align.CENTER);
        inactiveList.setAntiAlias(true);
        inactiveList.setStrikeThruText(true);
        inactiveList.setTypeface(Typeface.MONOSPACE);
        inactiveList.setFakeBoldText(true);
        inactiveList.setColor(Color.RED);
        
        
        paint = new Paint();
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setColor(Color.DKGRAY);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // A touch down gives only visual feedback; no setting changes until the finger lifts.
            if(event.type == TouchEvent.TOUCH_DOWN){
            	if(inBounds(event, 600, 400, 200, 80)) {
            		backPaint.setColor(Color.TRANSPARENT);
            	}
            }
            // Every touch up restores the BACK label first, so a press that slides off the button
            // still brings the label back.
            if(event.type == TouchEvent.TOUCH_UP) {
            	backPaint.setColor(Color.YELLOW);
            	// The rectangles are tested in order and only the first hit acts, so one touch up
            	// changes at most one setting. The finish score boxes at x 175, 260 and 360 on the
            	// y 160 row set ids 0, 1 and 2.
            	if(inBounds(event, 175, 160, 80, 50) ) {
                	Settings.finishScoreId = 0;
                	Assets.clickSound();
                }
                else if(inBounds(event, 260, 160, 95, 50) ) {
                	Settings.finishScoreId = 1;
                	Assets.clickSound();
                }
                else if(inBounds(event, 360, 160, 90, 50) ) {
                	Settings.finishScoreId = 2;
                	Assets.clickSound();
                }
                else if(inBounds(event, 380, 260, 290, 50) ) {
                	Settings.gameSecondsId = 0;
                	Assets.clickSound();
                }
                else if(inBounds(event, 190, 260, 85, 50) ) {
                	Settings.gameSecondsId = 1;
                	Assets.clickSound();
                }
                else if(inBounds(event, 285, 260, 85, 50) ) {
                	Settings.gameSecondsId = 2;
                	Assets.clickSound();
                }
                else if(inBounds(event, 300, 0, 200, 50) ) {
                    Settings.soundEnabled = !Settings.soundEnabled;
                    Assets.clickSound();
                }
                else if(inBounds(event, 300, 50, 200, 50) ) {
                    // Unlike the sound toggle, which only flips its flag, the music toggle also
                    // starts or stops the theme right away.
                    Settings.musicEnabled = !Settings.musicEnabled;
                    if(Settings.musicEnabled) {
                    	Assets.themeMusicPlay();
                    }
                    else {
                    	Assets.themeMusicStop();
                    }
                    Assets.clickSound();
                }
                else if(inBounds(event, 0, 320, 260, 50) ) {
                	Settings.controller = 0;
                	Assets.clickSound();
                }
                else if(inBounds(event, 280, 320, 200, 50) ) {
                	Settings.controller = 1;
                	Assets.clickSound();
                }
                else if(inBounds(event, 495, 320, 300, 50) ) {
                	Settings.controller = 2;
                	Assets.clickSound();
                }
                else if(inBounds(event, 600, 400, 200, 80)) {
                	Assets.clickSound();
                    Settings.save(game.getFileIO());
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }                
            }
        }
    }
    /**
     * Both edges are exclusive. With x 600 and width 200, only event.x from 601 to 798 counts,
     * because the test requires x < event.x < x + width - 1.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width,int height) {
        if(event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.background, 0, 0);
        g.drawString("BACK", 675, 475, backPaint, 0);
        
        // list marks an enabled option; inactiveList (red, struck through) marks a disabled one.
        if(Settings.soundEnabled) {
        	g.drawString("SOUND FX", 400, 50, list, 0);
        }
        else {
        	g.drawString("SOUND FX", 400, 50, inactiveList, 0);
        }
        
        if(Settings.musicEnabled) {
        	g.drawString("MUSIC", 400, 100, list, 0);
        }
        else {
        	g.drawString("MUSIC", 400, 100, inactiveList, 0);
        }
        
      
        g.drawString("FINISH POINT", 0, 150, paint, 0);
        g.drawString("Select:", 0, 200, paint, 0);
        
        // The selected choice gets a box and the item paint. Unselected choices use
        // inactiveItem, which is red and struck through.
        if(Settings.finishScoreId == 0) {
        	g.drawRect(183, 160, 70, 50, 2, true);
        	g.drawString("5", 200, 200, item, 0);
        	g.drawString("10", 275, 200, inactiveItem, 0);
        	g.drawString("15", 375, 200, inactiveItem, 0);
        }
        else if(Settings.finishScoreId == 1) {
        	g.drawRect(260, 160, 85, 50, 2, true);
        	g.drawString("5", 200, 200, inactiveItem, 0);
        	g.drawString("10", 275, 200, item, 0);
        	g.drawString("15", 375, 200, inactiveItem, 0);
        }
        else if(Settings.finishScoreId == 2) {
        	g.drawRect(360, 160, 90, 50, 2, true);
        	g.drawString("5", 200, 200, inactiveItem, 0);
        	g.drawString("10", 275, 200, inactiveItem, 0);
        	g.drawString("15", 375, 200, item, 0);
        }
        g.drawRect(0, 205, 800, 5, 2, true);
        
        g.drawString("TIME LIMIT (secs)", 0, 250, paint, 0);
        g.drawString("Select:", 0, 300, paint, 0);
        
        // As in the finish score row, a value outside 0 to 2 matches no branch and none of the
        // three choices is drawn. Id 0 is Limitless, drawn rightmost, with 1 and 2 as 60 and 180
        // to its left.
        if(Settings.gameSecondsId == 0) {
        	g.drawRect(440, 260, 280, 50, 2, true);
        	g.drawString("60", 200, 300, inactiveItem, 0);
        	g.drawString("180", 300, 300, inactiveItem, 0);
        	g.drawString("Limitless", 450, 300, item, 0);
        }
        else if(Settings.gameSecondsId == 1) {
        	g.drawRect(190, 260, 85, 50, 2, true);
        	g.drawString("60", 200, 300, item, 0);
        	g.drawString("180", 300, 300, inactiveItem, 0);
        	g.drawString("Limitless", 450, 300, inactiveItem, 0);
        }
        else if(Settings.gameSecondsId == 2) {
        	g.drawRect(295, 260, 100, 50, 2, true);
        	g.drawString("60", 200, 300, inactiveItem, 0);
        	g.drawString("180", 300, 300, item, 0);
        	g.drawString("Limitless", 450, 300, inactiveItem, 0);
        }
        g.drawRect(0, 305, 800, 5, 2, true);
        
        // This row draws no box, so only the paint shows the choice. Each label lies inside the
        // touch area at x 0, 280 or 495 that sets 0, 1 or 2.
        if(Settings.controller == 0) {
        	g.drawString("JOYSTICK", 10, 370, item, 0);
        	g.drawString("ARROWS", 285, 370, inactiveItem, 0);
        	g.drawString("HOLD CHAR", 500, 370, inactiveItem, 0);
        }
        else if(Settings.controller == 1) {
        	g.drawString("JOYSTICK", 10, 370, inactiveItem, 0);
        	g.drawString("ARROWS", 285, 370, item, 0);
        	g.drawString("HOLD CHAR", 500, 370, inactiveItem, 0);
        }
        else if(Settings.controller == 2) {
        	g.drawString("JOYSTICK", 10, 370, inactiveItem, 0);
        	g.drawString("ARROWS", 285, 370, inactiveItem, 0);
        	g.drawString("HOLD CHAR", 500, 370, item, 0);
        }
    }
    private void nullify() {
    	item = null;
    	inactiveItem = null;
    	list = null;
    	inactiveList = null;
    	paint = null;
        System.gc();
    }
    
    @Override
    public void pause() {
    	// pause and resume stop and restart the theme through Assets without reading
    	// Settings.musicEnabled here.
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
    
	@Override
	public void onBackPressed() {
		// Same save-then-return path as the BACK button, so the options are saved whichever way
		// the player leaves.
		Settings.save(game.getFileIO());
    	game.setScreen(new MainMenuScreen(game));
	}

	/**
	 * These calls are driven by the phone's sound state rather than by this screen's music toggle.
	 */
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
