package com.soldetra.headsoccerchampion;

public class Ball {
    private double centerX,centerY,circleX,circleY,speedX=0,speedY=0,maxY=6,x,y,z,aci,sina,cosa;
    final double E=0.6, FRAC=0.7, ACC=0.02;
    final int GROUND=400;
    private Block blockLeft, blockRight;
    private PlayerOne playerLeft;
    private PlayerTwo playerRight;
    private int radius, rotation=0,frame=0;
    private boolean start=false, point=false;

    /**
     * x and y are the top-left corner; circleX and circleY are the center, e.g. x=380, radius=20
     * gives circleX=400. The blocks and players are read from MultiplayerScreen here, so they must
     * exist before the ball is built.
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
        // Before the first touch the ball is frozen in place: position and rotation only update
        // once start is true, and only a player collision sets it.
        if(start){
            //Animasyon Durumu
            if(speedX<-1||speedX>1)
                rotation=(int)speedX*30;
            else
                rotation=0;
            circleX+=speedX;
            circleY+=speedY;
            centerX=circleX-radius;
            centerY=circleY-radius;
            // frame goes 0..60 and wraps, giving 61 distinct values.
            if(frame==60)
                frame=0;
            else
                frame++;
        }
    }

    private void checkCollisionOfPlayers(int id, double playerCircleX, double playerCircleY,double playerRadius, int playerKickSpeed){
        // A cheap bounding-box test comes first; the exact circle distance is only computed inside
        // the upside or downside handler.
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

    private void isInUpsideOfPlayer(int id, double playerX, double playerY, double playerRadius, double kickPower){
        //İnsandan başlıyoruz
        x=circleX - playerX;
        y= playerY -circleY;
        z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
        if(z<(radius+ playerRadius)){
            Assets.kickBallSound();
            start=true;
            // Pushing the ball out by 5% of the center gap keeps the two circles from overlapping
            // on the next frame, which would trigger the kick again and again.
            circleX+=0.05*(circleX-playerX);
            circleY+=0.05*(circleY-playerY);
            // x equal to zero means the ball sits straight above the center; dividing by it in
            // atan would give infinity, so this case is handled apart with a fixed upward kick of
            // 10.
            if(x!=0){
                // atan only returns -90..90 degrees, so the quadrant is lost; flipping sin and cos
                // when the angle is negative points the vector away from the player's center
                // again, e.g. x=-3,y=4 gives atan(-4/3)=-53°, and after the flip cosa=-0.6,
                // sina=0.8.
                aci=Math.atan(y/x);
                sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                if(aci<0){
                    sina*=-1; cosa*=-1;
                }
                // Steep hits (near vertical) on the player's outer side keep the plain kick power;
                // flatter hits double the horizontal part. The two players use mirrored thresholds
                // because they face opposite ways.
                if(id==0&&(aci<=-60||aci>=70)||id==1&&(aci<=-70||aci>=60)){
                    speedX=cosa*kickPower;
                    speedY=sina*(-1)*kickPower;
                }
                else{
                    speedX=cosa*kickPower*2;
                    speedY=sina*(-1)*kickPower;
                }
            }
            else{
                circleY= playerY -radius- playerRadius;
                speedX=0;
                speedY=-10;
            }
            if(id==0){
                // The player is pushed back by 20% of the gap in the opposite direction and both
                // movement keys are stopped, so the player cannot walk through the ball.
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
    private void isInDownsideOfPlayer(int id, double playerX, double playerY,double playerRadius, double kickPower){
        //İnsandan başlıyoruz
        x= playerX -circleX;
        y=circleY - playerY;
        z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
        if(z<(radius+ playerRadius)){
            Assets.kickBallSound();
            start=true;
            circleY+=0.05*(circleY-playerY);
            circleX+=0.05*(circleX-playerX);
            if(x!=0){
                aci=Math.atan(y/x);
                sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                if(aci<0){
                    sina*=-1; cosa*=-1;
                }
                if(id==0&&(aci<=-75||aci>=30)||id==1&&(aci<=-30||aci>=75)){
                    speedX=cosa*(-1)*kickPower;
                    speedY=sina*kickPower*2.5;
                }
                else{
                    speedX=cosa*(-1)*kickPower*2;
                    speedY=sina*kickPower*1.5;
                }
            }
            else{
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
    private void checkCollisionOfBlock(Block block){
        // Side hit on a block: the ball is placed 5 pixels beyond the face it came from, and
        // speedX is reversed and damped by E. When speedX is 0 it is not moved, but the damping
        // still applies.
        if(circleY>=block.getCenterY()&&circleY<=block.getCenterY()+block.getHeight()
                &&circleX>block.getCenterX()-radius-5&&circleX<block.getCenterX()+block.getWidth()+radius+5){
                if(speedX<0)
                    circleX=block.getCenterX()+block.getWidth()+radius+5;
                else if(speedX>0)
                    circleX=block.getCenterX()-radius-5;
                speedX=speedX*(-1)*E;
                speedY=speedY*FRAC;
        }
        else if(circleY<block.getCenterY()&&circleY>block.getCenterY()-radius-5
                &&circleX>block.getCenterX()-radius&&circleX<block.getCenterX()+block.getWidth()+radius){
                        x=circleX-(block.getCenterX()+5);
                        y=block.getCenterY()-circleY;
                        z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
                        if(z<(radius+5)){
                            if(x!=0){
                                circleY+=(circleY-block.getCenterY())*0.05;
                                circleX+=(circleX-(block.getCenterX()+5))*0.05;
                                aci=Math.atan(y/x);
                                sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                                if(aci<0){
                                    sina*=-1; cosa*=-1;
                                }
                                speedX=5*cosa;
                                speedY=(5)*(-1)*sina;
                            }
                            else{
                                circleY=block.getCenterY()-radius-5;
                                speedX=2;
                                speedY=speedY*(-1)*E;
                            }
                    }
        }
        else if(circleY>block.getCenterY()+block.getHeight()&&circleY<block.getCenterY()+block.getHeight()+radius+3
                &&circleX>block.getCenterX()-radius&&circleX<block.getCenterX()+block.getWidth()+radius){
                x=block.getCenterX()+5-circleX;
                y=circleY-(block.getCenterY()+block.getHeight());
                z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
                if(z<(radius+5)){
                    if(x!=0){
                        circleY+=(circleY-(block.getCenterY()+block.getHeight()))*0.05;
                        circleX+=(circleX-(block.getCenterX()+5))*0.05;
                        aci=Math.atan(y/x);
                        sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                        if(aci<0){
                            sina*=-1; cosa*=-1;
                        }
                        speedX=(5)*(-1)*cosa;
                        speedY=5*sina;
                    }
                    else{
                        circleY=block.getCenterY()+block.getHeight()+radius+5;
                        speedX=-2;
                        speedY=speedY*(-1)*E;
                    }
                }
        }
    }
    //Çubuklara ve ekran sınırları yüzünden yerlere çarpma
    private void checkCollisionOfBackgroundItems(){
        // Gravity only acts while the ball is clear of both the ground and the ceiling; speedY
        // moves 2% of the way toward maxY each frame, e.g. from 0 it becomes 0.12, then about
        // 0.238.
        if(circleY <(GROUND-radius)&&circleY>radius){ //topun yerden yüksekte olup olmadığı
            speedY+=(maxY-speedY)*ACC; //speedY yani yer çekimi maxY hızına yaklaşıyor
        }
        // The goal areas are checked before the crossbar branches; the order of this else-if chain
        // decides which region wins when the ball is near a post corner.
        if(circleY >=radius+185&&circleX>radius+760){
            point=true;
            playerLeft.setScored(true);
        }
        else if(circleY >=165-radius&&circleY <=175&& circleX < 760&& circleX >= 750 -radius){
            x=circleX-760;
            y=175-circleY;
            z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
            if(z<radius+10){
                if(x!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-760)*0.05;
                    aci=Math.atan(y/x);
                    sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                    if(aci<0){
                        sina*=-1; cosa*=-1;
                    }
                    speedX=(3)*cosa;
                    speedY=(-1)*(3)*sina;
                }
                else{
                    circleY=165-radius-1;
                    speedX*=-1;
                    speedY=speedY*(-1)*E;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY > 175&&circleY <(radius+185)&& circleX < 760&& circleX >= 750 -radius){
            x=760-circleX;
            y=circleY - 175;
            z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
            if(z<(radius+3)){
                if(x!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-760)*0.05;
                    aci=Math.atan(y/x);
                    sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                    if(aci<0){
                        sina*=-1; cosa*=-1;
                    }
                    speedX=(3)*(-1)*cosa;
                    speedY=3*sina;  //SEKMESİNDE LAZIM OLCAK
                }
                else{
                    circleY=radius+185+1;
                    speedX*=0;
                    speedY=speedY*(-1)*E;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY >(165-radius)&&circleY <(radius+185)&& circleX >=760 ){
            speedX=speedX*FRAC;
            if(circleY<175){
                circleY=165-radius-1;
                if(speedX<0.5&&speedX>-0.5)
                    speedX=-1;
            }
            else{
                circleY=radius+185+1;
            }
            speedY=speedY*(-1)*E;
        }
        else if(circleY >=radius+185&&circleX<(40-radius)){
            point=true;
            playerRight.setScored(true);
        }
        else if(circleY >=165-radius&&circleY <=175&& circleX >= 40&& circleX <= radius+50){
            x=circleX-40;
            y=175-circleY;
            z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
            if(z<(radius+10)){
                if(x!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-40)*0.05;
                    aci=Math.atan(y/x);
                    sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                    if(aci<0){
                        sina*=-1; cosa*=-1;
                    }
                    speedX=(3)*cosa;
                    speedY=(-1)*(3)*sina;
                }
                else{
                    circleY=165-radius-1;
                    speedX*=1;
                    speedY=speedY*(-1)*E;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY >175&&circleY <(radius+185)&& circleX >= 40&& circleX <= radius+50){
            x=40-circleX;
            y=circleY - 175;
            z=Math.sqrt( Math.pow(x,2) + Math.pow(y,2) );
            if(z<(radius+3)){
                if(x!=0){
                    circleY+=(circleY-175)*0.05;
                    circleX+=(circleX-40)*0.05;
                    aci=Math.atan(y/x);
                    sina=Math.sin(aci); cosa=Math.cos(aci); aci=Math.toDegrees(aci);
                    if(aci<0){
                        sina*=-1; cosa*=-1;
                    }
                    speedX=(3)*(-1)*cosa;
                    speedY=3*sina;  //SEKMESİNDE LAZIM OLCAK
                }
                else{
                    circleY=radius+185+1;
                    speedX*=0;
                    speedY=speedY*(-1)*E;  //SEKMESİNDE LAZIM OLCAK
                }
            }
        }
        else if(circleY >(165-radius)&&circleY <(radius+185)&& circleX < 40  ){
            speedX=speedX*FRAC;
            if(circleY<175){
                circleY=165-radius-1;
                if (speedX < 0.5 && speedX > -0.5)
                    speedX = 1;
            }
            else{
                circleY=radius+185+1;
            }
            speedY=speedY*(-1)*E;
        }
        // Ground collision is a separate if, not part of the chain above, so it applies even on a
        // frame where a crossbar or goal branch ran.
        if(circleY >(GROUND-radius)){
            speedX=speedX*FRAC;
            // Horizontal speed below 0.2 in either direction snaps to zero so a rolling ball comes
            // to rest instead of creeping forever under the 0.7 friction factor.
            if(speedX<0.2&&speedX>-0.2)speedX=0;
            // Ground bounce keeps 90% of the vertical speed and flips it; circleY is put one pixel
            // above the ground line so the ball is not caught again next frame while still
            // overlapping.
            speedY=speedY*(-0.8999999999999999);
            circleY=GROUND-radius-1;
        }
        else if(circleX<radius&&circleY<(165-radius)){
            speedX=speedX*(-1)*E;
            speedY=speedY*FRAC;
            circleX=radius;
        }
        else if(circleX<radius&&circleY>=(radius+185)){ //sol taraf: sağ oyuncu sayı alıyor
            point=true;
            playerRight.setScored(true);   //Skor update
        }
        else if(circleX>(800-radius)&&circleY<(165-radius)){
            speedX=speedX*(-1)*E;
            speedY=speedY*FRAC;
            circleX=800-radius;
        }
        else if(circleX>(800-radius)&&circleY>=(radius+185)){ //altta sağ taraf: sol oyuncu sayı alıyor
            point=true;
            playerLeft.setScored(true);
        }
        else if(circleY<radius){
            speedX=speedX*FRAC;
            speedY=speedY*(-0.8999999999999999);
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
