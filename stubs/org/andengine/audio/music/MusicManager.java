// Stand-in for AndEngine GLES2 (not served by the registries here). There is no audio output, so
// there are no players to keep.
package org.andengine.audio.music;

public class MusicManager {
}
