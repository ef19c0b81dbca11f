// Stand-in for AndEngine GLES2 (not served by the registries here). It makes the engine, shows a
// plain view that hands its touches to the engine, and asks the game for its resources and first
// scene. There is no GL thread: from onResume to onPause a frame runs on the main looper every
// 1/60 s.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 1000 / 60;

	private Engine engine;
	private final TextureManager textureManager = new TextureManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			// Always 0.016 s, since 1000 / 60 truncates to 16 ms, however long the frame took,
			// while AndEngine passes the time measured since the last update.
			engine.onUpdate(FRAME_MILLIS / 1000f);
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		engine = new Engine(onCreateEngineOptions());
		View view = new View(this);
		view.setOnTouchListener(engine);
		setContentView(view);
		// Resources and the scene are made in onCreate here, while AndEngine makes them on its GL
		// thread once the surface exists.
		onCreateResources();
		engine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		super.onPause();
	}

	public Engine getEngine() {
		return engine;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		engine.runOnUpdateThread(pRunnable);
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}
}
