/*
 * Empty type; FontCache uses it as its grid's element type.
 */
package com.jallatro.font;

public class FontBase {
}
