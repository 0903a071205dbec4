/*
 * Loads a column-major tile map from a /mapData resource, keeps a clamped camera over it, and each
 * frame queues draw calls on RenderQueue for tiles, placed objects and sprites, the phone, slots,
 * panels, deck, markers and status icons. Per-stage play data lives in five-byte level rows chosen
 * by the static stage. reset builds those rows together with the sprite states and the four
 * code-slot flags, and activateSlot and canUse read the rows when the player acts. The static
 * stage must be set before reset, and both reset and loadMap must run before render, whose methods
 * read levelRows, zoneCounts, slotDone and the map sizes. Player and neighbour state comes from
 * game, while the countdown, marker and trigger flags are static, so every instance shares them.
 */
import java.io.DataInputStream;
import java.io.IOException;

// map scene logic
public final class MapScene {

	public static final short[] limits = new short[]{2000, 3000};
	/**
	 * Frames are four bytes each, and drawSlots reads byte 2 as the width, moving an occupied
	 * slot's frame 28 / 2 = 14 pixels right. Row 0 is the resting frame, and rows 1 and 2 are
	 * picked through isActiveSide.
	 */
	public byte[][] slotFrames = new byte[][]{{0, 0, 28, 79}, {28, 0, 32, 79}, {60, 0, 42, 79}};
	public byte[][] panelFrames = new byte[][]{{0, 0, 40, 59}, {40, 7, 27, 49}};
	public byte[][] deckFrames = new byte[][]{{0, 0, 44, 65}, {44, 0, 15, 49}};
	/**
	 * Read with the signed readByte, so unlike the map size these hold -128 to 127.
	 */
	public static byte tileWidth;
	public static byte tileHeight;
	/**
	 * Index 0 is the column count and index 1 the row count, each 0 to 255 after toUnsigned.
	 */
	public int[] mapSize = new int[2];
	public int pixelWidth;
	public int pixelHeight;
	/**
	 * One byte per cell in column-major order, so index = column * mapSize[1] + row. A value of -1
	 * marks an empty cell that drawTiles skips, and any other value packs a transform and an image
	 * index.
	 */
	public byte[] tiles;
	/**
	 * Parallel to labels: entry i of both comes from the i-th record after the tiles.
	 */
	public short[] tileExtras;
	public String[] labels;
	/**
	 * Top-left of the view in map pixels, written only by setCamera; drawTiles starts from the
	 * cell under it.
	 */
	public static int cameraX;
	public static int cameraY;
	/**
	 * Indexes the per-stage table in loadLevelTable, so it must be 0 to 6 when reset runs; many
	 * draw branches also test it directly.
	 */
	public static byte stage;
	/**
	 * Set by loadLevelTable to the row count and 0.
	 */
	public static byte rowCount;
	public static byte rowIndex;
	public static String[] itemNames = {
		"Túi hơi", "Vật dụng 3", "Phômai", "Keo dán sắt", "Trứng gà",
		"Bột giặt", "Bẫy chuột", "Viên pháo", "Xà bông", "Cuộn giấy",
		"Nokia 8800", "Lọ thủy tinh", "Keo dán giấy", "Bi màu", "Bút màu",
		"Thuốc xổ", "Chai lăn", "Vật dụng 1", "Vật dụng 2", "Banh bowling",
		"Hộp đánh giày", "Cây cưa"};

	public short[] bounds = new short[]{599, 61, 26, 52, 548, 81, 28, 30, 439, 197, 34, 35, 93, 168, 24, 70}; // x, y, width, height of the four code slots
	public byte[] slotDone; // 0 while the slot's code has not been used yet
	/**
	 * x, y, width and height of each zone, indexed by the zone byte of a level row. zoneCounts is
	 * sized to match, so real zones are 0 to 19, and 25 is handled apart.
	 */
	public short[][] zoneRects = new short[][]{
		{375, 180, 25, 55}, {138, 75, 39, 43}, {312, 58, 40, 46}, {404, 59, 34, 49}, {546, 63, 21, 42},
		{579, 66, 19, 44}, {611, 87, 25, 35}, {595, 100, 18, 20}, {430, 111, 60, 12}, {65, 204, 20, 33},
		{55, 213, 20, 40}, {110, 238, 20, 12}, {335, 168, 32, 65}, {52, 75, 40, 43}, {604, 189, 23, 45},
		{112, 194, 27, 46}, {95, 50, 35, 60}, {245, 170, 35, 65}, {85, 190, 30, 52}, {255, 90, 40, 30}};
	/**
	 * The current stage's rows, five bytes each. Byte 0 is tested as a row id by the stage checks,
	 * byte 2 is the zone, byte 3 is the code slot that activateSlot matches (-1 matches none), and
	 * byte 4 is a state that the draw methods compare with 1, 2 and 3.
	 */
	public byte[][] levelRows;
	public byte[] zoneCounts; // how many level rows point at each zone
	public byte firstRowZone;
	/**
	 * x, y pairs of the three slots that drawSlots draws for zones 0 to 2.
	 */
	public int[] slotPositions = {160, 217, 575, 217, 385, 87};
	/**
	 * x, y pairs of the four panels for zones 3 to 6.
	 */
	public short[] panelPositions = {214, 66, 512, 66, 216, 194, 502, 194};
	/**
	 * x, y of the single deck for zone 7.
	 */
	public short[] framePositions = {305, 197};
	public byte[][] effectFrames = new byte[][]{{0, 0, 21, 8}, {0, 8, 15, 6}, {0, 14, 15, 9}};
	/**
	 * x positions of the two status frames in drawStatus: index 1 for the stage 5 row with id 13,
	 * index 0 for every other row.
	 */
	public static int[] markerX = new int[2];
	/**
	 * While countdownActive is set, drawCountdown moves frameIndex by one per call. Going forward
	 * it stops at maxFrames - 1 = 11 and turns countdownActive off; in reverse it stops at 0 and
	 * leaves it on.
	 */
	public static boolean countdownActive;
	/**
	 * Set by checkTrigger in stage 5 and cleared by reset; drawMarker switches from the idle
	 * marker to the blinking one on it.
	 */
	public static boolean triggered;
	public static boolean reverse;
	public static byte frameIndex;
	public static byte maxFrames = 12;

