import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws every screen and holds the game state. GameTimer ticks drive the states, while key events
 * mostly just store keyCode.
 */
class GameCanvas extends Canvas
{
	// random generator
	Random random = new Random();
	
	// device settings
	public int canvasHeight, canvasWidth;

	// game setting to initial game settings
	public static int mode = 1;
	public boolean inputPending = false;
	private boolean clearBackground = true, ready = true;

	// game setting to setting scroll
	private int scrollOffset = 1, spareE, spareF, spareG;

	// game settings to set current round
	public static int roundFlag = 1;

	// game sequence states (also set in GameCanvas and GameTimer)
	public int gameState, level;

	// unused values
	public int spareA, spareB, spareC, spareD;
	/**
	 * Sized for the longest code. revealedCode keeps 0 where a digit is not yet found, which no
	 * code digit (1 to 9) can equal.
	 */
	private int[] targetCode, revealedCode;
	public int keyCode;

	// user input to process user guesses
	private int guessLength, currentRow, attemptsLeft,
			maxAttempts;
	/**
	 * Nine rows cover the largest attempt count, 8, so currentRow (at most 8) always indexes a
	 * row.
	 */
	private int[][] guesses;
	/**
	 * Feedback values are 0 for not yet scored, -1 for a digit that is absent, -2 for a digit
	 * present elsewhere, and 1 to 9 for the digit in its right place.
	 */
	private int[][] feedback;
	private int codeLength;

	// lcdui elements to handle menus and graphics
	private MrCracker midlet;
	private Display display;
	private CommandListener commandListener;

	// hud data to keep score
	private int score;

	// images to load from JAR file
	private Image introImage, boardImage, boardBackground, safeImage,
			roundImage, scoreImage, roundEndImage, gameOverImage, clearedImage,
			endingImage, starImage, minusImage, plusImage, blankDigitImage;
	private Image digitImages[], bigDigitImages[], levelImages[], menuImages[];
	
	// marker positions on the level map
	private int[][] cellPositions;
	private Image spareImage1, spareImage2, spareImage3;

	// ms intervals to the game refresh rate
	public int timerPeriod = 200;

	// Color management
	public static int inkColor = 0x000000;
	private static int lightColor = 0xffffff;
	public static int redColor = 0xff0000;
	public static int blueColor = 0x0000ff;

	// generate ticks to the game
	private TimerTask gameTask;
	private Timer timer;

	/**
	 * The timer starts here, before start() is called, and its ticks only repaint until a game
	 * begins.
	 */
	public GameCanvas(MrCracker midlet) {
		// initial game setting for reading from JAR
		display = Display.getDisplay(midlet);
		targetCode = new int[6];
		revealedCode = new int[6];
		guesses = new int[9][6];
		feedback = new int[9][6];

		// staff definition for display objects on display
		cellPositions = new int[10][2];
		cellPositions[0][0] = 27;
		cellPositions[0][1] = 34;
		cellPositions[1][0] = 51;
		cellPositions[1][1] = 42;
		cellPositions[2][0] = 88;
		cellPositions[2][1] = 18;
		cellPositions[3][0] = 16;
		cellPositions[3][1] = 12;
		cellPositions[4][0] = 44;
		cellPositions[4][1] = 15;
		cellPositions[5][0] = 85;
		cellPositions[5][1] = 42;
		cellPositions[6][0] = 73;
		cellPositions[6][1] = 23;
		cellPositions[7][0] = 20;
		cellPositions[7][1] = 17;
		cellPositions[8][0] = 54;
		cellPositions[8][1] = 14;
		cellPositions[9][0] = 43;
		cellPositions[9][1] = 9;

		digitImages = new Image[10];
		bigDigitImages = new Image[10];
		levelImages = new Image[10];
		menuImages = new Image[4];
		// A failed load skips every later load in this block, and those images stay null.
		try {
			// initializing digit images
			for (int i = 0; i < 10; i++) {
				digitImages[i] = Image.createImage("/" + i + ".png");
			}

			// images to handle user cells with digits
			for (int i = 0; i < 10; i++) {
				bigDigitImages[i] = Image.createImage("/b" + i + ".png");
			}

			// initializing level images
			for (int i = 0; i < 10; i++) {
				levelImages[i] = Image.createImage("/c" + i + ".png");
			}

			// initialize symbol images of cell colors
			plusImage = Image.createImage("/pl.png");
			minusImage = Image.createImage("/mi.png");
			blankDigitImage = Image.createImage("/bmi.png");

			// menu images to modes
			menuImages[0] = Image.createImage("/s00.png");
			menuImages[1] = Image.createImage("/s01.png");
			menuImages[2] = Image.createImage("/s02.png");
			menuImages[3] = Image.createImage("/s03.png");

			// initialize game screen images
			introImage = Image.createImage("/s1.png");
			boardImage = Image.createImage("/s2.png");
			boardBackground = Image.createImage("/s3.png");
			safeImage = Image.createImage("/s4.png");
			roundImage = Image.createImage("/s5.png");
			scoreImage = Image.createImage("/s6.png");
			roundEndImage = Image.createImage("/s7.png");
			gameOverImage = Image.createImage("/s8.png");
			clearedImage = Image.createImage("/s9.png");
			endingImage = Image.createImage("/s10.png");

			// star images to mark advance level
			starImage = Image.createImage("/cr.png");

		} catch (IOException e) {
			System.out.println("Major error");
		} // catch when file load from JAR fails
		// game timer launch about every 200 ms
		gameTask = new GameTimer(this);
		timer = new Timer();
		timer.schedule(gameTask, timerPeriod, timerPeriod);
	}

