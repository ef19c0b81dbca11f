/*
 * Launches on a fresh install and checks startup end to end. It covers the stored defaults, the
 * first GameScene shown by the engine, music playing, the instruction HUD and taps ignored during
 * the delay. It ends on level 1's layout: one dot past the circle and one spoke whose line moves
 * every frame.
 */
package com.ff.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.primitive.Line;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void freshInstallStoresDefaultsAndPlaysLevelOne() {
		Play play = new Play();

		assertEquals(1, Play.settings().getInt("currentLevel", 0));
		assertEquals("NO", Play.settings().getString("replay", null));
		assertEquals("ON", Play.settings().getString("sound", null));
		assertTrue(play.scene() instanceof GameScene);
		assertSame(play.scene(), play.activity.getEngine().getScene());
		assertTrue(play.activity.music.isPlaying());
		assertTrue(play.hud().contains("TAP ANYWHERE, PUT EACH DOT ON A SPOKE!"));

		// During the 1.5 s instruction delay a tap does nothing.
		play.frames(10);
		// 10 frames is 160 ms, well inside the delay.
		play.tap();
		play.frames(1);
		assertFalse(play.game().canTap);

		GameScene game = play.ready();
		assertEquals("1", play.label());
		assertEquals(1, play.dots(false).size());
		// The waiting dot starts past the circle's bottom edge in y.
		assertTrue(play.dots(false).get(0).getY() > game.circleBackground.getY() + game.circleBackground.getHeight());
		assertEquals(1, play.dots(true).size());
		assertEquals(1, play.children(Line.class).size());
		Line spoke = play.children(Line.class).get(0);
		float x = spoke.getX();
		play.frames(1);
		assertTrue(spoke.isVisible());
		// After one frame the line has moved by more than 0.01.
		assertNotEquals(x, spoke.getX(), 0.01f);
	}
}
