/*
 * Decides over one round which achievements the player has met but not yet stored. Each update
 * first counts balloons flagged arrowDestroy. It then runs the size and color checks, which can
 * only clear their candidate flags, then FirstShot, then Sharpshooter, which resets the first
 * flagged balloon and so runs last. getAchivements copies the results into the static flags in
 * Assets, and draw shows in one row the badges met this round that were not stored before.
 */
package com.galvinor.game;

import com.droidgame.framework.Game;
import com.droidgame.framework.Graphics;

import java.util.Iterator;
import java.util.List;

public class Achievement
{
	public boolean BBShooter = true;
	public boolean MBShooter = true;
	public boolean SBShooter = true;
	public boolean RedHunter = true;
	public boolean BlueHunter = true;
	public boolean YellowHunter = true;
	public boolean GreenHunter = true;
	/**
	 * Hits counted by Sharpshooter and compared with arrowCount at round end: 5 arrows and 5
	 * counted hits earn the badge. Counting stops once that badge is stored.
	 */
	private int arrowHits = 0;
	public boolean Sharpshooter = true;	//don't missed anything
	public boolean ShadowShooter = true;
	public boolean FirstShot = false;	//in this case - very first shot is good
	/**
	 * Starting arrow count from the constructor, compared against by FirstShot and by the
	 * Sharpshooter test.
	 */
	int arrowCount;
	/**
	 * Flagged balloons summed over every update. Only whether it is above zero is read, so a round
	 * with no hits grants no size or color badge.
	 */
	int arrowDestroyCount;
	Game game;
	
	public Achievement(Game g, int arrowCount)
	{
		this.game = g;
		this.arrowCount = arrowCount;
		arrowDestroyCount = 0;
	}
	