	/**
	 * Called at launch and on Start Game. It returns to the menu with the timer counters zeroed,
	 * so ticks only repaint.
	 */
	public void start(MrCracker midlet) {
		this.midlet = midlet;
		// get dimensions of canvas
		canvasHeight = this.getHeight();
		canvasWidth = this.getWidth();
		
		System.out.println(canvasHeight+" "+canvasWidth);
		// set state to start
		gameState = 0;
		inputPending = false;
		ready = true;
		clearBackground = true;
		mode = 1;
		scrollOffset = 0;
		roundFlag = 1;
		level = 0;
		score = 0;
		GameTimer.resetTicks();
		repaint();
	}

	// menu control by key pressed
	protected void keyPressed(int keyCode) {
		this.keyCode = keyCode;
		if (gameState == 0) {
			handleMenuKey();
			repaint();
		}
		// 97 is what the canvas stores once a key is handled, so only a fresh key clears the wait
		// flag.
		if (!(this.keyCode == 97) && (GameTimer.waiting == true)) {
			GameTimer.waiting = false;
		}
	}

	// menu control by key press (repeated)
	protected void keyRepeated(int keyCode) {
		this.keyCode = keyCode;
		// mode 1 allows initial menu options, on the menu only
		if ((mode == 1) && (gameState == 0)) {
			handleMenuKey();
		}
	}

	protected void keyReleased(int keyCode)
	{
		
	}

	// main menu control
	public void handleMenuKey() {
		int maxScroll;
		// define scroll range
		if (canvasHeight > 265) {
			maxScroll = 0;
		} else {
			// Menu strips span 260 px at 5 px per step; a 160 px canvas gives (260 - 160) / 5 = 20
			// steps.
			maxScroll = (260 - canvasHeight) / 5;
		}
		
		switch (keyCode) {
			// Key 5 starts a game at the level intro (state 1), and startTimer wakes the timer.
			case Canvas.KEY_NUM5:
				keyCode = 97;
				gameState = 1;
				startTimer();
				GameTimer.delayTicks = 0;
				GameTimer.waiting = false;
				clearBackground = true;
				break;
			case Canvas.KEY_NUM2:
				// scroll up
				keyCode = 97;
				scrollOffset -= (scrollOffset == 0 ? 0 : 1);
				break;
			case Canvas.KEY_NUM8:
				// scroll down
				keyCode = 97;
				scrollOffset += (scrollOffset == maxScroll ? 0 : 1);
				break;
			 default:
			 break;
		}
	}

