/*
 * Runs the boss dragon as a state machine that advances once per frame through update(delta). The
 * dragon slides in, bobs up and down, and adds fireballs to the controller's list. It reacts to
 * hits and slides off screen once beaten. Every one to three seconds it picks a new shooting style
 * from its level's pool, and that choice also sets the shot interval. Call init(life) and setLevel
 * before play.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torvinix.android.dragonballninja.MainGdxGame;
import com.torvinix.android.dragonballninja.controllers.GameController;

public class RDragonModel extends Actor
{
	/**
	 * Horizontal speeds in units per second; negative values move left.
	 */
	private static final float VELOCITY_MOVING = -200;
	private static final float VELOCITY_DIZZING = 200;
	private static final float VELOCITY_IMPACT = -400;
	/**
	 * Seconds spent in Normal before each shot. Fire time is not counted, so Rapid fires about
	 * every 0.5 s (0.1 s Normal plus 0.4 s Fire).
	 */
	private static final float TIME_ATTACK = 1.0f;
	private static final float TIME_ATTACK_EXTRA = 3.0f;
	private static final float TIME_ATTACK_RAPID = 0.1f;
	
	/**
	 * Moving and Impact slide left and Dizzing slides right, while Hurt and HIDE hold position.
	 */
	public enum RDragonStatus
	{
		Moving,
		Normal,
		Fire,
		Impact,
		Hurt,
		Dizzing,
		HIDE
	};
	
	public enum RDragonShootingStyle
	{
		Big,
		Rapid,
		Extra1,
		Extra2,
		Extra3,
	}
	
	private float timeMove;
	private GameController ctrl;
	private Vector2 velocity;
	private Vector2 position;
	private RDragonStatus state;
	private boolean mIsRemoving;
	private float offsetX;
	private float offsetY;
	private float vY;
	private boolean mIsUping;
	private RDragonShootingStyle style;
	private int life;
	private float timeMaxAttack;
	private int[][] ai;
	private float timeattack;
	/**
	 * Countdown to the next style pick; it starts at 0, so the first update picks a style at once.
	 */
	private	float timeShooting;
	private int level;
	
	public float getTimeMove()
	{
		return timeMove;
	}
	
	public float getOffsetX()
	{
		return offsetX;
	}
	
	public float getOffsetY()
	{
		return offsetY;
	}
	
	public RDragonStatus getStatus()
	{
		return state;
	}
	
	public boolean isRemoving()
	{
		return mIsRemoving;
	}
	
	public void setStatus(RDragonStatus state)
	{
		this.state = state;
	}
	
	public void setLevel(int level)
	{
		this.level = level;
	}
	
	public RDragonModel(GameController ctrl)
	{
		this.ctrl = ctrl;

		timeMove = 0;
		velocity = new Vector2();
		position = new Vector2();
		state = RDragonStatus.Normal;
		style = RDragonShootingStyle.Big;
		mIsRemoving = false;
		offsetX = 10F;
		offsetY = 51F;

		vY = 100f;

		mIsUping = true;
		
		life = 0;
		
		timeMaxAttack = TIME_ATTACK;
		
		// Shooting styles the dragon may pick from, per level
		ai = new int[][] { 
				                new int[] { } ,
			                    new int[] { 0 } ,
			                    new int[] { 0, 1 } ,
			                    new int[] { 0, 1, 2 } ,
			                    new int[] { 0, 1, 2, 3 } ,
			                    new int[] { 0, 1, 2, 3, 4 } ,		
		};
		timeattack = 0.0f;
		
		setSize(246f, 180f);
	}
	
	/**
	 * Restores state, style, timers and life for reuse, but keeps position, level and the
	 * style-pick countdown.
	 */
	public void reset()
	{
		timeMove = 0;
		state = RDragonStatus.Normal;
		style = RDragonShootingStyle.Big;
		mIsRemoving = false;
		mIsUping = true;
		life = 0;
		timeMaxAttack = TIME_ATTACK;
		timeattack = 0.0f;
	}
	
	public void update(float delta)
	{
		this.velocity.y = vY;

		switch (state)
		{
			// Slides in at 200 units per second until x reaches 450, then starts bobbing and
			// attacking.
			case Moving:
				velocity.set(VELOCITY_MOVING, 0);
				position.set(getX(), getY());
				position.add(velocity.cpy().scl(delta));
				if (position.x <= 450f)
				{
					position.x = 450f;
					state = RDragonStatus.Normal;
				}
				setPosition(position.x, position.y);
				break;

			case Normal:
				moveY(delta);
				
				// Only grows while Normal, so time spent in Fire delays the next shot.
				timeattack+=delta;
				
				if(timeattack >= timeMaxAttack)
				{
					timeattack = 0.0f;
					// Restarting timeMove makes Fire last a full 0.4 s from this shot.
					timeMove = 0f;
					state = RDragonStatus.Fire;
					
					FireballModel fireball = null;
					if(style == RDragonShootingStyle.Extra1)
					{
						fireball = new ExtraFireBallModel(0);
					}
					else if(style == RDragonShootingStyle.Extra2)
					{
						fireball = new ExtraFireBallModel(1);
					}
					else if(style == RDragonShootingStyle.Extra3)
					{
						fireball = new ExtraFireBallModel(2);
					}
					else if(style == RDragonShootingStyle.Rapid)
					{
						fireball = new RapidFireBallModel();
					}
					else
					{
						fireball = new BigFireBallModel();
					}
					// Spawns relative to the dragon using the fireball's own offsets; a
					// RapidFireBallModel appears 128 right and 50 up.
					fireball.setPosition(getX() + fireball.getOffsetDie(), getY() + fireball.getOffsetInitY());
					ctrl.getFireballs().add(fireball);
				}
				break;
				
			case Fire:
				moveY(delta);
				break;
				
			case Dizzing:
				velocity.set(VELOCITY_DIZZING, 0);
				position.set(getX(), getY());
				position.add(velocity.cpy().scl(delta));
				// Leaves to the right, and stays visible until x passes the game width.
				if (position.x > MainGdxGame.GAME_WIDTH)
				{
					state = RDragonStatus.HIDE;
				}
				setPosition(position.x, position.y);
				break;
				
			// Flies left at 400 units per second until fully off screen (x at or below -246, minus
			// its width), then hides.
			case Impact:
				velocity.set(VELOCITY_IMPACT, 0);
				position.set(getX(), getY());
				position.add(velocity.cpy().scl(delta));
				if (position.x <= -getWidth())
				{
					state = RDragonStatus.HIDE;
				}
				setPosition(position.x, position.y);
				break;
		}
		
		timeShooting -= delta;
		if(timeShooting <= 0)
		{
			timeShooting = MathUtils.random(1.0f, 3.0f);

			int styleId;
			// Levels above 5 use the level-5 pool. For level 3 the pool is {0, 1, 2}, and
			// MathUtils.random(2) returns an index from 0 to 2 inclusive.
			int[] ailevel = ai[level > 5?5:level];
			styleId = ailevel[MathUtils.random(ailevel.length - 1)];
			// Each pick also sets the shot interval; id 0 falls to Big.
			switch(styleId)
			{
				case 1:
					style = RDragonShootingStyle.Rapid;
					timeMaxAttack = TIME_ATTACK_RAPID;
					break;
					
				case 2:
					style = RDragonShootingStyle.Extra1;
					timeMaxAttack = TIME_ATTACK_EXTRA;
					break;
					
				case 3:
					style = RDragonShootingStyle.Extra2;
					timeMaxAttack = TIME_ATTACK_EXTRA;
					break;
				
				case 4:
					style = RDragonShootingStyle.Extra3;
					timeMaxAttack = TIME_ATTACK_EXTRA;
					break;
				
				default:
					style = RDragonShootingStyle.Big;
					timeMaxAttack = TIME_ATTACK;
			}
		}
		
		timeMove += delta;
		
		// timeMove loops every 0.8 s in Normal and Dizzing, ends Fire after 0.4 s, and ends Hurt
		// after 0.8 s.
		if ((state == RDragonStatus.Normal) && (timeMove >= 0.8f))
		{
			timeMove = 0;
		}
		else if (state == RDragonStatus.Fire)
		{
			if (timeMove >= 0.4f)
			{
				timeMove = 0;
				state = RDragonStatus.Normal;
			}
		}
		else if (state == RDragonStatus.Hurt)
		{
			if (timeMove >= 0.8f)
			{
				timeMove = 0;
				state = RDragonStatus.Normal;
			}
		}
		else if (state == RDragonStatus.Dizzing)
		{
			if (timeMove >= 0.8f)
			{
				timeMove = 0;
			}
		}
	}

	// Bobs the dragon up and down between its lower and upper bounds
	private void moveY(float delta)
	{
		// At 100 units per second one sweep from 10 to 250 takes 2.4 s. A position past a bound is
		// clamped and the direction flips.
		if(mIsUping)
		{
			this.velocity.set(0, vY);
			this.position.set(getX(), getY());
			this.position.add(velocity.cpy().scl(delta));
			if(position.y >= 250f)
			{
				mIsUping = false;
				position.y = 250f;
			}
			setPosition(position.x, position.y);
		}
		else
		{
			this.velocity.set(0, -vY);
			this.position.set(getX(), getY());
			this.position.add(velocity.cpy().scl(delta));
			if(position.y <= 10f)
			{
				mIsUping = true;
				position.y = 10f;
			}
			setPosition(position.x, position.y);
		}
	}

	public void init(int life)
	{
		this.life = life;
	}
	
	/**
	 * Counts only in Normal or Fire, so a Hurt dragon loses no more life. After init(3), three
	 * hits give Hurt, Hurt, then Dizzing at zero.
	 */
	public void hit()
	{
		if (state == RDragonStatus.Normal || state == RDragonStatus.Fire)
		{
			timeMove = 0;
			life--;
			state = life == 0 ? RDragonStatus.Dizzing : RDragonStatus.Hurt;
			Gdx.app.debug("Hit", "Life: " + life);
		}
	}
}
