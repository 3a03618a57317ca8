/*
 * Stand-in for the com.droidgame.framework game framework, which no registry serves.
 * Written from this project's calls to it, with only the members that the game uses.
 */
package com.droidgame.framework;

public interface Sound {
    void play(float volume);
}
