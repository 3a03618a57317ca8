/*
 * Four balloon colors, each selecting intact and popped sprites.
 */
package com.galvinor.game;

enum BalloonColor
{
	Red,
	Blue,
	Green,
	Yellow
}