	/**
	 * setCamera subtracts these from its target, so an unclamped target lands 78 pixels from the
	 * left and 240 from the top of the screen.
	 */
	public int originX = 78;
	public int originY = 240;
	public int spawnX = 380;
	public int spawnY = 240;
	/**
	 * Outputs of isActiveSide, meaningful only right after it returns true: activeIndex is the
	 * matching jumpTicks and activeState the chosen frame value.
	 */
	public int activeIndex;
	public byte activeState;

	public Game game;
	public static boolean paused;
	/**
	 * Frame sets for sprite kinds, picked by getSpriteSet. bridgeFrames has the four frames that
	 * drawBadge reaches through index 2 + mode.
	 */
	public byte[][] bridgeFrames = new byte[][]{{0, 0, 31, 37}, {0, 38, 10, 17}, {11, 49, 17, 12}, {12, 37, 16, 12}};
	public byte[][] gateFrames = new byte[][]{{0, 0, 33, 41}, {0, 41, 39, 32}, {43, 37, 44, 32}, {33, 0, 54, 36}};
	public byte[][] alarmFrames = new byte[][]{{0, 0, 30, 22}, {30, 0, 15, 11}};
	public byte[][] boxFrames = new byte[][]{{0, 0, 21, 42}, {0, 42, 19, 13}};
	public byte[][] wheelFrames = new byte[][]{{0, 0, 21, 15}, {21, 0, 21, 10}};
	public byte[][] ballFrames = new byte[][]{{0, 0, 37, 33}, {37, 0, 15, 12}};
	public byte[][] kickFrames = new byte[][]{{0, 0, 12, 18}, {12, 0, 5, 6}};
	public byte[][] ropeFrames = new byte[][]{{0, 0, 10, 12}, {10, 0, 10, 12}};
	/**
	 * Counts frames while stage 4's row 0 is in state 2; at 150, drawPhone puts that row back to
	 * state 0.
	 */
	public int ringTicks;
	/**
	 * Runs from 0 to 39 while triggered, and drawMarker derives the blink frame from it.
	 */
	public byte blinkTimer;
	/**
	 * Stays false until the trigger fires, then follows the player's side on every frame.
	 */
	public boolean playerOnLeft;

	/**
	 * Only stores the game; loadMap and reset fill in the map and level data later.
	 */
	public MapScene(Game g) {
		this.game = g;
	}

	public final void reset() {
		// Sprite states start at zero in a fresh array sized to the placements, so earlier states
		// are dropped. In stages 2 to 5, sprite 2 starts at -1, which drawSprites treats as a
		// non-zero state.
		GameLayoutData.spriteStates = new byte[GameLayoutData.spritePlacements.length];
		if (stage > 1 && stage < 6) {
			GameLayoutData.spriteStates[2] = -1;
		}
		// Rebuilds levelRows and zoneCounts from stage, so stage must already hold the new value.
		this.loadLevelTable();
		slotDone = null;
		// In stage 6 during an active level, slots 1 to 3 start out used, leaving only slot 0 to
		// activate and mark.
		if (stage == 6 && HellCanvas.levelActive) {
			slotDone = new byte[]{0, 1, 1, 1};
		} else {
			slotDone = new byte[4];
		}
		countdownActive = false;
		paused = false;
		triggered = false;
	}

	/**
	 * Reads /mapData/<groundGroup>.dat in this layout: two unsigned bytes for columns and rows,
	 * two signed bytes for tile width and height, then columns * rows tile bytes, then a short
	 * record count. Each record is a length byte, that many text bytes and a short. On an
	 * IOException the trace is printed and the fields keep whatever was read before the error. The
	 * stream is closed in every case.
	 */
	public final void loadMap(String groundGroup) {
		tiles = null;
		tileExtras = null;

		DataInputStream readStream = new DataInputStream(getClass().getResourceAsStream(new StringBuffer("/mapData/").append(groundGroup).append(".dat").toString()));
		try {
			mapSize[0] = toUnsigned(readStream.readByte());
			mapSize[1] = toUnsigned(readStream.readByte());
			tileWidth = readStream.readByte();
			tileHeight = readStream.readByte();
			// Example: 40 columns of 16-pixel tiles give a pixelWidth of 640.
			pixelWidth = mapSize[0] * tileWidth;
			pixelHeight = mapSize[1] * tileHeight;
			tiles = new byte[mapSize[0] * mapSize[1]];
			readStream.readFully(tiles);

			short readCount = readStream.readShort();
			labels = new String[readCount];
			tileExtras = new short[readCount];
			for (int i = 0; i < readCount; i++) {
				byte[] written = new byte[readStream.readByte()];
				readStream.readFully(written);
				// Decoded with the platform's default charset.
				labels[i] = new String(written);
				tileExtras[i] = readStream.readShort();
			}
		} catch (IOException err) {
			err.printStackTrace();
		} finally {
			try {
				readStream.close();
			} catch (IOException err) {
			}
		}
	}

