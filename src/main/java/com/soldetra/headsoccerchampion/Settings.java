/*
 * Keeps the game's options and the league or cup progress in static fields, and saves them as
 * newline-separated text through FileIO. There are three save and load pairs, each with its own
 * file: save and load for the general options, saveLeague and loadLeague, and saveCup and loadCup.
 * The league and cup files share one layout: six header lines, then one line per contender in
 * Assets.contenders, then one line per match in Assets.Matches. Each loader reads fields in
 * exactly the order its saver writes them, so adding a field means editing both methods of the
 * pair. I/O errors are caught and ignored instead of being reported to callers.
 */
package com.soldetra.headsoccerchampion;

import com.soldetra.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	/**
	 * Control scheme picked on SettingsScreen, which sets 0, 1 or 2 under the labels JOYSTICK,
	 * ARROWS and HOLD CHAR; it is the last line of the options file.
	 */
	public static int controller = 1;
	
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static int currentLevel = 1;
    /**
     * SettingsScreen shows ids 0, 1 and 2 as 5, 10 and 15. For any value outside 0 to 2 it draws
     * none of the three choices.
     */
    public static int finishScoreId = 0;
    /**
     * SettingsScreen shows 1 as 60, 2 as 180 and 0 as Limitless, so the default of 2 starts with
     * 180 selected.
     */
    public static int gameSecondsId = 2;
    
    public static int totalNumberOfPoints = 500;
    
    public static int kickSpeedItem = 25;
	public static int blockItem = 10;
	
	//league mode
	public static int selectionOfTournament = 0;
	
	public static int numberOfPlayer = 1;
	/**
	 * Sets how many contender lines and match lines the league and cup files must hold. If it no
	 * longer agrees with the sizes of Assets.contenders and Assets.Matches, the save guards skip
	 * writing.
	 */
	public static int numberOfContender = 4;
	
	/**
	 * Both the league header and the cup header store these two option ids, so cup mode uses these
	 * league-named fields as well.
	 */
	public static int finishScoreIdOfLeague = 0;
	public static int timeLimitIdOfLeague = 1;
	
	public static int weekCount = 1;
	public static int nextMatchId = 0;

	/**
	 * The file is opened only after the guard passes, so an incomplete league leaves any earlier
	 * league file untouched.
	 */
	public static void saveLeague(FileIO files) {
		// The expected match count is (n-1) times n/2 with integer division: n = 4 gives 3 * 2 =
		// 6, and n = 5 gives 4 * 2 = 8. loadLeague reads back the same count, so the two must
		// change together.
		if(Assets.contenders.size() == numberOfContender && Assets.Matches.size() == (numberOfContender-1)*(numberOfContender/2)) {
			BufferedWriter out = null;
			
			try {
				// From this point an I/O error can leave a partly written file, which loadLeague
				// then treats as cut and clears both lists.
				out = new BufferedWriter(new OutputStreamWriter(files.writeFile("headSoccerChampionLeague.savedata")));
				
				out.write(Integer.toString(numberOfPlayer));
				out.write("\n");
				out.write(Integer.toString(numberOfContender));
				out.write("\n");
				out.write(Integer.toString(finishScoreIdOfLeague));
				out.write("\n");
				out.write(Integer.toString(timeLimitIdOfLeague));
				out.write("\n");
				out.write(Integer.toString(weekCount));
				out.write("\n");
				out.write(Integer.toString(nextMatchId));
				out.write("\n");
				
				// Each contender line has ten space-separated fields: id, character id, games
				// played, points, goals scored, goals conceded, the isPerson flag as true or
				// false, hit power-up items, block activation items and earned money. The loaders
				// parse indexes 0 to 9 in this same order.
				for(int i = 0; i < Assets.contenders.size(); i++){
					out.write(Integer.toString(Assets.contenders.get(i).getId()) + " " + Integer.toString(Assets.contenders.get(i).getCharId()) + " " + Integer.toString(Assets.contenders.get(i).getGamePlayed())
							 + " " + Integer.toString(Assets.contenders.get(i).getPointTaken()) + " " + Integer.toString(Assets.contenders.get(i).getGoalScored()) + " " + Integer.toString(Assets.contenders.get(i).getGoalConceded())
							 + " " + Boolean.toString(Assets.contenders.get(i).isPerson()) + " " + Integer.toString(Assets.contenders.get(i).getNumberOfHitPowerUpItem()) + " " + Integer.toString(Assets.contenders.get(i).getNumberOfBlockActivationItem()) 
							 + " " + Integer.toString(Assets.contenders.get(i).getEarnedMoney()));
					out.write("\n");
				}
				
				// Each match line has seven fields: week, id, kind, first team, second team, first
				// score and second score, in the order the loaders pass them to the Match
				// constructor.
				for(int i = 0; i < Assets.Matches.size(); i++){
					out.write(Integer.toString(Assets.Matches.get(i).getWeek()) + " " + Integer.toString(Assets.Matches.get(i).getId()) + " " + Integer.toString(Assets.Matches.get(i).getKindOfMatch()) 
							+ " " + Integer.toString(Assets.Matches.get(i).getTeamFirst()) + " " + Integer.toString(Assets.Matches.get(i).getTeamSecond()) + " " + Integer.toString(Assets.Matches.get(i).getScoreFirst()) 
							+ " " + Integer.toString(Assets.Matches.get(i).getScoreSecond()));
					out.write("\n");
				}
			} catch (IOException e) {
				
			} finally {
				// Closing the BufferedWriter flushes its buffer; without the close, buffered text
				// may never reach the file.
				try {
					if (out != null){
						out.close();
					}
				} catch (IOException e) {
					  
				}
			}
		}
	}
	
	/**
	 * Restores league state written by saveLeague. A missing file leaves the lists as they are; a
	 * malformed or cut one leaves the header fields read so far updated and both lists empty.
	 */
	public static void loadLeague(FileIO files) {
		BufferedReader in = null;
		
		try {
			in = new BufferedReader(new InputStreamReader(files.readFile("headSoccerChampionLeague.savedata")));
			
			numberOfPlayer = Integer.parseInt(in.readLine());
			numberOfContender = Integer.parseInt(in.readLine());
			finishScoreIdOfLeague = Integer.parseInt(in.readLine());
			timeLimitIdOfLeague = Integer.parseInt(in.readLine());
			weekCount = Integer.parseInt(in.readLine());
			nextMatchId = Integer.parseInt(in.readLine());
			
			if(Assets.contenders.size() > 0) {
				Assets.contenders.clear();
			}
			// The loop count comes from the value just read, so the header must be parsed first. A
			// file with fewer lines makes readLine return null, and split then throws.
			for(int i = 0; i < numberOfContender; i++){
				String[] contender = in.readLine().split(" ");
				// Boolean.parseBoolean returns false for any text other than true (ignoring case),
				// so a damaged seventh field makes a non-person contender instead of reaching the
				// clearing catch.
				Assets.contenders.add(new Contender(Integer.parseInt(contender[0]), Integer.parseInt(contender[1]), Integer.parseInt(contender[2]), Integer.parseInt(contender[3]), Integer.parseInt(contender[4]), Integer.parseInt(contender[5]), Boolean.parseBoolean(contender[6]), Integer.parseInt(contender[7]), Integer.parseInt(contender[8]), Integer.parseInt(contender[9]) ));
			}
			
			if(Assets.Matches.size() > 0) {
				Assets.Matches.clear();
			}
			// Reads the same (n-1) * (n/2) match lines saveLeague writes; with n = 4 that is 6
			// lines, and any lines after them are ignored.
			for(int i = 0 ; i < (numberOfContender-1)*(numberOfContender/2) ; i++){
				String[] match = in.readLine().split(" ");
				Assets.Matches.add(new Match(Integer.parseInt(match[0]), Integer.parseInt(match[1]), Integer.parseInt(match[2]), Integer.parseInt(match[3]), Integer.parseInt(match[4]), Integer.parseInt(match[5]), Integer.parseInt(match[6])));
			}
		} catch (IOException e) {
			
		} catch (NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException e) {
			// A broken or cut file loads nothing, so the menu keeps the player on its panel.
			Assets.contenders.clear();
			Assets.Matches.clear();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			  
			}
		}
	}
	
	public static void saveCup(FileIO files) {
		// The cup guard expects n - 1 matches instead of the league count: 4 contenders need 3
		// matches and 8 need 7. Otherwise nothing is written and any earlier cup file stays as it
		// was.
		if(Assets.contenders.size() == numberOfContender && Assets.Matches.size() == numberOfContender-1 ) {
			BufferedWriter out = null;
			
			try {
				out = new BufferedWriter(new OutputStreamWriter(files.writeFile("headSoccerChampionCup.savedata")));
				
				out.write(Integer.toString(numberOfPlayer));
				out.write("\n");
				out.write(Integer.toString(numberOfContender));
				out.write("\n");
				out.write(Integer.toString(finishScoreIdOfLeague));
				out.write("\n");
				out.write(Integer.toString(timeLimitIdOfLeague));
				out.write("\n");
				out.write(Integer.toString(weekCount));
				out.write("\n");
				out.write(Integer.toString(nextMatchId));
				out.write("\n");
				
				for(int i = 0; i < Assets.contenders.size(); i++){
					out.write(Integer.toString(Assets.contenders.get(i).getId()) + " " + Integer.toString(Assets.contenders.get(i).getCharId()) + " " + Integer.toString(Assets.contenders.get(i).getGamePlayed())
							 + " " + Integer.toString(Assets.contenders.get(i).getPointTaken()) + " " + Integer.toString(Assets.contenders.get(i).getGoalScored()) + " " + Integer.toString(Assets.contenders.get(i).getGoalConceded())
							 + " " + Boolean.toString(Assets.contenders.get(i).isPerson()) + " " + Integer.toString(Assets.contenders.get(i).getNumberOfHitPowerUpItem()) + " " + Integer.toString(Assets.contenders.get(i).getNumberOfBlockActivationItem()) 
							 + " " + Integer.toString(Assets.contenders.get(i).getEarnedMoney()));
					out.write("\n");
				}
				
				for(int i = 0; i < Assets.Matches.size(); i++){
					out.write(Integer.toString(Assets.Matches.get(i).getWeek()) + " " + Integer.toString(Assets.Matches.get(i).getId()) + " " + Integer.toString(Assets.Matches.get(i).getKindOfMatch()) 
							+ " " + Integer.toString(Assets.Matches.get(i).getTeamFirst()) + " " + Integer.toString(Assets.Matches.get(i).getTeamSecond()) + " " + Integer.toString(Assets.Matches.get(i).getScoreFirst()) 
							+ " " + Integer.toString(Assets.Matches.get(i).getScoreSecond()));
					out.write("\n");
				}
			} catch (IOException e) {
				
			} finally {
				try {
					if (out != null){
						out.close();
					}
				} catch (IOException e) {
					  
				}
			}
		}
	}
	
	/**
	 * Restores cup state from saveCup's file, with the same failure behaviour as
	 * loadLeague.
	 */
	public static void loadCup(FileIO files) {
		BufferedReader in = null;
		
		try {
			in = new BufferedReader(new InputStreamReader(files.readFile("headSoccerChampionCup.savedata")));
			
			numberOfPlayer = Integer.parseInt(in.readLine());
			numberOfContender = Integer.parseInt(in.readLine());
			finishScoreIdOfLeague = Integer.parseInt(in.readLine());
			timeLimitIdOfLeague = Integer.parseInt(in.readLine());
			weekCount = Integer.parseInt(in.readLine());
			nextMatchId = Integer.parseInt(in.readLine());
			
			if(Assets.contenders.size() > 0) {
				Assets.contenders.clear();
			}
			for(int i = 0; i < numberOfContender; i++){
				String[] contender = in.readLine().split(" ");
				Assets.contenders.add(new Contender(Integer.parseInt(contender[0]), Integer.parseInt(contender[1]), Integer.parseInt(contender[2]), Integer.parseInt(contender[3]), Integer.parseInt(contender[4]), Integer.parseInt(contender[5]), Boolean.parseBoolean(contender[6]), Integer.parseInt(contender[7]), Integer.parseInt(contender[8]), Integer.parseInt(contender[9]) ));
			}
			
			if(Assets.Matches.size() > 0) {
				Assets.Matches.clear();
			}
			// Reads the n - 1 match lines saveCup requires, so a file saved with 4 contenders
			// supplies 3.
			for(int i = 0 ; i < numberOfContender-1 ; i++){
				String[] match = in.readLine().split(" ");
				Assets.Matches.add(new Match(Integer.parseInt(match[0]), Integer.parseInt(match[1]), Integer.parseInt(match[2]), Integer.parseInt(match[3]), Integer.parseInt(match[4]), Integer.parseInt(match[5]), Integer.parseInt(match[6])));
			}
		} catch (IOException e) {
			
		} catch (NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException e) {
			// A broken or cut file loads nothing, so the menu keeps the player on its panel.
			Assets.contenders.clear();
			Assets.Matches.clear();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			  
			}
		}
	}
	
	/**
	 * Writes the eleven general options one per line. Inserting a line here without the same
	 * change in load shifts every later value by one.
	 */
	public static void save(FileIO files) {

	    BufferedWriter out = null;
	    try {
	      out = new BufferedWriter(new OutputStreamWriter(
	                 files.writeFile("headSoccerChampion.savedata")));
	      out.write(Boolean.toString(soundEnabled));
	      out.write("\n");
	      out.write(Boolean.toString(musicEnabled));
	      out.write("\n");
	      out.write(Integer.toString(currentLevel));
	      out.write("\n");
	      out.write(Integer.toString(finishScoreId));
	      out.write("\n");
	      out.write(Integer.toString(gameSecondsId));
	      out.write("\n");
	      out.write(Integer.toString(totalNumberOfPoints));
	      out.write("\n");
	      // The two Assets selections are stored among the options even though the fields live in
	      // Assets.
	      out.write(Integer.toString(Assets.selectOne));
	      out.write("\n");
	      out.write(Integer.toString(Assets.selectTwo));
	      out.write("\n");
	      out.write(Integer.toString(kickSpeedItem));
	      out.write("\n");
	      out.write(Integer.toString(blockItem));
	      out.write("\n");
	      out.write(Integer.toString(controller));
	      out.write("\n");
	    } catch (IOException e) {
	    	
	    } finally {
	      try {
	        if (out != null)
	          out.close();
	      } catch (IOException e) {
	          
	      }
	    }
	}
	  
	 /**
	  * If opening the file throws IOException, nothing changes. Otherwise every assignment made
	  * before the first line that fails to parse is kept.
	  */
	 public static void load(FileIO files) {
	    BufferedReader in = null;
	    
	    try {
	      in = new BufferedReader(new InputStreamReader(
	                 files.readFile("headSoccerChampion.savedata")));
	      // Boolean.parseBoolean returns false for null. An empty file therefore sets both flags
	      // to false, and then Integer.parseInt(null) on the next line throws
	      // NumberFormatException, which is caught and leaves the other nine fields unchanged.
	      soundEnabled = Boolean.parseBoolean(in.readLine());
	      musicEnabled = Boolean.parseBoolean(in.readLine());
	      currentLevel = Integer.parseInt(in.readLine());
	      finishScoreId = Integer.parseInt(in.readLine());
	      gameSecondsId = Integer.parseInt(in.readLine());
	      totalNumberOfPoints = Integer.parseInt(in.readLine());
	      Assets.selectOne = Integer.parseInt(in.readLine());
	      Assets.selectTwo = Integer.parseInt(in.readLine());
	      kickSpeedItem = Integer.parseInt(in.readLine());
	      blockItem = Integer.parseInt(in.readLine());
	      controller = Integer.parseInt(in.readLine());
	    } catch (IOException e) {
	        
	    } catch (NumberFormatException e) {
	        
	    } finally {
	      try {
	                 if (in != null)
	                      in.close();
	        } catch (IOException e) {
	          
	        }
	    }
	}
}
