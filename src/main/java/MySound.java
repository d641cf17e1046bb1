/*
 * Queues sound requests from the game and plays them one at a time on a low-priority background
 * thread. Each soundN method appends its index to a shared vector and notifies; run waits on the
 * same monitor, takes the oldest index, and hands it to PlaySound. PlaySound stops and closes the
 * last player before building a new one from a resource. canvas.soundOn gates enqueuing, stopSound
 * clears the flag to end the worker loop, and the static timing fields can hold off new sounds.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MySound implements Runnable {
    /**
     * Queued numbers index this array; PlaySound picks "audio/amr" for names ending in ".amr" and
     * "audio/midi" for the rest.
     */
    public static final String[] soundName = {"/sound/menu.mid", "/sound/win.mid", "/sound/loose.mid", "/sound/sixfour.amr","/sound/hit.mid"};
    public Player[] playerArr = new Player[soundName.length];
    /**
     * -1 means there is no player to stop before the next sound.
     */
    private int prevPlayerNo;
    private MyCanvas canvas;
    private Vector soundVector;
    /**
     * Keeps the worker loop alive; once stopSound clears it, run breaks out and the thread ends.
     */
    private boolean flag;
    /**
     * PlaySound drops requests until soundStartTime + soundDuration has passed; clearSounds resets
     * both to 0, so no request is held back.
     */
    static long soundDuration = 0;
    static long soundStartTime = 0;


    MySound(MyCanvas canvas) {
        this.canvas = canvas;
        soundVector = new Vector(11);
        loadSounds();
    }

    /**
     * No audio is read here; players are created per request in PlaySound. If the worker thread
     * cannot start, sound is switched off and every slot cleared.
     */
    public void loadSounds() {
        try {
            prevPlayerNo = -1;
            flag = true;
            canvas.soundOn = true;
            Thread th = new Thread(this);
            th.setPriority(Thread.MIN_PRIORITY);
            th.start();
        } catch (Exception e1) {
            canvas.soundOn = false;
            for (int i = 0; i < playerArr.length; i++) {
                playerArr[i] = null;
            }
            prevPlayerNo = -1;
        }
    }

    /**
     * Does nothing while sound is off; otherwise queues index 0 and wakes the worker. sound1 to
     * sound6 do the same for their own index.
     */
    public synchronized void sound0() {
        if (!canvas.soundOn) {
            return;
        }
        soundVector.addElement(new Integer(0));
        super.notify();
    }

    public synchronized void sound1() {
        if (!canvas.soundOn) {
            return;
        }
        soundVector.addElement(new Integer(1));
        super.notify();
    }

    public synchronized void sound2() {
        if (!canvas.soundOn) {
            return;
        }
        soundVector.addElement(new Integer(2));
        super.notify();
    }

    public synchronized void sound3() {
        if (!canvas.soundOn) {
            return;
        }
        soundVector.addElement(new Integer(3));
        super.notify();
    }
    
     public synchronized void sound4() {
        if (!canvas.soundOn) {
            return;
        }
        soundVector.addElement(new Integer(4));
        super.notify();
    }
      public synchronized void sound5() {
        if (!canvas.soundOn) {
            return;
        }
        soundVector.addElement(new Integer(5));
        super.notify();
    }
       public synchronized void sound6() {
        if (!canvas.soundOn) {
            return;
        }
        soundVector.addElement(new Integer(6));
        super.notify();
    }

    private void PlaySound(int soundNo) {
        // skip an index with no entry in soundName (sound5, sound6), and skip while a timed sound is still running
        if (soundNo >= soundName.length || System.currentTimeMillis() < soundStartTime + soundDuration) {
            return;
        }
        try {
            // Only one player is kept open: the previous one is stopped, closed and released
            // first.
            if (prevPlayerNo != -1 && playerArr[prevPlayerNo] != null) {
                playerArr[prevPlayerNo].stop();
                playerArr[prevPlayerNo].close();
                playerArr[prevPlayerNo] = null;
            }
            // CreatePlayer returns null on failure; the calls below then throw, and the outer
            // catch skips start and leaves prevPlayerNo unchanged.
            playerArr[soundNo] = CreatePlayer(soundName[soundNo], soundName[soundNo].endsWith(".amr") ? "audio/amr" : "audio/midi");
       
            try {
                playerArr[soundNo].setMediaTime(0L);
            } catch (Exception e) {
                System.out.println("err in playSound>>"+e);
            }
            try {
                playerArr[soundNo].prefetch();
            } catch (Exception e1) {
                System.out.println("err in playSound1>>" + e1);
            }
             if(soundNo==12){
                                    playerArr[soundNo].setLoopCount(-1);
                                    }
                playerArr[soundNo].start();
                // Remembered so the next PlaySound or clearSounds can stop this player.
                prevPlayerNo = soundNo;
        } catch (Exception e) {
            System.out.println("err in PlaySound>>" + e);
        }
    }

    public void run() {
        Integer soundNo = null;

        while (true) {
            synchronized (this) {
                try {
                    // The condition is checked again after every wake-up, so a notify with nothing
                    // queued puts the worker back to waiting.
                    while ((flag) && soundVector.isEmpty() ) {
                        super.wait();
                    }
                    if (!flag) {
                        break;
                    } else {
                        soundNo = (Integer)soundVector.firstElement();

                        soundVector.removeElementAt(0);
                    }
                } catch (InterruptedException e) {
                }
            }
            // A backlog cuts the current sound short, e.g. five queued: one is taken, four remain,
            // the playing player is stopped, then the taken one starts.
            if (soundVector.size() > 3) {
                clearSounds();
            }
            PlaySound(soundNo.intValue());
        }
    }

    /**
     * Empties the queue and wakes the worker so it sees the cleared flag and exits; a sound
     * already playing is not stopped here.
     */
    public synchronized void stopSound(int soundNo) {
        if (soundVector != null) {
            soundVector.removeAllElements();
        }
        flag = false;
        super.notify();
    }

    /**
     * Stops the player at that index only if it is playing. It is not closed and prevPlayerNo is
     * unchanged.
     */
    public synchronized void stopSound1(int soundNo) {
        try {
            if (playerArr[soundNo] != null && playerArr[soundNo].getState() == Player.STARTED) {
                playerArr[soundNo].stop();
            }
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    } 

    /**
     * Opens the resource, creates a player for the given MIME type, plays once, and realizes it;
     * any exception is swallowed and null returned.
     */
    private Player CreatePlayer(String file, String filetype) {
        Player player = null;
        try {
            InputStream is = getClass().getResourceAsStream(file);
            player = Manager.createPlayer(is, filetype);
            player.setLoopCount(1);
            player.realize();
        } catch (Exception e) {
           
        }

        return player;
    }

    public synchronized void clearSounds() {

        try {
            soundStartTime = 0;
            soundDuration = 0;
            if (prevPlayerNo != -1) {
                playerArr[prevPlayerNo].stop();
                playerArr[prevPlayerNo].close();
                playerArr[prevPlayerNo] = null;
                prevPlayerNo = -1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
