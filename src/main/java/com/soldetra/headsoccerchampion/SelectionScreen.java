/*
 * Drives a pre-match screen where the player picks their own character and an opponent, picks a
 * control scheme, and, in single-player mode, opens an item shop. The screen has two states:
 * Running, the picker, and Paused, the shop drawn as an overlay. Touch input goes through update
 * to the handler for the current state. Those handlers change the selection indices, the Settings
 * values and the shared Paint and Image fields, and paint draws whatever those fields hold on the
 * next frame. Button feedback works by swapping the arrow and buy images or recolouring a Paint on
 * touch-down and restoring them on touch-up.
 */
package com.soldetra.headsoccerchampion;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Image;
import com.soldetra.framework.Input;
import com.soldetra.framework.Screen;

import java.util.List;

public class SelectionScreen extends Screen {
    /**
     * Running shows the character picker; Paused shows the shop overlay. Both update and paint
     * branch on this value.
     */
    GameState state = GameState.Running;
    enum GameState {
        Running, Paused
    }

    /**
     * Index into charactersLeft for the player's own character. In single-player mode it is kept
     * below Settings.currentLevel.
     */
    private int selection = 0;
    /**
     * Index into charactersRight for the opponent. The arrows do not cap it by level, so a locked
     * opponent can be shown; it is checked only when PLAY is released.
     */
    private int enemySelection = 0;
    /**
     * Image shown for each shop button, either buy or buyPressed. Only entries 0 and 1 are swapped
     * and drawn.
     */
    private Image[] buySelected = new Image[4];
    private Image[] charactersLeft = new Image[Assets.characterValuesOfLeft.length];
    private Image[] charactersRight = new Image[Assets.characterValuesOfRight.length];
    /**
     * Set when PLAY is released with a locked opponent, and cleared by the opponent's left arrow.
     * While it is set, paint shows "UNLOCK FIRST".
     */
    private boolean warning = false;

    public SelectionScreen(Game game) {
        super(game);

        Graphics g = game.getGraphics();

        int i;
        // The loop runs over charactersLeft.length and loads both sides by index, so file names
        // follow the pattern "<i>0L.png" and "<i>0R.png".
        for (i = 0; i < charactersLeft.length; i++) {
            charactersLeft[i] = g.newImage(Integer.toString(i) + "0L.png",
                    Graphics.ImageFormat.RGB565);
            charactersRight[i] = g.newImage(Integer.toString(i) + "0R.png",
                    Graphics.ImageFormat.RGB565);
        }

        left = g.newImage("left.png", Graphics.ImageFormat.RGB565);
        right = g.newImage("right.png", Graphics.ImageFormat.RGB565);
        leftPressed = g.newImage("leftPressed.png", Graphics.ImageFormat.RGB565);
        rightPressed = g.newImage("rightPressed.png", Graphics.ImageFormat.RGB565);

        // The displayed arrows start as the unpressed images and are swapped to the pressed ones
        // only while a touch is held.
        oneLeft = twoLeft = left;
        oneRight = twoRight = right;

        lock = g.newImage("lock.png", Graphics.ImageFormat.RGB565);
        market = g.newImage("market.png", Graphics.ImageFormat.RGB565);

        buy = g.newImage("buy.png", Graphics.ImageFormat.RGB565);
        buyPressed = g.newImage("buy2.png", Graphics.ImageFormat.RGB565);

        // All four buy slots start unpressed.
        for(i = 0; i < 4; i++)
            buySelected[i] = buy;

        backPaint = new Paint();
        backPaint.setTextSize(72);
        backPaint.setTextAlign(Paint.Align.CENTER);
        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.YELLOW);

        playPaint = new Paint();
        playPaint.setTextSize(96);
        playPaint.setTextAlign(Paint.Align.CENTER);
        playPaint.setAntiAlias(true);
        playPaint.setColor(Color.RED);

        vsPaint = new Paint();
        vsPaint.setTextSize(72);
        vsPaint.setTextAlign(Paint.Align.CENTER);
        vsPaint.setAntiAlias(true);
        vsPaint.setTypeface(Typeface.MONOSPACE);
        vsPaint.setColor(Color.BLACK);

        itemName = new Paint();
        itemName.setTextSize(42);
        itemName.setTextAlign(Paint.Align.CENTER);
        itemName.setAntiAlias(true);
        itemName.setTypeface(Typeface.MONOSPACE);
        itemName.setColor(Color.DKGRAY);

