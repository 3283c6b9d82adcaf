/*
 * Two callbacks: onEvent receives a hurt event code, and play signals recovery.
 */
package com.jallatro.model;

/** Told when a kart is hurt (onEvent with the event) and when it recovers (play). */
public interface KartListener {
    void onEvent(int event);

    void play();
}
