/*
 * Runs one level of a dot-and-spoke game on an AndEngine scene: blank dots orbit a centre circle,
 * each with a line to the centre, and taps send the next dot from a column below to a fixed point
 * on the ring. The constructor reads the level and screen metrics, then setupGame picks the
 * level's settings in playLevel1 and builds sprites and timers in finalSetup. A per-frame update
 * handler moves arrayCirculating around the ring. After each landing checkFail either fails the
 * level through failAnimFinal and failedGame or, once arrayCirculating reaches its target, passes
 * it through successGame; both end in cleanUpStuff and a scene switch.
 */
package com.ff.generaladaptiveapps;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Acts as its own touch listener, so onSceneTouchEvent receives the scene's touches. Most state
 * lives in the fields declared further down and is shared between the update handler, the touch
 * code, engine modifier callbacks and several java.util.Timer tasks.
 */
public class GameScene extends Scene implements IOnSceneTouchListener  {
	/**
	 * Setup order matters here: width, height, perceY, radius and imageExt must all be set before
	 * setupGame, because setupGame can call finalSetup straight away and finalSetup reads them to
	 * place the circle and dots and to load textures. The update handler is registered last and
	 * does nothing until finalSetup sets startUpdating.
	 */
	public GameScene() {
		
		// Declare background //
		this.setBackground(new Background(.97541f, .967213f, .913934f));
        
		// Every later step reads the activity for preferences, window metrics, textures, sounds
		// and thread posting, so it is fetched first.
		activity = BaseActivity.getSharedInstance();
		
		// Routes this scene's touches to onSceneTouchEvent below.
		this.setOnSceneTouchListener(this);
		
		// Set app-level tracker
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
	    // The level shown is currentLevel unless the replay preference is YES, in which case
	    // replayLevel is used; setupGame, playLevel1 and finalSetup repeat this same choice so all
	    // of them agree on the level number.
	    int currentL = settings.getInt("currentLevel", 0);
	    int replayL = settings.getInt("replayLevel", 0);

	        if(settings.getString("replay", null).equals("YES")){
	        	currentL = replayL;
	        	
	        }
	    // Copied into a final local because the anonymous Runnable below can only capture
	    // effectively final variables.
	    final int currL = currentL;
		
		// Posted to the UI thread, so the constructor carries on without waiting for analytics; an
		// exception thrown by send is caught and ignored.
		activity.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity.getApplicationContext());
		if(analytics != null){
		Tracker tracker = analytics.newTracker("UA-XXXXXXXX-X");
		// The screen name carries the level number, so each level reports as its own screen view,
		// e.g. level 12 is sent as ffGameDroidL12.
		tracker.setScreenName("ffGameDroidL" + currL);
		if(tracker != null){
			try{
		tracker.send(new HitBuilders.AppViewBuilder().build());
			}catch(Exception e){	
			}
		}
		}
		
		    }
		});
        
		
		// Display
		display = activity.getWindowManager().getDefaultDisplay();

		// Point
		size = new Point();
		// size holds the display's pixel size. Only the pass animation, the tap-and-hold spawner
		// and createOnTop read it; the circle, ring and column layout all use the camera size
		// instead.
		display.getSize(size);

		// Orbit radius as a share of camera width: a 720-wide camera gives 720 × 0.4027778 ≈ 290
		// px. The update handler, viewTapped, the tap-and-hold spawner and the pass animation all
		// use this value.
		radius = activity.CAMERA_WIDTH * .4027778f;
		
		// Screen density //
		DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    // Read here only to choose the image suffix below.
	    int densityDpi = metrics.densityDpi; 

        // width and height of screen!
		width = activity.CAMERA_WIDTH;
		// These fields keep the camera size; the ring centre used everywhere is (width / 2, height
		// × perceY + half the circle sprite's height).
		height = activity.CAMERA_HEIGHT;
		
		// Determine camera Y starting percentage //
		perceY = .3f;
		// perceY is the share of camera height at which the circle sprite is placed: cameras 320
		// high or less use 0.2, taller ones 0.3. A 1280-high camera therefore puts the circle's y
		// at 384.
		if(height <= 320){
			perceY = .2f;
		}else if(height >= 1184){
			perceY = .3f;	
		}
		
		// Level default for the move-in: a sent dot travels for moveInTime × 0.75, so 0.1 gives
		// 0.075 s unless playLevel1 sets another value.
		moveInTime = .1f;
		shouldVaryAtAll = true;
		// Placeholder only; finalSetup replaces dotScale with a scale computed from the dot
		// texture and the camera width.
		dotScale = .25f;
		
		// Pick image suffix by screen size, then by density //
		int screenLayoutSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if(screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_SMALL){
			imageExt = "_small.png";
		}else if(screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_NORMAL){
			imageExt = "_normal.png";
		}else if(screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE){
			imageExt = "_large.png";
		}else if(screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			imageExt = "_extralarge.png";
		}else{
			imageExt = "_normal.png";
		}
		
		// Density decides the suffix that finalSetup appends to background_circle and
		// black_circle: 120 dpi gives _small, 160 _normal, 240 _large, 320 _extralarge, anything
		// above 320 (for example 480) _extraextralarge, and other values below 320 such as 213
		// fall back to _normal.
		if(densityDpi == DisplayMetrics.DENSITY_LOW){
			imageExt = "_small.png";
		}else if(densityDpi == DisplayMetrics.DENSITY_MEDIUM){
			imageExt = "_normal.png";
		}else if(densityDpi == DisplayMetrics.DENSITY_HIGH){
			imageExt = "_large.png";
		}else if(densityDpi == DisplayMetrics.DENSITY_XHIGH){
			imageExt = "_extralarge.png";
		}else if(densityDpi > DisplayMetrics.DENSITY_XHIGH){
			imageExt = "_extraextralarge.png";
		}else{
			imageExt = "_normal.png";
		}
		
		// setup levels //
		setupGame();
		
		// Play bg music //
		playMusic();
		
		
       ///////////////////////////////
      // add update handler to spin sprites //
     this.registerUpdateHandler(new IUpdateHandler() {

    	 // Called on each engine update. While a level runs it places every dot in
    	 // arrayCirculating on the ring and draws or moves a spoke line for each blank; after a
    	 // pass or fail it only keeps existing lines following their sprites until the exit timer
    	 // clears canAnim.
    	 @Override
    	 public void onUpdate(float pSecondsElapsed) {
    		 
    	      /////////////////////////////////////
    		 // UPDATE SPRITE(S) BASED ON CURRENT ANGLE - this calculates the x,y on circle AND changes current angle //
    		 //////////////////////////////     
    		 if(startUpdating == true && gameFailed == false && gamePassed == false){
    			 // cleanUpStuff sets arrayCirculating and lineArray to null, so this check and the
    			 // catch below let the handler keep running after a level has ended.
    			 if(arrayCirculating != null){
    		     try{
       		        
    		// Iterating copies means dots added to arrayCirculating by modifier callbacks or timer
    		// threads, such as createOnTop and the tap-and-hold spawner, cannot disturb this loop
    		// mid-pass.
    		ArrayList<CustomSpriteFM> arrayCirculatingCOPY = new ArrayList<CustomSpriteFM>(arrayCirculating);
    		ArrayList<Line> lineArrayCOPY = new ArrayList<Line>(lineArray);
       		
    		for(final CustomSpriteFM sprite : arrayCirculatingCOPY) {
       		   	      
    		 // CALCULATE X/Y COORDINATE ON CIRCLE //
                  double currentX = ((width / 2) - (sprite.getWidth() / 2)) + 
          				( radius * Math.cos(sprite.currentAngle)); 
                  // Worked example: camera 720×1280, perceY 0.3 and radius 290 put the centre at x
                  // = 360, y = 384 + half the circle sprite's height. The sprite's own half size
                  // is subtracted so its middle, not its top-left corner, lies on the ring.
                  double currentY = ((height * perceY)) + (circleBackground.getHeight() / 2) - (sprite.getHeight() / 2) + 
          				( radius * Math.sin(sprite.currentAngle));
      		   
                  // NOW SET THE X/Y //
                  sprite.setX((float) currentX);
                  sprite.setY((float) currentY);
             
                  
            	  if(normalDirection){
                  // Angles are radians and change once per update, not per second: speed 25 gives
                  // 25 × 0.00075 = 0.01875 rad each frame. normalDirection subtracts the step and
                  // its opposite adds it; tap, timer and spawn code flip the flag.
                  sprite.currentAngle -= currentSpeed * currentInc;
            	  }else{
            	  sprite.currentAngle += currentSpeed * currentInc;	  
            	  }


             // if it's blank, move its line or make a new one
             if(arrayCirculatingCOPY.contains(sprite) && sprite.isBlank){
            	 
       // finalSetup adds the blanks to arrayCirculating before any dot arrives, so blank number i
       // sits at index i and owns lineArray[i]. Tapped dots are appended after them and are not
       // blank, so they get no line.
       int i = arrayCirculatingCOPY.indexOf(sprite);
       
      	if(i >= 0 && i < arrayCirculatingCOPY.size()){	
      		
      		// reuse the line for this index, or make a new one
  		              Line line;

  		              // Reuse the line already made for this index; otherwise the else branch
  		              // creates one, which keeps one line per blank index.
  		              if(lineArrayCOPY.size() != 0 && i < lineArrayCOPY.size()){
  		            	
  		            	line = lineArrayCOPY.get(i);
  			           
  			  		// Line stuff //
  			  		float x1 = sprite.getX() + sprite.getWidth() / 2;
  	  	            float y1 = sprite.getY() + sprite.getHeight() / 2;
  	  	            
  	  	            float x2, y2; 
  	  	            // circleX + circleWidth / 2 equals width / 2, and circleY + circleHeight / 2
  	  	            // equals height × perceY + half the circle height, which is the orbit centre
  	  	            // used above; so each line runs from the blank's middle to the ring centre.
  	  	            x2 = circleX + circleWidth / 2;
  	  	            y2 = circleY + circleHeight / 2;					            
  				
  			  	    // Line.setPosition takes both endpoints, so the spoke follows its blank every
  			  	    // frame.
  			  	    line.setPosition(x1, y1, x2, y2);
  					
  	  		 // Make it visible //
  	   			if(line.isVisible() == false){
  	   				line.setVisible(true);	
  	   				}
  		              }else{
  		            // Line stuff //
				  		float x1 = sprite.getX() + sprite.getWidth() / 2;
		  	            float y1 = sprite.getY() + sprite.getHeight() / 2;
		  	            
		  	            float x2, y2; 
		  	            x2 = circleX + circleWidth / 2;
		  	            y2 = circleY + circleHeight / 2;					            
				        // Set width //
				        float lineWidth = activity.CAMERA_WIDTH * .0035f;
			  	    // A new line starts hidden and is shown on the next update, once the reuse
			  	    // branch has positioned it. Its width is 0.35 % of camera width, e.g. 2.52 px
			  	    // on a 720-wide camera.
			  	    line = new Line(x1, y1, x2, y2, activity.getVertexBufferObjectManager());
			  	  
			        line.setLineWidth(lineWidth);					        
					line.setColor(Color.BLACK);	
				    // Z index -50 puts lines behind the dots (50) and the circle (100), but
				    // AndEngine applies z order only when sortChildren runs, which is posted next.
				    line.setZIndex(-50);
			  	    line.setVisible(false);
		  	  	         // Attach //
			  	  	 attachChild(line);
			  	  	 try{
			  	  	// sortChildren is posted to the update thread rather than called inline; a
			  	  	// failure to post is caught and ignored.
			  	  	activity.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							sortChildren();
						}
					});	 
			  	  	 }catch(Exception e){}
			  	     // Appending in index order keeps lineArray[i] paired with blank i for the
			  	     // next frame.
			  	     lineArray.add(line);
  		              }
      	}
   }

             // END sprite for loop //
             }  
    		
             // Clearing the copies only empties the temporary lists; the dots and lines stay
             // attached to the scene.
             arrayCirculatingCOPY.clear();
    		lineArrayCOPY.clear();
            
    		
            } catch(Exception e){
            }
                 
    			 }
    		 }
    		
    	     // After a pass or fail the dots are moved by entity modifiers instead of the ring
    	     // maths, so this branch only drags each existing line to its sprite's new middle
    	     // until the exit timer clears canAnim.
    	     if(gamePassed == true || gameFailed == true){
  
    	     try {
    	     if(canAnim == true){
    	      
    	    	    if(arrayCirculating != null){
    	    	    	 
    	    	    	ArrayList<CustomSpriteFM> arrayCirculatingCOPY = new ArrayList<CustomSpriteFM>(arrayCirculating);
   
    	    	    	if(lineArray != null){
    	    	    	ArrayList<Line> lineArrayCOPY = new ArrayList<Line>(lineArray);
						
    		     for(final CustomSpriteFM sprite : arrayCirculatingCOPY) {
    		    if(sprite != null){	 
    	            // MOVE LINES WITH THEIR BLANKS
  		              Line line;
  		 	      
  		                 int i = arrayCirculatingCOPY.indexOf(sprite);
  		                 
  		                	// Only sprites whose index already has a line are handled here; this
  		                	// branch creates no new lines.
  		                	if(i >= 0 && arrayCirculatingCOPY.contains(sprite) && i < lineArrayCOPY.size()){
                     	    line = lineArrayCOPY.get(i);                
                     	    
                     	    if(sprite != null){
                     	    	
                     	    // Line stuff //
           		  		    float x1 = sprite.getX() + sprite.getWidth() / 2;
           	                float y1 = sprite.getY() + sprite.getHeight() / 2;
           	                
           	                float x2, y2; 
           	                x2 = circleX + circleWidth / 2;
           	                y2 = circleY + circleHeight / 2;					            
           		     	
              		  	    line.setPosition(x1, y1, x2, y2);
              		 // Make it visible //
              	   			if(line.isVisible() == false){
              	   				line.setVisible(true);	
              	   				}
                        
  		                }		 
  	    	    	}
             }
    		 }
    		 
                    arrayCirculatingCOPY.clear();
                    lineArrayCOPY.clear();
    	    	    	}
    	    	    	
    	    	    } 
    	    	    	
    	    	    }
    	      
        	 } catch (Exception e){
       		 }
   	     
   	     
    	 }
    	 }
    	 
		// Nothing to reset; the handler keeps its state in the scene's fields.
		@Override
		public void reset() {
		}
		});
	}
	
	/**
	 * Runs when a sent dot finishes its move, from the modifier built in viewTapped. It compares
	 * every pair in allArray by position: a touching pair with an enabled member and no waiting
	 * dot counts as a hit and makes the arriving dot take the blank's angle. With no hit the level
	 * fails; otherwise, once arrayCirculating matches both target and totalDots, the level passes.
	 */
	protected void checkFail(){
		// Set when any pair qualifies as a hit for this landing.
		boolean isGood = false;
		
		// The pair scan runs only while the level has no result yet.
		if(gameFailed == false && gamePassed == false){
			
			if(allArray != null){
		// Copied because allArray can grow from createOnTop or the spawner on timer threads while
		// the nested loops run.
		ArrayList<CustomSpriteFM> allArrayCOPY = new ArrayList<CustomSpriteFM>(allArray);	
			
	 for (CustomSpriteFM s : allArrayCOPY) {
	 	 for (CustomSpriteFM t : allArrayCOPY) {
 		
       
         // getX and getY are top-left corners, but every dot uses one texture and the same
         // dotScale, so corner distance equals centre distance unless a pulse effect has changed a
         // dot's scale.
         float distance = (float) Math.sqrt(Math.pow(s.getX() - t.getX(), 2) + Math.pow(s.getY() - t.getY(), 2));
         // Touch test: distance at most the sum of the two scaled half widths. dotScale makes a
         // dot 6 % of camera width, so on a 720-wide camera two dots touch when their corners are
         // within 43.2 px. The s != t term drops a sprite paired with itself.
         if (distance <= (s.getWidth()*s.getScaleX()/2 + t.getWidth()*t.getScaleX() /2) && s != t) {
         	
         	if(gameFailed == false && gamePassed == false){
         	 
        // meaning if at least one of them is enabled
           if(s.isEnabled || t.isEnabled)	{
            	if(s != t){  
            	// s and t differ here, so they cannot both be latest; break therefore runs
            	// whenever either member is still waiting in arrayToCirculate, and pairs involving
            	// a dot in the column never count as a hit.
            	if(arrayToCirculate.contains(s) || arrayToCirculate.contains(t)){
          		CustomSpriteFM latest = arrayToCirculate.get(0);
         		if(s != latest || t != latest) {
          		  break;
          			
         	   }
         		}
            	// Reaching here means the pair counts as a hit for this landing.
            	isGood = true;
            	
                // The dot takes the blank's angle so it rides that spoke from now on, and the
                // blank is disabled so it cannot take another dot. The else branch handles, among
                // others, the same pair in the other order: with s a dot and t a blank, s takes
                // t's angle and t is disabled.
                if(s.isBlank && t.isNorm) {          
                // Set the rotation to the dot about to move in //
                   t.currentAngle = s.currentAngle;
                   s.isEnabled = false;
                   
                    }else{
                    	          
                    	// Set the rotation to the dot about to move in //
                        s.currentAngle = t.currentAngle;
                        t.isEnabled = false;
                        }
            	  
            	}
            	}
                
            
            }

         }       
	 }
	 }
	
	allArrayCOPY.clear();
	
	}
		}
			
// isGood stays false when no pair qualified, and after a fail, when a later arrival changes nothing.
if(isGood == false && gameFailed == false){
// The dot that just landed was appended to arrayCirculating right before checkFail ran, so the
// last element is the one thrown off the ring.
failAnimFinal(arrayCirculating.get((arrayCirculating.size() - 1)));

}else if(arrayCirculating.size() == target && gameFailed == false && gamePassed == false && arrayCirculating.size() == totalDots){

	// ANIMATIONS AND GET OUT OF THIS CLASS //
	startUpdating = false;
	 // Reaching this branch needs arrayCirculating.size() equal to target and to totalDots;
	 // outside tap-and-hold mode finalSetup makes both the starting dots plus blanks. E.g. level 2
	 // with 2 dots and 2 blanks passes when the second dot lands and the list holds 4.
	 canTap = false;
	 gamePassed = true;
	 
	 // Cancel timer //
	 if(addTapAndHoldTimer != null){
	 // Stops the tap-and-hold spawner so no new dot appears during the exit.
	 addTapAndHoldTimer.cancel();
	 }
	 
	 // Sounds //            
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        // Music stops only when sound is ON; playSuccessSound checks the same preference again
        // before playing.
        boolean isSoundOn = settings.getString("sound", null).equals("ON");
        if(isSoundOn) {
        	activity.stopMusic();
        	playSuccessSound();
        }
	 
	 // Set bg to green //
	 this.setBackground(new Background(0, 1.045082f, .196721f));

	   	///////////////////////////////
	 // LOOP TO MOVE SPRITES OUTWARD //
	 if(arrayCirculating != null){ 	            		
	// Each ring dot flies outward along its current angle to five times the ring radius over 0.45
	// s; the centre here comes from the display size in size, not the camera size.
	ArrayList<CustomSpriteFM> arrayCirculatingCOPY = new ArrayList<CustomSpriteFM>(arrayCirculating);
			
	for (CustomSpriteFM spritToAnim : arrayCirculatingCOPY){
	 if(spritToAnim != null){		
	// CALCULATE X/Y COORDINATE ON CIRCLE //
	double currentX = ((size.x / 2) - (35)) + 
	((radius * 5) * Math.cos(spritToAnim.currentAngle)); 
	double currentY = ((size.y / 2) - (125))  + 
	((radius * 5) * Math.sin(spritToAnim.currentAngle));
	
	MoveModifier mod1 = new MoveModifier(0.45f, spritToAnim.getX(), (float)currentX, spritToAnim.getY(), (float)currentY);
    spritToAnim.registerEntityModifier(mod1);
	}}
    // Clear the array //
	arrayCirculatingCOPY.clear();
		 
	}
	
			 // TIMER - long pause before getting out //	 
			 // With autoReset true, this fires every 0.65 s for as long as the scene keeps
			 // updating, so successGame can be reached more than once before the scene changes.
			 TimerHandler spriteTimerHandler = new TimerHandler(0.65f, true, new ITimerCallback() 
			 {                                          
			     public void onTimePassed(final TimerHandler pTimerHandler) 
			     {               
			    	 // STOP UPDATES AND SWITCH SCENES //   
			    	 canAnim = false;
			    	 // successGame saves progress and switches scenes; canAnim is cleared first so
			    	 // the update handler stops moving lines.
			    	 successGame();

			     }});

			 //enable the timer                                        
			 this.registerUpdateHandler(spriteTimerHandler);

	}
	}
	
	
	
	
	
	
	/**
	 * Plays a miss: stops ring motion and taps, sets gameFailed, plays the fail sound, turns the
	 * background red, and throws the given dot up off the top and then down past the bottom before
	 * a repeating timer calls failedGame.
	 */
	protected void failAnimFinal(final CustomSpriteFM spritToFailAnimFinal){
		// ANIMATIONS AND GET OUT OF THIS CLASS //
		 startUpdating = false;
		 canTap = false;
		 gameFailed = true;
		 
		 ///////////////////////////////////
		  // FOR GAME OVER SOUND //
		  //////////////////////////////

		  SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		  // When sound is ON the music is stopped before the fail sound plays.
		  boolean isSoundOn = settings.getString("sound", null).equals("ON");
		  if(isSoundOn) {
			  activity.stopMusic();
			  playFailSound();
		  }
			 
		 // Red background marks the fail while the dot is thrown off.
		 this.setBackground(new Background(1.045082f, 0, .29918f));

		
        // Stage one, 0.25 s: x stays put and y goes to minus the dot's height, just above the top
        // edge.
        MoveModifier mod1 = new MoveModifier(.25f, spritToFailAnimFinal.getX(), spritToFailAnimFinal.getX(), spritToFailAnimFinal.getY(), -spritToFailAnimFinal.getHeight()) {	            			

		           @Override
		           protected void onModifierStarted(IEntity pItem) {
        	   

		            super.onModifierStarted(pItem);
           
		            }

		           @Override
		           protected void onModifierFinished(IEntity pItem) {
			// Call the parent //
		            super.onModifierFinished(pItem);
		            
		        	
			        // Stage two starts only when stage one finishes, because it is built in that
			        // callback: 0.25 s from the top down to the camera height plus the dot's
			        // height, just below the bottom edge.
			        MoveModifier mod1 = new MoveModifier(.25f, spritToFailAnimFinal.getX(), spritToFailAnimFinal.getX(), spritToFailAnimFinal.getY(), height + spritToFailAnimFinal.getHeight()) {	            			

			           @Override
			           protected void onModifierStarted(IEntity pItem) {

			            super.onModifierStarted(pItem);
			   
			            }

			           @Override
			           protected void onModifierFinished(IEntity pItem) {
				// Call the parent //
			            super.onModifierFinished(pItem);
			            
	            	   
	   // TIMER - long pause before getting out //	 
			 // With autoReset true, this repeats every 0.45 s for as long as the scene keeps
			 // updating, so failedGame can be reached more than once.
			 TimerHandler spriteTimerHandler = new TimerHandler(.45f, true, new ITimerCallback() 
			 {                                          
			     public void onTimePassed(final TimerHandler pTimerHandler) 
			     {               
			    	 canAnim = false;
			   
			    	 failedGame();
			     }
			 });

			 //enable the timer                                        
			 registerUpdateHandler(spriteTimerHandler);

         

			            }     
			        };
			        
			        // Registered from stage one's finish, so the exit timer inside stage two
			        // starts only after both stages.
			        spritToFailAnimFinal.registerEntityModifier(mod1);
			            
     
		            }     
		        };
		        
		spritToFailAnimFinal.registerEntityModifier(mod1);
	}
	
	
	/**
	 * Two touch modes. In tap-and-hold mode, pressing starts a speed boost and releasing ends it;
	 * otherwise each press calls viewTapped while canTap is set. Returning false leaves the event
	 * marked as not handled.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if(tapAndHoldForSpeed){
			if(pSceneTouchEvent.isActionDown()){
				activity.runOnUiThread(new Runnable() {
				    @Override
				    public void run() {	
					
				   // A fresh Timer per press; only the latest is kept in heldDownTimer, which is
				   // the one the release below cancels.
				   heldDownTimer = new Timer();
	               heldDownTimer.scheduleAtFixedRate(new TimerTask() {
	                   @Override
	                   public void run() {
	                	   
	                	   
	                // Every 30 ms the speed rises by 5 up to a cap of 100: 91 becomes 96 and then
	                // 100, because any value of 96 or more jumps straight to the cap.
	                if(!(currentSpeed >= 100.0f)){
	                	
	                	
	            	if(currentSpeed >= 96.0f){
	            	currentSpeed = 100;
	            	}else{
	            	currentSpeed += 5.0f;
	            	}
	            	
	                }
	                
	                   }
	               }, 0, 30);    
		     
				    	
					}
				});
			}
			
			// Releasing cancels the boost; the decrease-speed timer started in finalSetup then
			// brings the speed back down.
			if(pSceneTouchEvent.isActionUp()){
				if(heldDownTimer != null){
				heldDownTimer.cancel();
				}
			}
		}else{
		// canTap is false before finalSetup finishes, after a result, and once no waiting dot is
		// left.
		if(canTap){
		if(pSceneTouchEvent.isActionDown()){
		viewTapped();
		}
		}
		}
		
		// Returning false does not mark the touch as handled.
		return false;
	}
	
	/**
	 * Shared activity, set in the constructor and used for preferences, textures, sounds and
	 * posting work to the UI and update threads.
	 */
	BaseActivity activity;
    /**
     * Dot texture region shared by every dot; dropped at scene exit, and createOnTop checks it
     * before building a dot.
     */
    private ITextureRegion spriteImageTReg;
    private BuildableBitmapTextureAtlas spriteTexture;
    /**
     * Centre circle sprite; its size and position define the ring centre, and the level-number
     * label is attached to it.
     */
    Sprite circleBackground;
    
    /**
     * Lets the update handler move dots; set at the end of finalSetup and cleared on a pass or
     * fail.
     */
    boolean startUpdating = false;
    boolean canTap = false;
    /**
     * Result flags read by the update handler, taps, the countdown and checkFail.
     */
    boolean gamePassed = false;
    boolean gameFailed = false;
    private boolean shouldVaryAtAll = false;
	/**
	 * Camera size and the circle's vertical position as a share of camera height, all set in the
	 * constructor.
	 */
	float width, height, perceY;
	private float radius;
	float angle = 0;
	/**
	 * Waiting dots for the level; finalSetup then adds blankDots, so after setup it is the dot
	 * count the ring must hold to pass.
	 */
	private int totalDots = 0;
	/**
	 * Number of spokes, the hidden orbiting blanks that finalSetup builds.
	 */
	private int blankDots = 0;
	private int tapAndHoldDots = 0;
	/**
	 * Seconds left on timed levels; the countdown timer decreases it once a second.
	 */
	private int countdown = 0;
	/**
	 * loop number of the next waiting dot to send; viewTapped increments it after each send and
	 * the tap-and-hold spawner after each spawn.
	 */
	private int lastDot = 1;
	/**
	 * Size arrayCirculating must reach to pass, set to totalDots + blankDots in finalSetup.
	 */
	private int target = 0;
	
	/**
	 * Radians added or removed per update for each unit of currentSpeed.
	 */
	private float currentInc = 0.00075f;
    private float expandVary = 0;
    private float speedVary = 0;
    private float speedChange = 0;
    private float fadeVary = 0;
    private float alterVary = 0;
    private float canStopVary = 0;
    /**
     * Ring speed in units of currentInc; changed by levels, taps, the hold boost and the stop,
     * vary and decrease timers.
     */
    private float currentSpeed = 0;
    /**
     * Speed saved while the canStop timer holds the ring at zero.
     */
    private float oldCurrentSpeed = 0;
    /**
     * When non-zero, used instead of blankDots as the divisor for spoke spacing.
     */
    private float diviThru = 0;
    private float expandNormVary = 0;
    private float tapAndHoldVary = 0;
    /**
     * Factor for slowTimeTap: odd taps multiply the speed by it and even taps divide by it.
     */
    private float slowDownRatio = 0;
    private float newBlankTime = 0;
    private boolean moveInSpeedChanged = false;
    /**
     * Phase of slowTimeTap; true after a multiplying tap.
     */
    private boolean slow = false;
    private boolean speedVaried = false;
    /**
     * Base move-in duration in seconds; a sent dot moves for 75 % of it.
     */
    private float moveInTime = 0;
    /**
     * Added to moveInTime on one tap and taken off on the next when moveInSpeedChanges is set.
     */
    private float moveInInc = 0;
    private float overlappingDots = 5;
    private float overlappingSpeed = 30.0f;
    
    private float enlargeScaleOnEntry = 0;
    /**
     * Circle position and unscaled size, cached by finalSetup for the spoke line endpoints.
     */
    private float circleX, circleY;
    private float circleWidth, circleHeight;
    /**
     * Scaled dot height, used to shift the column when a pulse effect may have changed a dot's own
     * scale.
     */
    private float dotHeight = 0;
    
    /**
     * true makes angles decrease each update, false makes them increase.
     */
    private boolean normalDirection = true;
    private boolean alternateDirection = false;
    private boolean timeLimit = false;
    private boolean expandBlanks = false;
    private boolean expandNorms = false;
    private boolean directionChangeTap = false;
    private boolean addNewBlankOnTop = false;
    private boolean newBlankOnTimer = false;
    private boolean slowTimeTap = false;
    private boolean tapAndHoldForSpeed = false;
    private boolean moveInSpeedChanges = false;
    private boolean fadeVaried = false;
    private boolean canStop = false;
    private boolean overlappingCircle = false;
    private boolean enlargeOnEntry = false;
    private boolean showingInstruction = false;
    /**
     * Cleared by the exit timers to stop the update handler's line tracking.
     */
    private boolean canAnim = true;
    private boolean overlapTop = true;
    private boolean overlapLeft = false;
    private boolean overlapRight = false;
    private boolean accuracyIncreased = false;
    private boolean changeDirectionOnHoldEnter = false;
    
    private Timer varySpeedTimer;
    private Timer heldDownTimer;
    private Timer fadeVaryTimer;
    private Timer alterDirectTimer;
    private Timer addNewBlankTimer;
    private Timer canStopVaryTimer;
    private Timer addTapAndHoldTimer;
    private Timer expandBlankTimer;
    private Timer expandNormTimer;
    private Timer decreaseSpeedTimer;
    private Timer countdownTimer;
    private IMenuItem countDownButton;
    
    
    boolean addItIn = false;

    /**
     * Waiting dots in the column; viewTapped removes one per send.
     */
    private ArrayList<CustomSpriteFM> arrayToCirculate = new ArrayList<CustomSpriteFM>();
    /**
     * Dots on the ring, blanks first and arrived dots after; the update handler moves every entry.
     */
    private ArrayList<CustomSpriteFM> arrayCirculating = new ArrayList<CustomSpriteFM>();
    /**
     * Every dot, waiting or on the ring, for the pair scan in checkFail and the pulse effects.
     */
    private ArrayList<CustomSpriteFM> allArray = new ArrayList<CustomSpriteFM>();
    private ArrayList<CustomSpriteFM> arrayCirculatingOverlap = new ArrayList<CustomSpriteFM>();
    /**
     * Spoke lines, one per index of arrayCirculating that holds a blank.
     */
    private ArrayList<Line> lineArray = new ArrayList<Line>();

    /**
     * Scale that makes a dot 6 % of camera width, computed in finalSetup.
     */
    private float dotScale = 0;
    
    private float lapsed = 0;
    
    private Display display;
    private Point size;
    private Date sinceTap;
    /**
     * File suffix for the circle and dot images, chosen from screen density.
     */
    private String imageExt;

    /**
     * Reads the level again and either builds it through playLevel1 or, above 175, shows a closing
     * message and leaves for the success scene after 3000 ms.
     */
    protected void setupGame(){
    	
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        int currentLevel = settings.getInt("currentLevel", 0);
        int replayL = settings.getInt("replayLevel", 0);

        if(settings.getString("replay", null).equals("YES")){
        	currentLevel = replayL;
        }
    	// Levels up to 175 go to playLevel1; level 0, the default when nothing is saved, matches
    	// no branch there and leaves the dot counts at zero.
    	if(currentLevel <= 175){
    	playLevel1();
    	}else if(currentLevel > 175){
  
    		
    		// do awesome text
			   activity.runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
							// The message is shown from the UI thread.
							SVProgressHUD.showInViewWithoutIndicator(activity, "YOU'RE AWESOME! NEW LEVELS COMING! TRULY, THANKS FOR PLAYING FF!", 1.5f);

					    	}
				});
    		
    		// Runs on a java.util.Timer thread 3000 ms later: the current scene from
    		// BaseActivity.sm is detached and disposed and setSuccessScene is called, with any
    		// exception caught and ignored.
    		new Timer().schedule(new TimerTask() {          

				public void run() {
					try {
					// Leave for the success scene
					BaseActivity.sm.getCurrScene().detachChildren();
					BaseActivity.sm.getCurrScene().dispose();
					BaseActivity.sm.setSuccessScene();
					} catch (Exception e){	
					}
				}
				
		    }, 3000);
    		
    	}
		

	}
    
    /**
     * Sets the level's fields from a chain keyed by level number: dot and spoke counts and speed,
     * plus optional mechanics such as spin direction, tap effects, fades, a countdown, move-in
     * time, stops and spoke spacing. Instruction levels also post a message. finalSetup then
     * builds the level, after a 1.5 s delay when an instruction is showing.
     */
    protected void playLevel1(){

	// Ok! Set layer based on what level this is //
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    int currentL = settings.getInt("currentLevel", 0);
    int replayL = settings.getInt("replayLevel", 0);

        if(settings.getString("replay", null).equals("YES")){
        	currentL = replayL;
        }
     
       	// Level 1: one dot, one spoke, speed 20 (0.015 rad per update); the instruction flag
       	// delays finalSetup by 1.5 s.
       	if(currentL == 1){
       		showingInstruction = true;
         	totalDots = 1;
        	blankDots = 1;
        	currentSpeed = 20;
        	activity.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
						try {
							// Posted on the UI thread; an exception from showing the message is
							// caught and ignored.
							SVProgressHUD.showInViewWithoutIndicator(activity, "TAP ANYWHERE, PUT EACH DOT ON A SPOKE!", 2.5f);
				    	} catch (Exception e){	
				    	}
				    	}
				});
		 
    		}else if(currentL == 2){
       		totalDots = 2;
        	blankDots = 2;
       		currentSpeed = 25;
       	
    		}else if(currentL == 3){
   		totalDots = 4;
    	blankDots = 4;
   		currentSpeed = 25;
   		// normalDirection false makes angles grow each update, reversing the spin.
   		normalDirection = false;
   			
		}else if(currentL == 4){
    		
    		showingInstruction = true;
   		totalDots = 5;
    	// More spokes than dots: target becomes 5 + 8 = 13, so the level passes after 5 landings
    	// with 3 spokes still empty.
    	blankDots = 8;
   		currentSpeed = 25;
   		activity.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
					try {
				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW!\n\nUSE ANY SPOKE!", 2.5f);
				    	} catch (Exception e){	
				    	}
				    	}
				});
		
		}else if(currentL == 5){
   		totalDots = 3;
    	blankDots = 3;
   		currentSpeed = 45;
   		normalDirection = false;
		
		}else if(currentL == 6){
    		totalDots = 5;
        	blankDots = 5;
       		currentSpeed = 25;
       		normalDirection = false;
		
    		}else if(currentL == 7){
    			showingInstruction = true;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 30;
           		// The direction timer flips normalDirection every 7000 ms; its first run has no
           		// delay, so the direction flips as soon as it starts.
           		alterVary = 7.0f;
           		alternateDirection = true;
        		
    			activity.runOnUiThread(new Runnable() {
    			    @Override
    			    public void run() {
    	        	 
    						try {
    				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! DIRECTION CAN CHANGE!", 2.5f);
    				    	} catch (Exception e){	
    				    	}
    				    	}
    				});
    			
    }else if(currentL == 8){
    			totalDots = 10;
            	blankDots = 10;
           		currentSpeed = 30;
           		alterVary = 6.0f;
           		alternateDirection = true;
        		normalDirection = false;

    		}else if(currentL == 9){
    			totalDots = 5;
            	blankDots = 7;
           		currentSpeed = 35;
        	
		}else if(currentL == 10){
			totalDots = 2;
        	blankDots = 2;
       		currentSpeed = 55;
       		normalDirection = false;
    		
		}else if(currentL == 11){
			totalDots = 12;
        	blankDots = 12;
       		currentSpeed = 40;

    		}else if(currentL == 12){
    			showingInstruction = true;
    			// Each tap in viewTapped reverses the spin.
    			directionChangeTap = true;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 25;
        	
        	activity.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
					try {
				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! DIRECTION CHANGE ON TAP!", 2.5f);
				    	} catch (Exception e){	
				    	}
				    	}
				});
    			
		}else if(currentL == 13){
			directionChangeTap = true;
	    	totalDots = 5;
	        blankDots = 5;
	       	currentSpeed = 25;
	      	
    		}else if(currentL == 14){
			totalDots = 4;
        	blankDots = 4;
       		currentSpeed = 45;
      	
    		}else if(currentL == 15){
    			showingInstruction = true;
    			slowTimeTap = true;
    			// With ratio 1.5 a tap takes speed 45 to 67.5 and the next tap brings it back to
    			// 45.
    			slowDownRatio = 1.5f;
    			totalDots = 3;
    			blankDots = 3;
    			currentSpeed = 45;
    			
    			activity.runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
		    			 
							try {
					    		SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! SPEED CAN CHANGE ON TAP", 2.5f);
					    	} catch (Exception e){	
					    	}
					    	}
					});
		    			
    			
    	}else if(currentL == 16){
    			slowTimeTap = true;
    			// A ratio below 1 turns odd taps into a slowdown: speed 50 drops to 25 on odd taps
    			// and returns to 50 on even ones.
    			slowDownRatio = .5f;
    			totalDots = 4;
    			blankDots = 4;
    			currentSpeed = 50;
    			
		}else if(currentL == 17){
			totalDots = 1;
	    	blankDots = 1;
	   		currentSpeed = 75;
	    		
    		}else if(currentL == 18){
			totalDots = 2;
        	blankDots = 2;
       		currentSpeed = 80;
        	
		}else if(currentL == 19){
			showingInstruction = true;
			fadeVaried = true;
			// The fade timer toggles the ring dots' visibility every 250 ms, starting by showing
			// them.
			fadeVary = .25f;
			totalDots = 3;
	    	blankDots = 3;
	   		currentSpeed = 35;
	   		
      		activity.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
					try {
				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! FADE IN/OUT!", 2.5f);
				    	} catch (Exception e){	
				    	}
				    	}
				});
    		
		}else if(currentL == 20){
			fadeVaried = true;
			fadeVary = .1f;
			totalDots = 4;
	    	blankDots = 4;
	   		currentSpeed = 35;
	   	
		}else if(currentL == 21){
			fadeVaried = true;
			fadeVary = .75f;
			totalDots = 6;
	    	blankDots = 6;
	   		currentSpeed = 30;
	   		
		}else if(currentL == 22){
			fadeVaried = true;
			fadeVary = 1f;
			totalDots = 8;
	    	blankDots = 8;
	   		currentSpeed = 40;
	   		
    		}else if(currentL == 23){
    			showingInstruction = true;
    			timeLimit = true;
    			// Ten seconds on the countdown; reaching 0 with a dot still waiting fails the
    			// level.
    			countdown = 10;
    			totalDots = 3;
    			blankDots = 3;
    			currentSpeed = 35;
    
    			activity.runOnUiThread(new Runnable() {
    			    @Override
    			    public void run() {
    				
	        			 
    						try {
    				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! TIME CAN BE LIMITED.", 2.5f);
    				    	} catch (Exception e){	
    				    	}
    				    	}
    				});
    			
    		}else if(currentL == 24){
    			timeLimit = true;
    			countdown = 5;
    			totalDots = 5;
    			blankDots = 5;
    			currentSpeed = 35;
 		
		}else if(currentL == 25){
			timeLimit = true;
			countdown = 6;
	    	totalDots = 8;
	    	blankDots = 8;
	   		currentSpeed = 45;
	
    		}else if(currentL == 26){
    			showingInstruction = true;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 45;
        		
    					// Odd spacing: 3 spokes are placed 6.2 / 13 ≈ 0.48 rad apart instead of
    					// 6.2 / 3 ≈ 2.07, so they bunch on one part of the ring.
    					diviThru = blankDots + 10;

        		activity.runOnUiThread(new Runnable() {
    			    @Override
    			    public void run() {
					try {
				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! ODD DIVISIONS!", 2.5f);
				    	} catch (Exception e){	
				    	}
				    	}
				});
    			
    		}else if(currentL == 27){
    			totalDots = 5;
            	blankDots = 5;
             	currentSpeed = 45;
             	
             	diviThru = blankDots + 15;
             		
             	}else if(currentL == 28){
    			totalDots = 4;
            	blankDots = 4;
             	currentSpeed = 45;
             	
    			    	diviThru = blankDots + 15;
             	
             	// Mechanics combine: odd spacing of 6.2 / 19 ≈ 0.33 rad plus the tap speed factor.
             	slowTimeTap = true;
    			slowDownRatio = 1.5f;
             		
             	}else if(currentL == 29){
    			totalDots = 6;
            	blankDots = 6;
             	currentSpeed = 45;
             	
             		diviThru = blankDots + 15;
             	
             	fadeVaried = true;
    			fadeVary = 1f;
             	}else if(currentL == 30){
    			showingInstruction = true;
    			// Slower move-in: 0.35 × 0.75 ≈ 0.26 s per dot.
    			moveInTime = .35f;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 25;
           		activity.runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
		    			 
							try {
					    		SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! MOVE-IN SPEED CHANGES!", 2.5f);
					    	} catch (Exception e){	
					    	}
					    	}
					});
    			
        		
    			}else if(currentL == 31){
    			moveInTime = .25f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 25;
        	
    		}else if(currentL == 32){
    			totalDots = 3;
            	blankDots = 3;
            	currentSpeed = 75;
        	
    		}else if(currentL == 33){
    			showingInstruction = true;
    			moveInTime = .1f;
    			// Move-in alternates per tap: the first tap adds 0.75, so it takes 0.85 × 0.75 ≈
    			// 0.64 s, the second takes it off again for 0.075 s, and so on.
    			moveInInc = .75f;
    			moveInSpeedChanges = true;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 25;
           		
		
			activity.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
	     
						try {
				    		SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! MOVE-IN SPEED CHANGES EVERY 2ND TAP!", 2.5f);
				    	} catch (Exception e){	
				    	}
				    	}
				});
			
    		}else if(currentL == 34){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 25;
        	
    		}else if(currentL == 35){
    			showingInstruction = true;
    			canStop = true;
    			// The stop timer halts the ring for 0.5 s, releases it for 0.5 s and repeats; it
    			// starts in the stopped phase.
    			canStopVary = 0.5f;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 25;
           		

			activity.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
			    	try {
				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW!\n\nCAN NOW STOP COMPLETELY!", 2.5f);
				    	} catch (Exception e){	
				    	}
				}
				});
			}else if(currentL == 36){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 45;
        	
    		}else if(currentL == 37){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 3;
            	// 3 dots and 5 spokes give target 8, so 2 spokes stay empty at the pass.
            	blankDots = 5;
           		currentSpeed = 65;
        	
    		}else if(currentL == 38){
    			totalDots = 2;
            	blankDots = 2;
           		currentSpeed = 35;
        	
    		}else if(currentL == 39){
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
        	
    		}else if(currentL == 40){
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 30;
        	
    		}else if(currentL == 41){
    			directionChangeTap = true;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 35;
        	
    		}else if(currentL == 42){
    			totalDots = 1;
            	blankDots = 1;
           		currentSpeed = 85;
        	
    		}else if(currentL == 43){
    			totalDots = 5;
            	blankDots = 5;
            	
             	currentSpeed = 45;
             	
    			    	diviThru = blankDots + 15;
    		}else if(currentL == 44){
    			// Twelve spokes spaced 6.2 / 27 ≈ 0.23 rad apart, with a slow speed of 20.
    			totalDots = 12;
            	blankDots = 12;
            	
             	currentSpeed = 20;
             	
    			    	diviThru = blankDots + 15;
    		}else if(currentL == 45){
    			slowTimeTap = true;
    			slowDownRatio = 1.5f;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 45;
           		
    		}else if(currentL == 46){
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 30;
           		alterVary = 6.0f;
           		alternateDirection = true;
           		
    		}else if(currentL == 47){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 48){
    			totalDots = 1;
            	blankDots = 1;
           		currentSpeed = 90;
           		
    		}else if(currentL == 49){
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 90;
           		
    		}else if(currentL == 50){
    			// Thirteen dots at speed 90, i.e. 0.0675 rad per update.
    			totalDots = 13;
            	blankDots = 13;
           		currentSpeed = 90;
           		
    		}else if(currentL == 51){
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 75;
           		
    		}else if(currentL == 52){
    			fadeVaried = true;
    			fadeVary = .75f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 30;
           		
    		}else if(currentL == 53){
    			totalDots = 13;
            	blankDots = 13;
           		currentSpeed = 40;
           		
    		}else if(currentL == 54){
    			directionChangeTap = true;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 35;
           		
    		}else if(currentL == 55){
    			fadeVaried = true;
    			fadeVary = 1f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 45;
           		
    		}else if(currentL == 56){
    			moveInTime = .35f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 57){
    			totalDots = 7;
            	blankDots = 7;
            	
             	currentSpeed = 45;
             	
    			    	diviThru = blankDots + 15;
             	
             	fadeVaried = true;
    			fadeVary = 1f;
    			
    		}else if(currentL == 58){
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 30;
           		
    		}else if(currentL == 59){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 35;
           		
    		}else if(currentL == 60){
    			directionChangeTap = true;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 25;
           		
    		}else if(currentL == 61){
    			directionChangeTap = true;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 35;
           		
    		}else if(currentL == 62){
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 45;
           		
    		}else if(currentL == 63){
    			totalDots = 5;
            	blankDots = 5;
            	
             	currentSpeed = 55;
             	
    			    	diviThru = blankDots + 15;
    		}else if(currentL == 64){
    			totalDots = 3;
            	blankDots = 3;
            	
             	currentSpeed = 60;
             	alterVary = 4.0f;
             	alternateDirection = true;
             	
    		}else if(currentL == 65){
    			slowTimeTap = true;
    			slowDownRatio = .5f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 60;
           		
    		}else if(currentL == 66){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 55;
           		
    		}else if(currentL == 67){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 45;
           		
    		}else if(currentL == 68){
    			totalDots = 2;
            	blankDots = 2;
           		currentSpeed = 80;
           		
    		}else if(currentL == 69){
    			totalDots = 10;
            	blankDots = 10;
            	
             	currentSpeed = 40;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
    			
    		}else if(currentL == 70){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 50;
           		
    		}else if(currentL == 71){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 50;
           		
    		}else if(currentL == 72){
    			totalDots = 12;
            	blankDots = 12;
            	
             	currentSpeed = 30;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
             	
    		}else if(currentL == 73){
    			timeLimit = true;
    			countdown = 5;
    			totalDots = 7;
            	blankDots = 7;
           		currentSpeed = 35;
           		
    		}else if(currentL == 74){
    			slowTimeTap = true;
    			slowDownRatio = 1.5f;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 45;
           		
    		}else if(currentL == 75){
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 25;
           		normalDirection = false;
           		
    		}else if(currentL == 76){
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 90;
           		
    		}else if(currentL == 77){
    			totalDots = 6;
            	blankDots = 6;
            	
             	currentSpeed = 45;
             	
    			    	diviThru = blankDots + 15;
             	
             	fadeVaried = true;
    			fadeVary = 1f;
    		}else if(currentL == 78){
    			totalDots = 2;
            	blankDots = 2;
           		currentSpeed = 80;
           		
    		}else if(currentL == 79){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 80){
    			totalDots = 2;
            	blankDots = 2;
           		currentSpeed = 80;
           		
    		}else if(currentL == 81){
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		normalDirection = false;
           		
    		}else if(currentL == 82){
    			totalDots = 1;
            	blankDots = 1;
           		currentSpeed = 90;
           		
    		}else if(currentL == 83){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 25;
           		
    		}else if(currentL == 84){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 85){
    			fadeVaried = true;
    			fadeVary = .75f;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 30;
           		
    		}else if(currentL == 86){
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 45;
           		
    		}else if(currentL == 87){
    			totalDots = 3;
            	blankDots = 3;
            	
             	currentSpeed = 60;
             	alterVary = 4.0f;
             	alternateDirection = true;
             	
    		}else if(currentL == 88){
    			fadeVaried = true;
    			fadeVary = 1f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 40;
           		
    		}else if(currentL == 89){
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 75;
           		
    		}else if(currentL == 90){
    			totalDots = 13;
            	blankDots = 13;
           		currentSpeed = 40;
           		
    		}else if(currentL == 91){
    			totalDots = 13;
            	blankDots = 13;
           		currentSpeed = 40;
           		
    		}else if(currentL == 92){
    			fadeVaried = true;
    			fadeVary = 1f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 45;
           		
    		}else if(currentL == 93){
    			moveInTime = .1f;
    			moveInInc = .75f;
    			moveInSpeedChanges = true;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 25;
           		
    		}else if(currentL == 94){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 95){
    			totalDots = 5;
            	blankDots = 5;
            	
             	currentSpeed = 55;
             	
    			    	diviThru = blankDots + 15;
    		}else if(currentL == 96){
    			totalDots = 10;
            	blankDots = 10;
            	
             	currentSpeed = 30;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
    			
    		}else if(currentL == 97){
    			totalDots = 13;
            	blankDots = 13;
           		currentSpeed = 90;
           		
    		}else if(currentL == 98){
    			directionChangeTap = true;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 25;
           		
    		}else if(currentL == 99){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 50;
           		
    		}else if(currentL == 100){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 65;
           		
    		}else if(currentL == 101){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 65;
           		
    		}else if(currentL == 102){
    			totalDots = 6;
            	blankDots = 6;
            	
             	currentSpeed = 25;
             	
    			    	diviThru = blankDots + 15;
             	
             	fadeVaried = true;
    			fadeVary = 1f;
    			
    		}else if(currentL == 103){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 104){
    			fadeVaried = true;
    			fadeVary = 1f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 50;
           		
    		}else if(currentL == 105){
    			showingInstruction = true;
        		accuracyIncreased = true;
        		totalDots = 1;
        		blankDots = 1;
        		currentSpeed = 95;
        		activity.runOnUiThread(new Runnable() {
  			    @Override
  			    public void run() {
  	        	 
  						try {
  				    	SVProgressHUD.showInViewWithoutIndicator(activity, "NEW! ACCURACY INCREASES!", 2.5f);
  				    	} catch (Exception e){	
  				    	}
  				    	}
  				});
        			
        	}else if(currentL == 106){
        		accuracyIncreased = true;
        		canStop = true;
        		canStopVary = 0.5f;
        		totalDots = 5;
        		blankDots = 5;
        		currentSpeed = 55;
           		
    		}else if(currentL == 107){
    			accuracyIncreased = true;
        		totalDots = 4;
        		blankDots = 4;
        		currentSpeed = 35;
           		
    		}else if(currentL == 108){
    			accuracyIncreased = true;
        		totalDots = 12;
        		blankDots = 12;
        		currentSpeed = 25;
           		diviThru = blankDots + 15;
           		
    		}else if(currentL == 109){
    			accuracyIncreased = true;
        		moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
    			blankDots = 4;
    			currentSpeed = 55;
           		
    		}else if(currentL == 110){
    			accuracyIncreased = true;
        		totalDots = 6;
        		blankDots = 6;
        		currentSpeed = 55;
           		
    		}else if(currentL == 111){
    			accuracyIncreased = true;
        		totalDots = 3;
            	blankDots = 3;
            	
             	currentSpeed = 60;
             	alterVary = 4.0f;
             	alternateDirection = true;
             	
    		}else if(currentL == 112){
    			accuracyIncreased = true;
        		totalDots = 3;
            	blankDots = 3;
            	
             	currentSpeed = 60;
             	alterVary = 4.0f;
             	alternateDirection = true;
             	
    		}else if(currentL == 113){
    			accuracyIncreased = true;
        		slowTimeTap = true;
    			slowDownRatio = 1.5f;
    			totalDots = 3;
    			blankDots = 3;
    			currentSpeed = 45;
           		
    		}else if(currentL == 114){
    			accuracyIncreased = true;
        		directionChangeTap = true;
    			totalDots = 8;
    			blankDots = 8;
    			// Very slow spin: 5 × 0.00075 = 0.00375 rad per update.
    			currentSpeed = 5;
           		
    		}else if(currentL == 115){
    			accuracyIncreased = true;
        		moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
    			blankDots = 4;
    			currentSpeed = 5;
           		
    		}else if(currentL == 116){
    			accuracyIncreased = true;
        		totalDots = 10;
            	blankDots = 10;
            	
             	currentSpeed = 40;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
    			
    		}else if(currentL == 117){
    			fadeVaried = true;
    			fadeVary = 1f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 10;
           		
    		}else if(currentL == 118){
    			accuracyIncreased = true;
        		totalDots = 3;
            	blankDots = 3;
            	
             	currentSpeed = 60;
             	alterVary = 4.0f;
             	alternateDirection = true;
             	
    		}else if(currentL == 119){
    			moveInTime = .1f;
    			moveInInc = .75f;
    			moveInSpeedChanges = true;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 25;
           		
    		}else if(currentL == 120){
    			accuracyIncreased = true;
        		totalDots = 10;
            	blankDots = 10;
            	
             	currentSpeed = 30;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
             	
    		}else if(currentL == 121){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 122){
    			accuracyIncreased = true;
        		totalDots = 6;
            	blankDots = 6;
            	
             	currentSpeed = 45;
             	
    			    	diviThru = blankDots + 15;
             	
             	fadeVaried = true;
    			fadeVary = 1f;
    			
    		}else if(currentL == 123){
    			accuracyIncreased = true;
        		totalDots = 12;
            	blankDots = 12;
            	
             	currentSpeed = 30;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
             	
    		}else if(currentL == 124){
    			moveInTime = .25f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 25;
           		
    		}else if(currentL == 125){
    			accuracyIncreased = true;
        		totalDots = 5;
        		blankDots = 5;
        		// Speed 2 gives 0.0015 rad per update, nearly a still ring.
        		currentSpeed = 2;
        			
    		}else if(currentL == 126){
    			fadeVaried = true;
    			fadeVary = 1f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 60;
           		
    		}else if(currentL == 127){
    			accuracyIncreased = true;
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 50;
           		
    		}else if(currentL == 128){
    			accuracyIncreased = true;
        		totalDots = 3;
            	blankDots = 3;
            	
             	currentSpeed = 60;
             	alterVary = 4.0f;
             	alternateDirection = true;
             	
    		}else if(currentL == 129){
    			accuracyIncreased = true;
        		fadeVaried = true;
    			fadeVary = .75f;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 30;
           		
    		}else if(currentL == 130){
    			accuracyIncreased = true;
        		totalDots = 10;
            	blankDots = 10;
            	
             	currentSpeed = 40;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
             	
    		}else if(currentL == 131){
    			totalDots = 6;
            	blankDots = 6;
            	
             	currentSpeed = 5;
             	
    			    	diviThru = blankDots + 15;
             	
             	fadeVaried = true;
    			fadeVary = 1f;
    			
    		}else if(currentL == 132){
    			totalDots = 2;
            	blankDots = 2;
           		currentSpeed = 80;
           		
    		}else if(currentL == 133){
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 5;
           		
    		}else if(currentL == 134){
    			moveInTime = .35f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 135){
    			totalDots = 4;
            	blankDots = 4;
            	
             	currentSpeed = 45;
             	
    			    	diviThru = blankDots + 15;

             	slowTimeTap = true;
    			slowDownRatio = 1.5f;
    		}else if(currentL == 136){
    			totalDots = 6;
            	blankDots = 6;
            	
             	currentSpeed = 5;
           		
             	fadeVaried = true;
    			fadeVary = 1f;
             	
    			    	diviThru = blankDots + 15;
             	
    		}else if(currentL == 137){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 50;
           		
    		}else if(currentL == 138){
    			fadeVaried = true;
    			fadeVary = 1f;
    			totalDots = 8;
            	blankDots = 8;
           		currentSpeed = 5;
           		
    		}else if(currentL == 139){
    			slowTimeTap = true;
    			slowDownRatio = .5f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 60;
           		
    		}else if(currentL == 140){
    			fadeVaried = true;
    			fadeVary = .1f;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 5;
           		
    		}else if(currentL == 141){
    			slowTimeTap = true;
    			slowDownRatio = 1.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 45;
           		
    		}else if(currentL == 142){
    			moveInTime = .25f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 25;
           		
    		}else if(currentL == 143){
    			totalDots = 2;
            	blankDots = 2;
           		// Fast spin: 150 × 0.00075 = 0.1125 rad per update.
           		currentSpeed = 150;
           		
    		}else if(currentL == 144){
    			slowTimeTap = true;
    			slowDownRatio = 1.25f;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 120;
           		
    		}else if(currentL == 145){
    			fadeVaried = true;
    			fadeVary = .75f;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 5;
           		
    		}else if(currentL == 146){
    			slowTimeTap = true;
    			slowDownRatio = .5f;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 130;
           		
    		}else if(currentL == 147){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 130;
           		
    		}else if(currentL == 148){
    			directionChangeTap = true;
    			totalDots = 6;
            	blankDots = 6;
           		currentSpeed = 130;
           		
    		}else if(currentL == 149){
    			slowTimeTap = true;
    			slowDownRatio = 1.5f;
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 130;
           		
    		}else if(currentL == 150){
    			totalDots = 3;
            	blankDots = 3;
           		currentSpeed = 130;
           		
    		}else if(currentL == 151){
    			accuracyIncreased = true;
        		totalDots = 10;
            	blankDots = 10;
            	
             	currentSpeed = 40;
             	alterVary = 5.0f;
             	alternateDirection = true;
             	normalDirection = false;
    			
    		}else if(currentL == 152){
    			accuracyIncreased = true;
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 153){
    			moveInTime = .35f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 154){
    			moveInTime = .35f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 155){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 55;
           		
    		}else if(currentL == 156){
    			accuracyIncreased = true;
    			canStop = true;
    			// Longer phases: 1.5 s stopped, then 1.5 s moving, in turn.
    			canStopVary = 1.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 50;
           		
    		}else if(currentL == 157){
    			moveInTime = .35f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 158){
    			canStop = true;
    			canStopVary = .5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 159){
    			moveInTime = .35f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 160){
    			moveInTime = .35f;
    			// Fifteen dots and fifteen spokes: spacing 6.2 / 15 ≈ 0.41 rad and a target of 30.
    			totalDots = 15;
            	blankDots = 15;
           		currentSpeed = 5;
           		
    		}else if(currentL == 161){
    			canStop = true;
    			canStopVary = .5f;
    			totalDots = 10;
            	blankDots = 10;
           		currentSpeed = 150;
           		
    		}else if(currentL == 162){
    			moveInTime = .1f;
    			// A large swing: the 0.1 s base becomes 1.6 s on odd taps, so moves alternate
    			// between 1.2 s and 0.075 s.
    			moveInInc = 1.5f;
    			moveInSpeedChanges = true;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 163){
    			canStop = true;
    			// Stop and go every 250 ms.
    			canStopVary = 0.25f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 130;
           		
    		}else if(currentL == 164){
    			// Move-in 2.5 × 0.75 = 1.875 s, while the spokes keep turning under the travelling
    			// dot.
    			moveInTime = 2.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 165){
    			// Move-in 0.5 × 0.75 = 0.375 s.
    			moveInTime = .5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 166){
    			accuracyIncreased = true;
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 167){
    			// Move-in 5.5 × 0.75 ≈ 4.1 s per dot.
    			moveInTime = 5.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 168){
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 169){
    			// Base 5.5 plus 0.5 on odd taps: moves alternate between 6.0 × 0.75 = 4.5 s and
    			// 5.5 × 0.75 = 4.125 s.
    			moveInTime = 5.5f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 170){
    			canStop = true;
    			canStopVary = .5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 171){
    			accuracyIncreased = true;
    			canStop = true;
    			canStopVary = 0.5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 50;
           		
    		}else if(currentL == 172){
    			moveInTime = .5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 25;
           		
    		}else if(currentL == 173){
    			moveInTime = .1f;
    			moveInInc = .5f;
    			moveInSpeedChanges = true;
    			totalDots = 4;
            	blankDots = 4;
           		currentSpeed = 35;
           		
    		}else if(currentL == 174){
    			accuracyIncreased = true;
    			canStop = true;
    			canStopVary = .5f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}else if(currentL == 175){
    			// Last level in the chain; setupGame sends any higher level to the closing message
    			// instead.
    			moveInTime = .35f;
    			totalDots = 5;
            	blankDots = 5;
           		currentSpeed = 5;
           		
    		}
       	
	
      // Instruction levels wait 1.5 s on an engine timer before the level is built; the rest build
      // at once.
      if(showingInstruction == true){
    	  
    	  TimerHandler spriteTimerHandler = new TimerHandler(1.5f, false, new ITimerCallback() 
		     {                                          
		         public void onTimePassed(final TimerHandler pTimerHandler) 
		         {                                         
		        	 // autoReset is false, so this callback runs once and the level is built once,
		        	 // even when a tap with no dot left has turned canTap off again.
		        	 if(canTap == false){
		        	 finalSetup();     
		        	 }
		         }
		     });

		     //enable the timer                                        
		     this.registerUpdateHandler(spriteTimerHandler);
      }else{
	 // finalSetup sets canTap at its end, so this check keeps an already built level from being
	 // built a second time.
	 if(canTap == false){
	 finalSetup();     
	 }
      }
      
    }
    
    /**
     * Builds the level once its settings are known: loads the circle and dot textures, scales and
     * places the circle, stacks the waiting dots in a column, spreads the blanks around the ring,
     * starts each timer the level's flags ask for, and finally sets totalDots, startUpdating and
     * canTap. It does nothing when a result is already set.
     */
    protected void finalSetup(){
    	if(gameFailed == false && gamePassed == false){
    	 // CALCULATE x && y,radius //
   	  	 int width = activity.CAMERA_WIDTH;
   	  	 // These locals shadow the width and height fields. Both hold the camera size, so the
   	  	 // circle and dots placed here share the centre the update handler and viewTapped use.
   	  	 int height = activity.CAMERA_HEIGHT;
   	  	
   	  	 // add texture to manager //
	     BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	     ITextureRegion circleBackgroundTReg;
	     // One 1024×1024 atlas holds both images; the density suffix from the constructor picks
	     // which asset files are read from the gfx/ folder.
	     spriteTexture = new BuildableBitmapTextureAtlas(
	             activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	     circleBackgroundTReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteTexture,
	    		 activity.getAssets(), "background_circle" + imageExt);
	     spriteImageTReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteTexture,
	    		 activity.getAssets(), "black_circle" + imageExt);

		     
		    try {
		     // BlackPawnTextureAtlasBuilder packs both regions into the atlas before load uploads
		     // it; a packing exception is caught here.
		     spriteTexture.build(new BlackPawnTextureAtlasBuilder<>(1, 1, 1));
			 spriteTexture.load();
		    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){
		    	
		    }

   		     
   	    // scale background to a share of the screen width
   	  	float targetWidth = 0.325f * width;
	    // scaleToAdd reduces to targetWidth / region width: on a 720-wide camera the target is 234
	    // px, so a 300 px region gets scale 0.78.
	    float sizeOff = (targetWidth - circleBackgroundTReg.getWidth()); //get proportionate size increase needed
	    float scaleToAdd = (circleBackgroundTReg.getWidth() + sizeOff) / circleBackgroundTReg.getWidth(); // get multiplier needed to hit that in change - defaulted to bitmap originalWidth

 	    // Position the circle //
 	    circleBackground = new Sprite(0, 0, circleBackgroundTReg, activity.getVertexBufferObjectManager());
 		circleBackground.setScale(scaleToAdd);
 		// Placed with unscaled sizes; AndEngine scales a sprite about its centre by default, so
 		// the centre stays at (width / 2, height × perceY + unscaled height / 2), the same point
 		// the update handler orbits.
 		circleBackground.setPosition((width / 2) - (circleBackground.getWidth() / 2), height * perceY);
 		
 		 // getWidth and getHeight give the unscaled sizes, which is what makes circleX +
 		 // circleWidth / 2 land on the ring centre for the spoke lines.
 		 circleX = circleBackground.getX();
         circleY = circleBackground.getY();
         circleWidth = circleBackground.getWidth();
 	     circleHeight = circleBackground.getHeight();
 	     
 		
 
	     // Level text on circle (center) //
    	 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    	 int currentL = settings.getInt("currentLevel", 0);
    	 int replayL = settings.getInt("replayLevel", 0);
            	 if(settings.getString("replay", null).equals("YES")){
     		  currentL = replayL;
     	  }  
    	  	 
    	 
    	 // Level number label //
    	    final Text centerLabel = new Text(0, 0, activity.mFontCircleBackground, "" + currentL, new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
    	    centerLabel.setHorizontalAlign(HorizontalAlign.CENTER);
    	    // As a child of the circle, the label is positioned in the circle's own unscaled
    	    // coordinates and is scaled with it.
    	    centerLabel.setPosition(circleBackground.getHeight() / 2 - centerLabel.getWidth() / 2, circleBackground.getHeight() / 2 - centerLabel.getHeight() / 2);
    	    	
 		    	        // Set very high so nothing overlaps # //
 		    	circleBackground.setZIndex(100);		        
 						// Circle z index 100 keeps it above dots (50) and lines (-50) once
 						// children are sorted.
 						circleBackground.attachChild(centerLabel);
 		       		  
	     // Scale dots relative to screen width //
         float targetDotWidth = 0.06f * width;
 	     float dotWidthOff = (targetDotWidth - spriteImageTReg.getWidth()); //get proportionate size increase needed
         // dotScale reduces to 6 % of camera width over region width, e.g. 43.2 / 60 = 0.72 for a
         // 60 px dot on a 720-wide camera.
         dotScale = (spriteImageTReg.getWidth() + dotWidthOff) / spriteImageTReg.getWidth(); // get multiplier needed to hit that in change - defaulted to bitmap originalWidth
 
	     // add the background after T Regs //				    
	     attachChild(circleBackground);

  				    // create dots based on totalDots & last will be 1 to start
  				   		float dotNormStart = (float) (circleBackground.getY() + circleBackground.getHeight() / 8 + ( radius * Math.sin(139.8)));
  	
  				            // Waiting dots, numbered 1..totalDots through loop, form a column on
  				            // the camera's horizontal centre.
  				            for (int i = 1; i <= totalDots; i++) {  
  				 
  				            	  // create sprite //
  				            	  CustomSpriteFM aDot = new CustomSpriteFM(0, 0, spriteImageTReg, activity.getVertexBufferObjectManager());
  				            	  aDot.currentAngle = 139.8f;
  				            	  
  				            	  
  				            	  aDot.setScale(dotScale);
  				            	  
  				            	  aDot.setZIndex(50);
  				            	  
  				            	  // Each dot sits two scaled heights below the one before: with
  				            	  // height h, dot i is at dotNormStart + 1.25h + 2ih, so dot 1 is
  				            	  // at +3.25h and dot 2 at +5.25h.
  				            	  aDot.setPosition(width / 2 - aDot.getWidth() / 2, dotNormStart + aDot.getHeightScaled() * 1.25f + (i * (aDot.getHeightScaled() * 2)));
  				            	  aDot.isNorm = true;
  				   				  aDot.isBlank = false;
  				   				  // viewTapped finds the next dot to send by matching loop against
  				   				  // lastDot.
  				   				  aDot.loop = i;
  				            	  			            	  
  				            	  attachChild(aDot);
  				            	  // Overwritten on each pass; every dot shares the same scaled
  				            	  // height.
  				            	  dotHeight = aDot.getHeightScaled();
  				            	 
  				            	  // keep track of the dot //
  				            	  try {
  					            	  // Waiting dots go into arrayToCirculate, which viewTapped
  					            	  // sends from, and allArray, which checkFail scans.
  					            	  arrayToCirculate.add(aDot);
  					            	  allArray.add(aDot);	 
  				            	   } catch (Exception e){
  				            			
  				            		}
  					              
  				             } 
  				            
		             	  		  // Sending starts with the dot whose loop is 1.
		             	  		  lastDot = 1;
		 		            for (int i = 1; i <= blankDots; i++) {  
		
		 		   				  // create sprite //
		 		            	  final CustomSpriteFM aBlankDot = new CustomSpriteFM(0, 0, spriteImageTReg, activity.getVertexBufferObjectManager());
		 		            	  aBlankDot.setPosition(width / 2, height / 2);
		 		            	  
			            		  float angleInc;
			            		  // Spoke spacing is 6.2 rad divided by blankDots, or by diviThru
			            		  // when set: 4 spokes are 1.55 rad apart, so the pattern nearly
			            		  // closes a full 2π ≈ 6.283 rad turn.
			            		  if(diviThru == 0){
			            		  angleInc = 6.2f / blankDots;
			            		  }else{
				            		  angleInc = 6.2f / diviThru;	  
			            		  }
			            		  
			              	  	  // Blank i starts i spacings back from a fixed base angle; the
			              	  	  // update handler moves it onto the ring on the next frame.
			              	  	  aBlankDot.currentAngle = -146.085f - i * angleInc;
			              	  	  
		 		            	  aBlankDot.setScale(dotScale);
		 		            	  // Blanks are hidden; players see the spoke lines drawn from
		 		            	  // them, and only fade levels show the blanks themselves.
		 		            	  aBlankDot.setVisible(false);
		 		            	  aBlankDot.setTag(10);
			            		  aBlankDot.setZIndex(50);
		 		            	  aBlankDot.isBlank = true;
		 		            	  aBlankDot.isNorm = false;
		 		            	  // Enabled marks the blank as free for checkFail.
		 		            	  aBlankDot.isEnabled = true;
		 		            	  attachChild(aBlankDot);
		 				            	  
		 		            		  // keep track of the dot //
		 		            	  try {
		 		            		  
		 			            	  // Blanks enter arrayCirculating before any dot, so they take
		 			            	  // its first indices and their line indices match.
		 			            	  arrayCirculating.add(aBlankDot);
		 			            	  allArray.add(aBlankDot);	 
		 		            	   } catch (Exception e){
		 		            			
		 		            		}
		 		            	  
		 		            	  
		 		             }
		 		            
		 		            // E.g. 3 dots and 3 spokes give target 6: three starting blanks plus
		 		            // three landings.
		 		            target = totalDots + blankDots;
		            
	                  
  			 // Overlap dots go into arrayCirculatingOverlap and allArray only. They are neither
  			 // blank nor norm, so the pair scan sees them while the fade and pulse loops skip
  			 // them, and the update handler does not move them because they are not in
  			 // arrayCirculating.
  			 if(overlappingCircle == true){

                  	  for (int i = 1; i <= overlappingDots; i++) {  
                  		  
 	            	  // create sprite //
 	            	  CustomSpriteFM overlapDot = new CustomSpriteFM(0, 0, spriteImageTReg, activity.getVertexBufferObjectManager());
 	            	  overlapDot.setPosition(width / 2, height / 2);
 	            	  
 	            	  // With the default 5 overlap dots the spacing is 6.2 / 5 = 1.24 rad.
 	            	  float angleInc = 6.2f / overlappingDots;
   	            	  overlapDot.currentAngle = -146.085f - i * angleInc;
 	            	  
 	            	  overlapDot.setScale(dotScale);
 	            	  overlapDot.isBlank = false;
 	            	  overlapDot.isNorm = false;
 	            	  attachChild(overlapDot);

 	            		  // keep track of the dot //
 	            	  try {
 	            		  
 		            	  arrayCirculatingOverlap.add(overlapDot);
 		            	  allArray.add(overlapDot);	 
 	            	   } catch (Exception e){
 	            			
 	            		}
 	            	  
	            }
                  	
                }
	            		
  			 
  			// Alter the speed timer //
  	         if(speedVary != 0){
  	        	 // Every speedVary seconds the speed is divided by speedChange, then multiplied
  	        	 // back on the next run; the first run has no delay and divides.
  	        	 activity.runOnUiThread(new Runnable() {
  				    @Override
  				    public void run() {
  							  		        	 
  	        	varySpeedTimer = new Timer();
  	        	varySpeedTimer.scheduleAtFixedRate(new TimerTask() {
	                 @Override
	                    public void run() {
	                 if(speedVaried == false){
		            	 
		            	 speedVaried = true;
		            		currentSpeed = (currentSpeed / speedChange);
		            	
	                 }else{
	                	 
		            	 speedVaried = false;
	            		currentSpeed = (currentSpeed * speedChange);
		            	 
	                 }
	                 
	                 }
	               }, 0, Math.round((speedVary) * 1000));
  	        	 
	     		    	}
	     		});
	        	}

  				        // fade in and out //
  				        if(fadeVaried == true){
  				        	// fadeVaried is cleared here and then reused by the timer as its phase
  				        	// flag: a run that finds it false shows the ring dots and sets it
  				        	// true, the next run hides them and sets it false.
  				        	fadeVaried = false;
  				        	shouldVaryAtAll = false;
  				        	activity.runOnUiThread(new Runnable() {
  				        		@Override
  				        		public void run() {
  				        	
  				        	fadeVaryTimer = new Timer();
  			                fadeVaryTimer.scheduleAtFixedRate(new TimerTask() {
	                 @Override
	                    public void run() {
	                	 try {
		                 if(fadeVaried == false){            	
		         	         ArrayList<CustomSpriteFM> arrayCirculatingCOPY = new ArrayList<CustomSpriteFM>(arrayCirculating);
		         				
		     	                for (CustomSpriteFM s : arrayCirculatingCOPY) {

		     	                         if(s.isNorm || s.isBlank){
		     	                        	 s.setVisible(true);	   
		     	                         }
		     	                }
		     	               
		     	                arrayCirculatingCOPY.clear();
		     	                fadeVaried = true;
		                	
	                 }else{
	                	 
	 	                ArrayList<CustomSpriteFM> arrayCirculatingCOPY = new ArrayList<CustomSpriteFM>(arrayCirculating);
	 					
	                	for (CustomSpriteFM s : arrayCirculatingCOPY) {

	                     if(s.isNorm == true || s.isBlank == true){
	                    		 s.setVisible(false);	 
	                     }
	                }
	               
	                arrayCirculatingCOPY.clear();
	                fadeVaried = false;
		            	 
	                 }} catch (Exception e){
		                 
	                 }}
	               
	                 
	               }, 0, Math.round((fadeVary) * 1000));
  				        	
     		    	}});
  				        }
  			            
  			          
			// Alternate direction
	         if(alternateDirection == true){
	        	 activity.runOnUiThread(new Runnable() {
	        		 @Override
	        		 public void run() {
		    	
	        	// Flips normalDirection every alterVary seconds. The first flip happens as soon as
	        	// the timer starts, so a level that sets normalDirection false begins spinning the
	        	// normal way. The period must come out positive, since Timer rejects a zero
	        	// period.
	        	alterDirectTimer = new Timer();
	        	alterDirectTimer.scheduleAtFixedRate(new TimerTask() {
                 @Override
                    public void run() {
                 if(normalDirection){
                	 normalDirection = false;
                 }else{
                	 normalDirection = true;  
                 }
          
                 }
               }, 0, Math.round((alterVary) * 1000));
	      	   }});
	     	  }
			
		 		            	  
  				       // Stop & then start
  				            if(canStop){
  				            	activity.runOnUiThread(new Runnable() {
  				            		@Override
  				            		public void run() {
		    	
							// canStop is reused as the phase flag: the first run, with no delay,
							// saves the speed and sets it to 0, and the next run restores it. With
							// 0.5 s the ring rests 0.5 s, moves 0.5 s, and so on.
							canStopVaryTimer = new Timer();
						    canStopVaryTimer.scheduleAtFixedRate(new TimerTask() {
				                 @Override
				                    public void run() {
				                 if(canStop){
				                		 canStop = false;
				                		 oldCurrentSpeed = currentSpeed;
				                		 currentSpeed = 0;
				                		 }else{						                
				                		 canStop = true;
				                		 currentSpeed = oldCurrentSpeed;
				                		 oldCurrentSpeed = 0;  
				                	 }
				 	               }
				 	             }, 0, Math.round((canStopVary) * 1000));
		     	   
  				            		}
  				            });
  				            }  		
  				            
  				       // Add countdown button
  				            if(timeLimit){
  				            	try {
  				            	if(activity.getVertexBufferObjectManager() != null) {
  				            		
			  				            	// Shows the seconds left at (25, 25); it is built only
			  				            	// when the vertex buffer manager exists, and an
			  				            	// exception while building skips the countdown.
			  				            	countDownButton = new TextMenuItem(1, activity.mFontRemoveAds, "" + countdown, activity.getVertexBufferObjectManager());
			  				            	countDownButton.setHeight(60);
			  				            	countDownButton.setPosition(25, 25);
			  				    
			  				            	 attachChild(countDownButton);
			  				            	 
			  				            	 // Count down once a second on the update thread. At 0 the level fails as
			  				            	 // a miss does, with the next waiting dot thrown off.
			  				            	 activity.runOnUiThread(new Runnable() {
			  				            		 @Override
			  				            		 public void run() {
			  				            			 
			  				            	 countdownTimer = new Timer();
			  				            	 // First tick after 1 s, then every second; each tick
			  				            	 // is posted to the update thread, where the label
			  				            	 // text and the fail call run alongside the engine's
			  				            	 // frame updates.
			  				            	 countdownTimer.scheduleAtFixedRate(new TimerTask() {
			  				            		 @Override
			  				            		 public void run() {
			  				            			 activity.runOnUpdateThread(new Runnable() {
			  				            				 @Override
			  				            				 public void run() {
			  				            					 if(gameFailed == false && gamePassed == false){
			  				            						 // Ticks only while no result is set, e.g. countdown
			  				            						 // 10 shows 9 after one second and reaches 0 after
			  				            						 // ten.
			  				            						 countdown--;
			  				            						 ((TextMenuItem) countDownButton).setText("" + countdown);
			  				            						 if(countdown <= 0){
			  				            							 countdownTimer.cancel();
			  				            							 // With every dot sent, the last arrival decides instead.
			  				            							 if(arrayToCirculate.size() > 0){
			  				            								 failAnimFinal(arrayToCirculate.get(0));
			  				            							 }
			  				            						 }
			  				            					 }
			  				            				 }
			  				            			 });
			  				            		 }
			  				            	 }, 1000, 1000);
			  				            	 
			  				            		 }
			  				            	 });
			  				           
  		 			            	}
  				            	 } catch (Exception e) {
  				            }
  				           }
  				            
				     		  	
		  				   		 // expand
							      if (expandBlanks == true) {
							         	activity.runOnUiThread(new Runnable() {
							    			@Override
							    			public void run() {

									// Every expandVary seconds each blank gets a pulse: grow by
									// 0.1 and shrink back, each half lasting expandVary / 3,
									// looped.
									expandBlankTimer = new Timer();
									expandBlankTimer.scheduleAtFixedRate(new TimerTask() {
										@Override
										public void run() {
										    
											activity.runOnUpdateThread(new Runnable() {
												@Override
												public void run() {
												 try{
												 ArrayList<CustomSpriteFM> allArrayCOPY = new ArrayList<CustomSpriteFM>(allArray);
												  
										           for (CustomSpriteFM s : allArrayCOPY) {
										              
							      					           	if(s.isBlank){
							      					           	float scaleBeforeX = s.getScaleX();
							      					           	float scaleBeforeY = s.getScaleY();
							      					           	// scaleBeforeX and scaleBeforeY are read before the
							      					           	// grow begins, so the shrink returns the dot to the
							      					           	// scale it had when this run started.
							      					           	final ScaleModifier grow = new ScaleModifier(expandVary / 3, s.getScaleX() + 0.1f, s.getScaleY() + 0.1f){
							      					           		
							      					           		@Override
																	protected void onModifierFinished(IEntity pItem) {
																		
																			super.onModifierFinished(pItem);

																		}     
							      					           	};
							      					           	s.registerEntityModifier(grow);
							      					         	
							      					         	final ScaleModifier shrink = new ScaleModifier(expandVary / 3, scaleBeforeX, scaleBeforeY){
							      					         		@Override
																	protected void onModifierFinished(IEntity pItem) {
																			super.onModifierFinished(pItem);
																		}     
							      					         	};
							      					         	s.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(grow, shrink)));
							      					           	  
							      				    	}
							      				    		
							      					}	
									           allArrayCOPY.clear();
												 }catch (Exception e){
													 
												 }
												}
											});

										}
									}, 0, Math.round((expandVary) * 1000));

									}
								});
							}

	  			   				         
	  				   		 // expand
						      if (expandNorms == true) {
						         	activity.runOnUiThread(new Runnable() {
						    			@Override
						    			public void run() {

								// Same pulse as for the blanks, applied to isNorm dots and timed
								// by expandNormVary.
								expandNormTimer = new Timer();
								expandNormTimer.scheduleAtFixedRate(new TimerTask() {
									@Override
									public void run() {
									    
										activity.runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
											 try{
											 ArrayList<CustomSpriteFM> allArrayCOPY = new ArrayList<CustomSpriteFM>(allArray);
											  
									           for (CustomSpriteFM s : allArrayCOPY) {
									              
						      					           	if(s.isNorm){
						      					           	float scaleBeforeX = s.getScaleX();
						      					           	float scaleBeforeY = s.getScaleY();
						      					           	final ScaleModifier grow = new ScaleModifier(expandNormVary / 3, s.getScaleX() + 0.1f, s.getScaleY() + 0.1f){
						      					           		
						      					           		@Override
																protected void onModifierFinished(IEntity pItem) {
																	
																		super.onModifierFinished(pItem);

																	}     
						      					           	};
						      					           	s.registerEntityModifier(grow);
						      					         	
						      					         	final ScaleModifier shrink = new ScaleModifier(expandNormVary / 3, scaleBeforeX, scaleBeforeY){
						      					         		@Override
																protected void onModifierFinished(IEntity pItem) {
																		super.onModifierFinished(pItem);
																	}     
						      					         	};
						      					         	s.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(grow, shrink)));
						      					           	  
						      				    	}
						      				    		
						      					}	
								           allArrayCOPY.clear();
											 }catch (Exception e){
												 
											 }
											}
										});

									}
								}, 0, Math.round((expandNormVary) * 1000));

								}
							});
						}

  			   				         
  					 // Add new blank dot on a timer - each adds 1 to totalDots
	  				            if(newBlankOnTimer == true){
	  				            activity.runOnUiThread(new Runnable() {
	  				            	@Override
	  				            	public void run() {
        		
        		// Calls createOnTop every newBlankTime seconds, starting at once; createOnTop
        		// cancels this timer when totalDots reaches 30.
        		addNewBlankTimer = new Timer();
        		addNewBlankTimer.scheduleAtFixedRate(new TimerTask() {
                 @Override
                    public void run() {
                	 createOnTop();
                 }
               }, 0, Math.round((newBlankTime) * 1000));
	  				            	}
	     	  });
	  				            }

	  				   		 // Tap-and-hold levels: dots arrive on their own from a spawner,
	  				   		 // holding the screen boosts the speed, and a decay timer slows the
	  				   		 // ring again.
	  				   		 if (tapAndHoldForSpeed){
	  				   				
	  				   			 // tap and hold dot adder! //
	  				   				final float wid = width;
	  				   				final float hei = height;		  
	  				   		    activity.runOnUiThread(new Runnable() {
			     			 	@Override
			         	 			public void run() {

	        	 		addTapAndHoldTimer = new Timer();
	        	 		addTapAndHoldTimer.scheduleAtFixedRate(new TimerTask() {
	        			@Override
	        			public void run() {
	        				try {
		        			
             			 // Each spawn increments lastDot, and spawning stops once lastDot passes
             			 // totalDots; starting from lastDot 1 with totalDots 3 gives three spawns.
             			 if(lastDot <= totalDots){
         					lastDot++;
	           				    		   // create sprite //
	           				    		   final CustomSpriteFM holdDot = new CustomSpriteFM(0, 0, spriteImageTReg, activity.getVertexBufferObjectManager());
	           				    		   // Starts 150 px below the display and glides to its
	           				    		   // ring position in 2 s. wid and hei are the camera
	           				    		   // size, copied into finals for the timer task.
	           				    		   holdDot.setPosition(wid / 2 - holdDot.getWidth() /2, size.y + 150);
	           				    		   holdDot.currentAngle = 139.8f;
	           				    		   
	           				    		   holdDot.setScale(dotScale);
	           				    		   // Spawned dots are blanks, so once in arrayCirculating
	           				    		   // the update handler gives them spoke lines too.
	           				    		   holdDot.isBlank = true;
	           				    		   holdDot.isNorm = false;
	           				    		   attachChild(holdDot);
	           				    		   allArray.add(holdDot);
	           				    		   
	           				    		   double currentX = ((wid / 2) - (holdDot.getWidth() / 2)) + 
	           			    		 			( radius * Math.cos(holdDot.currentAngle)); 
	           			    		     double currentY = ((hei * perceY)) + (circleBackground.getHeight() / 2) - (holdDot.getHeight() / 2) + 
	           			    		 			( radius * Math.sin(holdDot.currentAngle));
	           	         			 
	           	         			 MoveModifier mod1 = new MoveModifier(2, holdDot.getX(), (float)currentX, holdDot.getY(), (float)currentY) {	            			

	           				           @Override
	           				           protected void onModifierStarted(IEntity pItem) {

	           				            super.onModifierStarted(pItem);
	           				           
	           				            }

	           				           @Override
	           				           protected void onModifierFinished(IEntity pItem) {
	           					// Call the parent //
	           				            super.onModifierFinished(pItem);
	           				            
	           				            // The dot joins the ring only after its 2 s glide, so the
	           				            // update handler does not pull it mid-flight; the contains
	           				            // check keeps it from being added twice.
	           				            if(arrayCirculating.contains(holdDot)==false){
	           				    		   arrayCirculating.add(holdDot);
	           								}
	           				            
	           				            // Optionally reverses the spin each time a spawned dot
	           				            // arrives.
	           				            if(changeDirectionOnHoldEnter){
	           				            	
	           				            	if(normalDirection){
	           				            		normalDirection = false;
	           				            	}else{
	           				            		normalDirection = true;
	           				            	}
	           				            }
	           				            
	           				            	  }};
	           				            	  					                                          
	           			
	  				            	  holdDot.registerEntityModifier(mod1);

	  				   				}
             			

          	        			} catch (Exception e){
          	        				
          	        				}
	        			}
	        		}, 0, Math.round((tapAndHoldVary) * 1000));
	  				   		    }});  					
	     	  
	     	  				            
	  				   // Decrease speed every 30 ms

	  				            activity.runOnUiThread(new Runnable() {
	  				            	@Override
	  				            	public void run() {
			     	 			
	  				            // Every 30 ms the speed drops by 1 while above 2: 100 falls to 2
	  				            // in 98 steps, about 2.9 s, and a value such as 2.5 stops at 1.5.
	  				            decreaseSpeedTimer = new Timer();
	  				            decreaseSpeedTimer.scheduleAtFixedRate(new TimerTask() {
		  			                 @Override
		  			                    public void run() {
			  			                 if(!(currentSpeed <= 2)){
			  			                	 currentSpeed -= 1;
			  			                 }
		  			               }
		  	               }, 0, 30);
					     	  }});
		     	  
	  				            
	  				       }
	  				         
  			  // Outside tap-and-hold mode totalDots becomes the same sum as target, which
  			  // checkFail's pass test needs; in tap-and-hold mode it becomes tapAndHoldDots +
  			  // blankDots.
  			  if(tapAndHoldForSpeed == false){
  				   				  totalDots += blankDots;
  				   			  }else{
  				   				  totalDots = tapAndHoldDots + blankDots;		  
  				   			  }

  			  // Only from here does the update handler move dots and do taps send them.
  			  startUpdating = true;
  			   canTap = true;
  		    		
    	}
 
	     	
    }
    
    
	    /**
	     * Adds one hidden blank at a fixed ring angle: it goes into arrayCirculating and allArray
	     * and raises totalDots by 1, and once totalDots reaches 30 the timer that drives it is
	     * cancelled. Exceptions are caught and ignored, and nothing is built while the dot texture
	     * is null.
	     */
	    protected void createOnTop(){
	    	try {
	    		if(spriteImageTReg != null){	
			 final CustomSpriteFM aBlankDot = new CustomSpriteFM(0, 0, spriteImageTReg, activity.getVertexBufferObjectManager());
              // The start point is replaced by the update handler on its next frame.
              aBlankDot.setPosition(width / 2 - aBlankDot.getWidth() /2, size.y /2);
	   		 	aBlankDot.currentAngle = 136.706f;
	   		 		  
	   		 		aBlankDot.setScale(dotScale);
	   		 		aBlankDot.setVisible(false);
	   		 		aBlankDot.setTag(10);
	   		 		aBlankDot.isBlank = true;
	   		 		aBlankDot.isNorm = false;
	   		 		attachChild(aBlankDot);
	   		 		
	   		 		// keep track of the dot //
		            try {
			            	  arrayCirculating.add(aBlankDot);
			            	  allArray.add(aBlankDot);	 
		            	   } catch (Exception e){
		            			
		            		}
	    		
		            	  
                    totalDots += 1;
                    
                    // E.g. with totalDots at 10 after setup, the timer is cancelled on the 20th
                    // call.
                    if(totalDots >= 30){
			     			 addNewBlankTimer.cancel();
			     		 }
	    		}
           	  } catch (Exception e) {
            }
    }
	    
	/**
	 * Sends the next waiting dot: removes the dot whose loop equals lastDot from arrayToCirculate,
	 * applies per-tap mechanics, moves the dot to its point on the ring in 0.75 × moveInTime and
	 * moves every other waiting dot up two heights. When the move ends the dot joins
	 * arrayCirculating and checkFail judges the landing.
	 */
	protected void viewTapped() {

		   ///////////////////////////
		  // at least 1 dot on circle //
		 if(arrayToCirculate != null){
		// An empty column turns taps off, so the check below skips the send.
		if(arrayToCirculate.size() <= 0){
			canTap = false;
		}

		
   if(canTap && gameFailed == false && gamePassed == false){	   	 
    try {

			CustomSpriteFM spritToA = null;
			// Linear search by loop number; lastDot was last increased by the previous send.
			for (CustomSpriteFM sprite : arrayToCirculate) {

					if(sprite.loop == lastDot){        		  
					spritToA = sprite;
					}   
					
	             	   
			    }
			
			try {
			// Removed before the column shift below, so the sent dot is not also moved up.
			arrayToCirculate.remove(spritToA);
			}catch (Exception e) {
				
			}
			
        	
        	// The next send looks for loop lastDot + 1.
        	lastDot++;
        	
	       if(sinceTap != null){
	    	   	 sinceTap = null;
	   	    }
    		 sinceTap = new Date();
        	
			///////////////////////////////////
			// FOR DOT SOUND //
			//////////////////////////////

			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
			boolean isSoundOn = settings.getString("sound", null).equals("ON");
			if(isSoundOn) {
				playDotSound();
			}
			
			// Change direction on click? //
			if(directionChangeTap){
				// With directionChangeTap each tap reverses the spin.
				if(normalDirection){
					normalDirection = false;
				}else{
					normalDirection = true;
				}
			}
			
			// Odd taps multiply the speed by slowDownRatio and even taps divide, e.g. 45 → 67.5 →
			// 45 with a ratio of 1.5.
			if(slowTimeTap){
				
				if(slow){
				slow = false;
				currentSpeed /= slowDownRatio;
				}else{
				slow = true;
				currentSpeed *= slowDownRatio;		
				}
			}
			
			// Applied before the move is built, so the first tap of each pair already uses the
			// longer time.
			if(moveInSpeedChanges){
				
				if(moveInSpeedChanged == false){
				moveInSpeedChanged = true;
				moveInTime += moveInInc;
				}else{
				moveInSpeedChanged = false;	
				moveInTime -= moveInInc;
				}
			}
			
			// Optionally adds a new hidden blank on each tap.
			if(addNewBlankOnTop){
				createOnTop();
			}
			
	    		 double currentX;
	    		 double currentY;
	    	
	    		 
	    		      		 if(spritToA.currentAngle == 0){
	    		       		spritToA.currentAngle = 139.8f;

	    		      		 }
	    		      		 
	    		      		  // The target is the dot's own angle on the ring, computed once at
	    		      		  // tap time; the blanks keep turning while the dot travels there.
	    		      		  currentX = ((width / 2) - (spritToA.getWidth() / 2)) + 
	    		    	  				(radius * Math.cos(spritToA.currentAngle)); 
	    		      		  currentY = ((height * perceY)) + (circleBackground.getHeight() / 2) - (spritToA.getHeight() / 2) + 
	    		    	  				(radius * Math.sin(spritToA.currentAngle));
	    		      		   
               		final CustomSpriteFM spritToAnim = spritToA;
	     			
	     			 // Duration is 75 % of moveInTime, e.g. 0.1 gives 0.075 s.
	     			 final MoveModifier mod1 = new MoveModifier((float)(moveInTime * .75), spritToAnim.getX(), (float)currentX, spritToAnim.getY(), (float)currentY) {	            			

		           @Override
		           protected void onModifierStarted(IEntity pItem) {

		            super.onModifierStarted(pItem);
		           
		            }

		           @Override
		           protected void onModifierFinished(IEntity pItem) {
			// Call the parent //
		            super.onModifierFinished(pItem);
		            
		           // Joining arrayCirculating hands the dot to the update handler and makes it the
		           // last element, which checkFail throws off on a miss.
		           if(arrayCirculating.contains(spritToAnim)==false){
	            	   try {
		    		   arrayCirculating.add(spritToAnim);
	            	   } catch (Exception e){
				    	}
		           }
		           
		           // Optional entry pulse that grows the dot by enlargeScaleOnEntry, looped.
		           if(enlargeOnEntry){
		        	   final ScaleModifier grow = new ScaleModifier(.05f, spritToAnim.getScaleX() + enlargeScaleOnEntry, spritToAnim.getScaleY() + enlargeScaleOnEntry);
		        	   spritToAnim.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(grow)));
		           }

		           // The landing is judged only after the dot has reached the ring.
		           checkFail();
		           		            	  }
		        };
		           
	           spritToAnim.registerEntityModifier(mod1);

	           // Move up all others //
	           for (CustomSpriteFM spriteToMove : arrayToCirculate) {
	        	   // Closes the gap: each waiting dot moves up two heights in the same time. With
	        	   // a pulse effect the stored dotHeight is used, since a pulsing dot's own scaled
	        	   // height keeps changing.
	        	   if(expandBlanks == false && expandNorms == false){
	           	MoveModifier mod2 = new MoveModifier((float)(moveInTime * .75), spriteToMove.getX(), spriteToMove.getX(), spriteToMove.getY(), spriteToMove.getY() - (spriteToMove.getHeightScaled() * 2));
		           spriteToMove.registerEntityModifier(mod2);
	        	   }else{
		           	MoveModifier mod2 = new MoveModifier((float)(moveInTime * .75), spriteToMove.getX(), spriteToMove.getX(), spriteToMove.getY(), spriteToMove.getY() - (dotHeight * 2));
			           spriteToMove.registerEntityModifier(mod2);
	           }
	        	   
           }
         } catch (Exception e){
        
			}
		}
		 }
	}
	
	
	
	
	/**
	 * Each sound helper reads the sound preference and forwards to the activity only when it is
	 * ON.
	 */
	protected void playSuccessSound() {
		  SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
	  boolean isSoundOn = settings.getString("sound", null).equals("ON");
	  if(isSoundOn) {
	  activity.playSuccessSound();
	  }
	}
	
	protected void playFailSound() {
		  SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
	  boolean isSoundOn = settings.getString("sound", null).equals("ON");
	  if(isSoundOn) {
	  activity.playFailSound();
	  }
	}
	
	protected void playDotSound() {
	  SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
	  
	  boolean isSoundOn = settings.getString("sound", null).equals("ON");
	  if(isSoundOn) {
		  activity.playDotSound();
	  }
	}
	
	/**
	 * Music follows the same sound preference as the effects.
	 */
	protected void playMusic() {

        	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        	boolean isMusicOn = settings.getString("sound", null).equals("ON");
        	if(isMusicOn) {
        		activity.playMusic();
        	}
	}
	
	
	
	/**
	 * Clears lists and timers first, then removes the scene's entities and shows the fail scene.
	 */
	protected void failedGame() {
        cleanUpStuff();
	    removeAllEntitiesAndFailScene();
	}
	
	/**
	 * Runs on the engine's update thread: the circle and countdown button are detached and
	 * disposed, the atlas is unloaded, and the texture references are dropped before the scene
	 * switch.
	 */
	private void removeAllEntitiesAndFailScene() {
		
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				if(circleBackground != null) {
					try {
						circleBackground.detachSelf();
						circleBackground.dispose();
		            } catch (Exception e) {
		            }
				}
				

				if(countDownButton != null) {
					try {
						countDownButton.detachSelf();
						countDownButton.dispose();
		            } catch (Exception e) {
		            }
				}
				
		        if(spriteTexture != null) {
		            spriteTexture.unload();	         
			        if(spriteTexture != null) {
				           spriteTexture = null;
				        }
		        }
		        
		        if(spriteImageTReg != null) {
		    		   spriteImageTReg = null;
		    	   }
		    	
			    // The current scene from BaseActivity.sm is detached and disposed, then
			    // setFailScene is called; any exception is caught and ignored.
			    try {
			    BaseActivity.sm.getCurrScene().detachChildren();
			    BaseActivity.sm.getCurrScene().dispose();
			    BaseActivity.sm.setFailScene();
			    } catch (Exception e) {
			    }
			}});
	}
	
	
	/**
	 * Saves progress, reports the score, then clears state and switches to the success scene. In
	 * replay mode it advances replayLevel instead of currentLevel.
	 */
	protected void successGame() {	
		    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		    SharedPreferences.Editor editor = settings.edit();
		    int currentL = settings.getInt("currentLevel", 0);
		    int replayL = settings.getInt("replayLevel", 0);
	        
	      // Here the default is the string replay rather than null, so a missing preference counts
	      // as normal play.
	      if(settings.getString("replay", "replay").equals("YES")){
	    		  editor.putInt("replayLevel", replayL + 1); 
	              editor.commit();
	              
	            	// replayL is the value before the increment. Replaying level 9 with
	            	// currentLevel 10 stores replayLevel 10 and ends replay, so the next game
	            	// continues at currentLevel, the first level not yet passed.
	            	if(replayL + 1 >= currentL){
		              editor.putString("replay", "NO");
		              editor.commit();
		              } 
	      }else{
		  
	      // Normal play: the next level becomes current, e.g. passing 12 stores 13, and 13 is the
	      // score submitted below.
	      editor.putInt("currentLevel", currentL + 1); 
		  editor.commit();
		  
		  ////////////////////////////////
		  // Report score to leaderboard //
    	  if(activity.mGoogleApiClient.isConnected()) {		
	    	  try{
	    		  // Submitted only while the Google API client is connected; an exception from
	    		  // submitScore is caught and ignored.
	    		  Games.Leaderboards.submitScore(activity.mGoogleApiClient, "LEADERBOARD_ID", currentL + 1);
		     } catch (Exception e) {
		     }
	    	  }
	      }
	     
	     
	    // Lists and timers are cleared before the scene's entities are torn down.
	    cleanUpStuff();
	    removeAllEntitiesAndSuccessScene();
	}
	
	/**
	 * Same teardown as for a fail, plus dropping sinceTap, and it ends on the success scene.
	 */
	private void removeAllEntitiesAndSuccessScene() {
		
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				
				if(circleBackground != null) {
					try {
						circleBackground.detachSelf();
						circleBackground.dispose();
		            } catch (Exception e) {
		            }
				}
				

				if(countDownButton != null) {
					try {
						countDownButton.detachSelf();
						countDownButton.dispose();
		            } catch (Exception e) {
		            }
				}
				
		        if(spriteTexture != null) {
		            spriteTexture.unload();	         
			        if(spriteTexture != null) {
				           spriteTexture = null;
				        }
		        }
		        if(sinceTap != null){
		    	   	 sinceTap = null;
		   	    }
		        if(spriteImageTReg != null) {
		    		   spriteImageTReg = null;
		    	   }
		    	
			    try {
			    BaseActivity.sm.getCurrScene().detachChildren();
			    BaseActivity.sm.getCurrScene().dispose();
			    BaseActivity.sm.setSuccessScene();
			    } catch (Exception e) {
			    }
			}});
	}
	
	
	/**
	 * On the UI thread, empties and nulls the dot and line lists and cancels each java.util.Timer
	 * the scene may have started. The update handler null-checks arrayCirculating and lineArray
	 * because they become null here while the scene can still be updating.
	 */
	protected void cleanUpStuff(){
		activity.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		
		if(arrayToCirculate != null){
	    	arrayToCirculate.clear();
	        if(arrayToCirculate != null) {	        
	        	arrayToCirculate = null;
	        }
		}
 
        if(arrayCirculating != null){
	    	arrayCirculating.clear();
	        if(arrayCirculating != null) {	        
	        	arrayCirculating = null;
	        }
        }
        
        
        
        if(allArray != null){
	        allArray.clear();
	        allArray = null;
        }
        
      
        
        if(arrayCirculatingOverlap != null){
	    	arrayCirculatingOverlap.clear();
	        if(arrayCirculatingOverlap != null) {	        
	        	arrayCirculatingOverlap = null;
	        }
        }
        
        if(lineArray != null){
	    	lineArray.clear();
	        if(lineArray != null) {	        
	        	lineArray = null;
	        }
        }
        
        
        
        // Timers that were never started stay null and are skipped.
        if(heldDownTimer != null){
        	heldDownTimer.cancel();
        }
        
        if(addTapAndHoldTimer != null){
        	addTapAndHoldTimer.cancel();
        	}
        
        if(addNewBlankTimer != null){
        	addNewBlankTimer.cancel();
        	}
        
        if(varySpeedTimer != null){
        	varySpeedTimer.cancel();
        }
        
        if(fadeVaryTimer != null){
        	fadeVaryTimer.cancel();
	      }
        
        if(canStopVaryTimer != null){
        	canStopVaryTimer.cancel();
	      }
        
        if(expandBlankTimer != null){
        	expandBlankTimer.cancel();
	      }
        
        if(expandNormTimer != null){
        	expandNormTimer.cancel();
	      }
        
        if(decreaseSpeedTimer != null){
        	decreaseSpeedTimer.cancel();
	    	}
        
        if(countdownTimer != null){
        	countdownTimer.cancel();
	    	}
        
        if(alterDirectTimer != null){
        	alterDirectTimer.cancel();
	    	}
        
		
	}});
	}
	
	

}
