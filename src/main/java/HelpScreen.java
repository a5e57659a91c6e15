import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class HelpScreen {
	// help text for alarm screen
	private static String helpText = "Mr.Cracker by Brightvale\n" + "from '1' to '9'\n"
			+ "at safe screen\n" + "for coding\n" + "\n" + "Visit:\n"
			+ "www.brightvale.example";
	private Displayable currentScreen;

	private HelpScreen() {
		/* constructor is private to prevent instantiation */
	}

	// showing help on the alarm screen via Alert
	public static void showHelp(Display display) {
		Alert helpAlert = new Alert("Help");
		// FOREVER keeps the alert up until the user dismisses it.
		helpAlert.setTimeout(Alert.FOREVER);

		// The image is only tried on displays with more than two colours; if it fails to load, the
		// alert shows text alone.
		if (display.numColors() > 2) {
			try {
				helpAlert.setImage(Image.createImage("/icons/bman.png"));
			} catch (IOException e) {
			}
		}

		helpAlert.setString(helpText);
		display.setCurrent(helpAlert);
	}}
