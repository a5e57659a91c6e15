import java.util.Random;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

class GameTimer extends TimerTask
{
	// random
	static Random random = new Random();

	// frame counter helper for timer execution
	static public int frameCounter = 0, spareTicks = 0, period = 0;

	// tick count value
	static public int delayTicks = 0;
	static public int animTick;

	// this connects the GameTimer to the GameCanvas
	private GameCanvas canvas;

	// set while waiting between screens
	public static boolean waiting = false;

	// links the task to the canvas and resets the counters
	GameTimer(GameCanvas canvas)
	{
		this.canvas = canvas;
		period = this.canvas.timerPeriod;
		resetTicks();
		waiting = false;
	}

	// initializes count to zero
	public static void resetTicks()
	{
		frameCounter = 0;
		animTick = 0;
		waiting = false;
		delayTicks = 0;
	}

	// whenever the TimerTask is executed...
	public void run()
	{
		// While frameCounter is 0, as after start, the task only repaints; startTimer sets it to
		// 1 so the task drives the states.
		if (frameCounter == 0)
		{
			canvas.repaint();
			return;
		}

		if (canvas.gameState != -1)
		{
			frameCounter++;
		}
		if (frameCounter > 1000000)
		{
			// Wraps to 1, not 0, because 0 would put the task back into repaint-only mode.
			frameCounter = 1;
		}

		if (delayTicks == 0)
		{
			waiting = false;
		}

		// A pending delay holds the current screen; 20 ticks at 200 ms is about 4 s.
		if (delayTicks > 0)
		{
			delayTicks--;
			return;
		}

		if (canvas.gameState == 0) // MENU
		{
			canvas.repaint();
		}

		if (canvas.gameState == 1) // LEVEL INTRO
		{
			canvas.repaint();
			delayTicks = 20;
			waiting = true; // begin waiting
			return; // get out
		}
		if (canvas.gameState == 2) // BOARD INTRO
		{
			canvas.repaint();
			animTick++;
		}
		
		if (canvas.gameState == 3) // BACKGROUND DRAW
		{
			canvas.repaint();
			delayTicks = 5;
			waiting = true; // begin waiting
			return; // get out
		}
		if (canvas.gameState == 4) // GUESS
		{
			// Input is polled once per tick, so only the last key pressed within a period is seen.
			canvas.processGuess();
			if (canvas.gameState != 4)
			{
				return; // get out if it's reset
			}
			canvas.repaint();
			animTick++;
			if (animTick > 100000)
			{
				// Wrapping to 1 keeps the blink parity tests on a non-negative value.
				animTick = 1;
			}
			return;
		}
		if (canvas.gameState == 5) // ROUND SCORE
		{
			canvas.repaint();
			delayTicks = 20;
			waiting = true; // begin waiting
			return; // get out
		}		
		
		if (canvas.gameState == 6) // LEVEL UP
		{
			canvas.repaint();
			delayTicks = 20;
			waiting = true; // begin waiting
			return; // get out
		}
		if (canvas.gameState == 7) // ROUND END
		{
			canvas.repaint();
			delayTicks = 20;
			waiting = true; // begin waiting
			return; // get out
		}		
		
		if (canvas.gameState == 8) // GAME OVER
		{
			canvas.repaint();
			delayTicks = 30;
			waiting = true; // begin waiting
			return; // get out
		}
		if (canvas.gameState == 9) // WIN GAME
		{
			canvas.repaint();
			delayTicks = 30;
			waiting = true; // begin waiting
			return; // get out
		}
		if (canvas.gameState == 10) // ENDING
		{
			canvas.repaint();
			delayTicks = 30;
			waiting = true; // begin waiting
			return; // get out
		}
		canvas.repaint();
	}
}
