/*
 * Passes SuccessScene a red background and its own line; SuccessScene builds the text and handles
 * the tap.
 */
package com.ff.generaladaptiveapps;

import org.andengine.entity.scene.background.Background;

/**
 * Shown after a miss, on the red GameScene ends on. A tap starts the same level again.
 */
public class FailScene extends SuccessScene {
	public FailScene() {
		super(new Background(1.045082f, 0, .29918f), "MISSED! TAP TO TRY AGAIN");
	}
}