	// tiles are stored column by column
	public final void drawTiles() {
		// Finds the cell under the camera. Example: cameraX 100 and cameraY 40, with 16-pixel
		// tiles and 15 rows, give column 6 and row 2, so the cell is 6 * 15 + 2 = 92.
		int startCell = cameraX / tileWidth * mapSize[1] + cameraY / tileHeight;
		// Two extra columns and rows cover the tiles cut off at both edges of the screen.
		int drawColumns = HellCanvas.screenWidth / tileWidth + 2;
		int drawRows = HellCanvas.screenHeight / tileHeight + 2;
		for (int columnStep = 0; columnStep < drawColumns; columnStep++) {
			int rowStart;
			// Each column starts one full column of mapSize[1] cells after the previous one.
			int rowStep = rowStart = startCell + columnStep * mapSize[1];
			while (rowStep < rowStart + drawRows) {
				// The index test guards only the two ends of the array.
				if (rowStep < this.tiles.length && rowStep >= 0 && this.tiles[rowStep] != -1) {
					// The cell's column (index / mapSize[1]) is multiplied by tileWidth and its
					// row by tileHeight.
					RenderQueue.addImageRegion(200 + getTileIndex(this.tiles[rowStep]), rowStep / mapSize[1] * tileWidth, rowStep % mapSize[1] * tileHeight, 0, 0, tileWidth, tileHeight, 20, (byte) getTileType(this.tiles[rowStep]), 20);
				}
				rowStep++;
			}
		}
	}

	// keeps the camera inside the map
	public final void setCamera(int targetX, int targetY) {
		// The value is clamped to 0 first and to the map size minus the screen size second. On a
		// map narrower than the screen the second bound wins, so cameraX goes negative. Example:
		// target 300 gives 300 - 78 = 222, which is kept if pixelWidth is at least 222 +
		// screenWidth.
		cameraX = targetX - originX;
		cameraX = Math.max(cameraX, 0);
		cameraX = Math.min(cameraX, pixelWidth - HellCanvas.screenWidth);
		cameraY = targetY - originY;
		cameraY = Math.max(cameraY, 0);
		cameraY = Math.min(cameraY, pixelHeight - HellCanvas.screenHeight);
	}

	// top two bits of a tile: draw transform
	public static final int getTileType(int originalTile) {
		// Callers pass a sign-extended byte, and shifting right by 6 then masking with 3 still
		// yields its top two bits. For example, byte 0xC1 (-63) gives 3.
		return (originalTile >> 6 & 3);
	}

	// low six bits of a tile: image index
	public static final int getTileIndex(int originalTile) {
		// Example: byte 0xC1 (-63) masks to 1, so drawTiles uses image 201.
		return (originalTile & 63);
	}

	/**
	 * Example: -1 becomes 255, and 100 stays 100.
	 */
	public static final int toUnsigned(byte value) {
		int aByte = value;
		if (value < 0) {
			aByte += 256;
		}
		return aByte;
	}

	/**
	 * Queues this frame's draws in a fixed order, skipping the markers while Settings.hideMarkers
	 * is set. In stage 5 the trigger is checked before drawMarker, so the marker changes on the
	 * same frame the trigger fires.
	 */
	public final void render() {
		this.drawTiles();
		this.drawObjects();
		this.drawSprites();
		this.drawPhone();
		this.drawScene();
		if (!Settings.hideMarkers) {
			this.drawSlotMarks();
			this.drawZoneMarks();
		}
		this.drawStatus();
		if (stage == 5) {
			this.checkTrigger();
			this.drawMarker();
		}
	}

	private void drawPhone() {
		// frame selects the drawEffects set: 0 for the resting phone, and 1 on odd ticks while
		// ringing, when x also drops from 380 to 377.
		int frame = 0, phoneX = 380;
		// In stage 4, while row 0's state byte is 2, the phone shakes 3 pixels on odd ticks.
		// After 150 frames the state is reset to 0.
		if ((stage == 4) && (levelRows[0][4] == 2)) {
			this.ringTicks = this.ringTicks + 1;
			if (this.ringTicks >= 150) {
				levelRows[0][4] = 0;
			}
			if ((frame = game.tick % 2) == 1) {
				phoneX -= 3;
			}
		}

		drawEffects(phoneX, 202, frame, 30);
	}

	private void drawScene() {
		this.drawSlots();
		this.drawPanels();
		this.drawFrames();
	}

	public final void drawObjects() {
		// Walks the placements from last to first. Each placement row holds x, y, image, transform
		// and the final draw argument.
		for (int i = GameLayoutData.objectPlacements.length - 1; i >= 0; i--) {
			// Image 37 is drawn only in stage 0, and only while row 2's state is not 3 and
			// the neighbour is not in mode 1.
			if (GameLayoutData.objectPlacements[i][2] == 37) {
				if (stage != 0) {
					continue;
				}
				if ((stage == 0) && (levelRows[2][4] == 3)) {
					continue;
				}
				if ((stage == 0) && (game.neighbour.state == 1)) {
					continue;
				}
			}
			// Image 2 is drawn only in stage 1.
			if ((stage == 1) || (GameLayoutData.objectPlacements[i][2] != 2)) {
				RenderQueue.addImage(GameLayoutData.objectPlacements[i][2], GameLayoutData.objectPlacements[i][0], GameLayoutData.objectPlacements[i][1], 36, (byte) GameLayoutData.objectPlacements[i][3], GameLayoutData.objectPlacements[i][4]);
				// In stage 5, image 46 gets an overlay from image 42, 11 pixels right and 16 up,
				// while game.neighbour.checkState(false, 17) returns true.
				if ((stage == 5) && (GameLayoutData.objectPlacements[i][2] == 46) && game.neighbour.checkState(false, (byte) 17)) {
					RenderQueue.addImageBytes(42, GameLayoutData.objectPlacements[i][0] + 11, GameLayoutData.objectPlacements[i][1] - 16, new byte[]{12, 3, 7, 6}, 3, (byte) 0, 100);
				}
			}
		}
	}

