package com.soldetra.headsoccerchampion;

/**
 * Ball-like object for a 800-wide field with ground at y = 400; it keeps both a top-left image
 * corner (centerX/centerY) and a circle centre (circleX/circleY), and every move must keep circleX
 * = centerX + radius and circleY = centerY + radius.
 */
public class Bomb {

    private double angle;
    private double cosAngle;

    private PlayerComputer playerComputer;
    private PlayerOne playerLeft;

    private double sinAngle;
    private double dx;
    private double dy;
    private double dist;

    /**
     * Each wall or bar hit multiplies speed by -BOUNCE, so a ball at 10 returns at 6 and loses 40%
     * per hit.
     */
    final double BOUNCE = 0.6;
    final double FRICTION = 0.7;
    /**
     * Fraction of the gap to maxY added to speedY each tick; from rest with maxY 6 the first tick
     * gives 0.12, then 0.2376, approaching 6 but never passing it.
     */
    final double ACCELERATION = 0.02;
    final int GROUND = 400;

    private double centerX;   //image's left side's x value
    private double centerY;   //image' top side's y value
    private double circleX;   //circle x origin
    private double circleY;   //circle y origin
    private double speedX = 0;   //movement horizontal speed
    private double speedY = 0;   //movement vertical speed
    private int radius;
    /**
     * Terminal downward speed; positive Y is down, so this caps falling speed rather than height.
     */
    private double maxY = 6;

    private Block blockLeft;
    private Block blockRight;

    private int frame;
    private int rotation;
    private boolean point = false;
    private boolean start = false;

    public Bomb(double x, double y, int radius) {

        // Blocks are taken from MultiplayerScreen here but from SinglePlayerScreen on every
        // update, so the SinglePlayerScreen blocks are the ones used once the first tick runs.
        this.blockLeft = MultiplayerScreen.getBlockLeft();
        this.blockRight = MultiplayerScreen.getBlockRight();
        this.frame = 1;
        this.rotation = 0;

        this.centerX = x;
        this.centerY = y;
        this.radius = radius;
        this.circleX = radius + x;
        this.circleY = radius + y;

    }

    /**
     * One physics tick: collisions adjust speed and position first, and the move is applied only
     * once start is true, so before the first kick the ball stays still even though gravity builds
     * speedY.
     */
    public void update() {

        // Players and blocks are re-read every tick, so SinglePlayerScreen must have them set
        // before the first update or the calls below throw NullPointerException.
        this.blockLeft = SinglePlayerScreen.getBlockLeft();
        this.blockRight = SinglePlayerScreen.getBlockRight();
        this.playerLeft = SinglePlayerScreen.getPlayerLeft();
        this.playerComputer =SinglePlayerScreen.getPlayerComputer();


        // Id 0 is the left player and id 1 the computer; the kick handlers use the id to pick
        // angle limits and which player to push back.
        checkCollisionOfPlayers(0,playerLeft.getCircleX(),playerLeft.getCircleY(),playerLeft.getRadius(), playerLeft.getKickSpeed());
        checkCollisionOfPlayers(1, playerComputer.getCircleX(),playerComputer.getCircleY(), playerComputer.getRadius(), playerComputer.getKickSpeed());

        checkCollisionOfBackgroundItems();

        if (blockLeft.isVisible()) {
            checkCollisionOfBlock(blockLeft);
        }
        if (blockRight.isVisible()) {
            checkCollisionOfBlock(blockRight);
        }

        if (start) {

            // The int cast applies to speedX before the multiply, so a speed of 2.9 gives 60, not
            // 87; within -1..1 no rotation is shown.
            if (speedX < -1 || speedX > 1) {
                rotation = (int) speedX * 30;
            } else {
                rotation = 0;
            }

            circleX += speedX;
            circleY += speedY;
            centerX = circleX - radius;
            centerY = circleY - radius;

            // Frame counts 0 to 60 and wraps, so it takes 61 distinct values.
            if (frame == 60) {
                frame = 0;
            } else {
                frame++;
            }

        }

    }