	/**
	 * Skipped once the stored badge exists or the candidate is already lost; the unbraced if
	 * guards the whole loop. Any arrow-destroyed balloon that is not Big clears the candidate for
	 * the rest of the round. The next two methods do the same for Medium and Small.
	 */
	private void BigBalloonShooter (List<Balloon> balloons)
	{
		if (Assets.achBBShooter == false && BBShooter)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy && b.type != BalloonType.Big) 
			{
				BBShooter = false;
				return;
			}
		}
	}
	
	private void MediumBalloonShooter (List<Balloon> balloons)
	{
		if (Assets.achMBShooter == false && MBShooter)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy && b.type != BalloonType.Medium) 
			{
				MBShooter = false;
				return;
			}
		}
	}
	
	private void SmallBalloonShooter (List<Balloon> balloons)
	{
		if (Assets.achSBShooter == false && SBShooter)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy && b.type != BalloonType.Small) 
			{
				SBShooter = false;
				return;
			}
		}
	}
	
	/**
	 * Same pattern by color: any arrow-destroyed balloon that is not Red clears the candidate. The
	 * next three methods do the same for Blue, Yellow and Green.
	 */
	private void RedHunter (List<Balloon> balloons)
	{
		if (Assets.achRedHunter == false && RedHunter)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy && b.color != BalloonColor.Red) 
			{
				RedHunter = false;
				return;
			}
		}
	}
	
	private void BlueHunter (List<Balloon> balloons)
	{
		if (Assets.achBlueHunter == false && BlueHunter)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy && b.color != BalloonColor.Blue) 
			{
				BlueHunter = false;
				return;
			}
		}
	}
	
	private void YellowHunter (List<Balloon> balloons)
	{
		if (Assets.achYellowHunter == false && YellowHunter)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy && b.color != BalloonColor.Yellow) 
			{
				YellowHunter = false;
				return;
			}
		}
	}
	
	private void GreenHunter (List<Balloon> balloons)
	{
		if (Assets.achGreenHunter == false && GreenHunter)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy && b.color != BalloonColor.Green) 
			{
				GreenHunter = false;
				return;
			}
		}
	}
	
	/**
	 * Only the first flagged balloon is handled per call, and its arrowDestroy is reset so it
	 * isn't counted twice. arrowHits therefore rises by at most one per update.
	 */
	private void Sharpshooter (List<Balloon> balloons)
	{
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy) 
			{
				// Any hit clears ShadowShooter below, even when Sharpshooter is already stored.
				if (Assets.achSharpshooter == false)
				arrowHits++;
				ShadowShooter = false;
				b.arrowDestroy = false;
				return;
			}
		}
	}
	
	private void FirstShot (List<Balloon> balloons, int arrowCount)
	{
		if (Assets.achFirstShot == false)
		for (Balloon b : balloons)
		{
			if (b.arrowDestroy) 
			{
				// Only the first flagged balloon is looked at. The passed count must be one below
				// the starting count, e.g. 5 at construction and 4 here.
				if (arrowCount + 1 == this.arrowCount)
				FirstShot = true;
				return;
			}
		}
	}
	
	public void update (List<Balloon> balloons, int arrowCount)
	{
		// Counted before the checks, because Sharpshooter clears one flag at the end of this call.
		for (Balloon b : balloons)
			if (b.arrowDestroy)
				arrowDestroyCount++;
		
		BigBalloonShooter(balloons);
		MediumBalloonShooter(balloons);
		SmallBalloonShooter(balloons);
		RedHunter(balloons);
		BlueHunter(balloons);
		YellowHunter(balloons);
		GreenHunter(balloons);
		FirstShot (balloons, arrowCount);
		// Must stay last: it resets arrowDestroy, which would hide that hit from the checks above.
		Sharpshooter (balloons);
	}
	
	public void getAchivements()
	{
		// Keeps the default-true candidates from granting badges in a round with no hits. If a
		// badge is already stored, its check was skipped and its candidate stayed true, so this
		// assignment cannot clear it.
		if (arrowDestroyCount > 0)
		Assets.achBBShooter = BBShooter;
		if (arrowDestroyCount > 0)
		Assets.achMBShooter = MBShooter;
		if (arrowDestroyCount > 0)
		Assets.achSBShooter = SBShooter;
		if (arrowDestroyCount > 0)
		Assets.achRedHunter = RedHunter;
		if (arrowDestroyCount > 0)
		Assets.achBlueHunter = BlueHunter;
		if (arrowDestroyCount > 0)
		Assets.achYellowHunter = YellowHunter;
		if (arrowDestroyCount > 0)
		Assets.achGreenHunter = GreenHunter;
		// These only ever set the stored flag, so a later round never clears an earned badge.
		if (ShadowShooter == true)
		Assets.achShadowShooter = ShadowShooter;
		if (FirstShot == true)
		Assets.achFirstShot = FirstShot;
		// Once the badge is stored, arrowHits no longer grows, so this test fails and only the
		// local flag is cleared.
		if (arrowHits == arrowCount)
		Assets.achSharpshooter = true;
		else Sharpshooter = false;
		
	}
	
	public void draw(Game game)
	{
		Graphics g = game.getGraphics();
		// Badges go left to right at y 300, starting at x 20, each shifted by the previous image
		// width plus 10.
		int XPos = 20;
		if (Assets.achBBShooter == false && BBShooter && arrowDestroyCount > 0)
		{
			g.drawImage(Assets.achBBShooterImg, XPos, 300);
			XPos += Assets.achBBShooterImg.getWidth() + 10;
		}
		if (Assets.achMBShooter == false && MBShooter && arrowDestroyCount > 0)
		{
			g.drawImage(Assets.achMBShooterImg, XPos, 300);
			XPos += Assets.achMBShooterImg.getWidth() + 10;
		}
		if (Assets.achSBShooter == false && SBShooter && arrowDestroyCount > 0)
		{
			g.drawImage(Assets.achSBShooterImg, XPos, 300);
			XPos += Assets.achSBShooterImg.getWidth() + 10;
		}
		if (Assets.achRedHunter == false && RedHunter && arrowDestroyCount > 0)
		{
			g.drawImage(Assets.achRedHunterImg, XPos, 300);
			XPos += Assets.achRedHunterImg.getWidth() + 10;
		}
		if (Assets.achBlueHunter == false && BlueHunter && arrowDestroyCount > 0)
		{
			g.drawImage(Assets.achBlueHunterImg, XPos, 300);
			XPos += Assets.achBlueHunterImg.getWidth() + 10;
		}
		if (Assets.achGreenHunter == false && GreenHunter && arrowDestroyCount > 0)
		{
			g.drawImage(Assets.achGreenHunterImg, XPos, 300);
			XPos += Assets.achGreenHunterImg.getWidth() + 10;
		}
		if (Assets.achYellowHunter == false && YellowHunter && arrowDestroyCount > 0)
		{
			g.drawImage(Assets.achYellowHunterImg, XPos, 300);
			XPos += Assets.achYellowHunterImg.getWidth() + 10;
		}
		// No hit guard is needed here: ShadowShooter stays true only if no flagged balloon was
		// ever seen.
		if (Assets.achShadowShooter == false && ShadowShooter)
		{
			g.drawImage(Assets.achShadowShooterImg, XPos, 300);
			XPos += Assets.achShadowShooterImg.getWidth() + 10;
		} 
		if (FirstShot == true && Assets.achFirstShot == false)
		{
			g.drawImage(Assets.achFirstShotImg, XPos, 300);
			XPos += Assets.achFirstShotImg.getWidth() + 10;
		}
		if (arrowHits == arrowCount && Assets.achSharpshooter == false)
		{
			g.drawImage(Assets.achSharpshooterImg, XPos, 300);
			XPos += Assets.achSharpshooterImg.getWidth() + 10;
		}
	}
}
