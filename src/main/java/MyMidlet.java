import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: makes the canvas once, shows it and runs its loop while the MIDlet is active.
 */
public class MyMidlet extends MIDlet {

    MyCanvas canvas;

    protected void startApp() {
        // Made only once, so the score and state survive a pause and resume.
        if (canvas == null)
            canvas = new MyCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        canvas.start();
    }

    protected void pauseApp() {
        // Ends the loop; startApp runs a new one.
        canvas.stop();
    }

    protected void destroyApp(boolean unconditional) {
        canvas.stop();
        canvas.sound.stopSound(0);
    }
}
