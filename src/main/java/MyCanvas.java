import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game screen. It holds the actors and the ball, runs the game loop and draws the ground.
 * Ground coordinates have the striker's stumps at the origin, y growing toward the bowler and the
 * rope at radius 600; angles are degrees from +x.
 */
public class MyCanvas extends Canvas implements Runnable {

    int PlayState, wait, ShotPointer, runnerCnt, runs, wickets, CntLeftHand;
    int ballMaxSpeed, ballSpeed, xBounceSel, ballX, bounceHt, ballXdist, ballYdist, ballAngle;
    int tempRadius, firstBouncePt, minAnglePlayer1, minAnglePlayer2;
    boolean isBoldOut, isCatchOut, isOut, isFourScored, isSixScored, isNoball, isWIde, is3rdUmpire;
    boolean isbatsmenRunning, showBallAnim, isBallTouchedGround, isFastbowler, soundOn;
    static boolean isLeftHandbatsmen;

    Image[] imageBatsmen = new Image[3];
    Image effbathit_hurtImg;
    static Image[] filderImgArr = new Image[8];
    static Image[] imageBallerKeeper = new Image[2];
    /** x, y, w and h of frames 0..21 on each direction's fielder sheet. */
    short[][] fielderClip = new short[8][22 * 4];

    Batsman striker, nonStriker;
    /** [0] keeper, [1] bowler, [2..10] fielders. */
    Fielder[] fielder = new Fielder[11];
    Elements umpire;
    MySound sound;

    /** Home spots of fielder[0..10]. */
    final short[] homeX = {-10, -15, 200, 230,  80, -90, -260, -250, -150,  120, 350};
    final short[] homeY = { -5, 176,  60, 250, 400, 330,  200,  -20, -220, -160, -60};
    /** The ground y on which the view rests while the ball is not in the field. */
    static final int REST_Y = 30;
    /** Directions of shots 0..10 for a right-hander, and which of them go in the air. */
    final short[] shotAngle = {90, 60, 120, 20, 160, 340, 200, 45, 135, 75, 105};
    final boolean[] shotLofted = {false, false, false, false, false, false, false, true, true, true, true};
    /** How far in front of the stumps the bat reaches the ball, and how wide the stumps' line is. */
    static final int REACH = 25, STUMPS = 4;
    final String[] caption = {"", "WIDE", "NO BALL", "FOUR", "SIX", "OUT", "THIRD UMPIRE"};

    /**
     * Values are sin scaled by 16384 (2^14), so a product with a length is shifted right by 14 to
     * get ground units; sin 30 is stored as 8192.
     */
    static final int[] sinTable = new int[360];
    static {
        for (int i = 0; i < 360; i++)
            sinTable[i] = (int) (Math.sin(Math.toRadians(i)) * 16384);
    }

    Random rnd = new Random();
    private Thread thread;

    public MyCanvas() {
        setFullScreenMode(true);
        for (int i = 0; i < 3; i++)
            imageBatsmen[i] = getImg("/batsman" + i + ".png");
        effbathit_hurtImg = getImg("/hurt.png");
        imageBallerKeeper[0] = getImg("/keeper.png");
        imageBallerKeeper[1] = getImg("/bowler.png");
        for (int d = 0; d < 8; d++) {
            filderImgArr[d] = getImg("/fielder" + d + ".png");
            for (int f = 0; f < 22; f++) {
                // Frames lie side by side, 16 wide and 36 tall, with y left 0; frame 3 starts at x
                // 48.
                fielderClip[d][f * 4] = (short) (f * 16);
                fielderClip[d][f * 4 + 2] = 16;
                fielderClip[d][f * 4 + 3] = 36;
            }
        }
        striker = new Batsman(this, (byte) 0, (byte) 15, (byte) 40);
        nonStriker = new Batsman(this, (byte) 1, (byte) 15, (byte) 40);
        for (byte i = 0; i < fielder.length; i++)
            fielder[i] = new Fielder(i, homeX[i], homeY[i], this);
        reposition_fielder();
        umpire = new Elements(this, -40, 70, 13, 47, (byte) 0, (byte) 0);
        sound = new MySound(this);
        ballMaxSpeed = 15;
        CntLeftHand = 2;
    }

    void start() {
        thread = new Thread(this);
        thread.start();
    }

    void stop() {
        thread = null;
    }

