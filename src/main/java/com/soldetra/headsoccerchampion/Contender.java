/*
 * Keeps one contender's running record: games played, points, goals scored and conceded, two item
 * counts and earned money. Each counter can be replaced outright through a setter, raised by an
 * amount through an increase method, or, for the two item counts and money only, lowered through a
 * decrease method that stops at zero. The id and the person flag have no setter, so they stay as
 * the constructor set them.
 */
package com.soldetra.headsoccerchampion;

public class Contender {

    private int id;
    private int charId;
    private int gamePlayed;
    private int pointTaken;
    private int goalScored;
    private int goalConceded;
    private boolean person;
    private int numberOfHitPowerUpItem;
    private int numberOfBlockActivationItem;
    private int earnedMoney;

    /**
     * Stores every value exactly as passed, with no range check, so a negative count given here
     * stays negative until a decrease method next runs on it.
     */
    public Contender(int id, int charId, int gamePlayed, int pointTaken, int goalScored, int goalConceded, boolean person, int numberOfHitPowerUpItem, int numberOfBlockActivationItem, int earnedMoney) {
        this.id = id;
        this.charId = charId;
        this.gamePlayed = gamePlayed;
        this.pointTaken = pointTaken;
        this.goalScored = goalScored;
        this.goalConceded = goalConceded;
        this.person = person;
        this.numberOfHitPowerUpItem = numberOfHitPowerUpItem;
        this.numberOfBlockActivationItem = numberOfBlockActivationItem;
        this.earnedMoney = earnedMoney;
    }

    public int getId() {
        return id;
    }

    public int getCharId() {
        return charId;
    }

    public int getGamePlayed() {
        return gamePlayed;
    }

    public int getPointTaken() {
        return pointTaken;
    }

    public int getGoalScored() {
        return goalScored;
    }

    public int getGoalConceded() {
        return goalConceded;
    }

    public int getNumberOfHitPowerUpItem() {
        return numberOfHitPowerUpItem;
    }

    public int getNumberOfBlockActivationItem() {
        return numberOfBlockActivationItem;
    }

    public int getEarnedMoney() {
        return earnedMoney;
    }

    public boolean isPerson() {
        return person;
    }

    public void setGamePlayed(int gamePlayed) {
        this.gamePlayed = gamePlayed;
    }

    /**
     * Adds exactly one, unlike the other increase methods, which add a caller-given amount.
     */
    public void increaseGamePlayed() {
        this.gamePlayed++;
    }

    /**
     * Setters overwrite without clamping, so they are the only way besides the constructor to
     * leave a counter below zero.
     */
    public void setPointTaken(int pointTaken) {
        this.pointTaken = pointTaken;
    }

    /**
     * Adds the given amount as is; a negative amount lowers the total and nothing keeps it at or
     * above zero.
     */
    public void increasePointTaken(int pointTaken) {
        this.pointTaken += pointTaken;
    }

    public void setGoalScored(int goalScored) {
        this.goalScored = goalScored;
    }

    public void increaseGoalScored(int goalScored) {
        this.goalScored += goalScored;
    }

    public void setGoalConceded(int goalConceded) {
        this.goalConceded = goalConceded;
    }

    public void increaseGoalConceded(int goalConceded) {
        this.goalConceded += goalConceded;
    }

    public void setCharId(int charId) {
        this.charId = charId;
    }

    public void setNumberOfHitPowerUpItem(int numberOfHitPowerUpItem) {
        this.numberOfHitPowerUpItem = numberOfHitPowerUpItem;
    }

    public void increaseNumberOfHitPowerUpItem(int numberOfHitPowerUpItem) {
        this.numberOfHitPowerUpItem += numberOfHitPowerUpItem;
    }

    /**
     * Subtracts first, then clamps at zero. For example, 2 items minus 5 gives -3, which is then
     * reset to 0.
     */
    public void decreaseNumberOfHitPowerUpItem(int numberOfHitPowerUpItem) {
        this.numberOfHitPowerUpItem -= numberOfHitPowerUpItem;
        if (this.numberOfHitPowerUpItem < 0) this.numberOfHitPowerUpItem = 0;
    }

    public void setNumberOfBlockActivationItem(int numberOfBlockActivationItem) {
        this.numberOfBlockActivationItem = numberOfBlockActivationItem;
    }

    public void increaseNumberOfBlockActivationItem(int numberOfBlockActivationItem) {
        this.numberOfBlockActivationItem += numberOfBlockActivationItem;
    }

    /**
     * Same subtract-then-clamp rule as for the hit power-up items.
     */
    public void decreaseNumberOfBlockActivationItem(int numberOfBlockActivationItem) {
        this.numberOfBlockActivationItem -= numberOfBlockActivationItem;
        if (this.numberOfBlockActivationItem < 0) this.numberOfBlockActivationItem = 0;
    }

    public void setEarnedMoney(int earnedMoney) {
        this.earnedMoney = earnedMoney;
    }

    public void increaseEarnedMoney(int earnedMoney) {
        this.earnedMoney += earnedMoney;
    }

    public void decreaseEarnedMoney(int earnedMoney) {
        // Money never goes negative through this path. For example, 10 minus 25 gives -15, which
        // is stored as 0, so a caller cannot tell how short the balance was.
        this.earnedMoney -= earnedMoney;
        if (this.earnedMoney < 0) this.earnedMoney = 0;
    }

}
