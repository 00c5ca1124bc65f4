package com.soldetra.headsoccerchampion;

/**
 * One fixture in a league or cup. A score of -1 means the match has not been played; the short
 * constructor leaves both scores at -1.
 */
public class Match {
	
	private int scoreFirst = -1;
	private int scoreSecond = -1;
	private int week;
	private int id;
	private int kindOfMatch;
	private int teamFirst;
	private int teamSecond;
	

	public Match(int week, int id, int kindOfMatch, int teamFirst,
		int teamSecond) {
	this.week = week;
	this.id = id;
	this.kindOfMatch = kindOfMatch;
	this.teamFirst = teamFirst;
	this.teamSecond = teamSecond;
}
	
	/**
	 * This constructor is for a match with known scores, which may still be -1 if unplayed.
	 */
	public Match(int week, int id, int kindOfMatch, int teamFirst,
			int teamSecond, int scoreFirst, int scoreSecond) {
		this.week = week;
		this.id = id;
		this.kindOfMatch = kindOfMatch;
		this.teamFirst = teamFirst;
		this.teamSecond = teamSecond;
		this.scoreFirst = scoreFirst;
		this.scoreSecond = scoreSecond;
	}
	/**
	 * @return the week
	 */
	public int getWeek() {
		return week;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the kindOfMatch
	 */
	public int getKindOfMatch() {
		return kindOfMatch;
	}
	/**
	 * @return the teamFirst
	 */
	public int getTeamFirst() {
		return teamFirst;
	}
	/**
	 * @return the teamSecond
	 */
	public int getTeamSecond() {
		return teamSecond;
	}
	/**
	 * @return the scoreFirst
	 */
	public int getScoreFirst() {
		return scoreFirst;
	}
	/**
	 * @return the scoreSecond
	 */
	public int getScoreSecond() {
		return scoreSecond;
	}
	/**
	 * @param scoreFirst the scoreFirst to set
	 */
	public void setScoreFirst(int scoreFirst) {
		this.scoreFirst = scoreFirst;
	}
	/**
	 * @param scoreSecond the scoreSecond to set
	 */
	public void setScoreSecond(int scoreSecond) {
		this.scoreSecond = scoreSecond;
	}
	/**
	 * @param kindOfMatch the kindOfMatch to set
	 */
	public void setKindOfMatch(int kindOfMatch) {
		this.kindOfMatch = kindOfMatch;
	}
	/**
	 * @param teamFirst the teamFirst to set
	 */
	public void setTeamFirst(int teamFirst) {
		this.teamFirst = teamFirst;
	}
	/**
	 * @param teamSecond the teamSecond to set
	 */
	public void setTeamSecond(int teamSecond) {
		this.teamSecond = teamSecond;
	}
	
}
