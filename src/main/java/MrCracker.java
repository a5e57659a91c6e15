import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MrCracker extends MIDlet implements CommandListener {
	Display display;
	// main object for the game canvas
	private GameCanvas gameCanvas;
	// menu commands
	private Command helpCommand, startCommand, exitCommand, quitCommand;

	public MrCracker() {
		// inicial settings
		helpCommand = new Command("Help", Command.HELP, 10);
		startCommand = new Command("Start Game", Command.OK, 20);
		exitCommand = new Command("Exit", Command.EXIT, 60);
		// Both Exit commands end the app the same way in commandAction.
		quitCommand = new Command("Exit", Command.OK, 30);
		// preparing display
		display = Display.getDisplay(this);
		// adding canvas
		gameCanvas = new GameCanvas(this);
	}

	// interface to start
	public void startApp() {
		// adding options
		gameCanvas.start(this);
		gameCanvas.addCommand(helpCommand);
		gameCanvas.addCommand(startCommand);
		gameCanvas.addCommand(quitCommand);
		gameCanvas.addCommand(exitCommand);
		// setting game canvas
		gameCanvas.setCommandListener(this);
		display.setCurrent(gameCanvas);
	}

	// interface to pause
	public void pauseApp() {
	}

	// interface for menu options to work
	public void commandAction(Command command, Displayable displayable) {
		if (command == exitCommand)
			destroyApp(true);
		if (command == quitCommand)
			destroyApp(true);
		// Restarting resets the canvas to the menu with the timer idle.
		if (command == startCommand) {
			gameCanvas.start(this);
			display.setCurrent(gameCanvas);
		}
		if (command == helpCommand)
			HelpScreen.showHelp(display);
	}

	// interface to quit the game
	public void quit() {
		destroyApp(false);
	}

	// interface to destroy the game
	public void destroyApp(boolean unconditional) {
		display.setCurrent(null);
		notifyDestroyed();
	}
}
