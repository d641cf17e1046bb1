/*
 * Drives and draws one player on the ground: the keeper (Id 0), the bowler (Id 1) or a field
 * player (Id above 1), as a state machine kept in action. Each tick update() moves the player,
 * steps the animation frame and hands the ball back to the canvas, while draw() paints the current
 * frame from the keeper, bowler or fielder sprite tables. Movement always goes through
 * getDirectionAndVelocity, which sets xVel, yVel and dir for update() to apply and draw() to pick
 * a facing. Fielders share state through the static isInLine and through the canvas fields
 * minAnglePlayer1 and minAnglePlayer2, which name the two chasers that every terminal state resets
 * to STAND and clears to 0.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Fielder {

	    private MyCanvas canvas;

	    int fielderYposOnboundry = 600;
	    
	    int xPosition;
	    int yPosition;
	    int distX, distY;

	    /**
	     * Half-width and height are the ball collision box; height is compared with
	     * -canvas.bounceHt, so a ball higher than 70 above the ground cannot be touched.
	     */
	    int width = 21;
	    int height = 70;

	    public Image[] image ;

	    
	    public static final byte STAND=0;
	    public static final byte FIELD=1; 
	    public static final byte THROW=2;
	    public static final byte WAITFORBALL=3;
	    public static final byte KEEPING=4;
	    public static final byte RUNUP=5;
	    
	    /**
	     * Static, so one fielder reaching the ball's line sets it for every Fielder object.
	     */
	    public static boolean isInLine = false;
	    /**
	     * Units moved per update before the 14-bit fixed-point scaling in getDirectionAndVelocity.
	     */
	    private byte speed = 8;
	    public byte action = STAND;
	    /**
	     * frame indexes the current animation row, and frameCtr counts updates since the last
	     * frame advance, compared against delay.
	     */
	    byte  Id, frame, frameCtr, imageNo, imageRotation ,animNo;
	    
	    public static boolean isthrow = false;
	    //distance of the fielder from the centre of the ground
	    public int fielderRadius;

	    private  byte delay;

	    public Fielder(byte id, int x_pos, int y_pos, MyCanvas canvas) {
	        this.canvas = canvas;
	        Id = id;
	        xPosition = x_pos;
	        yPosition = y_pos;
	    }

	    /**
	     * One tick of the state machine; the canvas is expected to call it before draw() so frame
	     * and dir are consistent. Any exception, such as an out-of-range table index, is printed
	     * and the rest of the tick is skipped.
	     */
	    public void update() {

	try {
	       switch(action)
	        {
	        	case STAND:
	        	{
				frame=0;
			if(Id==0)
			{
				imageNo=0;
				// The keeper only switches to KEEPING while the ball is on its way back in
				// PlayState 7 and low enough, tested with a 42x42 box centred on him.
				if(canvas.PlayState==7 && -canvas.bounceHt<height
				&&canvas.intersectsOfSprites(xPosition-width, yPosition-width, width*2, width*2,
			    							canvas.ballXdist,canvas.ballYdist,24,24))
				{
					canvas.showBallAnim=false;
					action=KEEPING;							
				}
			}
			else if(Id==1)
			{
				animNo=9;
				imageNo=1;
				frame=0;
			}
		        	
					// A fielder starts chasing only when the canvas has chosen his Id as one of
					// the two chasers; values 0 and 1 never qualify because those Ids are the
					// keeper and bowler.
					if((canvas.minAnglePlayer1>1 && canvas.minAnglePlayer1 == Id)
							||(canvas.minAnglePlayer2>1 && canvas.minAnglePlayer2 == Id))
					{
						action = FIELD;
					}	        	
				}break;
				case FIELD:{
					if(dir==0) imageRotation=Sprite.TRANS_MIRROR;
					        
					if(fielderRadius>=600)
					{		
						// A far fielder gives up once the ball is within 270 units of the 600 rope
						// or a boundary is scored. Both chasers go back to STAND and the chase
						// slots are cleared.
						if(canvas.ballXdist*canvas.ballXdist+canvas.ballYdist*canvas.ballYdist >= (600 - 270)*(600 - 270) || canvas.isFourScored ||canvas.isSixScored)
						{
							canvas.fielder[canvas.minAnglePlayer1].action = STAND;
							canvas.fielder[canvas.minAnglePlayer2].action = STAND;
							canvas.minAnglePlayer1 = 0;
							canvas.minAnglePlayer2 = 0;
						}
					}
					// Running frames loop through 1..5, for example 5 wraps back to 1.
					if(frame>=1&&frame<=4)
						frame = (byte)(frame+1);
					else
						frame=1;
					
		fielderRadius = canvas.distanceBetTwoPoints(0, 0, xPosition, yPosition);
						
		// A fielder beyond tempRadius does not chase the ball directly: he first walks to the
		// point at his own radius on the ball's direction, then to the first bounce point, and
		// only then to the ball.
		if(canvas.tempRadius < fielderRadius)
		{
			if( !isInLine && getDirectionAndVelocity(xPosition,yPosition,
					fielderRadius * canvas.cos(canvas.ballAngle) >> 14,
							fielderRadius * canvas.sin(canvas.ballAngle) >> 14,speed ))
			{
				isInLine = true;
			} 
			else if(isInLine && !canvas.isBallTouchedGround && getDirectionAndVelocity(xPosition,yPosition,
					(canvas.firstBouncePt * canvas.cos(canvas.ballAngle) >> 14),
					(canvas.firstBouncePt * canvas.sin(canvas.ballAngle) >> 14),speed ))
			{
				// Reaching the bounce point before it lands gives a random choice: either the ball
				// is marked grounded, so the chase continues, or the fielder waits to take a
				// catch.
				if(canvas.random(0 ,2) > 1)
					canvas.isBallTouchedGround = true;
				else action = WAITFORBALL;
			}
			else if(isInLine && canvas.isBallTouchedGround && getDirectionAndVelocity(xPosition,yPosition,canvas.ballXdist,canvas.ballYdist,speed))
			{
				 action = THROW;
				 canvas.showBallAnim=false;
			}
				// Position moves even on the step that reaches a target, because the returned
				// velocity is then the exact remaining distance.
				xPosition += xVel;
				yPosition += yVel;
					}
						else {
				if(getDirectionAndVelocity(xPosition,yPosition,canvas.ballXdist,canvas.ballYdist,speed))
						            {
					                action = THROW;
					                canvas.showBallAnim=false;
						            }
						            xPosition += xVel;
						            yPosition += yVel;
						          }
							// Contact needs the ball low enough and inside a width-sized box
							// around the fielder against a 6x6 ball box, whichever branch moved
							// him.
							if(-canvas.bounceHt<height && canvas.intersectsOfSprites(xPosition-(width>>1), yPosition-(width>>1), width, width,
							    						canvas.ballXdist,canvas.ballYdist,6,6))
							{
						    	canvas.showBallAnim=false;
						    	action=THROW;	
							}
						}break;
					
					case THROW:{
						if(dir==0) imageRotation=Sprite.TRANS_NONE;
						// Zero speed toward (0,0) normally zeroes the velocity and only turns dir
						// toward the centre, so the thrower stops in place.
						getDirectionAndVelocity(xPosition,yPosition,0,0,0);
						// Throw frames 5..7 and then 8..9 each advance once frameCtr exceeds 2,
						// that is every third update.
						if( frame < 7)
						{
							frame = ( frame >= 5 && frame  <= 7)?frame:5;
							frameCtr++;
																			
							delay=2;
							if(frameCtr > delay) {
							frame++;
							frameCtr = 0;
							}				
						 }
							else 
							{
								frame = ( frame < 8)?8:frame;
								frameCtr++;
		
								delay=2;
								if(frameCtr > delay) {
								frame++;
								frameCtr = 0;
								}
								// On frame 9 the ball leaves the fielder for the keeper: PlayState
								// 7 is the return phase in which the keeper's STAND check can
								// catch it.
								if(frame==9){
								canvas.setBallValues_FilderToKeeper(xPosition, yPosition);
								canvas.PlayState=7;
								canvas.showBallAnim=true;
								canvas.fielder[canvas.minAnglePlayer1].action = STAND;
								canvas.fielder[canvas.minAnglePlayer2].action = STAND;
								canvas.minAnglePlayer1 = 0;
								canvas.minAnglePlayer2 = 0;

							   }	
							}
							}break;
					case WAITFORBALL :{
						getDirectionAndVelocity(xPosition,yPosition,0,0,0);
				
						if( -canvas.bounceHt < height
								&& canvas.intersectsOfSprites(xPosition-(width>>1), yPosition-(width>>1), width, width,
			    							canvas.ballXdist,canvas.ballYdist,2,2))
						{
							canvas.showBallAnim=false;
							// The catch animation is chosen by ball height: below 34 uses frames
							// 10..13, below 51 uses 14..17, otherwise 18..21.
							if(-canvas.bounceHt<34)
					            frame = ( frame > 10 && frame  <= 13)?frame:10;
							else if(-canvas.bounceHt<51)
                               frame = ( frame >14 && frame  <= 17)?frame:14;
                            else 
                                frame = ( frame > 18 && frame  <= 21)?frame:18;	
						// First and last frames of each catch band hold for 8 updates (delay 7),
						// middle frames for 2.
						if(frame==10 || frame==14 || frame==18 ||frame==13 || frame==17 || frame==21 )
                                  delay=7;
                             else delay=1;		
						      frameCtr++;
							if(frameCtr > delay) {
							frame++;
							frameCtr = 0;
							}
							
		// canvas.wait counts updates that end on a band's last frame; at 7 the catch is given out
		// and the chase is reset.
		if(frame==13 || frame==17 || frame==21)
		{
								canvas.wait++;
							if(canvas.wait >= 7 )
				            	{
								    canvas.ballMaxSpeed=5;
				        	       canvas.setBallValues_FilderToKeeper(xPosition, yPosition);
				        	       canvas.isCatchOut = true;
				        	       canvas.setAnimation((byte)0x0b);
				        	       canvas.showBallAnim=true;
                                   canvas.fielder[canvas.minAnglePlayer1].action = STAND;
								   canvas.fielder[canvas.minAnglePlayer2].action = STAND;
								   canvas.minAnglePlayer1 = 0;
								   canvas.minAnglePlayer2 = 0;
								   canvas.wait = 0;
				               }

		}

		    	        
						}
					}break;
					case KEEPING :
					{
						// While the batsmen run, the keeper plays row 9 to its end, then flags the
						// stumping and, after more than 10 further updates, requests animation
						// 0x0b on every later update.
						if(canvas.isbatsmenRunning){
							imageNo=0;
				    		animNo=9;
				    		 if( frame  < (BallerKeeperFrames[animNo].length-1))
						        {     
						            frame++;
					                frameCtr = 0;
						        }
					     else
					     {
					    	 canvas.isBoldOut=true;
					    	frameCtr++;
					    	if(frameCtr>10)
					    	{
					    		canvas.setAnimation((byte)0xb);	
					    	}
					    }
						 // This break leaves the whole action switch, so the PlayState handling
						 // below is skipped while batsmen run.
						 break;
						}
					else	if(canvas.isBoldOut && !canvas.isOut && !canvas.isbatsmenRunning) {
						canvas.is3rdUmpire=true;
							frameCtr++;
						    if(frameCtr>5) {
						    canvas.setAnimation((byte)0x0);	
						    frameCtr=0;
				           }
						}
					    switch (canvas.PlayState) {
						case 5:
						{
							imageNo=0;
			    			if(animNo == 5 || animNo == 6 || animNo == 7 || animNo == 8) 
			    				imageRotation=Sprite.TRANS_MIRROR;
			    			else imageRotation = Sprite.TRANS_NONE;
			    			
			    			// The keeper's dive animation is chosen by how far ballX lies from him
			    			// in width bands. Left-side bands use negated bounds, and right-side
			    			// bands flip the sprite through TRANS_MIRROR.
			    			if(canvas.ballX >= xPosition && canvas.ballX < -(xPosition + width/2))
			    			{
			    				animNo=(byte)canvas.random(1,2);	
			    			}
			    			if(canvas.ballX < -(xPosition + width/2) && canvas.ballX >  -(xPosition + width))
			    			{
				    				animNo= (byte)canvas.random(2,3);
			    			}
			    			if(canvas.ballX < -(xPosition + width) && canvas.ballX > -(xPosition + width*2))
			    			{
				    				animNo=4;

			    			}
			    			if(canvas.ballX > xPosition + width/2 && canvas.ballX < xPosition + width)
			    			{
				    				imageRotation=Sprite.TRANS_MIRROR;
				    				animNo= (byte)canvas.random(6,7);
			    			}
			    			if(canvas.ballX > xPosition + width + width/2 && canvas.ballX < xPosition + width*2)
			    			{
				    				imageRotation=Sprite.TRANS_MIRROR;
				    				animNo=8;
			    			}
			    			
			    			 // Once the dive row finishes, the delivery is judged: xBounceSel of
			    			 // -32 or at least 12 makes a wide, ballSpeed of 46 or more a no-ball.
			    			 if( frame  < (BallerKeeperFrames[animNo].length-1))
					        {     
					            frame++;
					        }
				     else
				     {	
				    	 frame=0;	
						if(canvas.xBounceSel==-32  || canvas.xBounceSel>=12)
						{ 
							canvas.isWIde=true;	
				       		canvas.setAnimation((byte)0x07);//wide
				        } 
						else {
							canvas.isWIde=false;
						}
					
						if(canvas.ballSpeed >= 46)    
						{ 
							canvas.isNoball=true;
				       		canvas.setAnimation((byte)0x08);//noball
				        }	
						else canvas.isNoball=false;
						
						// PlayState goes back to 0 unless the ball is both a no-ball and a wide.
						if(canvas.isNoball && canvas.isWIde )
							{
							// leave the play state unchanged
							}
						else {
							   canvas.PlayState=0;
						}
				     	}
			    		break;
						}
					case 7 :
					{
				    imageNo=0;
				  
					
					animNo=0;
				    // The keeper collects the returned ball with row 0, and the ball is settled
				    // only after its last frame.
				    if( frame  < (BallerKeeperFrames[animNo].length-1))
				    {     
					            frame++;
					 }
				    else
				    {
				    	frame=0;
				    	// Runs taken are added only when no four, six or out occurred, and not during a
				    	// third-umpire review, whose not-out signal adds them itself.
				    	if(!canvas.isFourScored && !canvas.isSixScored && !canvas.isOut && !canvas.is3rdUmpire)//no running runs on a boundary or a wicket
				    		canvas.runs+=canvas.runnerCnt;	
				    	// In this phase a wide is any xBounceSel outside the open range -32..12.
				    	if(canvas.xBounceSel>-32 && canvas.xBounceSel <12)
				    	{ 
				    		canvas.isWIde=false;
				        }
				    	else {
				    		canvas.isWIde=true;	
				    		canvas.setAnimation((byte)0x07);
				        }
								            
						if( canvas.ballSpeed >= 46)     
					    {
					    	canvas.isNoball=true;
					        canvas.setAnimation((byte)0x08);
							       
					    }
						else canvas.isNoball=false;
						
						// Same rule as PlayState 5: only a ball that is both no-ball and wide
						// keeps the current state.
						if(!canvas.isNoball || !canvas.isWIde )
				        {
						    canvas.PlayState=0;
				        }
					            break;
				
					}
				    }
						
				}//switch(playstate)
	    	    break;
				}// case KEEPING
				case RUNUP : 
				{
					imageNo=1;
				    // The run-up row plays once and stops on its last entry, for example row 11
				    // stops at index 13. A fast bowler advances every 2nd update (delay 1), a spin
				    // bowler every 4th (delay 3).
				    if( frame  < (BallerKeeperFrames[animNo].length-1))
					{ 
				    if(canvas.isFastbowler)  animNo=11;//fast bowler
							else animNo=12;//spin bowler
				    if(canvas.isFastbowler)    delay=1;
				          else delay=3;
				    frameCtr++;
					    if(frameCtr > delay) {
							frame++;
							frameCtr = 0;
					    }
					}
					break;
				}//case RUN_UP
	        }//switch(action)
	 }catch(Exception e){System.out.println("err in update "+Id+" fielder >"+ e);}
	    }
		 /**
		  * Sprite-sheet regions of the bowler image, indexed by the values in BallerKeeperFrames;
		  * all four arrays have 22 entries in the same order.
		  */
		 final short [] baller_x  ={ 0 , 18 , 36 , 56, 78 , 96 , 1 , 114, 18, 39, 58, 83, 100, 1, 18, 35, 59, 77, 94, 112, 1 , 27};
		 final short [] baller_y  ={ 1 , 1 ,  1 , 1 , 1  ,  1 , 47 , 1 , 50, 50, 52, 51, 47, 97, 93, 96, 94, 95, 94, 92, 143, 142};
		 final short [] baller_w  ={ 17, 17, 20 , 22 , 18 ,  17, 16 , 15, 20, 19, 24, 17, 19, 16, 16, 23, 17, 17, 18, 16, 24, 37};
		 final short [] baller_h  ={ 46, 44, 48 , 51 , 49 ,  45, 49 , 43, 42, 45, 40, 42, 45, 45, 45, 45, 48, 54, 47, 57, 43, 43};
		
		/**
		 * Sprite-sheet regions of the keeper image; the four arrays share one index order of 17
		 * entries.
		 */
		final short [] keeper_x  ={  1, 16, 28, 43,  59, 77,  93,  1, 25, 20, 57, 112, 96, 75,  1, 55, 111 };///17 frames
		final short [] keeper_y  ={  1, 1 ,  1, 1,   1 , 1 ,  1 , 37, 35, 58, 58, 1  , 25, 25, 57, 25, 32 };
		final short [] keeper_w  ={  14,11,  15, 15, 18, 16 , 18 ,23, 29, 36, 39, 16 , 14, 21, 18, 20, 17 };
		final short [] keeper_h  ={  35,34, 31 , 24, 20, 21 , 23 ,19, 23, 17, 10, 31 , 32, 28, 22, 26, 41 };
	
		 /**
		  * Keeper regions with separate x positions; the y, width and height rows repeat those of
		  * the keeper tables above.
		  */
		 final short [] keeper_x_left = {243,231,216, 200,181, 165, 147, 234, 204, 202, 162, 130, 148, 162, 239,183,130};///17 frames
		 final short [] keeper_y_left = { 1, 1,  1 ,  1,  1 ,  1,  1 ,  37, 35, 58, 58, 1  , 25, 25, 57, 25, 32 };
		 final short [] keeper_w_left = { 14,11, 15,  15, 18,  16, 18 ,  23, 29, 36, 39, 16 , 14, 21, 18, 20, 17 };
		 final short [] keeper_h_left = { 35,34, 31,  24, 20,  21, 23 ,  19, 23, 17, 10, 31 , 32, 28, 22, 26, 41 };
		
		 
		 /**
		  * One row per animNo, each entry being an index into the region tables; draw() reads row
		  * animNo at position frame, so frame must stay below the row length.
		  */
		 final byte BallerKeeperFrames[][]={	{0,1,2,3,4},
		 									{0,5,2,1},
		 									{0,6,2,1},
		 									{0,7,6,2,1},
		 									{0,5,8,9,10},
		 									{0,5,2,1},
		 									{0,6,2,1},
		 									{0,7,6,2,1},
		 									{0,5,8,9,10},
		 									{0,2,6,14,15,16},
		 					        	   {0,13,14,15,16,17},
		  				                  {0,1,2,3,4,5,6,7,8,9,10,11,12,0},
		  				                 {0,13,14,15,16,17,18,19,20,21,9,11,12,0},
		                                 };
		 /**
		  * Per-animation, per-frame draw offsets added to the position in draw(); rows line up
		  * with BallerKeeperFrames by animNo.
		  */
		 final byte off_X[][]={	 {0,2,0,0,1},
									{0,0,0,2},
									{0,-2,0,2},
									{0,-6,-2,0,2},
									{0,0,-10,-22,-29},
									{0,-2,-1,0},
									{0,-3,-1,0},
									{0,-7,-7,-2,-1},
									{0,0,-6,0,4},
									{0,0,-2,-1,-1,1},
									{0,0,0,4,4,5},
									{0,-5,-8,-10,-11,-12,-14,-11,-11,-11,-18,-12,-11,0},
									{0,-7,-8,-10,-10,-12,-10,-9,-14,-23,-16,-19,-16,-17},
									{0,-2,-5,-5,1,-2,-3,-4,-6,-8,1,-2,0,-11,-6,-1,0},
									{0,-2,-5,-12,-18,-26,-18,-31,-22,-22,-25,-24,-28,-31,},
										                                  };  
		 /**
		  * Vertical counterpart of off_X, indexed the same way.
		  */
		 final int off_Y[][]={  {0,1,5,12,15},
									{0,15,5,1},
									{0,13,5,1},
									{0,17,13,5,1},
									{0,15,14,20,27},
									{0,29,11,4},
									{0,25,11,4},
									{0,33,25,11,4},
									{0,15,14,20,27},
									{0,5,13,14,10,-5},
									{0,0,-2,2,4,-11},
									{0,-27,-30,-34,-39,-40,-46,-43,-49,-55,-51,-57,-61,-62},
									{0,-2,-5,-12,-18,-26,-18,-31,-22,-22,-25,-24,-28,-31},
									{0,3,0,-5,3,0,-5,-10,-9,-16,-4,-2,-11,-1,-8,-16,-17},
									{0,1,0,-2,-11,-21,-8,-27,-6,-6,-11,-5,-12,-13},
										                                  };
	   
	    /**
	     * Per-update step set by getDirectionAndVelocity and applied by update().
	     */
	    int xVel, yVel;
	    /**
	     * Eight-way facing, 0..7, that selects the fielder image and clip row in draw().
	     */
	    byte dir=0;
	    //function to check distances 2dimensionally and also set velocity and direction to be traversed
	    //receive x,y pos and dest x,y pos and fielder velocity/speed
	    public boolean getDirectionAndVelocity(int xPos, int yPos, int destPosX, int destPosY, int velocity)
	    {
		   	distX = Math.abs(xPos-destPosX);
		    distY = Math.abs(yPos-destPosY);
		    // Arrival is judged against the previous step's size, so with zero velocity it returns
		    // true only when the player is exactly on the target.
		    if(distX <= Math.abs(xVel) && distY <= Math.abs(yVel) )
		            {
		          // within one step: the remaining distance becomes the last step
		          xVel = (byte)(destPosX - xPos);
                  // The byte cast wraps any remaining distance beyond -128..127, but the step-size
                  // check above keeps it within one step of at most speed.
                  yVel = (byte)(destPosY - yPos);

		        return true; 
		        }	
	        else
	        {
		    int angle = canvas.atan(destPosX-xPos, destPosY-yPos);
	    	// Rotating by 210 and dividing by 45 gives eight sectors, for example an angle of 0
	    	// gives (210%360)/45 = 4 and 150 gives 0.
	    	dir =(byte)(((angle+210)%360)/45);
	    		
		    	// cos and sin carry 14 fraction bits, so speed 8 at cos 16384 gives xVel 8.
		    	xVel = (byte)(velocity * canvas.cos(angle)>> 14 ); 
		    	yVel = (byte)(velocity * canvas.sin(angle)>> 14 );
	     return false;
	        }
	    }

	    /***********************************************************************************************************/
	    public void draw(Graphics g ) {
	    	try{
	    		// Field players draw from per-direction images and clips; the keeper and both
	    		// bowler types use the shared bowler-keeper sheet via the frame tables.
	    		if(Id>1)
		    	{
	    		if(xPosition < 0) imageRotation =Sprite.TRANS_MIRROR;
	    		
	    		// Directions 4, 5 and 7 mirror the image and 0 and 6 do not; 1, 2 and 3 keep
	    		// whatever rotation was set earlier, including by xPosition < 0.
	    		if(dir==5) imageRotation=  Sprite.TRANS_MIRROR;
					         else if(dir==7) imageRotation = Sprite.TRANS_MIRROR ;
					        		      else if(dir==0) imageRotation = Sprite.TRANS_NONE ;
	                                                 else if(dir==4) imageRotation = Sprite.TRANS_MIRROR ;
					                                     else if(dir==6) imageRotation = Sprite.TRANS_NONE ;
			    // Each direction's clip row holds four values per frame (x, y, width, height), and
			    // y is raised by the clip height so the feet sit on yPosition.
			    g.drawRegion(MyCanvas.filderImgArr[dir], canvas.fielderClip[dir][frame*4+0], canvas.fielderClip[dir][frame*4+1], 
			    		canvas.fielderClip[dir][frame*4+2], canvas.fielderClip[dir][frame*4+3],
			    		imageRotation, xPosition, yPosition-canvas.fielderClip[dir][frame*4+3], 0);
		    	}
	    		else if(Id==0)
	    			g.drawRegion(MyCanvas.imageBallerKeeper[imageNo], keeper_x[BallerKeeperFrames[animNo][frame]], keeper_y[BallerKeeperFrames[animNo][frame]], keeper_w[BallerKeeperFrames[animNo][frame]], keeper_h[BallerKeeperFrames[animNo][frame]],
                             		imageRotation, xPosition+off_X[animNo][frame], yPosition+off_Y[animNo][frame]-75, 0);
	    		else if(canvas.isFastbowler)
	    			g.drawRegion(MyCanvas.imageBallerKeeper[imageNo], baller_x[BallerKeeperFrames[animNo][frame]], baller_y[BallerKeeperFrames[animNo][frame]], baller_w[BallerKeeperFrames[animNo][frame]], baller_h[BallerKeeperFrames[animNo][frame]],
                             		Sprite.TRANS_NONE, xPosition+off_X[animNo][frame], yPosition+off_Y[animNo][frame]-75, 0);
	    		else
				    	   		    		
			    g.drawRegion(MyCanvas.imageBallerKeeper[imageNo], baller_x[BallerKeeperFrames[animNo][frame]], baller_y[BallerKeeperFrames[animNo][frame]], baller_w[BallerKeeperFrames[animNo][frame]], baller_h[BallerKeeperFrames[animNo][frame]],
			    		imageRotation, xPosition+off_X[animNo][frame], yPosition+off_Y[animNo][frame]-100, 0);
	    	}catch(Exception e)
    		{
    			// Drawing errors are logged with the indices that pick table entries, since a bad
    			// dir, animNo or frame is the usual cause of an index exception here.
    			System.out.println("err in draw "+Id+"  dir "+ dir + " animNo>>"+animNo+" fielder >"+e);
    			System.out.println("frame"+frame);
    		}

	     }//END OF DRAW

	    }