    /**
     * Cheap bounding-square test first; the exact circle distance is checked only inside the
     * handlers, and the split by which half of the player the ball centre is in decides the bounce
     * direction.
     */
    private void checkCollisionOfPlayers(int id, double playerCircleX,double playerCircleY,double playerRadius, int kickPower) {

        if (circleY > playerCircleY-playerRadius-radius && circleY < playerCircleY+playerRadius+radius) {
            if (circleX > playerCircleX-playerRadius-radius && circleX < playerCircleX+playerRadius+radius) {   //Square X range and Y range collision checking

                if (circleY <= playerCircleY) {   //If ball is in upside of the player

                    isInUpsideOfPlayer(id, playerCircleX, playerCircleY, playerRadius, kickPower);

                } else {

                    isInDownsideOfPlayer(id, playerCircleX, playerCircleY, playerRadius, kickPower);

                }

            }
        }

    }

    /**
     * Ball centre is level with or above the player centre. dy is taken as player minus ball so
     * that a positive dy means "above" in screen coordinates where Y grows downward.
     */
    private void isInUpsideOfPlayer(int id, double playerX, double playerY,  double playerRadius, int kickPower) {

        dx =  circleX - playerX;
        dy =  playerY - circleY;

        dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
        if (dist < radius + playerRadius) {   //Radius range full collision

            Assets.kickBallSound();
            start = true;
            // Push the ball 5% further from the player centre so it is less likely to still
            // overlap on the next tick and be kicked twice.
            circleY += 0.05 * (circleY - playerY);
            circleX += 0.05 * (circleX - playerX);   //Ball is going far from center

            if (dx != 0) {   //Player's middle collision

                // atan only returns -90..90 degrees, so it loses which side the ball is on;
                // flipping both sin and cos when the angle is negative restores the direction away
                // from the player for a ball on the left.
                angle = Math.atan(dy / dx);
                sinAngle = Math.sin(angle);
                cosAngle = Math.cos(angle);
                angle = Math.toDegrees(angle);

                if (angle < 0) {
                    cosAngle = -cosAngle;
                    sinAngle = -sinAngle;
                }

                // Steep hits near the top get the plain kick; flatter side hits double the
                // horizontal speed. The ranges are mirrored between the two ids so each player's
                // outward side matches.
                if ( (id==0 && (angle >= 70 || angle <= -60))  ||  (id==1 && (angle >= 60 || angle <= -70)) ) {
                    speedX = cosAngle * kickPower;
                    speedY = sinAngle * -kickPower;
                } else  {
                    speedX = cosAngle * kickPower * 2;
                    speedY = sinAngle * -kickPower;
                }

            } else {   //Player's top side collision

                circleY = playerY - radius - playerRadius;
                speedX = 0;
                speedY = -10;

            }

            // The player is moved back by 20% of the horizontal offset, away from the ball, and
            // its movement stopped, so the two do not keep overlapping.
            if (id==0) {
                playerLeft.setCircleX(playerX + 0.2 * (playerX - circleX));
                playerLeft.setCenterX(playerLeft.getCircleX()-playerRadius);

                playerLeft.stopLeft();
                playerLeft.stopRight();

            } else if (id==1) {
                playerComputer.setCircleX(playerX + 0.2 * (playerX - circleX));
                playerComputer.setCenterX(playerComputer.getCircleX()-playerRadius);

                playerComputer.stopLeft();
                playerComputer.stopRight();

            }

        }

    }

    /**
     * Ball centre is below the player centre; dx and dy are mirrored from the upside case, which
     * is why the kicks below carry the opposite signs.
     */
    private void isInDownsideOfPlayer(int id, double playerX, double playerY, double playerRadius, int kickPower) {

        dx =  playerX - circleX;
        dy =  circleY - playerY;

        dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
        if (dist < radius + playerRadius) {   //Radius range full collision


            Assets.kickBallSound();
            start = true;
            if (dx != 0) {   //Player's middle collision

                // Pushed 5% further from the player centre, as on the upside.
                circleY += 0.05 * (circleY - playerY);
                circleX += 0.05 * (circleX - playerX);   //Ball is going far from center

                angle = Math.atan(dy / dx);
                sinAngle = Math.sin(angle);
                cosAngle = Math.cos(angle);
                angle = Math.toDegrees(angle);

                if (angle < 0) {
                    cosAngle = -cosAngle;
                    sinAngle = -sinAngle;
                }
                if ( (id==0 && (angle >= 30 || angle <= -75))  ||  (id==1 && (angle >= 75 || angle <= -30)) ) {
                    speedX = cosAngle * -kickPower;
                    speedY = sinAngle * kickPower*2.5;
                } else  {
                    speedX = cosAngle * -kickPower*2;
                    speedY = sinAngle * kickPower*1.5;
                }

            } else {   //Player's bottom side collision

                circleY = radius + playerY + playerRadius;
                speedY = 10;

            }

            if (id==0) {
                playerLeft.setCircleX(playerX + 0.2 * (playerX - circleX));
                playerLeft.setCenterX(playerLeft.getCircleX()-playerRadius);

                playerLeft.stopLeft();
                playerLeft.stopRight();

            } else if (id==1) {
                playerComputer.setCircleX(playerX + 0.2 * (playerX - circleX));
                playerComputer.setCenterX(playerComputer.getCircleX()-playerRadius);

                playerComputer.stopLeft();
                playerComputer.stopRight();

            }

        }

    }

