/**
 * Runs the player sprite as a tick-driven state machine. Key handlers pick a target (the deck, a
 * grip, a code slot or a zone item) and set one approach flag. State 2 then walks to targetX,
 * state 1 climbs to targetY, and state 3 drops to a ground line and returns to idle state 10,
 * clearing that flag. update moves the sprite and picks its frame each tick, render draws it and
 * finishes a timed item use in state 6, and setState restarts frameIndex and records per-state
 * start values. The static game reference supplies map geometry, inventory and the tick, so a
 * constructor call must come before any update or key handling.
 */
public final class PlayerActor extends BaseSprite
{
	/**
	 * Static, so every instance shares it and each new constructor call replaces it.
	 */
	public static Game game;
	/**
	 * Zone index chosen by checkItemHit or checkZoneInPlace; render decrements that zone's count
	 * when a use completes.
	 */
	public byte targetZone;
	/**
	 * Horizontal pixels per tick in state 2: 5 standing, or 2 or 0 from the crouched step table,
	 * which averages 1.
	 */
	public int speed;
	public boolean seekingSlot;
	public boolean attached;
	/**
	 * Result of map.canUse; while true, state 6 shows the power meter and render counts toward
	 * completion.
	 */
	public boolean holding;
	public boolean flashing;
	/**
	 * Selects the icon row drawIcon shows: true gives row 0 (code slot refused), false gives row 1
	 * (item refused).
	 */
	public boolean flashFlag;
	/**
	 * Tick snapshot taken by setState on entering state 10; stored as a short and compared with
	 * game.tick.
	 */
	public short idleStartTick;
	/**
	 * Height of the target rectangle in checkLanding, and an extra offset added to the climb
	 * target's targetY.
	 */
	public byte bodyHeight = 8;
	/**
	 * Row of the idle table in state 10: direction keys set 0, key up sets 1, and landing or
	 * climbing down sets 2.
	 */
	public byte variant;
	/**
	 * Extra x offset applied once at the start of the next update, then cleared.
	 */
	public byte pendingDx;
	/**
	 * Vertical pixels per tick in states 1 and 3; crouched tables alternate 2 and 0, 12 pixels
	 * over 12 ticks versus 4 per tick standing.
	 */
	public int stepSize;
	/**
	 * Code slot index 0 to 3 from checkCodeSlot, tested by state 9 on its last frame.
	 */
	public byte codeSlot;
	/**
	 * Counts render calls while flashing; the icon disappears once it reaches 15.
	 */
	public byte flashTimer;
	// Where key 9 left the player; the camera then watches the neighbour.
	public int saveX;
	public int saveY;
	public byte saveFlagA;
	public byte saveFlagB;

	/**
	 * Only stores the shared game; position and state are set by reset.
	 */
	public PlayerActor(Game game)
	{
		PlayerActor.game = game;
	}

