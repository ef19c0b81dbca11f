// Stand-in for AndEngine GLES2 (not served by the registries here). There is no audio output, so
// there is no sound pool to keep.
package org.andengine.audio.sound;

public class SoundManager {
}