	// actions when a guess is completed and processed
	public void processGuess() {
		// A full guess is scored on the tick after its last digit, so the complete row is drawn
		// once before its feedback.
		if ((gameState == 4) && (guessLength == codeLength)) {
			currentRow++;
			attemptsLeft--;
			guessLength = 0;

			// build the feedback for this row
			int correct = 0;
			// Example: code 1234 and guess 1325 give feedback 1, -2, -2, -1 and reveal the 1. The
			// exact match is tested last, so it overrides the -2.
			for (int i = 0; i < codeLength; i++) {
				feedback[currentRow - 1][i] = -1;
				for (int j = 0; j < codeLength; j++) {
					if (targetCode[j] == guesses[currentRow - 1][i]) {
						feedback[currentRow - 1][i] = -2;
					}
				}
				if (guesses[currentRow - 1][i] == targetCode[i]) {
					feedback[currentRow - 1][i] = targetCode[i];
					revealedCode[i] = targetCode[i];
					correct++;
				}
			}

			if (correct == codeLength) {
				gameState = 5;
			} else if (attemptsLeft == 0) {
				gameState = 7;
			}
			keyCode = 97;
			return;
		} else {
			if ((keyCode != 97) && (inputPending == true)) {
				inputPending = false;
				GameTimer.delayTicks = 0;
				keyCode = 97;
				return;
			}
			if (gameState == 4) {
				// check for a duplicate
				for (int i = 0; i < guessLength; i++) {
					// A digit already in this guess is dropped and the key consumed, so guesses
					// hold distinct digits like the code.
					if (guesses[currentRow][i] == keyCode - Canvas.KEY_NUM0) {
						keyCode = 97;
						return;
					}
				}
				// Only key codes 49 to 57, the keys '1' to '9', fill a slot; '0' and other keys
				// are consumed unused.
				if ((keyCode > Canvas.KEY_NUM0) && (keyCode <= Canvas.KEY_NUM9)) {
					guesses[currentRow][guessLength] = keyCode - Canvas.KEY_NUM0;
					guessLength++;
				} else {
					keyCode = 97;
					return;
				}
			} else {
				if (inputPending == true) {
					inputPending = false;
					GameTimer.delayTicks = 0;
				}
			}
		}
	}

	public void resetMode() {
		mode = 1;
	}

	// set the commands for this screen
	public void setCommandListener(CommandListener commandListener) {
		super.setCommandListener(commandListener);
		this.commandListener = commandListener;
	}

	// starts the game timer ticking
	private void startTimer() {
		System.out.println("Done");
		GameTimer.frameCounter = 1;
	}