	public final void update()
	{
		// Applied before the switch, so an offset queued on the last walk frame shows after the
		// switch to state 10.
		if (pendingDx != 0)
		{
			posX += pendingDx;
			pendingDx = 0;
		}
		switch (state)
		{
			// State 1 climbs posY toward targetY; on arrival the next state depends on which
			// approach started it: a code slot goes to 9, an attached item to 6, anything else (a
			// grip or the deck) to 7.
			case 1:
				// Moving up until targetY is reached
				if (crouched)
				{
					frames = new byte[] { 35, 36, 36, 36, 37, 37, 38, 39, 39, 39, 40, 40 };
					byte[] steps = new byte[] { 2, 2, 0, 0, 2, 0, 2, 2, 0, 0, 2, 0 };
					// frameIndex must stay below the table length; the crouch key trims it with %
					// 6 so a switch to the 6-frame table stays in range.
					stepSize = steps[frameIndex];
				}
				else
				{
					frames = new byte[] { 29, 30, 31, 32, 33, 34 };
					stepSize = 4;
				}
				frameId = frames[frameIndex];
				posY -= stepSize;
				// Overshoot is snapped back: posY 103, targetY 100, step 4 gives 99, which is set
				// to 100.
				if (posY <= targetY)
				{
					posY = targetY;
					movingLeft = false;
					if (seekingSlot)
						setState((byte) 9);
					else if (attached)
						setState((byte) 6);
					else
						setState((byte) 7);
				}
				else
				{
					// Only advanced while still climbing; on arrival setState has already reset
					// frameIndex to 0.
					frameIndex++;
					frameIndex %= frames.length;
				}
				drawX = posX;
				drawY = posY;
				if (crouched)
					drawX -= 7;
				break;
			case 2:
			{
				if (crouched)
				{
					frames = new byte[] { 8, 8, 8, 9, 9, 10, 11, 11, 11, 12, 12, 13 };
					byte[] steps = new byte[] { 2, 0, 0, 2, 0, 2, 2, 0, 0, 2, 0, 2 };
					speed = steps[frameIndex];
				}
				else
				{
					frames = new byte[] { 2, 3, 4, 5, 6, 7 };
					speed = 5;
				}
				frameId = frames[frameIndex];
				// Set before moveHorizontal so its right-edge clamp uses this frame's width.
				GameLayoutData.setCellSize(frameId);
				// Rows are indexed by frameId - frames[0], which is 0 to 5 for both frame tables;
				// only the second column is read.
				byte[][] offsets = new byte[][] {
					new byte[] { 0, 0 },
					new byte[] { 2, -1 },
					new byte[] { 1, -1 },
					new byte[] { -3, -1 },
					new byte[] { 1, -3 },
					new byte[] { 1, 0 }
				};
				moveHorizontal();
				drawX = posX;
				drawY = posY;
				drawY += offsets[frameId - frames[0]][1];
				if (movingLeft)
					drawX += 13 - (GameLayoutData.cellWidth - 13);
				frameIndex++;
				frameIndex %= frames.length;
				break;
			}
			case 3:
				// Moving down until the ground line is reached
				if (crouched)
				{
					frames = new byte[] { 22, 23, 23, 23, 24, 24, 25, 26, 26, 26, 27, 27 };
					byte[] steps = new byte[] { 2, 2, 0, 0, 2, 0, 2, 2, 0, 0, 2, 0 };
					stepSize = steps[frameIndex];
				}
				else
				{
					frames = new byte[] { 16, 17, 18, 19, 20, 21 };
					stepSize = 4;
				}
				frameId = frames[frameIndex];
				posY += stepSize;
				// Landing is checked only while one of the approach flags is set; posY above 140
				// picks the lower ground line walkBounds[3] instead of walkBounds[2].
				if (seeking || seekingSlot || attached)
				{
					int bound = 0;
					if (posY > 140)
						bound = 1;
					if (posY >= GameLayoutData.walkBounds[2 + bound])
					{
						posY = GameLayoutData.walkBounds[2 + bound];
						setState((byte) 10);
						variant = 2;
						if (seekingSlot)
							seekingSlot = false;
						else if (attached)
							attached = false;
						else
							seeking = false;
					}
				}
				drawX = posX;
				drawY = posY;
				// Crouched drop frames are offset 6 pixels; crouched climb frames use 7.
				if (crouched)
					drawX -= 6;
				frameIndex++;
				frameIndex %= frames.length;
				break;
			case 4:
				frames = new byte[] { 50, 51 };
				frameId = frames[frameIndex];
				drawX = posX;
				drawY = posY;
				frameIndex++;
				frameIndex %= frames.length;
				break;
			// Loops three ticks of frame 58 and five of 57 with no movement, always facing right.
			case 5:
				movingLeft = false;
				frames = new byte[] { 58, 58, 58, 57, 57, 57, 57, 57 };
				frameId = frames[frameIndex];
				drawX = posX;
				drawY = posY;
				frameIndex++;
				frameIndex %= frames.length;
				break;
			case 6:
				// frameIndex here is a tick counter; render ends the pause at 20 and switches to
				// state 10.
				if (MapScene.paused)
				{
					frameIndex++;
					frameId = 44;
					break;
				}
				// frameIndex grows without wrapping because render uses it as meter progress out
				// of 20; the modulo only chooses the frame.
				if (holding)
				{
					frames = new byte[] { 46, 47 };
					frameId = frames[frameIndex % frames.length];
					drawX = posX;
					drawY = posY;
					if (frameId == 46)
						drawX -= 3;
					frameIndex++;
					break;
				}
				drawX = posX;
				drawY = posY;
				// Attached but not yet using: stands on frame 28 until the action key calls
				// canUse.
				frameId = 28;
				break;
			case 7:
				// Steps only on every second tick
				if (game.tick % 2 == 0)
				{
					// Zones below 3 come from checkHazards and take a walk step; zones 3 to 7
					// climb; any other zone leaves the sprite still.
					if (zone < 3)
						walkStep();
					else if (zone >= 3 && zone < 8)
						climb();
				}
				drawX = posX;
				drawY = posY;
				break;
			case 9:
			{
				frames = new byte[] { 28, 48, 49, 49 };
				byte[] shiftX = new byte[] { 0, 5, 5, 5 };
				// A new frame each tick, so the slot test runs on the fourth tick in this state.
				frameId = frames[frameIndex];
				drawX = posX;
				drawY = posY;
				drawX -= shiftX[frameIndex];
				if (crouched)
					drawX += 3;
				// On the last frame the code slot is tested once; if it is not available the icon
				// flashes with row 0, then the player always drops via state 3.
				if (frameIndex == frames.length - 1)
				{
					if (!game.map.activateSlot(codeSlot))
					{
						flashing = true;
						flashTimer = 0;
						flashFlag = true;
					}
					setState((byte) 3);
				}
				frameIndex++;
				frameIndex %= frames.length;
				break;
			}
			case 10:
				// Grows every tick; the short idle path wraps it to its row length before reading.
				frameIndex++;
				// After 40 ticks in state 10 the long idle animation plays, indexed by ticks since
				// idleStartTick; resetting idleStartTick at its last frame restarts the 40-tick
				// wait.
				if (game.tick - idleStartTick >= 40)
				{
					frames = new byte[] {
						14, 15,
						0x37, 0x37, 0x38, 0x38,
						0x37, 0x37, 0x38, 0x38,
						0x37, 0x37, 0x38, 0x38,
						0x37, 0x37, 0x38, 0x38,
						0x37, 0x37, 0x38, 0x38,
						0x37, 0x37, 0x38, 0x38
					};
					// With 26 frames, a difference of 40 shows index 0 (frame 14); at 65 index 25
					// plays and idleStartTick is reset, so the 40-tick wait starts again.
					frameId = frames[(game.tick - idleStartTick - 40) % frames.length];
					if (game.tick - idleStartTick >= 40 + frames.length - 1)
						idleStartTick = (short) game.tick;
				}
				else
				{
					byte[][] idleFrames = new byte[][] {
						new byte[] { 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 },
						new byte[] { 28, 28, 28, 28, 28, 28, 28, 28, 28, 28 },
						new byte[] { 14, 14, 14, 14, 14, 15, 14, 14, 14, 14, 14 },
					};
					// Rows 0 and 1 hold 10 frames and row 2 holds 11, so the wrap length depends
					// on variant.
					frames = idleFrames[variant];
					frameIndex = frameIndex % frames.length;
					frameId = frames[frameIndex];
				}
				drawX = posX;
				drawY = posY;
				break;
			default:
				break;
		}
		// Recomputed for the final frameId so render and the next collision tests use this frame's
		// size.
		GameLayoutData.setCellSize(frameId);
	}

