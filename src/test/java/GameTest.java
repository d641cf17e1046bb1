/*
 * The tests start the real MIDlet in a headless MicroEmulator, stop its own game thread, and then
 * step canvases by hand. tick runs one update and one paint onto an offscreen image. bowl, hit and
 * tickUntil drive a canvas through PlayState 0 (waiting), 1 (run-up), 4 and 5 (delivery, then past
 * the bat to the keeper), 6 (ball in the field) and 7 (the throw, as the THROWN waits treat it).
 * The tests then check the flags, umpire action, runs and wickets. MyCanvas.isLeftHandbatsmen and
 * Fielder.isthrow are static, so they carry over between canvases and tests.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Drives the game as MicroEmulator runs it: the real MIDlet, its canvas, a tick = update + paint. */
public class GameTest {

    /**
     * Shared by every test; it holds the canvas that startApp made and showed.
     */
    static MyMidlet midlet;
    static Image screen;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // The system class loader is asked for so that the MIDlet's classes are the ones the test
        // uses, which the cast below and the shared static fields depend on.
        Headless.main(new String[] {"--appclassloader", "system", "MyMidlet"});
        // Polls at most 100 times, 50 ms apart, so the wait is about 5 seconds.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == null; i++)
            Thread.sleep(50);
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        // pauseApp stops the canvas, so its run loop ends after its current pass. The 200 ms wait
        // covers that pass, which sleeps 66 ms. After it, only tick moves the game.
        midlet.pauseApp();
        Thread.sleep(200);
        // Offscreen drawing target; paint still sizes its view from the canvas's getWidth and
        // getHeight.
        screen = Image.createImage(176, 220);
    }

    /**
     * One pass of MyCanvas.run, without the repaint queue or the sleep.
     */
    static void tick(MyCanvas c) {
        c.update();
        c.paint(screen.getGraphics());
    }

    interface Until {
        boolean done(MyCanvas c);
    }

    /** Ticks until the condition holds, failing after a thousand ticks. */
    static void tickUntil(MyCanvas c, Until u) {
        // The assert message reports the PlayState the canvas is stuck in.
        for (int i = 0; !u.done(c); i++) {
            assertTrue("still waiting, PlayState " + c.PlayState, i < 1000);
            tick(c);
        }
    }

    static void fire(MyCanvas c) {
        // getKeyCode turns the FIRE game action into a device key, so that getGameAction inside
        // keyPressed maps it back to FIRE.
        c.keyPressed(c.getKeyCode(Canvas.FIRE));
    }

    /** FIRE on a new canvas, then the ball is given its line and speed and bowled. */
    static MyCanvas bowl(int line, int speed) {
        return bowl(new MyCanvas(), line, speed);
    }

    static MyCanvas bowl(MyCanvas c, int line, int speed) {
        // bowl() picks a random line and speed here. Both are overwritten before the run-up ends,
        // because deliver reads them on every tick in state 4.
        fire(c);
        assertEquals(1, c.PlayState);
        assertEquals(Fielder.RUNUP, c.fielder[1].action);
        c.xBounceSel = line;
        c.ballSpeed = speed;
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.PlayState == 4; } });
        return c;
    }

    /**
     * keyPressed only bowls in this state, so the next FIRE starts a new ball.
     */
    static final Until BALL_OVER = new Until() {
        public boolean done(MyCanvas c) { return c.PlayState == 0 && c.umpire.action == 0; }
    };

    /** Bowls a ball and plays shot key into it when it comes within reach; the ball is then in the field. */
    static MyCanvas hit(MyCanvas c, int key) {
        // Speed 40 moves the ball 40/5 = 8 per tick. Since 8 is less than REACH, some tick leaves
        // ballYdist in 1..25, where keyPressed calls hit(). Line -10 lies outside the stumps' ±4.
        bowl(c, -10, 40);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.ballYdist <= MyCanvas.REACH; } });
        c.keyPressed(key);
        // State 6 shows that hit() ran, not just a swing.
        assertEquals(6, c.PlayState);
        return c;
    }

    static final Until THROWN = new Until() { public boolean done(MyCanvas c) { return c.PlayState == 7; } };

    @Before
    public void rightHander() {
        // Resets the static flag, which the left-hander test turns on.
        MyCanvas.isLeftHandbatsmen = false;
    }

    @Test
    public void startShowsTheWholeScene() throws Exception {
        MyCanvas c = (MyCanvas) Display.getDisplay(midlet).getCurrent();
        assertEquals(0, c.striker.ID);
        assertEquals(1, c.nonStriker.ID);
        assertEquals(11, c.fielder.length);
        assertNotNull(c.umpire);
        // Any console output during a tick, such as a failed image load or a drawing error, makes
        // the log non-empty and fails the test.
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
        // Waits up to about 5 seconds for MySound to create the hit sound's player.
        for (int i = 0; i < 100 && c.sound.playerArr[4] == null; i++)
            Thread.sleep(50);
        assertNotNull(c.sound.playerArr[4]);
        // sound5 has no entry in the sound table: the hit sound must not be closed for it.
        c.playSound(5);
        Thread.sleep(300);
        assertNotNull(c.sound.playerArr[4]);
    }

    @Test
    public void bowledBallDriftsToItsLineAndTheKeeperTakesIt() {
        // Speed 30 gives steps of 6. ballX = -20 * (PITCH_LEN - ballYdist) / PITCH_LEN, so it
        // drifts from 0 toward -20.
        MyCanvas c = bowl(-20, 30);
        assertEquals(Batsman.PITCH_LEN, c.ballYdist);
        assertTrue(c.showBallAnim);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.ballYdist < 45; } });
        assertTrue(c.ballX < 0 && c.ballX > -20);
        assertEquals(Batsman.BAT, c.striker.action);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.PlayState != 4; } });
        // With ballYdist at or below 0, ballX is the full -20, outside ±4. That skips the stumps
        // and sends the ball on to the keeper.
        assertEquals(5, c.PlayState);
        assertEquals(-20, c.ballX);
        assertEquals(Fielder.KEEPING, c.fielder[0].action);
        tickUntil(c, BALL_OVER);
        assertEquals(0, c.runs);
        fire(c);
        assertEquals(1, c.PlayState);
    }

    @Test
    public void shotInReachHitsTheBall() {
        MyCanvas c = bowl(-10, 40);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.ballYdist <= MyCanvas.REACH; } });
        // Key 5 chooses shotAngle[5] = 340. The chasers are the fielders nearest that angle:
        // fielder 10 at (350, -60) lies near 350°, 10° off, and fielder 9 at (120, -160) near
        // 307°, 33° off.
        c.keyPressed(Canvas.KEY_NUM5);
        assertEquals(6, c.PlayState);
        assertEquals(Batsman.PLAY_SHOT, c.striker.action);
        assertEquals(5, c.ShotPointer);
        assertEquals(340, c.ballAngle);
        assertTrue(Batsman.isShotPlay);
        assertEquals(10, c.minAnglePlayer1);
        assertEquals(9, c.minAnglePlayer2);
    }

    @Test
    public void wideAndNoBallAddARunEach() {
        // 12 is the widest line bowl() can choose; a wide is expected here, signal 1, worth one
        // run.
        MyCanvas c = bowl(12, 30);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.umpire.action != 0; } });
        assertEquals(1, c.umpire.action);
        assertTrue(c.isWIde);
        tickUntil(c, BALL_OVER);
        assertEquals(1, c.runs);

        // Line -20 at speed 46, above the random fast range of 36..47 minus one, is expected to be
        // called a no-ball, signal 2.
        c = bowl(-20, 46);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.umpire.action != 0; } });
        assertEquals(2, c.umpire.action);
        assertTrue(c.isNoball);
        tickUntil(c, BALL_OVER);
        assertEquals(1, c.runs);
    }

    @Test
    public void straightBallBowlsAStillBatsmanAndHurtsASwingingOne() {
        MyCanvas c = bowl(0, 40);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.umpire.action != 0; } });
        assertTrue(c.isBoldOut);
        assertEquals(5, c.umpire.action);
        tickUntil(c, BALL_OVER);
        assertEquals(1, c.wickets);

        c = bowl(0, 40);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.ballYdist <= 60; } });
        // Pressed when the ball is still beyond REACH, so this swing misses. The striker is in
        // PLAY_SHOT when the ball reaches the stumps, so he is hurt instead of bowled.
        c.keyPressed(Canvas.KEY_NUM0);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.striker.action != Batsman.PLAY_SHOT; } });
        assertEquals(Batsman.HURT, c.striker.action);
        assertFalse(c.isBoldOut);
        tickUntil(c, BALL_OVER);
        assertEquals(0, c.wickets);
        assertEquals(Batsman.BAT, c.striker.action);
    }

    @Test
    public void hitBallFliesLandsAndRollsSlower() {
        MyCanvas c = hit(new MyCanvas(), Canvas.KEY_NUM5);
        // Forces a short carry. On the first tick tempRadius is 12, so bounceHt = -12 * (100 - 12)
        // / 100 = -10.
        c.firstBouncePt = 100;
        tick(c);
        assertTrue(c.bounceHt < 0);
        assertFalse(c.isBallTouchedGround);
        assertEquals(c.tempRadius * c.cos(340) >> 14, c.ballXdist);
        assertEquals(c.tempRadius * c.sin(340) >> 14, c.ballYdist);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.tempRadius >= 100; } });
        assertTrue(c.isBallTouchedGround);
        assertEquals(0, c.bounceHt);
        int r = c.tempRadius;
        tick(c);
        // Once the ball has landed, each step is 12 - tempRadius / 80, which is 11 at a radius of
        // 100.
        assertTrue(c.tempRadius - r < 12);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return !c.showBallAnim; } });
        r = c.tempRadius;
        tick(c);
        // With showBallAnim false, update no longer calls moveBall, so the radius stays put.
        assertEquals(r, c.tempRadius);
        assertEquals(Fielder.THROW, c.fielder[10].action);
    }

    @Test
    public void ropeGivesSixInTheAirAndFourAlongTheGround() {
        // Key 9 is the lofted 75° shot. A bounce point of 700 lies past the rope at 600, so the
        // ball reaches the rope in the air and scores six.
        MyCanvas c = hit(new MyCanvas(), Canvas.KEY_NUM9);
        c.firstBouncePt = 700;
        // Both chasers are pointed at index 0, the keeper, instead of the fielders hit() picked.
        c.minAnglePlayer1 = c.minAnglePlayer2 = 0;
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.umpire.action != 0; } });
        assertEquals(4, c.umpire.action);
        assertEquals(6, c.runs);
        tickUntil(c, BALL_OVER);
        assertEquals(6, c.runs);
        assertEquals(Fielder.STAND, c.fielder[10].action);

        c = hit(c, Canvas.KEY_NUM9);
        // Landing at 400, the ball rolls with steps of 12 - r / 80. The step is still 5 near 599,
        // so it reaches the rope along the ground for a four, making 10 runs.
        c.firstBouncePt = 400;
        c.minAnglePlayer1 = c.minAnglePlayer2 = 0;
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.umpire.action != 0; } });
        assertEquals(3, c.umpire.action);
        tickUntil(c, BALL_OVER);
        assertEquals(10, c.runs);
    }

    @Test
    public void fielderWaitingUnderTheBallCatchesIt() {
        MyCanvas c = hit(new MyCanvas(), Canvas.KEY_NUM9);
        c.firstBouncePt = 300;
        Fielder f = c.fielder[c.minAnglePlayer1];
        // Places the chaser where the ball comes down, 300 along ballAngle, already waiting for
        // it.
        f.xPosition = 300 * c.cos(c.ballAngle) >> 14;
        f.yPosition = 300 * c.sin(c.ballAngle) >> 14;
        f.action = Fielder.WAITFORBALL;
        c.minAnglePlayer2 = c.minAnglePlayer1;
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.isCatchOut; } });
        assertEquals(5, c.umpire.action);
        assertTrue(Fielder.isthrow);
        tickUntil(c, BALL_OVER);
        assertEquals(1, c.wickets);
        assertEquals(0, c.runs);
    }

    @Test
    public void fieldedBallIsThrownToTheKeeperAndTheRunsCount() {
        MyCanvas c = hit(new MyCanvas(), Canvas.KEY_NUM5);
        c.firstBouncePt = 60;
        // FIRE in state 6 starts both batsmen running.
        fire(c);
        assertTrue(c.isbatsmenRunning);
        assertEquals(Batsman.RUN_STRIKER, c.striker.action);
        assertEquals(Batsman.RUN, c.nonStriker.action);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return !c.isbatsmenRunning; } });
        assertEquals(1, c.runnerCnt);
        assertEquals(6, c.PlayState);
        tickUntil(c, THROWN);
        assertTrue(Fielder.isthrow);
        int d = c.distanceBetTwoPoints(c.ballXdist, c.ballYdist, -10, -5);
        tick(c);
        // The throw closes ballMaxSpeed (15) on the keeper's home (-10, -5) per tick, give or take
        // 1 for integer rounding.
        assertEquals(d - c.ballMaxSpeed, c.distanceBetTwoPoints(c.ballXdist, c.ballYdist, -10, -5), 1);
        tickUntil(c, BALL_OVER);
        assertEquals(1, c.runs);
        assertEquals(0, c.wickets);
    }

    @Test
    public void keeperRunsOutARunnerAndTheThirdUmpireSavesACloseOne() {
        MyCanvas c = hit(new MyCanvas(), Canvas.KEY_NUM5);
        c.firstBouncePt = 60;
        tickUntil(c, new Until() { public boolean done(MyCanvas c) {
            // FIRE with the throw under 40 from the keeper is expected to be a run-out, which is
            // signalled through isBoldOut.
            return c.PlayState == 7 && c.distanceBetTwoPoints(c.ballXdist, c.ballYdist, -10, -5) < 40; } });
        fire(c);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.umpire.action != 0; } });
        assertEquals(5, c.umpire.action);
        assertTrue(c.isBoldOut);
        tickUntil(c, BALL_OVER);
        assertEquals(1, c.wickets);
        assertEquals(0, c.runs);

        hit(c, Canvas.KEY_NUM5);
        c.firstBouncePt = 60;
        tickUntil(c, THROWN);
        // FIRE just as the throw starts gives a close call: the third umpire's signal, 6, then not
        // out, and the run counts.
        fire(c);
        tickUntil(c, new Until() { public boolean done(MyCanvas c) { return c.umpire.action != 0; } });
        assertEquals(6, c.umpire.action);
        assertTrue(c.is3rdUmpire);
        tickUntil(c, BALL_OVER);
        assertFalse(c.isBoldOut);
        assertEquals(1, c.wickets);
        assertEquals(1, c.runs);
    }

    @Test
    public void leftHanderComesInAtCntLeftHandWicketsAndHitsMirrored() {
        MyCanvas c = new MyCanvas();
        for (int w = 1; w <= 3; w++) {
            bowl(c, 0, 40);
            tickUntil(c, BALL_OVER);
            assertEquals(w, c.wickets);
            // The left-hander is expected only when the wicket count equals CntLeftHand (2).
            assertEquals(w == c.CntLeftHand, MyCanvas.isLeftHandbatsmen);
            if (w == c.CntLeftHand) {
                hit(c, Canvas.KEY_NUM5);
                // Mirroring gives (540 - 340) % 360 = 200.
                assertEquals(200, c.ballAngle);
                // Drops the ball in the field, so the next bowl's FIRE finds state 0.
                c.PlayState = 0;
            }
        }
    }
}
