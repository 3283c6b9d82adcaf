package com.jallatro.ui;

/** The race's HUD panel; the race keeps one and draws its HUD itself. */
public final class HudPanel {
}