	/**
	 * The arrival test checks for passing targetX in the current direction, not for equality.
	 * Moving right from 95 at speed 5 with targetX 98 reaches 100, snaps to 98 and starts state 1.
	 * The walk bounds are clamped afterwards.
	 */
	private void moveHorizontal()
	{
		if (movingLeft)
			posX -= speed;
		else
			posX += speed;
		if ((seeking || seekingSlot || attached) &&
				((movingLeft && posX <= targetX) || (!movingLeft && posX >= targetX)))
		{
			posX = targetX;
			setState((byte) 1);
		}
		if (posX <= GameLayoutData.walkBounds[0])
			posX = GameLayoutData.walkBounds[0];
		else if (posX >= GameLayoutData.walkBounds[1] - GameLayoutData.cellWidth)
			posX = GameLayoutData.walkBounds[1] - GameLayoutData.cellWidth;
	}

	/**
	 * Plays six frames of an in-place walk, one per call. Going left, stepX sums to -47 and
	 * pendingDx adds 2, for -45 net. Going right the sum is 37 plus 15, for 52.
	 */
	private void walkStep()
	{
		byte[][] walkFrames = new byte[][] {
			new byte[] { 0, 41, 42, 43, 44, 45 },
			new byte[] { 0, 45, 44, 43, 42, 41 }
		};
		byte[][] stepX = new byte[][] {
			new byte[] { 0, -8, -20, -9, -13, 3 },
			new byte[] { 0, -1, -2, 15, 8, 17 }
		};
		if (movingLeft)
		{
			frames = walkFrames[0];
			// stepX holds per-frame x deltas; frame 0 moves nothing because each walk starts from
			// there.
			posX += stepX[0][frameIndex];
		}
		else
		{
			frames = walkFrames[1];
			posX += stepX[1][frameIndex];
		}
		frameId = frames[frameIndex];
		// Frame 42 going left and 44 going right both sit at index 2, so jumping starts at the
		// same step either way; jumpTicks then counts steps.
		if ((frameId == 42 && movingLeft) || (frameId == 44 && !movingLeft))
		{
			jumping = true;
			jumpTicks = 0;
		}
		else if (jumping)
			jumpTicks++;
		// At the final frame pendingDx is queued and applied to posX at the start of the next
		// update.
		if (frameIndex == frames.length - 1)
		{
			jumping = false;
			if (movingLeft)
				pendingDx = 2;
			else
				pendingDx = 15;
			// setState resets frameIndex to 0, and the increment below then leaves it at 1 for the
			// idle animation.
			setState((byte) 10);
		}
		frameIndex++;
	}