	public final void drawSlots() {
		byte[] activeFrames = {1, 2, 2};
		// activeFrames maps a player's jumpTicks to a slotFrames row; a player standing there is
		// drawn half a frame width to the right.
		int activeSlot = 0;
		while (activeSlot < 3) {
			// Example: jumpTicks 0, 1 and 2 give frames 1, 2 and 2, and moving left reads the
			// array backwards, giving 2, 2 and 1. A jumpTicks of 3 or more counts as unoccupied,
			// so the plain frame 0 is drawn.
			if (isActiveSide(activeFrames, activeSlot)) {
				RenderQueue.addImageBytes(20, this.slotPositions[0 + activeSlot * 2] + this.slotFrames[0][2] / 2, this.slotPositions[1 + activeSlot * 2], this.slotFrames[this.activeState], 10, (byte) 0, 25);
			} else {
				RenderQueue.addImageBytes(20, this.slotPositions[0 + activeSlot * 2], this.slotPositions[1 + activeSlot * 2], this.slotFrames[0], 3, (byte) 0, 25);
			}
			activeSlot++;
		}
	}

	// true when a player stands at the given side; also picks the frame to draw
	private boolean isActiveSide(byte[] activeValues, int activeSide) {
		// A side counts as occupied only while a character is jumping, is in that zone and has
		// jumpTicks below the array length. Zones 0 to 2 are the slots, 3 to 6 the panels, and 7
		// the deck.
		boolean found = false;
		// When both players stand on the same side, the neighbour's values overwrite the player's,
		// because its check runs second.
		if ((game.player.jumping) && (game.player.zone == activeSide)
				&& (game.player.jumpTicks < activeValues.length)) {
			found = true;
			this.activeIndex = game.player.jumpTicks;
			this.activeState = activeValues[this.activeIndex];
			if (game.player.movingLeft) {
				this.activeState = activeValues[activeValues.length - 1 - this.activeIndex];
			}
		}
		if ((game.neighbour.jumping) && (game.neighbour.zone == activeSide) && (game.neighbour.jumpTicks < activeValues.length)) {
			found = true;
			this.activeIndex = game.neighbour.jumpTicks;
			this.activeState = activeValues[this.activeIndex];
			if (game.neighbour.movingLeft) {
				this.activeState = activeValues[activeValues.length - 1 - this.activeIndex];
			}
		}
		return found;
	}

	public final void drawPanels() {
		// Every value is 1, so an occupied panel always overlays frame 1, and the moving-left
		// reversal changes nothing.
		byte[] fullFrames = new byte[]{1, 1, 1};
		int activeSlot = 3;
		while (activeSlot < 7) {
			// Zones 3 to 6 map to position pairs 0 to 3.
			int activeSlot2 = activeSlot - 3;
			RenderQueue.addImageBytes(19, this.panelPositions[0 + activeSlot2 * 2], this.panelPositions[1 + activeSlot2 * 2], this.panelFrames[0], 3, (byte) 0, 25);
			if (isActiveSide(fullFrames, activeSlot)) {
				byte activeFrame = fullFrames[this.activeIndex];
				if (game.player.movingLeft) {
					activeFrame = fullFrames[fullFrames.length - 1 - this.activeIndex];
				}

				RenderQueue.addImageBytes(19, this.panelPositions[0 + activeSlot2 * 2], this.panelPositions[1 + activeSlot2 * 2],
						this.panelFrames[activeFrame], 3, (byte) 0, 25);
			}
			activeSlot += 1;
		}
		// Two fixed panels are always drawn, each with image 36 placed 4 pixels right and 20 up.
		short[] panelContent = {249, 95, 399, 223};
		int activeItem = 0;
		while (activeItem < 2) {
			RenderQueue.addImageBytes(19, panelContent[0 + activeItem * 2], panelContent[1 + activeItem * 2], this.panelFrames[0], 36, (byte) 0, 25);
			RenderQueue.addImage(36, panelContent[0 + activeItem * 2] + 4, panelContent[1 + activeItem * 2] - 20, 36, (byte) 0, 25);
			activeItem++;
		}
	}

	public final void drawFrames() {
		// Only zone 7 is checked. The deck's base frame is always queued, and an occupied deck
		// adds frame 1 three pixels left and 17 up.
		byte[] baseFrames = {1, 1, 1};
		int activeSlot = 7;
		while (activeSlot < 8) {
			int activeSlot2 = activeSlot - 7;
			RenderQueue.addImageBytes(4, this.framePositions[0 + activeSlot2 * 2], this.framePositions[1 + activeSlot2 * 2], this.deckFrames[0], 3, (byte) 0, 25);
			if (isActiveSide(baseFrames, activeSlot)) {
				byte activeFrame = baseFrames[this.activeIndex];
				if (game.player.movingLeft) {
					activeFrame = baseFrames[baseFrames.length - 1 - this.activeIndex];
				}
				RenderQueue.addImageBytes(4, this.framePositions[0 + activeSlot2 * 2] - 3,
						this.framePositions[1 + activeSlot2 * 2] - 17, this.deckFrames[activeFrame], 24, (byte) 0, 25);
			}
			activeSlot++;
		}
	}