	// generates secret code of length <length>
	private void generateCode(int length) {
		// Clears all 9 rows and 6 columns whatever the length, so unused columns stay 0 and draw
		// as blanks.
		guessLength = 0;
		currentRow = 0;
		codeLength = length;
		spareG = 5;
		
		// init user selection
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 6; j++) {
				guesses[i][j] = 0;
				feedback[i][j] = 0;
			}
		}
		
		int newDigit = 0;
		for (int i = 0; i < 6; i++) {
			targetCode[i] = 0;
			revealedCode[i] = 0;
		}
		
		// code generation		
		for (int i = 0; i < length; i++) {
			do {
				// nextInt() % 9 lies in -8..8, and its absolute value plus 1 gives 1..9.
				newDigit = random.nextInt() % 9;
				newDigit = (newDigit > 0) ? newDigit : -newDigit;
				newDigit++;
				// check
				for (int j = 0; j < i; j++) {
					if (targetCode[j] == newDigit) {
						newDigit = -1;
					}
				}
			} while (newDigit < 0);
			targetCode[i] = newDigit;
		}
		System.out.println(" " + targetCode[0] + targetCode[1] + targetCode[2]
				+ targetCode[3] + targetCode[4] + targetCode[5]);
	}

	// clear the canvas
	private void clearScreen(Graphics g) {
		g.setColor(inkColor);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
	}

	// handle for drawing to the screen
	protected void paint(Graphics g) {
		// The background is cleared only after start, a new game, game over or a win; other frames
		// draw over the last one.
		if (clearBackground == true) {
			clearScreen(g);
		}
		clearBackground = false;
		if (inputPending == true) {
			return; // get out
		}
		// Several draw methods also advance gameState, so the state machine moves when a frame is
		// painted, not when the timer ticks.
		switch (gameState) {
		// if game state is the menu
		case 0:
			drawMenu(g);
			break;
		// if game state is an intro
		case 1:
			drawLevelIntro(g);
			break;
		// if state is board draw
		case 2:
			drawBoard(g);
			break;
		// if state is starting new level
		case 3:
			startLevel(g);
			break;
		// if state is game board draw
		case 4:
			drawGuessScreen(g);
			break;
		// if state is adding to score
		case 5:
			addRoundScore(g);
			break;
		// if players advance to next round
		case 6:
			drawLevelClear(g);
			break;
		// if state is end of session
		case 7:
			drawRoundEnd(g);
			break;
		// if state is game over
		case 8:
			drawGameOver(g);
			break;
		// if state is a game win
		case 9:
			drawWin(g);
			break;
		// if state is the ending
		case 10:
			drawEnding(g);
			break;
		}
	}

	// draws the game menu
	protected void drawMenu(Graphics g) {
		// Four strips 65 px apart, lifted 5 px per scroll step.
		g.drawImage(menuImages[0], 0, 0 - scrollOffset * 5, Graphics.TOP | Graphics.LEFT);
		g.drawImage(menuImages[1], 0, 65 - scrollOffset * 5, Graphics.TOP | Graphics.LEFT);
		g.drawImage(menuImages[2], 0, 130 - scrollOffset * 5, Graphics.TOP | Graphics.LEFT);
		g.drawImage(menuImages[3], 0, 195 - scrollOffset * 5, Graphics.TOP | Graphics.LEFT);
		keyCode = 97;	
	}

	// draws the level's intro screen
	protected void drawLevelIntro(Graphics g) {
		g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		drawScore(55, 27, level + 1, g, 1);
		// The timer then waits 20 ticks (about 4 s at 200 ms) without repainting, so this screen
		// stays up.
		gameState = 2; // set the state to show the board on next cycle
		GameTimer.animTick = 0;
	}

	// draws the actual game board with the current level
	protected void drawBoard(Graphics g) {
		g.drawImage(boardImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		// draw level image
		g.drawImage(levelImages[level], 0, 58, Graphics.TOP | Graphics.LEFT);
		g.setColor(inkColor);

		// mark level on the map
		for (int i = 0; i < level; i++) {
			g.drawRect(cellPositions[i][0], cellPositions[i][1], 1, 1);
		}

		// alternate colours when drawing with the animation
		if (GameTimer.animTick % 2 == 0) {
			g.setColor(lightColor);
		}
		if (GameTimer.animTick % 2 == 1) {
			g.setColor(inkColor);
		}

		g.drawRect(cellPositions[level][0], cellPositions[level][1], 1, 1);

		// after a certain time, start the level
		if (GameTimer.animTick == 20) {
			GameTimer.animTick = 0;
			gameState = 3;
		}
	}

	// start the level by executing this code
	protected void startLevel(Graphics g) {

		g.drawImage(boardBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		gameState = 4; // game canvas waits for input in GameTimer

		// secret code length
		if (level < 3) {
			generateCode(4);
		} else if (level < 6) {
			generateCode(5);
		} else {
			generateCode(6);
		}

		// available guesses
		switch (level) {
		case 0:
			attemptsLeft = 7;
			break;
		case 1:
			attemptsLeft = 6;
			break;
		case 2:
			attemptsLeft = 5;
			break;
		case 3:
			attemptsLeft = 7;
			break;
		case 4:
			attemptsLeft = 6;
			break;
		case 5:
			attemptsLeft = 5;
			break;
		case 6:
			attemptsLeft = 8;
			break;
		case 7:
			attemptsLeft = 7;
			break;
		case 8:
			attemptsLeft = 6;
			break;
		case 9:
			attemptsLeft = 5;
			break;
		}

		maxAttempts = attemptsLeft;
		// Starts below zero so the first guess-screen frames repaint the full background; later
		// frames only draw over it.
		GameTimer.animTick = -2;
		keyCode = 97;
	}

	// draws the game screen
	protected void drawGuessScreen(Graphics g) {
		if (GameTimer.animTick <= 0) {
			g.drawImage(safeImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		// first row of digit input for user enter
		g.drawImage(bigDigitImages[attemptsLeft], 83, 7, Graphics.TOP | Graphics.LEFT);

		g.drawImage(digitImages[1], 65, 29, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[2], 74, 29, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[3], 83, 29, Graphics.TOP | Graphics.LEFT);

		// second row of digit input for user enter
		g.drawImage(digitImages[4], 65, 39, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[5], 74, 39, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[6], 83, 39, Graphics.TOP | Graphics.LEFT);

		// third row of digit input for user enter
		g.drawImage(digitImages[7], 65, 49, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[8], 74, 49, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[9], 83, 49, Graphics.TOP | Graphics.LEFT);

		// draw revealed entries in the top row
		for (int i = 0; i < codeLength; i++) {
			if (revealedCode[i] > 0) {
				g.drawImage(bigDigitImages[revealedCode[i]], 19 + (6 * i), 7,Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(blankDigitImage, 19 + (6 * i), 7, Graphics.TOP|Graphics.LEFT);
			}
		}

		// draw guesses and their scores
		drawCount = 0;
		g.setColor(inkColor);
		// Shows up to 5 rows from currentRow backwards; the break at row 0 keeps the index from
		// going negative.
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 6; i++) {
				if (guesses[currentRow - j][i] != 0) {
					drawNumber(7 + (i * 4), 26 + (j * 6),
							guesses[currentRow - j][i], g, 1);
				}
				if (feedback[currentRow - j][i] > 0) {
					drawNumber(34 + (i * 4), 26 + (j * 6),
							feedback[currentRow - j][i], g, 1);
				}
				if (feedback[currentRow - j][i] == -1) {
					g.drawImage(minusImage, 34 + (i * 4), 26 + (j * 6), Graphics.TOP
							| Graphics.LEFT);
				}
				if (feedback[currentRow - j][i] == -2) {
					g.drawImage(plusImage, 34 + (i * 4), 26 + (j * 6), Graphics.TOP
							| Graphics.LEFT);
				}
				if (guesses[currentRow - j][i] == 0) {
					g.fillRect(7 + (i * 4), 26 + (j * 6), 3, 5);
				}

				if (feedback[currentRow - j][i] == 0) {
					g.fillRect(34 + (i * 4), 26 + (j * 6), 3, 5);
				}
			}
			if ((currentRow - j) == 0) {
				break;
			}
		}

		// draw input
		for (int i = 0; i < 6; i++) {
			if (guesses[currentRow][i] != 0) {
				drawNumber(7 + (i * 4), 26, guesses[currentRow][i], g, 1);
			} else {
				g.fillRect(7 + (i * 4), 26, 3, 5);
			}
		}

		// alternate background with animTick
		if (GameTimer.animTick % 2 == 0) {
			// Even ticks use light and odd ticks use ink. A negative tick leaves remainder -1 in
			// Java, so the ink set earlier stays.
			g.setColor(lightColor);
		}
		if (GameTimer.animTick % 2 == 1) {
			g.setColor(inkColor);
		}

		// no blinking cursor once the guess is complete
		if (guessLength == codeLength) {
			g.setColor(inkColor);
		}

		if (guessLength < 6) {
			g.fillRect(7 + (guessLength * 4), 26, 3, 5);
		}
	}

	// adds to the score
	protected void addRoundScore(Graphics g) {
		g.drawImage(roundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// one round's score
		int roundScore = 0;
		// multiplier lies in 1..level+1, and nextInt() % 10000 adds -9999..9999. Level 2 gives
		// 100000 to 300000, give or take 9999.
		int multiplier = random.nextInt() % (level + 1);
		multiplier = (multiplier > 0) ? multiplier : -multiplier;
		multiplier++;
		roundScore = (multiplier * 100000) + (random.nextInt() % 10000);
		score += roundScore;
		gameState = 6;
	}

	// draw the advancing level screen
	protected void drawLevelClear(Graphics g) {
		g.drawImage(scoreImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		drawScore(24, 15, score, g, 1);
		// draw stars to mark level completion
		for (int i = 0; i < (level + 1); i++) {
			if (i < 5) {
				g.drawImage(starImage, (i * 18) + 1, 32, Graphics.TOP
						| Graphics.LEFT);
			} else {
				g.drawImage(starImage, ((i - 5) * 18) + 1, 48, Graphics.TOP
						| Graphics.LEFT);
			}
		}
		// game mode setting for level advancement
		if (level == 1) {
			gameState = 10;
			return;
		}
		if (level < 9) {
			level++;
			gameState = 1;
		} else {
			gameState = 9;
		}
	}

	// handles the end game session
	protected void drawRoundEnd(Graphics g) {
		g.drawImage(roundEndImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		gameState = 8;
	}

	// handles the game over
	protected void drawGameOver(Graphics g) {
		g.drawImage(gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		clearBackground = true;
		gameState = 0;
	}

	// handles the game win
	protected void drawWin(Graphics g) {
		g.drawImage(clearedImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		clearBackground = true;
		gameState = 0;
	}

	// handles the game ending sequence
	protected void drawEnding(Graphics g) {
		g.drawImage(endingImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		gameState = 0;
		ready = true;
	}

	// draws a number
	private void drawNumber(int x, int y, int number, Graphics g,
			int alignment) {
		// Draws up to four digits with leading zeros skipped, so 327 draws as 3, 2, 7 and 12345 as
		// 2345. Right alignment ends the ones digit at x.
		int result;
		int offset = 0;
		int anch = 0;

		if (alignment == 1) {
			anch = Graphics.TOP | Graphics.LEFT;
			offset = 0;
		}
		if (alignment == -1) {
			anch = Graphics.TOP | Graphics.RIGHT;
			offset = -15;
		}

		result = number % 10;

		if (result < 0) {
			result = 0;
		}

		int dig2 = (((number - result) / 10) % 10);

		int dig3 = (((number - result - (10 * dig2)) / 100) % 10);

		int dig4 = (((number - result - (10 * dig2) - (100 * dig3)) / 1000) % 10);

		if (dig4 > 0) {
			g.drawImage(digitImages[dig4], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = -10;
		}

		if ((dig4 > 0) || (dig3 > 0)) {
			g.drawImage(digitImages[dig3], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = -5;
		}

		if ((dig4 > 0) || (dig3 > 0) || (dig2 > 0)) {
			g.drawImage(digitImages[dig2], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = 0;
		}

		g.drawImage(digitImages[result], x + offset, y, anch);
	}

	// draws score using the big digit images
	private void drawScore(int x, int y, int number, Graphics g, int alignment) {
		// Same layout as drawNumber, with the large images and up to seven digits; 1234567 fills
		// all seven cells.
		int result;
		int offset = 0;
		int anch = 0;

		if (alignment == 1) {
			anch = Graphics.TOP | Graphics.LEFT;
			offset = 0;
		}
		if (alignment == -1) {
			anch = Graphics.TOP | Graphics.RIGHT;
			offset = -15;
		}

		result = number % 10;

		if (result < 0) {
			result = 0;
		}

		int dig2 = (((number - result) / 10) % 10);

		int dig3 = (((number - result - 10 * dig2) / 100) % 10);

		int dig4 = (((number - result - 10 * dig2 - 100 * dig3) / 1000) % 10);

		int dig5 = (((number - result - 10 * dig2 - 100 * dig3 - 1000 * dig4) / 10000) % 10);

		int dig6 = (((number - result - 10 * dig2 - 100 * dig3 - 1000 * dig4 - 10000 * dig5) / 100000) % 10);

		int dig7 = (((number - result - 10 * dig2 - 100 * dig3 - 1000 * dig4 - 10000 * dig5 - 100000 * dig6) / 1000000) % 10);

		if (dig7 > 0) {
			g.drawImage(bigDigitImages[dig7], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = -25;
		}

		if ((dig7 > 0) || (dig6 > 0)) {
			g.drawImage(bigDigitImages[dig6], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = -20;
		}

		if ((dig7 > 0) || (dig6 > 0) || (dig5 > 0)) {
			g.drawImage(bigDigitImages[dig5], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = -15;
		}

		if ((dig7 > 0) || (dig6 > 0) || (dig5 > 0) || (dig4 > 0)) {
			g.drawImage(bigDigitImages[dig4], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = -10;
		}

		if ((dig7 > 0) || (dig6 > 0) || (dig5 > 0) || (dig4 > 0) || (dig3 > 0)) {
			g.drawImage(bigDigitImages[dig3], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = -5;
		}

		if ((dig7 > 0) || (dig6 > 0) || (dig5 > 0) || (dig4 > 0) || (dig3 > 0)
				|| (dig2 > 0)) {
			g.drawImage(bigDigitImages[dig2], x + offset, y, anch);
			offset += 5;
		}

		if (alignment == -1) {
			offset = 0;
		}

		g.drawImage(bigDigitImages[result], x + offset, y, anch);
	}

	protected void drawPlaceholder(Graphics g) {
	}

	protected void drawBlank(Graphics g) {
	}

	private int drawCount;
}