	/**
	 * Moves through eight frames using dir as the step: +1 climbs up the index, -1 comes back.
	 * Only pairs 1 to 3 of climbSteps are non-zero, so frames 4 to 7 (id -1, not drawn) move only
	 * by the 20-pixel jumps below. Going down reads the pair one index higher, so each step undoes
	 * the move made upward at that index.
	 */
	private void climb()
	{
		// At the deck, going up holds at index 5 once jumping is off, until the down key sets dir
		// to -1.
		if (zone == 7 && dir == 1)
		{
			if (frameIndex == frames.length - 3 && !jumping)
				return;
		}
		frames = new byte[] { 28, 52, 53, 54, -1, -1, -1, -1 };
		// Pairs of x and y steps per frame
		byte[] climbSteps = new byte[20];
		climbSteps[2] = -8;
		climbSteps[3] = -3;
		climbSteps[4] = -4;
		climbSteps[5] = -5;
		climbSteps[6] = +2;
		climbSteps[7] = -4;
		if (dir == 1)
			posX += dir * climbSteps[2 * frameIndex];
		else
			posX += dir * climbSteps[2 * (frameIndex + 1)];
		if (zone == 7 && (frameIndex == 2 || frameIndex == 3))
			posY += dir * climbSteps[2 * frameIndex + 1] / 2;
		else
			posY += dir * climbSteps[2 * frameIndex + 1];
		frameId = frames[frameIndex];
		if (!jumping && ((frameId == 53 && dir == 1) || (frameIndex == frames.length - 4 && dir == -1)))
		{
			jumping = true;
			jumpTicks = 0;
		}
		else if (jumping)
			jumpTicks++;
		if (zone == 7 && frameIndex == frames.length - 3 && dir == 1)
			jumping = false;
		else if (frameIndex == frames.length - 1 && dir == 1)
		{
			jumping = false;
			dir = -1;
			int slot = (zone - 3 + 2) % 4;
			zone = 3 + slot;
			posX = game.map.panelPositions[slot * 2 + 0] - 12;
		}
		else if (frameIndex == 0 && dir == -1)
		{
			variant = 2;
			jumping = false;
			pendingDx = 5;
			setState((byte) 3);
		}
		else
			frameIndex += dir;
		if (zone != 7 && frameId == -1)
		{
			int slot = zone - 3;
			int mult = 1;
			// mult is -1 when climbing down on slots 0 and 1 or up on slots 2 and 3, and +1
			// otherwise; the gripY clamp applies only going down.
			if (dir == -1 && slot < 2 || dir == 1 && slot >= 2)
				mult = -1;
			// Frames with id -1 draw nothing, so the sprite jumps 20 pixels; on the way down posY
			// is clamped to gripY so it does not pass the grip height.
			posY += 20 * mult;
			int gripY = game.map.panelPositions[slot * 2 + 1] + game.map.panelFrames[0][3] / 2 - 6;
			if ((dir == -1 && (mult == -1 && posY <= gripY || mult == 1 && posY >= gripY)))
				posY = gripY;
		}
	}

