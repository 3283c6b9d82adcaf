/*
 * Holds the process-wide text fonts as static state. MainActivity calls init only while the
 * initialized flag is false; init stores two FontPaint objects and creates hashtables. getFont
 * then returns the primary font, or the secondary one when the primary is null.
 */
package com.jallatro.font;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

public final class FontCache {

	private static FontPaint primaryFont, secondaryFont;
	private static final Queue pendingQueue = new LinkedList();
	public static boolean initialized = false;
	
	private static final Hashtable[] glyphTables;
	private static FontBase[][] glyphGrid;
	static {
		glyphTables = new Hashtable[20];
		glyphGrid = new FontBase[10][10];
		initialized = false;
	}
	
	public static void init(FontPaint primary, FontPaint secondary) {
		initialized = true;
		primaryFont = primary;
		secondaryFont = secondary;
		
		// Fills only slots 0 to 9 of the 20-slot array; slots 10 to 19 stay null.
		for (int i = 0; i < 10; ++i) {
			glyphTables[i] = new Hashtable();
		}
	}

	/** The font that text is drawn with: the primary one, else the secondary. */
	public static FontPaint getFont() {
		return primaryFont != null ? primaryFont : secondaryFont;
	}
}
