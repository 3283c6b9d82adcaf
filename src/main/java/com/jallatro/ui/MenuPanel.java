package com.jallatro.ui;

/** The race's menu panel; the race keeps one and draws its menus itself. */
public final class MenuPanel {
}
