/*
 * Stand-in for the com.droidgame.framework game framework, which no registry serves.
 * Written from this project's calls to it, with only the members that the game uses.
 */
package com.droidgame.framework;

public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backButton();
}
