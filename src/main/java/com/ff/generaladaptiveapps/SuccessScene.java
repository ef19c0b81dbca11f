/*
 * Builds a message screen: a background, one centred line in the small font, and the scene itself
 * as touch listener. The protected constructor lets FailScene share both the layout and the tap
 * handling, which goes back through SceneManager to a new GameScene.
 */
package com.ff.generaladaptiveapps;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

/**
 * Shown after a level is passed, on the green GameScene ends on. A tap starts the GameScene of
 * the stored level.
 */
public class SuccessScene extends Scene implements IOnSceneTouchListener {
	public SuccessScene() {
		this(new Background(0, 1.045082f, .196721f), "PASSED! TAP FOR THE NEXT LEVEL");
	}

	/**
	 * FailScene is the same screen with its own background and line.
	 */
	protected SuccessScene(Background background, String message) {
		BaseActivity activity = BaseActivity.getSharedInstance();
		this.setBackground(background);
		
		Text messageText = new Text(0, 0, activity.mFontRemoveAds, message, new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		// Centring needs the measured text, so the text is made at 0,0 and then moved: a 400-wide
		// text on a 720-wide camera goes to x = 360 - 200 = 160.
		messageText.setPosition(BaseActivity.CAMERA_WIDTH / 2 - messageText.getWidth() / 2, BaseActivity.CAMERA_HEIGHT / 2 - messageText.getHeight() / 2);
		attachChild(messageText);
		
		this.setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Only the down event switches scenes, so one tap builds one GameScene.
		if(pSceneTouchEvent.isActionDown()){
			BaseActivity.sm.setGameScene();
		}
		return true;
	}
}
