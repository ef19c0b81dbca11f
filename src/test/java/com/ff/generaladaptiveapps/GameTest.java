/*
 * Plays whole levels through Play and checks how each one ends: the background colour, the music,
 * the scene that follows, the stored level and score, and the label of the next GameScene. Tests
 * that need other preferences write them before launching, since onCreateResources keeps keys that
 * are already stored.
 */
package com.ff.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.games.Games;

import java.util.List;

import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void passingLevelOneStoresLevelTwoAndScoresIt() {
		Play play = new Play();
		GameScene game = play.ready();
		// Taps when a dot sent now, flying FLIGHT frames, will meet the free spoke at the bottom;
		// the frames that follow let it land.
		play.tapAt(true, Play.FLIGHT);
		play.frames(Play.FLIGHT);

		assertTrue(game.gamePassed);
		Color background = game.getBackground().getColor();
		assertTrue(background.getGreen() > 1 && background.getRed() == 0);
		assertFalse(play.activity.music.isPlaying());
		play.frames(45);
		assertSame(SuccessScene.class, play.scene().getClass());
		assertEquals(2, Play.settings().getInt("currentLevel", 0));
		// The Leaderboards stub keeps the best score per id, so passing level 1 must have
		// submitted 2.
		assertEquals(Long.valueOf(2), Games.Leaderboards.getBestScore("LEADERBOARD_ID"));

		// The tap is handled on the next frame, which builds the GameScene of the stored level.
		play.tap();
		play.frames(1);
		assertTrue(play.scene() instanceof GameScene);
		assertEquals("2", play.label());
	}

	@Test
	public void missingASpokeFailsAndRetriesTheLevel() {
		Play play = Play.level(2);
		GameScene game = play.ready();
		play.tapAt(false, Play.FLIGHT);
		play.frames(Play.FLIGHT);

		assertTrue(game.gameFailed);
		Color background = game.getBackground().getColor();
		assertTrue(background.getRed() > 1 && background.getGreen() == 0);
		assertFalse(play.activity.music.isPlaying());
		play.frames(70);
		assertSame(FailScene.class, play.scene().getClass());
		assertEquals(2, Play.settings().getInt("currentLevel", 0));

		play.tap();
		play.frames(1);
		assertTrue(play.scene() instanceof GameScene);
		assertEquals("2", play.label());
	}

	@Test
	public void replayEndsOnceTheNextReplayLevelIsTheCurrentLevel() {
		// With replay on, the label shows replayLevel 4 rather than currentLevel 5.
		Play.settings().edit().putString("replay", "YES").putInt("replayLevel", 4).commit();
		Play play = Play.level(5);
		GameScene game = play.ready();
		assertEquals("4", play.label());
		for(int dot = 0; dot < 5; dot++){
			play.tapAt(true, Play.FLIGHT);
			play.frames(Play.FLIGHT);
		}
		assertTrue(game.gamePassed);
		play.frames(45);

		// Passing replay level 4 moves replayLevel to 5, which equals currentLevel and switches
		// replay off.
		assertEquals("NO", Play.settings().getString("replay", null));
		assertEquals(5, Play.settings().getInt("replayLevel", 0));
		assertEquals(5, Play.settings().getInt("currentLevel", 0));
		play.tap();
		play.frames(1);
		assertEquals("5", play.label());
	}

	@Test
	public void levelsPastTheLastThankThePlayerThenShowSuccess() throws InterruptedException {
		Play play = Play.level(176);
		long start = System.currentTimeMillis();
		// Level 176 is past the last level. The switch to SuccessScene runs on wall-clock time, so
		// the test sleeps until 3.5 s after launch instead of running frames.
		assertTrue(play.hud().contains("YOU'RE AWESOME! NEW LEVELS COMING! TRULY, THANKS FOR PLAYING FF!"));
		play.frames(60);
		assertTrue(play.scene() instanceof GameScene);

		Play.sleepUntil(start, 3500);
		assertSame(SuccessScene.class, play.scene().getClass());
		assertSame(play.scene(), play.activity.getEngine().getScene());
	}

	@Test
	public void soundOffPlaysNoMusic() {
		Play.settings().edit().putString("sound", "OFF").commit();
		Play play = new Play();
		play.ready();
		play.tap();
		play.frames(Play.FLIGHT);
		assertFalse(play.activity.music.isPlaying());
	}

	@Test
	public void eachLevelSendsItsScreenView() {
		Play.settings().edit().putString("replay", "YES").putInt("replayLevel", 3).commit();
		Play.level(9);
		List<String> screenViews = GoogleAnalytics.getInstance(null).newTracker("UA-XXXXXXXX-X").getScreenViews();
		// With replay on at level 3, the screen view is named after replayLevel, not currentLevel
		// 9. The tracker keeps names in order, so the last one is this launch's.
		assertEquals("ffGameDroidL3", screenViews.get(screenViews.size() - 1));
	}

	@Test
	public void aTapWithNoDotLeftSendsNothingAndStopsTapping() {
		Play play = new Play();
		GameScene game = play.ready();
		play.tap();
		play.frames(1);
		play.tap();
		play.frames(1);

		// Level 1 has one dot, so the second tap finds none; this stops tapping without ending the
		// level.
		assertFalse(game.canTap);
		assertFalse(game.gamePassed || game.gameFailed);
		assertEquals(1, play.dots(false).size());
	}
}