    /**
     * Blocks are axis-aligned boxes. A side hit reverses X with BOUNCE. A ball near the top or
     * bottom face is bounced off the middle of that face, 5 units right of the block's left edge.
     */
    private void checkCollisionOfBlock(Block block) {

        if ((circleY >= block.getCenterY()) && (circleY <= block.getCenterY() + block.getHeight())) {   //If ball is in block's Y range

            // The 5-unit margin matches the one used when the ball is pushed out, so after a hit
            // the ball is left just outside the range.
            if (circleX > block.getCenterX() - radius - 5 && circleX < block.getCenterX() + block.getWidth() + radius + 5) {   //If ball is in block's left and right side

                // The ball is pushed out on the side it came from, found from the sign of speedX;
                // at speedX 0 its position is kept.
                if (speedX < 0) {
                    circleX = block.getCenterX() + block.getWidth() + radius + 5;
                } else if (speedX > 0) {
                    circleX = block.getCenterX() - radius - 5;
                }

                speedX *= -BOUNCE;
                speedY *= FRICTION;

            }


        } else if ((circleY < block.getCenterY()) && (circleY > block.getCenterY() - radius - 5)) {   //If ball is on top side of the block

            if (circleX > block.getCenterX() - radius && circleX < block.getCenterX() + block.getWidth() + radius) {   //If ball is in radius of the block's top side's width

                // The distance is measured to the middle of the block's top face.
                dx =  circleX - (block.getCenterX()+5);
                dy =  block.getCenterY() - circleY;

                dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
                if (dist < radius + 5) {  //Middle collision

                    if (dx != 0) {   //Block's middle collision

                        circleY += (circleY - block.getCenterY()) * 0.05;
                        circleX += ((circleX - (block.getCenterX()+5)) * 0.05);  //Ball is going far from center
                        angle = Math.atan(dy / dx);
                        sinAngle = Math.sin(angle);
                        cosAngle = Math.cos(angle);
                        angle = Math.toDegrees(angle);
                        if (angle < 0) {
                            cosAngle = -cosAngle;
                            sinAngle = -sinAngle;
                        }
                        speedX = cosAngle * 5;
                        speedY = sinAngle * -5;

                    } else {   //Block's top side collision

                        circleY = block.getCenterY() - radius - 5;
                        speedX = 2;
                        speedY *= -BOUNCE;

                    }

                }

            }

        } else if ((circleY > block.getCenterY() + block.getHeight()) && (circleY < block.getCenterY() + block.getHeight() + radius + 3 )) {   //If ball is on bottom side of the block

            if (circleX > block.getCenterX() - radius && circleX < block.getCenterX() + block.getWidth() + radius) {   //If ball is in radius of the block's bottom side's width

                // The same point on the bottom face, for the distance and the push-out alike.
                dx =  (block.getCenterX()+5) - circleX ;
                dy =  circleY - (block.getCenterY()+block.getHeight());

                dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
                if (dist < radius + 5) {  //Middle collision

                    if (dx != 0) {   //Block's middle collision

                        circleY += (circleY - (block.getCenterY()+block.getHeight())) * 0.05;
                        circleX += ((circleX - (block.getCenterX()+5)) * 0.05);  //Ball is going far from center
                        angle = Math.atan(dy / dx);
                        sinAngle = Math.sin(angle);
                        cosAngle = Math.cos(angle);
                        angle = Math.toDegrees(angle);
                        if (angle < 0) {
                            cosAngle = -cosAngle;
                            sinAngle = -sinAngle;
                        }
                        speedX = cosAngle * -5;
                        speedY = sinAngle * 5;

                    } else {   //Block's bottom side collision

                        circleY = block.getCenterY() + block.getHeight() + radius + 5;
                        speedX = -2;
                        speedY *= -BOUNCE;

                    }

                }

            }

        }

    }

