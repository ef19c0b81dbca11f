/*
 * Each set method builds a new scene, so no state carries over. setScene updates the field and the
 * engine together, and it needs BaseActivity's instance to be set already.
 */
package com.ff.generaladaptiveapps;

import org.andengine.entity.scene.Scene;

/**
 * Makes each scene, keeps it as the current one and gives it to the engine.
 */
public class SceneManager {
	private Scene currScene;

	public Scene getCurrScene() {
		return currScene;
	}

	public void setGameScene() {
		setScene(new GameScene());
	}

	public void setSuccessScene() {
		setScene(new SuccessScene());
	}

	public void setFailScene() {
		setScene(new FailScene());
	}

	private void setScene(Scene scene) {
		currScene = scene;
		BaseActivity.getSharedInstance().getEngine().setScene(scene);
	}
}
