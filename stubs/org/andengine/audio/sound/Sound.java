// Stand-in for AndEngine GLES2 (not served by the registries here): a sound effect. There is no
// audio output, so playing it makes no sound.
package org.andengine.audio.sound;

public class Sound {
	Sound() {
	}

	public void play() {
	}
}
