/*
 * Startup runs in AndEngine's callback order. onCreateEngineOptions records the instance, sizes
 * the camera to the display and builds the games client. onCreateResources fills in missing
 * preferences and loads fonts and audio. onCreateScene creates the SceneManager and shows the
 * first GameScene. The instance, the camera size and the SceneManager are static, so scenes read
 * them without holding a reference, and they are set only once those callbacks have run. The play
 * and stop methods wrap the loaded audio for the scenes, and the games client is connected only
 * between onStart and onStop.
 */
package com.ff.generaladaptiveapps;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher. It stores the defaults GameScene reads, loads the fonts and sounds, and shows the
 * GameScene of the stored level. Scenes reach it through getSharedInstance.
 */
public class BaseActivity extends SimpleBaseGameActivity {
	/**
	 * Display pixels, zero until onCreateEngineOptions runs; the scenes use them to centre and
	 * place entities.
	 */
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Created in onCreateScene and used by every scene to switch screens, so it is null before the
	 * first scene exists.
	 */
	public static SceneManager sm;
	private static BaseActivity instance;

	public Font mFontCircleBackground;
	public Font mFontRemoveAds;
	public GoogleApiClient mGoogleApiClient;
	private Sound dotSound;
	private Sound successSound;
	private Sound failSound;
	Music music;

	public static BaseActivity getSharedInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set first, because SceneManager and the scenes reach the activity through
		// getSharedInstance from here on.
		instance = this;
		
		// The camera is the display, so GameScene's display and camera coordinates agree.
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		CAMERA_WIDTH = size.x;
		CAMERA_HEIGHT = size.y;
		
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
	}

	@Override
	protected void onCreateResources() {
		// Fresh install: store the defaults that GameScene reads. Keys already stored stay.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor editor = settings.edit();
		if(settings.contains("currentLevel") == false){
			editor.putInt("currentLevel", 1);
		}
		if(settings.contains("replay") == false){
			editor.putString("replay", "NO");
		}
		if(settings.contains("sound") == false){
			editor.putString("sound", "ON");
		}
		// commit writes synchronously, so the defaults are stored before onCreateScene builds the
		// first GameScene.
		editor.commit();
		
		// Font sizes follow the camera width: 72 and 36 px on a 720-wide screen.
		Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		mFontCircleBackground = FontFactory.create(getFontManager(), getTextureManager(), 256, 256, typeface, CAMERA_WIDTH * .1f);
		mFontCircleBackground.load();
		mFontRemoveAds = FontFactory.create(getFontManager(), getTextureManager(), 256, 256, typeface, CAMERA_WIDTH * .05f);
		mFontRemoveAds.load();
		
		// If any asset cannot be opened, startup stops with an IllegalStateException that carries
		// the IOException, instead of leaving a sound null for later play calls.
		try {
			dotSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sfx/dot.wav");
			successSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sfx/success.wav");
			failSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sfx/fail.wav");
			music = MusicFactory.createMusicFromAsset(getMusicManager(), this, "sfx/music.wav");
			music.setLooping(true);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load the sounds", e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		sm = new SceneManager();
		sm.setGameScene();
		return sm.getCurrScene();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connected here and disconnected in onStop, so the client is connected only while the
		// activity is visible.
		mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		mGoogleApiClient.disconnect();
		super.onStop();
	}

	public void playDotSound() {
		dotSound.play();
	}

	public void playSuccessSound() {
		successSound.play();
	}

	public void playFailSound() {
		failSound.play();
	}

	public void playMusic() {
		if(music.isPlaying() == false){
			music.play();
		}
	}

	public void stopMusic() {
		// Pauses rather than stops, so playMusic resumes it.
		music.pause();
	}
}
