package com.jallatro.ui;

/** A dialog of the race; the race declares one and shows its dialogs itself. */
public final class GameDialog {
}
