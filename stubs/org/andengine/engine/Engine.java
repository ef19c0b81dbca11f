// Stand-in for AndEngine GLES2 (not served by the registries here). No GL thread and no
// renderer: each frame, called on the main looper, hands the touches that arrived to the scene,
// runs the work queued for the update thread, then updates the scene.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements View.OnTouchListener {
	private volatile Scene scene;
	private final Queue<TouchEvent> touchEvents = new ConcurrentLinkedQueue<TouchEvent>();
	private final Queue<Runnable> updateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();

	public Engine(EngineOptions pEngineOptions) {
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		updateThreadRunnables.add(pRunnable);
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		// Only the action is kept here; AndEngine's touch events also carry the touch position.
		touchEvents.add(new TouchEvent(pMotionEvent.getActionMasked()));
		return true;
	}

	public void onUpdate(float pSecondsElapsed) {
		for(TouchEvent touchEvent = touchEvents.poll(); touchEvent != null; touchEvent = touchEvents.poll()){
			if(scene != null){
				scene.onSceneTouchEvent(touchEvent);
			}
		}
		// Only what was queued before this frame runs now; what it queues waits for the next.
		for(int i = updateThreadRunnables.size(); i > 0; i--){
			updateThreadRunnables.poll().run();
		}
		if(scene != null){
			scene.onUpdate(pSecondsElapsed);
		}
	}
}
