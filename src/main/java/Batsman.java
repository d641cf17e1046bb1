/*
 * Animates and draws one batsman sprite from three sprite sheets held by the canvas. update() is a
 * per-tick state machine on action. Each tick it picks an animation row (animNo), a sheet
 * (imageNo) and a column (frame) within that row, and it reads and writes MyCanvas fields such as
 * PlayState, ShotPointer, wait, isbatsmenRunning and runnerCnt. draw() only reads what update()
 * last set: it maps animNo and frame to a sprite index through shotFrames or shotFrames_Left,
 * finds that sprite's source rectangle in the table set for the sheet, and blits it at the base
 * position plus a per-frame offset. ID 0 is drawn with left- or right-handed tables, and ID 1
 * always from sheet 2 at a fixed shift.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Batsman {

    /**
     * Shared game state. update() reads and writes its flags and counters, and draw() takes
     * imageBatsmen and effbathit_hurtImg from it.
     */
    MyCanvas canvas;
    /**
     * Chooses the starting state in the constructor and the branch in draw(): 0 takes the handed
     * drawing path, 1 the fixed sheet-2 path, and any other value draws nothing.
     */
    public byte ID;
    /**
     * Base draw point that every per-frame offset is added to; the run states move yPosition 4
     * pixels per tick and put it back to 0 when the following stand ends.
     */
    int xPosition;
    int yPosition;
    /**
     * Step of a run, set to 4 while running and to 0 when the stand after a run finishes.
     */
    int yVel;
    

    /**
     * Static, so one flag is shared by every Batsman. OPPOSITE_BATSMEN plays its short animation
     * only while this is true, and clears the flag itself after holding the last frame.
     */
    public static boolean isShotPlay=false;
    final int BATTING_POS_X=0;
    final int BATTING_POS_Y=0;
    
    /**
     * Current state, switched on by update(). An ID other than 0 or 1 leaves it at STAND (0),
     * which update() has no case for, so that batsman never changes state.
     */
    byte action;
    static final byte STAND  =0;
    static final byte BAT = 1;
    static final byte PLAY_SHOT = 2;
    static final byte OPPOSITE_BATSMEN = 3;
    static final byte RUN=4;
    static final byte STAND_AFTER_RUN=5,RUN_STRIKER=6,STAND_AFTER_RUN_S=7;
    static final byte HURT=8;
    public Image[] image; 
    /**
     * Index into canvas.imageBatsmen, which also picks the rectangle tables draw() reads: 0 uses
     * batting_*, 1 uses batting_*_1, 2 uses batting_*_oppBat.
     */
    public byte imageNo;
    /**
     * The run states only take a step while yPosition is at most 90.
     */
    static final int PITCH_LEN=90;
    
    public byte count;
    /**
     * Extra x shift while running: -5 in RUN, and 10 or 40 in RUN_STRIKER for a right- or
     * left-hander. It is zeroed when the stand after a run ends.
     */
    public byte ShiftRunX;
    public byte ShiftBatY = 45;
    public byte adx = 10;
    public byte adrx = 3;


    /**
     * Pixels covered in the current run. Reaching 60 ends the run, which is 15 ticks at a step of
     * 4.
     */
    public short yDistance;
   final short[] batting_x_left        ={229, 215, 199, 182, 166, 149, 241, 129, 241, 228, 216, 203, 187, 172, 152, 130, 238, 219, 197, 174, 156};
    final short[] batting_y_left         = {1,    1,   1,   1,   1,   1,   1, 1, 35, 40, 40, 36, 36, 36, 35, 35, 71, 72, 74, 80, 80};
    final byte[] batting_w_left         ={11,   13,  16,  17,  15,  16,  15,20 ,15, 13, 12, 12, 16, 15, 19, 21, 18, 19, 22, 22, 18};
    final short[] batting_h_left         ={38,   38,  35,  32,  35,  34,  34,34,  31, 31, 32, 38, 39, 44, 37, 40, 40, 38, 31, 29, 37};

    final short[] batting_x_1_left       ={247,   230, 202, 185, 168, 150, 132,  242, 226, 206, 179, 150,  240, 134,220, 198, 181, 166, 149,212, 132, 246, 229};
    final short[] batting_y_1_left       ={1,     1,    1,   1,   2,   1,   1,   41,  41,  33,  44,  57,    77,  40, 80,  81,  81,  95,  95, 115, 89, 115, 115};
    final byte[] batting_w_1_left       ={15,    16,   27,  17,  16,  17,  18,  20, 16, 20, 27, 29, 22, 16, 19, 21, 17, 14, 16,17, 16, 16, 16};
    final short[] batting_h_1_left       ={34,    39,   32,  33,  41,  55,  39,  35, 38, 39, 37, 37, 37, 47, 33, 34, 49, 35, 35,36, 40, 36, 34};

    /**
     * Parallel arrays for sheet 0: entry k of x, y, w and h is the source rectangle of sprite k,
     * with indices 0 to 20.
     */
    final short[] batting_x         ={16, 28, 41, 57, 75, 91, 0,  107, 0, 15, 28, 41, 53, 69, 85, 105, 0,   18, 37, 60,82};
    final short[] batting_y         = {1,    1,   1,   1,   1,   1,   1, 1, 35, 40, 40, 36, 36, 36, 35, 35, 71, 72, 74, 80, 80};
    final byte[] batting_w         ={11,   13,  16,  17,  15,  16,  15,20 ,15, 13, 12, 12, 16, 15, 19, 21, 18, 19, 22, 22, 18};
    final short[] batting_h         ={38,   38,  35,  32,  35,  34,  34,34,  31, 31, 32, 38, 39, 44, 37, 40, 40, 38, 31, 29, 37};

    /**
     * Sheet 1 rectangles, indices 0 to 22. The 22 that opens many shot rows refers to this sheet,
     * so those rows must only be drawn with imageNo 1.
     */
    final short[] batting_x_1       ={0,     16,  33, 60,     78,  94,  112, 0, 20, 36, 56, 83, 0, 112, 23, 43, 64, 82, 97, 33, 114, 0, 17};
    final short[] batting_y_1       ={1,     1,    1,   1,     2,   1,   1,   41,  41,  33,  44,  57,    77,  40, 80,  81,  81,  95,  95, 115, 89, 115, 115};
    final byte[] batting_w_1       ={15,    16,   27,  17,  16,  17,  18,  20, 16, 20, 27, 29, 22, 16, 19, 21, 17, 14, 16,17, 16, 16, 16};
    final short[] batting_h_1       ={34,    39,   32,  33,  41,  55,  39,  35, 38, 39, 37, 37, 37, 47, 33, 34, 49, 35, 35,36, 40, 36, 34};



    /**
     * Sheet 2 rectangles, indices 0 to 20, used by the partner, the running rows and the stands
     * after a run.
     */
    final short[] batting_x_oppBat       ={0,   22,  41, 64, 87, 103,   0,  0, 17, 37, 59, 81, 105,  17, 35, 55, 74, 95, 0,  23, 42};
    final short[] batting_y_oppBat       ={45,   44,  43, 42, 41, 42, 82,  1, 1, 1, 1, 1, 1,  80, 81, 81, 80, 82, 123, 123, 118};
    final byte[] batting_w_oppBat       ={21,   18,  21, 22, 15, 20,17, 17, 19, 21, 21, 24, 22, 18, 20, 18, 21, 24, 23, 18,16};
    final short[] batting_h_oppBat       ={37,   36,  38, 37, 38, 40, 40,43, 43, 42, 40, 40, 40, 42, 37, 33, 33, 31, 42, 35, 40};

    /**
     * Row number is animNo and each entry is a sprite index. Rows 0-10 are shots chosen by
     * ShotPointer, 11 is the partner's short move, 12 and 13 run and stand for RUN_STRIKER, 14 and
     * 15 for RUN, and 16 is HURT. BAT reuses row 0 but only its first four columns.
     */
    final byte[][] shotFrames    ={{0,1,2,3,4,3}, 		{22,0,1,2,3}, 		{22,0,4,5}, 	{5,6,17,18,19,20},        	{5,6,12,13,14,15,16}, 
                             	  {22,0,17,18,19,19,21}, {5,6,7,8,9,10,11},  {22,0,17,18,19,19,20,21}, 	{22,0,13,14,15,16}, 	{22,0,6,7,8},
                             	  {22,0,9,10,11,12}, 	{7,8,9,10,11}, 		{0,1,2,3},			  		{3,4,5,6},			  	{12,13,14,18},
                             	  {15,17,16,19},		{6,16,16,1}  
                                  };
    /**
     * Per-frame pixel offsets for the right-handed and ID 1 drawing, indexed [animNo][frame]
     * directly rather than by sprite index. The 17 rows match shotFrames row for row in length, so
     * any frame valid for a shotFrames row is valid here.
     */
    final byte[][] off_Rt_X      	={{0,-1,-1,-2,0,-2},              {-1,-1,-2,-14,-3},       {-1,-1,-4,-5}, 	{-1,-1,-5,-9,-1,-1},    {-1,-2,-4,-4,-13,-15,-10},
                                      {-1,-1,0,-3,-4,-4,-5},      {-1,-2,-6,-1,-1,-1,-1},  {-1,-1,0,-3,-4,-4,-3,-5}, {-1,-2,-5,-7,-7,-6}, {-4,-5,-4,-5,1},
                                      {-1,-2,-7,-17,-4,-13},       {0,-2,-4,-5,-5},         {0,5,1,0},               {6,-1,2,1},            {0,-2,-1,0},
                                      {-3,-4,-7,-2},               {-1,-2,-2,1},             
                                 };
    final byte[][] off_Y       	={{0,0, 4,6,4,6},                 {4,4,0,7,5},             {4,4,-3,-18},   {4,4,0,9,11,4},        {4,4,-2,-6,-1,-3,-4},
                                      {4,4,3,1,-1,1,1},           {4,4,4,6,7,6,0},         {4,4,3,1,-1,-1,-3,1},{4,4,-8,7,7,-8},  {4,4,0,4,0},
                                      {4,4,-2,0,0,-1},             {0,0,0,0,-1},            {0,0,0,-1},               {8,12,16,12},           {0,-1,1,-1},
                                      {6,1,-3,-7},                  {4,-2,-2,0},          
                                 };
    /**
     * Same rows as shotFrames, but rows 1 and 3, 4 and 6, and 7 and 9 are exchanged, and rows 14
     * and 15 use their own sprites. For example, left-handed shot 1 plays {5,6,17,18,19,20}, the
     * right-hander's row 3, drawn mirrored.
     */
    final byte[][] shotFrames_Left  ={{0,1,2,3,4,3}, 	  	{5,6,17,18,19,20},  	{22,0,4,5},    	{22,0,1,2,3},              	{5,6,7,8,9,10,11},
                                      {22,0,17,18,19,19,21},{5,6,12,13,14,15,16}, 	{22,0,6,7,8},   	{22,0,13,14,15,16}, 		{22,0,17,18,19,19,20,21},
                                      {22,0,9,10,11,12},    {7,8,9,10,11},   		{0,1,2,3},     		{3,4,5,6},                 	{12,13,14,15},
                                      {12,14,13,16}, 	{6,16,16,1}  
                                  };
    /**
     * Offsets for the mirrored left-handed drawing, with the same row lengths as shotFrames_Left.
     */
    final byte[][] off_Rt_X_Left      ={{0,-1,-3,-4,-4,-4},           {-4,-3,-3,-2,-10,-6},    	{-4,-3,0,-1},   		{-4,-3,-3,-2,-3},       {-4,-3,-4,-3,-2,-1,0},
                                            {-4,-3,-3,-2,-2,-2,0},  {-4,-2,-1,0,5,5,3},      	{-7,-5,-12,-14,-17},   	{-7,-5,-2,-3,-5,-1},   	{-4,-3,-3,-2,-2,-2,-2,0}, 
                                            {-4,-3,-3,0,-15,1}, 	{0,-1,0,2,-2},   			 {-15,-6,-13,-17},   	{-4,-17,-12,-14},   		{-4,-8,-5,-4},
                                            {-9,-12,-16,-7},   	  {-3,-5,-5,-3} 
                                      };
    final byte[][] off_Y_Left        ={{0,0, 4,6,4,6},                {4,4,0,9,11,4},    		{4,4,-4,-18},         		{4,4,0,7,5},                   {4,4,4,6,7,6,0},
                                       {7,6,4,1,-2,1,1},             {4,4,-2,-6,-1,-3,-4},    {7,6,-1,6,0},         		{7,6,-16,13,12,-16},      	  {4,4,3,1,-1,-1,-3,1},
                                       {4,4,-2,0,0,-1}, 	        {0,1,1,1,-1},    		 {17,17,17,15},         {32,39,47,39},   				{-5,-6,-3,-6},
                                       {6,-2,-10,-18},   		  {4,-2,-2,0} 
                                        };
    
    /**
     * Eleven rows, one per shot row 0-10, each as long as the matching shotFrames row. Most values
     * equal off_Rt_X and off_Y except in the later columns.
     */
    final byte[][] off_Rt_X_hit      ={{0,-1,-1,-2,0,-2},              {-1,-1,-2,-19,-18},      {-1,-1,-4,-5},   {-1,-1,-5,-9,8,9},      {-1,-2,-4,-4,-19,-18,-10},
                                      {-1,-1,0,-3,-7,-6,-5},      {-1,-2,-6,-1,1,2,-1},   {-1,-1,0,-3,-4,-7,-6,-5}, {-1,-2,-5,-12,-11,-6}, {-4,-5,-4,-9,-8},
                                      {-1,-2,-7,-20,-19,-13}            
                                 };
	final byte[][] off_Y_hit      ={{0,0, 4,6,4,6},                {4,4,0,16,16},    			{4,4,-3,-18},      {4,4,0,9,20,20},         {4,4,-2,-6,15,15,-4},
                                      {4,4,3,1,15,15,1},           {4,4,4,6,25,25,0},          {4,4,3,1,-1,15,15,1},{4,4,-8,27,27,-8},    {4,4,0,25,25},
                                      {4,4,-2,5,5,-1},            
                                 };
    /**
     * Left-handed counterparts with eleven rows, each as long as the matching shotFrames_Left row.
     */
    final byte[][] off_Rt_X_Lefthit  ={{0,-1,-3,-4,-4,-4},           {-4,-3,-3,-2,-12,-15},   {-4,-3,0,-1},          {-4,-3,-3,15,12},      {-4,-3,-4,-3,-6,-9,0},
                                            {-4,-3,-3,-2,3,0,0},  {-4,-2,-1,0,15,12,3},      {-7,-5,-12,5,2},         {-7,-5,-2,3,0,-1},     {-4,-3,-3,-2,-2,3,0,0},  
                                            {-4,-3,-3,15,12,1},           		             			            
                                      };
    final byte[][] off_Y_Lefthit     ={{0,0, 4,6,4,6},                {4,4,0,9,19,19},    		   {4,4,-4,-18},      {4,4,0,15,15},       {4,4,4,6,24,24,0},
                                       {7,6,4,1,14,14,1},           {4,4,-2,-6,14,14,-4},   	   {7,6,-1,24,24},     {7,6,-16,14,14,-16},     {4,4,3,1,-1,14,14,1},
                                       {4,4,-2,4,4,-1},            
                                        };
    
    /**
     * Sets the starting state from ID: 0 idles at the crease in BAT and 1 stands as the partner in
     * OPPOSITE_BATSMEN.
     */
    public Batsman(MyCanvas c, byte ID,byte w,byte h) {
        canvas=c;
        this.ID=ID;
        if(ID==0)
            action=BAT;
        else if(ID ==1)
            action=OPPOSITE_BATSMEN;
        // Stored in the byte fields declared at the bottom of the class.
        width=w; // width of the player
        height=h;
    }
    
    /**
     * Advances one tick. Any exception, such as an out-of-range animNo from ShotPointer, is caught
     * and printed, so the state stays as far as it got that tick.
     */
    public void update() {
        try{
            switch(action) {
                case BAT:
                    animNo=0;
                    imageNo=0;
                    
                    // Idle timeline: frame 0 for frameCtr 1-9, then 1, 2, 3, 2, 3 for two ticks
                    // each up to 19. From 20 on no branch matches, so frame stays 3.
                    frameCtr++;
                    if(frameCtr<10)
                        frame=0;
                    else if(frameCtr<12)
                        frame=1;
                    else if(frameCtr<14)
                        frame=2;
                    else if(frameCtr<16)
                        frame=3;
                    else if(frameCtr<18)
                        frame=2;
                    else if(frameCtr<20)
                        frame=3;
                    // Restarts the idle cycle at tick 54. The restart is skipped while PlayState
                    // is 4 or 5, or when isBoldOut and isCatchOut are both set.
                    if (frameCtr >=54 && canvas.PlayState != 4 && canvas.PlayState != 5 &&(!canvas.isBoldOut || !canvas.isCatchOut)){
                        frameCtr=0;
                        frame=0;
                    }
                    
                    // Under PlayState 4 or 5, canvas.wait counts ticks and every fifth tick swaps
                    // frame between 2 and 3; a frame other than 3 becomes 3. Example: wait 4 gives
                    // no change, wait 5 swaps and resets wait to 0.
                    if(canvas.PlayState == 4 || canvas.PlayState == 5){
                        canvas.wait++;
                        if(canvas.wait>4){
                        	frame = (byte)(frame == 3 ? 2 : 3);
                        	canvas.wait=0;
                        }
                        
                    }
                    // Runs last, so either out flag overrides both the timeline and the PlayState
                    // swap.
                    if( canvas.isBoldOut || canvas.isCatchOut){
                        frame=0;
                    }
                    break; 
                    
                case PLAY_SHOT :
                    
                    // ShotPointer must be 0-16 to index the 17 rows. A larger value throws inside
                    // the lookups below and is caught.
                    animNo=(byte)canvas.ShotPointer;
                    
                    // per-shot frame index that draw() compares against
                    
                    if(!MyCanvas.isLeftHandbatsmen){
                        if (animNo ==3||animNo ==4||animNo ==5||animNo ==6){
                            framecnt=4;
                        }
                        if (animNo ==1||animNo ==8||animNo ==9||animNo ==10){
                            framecnt=3;
                        }
                        if (animNo ==7){
                            framecnt=5;
                        }
                     }else{
                         if (animNo ==1||animNo ==4||animNo ==5||animNo ==6){
                            framecnt=4;
                         }
                         if (animNo ==3||animNo ==8||animNo ==7||animNo ==10){
                            framecnt=3;
                         }
                         if (animNo ==9){
                            framecnt=5;
                        }
                     }
                    // Shots whose rows use sprites only from sheet 0 select image 0, and the rest
                    // select sheet 1. The left-handed set {1,4,6} is the mirror of the
                    // right-handed {3,4,6}.
                    if(MyCanvas.isLeftHandbatsmen){
                        if(animNo == 1 || animNo == 4 || animNo ==6){
                            imageNo=0;
                        }else
                            imageNo=1;
                    }else{
                        if(animNo == 3 || animNo == 4 || animNo ==6){
                            imageNo=0;
                        }else
                            imageNo=1;
                    }
                    
                    // Steps frame once per tick to the row's last column, then holds it while
                    // frameCtr counts. This case does not zero frameCtr on entry, so the six-tick
                    // hold only happens if the caller did.
                    if(canvas.isLeftHandbatsmen){ 
                        
                        if(frame < shotFrames_Left[animNo].length - 1)
                            frame++;
                        else {
                            frameCtr++;
                            // The hold ends after the sixth tick (frameCtr 6). The batsman then
                            // goes back to BAT with both counters zeroed, so idling restarts from
                            // its first tick.
                            if(frameCtr >5) {
                                action = BAT;
                                frameCtr=0;
                                frame=0;
                            }
                        }
                    }else{
                            if(frame < shotFrames[animNo].length - 1)
                                frame++;
                            else {
                                frameCtr++;
                                if(frameCtr>5) {
                                    action = BAT;
                                    frameCtr=0;
                                    frame=0;
                                }
                            }
                    }                    
                break;
                
                case OPPOSITE_BATSMEN :
                    // The partner plays row 11 on sheet 2 when isShotPlay is set, holds its last
                    // sprite for 16 ticks, then clears the flag. Otherwise it shows frame 0 every
                    // tick.
                    animNo = 11;
                    imageNo=2;
                    if(isShotPlay){
                        if(frame < shotFrames[animNo].length -1)
                            frame++;
                        else{
                            frameCtr++;
                            if(frameCtr>15){
                                frameCtr=0;
                                frame =0;
                                isShotPlay = false;
                            }
                        }
                    }else
                        frame=0;
                    break;
                case RUN :
                    
                    // Runs up the screen: yPosition falls 4 per tick while row 14 loops over its
                    // four sprites. frameCtr is zeroed on each wrap, so the stand that follows
                    // starts its hold from zero.
                    animNo =14;
                    imageNo = 2;
                    ShiftRunX = -5; 
                    // Starting at 0, yPosition only decreases here, so this test holds for the
                    // whole run.
                    if(yPosition <=PITCH_LEN) {
                        yVel = 4;
                        yPosition -=yVel ;
                    }
                    yDistance += yVel;
                    if(frame < shotFrames[animNo].length - 1)
                        frame++;
                    else{
                        frameCtr = 0;
                        frame =0;
                    }
                    // After 15 ticks yDistance is 60 and yPosition is -60. Switching with frame 0
                    // starts the stand row at its first sprite.
                    if(yDistance >=60){
                        frame = 0;
                        action = STAND_AFTER_RUN;
                    }
                break;
                
                case STAND_AFTER_RUN :
                    animNo =15;
                    imageNo = 2;
                    if(frame < shotFrames[animNo].length - 1)
                        frame++;
                    else{
                        frameCtr++;
                        // After its four-sprite row and a six-tick hold, the stand puts position,
                        // distance, velocity and shift back to zero, tells the canvas the run is
                        // over, and returns to the partner state.
                        if(frameCtr>5){
                            frameCtr = 0;
                            frame =0;
                            yPosition = 0;
                            yDistance=0;
                            yVel = 0;
                            ShiftRunX = 0;
                            canvas.isbatsmenRunning = false;
                            action = OPPOSITE_BATSMEN; 
                        }
                    }
                break;
                
                // Mirror of RUN going down the screen: yPosition rises 4 per tick, from 0 to 60
                // after 15 ticks, which stays under the limit of 90.
                case RUN_STRIKER :
                    animNo =12;
                    imageNo = 2;
                    if(MyCanvas.isLeftHandbatsmen)
                        ShiftRunX =40;
                    else
                        ShiftRunX = 10;
                    if(yPosition <=PITCH_LEN) {
                        yVel = 4;
                        yPosition +=yVel ;
                    }
                    yDistance += yVel;
                    if(frame < shotFrames[animNo].length - 1)
                        frame++;
                    else{
                        frameCtr = 0;
                        frame =0;
                    }
                    if(yDistance >=60){
                        frame = 0;
                        action = STAND_AFTER_RUN_S;
                    }
                break;
                
                // Like the stand after RUN, but it also increments canvas.runnerCnt before
                // clearing isbatsmenRunning, and it returns to BAT.
                case STAND_AFTER_RUN_S :
                    animNo =13;
                    imageNo = 2;
                    if(frame < shotFrames[animNo].length - 1)
                        frame++;
                    else{
                        frameCtr++;
                        if(frameCtr>5){
                            frameCtr = 0;
                            frame =0;
                            yPosition = 0;
                            yDistance=0;
                            ShiftRunX =0 ;
                            yVel = 0;
                            canvas.runnerCnt++;
                            canvas.isbatsmenRunning = false;
                            action = BAT;
                        }
                    }
                break;
                
                case HURT:
                    // Row 16 has four columns, so a frame left over from another state (up to 7 in
                    // row 7) is brought back to 0 before indexing.
                    if(frame > 3){
                        frame = 0;
                    }
                    animNo=16;
                    imageNo = 0;
                    framecnt =0;
                    if(MyCanvas.isLeftHandbatsmen){
                        if(frame < shotFrames_Left[animNo].length - 1)
                            frame++;
                        else {
                            frameCtr++;
                            if(frameCtr >5) {
                                action = BAT;
                                // Besides returning to BAT, the end of the hurt animation puts
                                // canvas.PlayState back to 0.
                                canvas.PlayState = 0;
                                frameCtr=0;
                                frame=0;
                            }
                        }
                    }else{
                        if(frame < shotFrames[animNo].length - 1)
                            frame++;
                        else {
                            frameCtr++;
                            if(frameCtr>5) {
                                action = BAT;
                                canvas.PlayState = 0;
                                frameCtr=0;
                                frame=0;
                            }
                        }
                    }
                break;
            }
        }catch(Exception e){System.out.println("err in batsman update>>"+e);}
    }
      
    /**
     * Draws the current sprite with drawRegion and anchor 0, which MIDP treats as TOP|LEFT, so the
     * computed point is the sprite's top-left corner. Any exception is printed with ID, animNo,
     * frame, action and imageNo.
     */
    public void draw(Graphics g) {
        try{
            
            // TRANS_NONE draws the sprite as stored. TRANS_MIRROR is the mirror transform,
            // used for a left-hander so one sheet serves both hands. ShiftBatY lifts the striker
            // 45 pixels. adrx and adx nudge the right- and left-hand striker.
            if(ID==0){
                // Example: right-hander in BAT with frame 3 uses sprite shotFrames[0][3] = 3, the
                // rectangle (57,1,17,32) of sheet 0, drawn at (xPosition-2+0-3, yPosition+6-45),
                // which is (xPosition-5, yPosition-39).
                if(!canvas.isLeftHandbatsmen){ 
                    if(imageNo==0){
                        g.drawRegion(canvas.imageBatsmen[imageNo],batting_x[shotFrames[animNo][frame]],batting_y[shotFrames[animNo][frame]],batting_w[shotFrames[animNo][frame]] ,batting_h[shotFrames[animNo][frame]],Sprite.TRANS_NONE,xPosition+off_Rt_X[animNo][frame]  + ShiftRunX-adrx, yPosition+off_Y[animNo][frame] -ShiftBatY , 0);
                    }else if(imageNo==1){
                        g.drawRegion(canvas.imageBatsmen[imageNo],batting_x_1[shotFrames[animNo][frame]],batting_y_1[shotFrames[animNo][frame]],batting_w_1[shotFrames[animNo][frame]] ,batting_h_1[shotFrames[animNo][frame]],Sprite.TRANS_NONE,xPosition+off_Rt_X[animNo][frame] + ShiftRunX-adrx, yPosition+off_Y[animNo][frame] -ShiftBatY, 0);
                    }else if(imageNo==2){
                        g.drawRegion(canvas.imageBatsmen[imageNo],batting_x_oppBat[shotFrames[animNo][frame]],batting_y_oppBat[shotFrames[animNo][frame]],batting_w_oppBat[shotFrames[animNo][frame]] ,batting_h_oppBat[shotFrames[animNo][frame]],Sprite.TRANS_NONE,xPosition+off_Rt_X[animNo][frame] +ShiftRunX , yPosition+off_Y[animNo][frame]-ShiftBatY , 0);
                    }
                }else{  
                    // The left-handed path reads sprite indices from shotFrames_Left but the same
                    // rectangle tables as the right-hander. Example: shot 3 at frame 2 picks
                    // sprite 1 of sheet 1, (16,1,16,39), at (xPosition-3-10, yPosition+0-45).
                    if(imageNo==0){
                        g.drawRegion(canvas.imageBatsmen[imageNo],batting_x[shotFrames_Left[animNo][frame]],batting_y[shotFrames_Left[animNo][frame]],batting_w[shotFrames_Left[animNo][frame]] ,batting_h[shotFrames_Left[animNo][frame]],Sprite.TRANS_MIRROR,xPosition+off_Rt_X_Left[animNo][frame]  +ShiftRunX-adx, yPosition+off_Y_Left[animNo][frame]- ShiftBatY, 0);
                    }else if(imageNo==1){
                        g.drawRegion(canvas.imageBatsmen[imageNo],batting_x_1[shotFrames_Left[animNo][frame]],batting_y_1[shotFrames_Left[animNo][frame]],batting_w_1[shotFrames_Left[animNo][frame]] ,batting_h_1[shotFrames_Left[animNo][frame]],Sprite.TRANS_MIRROR,xPosition+off_Rt_X_Left[animNo][frame]  + ShiftRunX-adx, yPosition+off_Y_Left[animNo][frame]-ShiftBatY, 0);
                    }else if(imageNo==2){
                        g.drawRegion(canvas.imageBatsmen[imageNo],batting_x_oppBat[shotFrames_Left[animNo][frame]],batting_y_oppBat[shotFrames_Left[animNo][frame]],batting_w_oppBat[shotFrames_Left[animNo][frame]] ,batting_h_oppBat[shotFrames_Left[animNo][frame]],Sprite.TRANS_MIRROR,xPosition+off_Rt_X_Left[animNo][frame]  +ShiftRunX , yPosition+off_Y_Left[animNo][frame]-ShiftBatY , 0);
                    }
                }
                    if(action ==PLAY_SHOT ){
                        if(action != HURT && frame == framecnt){
                         }
                    }
                    
                    
                // The hurt overlay is a fixed 17x16 cut from effbathit_hurtImg. It always uses the
                // right-handed offsets for row 16 and a fixed 45-pixel lift, whatever the
                // handedness.
                if(action == HURT && action !=PLAY_SHOT )
                        g.drawRegion(canvas.effbathit_hurtImg,38,1,17,16,Sprite.TRANS_NONE,xPosition+off_Rt_X[animNo][frame], yPosition+off_Y[animNo][frame]-45 , 0);
                
            }else if(ID==1){
                // The partner ignores handedness and ShiftBatY: it always uses shotFrames with the
                // right-handed offsets, shifted 35 right and 30 down, plus ShiftRunX while
                // running.
                g.drawRegion(canvas.imageBatsmen[2],batting_x_oppBat[shotFrames[animNo][frame]],batting_y_oppBat[shotFrames[animNo][frame]],batting_w_oppBat[shotFrames[animNo][frame]] ,batting_h_oppBat[shotFrames[animNo][frame]],Sprite.TRANS_NONE,xPosition+off_Rt_X[animNo][frame] +35 + ShiftRunX, yPosition+off_Y[animNo][frame] + 30, 0);
            }
                     
        }catch(Exception e) {System.out.println("err in draw "+ID+" animNo "+animNo+" frame>>"+frame+" batsmen >"+e);System.out.println("action"+action+"imageNo"+imageNo);}
    }
    
    /**
     * Set once in the constructor.
     */
    byte width,height;
    byte animNo;
    /**
     * Column into the current row of shotFrames or shotFrames_Left and of the offset tables. Every
     * state keeps it below its row's length before draw() reads it.
     */
    byte frame;
    /**
     * Set per shot in PLAY_SHOT and to 0 in HURT. The only reader is the frame comparison in
     * draw().
     */
    byte framecnt;
    /**
     * One counter serves as the idle timer in BAT and as the hold counter at the end of every
     * animation. It is not zeroed on every state change, so its value can carry from one state
     * into the next.
     */
    byte frameCtr;
}