    /**
     * Gravity, goals, crossbars and walls in one chain. The goals sit at x < 40 and x > 760, and
     * each has a bar spanning y 165..185 centred on 175. Only the first matching branch of each
     * if/else chain runs per tick.
     */
    private void checkCollisionOfBackgroundItems() {

        // Gravity is applied only while the ball is clear of the ground and the ceiling.
        if (circleY < GROUND - radius && circleY > radius)  {   //Increase speedY to maxY
            speedY = speedY + (maxY-speedY) * ACCELERATION;
        }

        // Goal checks come before the bar checks, so a ball already under the bar inside a goal
        // scores rather than bouncing.
        if (circleY >= 185 + radius && circleX > 760 + radius) {   //If ball is in right goal

            point = true;
            playerLeft.setScored(true);

        } else if ( (circleY >= 165-radius) && (circleY <= 175) && (circleX < 760) && (circleX >= 750-radius) ) {   //If ball collides goal's top bar

            dx =  circleX - 760;
            dy = 175 - circleY;

            dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
            if (dist < radius + 10) {  //Middle collision

                if (dx != 0) {   //Bar's middle collision

                    circleY += 0.05 * (circleY - 175);
                    circleX += 0.05 * (circleX - 760);  //Ball is going far from center
                    angle = Math.atan(dy / dx);
                    sinAngle = Math.sin(angle);
                    cosAngle = Math.cos(angle);
                    angle = Math.toDegrees(angle);
                    if (angle < 0) {
                        cosAngle = -cosAngle;
                        sinAngle = -sinAngle;
                    }
                    speedX = cosAngle * 3;
                    speedY = sinAngle * -3;

                } else {   //Bar's top side collision

                    circleY = 165-radius-1;
                    speedX *= -1;
                    speedY *= -BOUNCE;

                }

            }

        } else if ( (circleY > 175) && (circleY < 185 + radius) && (circleX < 760) && (circleX >= 750-radius) ) {   //If ball collides goal's bottom bar

            dx =  760 - circleX;
            dy = circleY - 175;

            dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
            if (dist < radius + 3) {  //Middle collision

                if (dx != 0) {   //Bar's middle collision

                    circleY += 0.05 * (circleY - 175);
                    circleX += 0.05 * (circleX - 760);  //Ball is going far from center
                    angle = Math.atan(dy / dx);
                    sinAngle = Math.sin(angle);
                    cosAngle = Math.cos(angle);
                    angle = Math.toDegrees(angle);
                    if (angle < 0) {
                        cosAngle = -cosAngle;
                        sinAngle = -sinAngle;
                    }
                    speedX = cosAngle * -3;
                    speedY = sinAngle * 3;

                } else {   //Bar's bottom side collision

                    circleY = 185+radius+1;
                    speedX *= 0;
                    speedY *= -BOUNCE;

                }

            }

        } else if (circleY > 165-radius && circleY < 185+radius && circleX >= 760) {   //If ball is on the right goal's bar

            // Ball overlapping the bar's part inside the goal: it is snapped above or below the
            // bar. A ball on top that is almost still is nudged back toward the field so it cannot
            // rest there.
            speedX *= FRICTION;

            if (circleY < 175) {   //Ball falling down placing
                circleY = 165-radius-1;
                if (speedX < 0.5 && speedX > -0.5) {
                    speedX = -1;
                }
            } else {
                circleY = 185+radius+1;
            }
            speedY *= -BOUNCE;

        } else if (circleY >= 185 + radius && circleX < 40 - radius) {   //If ball is in left goal

            point = true;
            playerComputer.setScored(true);

        } else if ( (circleY >= 165-radius) && (circleY <= 175) && (circleX >= 40) && (circleX <= radius+50) ) {   //If ball collides goal's top bar

            dx =  circleX - 40;
            dy = 175 - circleY;

            dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
            if (dist < radius + 10) {  //Middle collision

                if (dx != 0) {   //Bar's middle collision

                    circleY += 0.05 * (circleY - 175);
                    circleX += 0.05 * (circleX - 40);  //Ball is going far from center
                    angle = Math.atan(dy / dx);
                    sinAngle = Math.sin(angle);
                    cosAngle = Math.cos(angle);
                    angle = Math.toDegrees(angle);
                    if (angle < 0) {
                        cosAngle = -cosAngle;
                        sinAngle = -sinAngle;
                    }
                    speedX = cosAngle * 3;
                    speedY = sinAngle * -3;

                } else {   //Bar's top side collision

                    circleY = 165-radius-1;
                    speedX *= 1;
                    speedY *= -BOUNCE;

                }

            }

        } else if ( (circleY > 175) && (circleY < 185+radius) && (circleX >= 40) && (circleX <= radius+50) ) {   //If ball collides goal's bottom bar

            dx =  40 - circleX;
            dy = circleY - 175;

            dist = Math.sqrt(dx * dx + dy * dy);   //Distance formula for intersection checking
            if (dist < radius + 3) {  //Middle collision

                if (dx != 0) {   //Bar's middle collision

                    circleY += 0.05 * (circleY - 175);
                    circleX += 0.05 * (circleX - 40);  //Ball is going far from center
                    angle = Math.atan(dy / dx);
                    sinAngle = Math.sin(angle);
                    cosAngle = Math.cos(angle);
                    angle = Math.toDegrees(angle);
                    if (angle < 0) {
                        cosAngle = -cosAngle;
                        sinAngle = -sinAngle;
                    }
                    speedX = cosAngle * -3;
                    speedY = sinAngle * 3;

                } else {   //Bar's bottom side collision

                    circleY = 185+radius+1;
                    speedX *= 0;
                    speedY *= -BOUNCE;

                }

            }

        } else if (circleY > 165-radius && circleY < 185+radius && circleX < 40) {   //If ball is on the left goal's bar

            speedX *= FRICTION;

            if (circleY < 175) {   //Ball falling down placing
                circleY = 165-radius-1;
                if (speedX < 0.5 && speedX > -0.5) {
                    speedX = 1;
                }
            } else {
                circleY = 185+radius+1;
            }
            speedY *= -BOUNCE;

        }

        // The ground bounce uses BOUNCE + 0.3, keeping only 10% of speed, so the ball settles
        // quickly; a speedX below 0.2 is zeroed to stop creeping.
        if (circleY > GROUND - radius) {   //If ball is ground of the game's bottom side

            speedX *= FRICTION;
            if (speedX < 0.2 && speedX > -0.2) speedX = 0;
            speedY *= (-BOUNCE - 0.3);
            circleY = GROUND - radius - 1;

        } else if (circleX < radius && circleY < 165-radius) {   //If ball is in left side of the game but not in the goal

            speedX *= -BOUNCE;
            speedY *= FRICTION;
            circleX = radius;

        } else if (circleX < radius && circleY >= 185+radius) {   //If ball is in left side of the game in the goal

            point = true;
            playerComputer.setScored(true);

        } else if (circleX > 800-radius && circleY < 165-radius) {   //If ball is in right side of the game but not in the goal

            speedX *= -BOUNCE;
            speedY *= FRICTION;
            circleX = 800-radius;

        } else if (circleX > 800-radius && circleY >= 185+radius) {   //If ball is in right side of the game in the goal

            point = true;
            playerLeft.setScored(true);

        } else if (circleY < radius) {   //Top side collision

            speedX *= FRICTION;
            speedY *= (-BOUNCE - 0.3);
            circleY = radius;

        }

    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public double getCircleX() {
        return circleX;
    }

    public double getCircleY() {
        return circleY;
    }

    public double getSpeedX() {
        return speedX;
    }

    public double getSpeedY() {
        return speedY;
    }

    public void setCenterX(double centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(double centerY) {
        this.centerY = centerY;
    }

    public void setCircleX(double circleX) {
        this.circleX = circleX;
    }

    public void setCircleY(double circleY) {
        this.circleY = circleY;
    }

    public void setSpeedX(double speedX) {
        this.speedX = speedX;
    }

    public void setSpeedY(double speedY) {
        this.speedY = speedY;
    }

    public int getRadius() {
        return radius;
    }

    public double getMaxY() {
        return maxY;
    }

    public boolean isStart() {
        return start;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

}