	public final void render()
	{
		// Drawn on every render call for 15 calls, whatever the state, above the sprite's draw
		// point.
		if (flashing)
		{
			drawIcon(drawX, drawY, flashFlag ? 0 : 1);
			flashTimer++;
			if (flashTimer >= 15)
				flashing = false;
		}
		switch (state)
		{
			case 6:
				if (MapScene.paused)
				{
					// The pause lasts 20 update ticks, counted in frameIndex by update's state 6.
					if (frameIndex >= 20)
					{
						MapScene.paused = false;
						setState((byte) 10);
					}
					break;
				}
				if (holding)
				{
					// Progress is frameIndex out of 20, so a use completes 20 ticks after canUse
					// succeeds.
					drawPowerMeter(frameIndex, 20, posX, posY);
					if (frameIndex >= 20)
					{
						// Below stage 2, zone 13 is handled on its own, with no inventory entry
						// removed.
						if (MapScene.stage < 2 && 13 == targetZone)
						{
							game.map.levelRows[0][4] = 2;
							game.map.zoneCounts[13]--;
							GameLayoutData.spriteStates[2] = 1;
						}
						else
						{
							byte[] item = (byte[]) game.inventory.elementAt(game.selectedIndex);
							// At stage 5 a kind-11 item in zone 9 moves one count from zone 9 to
							// zone 4 and is re-pointed at zone 4; it stays in the inventory.
							if (MapScene.stage == 5 && item[0] == 11 && item[2] == 9)
							{
								game.map.zoneCounts[9]--;
								game.map.zoneCounts[4]++;
								item[2] = 4;
							}
							else
							{
								item[4] = 2;
								if (item[2] == 25)
								{
									// Index 25 places a marker at one of two x positions chosen by
									// floorAt(posY); marker 1 is for kind 13, marker 0
									// otherwise.
									int[] px = new int[] { 460, 135 };
									// floorAt's result indexes px, so it must be 0 or 1.
									byte slot = GameLayoutData.floorAt(posY);
									if (item[0] == 13)
										MapScene.markerX[1] = px[slot];
									else
										MapScene.markerX[0] = px[slot];
									item[2] = targetZone;
									game.map.zoneCounts[11]--;
									game.map.zoneCounts[8]--;
								}
								else
									game.map.zoneCounts[targetZone]--;
								byte init;
								// A negative item[1] means no sprite state is set.
								if ((init = item[1]) >= 0)
									GameLayoutData.spriteStates[init] = 1;
								game.inventory.removeElementAt(game.selectedIndex);
								if (game.inventory.size() > 0)
								{
									if (game.scrollOffset > 0)
										game.scrollOffset--;
									if (game.selectedIndex > 0)
										game.selectedIndex--;
									if (game.selectedIndex - game.scrollOffset < 0)
										game.scrollOffset = game.selectedIndex;
								}
							}
						}
						// Every finished use drops via state 3; attached is still true, so landing
						// clears it.
						setState((byte) 3);
					}
				}
				break;
			default:
				break;
		}
		boolean flip = false;
		if (state == 3)
			flip = false;
		else if (movingLeft)
		{
			flip = true;
			// Walk frames 41 to 45 stay unflipped when facing left; walkStep already reverses the
			// frame order and x steps for that direction.
			if (state == 7 && frameId >= 41 && frameId <= 45)
				flip = false;
		}
		// Climb frames with id -1 are skipped, so the sprite vanishes for those ticks.
		if (frameId >= 0)
			GameLayoutData.drawTextureFigure(drawX, drawY, frameId, flip, 40);
	}

	public final void reset()
	{
		jumping = false;
		pendingDx = 0;
		flashTimer = 0;
		flashing = false;
		crouched = false;
		attached = false;
		seekingSlot = false;
		seeking = false;
		holding = false;
		speed = 5;
		stepSize = 4;
		posX = 600;
		posY = GameLayoutData.walkBounds[3];
		movingLeft = true;
		variant = 0;
		// Set to -1 first so setState records -1 as previousState.
		state = -1;
		setState((byte) 10);
	}

	public final void setState(byte newState)
	{
		previousState = state;
		state = newState;
		// Every state change restarts its animation from frame 0.
		frameIndex = 0;
		switch (newState)
		{
			case 2:
				// Kept so releasing a direction key can put posY back when the walk ends.
				savedY = posY;
				break;
			case 7:
				pendingDx = 0;
				break;
			case 10:
				// Starts the 40-tick wait before the long idle animation.
				idleStartTick = (short) game.tick;
				break;
			default:
				break;
		}
	}