	// each part is five bytes: frame, x offset, y offset and two unused bytes
	public final void drawEffects(int effectX, int effectY, int effectType, int pass) {
		// Row 0 has two parts and row 1 has three, so effectType must be 0 or 1. For example, row
		// 1 draws frame 2 at (+3, 0), frame 1 at (+3, -8) and frame 0 at (0, -15).
		byte[][] drawCode = new byte[][]{
			{2, 0, 0, 0, 0, 1, 0, -7, 0, 0},
			{2, 3, 0, 3, 0, 1, 3, -8, 3, 0, 0, 0, -15, 0, 0},
		};
		byte[] drawSet = drawCode[effectType];
		int codePart = 0;
		while (codePart < drawSet.length) {
			RenderQueue.addImageBytes(30, effectX + drawSet[codePart + 1], effectY + drawSet[codePart + 2],
					effectFrames[drawSet[codePart]], 36, (byte) 0, pass);
			codePart += 5;
		}
	}

	public final void drawSprites() {
		// Placement rows hold x, y, image, transform and the final draw argument, plus in byte 5
		// the kind that picks the frame set.
		int k = 0;
		while (k < GameLayoutData.spritePlacements.length) {
			// Kind 4 is shown only in stage 2 and kind 7 only in stage 4. In stage 1, kind 1 is
			// hidden while the neighbour is ready and still short of half the map width.
			if (((GameLayoutData.spritePlacements[k][5] != 4) || (stage == 2))
					&& ((stage != 1) || (!(game.neighbour.ready))
							|| (GameLayoutData.spritePlacements[k][5] != 1) || (game.neighbour.posX >= game.map.pixelWidth / 2))
					&& ((stage == 4) || (GameLayoutData.spritePlacements[k][5] != 7))) {
				byte[][] shapeFrames = getSpriteSet(GameLayoutData.spritePlacements[k][5]);
				RenderQueue.addImageBytes(GameLayoutData.spritePlacements[k][2], GameLayoutData.spritePlacements[k][0], GameLayoutData.spritePlacements[k][1],
						shapeFrames[0], 36, (byte) GameLayoutData.spritePlacements[k][3], GameLayoutData.spritePlacements[k][4]);
				// For a nonzero sprite state, a bridge (kind 2) draws badges; any other kind draws
				// its second frame at the offset for its kind. A state of -1 draws both badges. A
				// state of 1 draws badge 0 and blinks badge -1 every two ticks.
				if (GameLayoutData.spriteStates[k] != 0) {
					if (2 == GameLayoutData.spritePlacements[k][5]) {
						switch (GameLayoutData.spriteStates[k]) {
							case -1:
								drawBadge(k, shapeFrames, -1);
								drawBadge(k, shapeFrames, 1);
							break;
							case 1:
								drawBadge(k, shapeFrames, 0);
								if (((game.tick / 2) % 2) == 0) {
									drawBadge(k, shapeFrames, -1);
								}
							break;
							default:
							break;
						}
					} else {
						// x, y offset of the second frame for each sprite kind
						byte[] accessoryOffsets = {7, -5, 0, 0, 0, 0, 10, -7, 0, -3, 1, -11, 7, -12, 0, 0};
						short kind = GameLayoutData.spritePlacements[k][5];
						RenderQueue.addImageBytes(GameLayoutData.spritePlacements[k][2], GameLayoutData.spritePlacements[k][0] + accessoryOffsets[kind * 2],
								GameLayoutData.spritePlacements[k][1] + accessoryOffsets[1 + kind * 2],
								shapeFrames[1], 36, (byte) GameLayoutData.spritePlacements[k][3], GameLayoutData.spritePlacements[k][4]);
					}
				} else if (2 == GameLayoutData.spritePlacements[k][5]) {
					// A bridge at state 0 still shows badge 1.
					drawBadge(k, shapeFrames, 1);
				}
			}
			k += 1;
		}
	}

	/**
	 * Mode -1 draws frame 1 near the middle of frame 0; for bridgeFrames that is x + 31 / 2 + 1 =
	 * x + 16 and y - 37 / 2 + 1 = y - 17. Modes 0 and 1 draw frames 2 and 3 one frame-0 height up,
	 * at x + 3 and x + 0. Other modes draw nothing.
	 */
	private void drawBadge(int sprite, byte[][] activeFrames, int mode) {
		switch (mode) {
			case -1:
				RenderQueue.addImageBytes(GameLayoutData.spritePlacements[sprite][2],
						GameLayoutData.spritePlacements[sprite][0] + activeFrames[0][2] / 2 + 1,
						GameLayoutData.spritePlacements[sprite][1] - activeFrames[0][3] / 2 + 1,
						activeFrames[1], 36, (byte) GameLayoutData.spritePlacements[sprite][3], GameLayoutData.spritePlacements[sprite][4]);
			break;
			case 0:
			case 1:
				RenderQueue.addImageBytes(GameLayoutData.spritePlacements[sprite][2],
						GameLayoutData.spritePlacements[sprite][0] + (1 - mode) * 3,
						GameLayoutData.spritePlacements[sprite][1] - activeFrames[0][3],
						activeFrames[2 + mode],
						36, (byte) GameLayoutData.spritePlacements[sprite][3], GameLayoutData.spritePlacements[sprite][4]);
						break;
						default:
			break;
		}
	}

