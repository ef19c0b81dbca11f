// Stand-in for AndEngine GLES2 (not served by the registries here).
package org.andengine.engine.options;

/**
 * Only PORTRAIT_FIXED is defined here, while AndEngine also has landscape and sensor orientations.
 */
public enum ScreenOrientation {
	PORTRAIT_FIXED
}