	/**
	 * Codes come in pairs of a negative code and a digit code. -5/53 act, -2/56 go down, 49/51
	 * move the inventory selection, and 57 turns the neighbour watch on. -4/54 and -3/52 walk,
	 * -1/50 goes up and 55 toggles crouch.
	 */
	public final void handleKeyPress(int keyCode)
	{
		// The neighbour watch is switched off by any key unless the level is active, in stage 6,
		// tutorial step at most 5, and crouched; key 9 then turns it back on.
		if (!HellCanvas.levelActive || MapScene.stage != 6 || HellCanvas.tutorialStep > 5 || !game.player.crouched)
			GameFlags.watchNeighbour = false;
		switch (keyCode)
		{
			case -5:
			case 53:
				// At stage 4, acting while idle on an item whose item[2] is 0 starts the 20-tick
				// paused sequence; since paused is then true, the movement block below is skipped.
				if (MapScene.stage == 4 && state == 10)
				{
					byte[] item = (byte[]) game.inventory.elementAt(game.selectedIndex);
					if (item[2] == 0)
					{
						MapScene.paused = true;
						game.map.ringTicks = 0;
						game.map.levelRows[0][4] = 2;
						setState((byte) 6);
						break;
					}
				}
				// If checkZoneInPlace attaches, the test below sees state 6 at once, so a single
				// press both attaches and tries canUse.
				if (state == 10 && !attached)
					checkZoneInPlace();
				if (state == 6 && attached)
				{
					holding = game.map.canUse(targetZone);
					if (!holding)
					{
						flashing = true;
						flashTimer = 0;
						flashFlag = false;
						setState((byte) 3);
					}
				}
				break;
			case -2:
			case 56:
				// Down releases an attached sprite without using the item.
				if (state == 6 && attached)
				{
					setState((byte) 3);
					break;
				}
				if (state == 7 && zone == 7 && dir == 1 && frameIndex == frames.length - 3 && !jumping)
					dir = -1;
				break;
			case 49:
				if (state == 6 && holding)
					break;
				// Skipped with one item. Wrapping to the last item shows the last five entries:
				// with 7 items, selection 6 gives scroll 2.
				if (game.inventory.size() > 1)
					game.selectedIndex--;
				if (game.selectedIndex < 0)
				{
					game.selectedIndex = game.inventory.size() - 1;
					game.scrollOffset = game.selectedIndex - 4;
					game.scrollOffset = Math.max(game.scrollOffset, 0);
				}
				if (game.selectedIndex < game.scrollOffset)
					game.scrollOffset = game.selectedIndex;
				break;
			case 51:
				if (state == 6 && holding)
					break;
				// The visible window covers scrollOffset to scrollOffset + 4; stepping past the
				// end returns to the top.
				game.selectedIndex++;
				if (game.selectedIndex >= game.inventory.size())
				{
					game.selectedIndex = 0;
					game.scrollOffset = 0;
				}
				if (game.selectedIndex > game.scrollOffset + 4)
					game.scrollOffset = game.selectedIndex - 4;
				break;
			case 57:
				GameFlags.watchNeighbour = true;
				game.player.saveX = game.player.posX;
				game.player.saveY = game.player.posY;
				game.player.saveFlagA = 0;
				game.player.saveFlagB = 0;
				break;
			default:
				break;
		}
		if (!MapScene.paused)
		{
			// Movement keys are ignored while an approach is running or during a state 7 step or
			// climb.
			if (seekingSlot || attached || seeking || state == 7)
				return;
			switch (keyCode)
			{
				case -4:
				case 54:
					variant = 0;
					movingLeft = false;
					if (seekingSlot)
						setState((byte) 3);
					else
						setState((byte) 2);
					break;
				case -3:
				case 52:
					variant = 0;
					movingLeft = true;
					if (seekingSlot)
						setState((byte) 3);
					else
						setState((byte) 2);
					break;
				case -1:
				case 50:
					// Key up first tries the deck or grips; code slots are tried only if no grip
					// target was taken, then items only if no code slot was.
					if (seekingSlot && attached)
						break;
					// Sets the idle row for after the approach; the three checks then run in
					// priority order.
					variant = 1;
					checkLanding();
					if (!seeking)
					{
						checkCodeSlot();
						if (!seekingSlot)
							checkItemHit();
					}
					break;
				case 55:
					crouched = !crouched;
					// Keeps frameIndex valid for the shorter 6-frame tables.
					frameIndex %= 6;
					break;
				default:
					break;
			}
		}
	}

	public final void handleKeyRelease(int keyCode)
	{
		if (!MapScene.paused && !seekingSlot && !attached && !seeking && state != 7)
			switch (keyCode)
			{
				case -4:
				case -3:
				case 52:
				case 54:
					// Ending a walk restores the y saved by setState(2) and idles.
					if (state == 2)
					{
						posY = savedY;
						setState((byte) 10);
					}
					break;

				case -7:
				case -6:
				case -5:
				case 53:
				case 49:
				case 51:
				default:
					break;
			}
	}

