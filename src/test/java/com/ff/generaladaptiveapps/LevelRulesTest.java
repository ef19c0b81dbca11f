/*
 * Each test stores one level, launches it through Play and measures a single rule of the ring, the
 * dots or the HUD. Rules driven by frames are stepped with Play.frames. Rules on timer threads are
 * reached by sleeping until a set time after launch, so those tests take real seconds.
 */
package com.ff.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
	/**
	 * How far the first spoke turns in one frame.
	 */
	private static float step(Play play) {
		CustomSpriteFM spoke = play.dots(true).get(0);
		float before = spoke.currentAngle;
		play.frames(1);
		return spoke.currentAngle - before;
	}

	@Test
	public void instructionShowsThenGoes() {
		Play play = Play.level(12);
		assertTrue(play.hud().contains("NEW! DIRECTION CHANGE ON TAP!"));
		// 165 frames is 2.64 s.
		play.frames(165);
		assertTrue(play.hud().isEmpty());
	}

	@Test
	public void anInstructionLevelIsBuiltOnceEvenWhenATapFindsNoDot() {
		Play play = new Play();
		int delay = 0;
		// Counts level 1's instruction delay in frames.
		while(play.game().canTap == false){
			play.frames(1);
			delay++;
		}
		// Send the only dot, then tap again while it flies through the frame a second delay ends on.
		play.frames(delay - 4);
		play.tap();
		play.frames(1);
		play.tap();
		play.frames(3);
		assertEquals(1, play.dots(true).size());
	}

	@Test
	public void aTapChangesDirection() {
		Play play = Play.level(13);
		play.ready();
		float step = step(play);
		play.tap();
		// Same size and opposite sign, within 1e-5 rad.
		assertEquals(-step, step(play), 1e-5f);
	}

	@Test
	public void aTapChangesSpeedAndTheNextChangesItBack() {
		Play play = Play.level(45);
		play.ready();
		float step = step(play);
		play.tap();
		// A step of 0.04 rad would become 0.06 after the first tap and 0.04 again after the
		// second.
		assertEquals(step * 1.5f, step(play), 1e-5f);
		play.tap();
		assertEquals(step, step(play), 1e-5f);
	}

	@Test
	public void moveInTimeChangesEverySecondTap() {
		Play play = Play.level(34);
		play.ready();
		List<CustomSpriteFM> dots = play.dots(false);
		play.tap();
		play.frames(1);
		play.tap();
		play.frames(Play.FLIGHT);
		// The first dot flies 0.45 s, so the second, sent later from lower down, is ahead of it.
		assertTrue(dots.get(0).getY() > dots.get(1).getY() + 1);
	}

	@Test
	public void oddDivisionsBunchTheSpokes() {
		Play play = Play.level(27);
		play.ready();
		List<CustomSpriteFM> spokes = play.dots(true);
		for(int i = 1; i < spokes.size(); i++){
			// Each spoke sits 0.31 rad behind the one before it.
			assertEquals(-6.2f / 20, spokes.get(i).currentAngle - spokes.get(i - 1).currentAngle, 1e-4f);
		}
	}

	@Test
	public void directionAlternatesOnItsTimer() throws InterruptedException {
		Play play = Play.level(64);
		long start = System.currentTimeMillis();
		play.ready();
		Play.sleepUntil(start, 500);
		// Forward at 0.5 s after launch and backward at 4.5 s.
		assertTrue(step(play) > 0);
		Play.sleepUntil(start, 4500);
		assertTrue(step(play) < 0);
	}

	@Test
	public void spokesFadeInAndOut() throws InterruptedException {
		Play play = Play.level(20);
		play.ready();
		Set<Boolean> seen = new HashSet<Boolean>();
		for(int i = 0; i < 25; i++){
			// No frames run between samples, so the changes in visibility come from a timer
			// thread; 25 samples 20 ms apart cover about half a second.
			seen.add(play.dots(true).get(0).isVisible());
			Thread.sleep(20);
		}
		assertEquals(2, seen.size());
	}

	@Test
	public void theRingStopsAndGoes() throws InterruptedException {
		Play play = Play.level(36);
		long start = System.currentTimeMillis();
		play.ready();
		Play.sleepUntil(start, 250);
		// Still at 0.25 s after launch and moving at 0.75 s.
		assertEquals(0, step(play), 0);
		Play.sleepUntil(start, 750);
		assertTrue(step(play) != 0);
	}

	@Test
	public void theTimeLimitCountsDownThenFails() throws InterruptedException {
		Play play = Play.level(24);
		long start = System.currentTimeMillis();
		GameScene game = play.ready();
		TextMenuItem countdown = play.children(TextMenuItem.class).get(0);
		assertEquals("5", countdown.getText());
		Play.sleepUntil(start, 1500);
		play.frames(1);
		assertEquals("4", countdown.getText());
		assertFalse(game.gameFailed);

		Play.sleepUntil(start, 5500);
		play.frames(1);
		assertEquals("0", countdown.getText());
		// Reaching 0 at 5.5 s fails the level, and FailScene follows within 70 frames, which is
		// 1.12 s.
		assertTrue(game.gameFailed);
		play.frames(70);
		assertSame(FailScene.class, play.scene().getClass());
	}
}