        itemNameAlert = new Paint();
        itemNameAlert.setTextSize(42);
        itemNameAlert.setTextAlign(Paint.Align.LEFT);
        itemNameAlert.setAntiAlias(true);
        itemNameAlert.setTypeface(Typeface.MONOSPACE);
        itemNameAlert.setColor(Color.RED);

        itemCount = new Paint();
        itemCount.setTextSize(30);
        itemCount.setTextAlign(Paint.Align.LEFT);
        itemCount.setAntiAlias(true);
        itemCount.setTypeface(Typeface.MONOSPACE);
        itemCount.setColor(Color.LTGRAY);

        controllerPaint = new Paint();
        controllerPaint.setTextSize(48);
        controllerPaint.setTextAlign(Paint.Align.CENTER);
        controllerPaint.setAntiAlias(true);
        controllerPaint.setColor(Color.RED);

        // Restores the previous choice but clamps it to the highest unlocked level. For example,
        // with currentLevel 3 and selectOne 5, selection becomes 2.
        if(Assets.selectOne >= Settings.currentLevel)
            selection = Settings.currentLevel - 1;
        else
            selection = Assets.selectOne;

        enemySelection = Assets.selectTwo;
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // These are two separate ifs, so when updateRunning switches to Paused, updatePaused also
        // runs on the same event list in the same call.
        if(state == GameState.Running) updateRunning(touchEvents, deltaTime);
        if(state == GameState.Paused) updatePaused(touchEvents);
    }

    private void updatePaused(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        Input.TouchEvent event;

        for(int i = 0; i < len; i++) {
            event = touchEvents.get(i);

            // Touch-down only gives visual feedback. The purchase or exit happens on touch-up
            // inside the same bounds.
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {

                if(inBounds(event, 60, 70, 120, 50)) {
                    buySelected[0] = buyPressed;

                } else if(inBounds(event, 60, 145, 120, 50)) {
                    buySelected[1] = buyPressed;

                } else if(inBounds(event, 600, 400, 200, 80)) {
                    backPaint.setColor(Color.TRANSPARENT);

                }
            }

            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // Every release first restores both buy buttons and the BACK colour, so feedback
                // never sticks even if the finger was released elsewhere.
                for(int j = 0; j < 2; j++) buySelected[j] = buy;

                backPaint.setColor(Color.YELLOW);

                if(inBounds(event, 60, 70, 120, 50)) {
                    Assets.clickSound();
                    buySelected[0] = buy;

                    // A purchase costs 50 points and each item count is capped at 99. For example,
                    // 120 points and blockItem 3 become 70 points and 4.
                    if(Settings.totalNumberOfPoints >= 50 && Settings.blockItem < 99) {
                        Settings.totalNumberOfPoints -= 50;
                        Settings.blockItem++;
                    }

                } else if(inBounds(event, 60, 145, 120, 50)) {
                    Assets.clickSound();
                    buySelected[1] = buy;

                    if(Settings.totalNumberOfPoints >= 50 && Settings.kickSpeedItem < 99) {
                        Settings.totalNumberOfPoints -= 50;
                        Settings.kickSpeedItem++;
                    }

                } else if(inBounds(event, 600, 400, 200, 80)) {
                    Assets.clickSound();

                    // Persists the points and item counts before leaving the shop. It then resets
                    // itemName to the centred black style the Running screen draws with, undoing
                    // the left-aligned white style set on entering the shop.
                    Settings.save(game.getFileIO());
                    itemName.setTextAlign(Paint.Align.CENTER);
                    itemName.setColor(Color.BLACK);
                    state = GameState.Running;
                }
            }
        }

    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {

        int len = touchEvents.size();
        Input.TouchEvent event;

        for(int i = 0; i < len; i++) {
            event = touchEvents.get(i);

            if(event.type == Input.TouchEvent.TOUCH_DOWN) {

                // Arrow presses take effect on touch-down, so each press moves the selection by
                // exactly one step.
                if(inBounds(event, 25, 200, 80, 80)) {
                    Assets.clickSound();
                    oneLeft = leftPressed;
                    if(selection > 0) selection--;

                } else if(inBounds(event, 180, 200, 80, 80)) {
                    Assets.clickSound();

                    if(Assets.singlePlayMode) {

                        // In single-player mode the player's character is capped by both the
                        // unlocked level and the array length. For example, with currentLevel 2
                        // the selection can reach at most index 1.
                        if(selection < Settings.currentLevel - 1 && selection < charactersLeft.length - 1)
                            selection++;

                    } else {

                        if(selection < charactersLeft.length - 1)
                            selection++;

                    }

                    oneRight = rightPressed;

                } else if(inBounds(event, 525, 200, 80, 80)) {
                    Assets.clickSound();
                    twoLeft = leftPressed;
                    if(enemySelection > 0) enemySelection--;
                    warning = false;

                } else if(inBounds(event, 680, 200, 80, 80)) {
                    Assets.clickSound();
                    if(enemySelection < charactersRight.length - 1)
                        enemySelection++;
                    twoRight = rightPressed;

                } else if(inBounds(event, 600, 400, 200, 80)) {
                    Assets.selectOne = selection;
                    Assets.selectTwo = enemySelection;

                    backPaint.setColor(Color.TRANSPARENT);

                } else if(inBounds(event, 200, 50, 400, 100)) {
                    Assets.selectOne = selection;
                    Assets.selectTwo = enemySelection;

                    playPaint.setColor(Color.TRANSPARENT);

                } else if(inBounds(event, 300, 275, 200, 50)) {
                    Assets.clickSound();

                    controllerPaint.setColor(Color.YELLOW);
                }
            }

            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // Any release resets all arrow images and label colours, whatever was touched.
                oneLeft = twoLeft = left;
                oneRight = twoRight = right;

                playPaint.setColor(Color.RED);
                backPaint.setColor(Color.YELLOW);
                controllerPaint.setColor(Color.RED);

                if(inBounds(event, 600, 400, 200, 80)) {
                    Assets.clickSound();
                    game.setScreen(new MainMenuScreen(game));
                    // Returning right after setScreen stops processing the remaining events on
                    // this screen once it has been replaced.
                    return;

                } else if(inBounds(event, 300, 275, 200, 50)) {
                    // Cycles the control scheme 0 → 1 → 2 → 0, which paint shows as JOYSTICK,
                    // ARROWS and HOLD CHAR.
                    if(Settings.controller < 2) Settings.controller++;
                    else Settings.controller = 0;
                }

                if(inBounds(event, 200, 50, 400, 100)) {
                    Assets.clickSound();

                    // In multiplayer there is no level lock, so any pair of characters starts a
                    // match.
                    if(!Assets.singlePlayMode) {
                        Assets.selectOne = selection;
                        Assets.selectTwo = enemySelection;
                        Assets.isTournament = false;

                        game.setScreen(new MultiplayerScreen(game));
                        return;

                    } else {
                        // In single-player mode the opponent must be unlocked: for example, with
                        // currentLevel 2, enemySelection 2 is refused and warning is set.
                        if(enemySelection <= Settings.currentLevel - 1) {
                            Assets.selectOne = selection;
                            Assets.selectTwo = enemySelection;
                            Assets.isTournament = false;

                            game.setScreen(new SinglePlayerScreen(game));
                            return;

                        } else warning = true;

                    }
                }

                // The shop area only responds in single-player mode. Entering the shop switches
                // itemName to left-aligned white, which drawPausedUI relies on.
                if(Assets.singlePlayMode && inBounds(event, 50, 350, 150, 60)) {
                    Assets.clickSound();
                    itemName.setTextAlign(Paint.Align.LEFT);
                    itemName.setColor(Color.WHITE);
                    state = GameState.Paused;
                }
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawImage(Assets.background, 0, 0);

        // Centre-aligned Paints make these x coordinates the horizontal centre of each label.
        g.drawString("PLAY", 400, 125, playPaint, 0);

        g.drawImage(oneLeft, 25, 200);
        g.drawImage(charactersLeft[selection], 100, 200);
        g.drawImage(oneRight, 180, 200);

        g.drawString("Vs.", 400, 275, vsPaint, 0);

        // Values outside 0 to 2 draw no control label.
        if(Settings.controller == 0)
            g.drawString("JOYSTICK", 400, 315, controllerPaint, 0);
        else if(Settings.controller == 1)
            g.drawString("ARROWS", 400, 315, controllerPaint, 0);
        else if(Settings.controller == 2)
            g.drawString("HOLD CHAR", 400, 315, controllerPaint, 0);

        g.drawImage(twoLeft, 525, 200);
        g.drawImage(charactersRight[enemySelection], 600, 200);
        g.drawImage(twoRight, 680, 200);

        g.drawString("BACK", 675, 475, backPaint, 0);

        // --- Single-player UI ---
        if(Assets.singlePlayMode) {

            // --- PAUSED UI ---
            if(state == GameState.Paused) {
                drawPausedUI();

                // --- RUNNING UI ---
            } else {

                // An opponent at or above currentLevel is locked and shows the lock image instead
                // of its prize. Assets.prizes is indexed by enemySelection.
                if(enemySelection >= Settings.currentLevel)
                    g.drawImage(lock, 630, 300);
                else
                    g.drawString("$" + Integer.toString(Assets.prizes[enemySelection]),
                            650, 325, itemName, 0);

                if(warning) g.drawString("UNLOCK FIRST", 475, 360, itemNameAlert, 0);

                g.drawString("LEVEL:" + Integer.toString(Settings.currentLevel), 150, 200, itemName, 0);
                g.drawString("LEVEL " + Integer.toString(enemySelection + 1), 650, 200, itemName, 0);

                g.drawString("BUY ITEM", 200, 390, itemName, 0);
                g.drawImage(market, 50, 360);

                g.drawString("BALANCE: $" + Integer.toString(Settings.totalNumberOfPoints),
                        200, 355, itemName, 0);
            }
        }
    }

    /**
     * Draws the shop on top of the already painted picker, with a black fill at alpha 200 that
     * dims it. Only the first two buy slots are shown.
     */
    private void drawPausedUI() {
        Graphics g = game.getGraphics();

        g.drawARGB(200, 0, 0, 0);

        g.drawImage(buySelected[0], 60, 75);
        g.drawString("BLOCK", 200, 100, itemName, 0);
        g.drawString("You have: " + Integer.toString(Settings.blockItem), 200, 130, itemCount, 0);
        g.drawString("$50", 375, 100, itemName, 0);

        g.drawImage(buySelected[1], 60, 145);
        g.drawString("HIT POWER", 200, 170, itemName, 0);
        g.drawString("You have: " + Integer.toString(Settings.kickSpeedItem), 200, 200, itemCount, 0);
        g.drawString("$50", 425, 170, itemName, 0);

        g.drawString("BACK", 675, 475, backPaint, 0);
        g.drawString("BALANCE: $" + Integer.toString(Settings.totalNumberOfPoints),
                400, 50, itemName, 0);

        // Mirrors the 50-point price checked in updatePaused, so the warning appears exactly when
        // no purchase can succeed.
        if(Settings.totalNumberOfPoints < 50)
            g.drawString("INSUFFICIENT", 80, 50, itemNameAlert, 0);
    }

    /**
     * The test is strict on every edge, so the hit area is x+1 to x+width-2. For example, x 600
     * and width 200 accept event.x from 601 to 798.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        return !(event.x <= x || event.x >= x + width - 1 || event.y <= y || event.y >= y + height - 1);
    }

    /**
     * Theme music follows the screen's pause and resume.
     */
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
    }

    /**
     * In the shop, back does the same work as the shop's BACK button, without the click sound.
     * Otherwise it returns to the main menu.
     */
    @Override
    public void onBackPressed() {
        if(state == GameState.Paused) {
            Settings.save(game.getFileIO());
            itemName.setTextAlign(Paint.Align.CENTER);
            itemName.setColor(Color.BLACK);
            state = GameState.Running;

        } else game.setScreen(new MainMenuScreen(game));
    }

    /**
     * Drops the image references and requests garbage collection. It clears only buySelected
     * entries 0 and 1 and character images 0 to 2.
     */
    private void nullify() {
        state = null;
        leftPressed = null;
        left = null;
        rightPressed = null;
        right = null;
        twoRight = null;
        oneRight = null;
        twoLeft = null;
        oneLeft = null;

        int i;
        for(i = 0; i < 2; i++) buySelected[i] = null;
        for(i = 0; i < 3; i++) {
            charactersLeft[i] = null;
            charactersRight[i] = null;
        }

        buyPressed = null;
        buy = null;
        market = null;
        lock = null;
        System.gc();
    }

    /**
     * Records the phone's sound setting in Assets and starts or stops the theme music to match.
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

    /**
     * These Paints are shared between the update methods and paint. Their colour or alignment also
     * serves as pressed and mode state.
     */
    Paint backPaint, playPaint;
    Paint vsPaint;
    Paint itemName, itemNameAlert, itemCount;
    Paint controllerPaint;
    private Image left, right;
    private Image leftPressed, rightPressed;
    /**
     * Images currently drawn for each player's arrows, pointing to either left/right or
     * leftPressed/rightPressed.
     */
    private Image twoLeft, oneLeft;
    private Image twoRight, oneRight;
    private Image lock;
    private Image market;
    private Image buy;
    private Image buyPressed;
}
