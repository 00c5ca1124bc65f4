/*
 * Moves and bounces one soccer ball, once per frame, through update. Each frame the ball is first
 * tested against both players, then the goal crossbars, walls, ground and ceiling, then any
 * visible block, and each test may rewrite its center and speeds. Only after a player has first
 * touched the ball does it actually move by speedX and speedY. The players and blocks are read
 * from MultiplayerScreen when the ball is built, so they must exist first. A goal sets point and
 * marks the scoring player.
 */
package com.soldetra.headsoccerchampion;

public class Ball {
    /**
     * circleX/circleY is the ball's center and centerX/centerY the top-left of its bounding box,
     * always radius apart after a move. dx through cosAngle are scratch values shared by every
     * collision method and overwritten on each contact. maxY is the falling speed that gravity
     * approaches.
     */
    private double centerX,centerY,circleX,circleY,speedX=0,speedY=0,maxY=6,dx,dy,dist,angle,sinAngle,cosAngle;
    /**
     * BOUNCE scales a reversed speed after an impact, FRICTION scales the speed along the hit
     * surface, and ACCELERATION is the share of the gap to maxY that gravity closes each frame.
     */
    final double BOUNCE=0.6, FRICTION=0.7, ACCELERATION=0.02;
    /**
     * y grows downward here, so a ball resting on the ground has its center at GROUND-radius.
     */
    final int GROUND=400;
    private Block blockLeft, blockRight;
    private PlayerOne playerLeft;
    private PlayerTwo playerRight;
    private int radius, rotation=0,frame=0;
    /**
     * start stays false until a player touches the ball. point is raised on a goal, and only
     * setPoint clears it.
     */
    private boolean start=false, point=false;

    /**
     * x and y are the top-left corner; the center is found by adding radius, e.g. x=100, radius=15
     * gives circleX=115.
     */
    public Ball(double x, double y, int radius){
        blockLeft=MultiplayerScreen.getBlockLeft();
        blockRight=MultiplayerScreen.getBlockRight();
        playerLeft=MultiplayerScreen.getPlayerOne();
        playerRight=MultiplayerScreen.getPlayerTwo();
        this.centerX=x;
        this.centerY=y;
        this.radius=radius;
        this.circleX=radius+centerX;
        this.circleY=radius+centerY;
    }
    public void update(){
        //KARAKTERLERE ÇARPMA
        checkCollisionOfPlayers(0,playerLeft.getCircleX(),playerLeft.getCircleY(),playerLeft.getRadius(),playerLeft.getKickSpeed());
        checkCollisionOfPlayers(1,playerRight.getCircleX(),playerRight.getCircleY(),playerRight.getRadius(),playerRight.getKickSpeed());
        checkCollisionOfBackgroundItems();
        if(blockLeft.isVisible())
            checkCollisionOfBlock(blockLeft);
        if(blockRight.isVisible())
            checkCollisionOfBlock(blockRight);
        if(start){
            //Animasyon Durumu
            if(speedX<-1||speedX>1)
                rotation=(int)speedX*30;
            else
                rotation=0;
            // Position changes only here, after all collision responses. Before the first kick,
            // gravity still builds speedY toward maxY, but the ball stays put.
            circleX+=speedX;
            circleY+=speedY;
            centerX=circleX-radius;
            centerY=circleY-radius;
            // frame counts 0 through 60 and then wraps, so it repeats every 61 updates.
            if(frame==60)
                frame=0;
            else
                frame++;
        }
    }

    /**
     * A cheap box test around the player comes first; the exact circle test happens in the
     * half-specific methods. A ball level with the player's center counts as the upper half.
     */
    private void checkCollisionOfPlayers(int id, double playerCircleX, double playerCircleY,double playerRadius, int playerKickSpeed){
        if(circleY> playerCircleY -playerRadius-radius && circleY < playerCircleY +playerRadius+radius){
            if(circleX>playerCircleX -playerRadius-radius && circleX< playerCircleX +playerRadius+radius){
                    //Toptan başlayarak inceliyoruz
                    if(circleY<= playerCircleY){
                        isInUpsideOfPlayer(id, playerCircleX, playerCircleY,playerRadius,playerKickSpeed);
                   }
                    else{
                        isInDownsideOfPlayer(id, playerCircleX, playerCircleY,playerRadius,playerKickSpeed);
                    }
            }
        }
    }