	/**
	 * Kinds 0 to 7 map to the eight frame sets; any other kind returns null.
	 */
	public final byte[][] getSpriteSet(int kind) {
		byte[][] selected = null;
		switch (kind) {
			case 0:
				selected = this.alarmFrames;
			break;
			case 1:
				selected = this.gateFrames;
			break;
			case 2:
				selected = this.bridgeFrames;
			break;
			case 3:
				selected = this.ballFrames;
			break;
			case 4:
				selected = this.wheelFrames;
			break;
			case 5:
				selected = this.boxFrames;
			break;
			case 6:
				selected = this.kickFrames;
			break;
			case 7:
				selected = this.ropeFrames;
			break;
			default:
			break;
		}
		return selected;
	}

	/**
	 * Each unused code slot shows image 0's 13-by-15 region at (0, 0), centred horizontally on the
	 * slot and bobbing one pixel on alternate ticks. For example, slot 0 sits at x 599 + 26 / 2 =
	 * 612, y 61 or 62. This needs the slotDone array that reset builds.
	 */
	public final void drawSlotMarks() {
		int k = 0;
		while (k < 4) {
			if (this.slotDone[k] == 0) {
				RenderQueue.addImageRegion(0, this.bounds[0 + k * 4] + this.bounds[2 + k * 4] / 2,
						this.bounds[1 + k * 4] + game.tick % 2, 0, 0, 13, 15, 33, (byte) 0, 35);
			}
			k += 1;
		}
	}

	/**
	 * Works like drawSlotMarks but uses the region 13 pixels to the right, once for every zone
	 * that some level row points at. For example, zone 13 is marked at x 52 + 40 / 2 = 72.
	 */
	public final void drawZoneMarks() {
		int k = 0;
		while (k < this.zoneCounts.length) {
			if (this.zoneCounts[k] >= 1) {
				RenderQueue.addImageRegion(0, this.zoneRects[k][0] + this.zoneRects[k][2] / 2,
						this.zoneRects[k][1] + game.tick % 2, 13, 0, 13, 15, 33, (byte) 0, 35);
			}
			k += 1;
		}
	}

	// one table of five-byte rows per stage; byte 2 is the zone index
	public final void loadLevelTable() {
		if (stage == 5) {
			// firstRowZone must be set before the table is built, because stage 5's first row copies
			// its value as that row's zone. Row contents are copied into each fresh table, so rows
			// edited during play start over on every reset.
			firstRowZone = 9;
		}
		// The literal is built anew on each call, so stage 5's first row reads whatever
		// firstRowZone holds at that moment.
		byte[][][] allRows = {
			{{1, 2, 13, -1, 1}, {0, -1, 1, 2, 0}, {3, -1, 6, 3, 0}, {4, 0, 3, 0, 0}},
			{{1, 2, 13, -1, 1}, {21, -1, 1, 2, 0}, {5, -1, 4, 3, 0}, {4, 0, 3, 0, 0}, {9, 5, 15, 3, 0}},
			{{6, -1, 14, 2, 0}, {4, 0, 3, 0, 0}, {7, 4, 5, 2, 0}, {8, -1, 25, 3, 0}, {9, 5, 15, 3, 0}, {14, 3, 12, 2, 0}},
			{{4, 0, 3, 0, 0}, {15, 4, 3, 3, 0}, {8, -1, 25, 3, 0}, {9, 5, 15, 3, 0}, {14, 3, 12, 2, 0}, {3, -1, 18, 2, 0}, {16, -1, 10, 3, 0}},
			{{10, -1, 0, 2, 0}, {19, -1, 7, 2, 0}, {2, -1, 16, 0, 0}, {8, -1, 25, 3, 0}, {9, 5, 15, 3, 0}, {4, 0, 3, 0, 0}, {14, 7, 2, 2, 0}},
			{{11, -1, firstRowZone, 1, 0}, {20, -1, 18, 2, 0}, {4, 0, 3, 0, 0}, {14, 3, 12, 2, 0}, {12, -1, 17, 2, 0}, {8, -1, 25, 3, 0}, {13, -1, 25, 3, 0}, {16, -1, 9, 3, 0}, {9, 5, 15, 3, 0}},
			{{4, 0, 3, 0, 0}},
		};
		this.levelRows = allRows[stage];
		this.zoneCounts = new byte[this.zoneRects.length];
		int k = 0;
		// Zone bytes must be 0 to 19 or 25, or the count array is indexed out of range. Example
		// for stage 3: zones 3, 3, 25, 15, 12, 18 and 10 give zoneCounts[3] = 2, one count each at
		// 15, 12, 18 and 10, and one each at 11 and 8.
		while (k < this.levelRows.length) {
			byte zone = this.levelRows[k][2];
			if ((stage == 4) && (this.levelRows[k][0] == 10) && (zone == 0)) {
				this.zoneCounts[zone] = (byte) (this.zoneCounts[zone] + 1);
			} else if ((stage == 5) && (k == 0) && (this.levelRows[k][0] == 11) && (zone == 9)) {
				this.zoneCounts[9] = (byte) (this.zoneCounts[9] + 1);
			} else if (zone == 25) {
				// zone 25 stands for both zone 11 and zone 8
				this.zoneCounts[11] = (byte) (this.zoneCounts[11] + 1);
				this.zoneCounts[8] = (byte) (this.zoneCounts[8] + 1);
			} else {
				this.zoneCounts[zone] = (byte) (this.zoneCounts[zone] + 1);
			}
			k += 1;
		}
		MapScene.rowCount = (byte) this.levelRows.length;
		MapScene.rowIndex = 0;
	}

