import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Drives the game as MicroEmulator runs it: the real MIDlet, its canvas, a tick = update + paint. */
public class GameTest {

    static MyMidlet midlet;
    static Image screen;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "MyMidlet"});
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == null; i++)
            Thread.sleep(50);
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        midlet.pauseApp();
        Thread.sleep(200);
        screen = Image.createImage(176, 220);
    }

    static void tick(MyCanvas c) {
        c.update();
        c.paint(screen.getGraphics());
    }

    @Test
    public void startShowsTheWholeScene() throws Exception {
        MyCanvas c = (MyCanvas) Display.getDisplay(midlet).getCurrent();
        assertEquals(0, c.striker.ID);
        assertEquals(1, c.nonStriker.ID);
        assertEquals(11, c.fielder.length);
        assertNotNull(c.umpire);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            tick(c);
        } finally {
            System.setOut(out);
        }
        assertEquals("", log.toString());
    }

    @Test
    public void hitSoundMakesAPlayer() throws Exception {
        MyCanvas c = midlet.canvas;
        c.playSound(4);
        for (int i = 0; i < 100 && c.sound.playerArr[4] == null; i++)
            Thread.sleep(50);
        assertNotNull(c.sound.playerArr[4]);
    }
}
