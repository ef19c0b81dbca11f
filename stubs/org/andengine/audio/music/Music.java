// Stand-in for AndEngine GLES2 (not served by the registries here): keeps whether the music plays
// and loops. There is no audio output.
package org.andengine.audio.music;

public class Music {
	private boolean playing = false;
	private boolean looping = false;

	Music() {
	}

	public boolean isPlaying() {
		return playing;
	}

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void setLooping(boolean pLooping) {
		looping = pLooping;
	}
}
