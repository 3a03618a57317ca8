/*
 * Three balloon sizes, setting sprite, bounds, collision shape, score.
 */
package com.galvinor.game;

enum BalloonType {
Big, Medium, Small;
}