	/**
	 * Runs three passes over the rows: a status frame for each row in state 2 at zone 11 or 8, a
	 * stage icon in stages 3 and 5, and the stage 4 countdown. After that, in stages 3 and 5, it
	 * draws the panel at (100, 190) for the first row whose zone is 18.
	 */
	public final void drawStatus() {
		byte[][] statusFrames = {{40, 79, 15, 9}, {39, 88, 12, 12}, {56, 79, 5, 13}};
		int k = 0;
		while (k < this.levelRows.length) {
			if ((this.levelRows[k][4] == 2)
					&& ((this.levelRows[k][2] == 11) || (this.levelRows[k][2] == 8))) {
				int activeItem = 0;
				if ((stage == 5) && (this.levelRows[k][0] == 13) && (this.levelRows[k][4] == 2)) {
					activeItem = 1;
				}
				byte zone = this.levelRows[k][2];
				// Drawn at the zone's vertical centre: zone 8 gives y 111 + 12 / 2 = 117, and zone
				// 11 gives 238 + 12 / 2 = 244.
				RenderQueue.addImageBytes(59, MapScene.markerX[activeItem], this.zoneRects[zone][1] + this.zoneRects[zone][3] / 2,
						statusFrames[activeItem], 3, (byte) 0, 20);
			}
			// These draws sit inside the row loop, so the icon is queued once per row. Its x is
			// {438, 554}[stage / 2 - 1], which is 438 in stage 3 and 554 in stage 5. In stage 3 it
			// is hidden only while the neighbour is unfinished, above y 140, at zone 3 and in
			// state 5.
			if ((stage == 3) && ((game.neighbour.finished) || (game.neighbour.posY >= 140))) {
				RenderQueue.addImageBytes(59, new short[]{438, 554}[stage / 2 - 1], 80, statusFrames[2], 36, (byte) 0, 30);
			} else if ((stage == 3) && ((game.neighbour.atZone != 3) || (game.neighbour.state != 5))) {
				RenderQueue.addImageBytes(59, new short[]{438, 554}[stage / 2 - 1], 80, statusFrames[2], 36, (byte) 0, 30);
			} else if (stage == 5) {
				RenderQueue.addImageBytes(59, new short[]{438, 554}[stage / 2 - 1], 80, statusFrames[2], 36, (byte) 0, 30);
			}
			if ((stage == 4) && (this.levelRows[k][0] == 19)) {
				this.drawCountdown(k);
			}
			k += 1;
		}
		// Frames of image 71 for the zone-18 panel.
		statusFrames = new byte[][]{{0, 0, 28, 6}, {0, 6, 10, 16}, {11, 6, 10, 16}};
		if ((stage == 5) || (stage == 3)) {
			int row = 0;
			while (row < this.levelRows.length) {
				if (this.levelRows[row][2] == 18) {
					int activeItem = 0;
					while (activeItem < 2) {
						byte frame = (byte) activeItem;
						if (activeItem == 1) {
							// In stages 3 and 5 the second frame is skipped while the neighbour is
							// ready. Otherwise state 2 swaps it for the third frame.
							if (((stage == 3) || (stage == 5)) && game.neighbour.ready) {
								activeItem++;
								continue;
							}
							if (this.levelRows[row][4] == 2) {
								frame = 2;
							}
						}
						RenderQueue.addImageBytes(71, 100, 190, statusFrames[frame], 17, (byte) 0, 35);
						activeItem++;
					}
					// Only the first zone-18 row is drawn, and returning here ends the method.
					return;
				}
				row++;
			}
		}
	}

	private void drawCountdown(int row) {
		// Advances the animation once per call, which means once per render while stage 4 has the
		// row with id 19.
		if (MapScene.countdownActive) {
			// x, y offset pairs, one per frame
			byte[] offsets = {0, 0, 0, -1, 0, 0, 1, -2, 1, 0, 2, -1, 2, 0, 2, -3, 4, 7, 10, 15, 14, 20, 27, 30, 32, 35};
			if ((MapScene.reverse) && (MapScene.frameIndex > 0)) {
				MapScene.frameIndex = (byte) (MapScene.frameIndex - 1);
			} else if ((!(MapScene.reverse)) && (MapScene.frameIndex < MapScene.maxFrames - 1)) {
				MapScene.frameIndex = (byte) (MapScene.frameIndex + 1);
				if (MapScene.frameIndex >= MapScene.maxFrames - 1) {
					MapScene.countdownActive = false;
				}
			}
			int activeType = 18;
			if ((this.levelRows[row][4] == 2) || (game.neighbour.carrying)) {
				activeType = 19;
			}
			// The x offset is added and the y offset subtracted, so frame 0 sits at (607, 114) and
			// frame 11 at (607 + 27, 114 - 30) = (634, 84). Type 18 selects the 20-pixel cell at
			// (60, 60), and type 19 the cell at (80, 60).
			RenderQueue.addImageRegion(59, 607 + offsets[0 + MapScene.frameIndex * 2], 114 - offsets[1 + MapScene.frameIndex * 2], activeType % 5 * 20, activeType / 5 * 20, 20, 20, 3, (byte) 0, 30);
		}
	}

