/*
 * The constructor launches BaseActivity through Robolectric, level stores a level first, and
 * frames moves the paused main looper's clock so that queued engine frames and posted HUD removals
 * run. The reader methods look at SceneManager's current scene and at the TextViews in the content
 * frame. tapAt uses one frame of motion to predict where each free spoke will be when a dot
 * arrives, and taps at that moment.
 */
package com.ff.generaladaptiveapps;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the game as a person would: launches BaseActivity, taps its content view and runs the
 * engine's frames on the main looper, 16 ms each.
 */
class Play {
	/**
	 * The angle at the bottom of the ring, where waiting dots fly to (139.8 rad).
	 */
	static final double BOTTOM = Math.IEEEremainder(139.8, 2 * Math.PI);
	/**
	 * Frames a dot flies at the default move-in time of 0.1 s (0.075 s).
	 */
	static final int FLIGHT = 5;

	final BaseActivity activity;

	Play() {
		// setup() takes the activity through create, start, resume and visible, so the engine and
		// the first scene exist on return.
		activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	static SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static Play level(int level) {
		// Stored before launch, so onCreateResources keeps this level instead of writing 1.
		settings().edit().putInt("currentLevel", level).commit();
		return new Play();
	}

	void frames(int count) {
		// idleFor runs every task due within the span: frames(45) covers 720 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	/**
	 * Sleeps until the given milliseconds after start, for the levels' java.util.Timer threads.
	 */
	static void sleepUntil(long start, long millis) throws InterruptedException {
		// Clamped at 0 because Thread.sleep throws on a negative time, which comes up once the
		// moment has passed.
		Thread.sleep(Math.max(0, start + millis - System.currentTimeMillis()));
	}

	Scene scene() {
		return BaseActivity.sm.getCurrScene();
	}

	GameScene game() {
		return (GameScene) scene();
	}

	/**
	 * Runs frames until the level is laid out and takes taps.
	 */
	GameScene ready() {
		// Gives up after 200 frames (3.2 s) and still returns; one more frame runs after canTap
		// turns true.
		for(int i = 0; i < 200 && game().canTap == false; i++){
			frames(1);
		}
		frames(1);
		return game();
	}

	void tap() {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// The Engine stub keeps only the action, so the point (10, 10) does not matter.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/**
	 * The scene's children of the given class, in their order.
	 */
	<T> List<T> children(Class<T> type) {
		List<T> children = new ArrayList<T>();
		for(int i = 0; i < scene().getChildCount(); i++){
			IEntity child = scene().getChildByIndex(i);
			if(type.isInstance(child)){
				children.add(type.cast(child));
			}
		}
		return children;
	}

	/**
	 * The scene's dots: blanks (the spokes) or normal dots.
	 */
	List<CustomSpriteFM> dots(boolean blank) {
		List<CustomSpriteFM> dots = new ArrayList<CustomSpriteFM>();
		for(CustomSpriteFM dot : children(CustomSpriteFM.class)){
			if(dot.isBlank == blank){
				dots.add(dot);
			}
		}
		return dots;
	}

	CharSequence label() {
		return ((Text) game().circleBackground.getChildByIndex(0)).getText();
	}

	List<String> hud() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		List<String> texts = new ArrayList<String>();
		for(int i = 0; i < content.getChildCount(); i++){
			if(content.getChildAt(i) instanceof TextView){
				texts.add(((TextView) content.getChildAt(i)).getText().toString());
			}
		}
		return texts;
	}

	/**
	 * Waits frame by frame, then taps so that a dot flying the given frames arrives at the bottom
	 * together with a free spoke, or, for a miss, with no free spoke near.
	 */
	void tapAt(boolean onSpoke, int flightFrames) {
		for(int i = 0; i < 1000; i++){
			List<CustomSpriteFM> free = new ArrayList<CustomSpriteFM>();
			for(CustomSpriteFM blank : dots(true)){
				if(blank.isEnabled){
					free.add(blank);
				}
			}
			float[] before = new float[free.size()];
			for(int j = 0; j < before.length; j++){
				before[j] = free.get(j).currentAngle;
			}
			frames(1);
			// For a miss the tap happens unless a spoke is near; for a hit it happens only when a
			// spoke is near.
			boolean now = onSpoke == false;
			for(int j = 0; j < before.length; j++){
				float step = free.get(j).currentAngle - before[j];
				// IEEEremainder maps the gap into -pi to pi, so its absolute value is the shortest
				// distance round the ring. For example, a step of 0.05 with FLIGHT 5 predicts the
				// angle 0.2 ahead, and a hit needs that angle within 0.025 of BOTTOM.
				double off = Math.abs(Math.IEEEremainder(free.get(j).currentAngle + (flightFrames - 1) * step - BOTTOM, 2 * Math.PI));
				if(onSpoke && off <= Math.abs(step) / 2 + 1e-4){
					now = true;
				}else if(onSpoke == false && off < 1){
					now = false;
				}
			}
			if(now){
				tap();
				return;
			}
		}
		fail("no moment to tap came");
	}
}
