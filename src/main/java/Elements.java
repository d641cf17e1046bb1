/*
 * Animates an umpire signal from one loaded image and applies the signal's result to the shared
 * canvas state. Each draw call first runs update, which picks an animation row from action and
 * advances frame through it. Once the last frame has been held long enough, update sets action
 * back to 0 and changes runs, wickets, flags, sound or animation on the canvas. The tables at the
 * end map each animation frame to a source rectangle in the image and a per-frame draw offset.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Elements
{

	private MyCanvas canvas;

	int 					xPosition,yPosition,width,height;
	public byte 			frame    ;
	public byte     		imageNo  ;
	public byte 			framePtr ;
	public byte				frameCtr;

	public byte 			animNo   ;              
	public byte 			action   ;

	/**
	 * Static, so every construction replaces the array that all instances draw from.
	 */
	public static Image[]   image = null;
	
	public short 			yDistance;
	public boolean 			isUmpireAct;

	public Elements(MyCanvas can, int x, int y, int w,int h, byte HorizontalDirection, byte imgType)
	{
		canvas = can;

		this.xPosition = x;
		this.yPosition = y;
		this.width = w;
		this.height = h;   
		
		image	= new Image[1];		
		image[0] = can.getImg("/umpire.png");
		
	}
	
	
	public void update(Graphics g)
	{
	
		// Only one image is loaded, so index 0 is the only valid choice.
		imageNo  = 0;
	
		switch (action)
		{
			case 0:
			{
				animNo  		= 0;			
				frame   		= 0;
				
			}
			break;
			case 1:
			{
				
				isUmpireAct 	= true;
				animNo  		= 2;			
				
				// frame advances once every three calls: frameCtr goes 1, 2, 3, and at 3 frame
				// steps and the counter resets. Row 2 has three frames, so reaching its last frame
				// takes six calls.
				if(  frame < ( UmpireFrames[animNo].length - 1 ) )
				{
					frameCtr++;
					if(frameCtr > 2 )
					{
						frame++;
						frameCtr = 0;
					}
				}
				else
				{
					// canvas.wait is shared canvas state. Every third hold call bumps frameCtr and
					// clears wait, and frameCtr starts at 0 after the last step. It reaches 6
					// after 18 calls, which ends the signal.
					canvas.wait++;
					
					if(  canvas.wait  >= 3 )
					{
						frameCtr++;
						if(frameCtr > 5)
						{
							frameCtr 	= 0;
							frame  		= 0 ;
							action 		= 0 ;
							canvas.PlayState = 0;
							isUmpireAct	=				false;
							canvas.runs ++;
							
						}
						canvas.wait   = 0;
					}
				}
			}
			break;
			case 2:
			{
				isUmpireAct 	= true;
				animNo  		= 3;			
				if(  frame < ( UmpireFrames[animNo].length - 1 ) )
				{
					frameCtr++;
					if(frameCtr > 2 )
					{
						frame++;
						frameCtr = 0;
					}
				}
				else
				{
					canvas.wait++;
					
					if(  canvas.wait  >= 3 )
					{
						frameCtr++;
						if(frameCtr > 5)
						{
							frameCtr 	= 0;
							frame  		= 0 ;
							action 		= 0 ;
							canvas.PlayState 	= 0;
							isUmpireAct 		= false;
							canvas.runs ++;
						}
						canvas.wait   = 0;
					}
				}
			}
			break;
			case 3://Four
			{
				// This runs on every tick of the signal, not once, so the fielders are
				// repositioned and the angles and flag cleared repeatedly.
				canvas.reposition_fielder();
				canvas.minAnglePlayer2 = canvas.minAnglePlayer1 = 0;
				isUmpireAct 	= true;
				canvas.isFourScored	= false;
				animNo  		= 4;			
				
				if(  frame < ( UmpireFrames[animNo].length - 1 ) )
				{
					frameCtr++;
					if(frameCtr > 2 )
					{
						frame++;
						frameCtr = 0;
					}
				}
				else
				{
					canvas.wait++;
					
					if(  canvas.wait  >= 3 )
					{
						frameCtr++;
						if(frameCtr > 5)
						{
							frameCtr 	= 0;
							frame  		= 0 ;
							action 		= 0 ;
							// This ends the signal through setAnimation(3) rather than by
							// resetting PlayState as actions 1 and 2 do.
							canvas.setAnimation((byte)3);
							isUmpireAct	=				false;
							canvas.playSound(3);
							
						}
						canvas.wait   = 0;
					}
				}
				
			}
			break;
			case 4://six
			{
				canvas.reposition_fielder();
				canvas.minAnglePlayer2 = canvas.minAnglePlayer1 = 0;
				canvas.isSixScored	= false;	
				isUmpireAct 	= true;
				animNo  		= 5;			
				if(  frame < ( UmpireFrames[animNo].length - 1 ) )
				{
					frameCtr++;
					if(frameCtr > 2 )
					{
						frame++;
						frameCtr = 0;
					}
				}
				else
				{
					canvas.wait++;
					
					if(  canvas.wait  >= 3 )
					{
						frameCtr++;
						if(frameCtr > 5)
						{
							frameCtr 	= 0;
							frame  		= 0 ;
							action 		= 0 ;
							canvas.setAnimation((byte)3);
							isUmpireAct	=				false;
							canvas.playSound(3);

						}
						canvas.wait   = 0;
					}
				}
				
			}
			break;
			case 5:
			{
				canvas.ballMaxSpeed = 15;
				isUmpireAct 	= true;
				canvas.isOut	= true;
				canvas.isNoball = false;
				canvas.isWIde	= false;
				
				animNo  		= 6;			
				if(  frame < ( UmpireFrames[animNo].length - 1 ) )
				{
					frameCtr++;
					if(frameCtr > 2 )
					{
						frame++;
						frameCtr = 0;
					}
				}
				else
				{
					canvas.wait++;
					
					if(  canvas.wait  >= 3 )
					{
						frameCtr++;
						if(frameCtr > 5)
						{
							frameCtr 	= 0;
							frame  		= 0 ;
							action 		= 0 ;
							canvas.setAnimation((byte)3);
							isUmpireAct	=				false;
							canvas.playSound(3);
							canvas.wickets++;
							
							// With isBoldOut set, one fewer run is added than runnerCnt, e.g.
							// runnerCnt 3 adds 2 runs.
							if(canvas.runnerCnt >= 1 && canvas.isBoldOut)
								canvas.runs += canvas.runnerCnt -1;
							
							// The flag is true only at the first four multiples of CntLeftHand,
							// e.g. CntLeftHand 2 gives wickets 2, 4, 6 and 8.
							if(canvas.wickets == canvas.CntLeftHand || canvas.wickets == canvas.CntLeftHand*2
									|| canvas.wickets == canvas.CntLeftHand*3 
									|| canvas.wickets == canvas.CntLeftHand*4)
								canvas.isLeftHandbatsmen = true;
							else
								canvas.isLeftHandbatsmen = false;
						}
						canvas.wait   = 0;
					}
				}
				
			}
			break;
			case 6:
			{
				isUmpireAct 	= true;
				canvas.isBoldOut 	= false;
				animNo  		= 1;			
				if(  frame < ( UmpireFrames[animNo].length - 1 ) )
				{
					frameCtr++;
					if(frameCtr > 2 )
					{
						frame++;
						frameCtr = 0;
					}
				}
				else
				{
					// Unlike the other actions, the hold here skips canvas.wait and counts every
					// call, so it ends six calls after the last frame.
					frameCtr++;
					if(frameCtr > 5)
					{
						frameCtr 	= 0;
						frame  		= 0 ;
						action 		= 0 ;
						canvas.setAnimation((byte)3);
						// runnerCnt is credited only when no four, six or out is flagged on the
						// canvas.
						if(!canvas.isFourScored && !canvas.isSixScored && !canvas.isOut )
							canvas.runs += canvas.runnerCnt;
						
						
						isUmpireAct	=				false;
						canvas.playSound(3);
						
					}
				}
				
			}
			break;
		}
	}
	
	
	public void draw(Graphics g)
	{
		update(g);
		
		// The frame's entry in UmpireFrames picks the source rectangle. The draw position adds the
		// per-frame offsets plus a fixed 10 pixels on each axis.
		g.drawRegion(image[imageNo],element_x[UmpireFrames[animNo][frame]],element_y[UmpireFrames[animNo][frame]],
				element_w[UmpireFrames[animNo][frame]],element_h[UmpireFrames[animNo][frame]],Sprite.TRANS_NONE, xPosition+off_Rt_X[animNo][frame]+10, yPosition+off_Y[animNo][frame]+10, 0);
	}
	
	/**
	 * Parallel arrays: index i gives the x, y, width and height of rectangle i within the image.
	 */
	final int[] element_x = {0,13,34,49,70,91,107,151,169,199,213,232};
	final int[] element_y = {3,3,1,1,3,3,3,3,3,3,3,0};
	final int[] element_w = {13,21,15,21,21,16,44,18,30,14,19,16};
	final int[] element_h = {47,47,49,49,47,47,47,47,47,47,47,50};

	/**
	 * Rows are indexed by animNo, and each entry is an index into the element arrays.
	 */
	final byte[][] UmpireFrames = {
		{0},//NormalState
		{1,2,3,4,5},
		{5,4,6},
		{5,7,8},
		{5,9,10,8,10,9,10,8,10,9,5},
		{5,4,3},
		{5,7,10,11}
	};

	/**
	 * Same shape as UmpireFrames; holds the horizontal draw offset for each frame.
	 */
	final byte[][] off_Rt_X = {
		{0},
		{-4,-1,-4,-4,-2},
		{-2,-4,-16},
		{-2,-2,-2},
		{-2,-2,-2,-2,-2,-2,-2,-2,
			-2,-2,-2},
		{-2,-4,-4},
		{-2,-2,-2,-2}
	};

	/**
	 * Same shape as UmpireFrames; holds the vertical draw offset for each frame.
	 */
	final byte[][] off_Y = 
	{
		{0},
		{0,-2,-2,0,0},
		{0,0,0},
		{0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0},
		{0,0,-2},
		{0,0,0,-3}
	};

}
