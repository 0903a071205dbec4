import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameScreen {

	private static final String[] menuLabels = { "- Lê Văn An -",
			"- HOÀN THÀNH -", "- UPLOAD TRÒ CHƠI -" };

	private static String[] credits = { "- Phạm Minh Tuấn -", "",
			"Neighbours From Hell" };

	private static String authorCredit = "- Zhao Ming -";

	private static String contactEmail = "Email: author@mail.example";

	private static final String[] codePrefixes = { "YXRK15", "", "YXTJ00" };

	private static StringBuffer inputBuffer;

	private static String currentTitle;

	private static String[] requestParams;

	private static String[] requestIds;

	private static int requestCount;

	private static int requestIndex;

	// 启用提升积分功能
	private static int uploadIndex = 2;

	private static String[] wrappedLines;

	// 由用户设定
	private static String playerName;

	private static String playerTag;

	private static String serviceCode = "33000015";

	private byte pendingKey = 0;

	private byte state;

	private byte nextState;

	private byte pendingState;

	private int padding = 10;

	private int margin = 16;

	private int inputBoxHeight = 20;

	private int boxWidth = 120;

	private int cursorPos;

	private int inputLength;

	private static int selectedIndex = 0;

	private int selectedColor = 0xff0000;

	private int menuTop;

	private int scrollOffset;

	private int lineCount;

	private int visibleLines;

	private int screenWidth;

	private int screenHeight;

	private Font font;

	private int textColor;

	private int lineHeight;

	private static int score;

	private static int enabledMask = 7;

	private static NetworkTask worker;

	private static int requestStatus;

	private static GameScreen instance = null;

	private static MIDlet midlet;

	private static boolean showBackground = false;
	
	private int scrollX = 0;

	private int scrollY = 0;

	private Image image;

	private GameScreen(MIDlet host) {
		midlet = host;
		screenWidth = 120;
		screenHeight = 120;
		font = Font.getDefaultFont();
		lineHeight = font.getHeight();
		textColor = 0xffffff;
		scrollOffset = 0;
		score = 0;
		requestStatus = 0;
		cursorPos = 0;

		try {
			image = Image.createImage("/images/num.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The mask must have at least one of bits 0–2 set. Otherwise this search loops forever.
	 */
	private void layoutMenu() {
		selectedIndex = 0;
		while (!isEnabled(selectedIndex)) {
			if (++selectedIndex == menuLabels.length) {
				selectedIndex = 0;
			}
		}
		// This centres the block of entries vertically. For example, a height of 120 and a 16 px
		// font give 60 − 3·8 = 36.
		menuTop = (screenHeight >> 1) - menuLabels.length
				* (font.getHeight() >> 1);
	}

	private void paintMenu(Graphics graphics) {
		int row = 0;
		for (int i = 0; i < menuLabels.length; ++i) {
			if (isEnabled(i)) {
				if (selectedIndex == i) {
					graphics.setColor(selectedColor);
				} else {
					graphics.setColor(textColor);
				}
				// x is the centre plus half the text width, used with a RIGHT anchor, so each
				// label is drawn horizontally centred.
				graphics.drawString(menuLabels[i],
						(screenWidth >> 1) + (font.stringWidth(menuLabels[i]) >> 1),
						menuTop + lineHeight * row + (lineHeight >> 1),
					Graphics.BOTTOM | Graphics.RIGHT);
				++row;
			}
		}
		graphics.setColor(textColor);
	}

	private void handleMenuInput(int key) {
		switch (key) {
		case 1:
			if (selectedIndex == 0) {
				pendingState = 3;
				return;
			} else if (selectedIndex == 1) {

				openLink((byte) 1);
				return;
			} else if (selectedIndex == 2) {
				pendingState = 2;
				return;
			} else {
				break;
			}
		case 2:
			pendingState = 99;
			return;
		case 3:
			// The post-decrement tests the old value, so moving up from entry 0 wraps to the last
			// entry.
			if (selectedIndex-- == 0) {
				selectedIndex = menuLabels.length - 1;
			}
			while (!isEnabled(selectedIndex)) {
				if (selectedIndex-- == 0) {
					selectedIndex = menuLabels.length - 1;
				}
			}
			return;
		case 4:
			if (++selectedIndex == menuLabels.length) {
				selectedIndex = 0;
			}
			while (!isEnabled(selectedIndex)) {
				if (++selectedIndex == menuLabels.length) {
					selectedIndex = 0;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The text page sends one request, with the current score appended after the prefix, name and
	 * tag.
	 */
	private void enterTextPage() {
		requestCount = 1;
		requestParams = new String[requestCount];
		requestIds = new String[requestCount];
		currentTitle = credits[selectedIndex];
		requestParams[0] = new StringBuffer(
				String.valueOf(codePrefixes[selectedIndex])).append(" ").append(
				playerName).append(playerTag).append(" ").append(score)
				.toString();
		requestIds[0] = serviceCode;
		wrapText(currentTitle, screenWidth, screenHeight);
	}

	private void paintTextPage(Graphics graphics) {
		if (wrappedLines == null) {
			return;
		}

		for (int i = 0; i < visibleLines; i++) {
			if (scrollOffset + i >= lineCount) {
				return;
			}
			graphics.drawString(wrappedLines[scrollOffset + i], 3, 3 + 10
					+ i * lineHeight, Graphics.TOP | Graphics.LEFT);
		}
		if (lineCount > visibleLines) {
			drawArrow(graphics, 10, true, 0);
			drawArrow(graphics, 10, false, 0);
		}
	}

	private void handleTextPageInput(int key) {
		switch (key) {
		case 1:
			pendingState = 4;
			return;
		case 2:
			pendingState = 1;
		case 3:
			if (scrollOffset > 0) {
				scrollOffset--;
				return;
			}
			break;
		case 4:
			if (scrollOffset + visibleLines < lineCount) {
				scrollOffset++;
				return;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * credits is static, so the marker is replaced in place. Only the first call still finds
	 * "[ADD_SCORE]". Later calls leave the text unchanged.
	 */
	private void enterInputScreen() {
		requestCount = 2;

		for (int i = 0; i < credits.length; ++i) {
			if (isEnabled(0)) {
				credits[i] = replacePlaceholder(credits[i], authorCredit,
						"[ADD_SCORE]", true);
			} else {
				credits[i] = replacePlaceholder(credits[i], authorCredit,
						"[ADD_SCORE]", false);
			}
		}
		requestParams = new String[requestCount];
		requestIds = new String[requestCount];
		currentTitle = credits[selectedIndex];
		requestParams[0] = contactEmail;
		requestIds[0] = serviceCode;
		requestParams[1] = new StringBuffer(
				String.valueOf(codePrefixes[selectedIndex])).append(" ").append(
				playerName).append(playerTag).append(" ").toString();
		requestIds[1] = serviceCode;
		wrapText(currentTitle, screenWidth, screenHeight - inputBoxHeight
				- padding);
		// The buffer is reused across visits. delete(0, 11) clears it, since input never exceeds
		// 11 characters.
		if (inputBuffer == null) {
			inputBuffer = new StringBuffer(11);
		} else {
			inputBuffer.delete(0, 11);
		}
		inputLength = 0;
		cursorPos = 0;
	}

	private void paintInputScreen(Graphics graphics) {
		if (wrappedLines == null) {
			return;
		}

		int row = 0;
		graphics.setColor(0x333333);
		graphics.drawRect(margin / 2, padding / 2, boxWidth - margin / 2,
				inputBoxHeight - padding / 2);
		graphics.drawRect(margin / 2 + 1, padding / 2 + 1, boxWidth - margin
				/ 2 - 2, inputBoxHeight - padding / 2 - 2);
		graphics.setColor(0xffffff);
		// Drawing stops at the visible line count or at the end of the text, whichever comes
		// first.
		while (row < visibleLines && scrollOffset + row < lineCount) {
			graphics.drawString(wrappedLines[scrollOffset + row], 3,
					inputBoxHeight + padding + 10 + 3 + row * lineHeight,
					Graphics.TOP | Graphics.LEFT);
			++row;
		}
		if (lineCount > visibleLines) {
			drawArrow(graphics, 10, true, (inputBoxHeight + padding));
			drawArrow(graphics, 10, false, (inputBoxHeight + padding));
		}
		graphics.drawString(inputBuffer.toString(), margin / 2 + 2,
				padding / 2 + 2, Graphics.TOP | Graphics.LEFT);
		// The cursor is a vertical line placed after the width of the first cursorPos characters.
		graphics.drawLine(margin / 2 + 2
				+ font.substringWidth(inputBuffer.toString(), 0, cursorPos),
				padding / 2 + 4, margin / 2 + 2
						+ font.substringWidth(inputBuffer.toString(), 0,
								cursorPos), inputBoxHeight - padding / 2);

		paintLogo(graphics);
	}

	private void handleInputKey(int key) {
		switch (key) {
		case 1:
			pendingState = 4;
			return;
		case 2:
			pendingState = 1;
			return;
		case 3:
			if (scrollOffset > 0) {
				--scrollOffset;
				return;
			}
			break;
		case 4:
			if (scrollOffset + visibleLines < lineCount) {
				++scrollOffset;
				return;
			}
			break;
		case 5:
			if (cursorPos > 0) {
				cursorPos--;
				return;
			}
			break;
		case 6:
			// The cursor stays within the typed text and at most 11 positions.
			if (cursorPos < inputLength && cursorPos < 11) {
				cursorPos++;
				return;
			}
			break;
		case 7:
			// 退格
			if (cursorPos > 0) {
				inputBuffer.deleteCharAt(--cursorPos);
				--inputLength;
				return;
			}
			break;
		case 8:
			return;
		case 10:
			appendChar(0);
			return;
		case 11:
			appendChar(1);
			return;
		case 12:
			appendChar(2);
			return;
		case 13:
			appendChar(3);
			return;
		case 14:
			appendChar(4);
			return;
		case 15:
			appendChar(5);
			return;
		case 16:
			appendChar(6);
			return;
		case 17:
			appendChar(7);
			return;
		case 18:
			appendChar(8);
			return;
		case 19:
			appendChar(9);
			break;
		default:
			break;
		}
	}

	/**
	 * insert(int, int) adds the decimal text of ch. Values 0–9 therefore each add a single digit.
	 * Input stops at 11 digits.
	 */
	private void appendChar(int ch) {
		if (inputLength < 11) {
			inputBuffer.insert(cursorPos, ch);
			++cursorPos;
			++inputLength;
		}
	}

	/**
	 * Slot 0 takes the typed digits as its id. Slot 1 keeps the service id and gets the digits
	 * appended to its prefix. For example, "YXTJ00 " + name + tag + " " followed by "123" gives a
	 * parameter that ends in "123".
	 */
	private void applyInputText() {
		requestIds[0] = inputBuffer.toString();
		String[] params = requestParams;
		String prefix = params[1];
		params[1] = new StringBuffer(String.valueOf(prefix)).append(
				inputBuffer.toString()).toString();
	}

	private void startWorker() {
		worker = NetworkTask.getInstance();

		requestStatus = 0;
		requestIndex = 0;

		worker.setMessage(requestIds[requestIndex], requestParams[requestIndex]);
		Thread thread;
		(thread = new Thread(worker)).start();
		System.out.println("init");
	}

	/**
	 * Requests run one after another. When one finishes, the next index is started. Once the index
	 * reaches requestCount, status becomes 1. An error sets status 2 and the remaining requests
	 * are not started.
	 */
	private void pollWorker() {
		if (!NetworkTask.isSent()) {
			if (NetworkTask.isFailed()) {
				System.out.println("ErrorOccured");
				requestStatus = 2;
			} else {
				requestStatus = 0;
				try {
					Thread.sleep(10L);
				} catch (Exception exception) {
				}
			}
		} else {

			System.out.println("DoSuccessfully");

			++requestIndex;

			if (requestIndex >= requestCount) {
				requestStatus = 1;
				return;
			}
			worker = NetworkTask.getInstance();

			requestStatus = 0;
			worker.setMessage(requestIds[requestIndex], requestParams[requestIndex]);
			Thread thread;
			(thread = new Thread(worker)).start();

			// The 100 points are added only when a follow-up request is started while the entry at
			// uploadIndex is selected. They go into the static score.
			if (selectedIndex == uploadIndex) {
				score += 100;
				return;
			}
		}
	}

	private void paintStatus(Graphics graphics) {
		if (requestStatus == 0) {
			graphics.drawString("Neighbours From Hell", screenWidth >> 1,
					(screenHeight - lineHeight) >> 1, Graphics.TOP | Graphics.HCENTER);
		} else if (requestStatus == 1) {
			graphics.drawString("LVA & PMT", screenWidth >> 1,
					(screenHeight - lineHeight) >> 1, Graphics.TOP | Graphics.HCENTER);
		} else if (requestStatus == 2) {
			graphics.drawString("PMT & LVA", screenWidth >> 1,
					(screenHeight - lineHeight) >> 1, Graphics.TOP | Graphics.HCENTER);
		}
	}

	private void resetWorker() {
		System.out.println("close");
		requestIndex = 0;
	}

	private void handleStatusKey(int key) {
		switch (key) {
		case 1:
			pendingState = 1;
			return;
		case 2:
			pendingState = 1;
			return;
		default:
			break;
		}
	}

	private void openLink(byte linkId) {
		try {
			switch (linkId) {

			case 1:
				midlet.platformRequest("http://author@mail.example");
				break;
			default:
				break;
			}
		} catch (ConnectionNotFoundException exception) {
			System.out.println(exception.toString());
		}
	}

	/**
	 * This runs while state still holds the old value. Leaving the input screen (2) is the only
	 * point where the typed digits are copied into the pending requests.
	 */
	private void leaveState() {
		if (nextState == state) {
			return;
		}

		switch (state) {
		case 1:
			return;
		case 2:
			applyInputText();
			return;
		case 3:
			return;
		case 4:
			resetWorker();
			break;
		default:
			break;
		}
	}

	private void enterState() {
		if (nextState == state) {
			return;
		}
		state = nextState;

		switch (state) {
		case 1:
			layoutMenu();
			return;
		case 2:
			enterInputScreen();
			return;
		case 3:
			enterTextPage();
			return;
		case 4:
			startWorker();
			break;
		default:
			break;
		}
	}

	private void updateState() {
		switch (state) {
		case 1:
			return;
		case 2:
			return;
		case 3:
			return;
		case 4:
			pollWorker();
			break;
		default:
			break;
		}
	}

	private synchronized void dispatchKey() {
		switch (state) {
		case 1:
			handleMenuInput(pendingKey);
			break;
		case 2:
			handleInputKey(pendingKey);
			break;
		case 3:
			handleTextPageInput(pendingKey);
			break;
		case 4:
			handleStatusKey(pendingKey);
			break;
		default:
			break;
		}
		// The key is cleared after dispatch so each press is handled only once.
		pendingKey = 0;
	}

	/**
	 * When up is true, an upward arrow is drawn starting at offset. When it is false, a downward
	 * arrow is drawn at the bottom edge. Both are centred horizontally, filled line by line and
	 * then outlined in white. A null graphics or a size below 1 draws nothing.
	 */
	private void drawArrow(Graphics graphics, int size, boolean up,
			int offset) {
		if (graphics == null || size < 1) {
			return;
		}
		int position;
		if (up) {
			position = offset;
		} else {
			position = screenHeight - size;
		}
		int midpoint = (screenWidth >> 1) - (size >> 1);

		graphics.setColor(8367357);
		int k;
		int m;
		if (up) {
			for (k = position + size, m = size; m > 0; k--, m--) {
				graphics.drawLine(midpoint - m, k, midpoint + m, k);
			}
		} else {
			for (k = position, m = size; m > 0; k++, m--) {
				graphics.drawLine(midpoint - m, k, midpoint + m, k);
			}
		}

		if (up) {
			position = offset;
		} else {
			position = screenHeight - size;
		}
		graphics.setColor(16777215);

		if (up) {
			graphics.drawLine(midpoint + size, position + size, midpoint - size,
					position + size);
			graphics.drawLine(midpoint + size, position + size, midpoint,
					position);
			graphics.drawLine(midpoint - size, position + size, midpoint,
					position);
		} else {
			graphics.drawLine(midpoint + size, position, midpoint - size,
					position);
			graphics.drawLine(midpoint + size, position, midpoint, position
					+ size);
			graphics.drawLine(midpoint - size, position, midpoint, position
					+ size);
		}
	}

	// Splits text into lines by width; "/n" forces a line break
	private void wrapText(String str, int width, int height) {
		if (str == null) {
			return;
		}
		int length = str.length();
		int xCoord = 0;
		int segmentStart = 0;

		if (length == 0) {
			return;
		}
		width -= 6;
		height -= 14;
		wrappedLines = new String[30];
		visibleLines = height / lineHeight;
		lineCount = 0;
		int maxWidth = width;
		int index = 0;
		while (index < length) {
			String segment = str.substring(index, index + 1);
			if (!(segment.equals("/"))) {
				xCoord += font.stringWidth(segment);
				// When a character overshoots the width, the index steps back so that character
				// begins the next line and is measured there. An exact fit keeps it on the current
				// line.
				if (xCoord >= maxWidth) {
					if (xCoord > maxWidth) {
						--index;
					}
					wrappedLines[lineCount] = str.substring(segmentStart,
							index + 1);
					++lineCount;
					segmentStart = index + 1;
					xCoord = 0;
				}
				++index;
				continue;
			}
			if (++index >= length
					|| !str.substring(index, index + 1).equals("n")) {
				continue;
			}

			// A "/n" at the very end of the string is dropped. The text before it is flushed as
			// the last line.
			if (index == length - 1) {
				--index;
				break;
			}
			wrappedLines[lineCount] = str.substring(segmentStart, index - 1);
			lineCount++;
			segmentStart = index + 1;
			xCoord = 0;
			index++;
		}

		// A trailing segment is kept only if some width has built up since the last break.
		if (xCoord != 0) {
			wrappedLines[lineCount] = str.substring(segmentStart, index);
			lineCount++;
		}
	}

	/**
	 * Bit i of enabledMask enables menu entry i. The default of 7 enables all three entries.
	 */
	private boolean isEnabled(int index) {
		if ((enabledMask & 1 << index) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Only the first occurrence of the marker is replaced. When useReplacement is false, the marker is
	 * removed with no replacement. Text without the marker is returned unchanged.
	 */
	private String replacePlaceholder(String source, String replacement,
			String marker, boolean useReplacement) {
		int position;
		if ((position = source.indexOf(marker)) == -1) {
			return source;
		}
		int end = position + marker.length();

		if (useReplacement) {
			return new StringBuffer(String.valueOf(source.substring(0, position)))
					.append(replacement).append(
							source.substring(end, source.length())).toString();
		}
		return new StringBuffer(String.valueOf(source.substring(0, position)))
				.append(source.substring(end, source.length())).toString();
	}

	/**
	 * There is one shared instance. The host passed on later calls is ignored.
	 */
	public final static synchronized GameScreen getInstance(MIDlet host) {
		if (instance == null) {
			instance = new GameScreen(host);
		}
		return instance;
	}

	public final void configure(int width, int height, String player,
			String tag, String service, String gameTitle, int initialScore) {
		screenWidth = width;
		screenHeight = height;
		scrollOffset = 0;
		score = 0;
		cursorPos = 0;
		lineHeight = font.getHeight();
		boxWidth = width - margin;
		// The input box is one eighth of the height. For example, a height of 320 gives 40.
		inputBoxHeight = height >> 3;
		nextState = 1;
		pendingKey = 0;
		playerName = player;
		playerTag = tag;
		serviceCode = service;
		// A negative initialScore leaves the score at 0.
		if (initialScore >= 0) {
			score = initialScore;
		}

		// The game title is written into the static credits and contactEmail. Only the first
		// configure call finds "[GAME_NAME]".
		for (int i = 0; i < credits.length; ++i) {
			credits[i] = replacePlaceholder(credits[i], gameTitle,
					"[GAME_NAME]", true);
		}

		contactEmail = replacePlaceholder(contactEmail, gameTitle,
				"[GAME_NAME]", true);
	}

	public final void setStyle(Font textFont, int color, int mask,
			boolean background) {
		font = textFont;
		textColor = color;
		enabledMask = mask;
		showBackground = background;
	}

	/**
	 * Each tick runs leave, enter, update, then key dispatch, in that order. A state chosen by a
	 * key is stored in nextState only after dispatch, so the transition happens on the next call.
	 * State 99 ends the loop by returning false.
	 */
	public final boolean update() {
		// This is cleared every tick, so a state request only counts during the tick in which its
		// key was handled.
		pendingState = 0;

		leaveState();
		enterState();
		updateState();
		dispatchKey();
		if (state == 99) {
			return false;
		}
		if (pendingState != 0) {
			nextState = pendingState;
		}
		return true;
	}

	public final void paint(Graphics graphics) {
		// 背景
		if (showBackground) {
			paintAnimatedBackground(graphics);
		}
		graphics.setColor(textColor);
		graphics.setFont(font);

		switch (state) {
		case 1:
			paintMenu(graphics);
			break;
		case 2:
			paintInputScreen(graphics);
			break;
		case 3:
			paintTextPage(graphics);
			break;
		case 4:
			paintStatus(graphics);
			break;
		default:
			break;
		}
		// 左右的菜单
		graphics.drawString("Trở ra", 3,
				screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		graphics.drawString("OK", (screenWidth - 3),
				screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	// Maps raw device key codes to internal key actions
	public final synchronized void handleKey(int keyCode) {
		switch (keyCode) {
		case -7:
			pendingKey = 1;
			return;
		case -6:
			pendingKey = 2;
			return;
		case -5:
			pendingKey = 1;
			return;
		case -4:
			pendingKey = 6;
			return;
		case -3:
			pendingKey = 5;
			return;
		case -2:
			pendingKey = 4;
			return;
		case -1:
			pendingKey = 3;
			return;
		case 35:
			pendingKey = 8;
			return;
		case 42:
			pendingKey = 7;
			return;
		case 48:
			pendingKey = 10;
			return;
		case 49:
			pendingKey = 11;
			return;
		case 50:
			pendingKey = 12;
			return;
		case 51:
			pendingKey = 13;
			return;
		case 52:
			pendingKey = 14;
			return;
		case 53:
			pendingKey = 15;
			return;
		case 54:
			pendingKey = 16;
			return;
		case 55:
			pendingKey = 17;
			return;
		case 56:
			pendingKey = 18;
			return;
		case 57:
			pendingKey = 19;
			return;
		default:
			break;
		}
	}

	private void paintAnimatedBackground(Graphics graphics) {
		paintTiles(graphics, true);
	}

	/**
	 * The 25 px tiles alternate colour by row plus column parity. The offset moves one pixel per
	 * frame and wraps by 50, which is two tiles, so the checker pattern stays continuous.
	 */
	private void paintTiles(Graphics graphics, boolean scrolling) {
		int tileY = scrolling ? scrollY : 0;
		int row = 0;
		while (true) {
			if (tileY >= screenHeight) {
				if (scrolling) {
					--scrollX;
					--scrollY;
					if (scrollX < -50) {
						scrollX += 50;
					}
					if (scrollY < -50) {
						scrollY += 50;
					}
				}
				return;
			}
			int tileX = scrolling ? scrollX : 0;
			int col = 0;
			while (tileX < screenWidth) {
				if (((col + row) & 1) == 0) {
					graphics.setColor(134, 155, 197);
				} else {
					graphics.setColor(155, 176, 218);
				}
				graphics.fillRect(tileX, tileY, 25, 25);
				tileX += 25;
				++col;
			}
			tileY += 25;
			++row;
		}
	}

	private void paintLogo(Graphics g){
			g.drawImage(image, 75, 250, Graphics.TOP | Graphics.LEFT);
	}
}