    public void run() {
        // stop() clears thread, so the loop ends after the tick in progress; a later start() makes
        // a new thread and the old loop exits because it no longer matches.
        while (thread == Thread.currentThread()) {
            update();
            repaint();
            serviceRepaints();
            try {
                // About 15 ticks a second; all speeds below are per tick.
                Thread.sleep(66);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One step of the game; the umpire steps when he is drawn. */
    void update() {
        switch (PlayState) {
            case 1:
                Fielder bowler = fielder[1];
                // The ball appears only on the last frame of a bowler animation numbered above 10.
                if (bowler.animNo > 10 && bowler.frame == bowler.BallerKeeperFrames[bowler.animNo].length - 1) {
                    ballX = ballXdist = 0;
                    // The ball starts at the bowler's end, PITCH_LEN up the y axis from the
                    // stumps.
                    ballYdist = Batsman.PITCH_LEN;
                    bounceHt = 0;
                    showBallAnim = true;
                    PlayState = 4;
                }
                break;
            case 4:
            case 5:
                if (showBallAnim)
                    deliver();
                break;
            case 6:
            case 7:
                if (showBallAnim)
                    moveBall();
                break;
        }
        striker.update();
        nonStriker.update();
        for (int i = 0; i < fielder.length; i++)
            fielder[i].update();
    }

    /** The ball runs down the pitch, drifting to its line, and past the striker to the keeper. */
    void deliver() {
        // Speeds 20..47 move the ball 4..9 units a tick; 40 gives 8.
        ballYdist -= ballSpeed / 5;
        if (PlayState == 5) {
            // A missed ball runs straight on and is hidden once it passes the keeper's y.
            if (ballYdist <= fielder[0].yPosition)
                showBallAnim = false;
            return;
        }
        // The line drifts linearly from 0 at the bowler to xBounceSel at the stumps and is clamped
        // there after; halfway down with xBounceSel -20 it is -10.
        ballX = ballXdist = xBounceSel * (Batsman.PITCH_LEN - Math.max(ballYdist, 0)) / Batsman.PITCH_LEN;
        // The ball is judged only on the first tick it reaches or passes the stumps' line.
        if (ballYdist > 0)
            return;
        // On the stumps' line: a swinging striker is hurt instead of bowled.
        if (ballX >= -STUMPS && ballX <= STUMPS) {
            showBallAnim = false;
            if (striker.action == Batsman.PLAY_SHOT) {
                setAction(striker, Batsman.HURT);
            } else {
                isBoldOut = true;
                setAnimation((byte) 0x0b);
            }
        } else {
            PlayState = 5;
            fielder[0].action = Fielder.KEEPING;
        }
    }

    /**
     * A thrown ball runs along the ground to the keeper. A hit one flies out along ballAngle in an
     * arc that lands at firstBouncePt, then rolls and slows; at the rope it is a six or a four.
     */
    void moveBall() {
        if (Fielder.isthrow) {
            int kx = fielder[0].xPosition, ky = fielder[0].yPosition;
            int d = distanceBetTwoPoints(ballXdist, ballYdist, kx, ky);
            // Snapping within one step keeps the ball from overshooting the keeper and avoids
            // dividing by a zero distance.
            if (d <= ballMaxSpeed) {
                ballXdist = kx;
                ballYdist = ky;
            } else {
                // Moves ballMaxSpeed along the straight line; integer division truncates, so a
                // step may fall short by a unit.
                ballXdist += (kx - ballXdist) * ballMaxSpeed / d;
                ballYdist += (ky - ballYdist) * ballMaxSpeed / d;
            }
            return;
        }
        // In state 7 without a throw the ball stays where it is.
        if (PlayState != 6)
            return;
        // Rolling slows with distance: 12 - r/80 is 7 a tick at r 400 and still 5 just inside the
        // rope, so a rolling ball keeps moving.
        tempRadius += isBallTouchedGround ? 12 - tempRadius / 80 : 12;
        // The landing flag is set below this check, so a ball that lands on the tick it reaches
        // the rope still counts six.
        if (tempRadius >= 600) {
            showBallAnim = false;
            if (isBallTouchedGround) {
                isFourScored = true;
                runs += 4;
                signal(3);
            } else {
                isSixScored = true;
                runs += 6;
                signal(4);
            }
        }
        if (tempRadius >= firstBouncePt)
            isBallTouchedGround = true;
        // A parabola through 0 at the bat and at firstBouncePt, peaking at firstBouncePt/4; with
        // firstBouncePt 400 and r 200 it is -100. Negative draws the ball up the screen.
        // firstBouncePt is never 0 here, as hit() picks 40..700.
        bounceHt = isBallTouchedGround ? 0 : -tempRadius * (firstBouncePt - tempRadius) / firstBouncePt;
        // Polar to ground coordinates; r 600 at 90 degrees gives (0, 600).
        ballXdist = tempRadius * cos(ballAngle) >> 14;
        ballYdist = tempRadius * sin(ballAngle) >> 14;
    }

    protected void keyPressed(int keyCode) {
        // Keys 0..9 pick shots 0..9 and # picks shot 10; any other key falls outside 0..10 and is
        // read as a game action.
        int shot = keyCode == KEY_POUND ? 10 : keyCode - KEY_NUM0;
        if (shot >= 0 && shot <= 10) {
            // The swing starts even out of reach, so a ball that then hits the stumps hurts the
            // striker rather than bowling him.
            if (PlayState == 4 && striker.action == Batsman.BAT) {
                ShotPointer = shot;
                setAction(striker, Batsman.PLAY_SHOT);
                // Only between the stumps' line and REACH in front; at 0 or below deliver() judges
                // the ball instead.
                if (showBallAnim && ballYdist > 0 && ballYdist <= REACH)
                    hit();
            }
        } else if (getGameAction(keyCode) == FIRE) {
            if (PlayState == 0 && umpire.action == 0) {
                bowl();
            } else if ((PlayState == 6 || PlayState == 7) && !isbatsmenRunning && umpire.action == 0 && !isOut) {
                isbatsmenRunning = true;
                setAction(striker, Batsman.RUN_STRIKER);
                setAction(nonStriker, Batsman.RUN);
            }
        }
    }

    /** Clears the last ball and starts the bowler's run-up for the next. */
    void bowl() {
        // Every per-ball flag is cleared here, so nothing from the last ball carries into the
        // next.
        isBoldOut = isCatchOut = isOut = isFourScored = isSixScored = isNoball = isWIde = is3rdUmpire = false;
        isBallTouchedGround = showBallAnim = false;
        Fielder.isInLine = Fielder.isthrow = false;
        runnerCnt = minAnglePlayer1 = minAnglePlayer2 = 0;
        reposition_fielder();
        isFastbowler = random(0, 1) == 1;
        // Fast balls travel 7..9 units a tick, slow ones 4..6.
        ballSpeed = isFastbowler ? random(36, 47) : random(20, 30);
        // The line runs -32..12, so only some balls fall within STUMPS of the stumps.
        xBounceSel = random(-32, 12);
        fielder[1].action = Fielder.RUNUP;
        PlayState = 1;
    }

    /** The bat meets the ball: it goes out along the shot's direction and two fielders chase it. */
    void hit() {
        ballAngle = shotAngle[ShotPointer];
        if (isLeftHandbatsmen)
            ballAngle = (540 - ballAngle) % 360;
        // Lofted shots can land beyond the rope at 600, which makes a six; ground shots land at
        // 40..150.
        firstBouncePt = shotLofted[ShotPointer] ? random(300, 700) : random(40, 150);
        isBallTouchedGround = false;
        tempRadius = 0;
        Batsman.isShotPlay = true;
        int nearest1 = 360, nearest2 = 360;
        // Keeper and bowler never chase. Fielder angles are taken from the origin, where the
        // striker stands.
        for (int i = 2; i < fielder.length; i++) {
            int d = Math.abs(atan(fielder[i].xPosition, fielder[i].yPosition) - ballAngle);
            // Wraps the gap to 0..180, so 350 and 10 are 20 apart.
            if (d > 180)
                d = 360 - d;
            // Keeps the two nearest; on a tie the lower index stays first. The start of 360
            // exceeds any gap, so the first fielder is always taken.
            if (d < nearest1) {
                nearest2 = nearest1;
                minAnglePlayer2 = minAnglePlayer1;
                nearest1 = d;
                minAnglePlayer1 = i;
            } else if (d < nearest2) {
                nearest2 = d;
                minAnglePlayer2 = i;
            }
        }
        playSound(4);
        PlayState = 6;
    }

    /** Starts a batsman's action from its first frame. */
    void setAction(Batsman b, byte action) {
        b.action = action;
        b.frame = 0;
        b.frameCtr = 0;
    }

    protected void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        // The view rests centred on (0, REST_Y) and follows the ball once it is hit.
        int camX = -w / 2, camY = REST_Y - h / 2;
        if (PlayState >= 6) {
            camX = ballXdist - w / 2;
            camY = ballYdist - h / 2;
        }
        g.setColor(0x2a8a2a);
        g.fillRect(0, 0, w, h);
        // From here on, drawing is in ground coordinates.
        g.translate(-camX, -camY);
        g.setColor(0xffffff);
        g.drawArc(-600, -600, 1200, 1200, 0, 360);
        g.setColor(0xc8b070);
        g.fillRect(-12, -10, 24, Batsman.PITCH_LEN + 20);
        for (int i = 0; i < fielder.length; i++)
            fielder[i].draw(g);
        striker.draw(g);
        // The non-striker is drawn in the same local coordinates, moved to the bowler's end, and
        // the shift is undone before the umpire is drawn.
        g.translate(0, Batsman.PITCH_LEN);
        nonStriker.draw(g);
        g.translate(0, -Batsman.PITCH_LEN);
        umpire.draw(g);
        if (showBallAnim) {
            g.setColor(0x404040);
            // The shadow sits on the ground; the ball is drawn bounceHt above it.
            g.fillRect(ballXdist - 1, ballYdist - 1, 3, 3);
            g.setColor(0xd01010);
            g.fillRect(ballXdist - 2, ballYdist + bounceHt - 2, 4, 4);
        }
        // Back to screen coordinates for the score and the caption, which is indexed by umpire
        // action 0..6.
        g.translate(camX, camY);
        g.setColor(0xffffff);
        g.drawString(runs + "/" + wickets, 2, 2, Graphics.TOP | Graphics.LEFT);
        g.drawString(caption[umpire.action], w - 2, 2, Graphics.TOP | Graphics.RIGHT);
    }

    /** Puts every fielder back on his home spot, standing. */
    void reposition_fielder() {
        for (int i = 0; i < fielder.length; i++) {
            Fielder f = fielder[i];
            f.xPosition = homeX[i];
            f.yPosition = homeY[i];
            f.action = Fielder.STAND;
            f.frame = 0;
            // Distance of the home spot from the stumps.
            f.fielderRadius = distanceBetTwoPoints(0, 0, homeX[i], homeY[i]);
        }
    }

    /** Starts the umpire's signal: 0x07 wide, 0x08 no-ball, 0x0b out, 0 third umpire; 3 ends the ball. */
    void setAnimation(byte id) {
        switch (id) {
            case 0x07: signal(1); break;
            case 0x08: signal(2); break;
            case 0x0b: signal(5); break;
            case 0: signal(6); break;
            case 3: PlayState = 0; break;
        }
    }

    /** Starts umpire action a from its first frame, unless he is already showing it. */
    void signal(int a) {
        // Calling this every tick therefore does not restart the signal.
        if (umpire.action != a) {
            umpire.action = (byte) a;
            umpire.frame = 0;
            umpire.frameCtr = 0;
        }
    }

    /** Sends the ball from (x, y) along the ground to the keeper at ballMaxSpeed. */
    void setBallValues_FilderToKeeper(int x, int y) {
        ballXdist = x;
        ballYdist = y;
        bounceHt = 0;
        Fielder.isthrow = true;
    }

    void playSound(int n) {
        switch (n) {
            case 0: sound.sound0(); break;
            case 1: sound.sound1(); break;
            case 2: sound.sound2(); break;
            case 3: sound.sound3(); break;
            case 4: sound.sound4(); break;
            case 5: sound.sound5(); break;
            case 6: sound.sound6(); break;
        }
    }

    Image getImg(String name) {
        try {
            return Image.createImage(name);
        } catch (Exception e) {
            System.out.println("err in getImg " + name + ">>" + e);
            return null;
        }
    }

    boolean intersectsOfSprites(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    int distanceBetTwoPoints(int x1, int y1, int x2, int y2) {
        // Squares in double so large distances do not overflow int; the result is truncated.
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    /** sin of deg degrees, 16384 = 1. */
    int sin(int deg) {
        // Takes any int, negative ones too: -90 reads entry 270.
        return sinTable[(deg % 360 + 360) % 360];
    }

    int cos(int deg) {
        return sin(deg + 90);
    }

    /** The angle in degrees 0..359 that points along (dx, dy): the one whose direction lies nearest. */
    int atan(int dx, int dy) {
        // Picks the angle whose unit vector has the largest dot product with (dx, dy). Ties go to
        // the smaller angle, and (0, 0) gives 0.
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int a = 0; a < 360; a++) {
            // long keeps coordinates times 16384 from overflowing.
            long dot = (long) dx * cos(a) + (long) dy * sin(a);
            if (dot > bestDot) {
                bestDot = dot;
                best = a;
            }
        }
        return best;
    }

    /** A random number from a to b, both included. */
    int random(int a, int b) {
        // Needs b >= a; (0, 1) gives 0 or 1.
        return a + rnd.nextInt(b - a + 1);
    }
}