	/**
	 * Runs only in state 2 while seeking is false. On the first slot overlapping the sprite's
	 * half-height box, it sets zone and moves into state 7. The sprite is placed at the slot's
	 * right edge when coming from the right, or 20 pixels left of its left edge when coming from
	 * the left. Otherwise it returns without changing state.
	 */
	public final void checkHazards()
	{
		if (state == 10 || 7 == state || seeking || 2 != state)
			return;
		int i = 0;
		for (; i < game.map.slotPositions.length / 2; i++)
			if (RenderQueue.intersectsOffset(posX, posY, GameLayoutData.cellWidth, GameLayoutData.cellHeight / 2,
									game.map.slotPositions[i * 2 + 0] - game.map.slotFrames[0][2] / 2,
									game.map.slotPositions[i * 2 + 1] + game.map.slotFrames[0][3] / 2,
									game.map.slotFrames[0][2], game.map.slotFrames[0][3] / 2))
			{
				zone = i;
				if (movingLeft && posX > game.map.slotPositions[i * 2 + 0])
				{
					posX = game.map.slotPositions[i * 2 + 0] + game.map.slotFrames[0][2] / 2;
					setState((byte) 7);
					return;
				}
				if (!movingLeft && posX < game.map.slotPositions[i * 2 + 0])
				{
					posX = game.map.slotPositions[i * 2 + 0] - game.map.slotFrames[0][2] / 2 - 20;
					setState((byte) 7);
				}
				return;
			}
	}

	/**
	 * Tests a 3-pixel column at the sprite's centre, first against the deck and then against the
	 * four grips. A hit sets seeking, dir and the target, then starts state 2 toward it. At posX
	 * equal to targetX the sprite faces left and arrives on its first step.
	 */
	private void checkLanding()
	{
		int i;
		if (!RenderQueue.intersectsOffset(posX + GameLayoutData.cellWidth / 2 - 1, posY, 3, GameLayoutData.cellHeight,
								game.map.framePositions[0] - game.map.deckFrames[0][2] / 2,
								game.map.framePositions[1] + game.map.deckFrames[0][3] / 2,
								game.map.deckFrames[0][2], bodyHeight))
		{
			for (i = 0; i < 4; i++)
				if (RenderQueue.intersectsOffset(posX + GameLayoutData.cellWidth / 2 - 1, posY, 3, GameLayoutData.cellHeight,
										game.map.panelPositions[i * 2 + 0] - game.map.panelFrames[0][2] / 2,
										game.map.panelPositions[i * 2 + 1] + game.map.panelFrames[0][3] / 2,
										game.map.panelFrames[0][2], bodyHeight))
				{
					zone = i + 3;
					// Skipped while game.player is in state 0 at a grip of the same parity
					if (game.player.state == 0 && ((game.player.zone - 3) % 2 == (zone - 3) % 2))
						continue;
					seeking = true;
					dir = 1;
					targetX = game.map.panelPositions[i * 2 + 0] - 5;
					targetY = game.map.panelPositions[i * 2 + 1] + game.map.panelFrames[0][3] / 2 + bodyHeight;
					break;
				}
		}
		else
		{
			seeking = true;
			dir = 1;
			zone = 7;
			targetX = game.map.framePositions[0] + 2;
			targetY = game.map.framePositions[1] + game.map.deckFrames[0][3] / 2 + bodyHeight + 1;
		}
		if (!seeking)
			return;
		setState((byte) 2);
		if (posX < targetX)
		{
			movingLeft = false;
			return;
		}
		movingLeft = true;
		return;
	}

	/**
	 * Only slots whose slotDone entry is 0 are tested, against a rectangle 60 pixels tall. The
	 * target is 10 pixels left of the slot's centre, with targetY at its bottom edge; the first
	 * hit starts state 2.
	 */
	public final void checkCodeSlot()
	{
		for (byte p = 0; p < 4; p++)
			if (game.map.slotDone[p] == 0)
				if (RenderQueue.intersects(posX + GameLayoutData.cellWidth / 2 - 1, posY - GameLayoutData.cellHeight,
									3, GameLayoutData.cellHeight,
									game.map.bounds[p * 4 + 0],
									game.map.bounds[p * 4 + 1],
									game.map.bounds[p * 4 + 2], 60))
				{
					seekingSlot = true;
					codeSlot = p;
					targetX = game.map.bounds[p * 4 + 0] + game.map.bounds[p * 4 + 2] / 2 - 10;
					targetY = game.map.bounds[p * 4 + 1] + game.map.bounds[p * 4 + 3];
					setState((byte) 2);
					if (posX < targetX)
					{
						movingLeft = false;
						return;
					}
					movingLeft = true;
					return;
				}
	}

