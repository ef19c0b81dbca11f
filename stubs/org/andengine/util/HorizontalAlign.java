// Stand-in for AndEngine GLES2 (not served by the registries here).
package org.andengine.util;

/**
 * Only CENTER is defined here, while AndEngine also has LEFT and RIGHT.
 */
public enum HorizontalAlign {
	CENTER
}