	// marks the slot as used and applies every level row that belongs to it
	public final boolean activateSlot(byte codeIndex) {
		// codeIndex must be 0 to 3, and each slot works once: a second call returns false even
		// when rows match. Example for stage 0: slot 3 applies the row with id 3, slot 2 the row
		// with id 0 and slot 0 the row with id 4. Slot 1 matches nothing, so it returns false but
		// is still marked used.
		boolean applied = false;
		if (slotDone[codeIndex] == 0) {
			slotDone[codeIndex] = 1;
			int k = 0;
			while (k < levelRows.length) {
				if (levelRows[k][3] == codeIndex) {
					applied = true;
					game.applyRow(levelRows[k]);
				}
				k += 1;
			}
		}
		return applied;
	}

	public final boolean canUse(byte zone) {
		// In stages 0 and 1, zone 13 is usable while row 0 is in state 1, the state both tables
		// start with. Otherwise the selected inventory entry, read as a byte array laid out like a
		// level row, must match the zone. With an empty inventory the result is false.
		if (stage < 2) {
			if ((13 == zone) && (levelRows[0][4] == 1)) {
				return true;
			}
		}
		if (game.inventory.size() > 0) {
			byte[] anEntry = (byte[]) game.inventory.elementAt(game.selectedIndex);
			// The current entry's zone 25 accepts zone 11 or zone 8. In stage 5, zone 9 for rows
			// 11 and 16 needs neighbour.walking as well.
			if (anEntry[2] == 25) {
				if ((11 == zone) || (8 == zone)) {
					return true;
				}
			} else if ((anEntry[2] == 9) && (anEntry[2] == zone) && ((anEntry[0] == 11) || (anEntry[0] == 16))
					&& (stage == 5)) {
				if (game.neighbour.walking) {
					return true;
				}
			} else if (anEntry[2] == zone) {
				return true;
			}
		}
		return false;
	}

	// each part is five bytes: frame, x offset, y offset, mirrored x offset, flip
	public final void drawDecor(int posX, int posY, int animState, boolean unmirrored) {
		byte[][] decorPart = new byte[][]{{0, 0, 25, 24}, {26, 0, 27, 17}, {26, 18, 27, 12}, {0, 24, 23, 15}, {24, 31, 10, 18},
			{35, 31, 10, 11}, {45, 31, 8, 6}, {14, 40, 4, 9}, {0, 39, 13, 11}};

		byte[] decorInts = null;

		// animState 0 has four parts, 1 has three and 2 has two. drawMarker passes 2 before the
		// trigger and 0 or 1 after it.
		switch (animState) {
			case 0:
				decorInts = new byte[]{3, 11, -12, 10, 0, 8, 0, -6, 31, 0, 2, 16, 0, 1, 0, 4, 34, -12, 0, 0};
				break;
			case 1:
				decorInts = new byte[]{0, 0, 0, 4, 0, 5, 13, -24, 6, 0, 7, 25, -8, 0, 0};
				break;
			case 2:
				decorInts = new byte[]{1, 0, 0, 8, 0, 6, 27, -9, 0, 0};
				break;
			default:
			break;
		}

		int i = 0;
		// Example: state 2 unmirrored at (255, 112) draws frame 1 at (255, 112) and frame 6 at
		// (282, 103). Mirrored, it uses x offsets 8 and 0 and flips both parts.
		while (i < decorInts.length) {
			byte k = decorInts[0 + i];
			// With unmirrored set, the plain x offset and flip are used. Otherwise the mirrored x
			// offset is used and the flip bit is toggled.
			RenderQueue.addImageBytes(17, posX + decorInts[i + (unmirrored ? 1 : 3)], posY + decorInts[2 + i], decorPart[k], 36, !unmirrored ? (byte) (decorInts[4 + i] ^ 1) : decorInts[4 + i], 30);
			i += 5;
		}
	}

	public final void drawMarker() {
		// Before the trigger, the idle decor sits at x 255, and an image 18 frame that cycles with
		// game.tick through four frames is drawn 13 pixels up, at x 283, or at 260 once
		// playerOnLeft is set.
		int posX = 0xFF;
		byte posY = 112;
		int drawFrames = 2;
		if (triggered) {
			this.playerOnLeft = game.player.posX < 0xFF;

			this.blinkTimer = (byte) (this.blinkTimer + 1);
			this.blinkTimer = (byte) (this.blinkTimer % 40);
			// blinkTimer / 2 % 2 switches between 0 and 1 every two frames: timer values 0 and 1
			// give 0, and 2 and 3 give 1.
			drawFrames = this.blinkTimer / 2 % 2;

			// On the left side the decor steps between x 237 and 252; on the right it stays at
			// 250.
			if (this.playerOnLeft) {
				posX = 237 + 15 * drawFrames;
			} else {
				posX = 250;
			}
		}

		drawDecor(posX, posY, drawFrames, this.playerOnLeft);

		if (!triggered) {
			byte[][] variantFrames = new byte[][]{{0, 0, 11, 18}, {11, 0, 11, 18}, {22, 0, 13, 18}, {35, 0, 13, 18}};
			byte[] objective = variantFrames[game.tick % variantFrames.length];
			RenderQueue.addImageBytes(18, posX - 5 + (this.playerOnLeft ? 10 : 33), posY - 13, objective, 36, (byte) 0, 30);
		}
	}

	public final void checkTrigger() {
		// The trigger fires once, when the player is in region 0, not finished, and in mode 10 or
		// mode 2.
		if ((!triggered) && (GameLayoutData.findHitRegion(game.player.posX,
				game.player.posY) == 0) && !(game.player.finished)) {
			if ((game.player.state == 10) || (game.player.state == 2)) {
				triggered = true;
				game.player.setState((byte) 4);
			}
		}
	}
}