    /**
     * Contact means the two circles overlap, that is, their center distance is below the sum of
     * their radii.
     */
    private void isInUpsideOfPlayer(int id, double playerX, double playerY, double playerRadius, double kickPower){
        //İnsandan başlıyoruz
        dx=circleX - playerX;
        dy= playerY -circleY;
        dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
        if(dist<(radius+ playerRadius)){
            Assets.kickBallSound();
            start=true;
            // Pushing the ball 5% further along its offset from the player's center helps it leave
            // the overlap, e.g. offset (10,-20) moves it by (0.5,-1).
            circleX+=0.05*(circleX-playerX);
            circleY+=0.05*(circleY-playerY);
            // dx equal to zero means the ball sits straight above the center; dividing by it in
            // atan would give infinity, so this case is handled apart with a fixed upward kick of
            // 10.
            if(dx!=0){
                // atan only returns -90..90 degrees, so the quadrant is lost; flipping sin and cos
                // when the angle is negative points the vector away from the player's center
                // again, e.g. dx=-3,dy=4 gives atan(-4/3)=-53°, and after the flip cosAngle=-0.6,
                // sinAngle=0.8.
                angle=Math.atan(dy/dx);
                sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                if(angle<0){
                    sinAngle*=-1; cosAngle*=-1;
                }
                // Near-vertical hits keep kickPower horizontally, and flatter ones double speedX;
                // the thresholds are mirrored for the two sides. Example: dx=3, dy=4 gives 53.13°,
                // which falls in the else for either id, so speedX=1.2*kickPower and
                // speedY=-0.8*kickPower.
                if(id==0&&(angle<=-60||angle>=70)||id==1&&(angle<=-70||angle>=60)){
                    speedX=cosAngle*kickPower;
                    speedY=sinAngle*(-1)*kickPower;
                }
                else{
                    speedX=cosAngle*kickPower*2;
                    speedY=sinAngle*(-1)*kickPower;
                }
            }
            else{
                // The ball is placed resting exactly on top of the player's circle and sent
                // straight up.
                circleY= playerY -radius- playerRadius;
                speedX=0;
                speedY=-10;
            }
            // The player is pushed back by 20% of the horizontal offset, e.g. playerX=100,
            // circleX=110 moves its center to 98. centerX is resynced from it, then stopLeft and
            // stopRight are called.
            if(id==0){
                playerLeft.setCircleX(playerX+(0.2*(playerX-circleX)));
                playerLeft.setCenterX(playerLeft.getCircleX()- playerRadius);
                playerLeft.stopLeft();
                playerLeft.stopRight();
            }
            else if (id==1){
                playerRight.setCircleX(playerX+(0.2*(playerX-circleX)));
                playerRight.setCenterX(playerRight.getCircleX()- playerRadius);
                playerRight.stopLeft();
                playerRight.stopRight();
            }
        }
    }
    /**
     * dx and dy are taken the other way round from isInUpsideOfPlayer, so after the sign flip the
     * ball goes away sideways and downward. Example: ball 3 right and 4 below gives dx=-3, dy=4,
     * atan=-53.13°, and flipped cos=-0.6, sin=0.8. For id 0 that is the else branch, so
     * speedX=1.2*kickPower and speedY=1.2*kickPower.
     */
    private void isInDownsideOfPlayer(int id, double playerX, double playerY,double playerRadius, double kickPower){
        //İnsandan başlıyoruz
        dx= playerX -circleX;
        dy=circleY - playerY;
        dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
        if(dist<(radius+ playerRadius)){
            Assets.kickBallSound();
            start=true;
            circleY+=0.05*(circleY-playerY);
            circleX+=0.05*(circleX-playerX);
            if(dx!=0){
                angle=Math.atan(dy/dx);
                sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                if(angle<0){
                    sinAngle*=-1; cosAngle*=-1;
                }
                // The steep branch keeps the horizontal kick but multiplies the downward speed by
                // 2.5; the flatter branch doubles speedX and multiplies speedY by 1.5.
                if(id==0&&(angle<=-75||angle>=30)||id==1&&(angle<=-30||angle>=75)){
                    speedX=cosAngle*(-1)*kickPower;
                    speedY=sinAngle*kickPower*2.5;
                }
                else{
                    speedX=cosAngle*(-1)*kickPower*2;
                    speedY=sinAngle*kickPower*1.5;
                }
            }
            else{
                // With dx zero the ball is straight below, so it is placed touching the player's
                // underside and sent down at 10.
                circleY=radius+ playerY + playerRadius;
                speedX=0;
                speedY=10;
            }
            if(id==0){
                playerLeft.setCircleX(playerX+(0.2*(playerX-circleX)));
                playerLeft.setCenterX(playerLeft.getCircleX()- playerRadius);
                playerLeft.stopLeft();
                playerLeft.stopRight();
            }
            else if (id==1){
                playerRight.setCircleX(playerX+(0.2*(playerX-circleX)));
                playerRight.setCenterX(playerRight.getCircleX()- playerRadius);
                playerRight.stopLeft();
                playerRight.stopRight();
            }
        }
    }
    /**
     * getCenterX and getCenterY are used as the block's left and top edges, since width and height
     * are added to them. Three exclusive zones are tested by the ball center: alongside the block,
     * just above it, and just below it.
     */
    private void checkCollisionOfBlock(Block block){
        // Side hit on a block: the ball is placed 5 pixels beyond the face it came from, and
        // speedX is reversed and damped by BOUNCE. When speedX is 0 it is not moved, but the
        // damping still applies.
        if(circleY>=block.getCenterY()&&circleY<=block.getCenterY()+block.getHeight()
                &&circleX>block.getCenterX()-radius-5&&circleX<block.getCenterX()+block.getWidth()+radius+5){
                if(speedX<0)
                    circleX=block.getCenterX()+block.getWidth()+radius+5;
                else if(speedX>0)
                    circleX=block.getCenterX()-radius-5;
                speedX=speedX*(-1)*BOUNCE;
                speedY=speedY*FRICTION;
        }
        else if(circleY<block.getCenterY()&&circleY>block.getCenterY()-radius-5
                &&circleX>block.getCenterX()-radius&&circleX<block.getCenterX()+block.getWidth()+radius){
                        // Top contact is measured to the point 5 pixels in from the left edge on
                        // the top face. Within radius+5 the ball is sent away from that point at
                        // speed 5, upward.
                        dx=circleX-(block.getCenterX()+5);
                        dy=block.getCenterY()-circleY;
                        dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
                        if(dist<(radius+5)){
                            if(dx!=0){
                                circleY+=(circleY-block.getCenterY())*0.05;
                                circleX+=(circleX-(block.getCenterX()+5))*0.05;
                                angle=Math.atan(dy/dx);
                                sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                                if(angle<0){
                                    sinAngle*=-1; cosAngle*=-1;
                                }
                                speedX=5*cosAngle;
                                speedY=(5)*(-1)*sinAngle;
                            }
                            else{
                                // With dx zero the ball is set resting on top and given speedX 2.
                                circleY=block.getCenterY()-radius-5;
                                speedX=2;
                                speedY=speedY*(-1)*BOUNCE;
                            }
                    }
        }
        else if(circleY>block.getCenterY()+block.getHeight()&&circleY<block.getCenterY()+block.getHeight()+radius+3
                &&circleX>block.getCenterX()-radius&&circleX<block.getCenterX()+block.getWidth()+radius){
                // This mirrors the top case on the bottom face: the zone reaches radius+3 below
                // it, but contact uses radius+5 and sends the ball downward.
                dx=block.getCenterX()+5-circleX;
                dy=circleY-(block.getCenterY()+block.getHeight());
                dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
                if(dist<(radius+5)){
                    if(dx!=0){
                        circleY+=(circleY-(block.getCenterY()+block.getHeight()))*0.05;
                        circleX+=(circleX-(block.getCenterX()+5))*0.05;
                        angle=Math.atan(dy/dx);
                        sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                        if(angle<0){
                            sinAngle*=-1; cosAngle*=-1;
                        }
                        speedX=(5)*(-1)*cosAngle;
                        speedY=5*sinAngle;
                    }
                    else{
                        // With dx zero the ball is set below the block and given speedX -2.
                        circleY=block.getCenterY()+block.getHeight()+radius+5;
                        speedX=-2;
                        speedY=speedY*(-1)*BOUNCE;
                    }
                }
        }
    }
    //Çubuklara ve ekran sınırları yüzünden yerlere çarpma
    private void checkCollisionOfBackgroundItems(){
        // Example: from speedY=0 the first step adds 0.12, the next about 0.118, while speedY=6
        // stays 6.
        if(circleY <(GROUND-radius)&&circleY>radius){ //topun yerden yüksekte olup olmadığı
            speedY+=(maxY-speedY)*ACCELERATION; //speedY yani yer çekimi maxY hızına yaklaşıyor
        }
        // Right goal: the center is past x=760+radius and below y=185+radius. This runs every
        // frame while the ball remains there.
        if(circleY >=radius+185&&circleX>radius+760){
            point=true;
            playerLeft.setScored(true);
        }
        else if(circleY >=165-radius&&circleY <=175&& circleX < 760&& circleX >= 750 -radius){
            dx=circleX-760;
            dy=175-circleY;
            dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
            if(dist<radius+10){
                if(dx!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-760)*0.05;
                    angle=Math.atan(dy/dx);
                    sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                    if(angle<0){
                        sinAngle*=-1; cosAngle*=-1;
                    }
                    speedX=(3)*cosAngle;
                    speedY=(-1)*(3)*sinAngle;
                }
                else{
                    circleY=165-radius-1;
                    speedX*=-1;
                    speedY=speedY*(-1)*BOUNCE;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY > 175&&circleY <(radius+185)&& circleX < 760&& circleX >= 750 -radius){
            dx=760-circleX;
            dy=circleY - 175;
            dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
            if(dist<(radius+3)){
                if(dx!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-760)*0.05;
                    angle=Math.atan(dy/dx);
                    sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                    if(angle<0){
                        sinAngle*=-1; cosAngle*=-1;
                    }
                    speedX=(3)*(-1)*cosAngle;
                    speedY=3*sinAngle;  //SEKMESİNDE LAZIM OLCAK
                }
                else{
                    circleY=radius+185+1;
                    speedX*=0;
                    speedY=speedY*(-1)*BOUNCE;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY >(165-radius)&&circleY <(radius+185)&& circleX >=760 ){
            speedX=speedX*FRICTION;
            if(circleY<175){
                circleY=165-radius-1;
                if(speedX<0.5&&speedX>-0.5)
                    speedX=-1;
            }
            else{
                circleY=radius+185+1;
            }
            speedY=speedY*(-1)*BOUNCE;
        }
        else if(circleY >=radius+185&&circleX<(40-radius)){
            point=true;
            playerRight.setScored(true);
        }
        else if(circleY >=165-radius&&circleY <=175&& circleX >= 40&& circleX <= radius+50){
            dx=circleX-40;
            dy=175-circleY;
            dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
            if(dist<(radius+10)){
                if(dx!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-40)*0.05;
                    angle=Math.atan(dy/dx);
                    sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                    if(angle<0){
                        sinAngle*=-1; cosAngle*=-1;
                    }
                    speedX=(3)*cosAngle;
                    speedY=(-1)*(3)*sinAngle;
                }
                else{
                    circleY=165-radius-1;
                    speedX*=1;
                    speedY=speedY*(-1)*BOUNCE;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY >175&&circleY <(radius+185)&& circleX >= 40&& circleX <= radius+50){
            dx=40-circleX;
            dy=circleY - 175;
            dist=Math.sqrt( Math.pow(dx,2) + Math.pow(dy,2) );
            if(dist<(radius+3)){
                if(dx!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-40)*0.05;
                    angle=Math.atan(dy/dx);
                    sinAngle=Math.sin(angle); cosAngle=Math.cos(angle); angle=Math.toDegrees(angle);
                    if(angle<0){
                        sinAngle*=-1; cosAngle*=-1;
                    }
                    speedX=(3)*(-1)*cosAngle;
                    speedY=3*sinAngle;  //SEKMESİNDE LAZIM OLCAK
                }
                else{
                    circleY=radius+185+1;
                    speedX*=0;
                    speedY=speedY*(-1)*BOUNCE;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY >(165-radius)&&circleY <(radius+185)&& circleX < 40  ){
            speedX=speedX*FRICTION;
            if(circleY<175){
                circleY=165-radius-1;
                if (speedX < 0.5 && speedX > -0.5)
                    speedX = 1;
            }
            else{
                circleY=radius+185+1;
            }
            speedY=speedY*(-1)*BOUNCE;
        }
        // This second chain runs independently of the first, so a frame can apply both. On the
        // ground, speedY is multiplied by -0.9, e.g. 6 becomes -5.4. A speedX below 0.2 in size
        // after friction is zeroed.
        if(circleY >(GROUND-radius)){
            speedX=speedX*FRICTION;
            if(speedX<0.2&&speedX>-0.2)speedX=0;
            speedY=speedY*(-BOUNCE-0.3);
            circleY=GROUND-radius-1;
        }
        else if(circleX<radius&&circleY<(165-radius)){
            speedX=speedX*(-1)*BOUNCE;
            speedY=speedY*FRICTION;
            circleX=radius;
        }
        else if(circleX<radius&&circleY>=(radius+185)){ //sol taraf: sağ oyuncu sayı alıyor
            point=true;
            playerRight.setScored(true);   //Skor update
        }
        else if(circleX>(800-radius)&&circleY<(165-radius)){
            speedX=speedX*(-1)*BOUNCE;
            speedY=speedY*FRICTION;
            circleX=800-radius;
        }
        else if(circleX>(800-radius)&&circleY>=(radius+185)){ //altta sağ taraf: sol oyuncu sayı alıyor
            point=true;
            playerLeft.setScored(true);
        }
        else if(circleY<radius){
            speedX=speedX*FRICTION;
            speedY=speedY*(-BOUNCE-0.3);
            circleY=radius;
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

    /**
     * Only the center changes here; centerX is recomputed from it in update once start is true.
     */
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

    /**
     * circleX/circleY and centerX/centerY are not adjusted, so their radius offset changes until
     * the next move.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * This changes the terminal falling speed that gravity approaches in
     * checkCollisionOfBackgroundItems.
     */
    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    /**
     * Setting false freezes the position again until a player next touches the ball.
     */
    public void setStart(boolean start) {
        this.start = start;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isPoint() {
        return point;
    }

    /**
     * Ball never clears point itself, so this must be called to reset it after a goal.
     */
    public void setPoint(boolean point) {
        this.point = point;
    }
}