	/**
	 * Zones 7, 8 and 11 are left to checkZoneInPlace and zone 0 to neither; a zone needs a count
	 * of at least 1. The first hit walks to the rectangle's centre minus 10 and climbs to its
	 * bottom edge.
	 */
	public final void checkItemHit()
	{
		int i = 0;
		for (i = 0; i < game.map.zoneRects.length; i++)
			if (i != 11 && i != 8 && i != 0 && i != 7 && game.map.zoneCounts[i] >= 1 &&
				RenderQueue.intersects(posX + GameLayoutData.cellWidth / 2 - 1, posY - GameLayoutData.cellHeight,
								3, GameLayoutData.cellHeight,
								game.map.zoneRects[i][0],
								game.map.zoneRects[i][1],
								game.map.zoneRects[i][2], 60))
			{
				targetZone = (byte) i;
				attached = true;
				holding = false;
				targetX = game.map.zoneRects[i][0] + game.map.zoneRects[i][2] / 2 - 10;
				targetY = game.map.zoneRects[i][1] + game.map.zoneRects[i][3];
				setState((byte) 2);
				if (posX < targetX)
				{
					movingLeft = false;
					return;
				}
				movingLeft = true;
				return;
			}
	}

	/**
	 * Checks zones 11, 8 and 7 in that order; at stage 4, zone 7 counts only while
	 * countdownActive. A hit attaches in place and enters state 6 without walking.
	 */
	public final void checkZoneInPlace()
	{
		int i = 0;
		byte[] indexes = new byte[] { 11, 8, 7 };
		for (i = 0; i < indexes.length; i++)
			if (MapScene.stage != 4 || indexes[i] != 7 || MapScene.countdownActive)
				if (game.map.zoneCounts[indexes[i]] >= 1 &&
					RenderQueue.intersects(posX + GameLayoutData.cellWidth / 2 - 1, posY - GameLayoutData.cellHeight,
									3, GameLayoutData.cellHeight,
									game.map.zoneRects[indexes[i]][0],
									game.map.zoneRects[indexes[i]][1],
									game.map.zoneRects[indexes[i]][2], 60))
				{
					targetZone = indexes[i];
					attached = true;
					holding = false;
					movingLeft = false;
					setState((byte) 6);
					return;
				}
	}

	/**
	 * Draws a frame image, then a 48x24 row of the icon strip 46 pixels higher; row selects the
	 * strip offset row * 24.
	 */
	public final void drawIcon(int x, int y, int row)
	{
		x -= 18;
		y -= 35;
		RenderQueue.addImage(15, x, y, 36, (byte) 0, 100);
		x += 8;
		y -= 46;
		RenderQueue.addImageRegion(16, x, y, 0, row * 24, 48, 24, 20, (byte) 0, 100);
	}

	/**
	 * Draws the bar, then a percentage right to left, 8 pixels per digit, after digit 10 at the
	 * rightmost spot. For p 13 and max 20, 65 gives digits 10, 5, 6, 0, so hundreds is hidden. At
	 * 5% only 10 and 5 are drawn, and at 100% all four.
	 */
	public final void drawPowerMeter(int p, int max, int x, int y)
	{
		drawBar(p, max, x + 15, y - GameLayoutData.cellHeight - 18);
		p = p * 100 / max;
		int[] digits = new int[4];
		digits[0] = 10;
		digits[1] = p % 100 % 10;
		digits[2] = p % 100 / 10;
		digits[3] = p / 100;
		int i = 0;
		x += 15 + 8;
		y -= GameLayoutData.cellHeight + 18;
		for (i = 0; i < digits.length; i++)
			if (digits[3] != 0 || digits[i] != 0 || i < 2)
				RenderQueue.addImageRegion(48, x - i * 8, y, digits[i] * 8, 0, 8, 7, 6, (byte) 0, 100);
	}

	/**
	 * Draws a 99x18 background and a 14-pixel-high fill p * 99 / max wide: 10 of 20 gives 49
	 * pixels.
	 */
	public final void drawBar(int p, int max, int x, int y)
	{
		RenderQueue.addImageRegion(58, x - 49, y, 0, 0, 99, 18, 6, (byte) 0, 100);
		RenderQueue.addImageRegion(58, x - 49, y, 0, 18, p * 99 / max, 14, 6, (byte) 0, 100);
	}

}
