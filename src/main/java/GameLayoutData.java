/**
 * Holds fixed tables of rectangles and placement rows, and turns a numbered figure type into a
 * series of image parts. drawTextureFigure, drawShapeFigure and drawPieceFigure each build a byte
 * table of five-byte records for the given type. For each record they look up a row of
 * textureFrames, shapeFrames or pieceFrames and pass it, offset from the caller's point, to
 * RenderQueue.addImageBytes; a mirrored figure reads its x offset from a second column.
 * setCellSize fills cellWidth and cellHeight for texture types, while setShapeSize and
 * setPieceSize both write partWidth and partHeight, so each size must be read before the other
 * setter runs. findHitRegion and floorAt classify a point against hitRegions and a fixed
 * threshold.
 */
public final class GameLayoutData {
	/**
	 * A single row of four shorts. The final modifier fixes only the array reference, so any code
	 * can still overwrite its elements. The same holds for every table here, and the tables
	 * without final can also be replaced as a whole. Its x pair, 45 and 630, lies inside the x
	 * span that hitRegions covers (34 to 672). Its y pair, 122 and 250, lies inside that table's y
	 * span (20 to 257).
	 */
	public static final short [] walkBounds = { 45, 630, 122, 250 };
	/**
	 * findHitRegion reads each row as left, top, right, bottom, all inclusive. So every row needs
	 * at least four entries, and a row whose first pair exceeds its second matches nothing. Rows 0
	 * and 1 meet at x 381/382, and rows 3 and 4 leave x 576 and 577 uncovered. Rows 2 and 3 both
	 * contain x 159 for y 149 to 256, where the later row wins. Row order therefore decides
	 * overlaps, and inserting a row changes the numbers that callers get back.
	 */
	public static short [][] hitRegions =
	{
	    { 34, 21, 381, 128 },
	    { 382, 20, 638, 128 },
	    { 34, 149, 159, 256 },
	    { 159, 147, 575, 257 },
	    { 578, 146, 672, 257 }
	};
	/**
	 * Forty-three rows of five shorts, all the same width, so code that reads a column by position
	 * works for every row, and adding a column means widening them all. The third value repeats
	 * across rows (21 three times, 56 five times, 53 four times), so it cannot serve as a unique
	 * key; a row's position is what tells it apart. The fourth value is 0 in every row but one,
	 * where it is 1 and the third value 74 repeats the row before it.
	 */
	public static short [][] objectPlacements =
	{
	    { 600, 107, 32, 0, 25 },
	    { 565, 56, 8, 0, 25 },
	    { 540, 107, 14, 0, 25 },
	    { 97, 102, 53, 0, 25 },
	    { 75, 253, 54, 0, 50 },
	    { 106, 254, 55, 0, 50 },
	    { 61, 245, 24, 0, 25 },
	    { 38, 240, 72, 0, 25 },
	    { 48, 232, 1, 0, 25 },
	    { 59, 189, 73, 0, 25 },
	    { 160, 63, 52, 0, 25 },
	    { 95, 97, 74, 0, 25 },
	    { 124, 97, 74, 1, 25 },
	    { 99, 188, 75, 0, 25 },
	    { 155, 256, 21, 0, 50 },
	    { 379, 128, 21, 0, 50 },
	    { 571, 256, 21, 0, 50 },
	    { 576, 224, 22, 0, 25 },
	    { 630, 103, 76, 0, 25 },
	    { 548, 80, 2, 0, 30 },
	    { 77, 118, 23, 0, 25 },
	    { 435, 63, 70, 0, 25 },
	    { 623, 120, 31, 0, 30 },
	    { 625, 104, 37, 0, 35 },
	    { 439, 227, 5, 0, 25 },
	    { 256, 256, 53, 0, 50 },
	    { 399, 256, 53, 0, 50 },
	    { 530, 128, 53, 0, 50 },
	    { 48, 128, 54, 0, 50 },
	    { 20, 289, 56, 0, 50 },
	    { 150, 298, 56, 0, 50 },
	    { 282, 297, 56, 0, 50 },
	    { 411, 291, 56, 0, 50 },
	    { 543, 296, 56, 0, 50 },
	    { 398, 104, 13, 0, 25 },
	    { 364, 227, 68, 0, 25 },
	    { 464, 210, 10, 0, 25 },
	    { 248, 194, 46, 0, 25 },
	    { 608, 210, 57, 0, 30 },
	    { 310, 100, 51, 0, 25 },
	    { 463, 80, 3, 0, 30 },
	    { 140, 215, 66, 0, 25 },
	    { 94, 190, 70, 0, 30 }
	};
	/**
	 * Eight rows of six shorts. The sixth value equals the row's own position, 0 through 7, so
	 * code holding only a row can recover its index. Inserting, deleting or reordering rows must
	 * keep that match or the stored number and the real index will disagree. The fourth value is 0
	 * and the fifth is 30 in every row.
	 */
	public static short [][] spritePlacements =
	{
	    { 405, 81, 41, 0, 30, 0 },
	    { 144, 114, 67, 0, 30, 1 },
	    { 55, 114, 69, 0, 30, 2 },
	    { 335, 195, 50, 0, 30, 3 },
	    { 578, 82, 6, 0, 30, 4 },
	    { 115, 236, 9, 0, 30, 5 },
	    { 556, 98, 29, 0, 30, 6 },
	    { 325, 80, 42, 0, 30, 7 }
	};
	/**
	 * Declared without an initializer, so it is null until some code assigns an array, and none of
	 * the methods shown here do. Any element read before that assignment throws
	 * NullPointerException. Nothing here ties its length to spritePlacements or any other table,
	 * so a caller that indexes both must size it to match.
	 */
	public static byte [] spriteStates;
	/**
	 * 106 rows of four bytes; a record's first byte in drawTextureFigure picks the row, and the
	 * highest index those records use is 105, the last row. Every value here lies between 0 and
	 * 124, inside byte range, which lets this table be bytes. shapeFrames and pieceFrames hold
	 * values up to 189 and 147, so they need shorts. Rows are passed whole to
	 * RenderQueue.addImageBytes, so reordering them changes what every record draws unless the
	 * records are renumbered too.
	 */
	public static byte [][] textureFrames =
	{
	    { 0, 0, 20, 22 },
	    { 20, 0, 15, 20 },
	    { 36, 0, 18, 19 },
	    { 55, 0, 20, 19 },
	    { 75, 0, 20, 18 },
	    { 95, 0, 17, 18 },
	    { 113, 0, 15, 16 },
	    { 0, 23, 20, 16 },
	    { 20, 21, 18, 18 },
	    { 38, 20, 13, 19 },
	    { 51, 20, 15, 13 },
	    { 66, 20, 18, 13 },
	    { 84, 19, 20, 13 },
	    { 104, 19, 8, 12 },
	    { 104, 31, 9, 12 },
	    { 112, 17, 16, 14 },
	    { 114, 32, 14, 14 },
	    { 52, 33, 12, 7 },
	    { 65, 33, 11, 7 },
	    { 77, 33, 27, 7 },
	    { 0, 40, 8, 12 },
	    { 9, 40, 17, 12 },
	    { 26, 40, 15, 12 },
	    { 42, 40, 16, 12 },
	    { 0, 53, 9, 11 },
	    { 10, 53, 10, 11 },
	    { 21, 53, 9, 11 },
	    { 31, 53, 9, 11 },
	    { 40, 53, 18, 11 },
	    { 0, 65, 12, 16 },
	    { 13, 65, 10, 14 },
	    { 24, 64, 12, 10 },
	    { 37, 65, 8, 9 },
	    { 46, 65, 9, 10 },
	    { 56, 65, 8, 10 },
	    { 58, 40, 9, 17 },
	    { 68, 41, 8, 16 },
	    { 76, 41, 9, 14 },
	    { 85, 41, 6, 14 },
	    { 92, 41, 5, 14 },
	    { 98, 41, 5, 14 },
	    { 104, 43, 10, 12 },
	    { 115, 47, 13, 7 },
	    { 59, 58, 14, 6 },
	    { 73, 58, 8, 6 },
	    { 82, 56, 5, 8 },
	    { 88, 56, 6, 8 },
	    { 95, 56, 11, 8 },
	    { 107, 55, 7, 9 },
	    { 114, 55, 14, 7 },
	    { 64, 65, 11, 11 },
	    { 76, 65, 15, 9 },
	    { 92, 65, 9, 9 },
	    { 102, 65, 9, 7 },
	    { 112, 65, 5, 7 },
	    { 118, 63, 10, 13 },
	    { 24, 75, 12, 6 },
	    { 37, 76, 15, 6 },
	    { 53, 76, 9, 6 },
	    { 63, 76, 9, 6 },
	    { 73, 76, 10, 6 },
	    { 84, 76, 11, 6 },
	    { 96, 76, 5, 6 },
	    { 102, 75, 6, 7 },
	    { 112, 75, 5, 7 },
	    { 119, 76, 9, 6 },
	    { 0, 82, 13, 14 },
	    { 13, 82, 14, 14 },
	    { 28, 82, 9, 14 },
	    { 37, 83, 16, 13 },
	    { 54, 83, 8, 13 },
	    { 63, 83, 14, 13 },
	    { 77, 83, 13, 13 },
	    { 90, 83, 10, 13 },
	    { 100, 83, 12, 13 },
	    { 113, 83, 15, 13 },
	    { 0, 97, 10, 12 },
	    { 11, 97, 10, 12 },
	    { 22, 97, 13, 12 },
	    { 36, 97, 11, 12 },
	    { 47, 97, 9, 12 },
	    { 57, 97, 11, 12 },
	    { 68, 97, 11, 10 },
	    { 80, 97, 15, 10 },
	    { 96, 97, 10, 10 },
	    { 107, 97, 15, 10 },
	    { 123, 96, 5, 5 },
	    { 124, 102, 4, 5 },
	    { 0, 110, 17, 9 },
	    { 18, 110, 10, 9 },
	    { 29, 111, 9, 8 },
	    { 39, 111, 10, 8 },
	    { 50, 111, 9, 8 },
	    { 60, 111, 11, 8 },
	    { 72, 111, 9, 8 },
	    { 82, 111, 10, 8 },
	    { 92, 111, 4, 8 },
	    { 85, 107, 11, 3 },
	    { 97, 108, 7, 5 },
	    { 106, 108, 4, 5 },
	    { 112, 108, 7, 5 },
	    { 120, 108, 6, 5 },
	    { 99, 113, 8, 6 },
	    { 109, 113, 6, 6 },
	    { 116, 113, 7, 6 },
	    { 124, 113, 4, 6 }
	};
	/**
	 * Written only by setCellSize and 0 before its first call. A call with a type outside 0 to 58
	 * leaves the previous value in place, so the field then still describes the last valid type.
	 * Widths run from 14 (type 54) to 50 (types 57 and 58).
	 */
	public static int cellWidth;
	/**
	 * Always written in the same setCellSize case as cellWidth, so the pair stays consistent.
	 * Heights run from 26 (types 57 and 58) to 47 (type 50).
	 */
	public static int cellHeight;
	/**
	 * 127 rows, indices 0 to 126; drawShapeFigure's highest frame index is 126, in type 31. Frame
	 * indices live in byte records, so a row added past index 127 could never be reached by these
	 * tables. In the records checked, x offset plus frame width plus mirrored x gives
	 * setShapeSize's partWidth. For example, row 12 is 20 wide, and shape type 0 places it at x 0
	 * with mirrored x 2: 0 + 20 + 2 = 22.
	 */
	public static short [][] shapeFrames =
	{
	    { 0, 0, 15, 43 },
	    { 16, 0, 35, 21 },
	    { 16, 22, 35, 21 },
	    { 52, 0, 10, 41 },
	    { 63, 0, 21, 26 },
	    { 85, 0, 20, 25 },
	    { 106, 0, 22, 22 },
	    { 63, 26, 21, 23 },
	    { 85, 26, 19, 23 },
	    { 107, 23, 21, 27 },
	    { 0, 44, 20, 20 },
	    { 21, 43, 21, 21 },
	    { 43, 43, 20, 21 },
	    { 63, 50, 15, 15 },
	    { 79, 50, 16, 15 },
	    { 96, 50, 17, 15 },
	    { 114, 50, 14, 15 },
	    { 0, 64, 17, 18 },
	    { 17, 65, 18, 17 },
	    { 36, 65, 19, 17 },
	    { 56, 66, 18, 16 },
	    { 75, 66, 19, 14 },
	    { 95, 66, 15, 13 },
	    { 111, 66, 17, 11 },
	    { 0, 83, 16, 12 },
	    { 17, 83, 16, 12 },
	    { 34, 83, 15, 12 },
	    { 50, 83, 13, 12 },
	    { 63, 83, 13, 12 },
	    { 77, 81, 20, 14 },
	    { 97, 80, 15, 15 },
	    { 113, 78, 15, 12 },
	    { 117, 90, 11, 4 },
	    { 0, 96, 8, 10 },
	    { 9, 96, 12, 10 },
	    { 22, 96, 18, 10 },
	    { 41, 96, 12, 10 },
	    { 54, 96, 13, 9 },
	    { 68, 96, 12, 9 },
	    { 81, 96, 17, 8 },
	    { 99, 96, 8, 8 },
	    { 108, 96, 8, 8 },
	    { 117, 95, 9, 8 },
	    { 96, 105, 12, 5 },
	    { 109, 105, 10, 5 },
	    { 120, 104, 8, 6 },
	    { 98, 111, 16, 12 },
	    { 115, 111, 11, 12 },
	    { 0, 107, 20, 20 },
	    { 21, 107, 17, 15 },
	    { 39, 107, 18, 15 },
	    { 58, 106, 18, 16 },
	    { 77, 106, 19, 16 },
	    { 0, 127, 19, 17 },
	    { 20, 123, 20, 13 },
	    { 41, 123, 10, 13 },
	    { 51, 123, 27, 13 },
	    { 78, 123, 17, 10 },
	    { 96, 124, 11, 10 },
	    { 108, 124, 20, 9 },
	    { 19, 137, 11, 7 },
	    { 31, 137, 9, 7 },
	    { 41, 137, 14, 7 },
	    { 56, 137, 8, 7 },
	    { 65, 137, 9, 7 },
	    { 75, 137, 9, 7 },
	    { 85, 135, 8, 9 },
	    { 93, 134, 11, 10 },
	    { 105, 134, 23, 11 },
	    { 0, 144, 9, 18 },
	    { 9, 144, 9, 18 },
	    { 19, 144, 5, 18 },
	    { 25, 144, 5, 18 },
	    { 30, 144, 6, 18 },
	    { 37, 145, 7, 17 },
	    { 44, 145, 12, 17 },
	    { 57, 145, 8, 17 },
	    { 66, 145, 6, 16 },
	    { 73, 145, 5, 16 },
	    { 79, 145, 9, 16 },
	    { 88, 145, 7, 16 },
	    { 95, 145, 7, 16 },
	    { 102, 145, 6, 16 },
	    { 109, 146, 5, 15 },
	    { 115, 146, 5, 14 },
	    { 120, 150, 8, 10 },
	    { 0, 163, 7, 15 },
	    { 8, 163, 6, 15 },
	    { 15, 163, 12, 15 },
	    { 27, 163, 10, 15 },
	    { 37, 163, 10, 15 },
	    { 48, 163, 7, 15 },
	    { 55, 162, 8, 16 },
	    { 64, 162, 8, 12 },
	    { 73, 162, 10, 12 },
	    { 84, 162, 9, 12 },
	    { 93, 162, 7, 10 },
	    { 100, 162, 6, 10 },
	    { 106, 162, 8, 11 },
	    { 115, 161, 13, 14 },
	    { 0, 179, 8, 7 },
	    { 9, 179, 7, 7 },
	    { 17, 179, 10, 7 },
	    { 28, 179, 9, 7 },
	    { 38, 179, 7, 7 },
	    { 46, 179, 8, 7 },
	    { 55, 179, 4, 8 },
	    { 61, 177, 9, 9 },
	    { 71, 176, 9, 10 },
	    { 81, 177, 5, 9 },
	    { 87, 175, 8, 10 },
	    { 96, 175, 11, 9 },
	    { 108, 176, 9, 9 },
	    { 118, 176, 10, 9 },
	    { 0, 187, 14, 6 },
	    { 15, 187, 7, 6 },
	    { 23, 187, 8, 6 },
	    { 32, 187, 8, 6 },
	    { 41, 187, 7, 6 },
	    { 49, 187, 4, 6 },
	    { 54, 188, 6, 5 },
	    { 61, 187, 6, 6 },
	    { 69, 187, 5, 6 },
	    { 75, 189, 7, 4 },
	    { 83, 186, 6, 7 },
	    { 90, 185, 5, 8 },
	    { 96, 185, 8, 8 }
	};
	/**
	 * 77 rows, indices 0 to 76; drawPieceFigure's highest frame index is 76, the last record of
	 * type 6. Values reach 147, above byte range, hence shorts. Rows are looked up by position
	 * only, so inserting a row shifts every later index that the piece records name.
	 */
	public static short [][] pieceFrames =
	{
	    { 0, 0, 32, 28 },
	    { 32, 0, 19, 25 },
	    { 51, 0, 21, 21 },
	    { 72, 0, 27, 20 },
	    { 100, 0, 28, 20 },
	    { 0, 28, 21, 20 },
	    { 21, 28, 21, 21 },
	    { 42, 25, 21, 17 },
	    { 63, 21, 21, 18 },
	    { 85, 21, 21, 18 },
	    { 106, 20, 22, 19 },
	    { 45, 43, 19, 7 },
	    { 65, 40, 26, 17 },
	    { 92, 40, 16, 17 },
	    { 108, 40, 20, 17 },
	    { 0, 49, 28, 20 },
	    { 28, 51, 27, 13 },
	    { 55, 51, 4, 11 },
	    { 60, 51, 4, 11 },
	    { 0, 70, 27, 13 },
	    { 27, 68, 9, 15 },
	    { 37, 64, 17, 14 },
	    { 55, 63, 16, 14 },
	    { 71, 59, 19, 18 },
	    { 91, 58, 18, 19 },
	    { 109, 58, 19, 19 },
	    { 0, 83, 22, 14 },
	    { 23, 84, 25, 12 },
	    { 50, 77, 17, 20 },
	    { 68, 78, 11, 19 },
	    { 80, 78, 14, 19 },
	    { 95, 78, 33, 19 },
	    { 0, 98, 12, 13 },
	    { 12, 97, 11, 14 },
	    { 24, 98, 5, 13 },
	    { 30, 98, 8, 13 },
	    { 38, 97, 10, 15 },
	    { 49, 99, 5, 12 },
	    { 56, 98, 25, 17 },
	    { 82, 98, 25, 17 },
	    { 108, 98, 20, 24 },
	    { 0, 112, 15, 15 },
	    { 16, 112, 10, 14 },
	    { 27, 112, 12, 14 },
	    { 40, 113, 11, 12 },
	    { 52, 116, 14, 9 },
	    { 66, 115, 15, 10 },
	    { 82, 115, 26, 7 },
	    { 0, 128, 19, 12 },
	    { 20, 128, 8, 10 },
	    { 28, 127, 7, 10 },
	    { 36, 126, 13, 8 },
	    { 36, 134, 6, 7 },
	    { 50, 126, 15, 8 },
	    { 67, 125, 14, 7 },
	    { 82, 123, 13, 9 },
	    { 96, 122, 18, 10 },
	    { 114, 123, 14, 10 },
	    { 47, 135, 10, 8 },
	    { 58, 135, 8, 9 },
	    { 66, 132, 16, 11 },
	    { 82, 135, 17, 10 },
	    { 100, 133, 13, 12 },
	    { 114, 134, 14, 12 },
	    { 0, 142, 9, 8 },
	    { 10, 142, 9, 8 },
	    { 20, 143, 7, 7 },
	    { 28, 143, 7, 7 },
	    { 36, 143, 9, 7 },
	    { 46, 144, 7, 6 },
	    { 54, 145, 5, 5 },
	    { 60, 145, 5, 5 },
	    { 66, 146, 5, 4 },
	    { 72, 144, 6, 6 },
	    { 79, 146, 15, 4 },
	    { 95, 146, 15, 4 },
	    { 111, 147, 11, 3 }
	};
	/**
	 * Written by both setShapeSize and setPieceSize, so whichever ran last decides it. Example:
	 * setShapeSize(31) stores 53, and a following setPieceSize(31) replaces it with 21. A caller
	 * sizing a shape and a piece in turn must read the shape width before the second call.
	 */
	public static int partWidth;
	/**
	 * Follows the same sharing as partWidth. For instance, setShapeSize(0) stores 49 and
	 * setPieceSize(0) stores 54, and only the later call's value survives.
	 */
	public static int partHeight;

	// Each figure table holds 5 bytes per part: frame index, x offset, y offset,
	// x offset when mirrored, and a flag that is flipped when mirrored.
	public static final void drawTextureFigure(int x, int y, int type, boolean mirror, int anchor)
	    {
	        // Each known type allocates a fresh array, so every call builds its table anew. Java
	        // zero-fills new arrays, so any byte a case leaves unset reads as 0: an x or mirrored
	        // offset of 0, frame row 0, or flag 0. Case 0 never sets values[1], values[3] or
	        // values[4]. Its first record therefore draws textureFrames[3] at x + 0, y − 23 with
	        // flag 0 unmirrored, and at x + 0 with flag 1 mirrored.
	        byte[] values = null;
	        // Types 0 to 58 each build a table. Any other type reaches default and leaves values
	        // null, and the loop's values.length then throws NullPointerException before anything
	        // is drawn. Every table length here is a multiple of five (15 to 35), which the loop
	        // depends on because it reads up to idx + 4 in each pass.
	        switch (type)
	        {
	            // Five records. Each one satisfies x offset + frame width + mirrored x = 20, the
	            // cellWidth that setCellSize(0) stores. For example, frame 20 is 8 wide, placed at
	            // 7 unmirrored and 5 mirrored: 7 + 8 + 5 = 20. Its mirrored span 5..13 is thus the
	            // unmirrored span 7..15 reflected inside 0..20. A new record should keep that sum,
	            // or it will shift when the figure is mirrored.
	            case 0:
	                values = new byte[25];
	                values[0] = 3;
	                values[2] = -23;
	                values[5] = 20;
	                values[6] = 7;
	                values[7] = -13;
	                values[8] = 5;
	                values[10] = 69;
	                values[11] = 4;
	                values[15] = 35;
	                values[16] = 1;
	                values[17] = -8;
	                values[18] = 10;
	                values[20] = 87;
	                values[21] = 15;
	                values[22] = -13;
	                values[23] = 1;
	                break;
	            // Repeats case 0's five records unchanged and adds a sixth: frame 86 at x 10, y
	            // −28, mirrored x 5. Frame 86 is 5 wide, so 10 + 5 + 5 = 20 still matches
	            // setCellSize(1). Edits to the shared records must be made in both cases, since
	            // nothing links the two tables.
	            case 1:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -23;
	                values[5] = 20;
	                values[6] = 7;
	                values[7] = -13;
	                values[8] = 5;
	                values[10] = 69;
	                values[11] = 4;
	                values[15] = 35;
	                values[16] = 1;
	                values[17] = -8;
	                values[18] = 10;
	                values[20] = 87;
	                values[21] = 15;
	                values[22] = -13;
	                values[23] = 1;
	                values[25] = 86;
	                values[26] = 10;
	                values[27] = -28;
	                values[28] = 5;
	                break;
	            // The first four records match case 8 byte for byte. Only the last two differ:
	            // frames 55 and 99 here, 33 and 103 there. Both types get 20 by 41 from
	            // setCellSize, so a change to a shared record should be copied to the other case
	            // to keep the two figures aligned.
	            case 2:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -22;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -15;
	                values[8] = 5;
	                values[10] = 89;
	                values[11] = 4;
	                values[12] = -6;
	                values[13] = 6;
	                values[15] = 56;
	                values[16] = 7;
	                values[18] = 1;
	                values[20] = 55;
	                values[21] = 4;
	                values[22] = -10;
	                values[23] = 6;
	                values[25] = 99;
	                values[26] = 14;
	                values[27] = -12;
	                values[28] = 2;
	                break;
	            // The first four records match case 9. The last two differ: frames 64 and 61 here,
	            // 103 and 33 there. setCellSize gives both types 22 by 42, consistent with frame
	            // 93 (10 wide) placed at x 5 and mirrored 7: 5 + 10 + 7 = 22.
	            case 3:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -23;
	                values[3] = 2;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -16;
	                values[8] = 7;
	                values[10] = 85;
	                values[11] = 7;
	                values[12] = -7;
	                values[15] = 93;
	                values[16] = 5;
	                values[18] = 6;
	                values[20] = 64;
	                values[21] = 6;
	                values[22] = -17;
	                values[23] = 11;
	                values[25] = 61;
	                values[26] = 6;
	                values[27] = -11;
	                values[28] = 5;
	                break;
	            // Seven records. The first five equal those of case 10, and the last two draw
	            // frames 34 and 53 where case 10 draws 33 and 103. The fourth record leaves
	            // values[18] unset, so frame 58 sits at x 14 unmirrored and at x 0 mirrored. Frame
	            // 58 is 9 wide, and 14 + 9 + 0 = 23 matches setCellSize(4).
	            case 4:
	                values = new byte[35];
	                values[0] = 3;
	                values[2] = -22;
	                values[3] = 3;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -15;
	                values[8] = 8;
	                values[10] = 17;
	                values[11] = 5;
	                values[12] = -8;
	                values[13] = 6;
	                values[15] = 58;
	                values[16] = 14;
	                values[17] = -2;
	                values[20] = 92;
	                values[21] = 3;
	                values[23] = 11;
	                values[25] = 34;
	                values[26] = 4;
	                values[27] = -15;
	                values[28] = 11;
	                values[30] = 53;
	                values[31] = 12;
	                values[32] = -13;
	                values[33] = 2;
	                break;
	            // The first three records match case 11. The record drawing frame 88 at x 2,
	            // mirrored 1, comes sixth here but fourth in case 11, so the two types submit the
	            // same part at a different point in their sequence. Any order-dependent drawing
	            // will differ between them.
	            case 5:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -21;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -14;
	                values[8] = 5;
	                values[10] = 59;
	                values[11] = 6;
	                values[12] = -9;
	                values[13] = 5;
	                values[15] = 61;
	                values[16] = 6;
	                values[17] = -9;
	                values[18] = 3;
	                values[20] = 54;
	                values[21] = 6;
	                values[22] = -15;
	                values[23] = 9;
	                values[25] = 88;
	                values[26] = 2;
	                values[28] = 1;
	                break;
	            // The first four records match case 12; this case then draws frames 55 and 99,
	            // case 12 frames 33 and 103. The third record leaves values[12] unset, so frame 68
	            // sits at y itself rather than above it.
	            case 6:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -21;
	                values[3] = 1;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -14;
	                values[8] = 6;
	                values[10] = 68;
	                values[11] = 7;
	                values[13] = 5;
	                values[15] = 62;
	                values[16] = 16;
	                values[17] = -1;
	                values[20] = 55;
	                values[21] = 4;
	                values[22] = -9;
	                values[23] = 7;
	                values[25] = 99;
	                values[26] = 14;
	                values[27] = -11;
	                values[28] = 3;
	                break;
	            // The first four records match case 13. The fourth record sets only frame 91 and x
	            // 12, so its y offset and mirrored x are both 0. Frame 91 is 10 wide, and 12 + 10
	            // + 0 = 22 matches setCellSize(7).
	            case 7:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -23;
	                values[3] = 2;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -16;
	                values[8] = 7;
	                values[10] = 79;
	                values[11] = 4;
	                values[12] = -4;
	                values[13] = 7;
	                values[15] = 91;
	                values[16] = 12;
	                values[20] = 37;
	                values[21] = 1;
	                values[22] = -11;
	                values[23] = 12;
	                values[25] = 98;
	                values[26] = 14;
	                values[27] = -14;
	                values[28] = 1;
	                break;
	            // The last record leaves values[28] unset, so its mirrored x is 0. Frame 103 is 6
	            // wide at x 14, and 14 + 6 + 0 = 20, the width setCellSize(8) stores, so the part
	            // touches the right edge unmirrored and the left edge mirrored.
	            case 8:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -22;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -15;
	                values[8] = 5;
	                values[10] = 89;
	                values[11] = 4;
	                values[12] = -6;
	                values[13] = 6;
	                values[15] = 56;
	                values[16] = 7;
	                values[18] = 1;
	                values[20] = 33;
	                values[21] = 4;
	                values[22] = -14;
	                values[23] = 7;
	                values[25] = 103;
	                values[26] = 14;
	                values[27] = -16;
	                break;
	            // Frames 103 and 33 also close cases 8, 10, 11, 12 and 13, sometimes in the
	            // opposite order and with offsets that differ by a pixel or two. They are separate
	            // data in each type rather than one shared record, so adjusting that pair means
	            // visiting every case that uses it.
	            case 9:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -23;
	                values[3] = 2;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -16;
	                values[8] = 7;
	                values[10] = 85;
	                values[11] = 7;
	                values[12] = -7;
	                values[15] = 93;
	                values[16] = 5;
	                values[18] = 6;
	                values[20] = 103;
	                values[21] = 14;
	                values[22] = -17;
	                values[23] = 2;
	                values[25] = 33;
	                values[26] = 4;
	                values[27] = -15;
	                values[28] = 9;
	                break;
	            case 10:
	                values = new byte[35];
	                values[0] = 3;
	                values[2] = -22;
	                values[3] = 3;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -15;
	                values[8] = 8;
	                values[10] = 17;
	                values[11] = 5;
	                values[12] = -8;
	                values[13] = 6;
	                values[15] = 58;
	                values[16] = 14;
	                values[17] = -2;
	                values[20] = 92;
	                values[21] = 3;
	                values[23] = 11;
	                values[25] = 33;
	                values[26] = 4;
	                values[27] = -14;
	                values[28] = 10;
	                values[30] = 103;
	                values[31] = 14;
	                values[32] = -16;
	                values[33] = 3;
	                break;
	            // The fifth record (frame 103 at x 14, y −15) leaves values[23] and values[24]
	            // unset, so it is drawn at mirrored x 0 with flag 0 unmirrored. 14 + 6 + 0 = 20
	            // fills the width that setCellSize(11) stores.
	            case 11:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -21;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -14;
	                values[8] = 5;
	                values[10] = 59;
	                values[11] = 6;
	                values[12] = -9;
	                values[13] = 5;
	                values[15] = 88;
	                values[16] = 2;
	                values[18] = 1;
	                values[20] = 103;
	                values[21] = 14;
	                values[22] = -15;
	                values[25] = 33;
	                values[26] = 4;
	                values[27] = -13;
	                values[28] = 7;
	                break;
	            case 12:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -21;
	                values[3] = 1;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -14;
	                values[8] = 6;
	                values[10] = 68;
	                values[11] = 7;
	                values[13] = 5;
	                values[15] = 62;
	                values[16] = 16;
	                values[17] = -1;
	                values[20] = 33;
	                values[21] = 4;
	                values[22] = -13;
	                values[23] = 8;
	                values[25] = 103;
	                values[26] = 14;
	                values[27] = -15;
	                values[28] = 1;
	                break;
	            case 13:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -23;
	                values[3] = 2;
	                values[5] = 32;
	                values[6] = 7;
	                values[7] = -16;
	                values[8] = 7;
	                values[10] = 79;
	                values[11] = 4;
	                values[12] = -4;
	                values[13] = 7;
	                values[15] = 91;
	                values[16] = 12;
	                values[20] = 103;
	                values[21] = 14;
	                values[22] = -17;
	                values[23] = 2;
	                values[25] = 33;
	                values[26] = 4;
	                values[27] = -15;
	                values[28] = 9;
	                break;
	            // Records 2 and 3 both draw frame 38 with x and mirrored x swapped (0/15 and
	            // 15/0), and only the second is flagged. Records 4 and 5 do the same with frame 80
	            // (2/10 and 10/2). Mirroring sends record 2 to x + 15 with flag 1 and record 3 to
	            // x + 0 with flag 0. Each pair therefore yields the same two draws in either
	            // state, only submitted in the opposite order.
	            case 14:
	                values = new byte[30];
	                values[0] = 2;
	                values[1] = 1;
	                values[2] = -23;
	                values[3] = 2;
	                values[5] = 24;
	                values[6] = 6;
	                values[7] = -12;
	                values[8] = 6;
	                values[10] = 38;
	                values[12] = -9;
	                values[13] = 15;
	                values[15] = 38;
	                values[16] = 15;
	                values[17] = -9;
	                values[19] = 1;
	                values[20] = 80;
	                values[21] = 2;
	                values[23] = 10;
	                values[25] = 80;
	                values[26] = 10;
	                values[28] = 2;
	                values[29] = 1;
	                break;
	            // Case 14's six records plus a seventh: frame 97 at x 5, y −29, mirrored x 5.
	            // Frame 97 is 11 wide, and 5 + 11 + 5 = 21 matches setCellSize(15), the same width
	            // as type 14.
	            case 15:
	                values = new byte[35];
	                values[0] = 2;
	                values[1] = 1;
	                values[2] = -23;
	                values[3] = 2;
	                values[5] = 24;
	                values[6] = 6;
	                values[7] = -12;
	                values[8] = 6;
	                values[10] = 38;
	                values[12] = -9;
	                values[13] = 15;
	                values[15] = 38;
	                values[16] = 15;
	                values[17] = -9;
	                values[19] = 1;
	                values[20] = 80;
	                values[21] = 2;
	                values[23] = 10;
	                values[25] = 80;
	                values[26] = 10;
	                values[28] = 2;
	                values[29] = 1;
	                values[30] = 97;
	                values[31] = 5;
	                values[32] = -29;
	                values[33] = 5;
	                break;
	            // Three records. The first sets no y, so frame 72 sits at y itself. Each record
	            // sums to 18 with setCellSize(16): frame 72 is 13 wide at 4/1, frame 22 is 15 wide
	            // at 2/1, and frame 2 is 18 wide at 0/0, its x being the unset values[11].
	            case 16:
	                values = new byte[15];
	                values[0] = 72;
	                values[1] = 4;
	                values[3] = 1;
	                values[5] = 22;
	                values[6] = 2;
	                values[7] = -11;
	                values[8] = 1;
	                values[10] = 2;
	                values[12] = -23;
	                break;
	            case 17:
	                values = new byte[15];
	                values[0] = 81;
	                values[1] = 4;
	                values[3] = 3;
	                values[5] = 23;
	                values[6] = 1;
	                values[7] = -10;
	                values[8] = 1;
	                values[10] = 2;
	                values[12] = -22;
	                break;
	            case 18:
	                values = new byte[25];
	                values[0] = 2;
	                values[2] = -24;
	                values[3] = 1;
	                values[5] = 24;
	                values[6] = 5;
	                values[7] = -13;
	                values[8] = 5;
	                values[10] = 39;
	                values[12] = -10;
	                values[13] = 14;
	                values[15] = 39;
	                values[16] = 14;
	                values[17] = -10;
	                values[19] = 1;
	                values[20] = 73;
	                values[21] = 5;
	                values[23] = 4;
	                break;
	            // Uses the same three frames as case 16, but the first two records carry flag 1
	            // unmirrored, and frame 72 moves to x 2, mirrored 3. That keeps 2 + 13 + 3 = 18
	            // for setCellSize(19). Mirroring clears those two flags and sets the third.
	            case 19:
	                values = new byte[15];
	                values[0] = 72;
	                values[1] = 2;
	                values[3] = 3;
	                values[4] = 1;
	                values[5] = 22;
	                values[6] = 2;
	                values[7] = -11;
	                values[8] = 1;
	                values[9] = 1;
	                values[10] = 2;
	                values[12] = -23;
	                break;
	            // Like case 17 but with the first two records flagged. Frame 23's x and mirrored x
	            // are 2 and 0 instead of case 17's 1 and 1, still summing with its 16-pixel width
	            // to the 18 that setCellSize(20) stores.
	            case 20:
	                values = new byte[15];
	                values[0] = 81;
	                values[1] = 4;
	                values[3] = 3;
	                values[4] = 1;
	                values[5] = 23;
	                values[6] = 2;
	                values[7] = -10;
	                values[9] = 1;
	                values[10] = 2;
	                values[12] = -22;
	                break;
	            // Identical to case 18 except the last record, frame 73, whose x and mirrored x
	            // are swapped (4/5 instead of 5/4) and whose flag is 1. Both types get 19 by 43
	            // from setCellSize.
	            case 21:
	                values = new byte[25];
	                values[0] = 2;
	                values[2] = -24;
	                values[3] = 1;
	                values[5] = 24;
	                values[6] = 5;
	                values[7] = -13;
	                values[8] = 5;
	                values[10] = 39;
	                values[12] = -10;
	                values[13] = 14;
	                values[15] = 39;
	                values[16] = 14;
	                values[17] = -10;
	                values[19] = 1;
	                values[20] = 73;
	                values[21] = 4;
	                values[23] = 5;
	                values[24] = 1;
	                break;
	            // Records 2 and 3 draw frame 50 at x 0/mirrored 20 and x 20/mirrored 0, the second
	            // flagged. Their y offsets differ (−13 and −14), so mirroring is not a no-op here.
	            // Unmirrored, the copy at x + 0 is at y − 13; mirrored, the copy at x + 0 is the
	            // other record, at y − 14.
	            case 22:
	                values = new byte[25];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -23;
	                values[3] = 7;
	                values[5] = 27;
	                values[6] = 11;
	                values[7] = -12;
	                values[8] = 11;
	                values[10] = 50;
	                values[12] = -13;
	                values[13] = 20;
	                values[15] = 50;
	                values[16] = 20;
	                values[17] = -14;
	                values[19] = 1;
	                values[20] = 72;
	                values[21] = 10;
	                values[23] = 8;
	                break;
	            case 23:
	                values = new byte[25];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -22;
	                values[3] = 7;
	                values[5] = 27;
	                values[6] = 11;
	                values[7] = -11;
	                values[8] = 11;
	                values[10] = 50;
	                values[12] = -12;
	                values[13] = 20;
	                values[15] = 50;
	                values[16] = 20;
	                values[17] = -12;
	                values[19] = 1;
	                values[20] = 81;
	                values[21] = 10;
	                values[23] = 10;
	                break;
	            case 24:
	                values = new byte[25];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -24;
	                values[3] = 7;
	                values[5] = 27;
	                values[6] = 11;
	                values[7] = -13;
	                values[8] = 11;
	                values[10] = 50;
	                values[12] = -15;
	                values[13] = 20;
	                values[15] = 50;
	                values[16] = 20;
	                values[17] = -14;
	                values[19] = 1;
	                values[20] = 73;
	                values[21] = 11;
	                values[23] = 10;
	                break;
	            // Cases 25 to 27 reuse the frames of 22 to 24. Case 26 differs from 23 only by
	            // flag 1 on its last record. Cases 25 and 27 also exchange the y offsets of the
	            // frame-50 pair and the x columns of the last record. setCellSize keeps the
	            // pairing: 22 and 25 are 31 by 42, 23 and 26 are 31 by 41, 24 and 27 are 31 by 43.
	            case 25:
	                values = new byte[25];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -23;
	                values[3] = 7;
	                values[5] = 27;
	                values[6] = 11;
	                values[7] = -12;
	                values[8] = 11;
	                values[10] = 50;
	                values[12] = -14;
	                values[13] = 20;
	                values[15] = 50;
	                values[16] = 20;
	                values[17] = -13;
	                values[19] = 1;
	                values[20] = 72;
	                values[21] = 8;
	                values[23] = 10;
	                values[24] = 1;
	                break;
	            case 26:
	                values = new byte[25];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -22;
	                values[3] = 7;
	                values[5] = 27;
	                values[6] = 11;
	                values[7] = -11;
	                values[8] = 11;
	                values[10] = 50;
	                values[12] = -12;
	                values[13] = 20;
	                values[15] = 50;
	                values[16] = 20;
	                values[17] = -12;
	                values[19] = 1;
	                values[20] = 81;
	                values[21] = 10;
	                values[23] = 10;
	                values[24] = 1;
	                break;
	            case 27:
	                values = new byte[25];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -24;
	                values[3] = 7;
	                values[5] = 27;
	                values[6] = 11;
	                values[7] = -13;
	                values[8] = 11;
	                values[10] = 50;
	                values[12] = -14;
	                values[13] = 20;
	                values[15] = 50;
	                values[16] = 20;
	                values[17] = -15;
	                values[19] = 1;
	                values[20] = 73;
	                values[21] = 10;
	                values[23] = 11;
	                values[24] = 1;
	                break;
	            // Two self-mirroring pairs: frame 40 at 0/14 and 14/0, and frame 70 at 2/9 and
	            // 9/2, each second copy flagged and each pair on one y. Frame 40 is 5 wide, and 0
	            // + 5 + 14 = 19 matches setCellSize(28).
	            case 28:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 1;
	                values[2] = -24;
	                values[3] = 1;
	                values[5] = 26;
	                values[6] = 5;
	                values[7] = -13;
	                values[8] = 5;
	                values[10] = 40;
	                values[12] = -10;
	                values[13] = 14;
	                values[15] = 40;
	                values[16] = 14;
	                values[17] = -10;
	                values[19] = 1;
	                values[20] = 70;
	                values[21] = 2;
	                values[23] = 9;
	                values[25] = 70;
	                values[26] = 9;
	                values[28] = 2;
	                values[29] = 1;
	                break;
	            case 29:
	                values = new byte[15];
	                values[0] = 74;
	                values[1] = 3;
	                values[3] = 2;
	                values[5] = 10;
	                values[6] = 1;
	                values[7] = -11;
	                values[8] = 1;
	                values[10] = 5;
	                values[12] = -24;
	                break;
	            // Three records. The second leaves values[6] and values[8] unset, so frame 11 (18
	            // wide) sits at x with mirrored x 0 and fills the whole 18-pixel width of
	            // setCellSize(30). The other records also sum to 18: frame 5 is 17 wide at 1/0,
	            // and frame 78 is 13 wide at 3/2.
	            case 30:
	                values = new byte[15];
	                values[0] = 5;
	                values[1] = 1;
	                values[2] = -23;
	                values[5] = 11;
	                values[7] = -10;
	                values[10] = 78;
	                values[11] = 3;
	                values[13] = 2;
	                break;
	            // Case 34 repeats this table exactly and only adds flag 1 to the last record,
	            // frame 66. setCellSize gives both types 19 by 43.
	            case 31:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 1;
	                values[2] = -25;
	                values[3] = 1;
	                values[5] = 26;
	                values[6] = 5;
	                values[7] = -14;
	                values[8] = 5;
	                values[10] = 40;
	                values[12] = -11;
	                values[13] = 14;
	                values[15] = 40;
	                values[16] = 14;
	                values[17] = -11;
	                values[19] = 1;
	                values[20] = 66;
	                values[21] = 3;
	                values[23] = 3;
	                break;
	            // Same frames as case 29 (74, 10, 5), with the first two records flagged and frame
	            // 74 at x 2, mirrored 3 instead of 3/2. Both types get 17 by 42 from setCellSize.
	            case 32:
	                values = new byte[15];
	                values[0] = 74;
	                values[1] = 2;
	                values[3] = 3;
	                values[4] = 1;
	                values[5] = 10;
	                values[6] = 1;
	                values[7] = -11;
	                values[8] = 1;
	                values[9] = 1;
	                values[10] = 5;
	                values[12] = -24;
	                break;
	            case 33:
	                values = new byte[15];
	                values[0] = 5;
	                values[2] = -23;
	                values[3] = 1;
	                values[5] = 11;
	                values[7] = -10;
	                values[9] = 1;
	                values[10] = 78;
	                values[11] = 2;
	                values[13] = 3;
	                values[14] = 1;
	                break;
	            case 34:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 1;
	                values[2] = -25;
	                values[3] = 1;
	                values[5] = 26;
	                values[6] = 5;
	                values[7] = -14;
	                values[8] = 5;
	                values[10] = 40;
	                values[12] = -11;
	                values[13] = 14;
	                values[15] = 40;
	                values[16] = 14;
	                values[17] = -11;
	                values[19] = 1;
	                values[20] = 66;
	                values[21] = 3;
	                values[23] = 3;
	                values[24] = 1;
	                break;
	            // Cases 35 to 40 all draw frames 5, 26, 42 twice, then 74, 78 or 66 last, inside
	            // the 35-pixel width that setCellSize gives them. For example, frame 5 is 17 wide
	            // at 9/9: 9 + 17 + 9 = 35. Their heights (42, 41, 43, then repeating) follow the
	            // same cycle as types 22 to 27.
	            case 35:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 9;
	                values[2] = -24;
	                values[3] = 9;
	                values[5] = 26;
	                values[6] = 13;
	                values[7] = -13;
	                values[8] = 13;
	                values[10] = 42;
	                values[12] = -19;
	                values[13] = 22;
	                values[15] = 42;
	                values[16] = 22;
	                values[17] = -18;
	                values[19] = 1;
	                values[20] = 74;
	                values[21] = 12;
	                values[23] = 11;
	                break;
	            case 36:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 9;
	                values[2] = -23;
	                values[3] = 9;
	                values[5] = 26;
	                values[6] = 13;
	                values[7] = -12;
	                values[8] = 13;
	                values[10] = 42;
	                values[12] = -17;
	                values[13] = 22;
	                values[15] = 42;
	                values[16] = 22;
	                values[17] = -17;
	                values[19] = 1;
	                values[20] = 78;
	                values[21] = 11;
	                values[23] = 11;
	                break;
	            case 37:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 9;
	                values[2] = -25;
	                values[3] = 9;
	                values[5] = 26;
	                values[6] = 13;
	                values[7] = -14;
	                values[8] = 13;
	                values[10] = 42;
	                values[12] = -19;
	                values[13] = 22;
	                values[15] = 42;
	                values[16] = 22;
	                values[17] = -20;
	                values[19] = 1;
	                values[20] = 66;
	                values[21] = 11;
	                values[23] = 11;
	                break;
	            case 38:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 9;
	                values[2] = -24;
	                values[3] = 9;
	                values[5] = 26;
	                values[6] = 13;
	                values[7] = -13;
	                values[8] = 13;
	                values[10] = 42;
	                values[12] = -18;
	                values[13] = 22;
	                values[15] = 42;
	                values[16] = 22;
	                values[17] = -19;
	                values[19] = 1;
	                values[20] = 74;
	                values[21] = 11;
	                values[23] = 12;
	                values[24] = 1;
	                break;
	            case 39:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 9;
	                values[2] = -23;
	                values[3] = 9;
	                values[5] = 26;
	                values[6] = 13;
	                values[7] = -12;
	                values[8] = 13;
	                values[10] = 42;
	                values[12] = -17;
	                values[13] = 22;
	                values[15] = 42;
	                values[16] = 22;
	                values[17] = -17;
	                values[19] = 1;
	                values[20] = 78;
	                values[21] = 11;
	                values[23] = 11;
	                values[24] = 1;
	                break;
	            // Compared with case 37, the two frame-42 records trade x with mirrored x and
	            // trade flags, and the last record, frame 66, gains flag 1. The y offsets −19 and
	            // −20 stay with their table positions, so the drawn result differs from case 37 by
	            // those one-pixel steps.
	            case 40:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 9;
	                values[2] = -25;
	                values[3] = 9;
	                values[5] = 26;
	                values[6] = 13;
	                values[7] = -14;
	                values[8] = 13;
	                values[10] = 42;
	                values[11] = 22;
	                values[12] = -19;
	                values[14] = 1;
	                values[15] = 42;
	                values[17] = -20;
	                values[18] = 22;
	                values[20] = 66;
	                values[21] = 11;
	                values[23] = 11;
	                values[24] = 1;
	                break;
	            // Four of the five records carry flag 1 unmirrored, so mirroring clears those four
	            // and sets the last, frame 51. Frame 3 is 20 wide at x 10, mirrored 0, giving 30,
	            // the width setCellSize(41) stores.
	            case 41:
	                values = new byte[25];
	                values[0] = 3;
	                values[1] = 10;
	                values[2] = -23;
	                values[4] = 1;
	                values[5] = 20;
	                values[6] = 15;
	                values[7] = -13;
	                values[8] = 7;
	                values[9] = 1;
	                values[10] = 35;
	                values[11] = 20;
	                values[12] = -8;
	                values[13] = 1;
	                values[14] = 1;
	                values[15] = 69;
	                values[16] = 10;
	                values[18] = 4;
	                values[19] = 1;
	                values[20] = 51;
	                values[22] = -22;
	                values[23] = 15;
	                break;
	            case 42:
	                values = new byte[30];
	                values[0] = 3;
	                values[1] = 10;
	                values[2] = -23;
	                values[4] = 1;
	                values[5] = 32;
	                values[6] = 15;
	                values[7] = -16;
	                values[8] = 7;
	                values[9] = 1;
	                values[10] = 79;
	                values[11] = 15;
	                values[12] = -4;
	                values[13] = 4;
	                values[14] = 1;
	                values[15] = 37;
	                values[16] = 20;
	                values[17] = -11;
	                values[18] = 1;
	                values[19] = 1;
	                values[20] = 91;
	                values[21] = 8;
	                values[23] = 12;
	                values[24] = 1;
	                values[25] = 51;
	                values[27] = -22;
	                values[28] = 15;
	                break;
	            case 43:
	                values = new byte[30];
	                values[0] = 3;
	                values[1] = 10;
	                values[2] = -22;
	                values[4] = 1;
	                values[5] = 32;
	                values[6] = 15;
	                values[7] = -15;
	                values[8] = 7;
	                values[9] = 1;
	                values[10] = 89;
	                values[11] = 16;
	                values[12] = -6;
	                values[13] = 4;
	                values[14] = 1;
	                values[15] = 55;
	                values[16] = 16;
	                values[17] = -10;
	                values[18] = 4;
	                values[19] = 1;
	                values[20] = 56;
	                values[21] = 11;
	                values[23] = 7;
	                values[24] = 1;
	                values[25] = 51;
	                values[27] = -21;
	                values[28] = 15;
	                break;
	            // Frame 102 is 8 wide at x 3, mirrored 13, giving 24 with setCellSize(44). The
	            // fifth record sets no mirrored x, so frame 63 (6 wide at x 18) touches the right
	            // edge unmirrored and the left edge mirrored.
	            case 44:
	                values = new byte[30];
	                values[0] = 3;
	                values[2] = -23;
	                values[3] = 4;
	                values[5] = 102;
	                values[6] = 3;
	                values[7] = -20;
	                values[8] = 13;
	                values[10] = 31;
	                values[11] = 6;
	                values[12] = -13;
	                values[13] = 6;
	                values[15] = 18;
	                values[16] = 5;
	                values[17] = -6;
	                values[18] = 8;
	                values[20] = 63;
	                values[21] = 18;
	                values[22] = -9;
	                values[25] = 57;
	                values[26] = 5;
	                values[28] = 4;
	                break;
	            case 45:
	                values = new byte[25];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -23;
	                values[3] = 4;
	                values[5] = 19;
	                values[6] = 1;
	                values[7] = -16;
	                values[10] = 65;
	                values[11] = 10;
	                values[12] = -10;
	                values[13] = 9;
	                values[15] = 83;
	                values[16] = 7;
	                values[18] = 6;
	                values[20] = 101;
	                values[22] = -11;
	                values[23] = 22;
	                break;
	            case 46:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 9;
	                values[2] = -23;
	                values[3] = 4;
	                values[5] = 28;
	                values[6] = 12;
	                values[7] = -13;
	                values[9] = 1;
	                values[10] = 9;
	                values[12] = -18;
	                values[13] = 17;
	                values[14] = 1;
	                values[15] = 71;
	                values[16] = 11;
	                values[18] = 5;
	                values[20] = 96;
	                values[21] = 7;
	                values[23] = 19;
	                break;
	            case 47:
	                values = new byte[25];
	                values[0] = 5;
	                values[1] = 4;
	                values[2] = -23;
	                values[3] = 9;
	                values[4] = 1;
	                values[5] = 28;
	                values[7] = -13;
	                values[8] = 12;
	                values[10] = 9;
	                values[11] = 17;
	                values[12] = -18;
	                values[15] = 71;
	                values[16] = 8;
	                values[18] = 8;
	                values[20] = 96;
	                values[21] = 4;
	                values[23] = 22;
	                break;
	            case 48:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 8;
	                values[2] = -24;
	                values[3] = 3;
	                values[5] = 52;
	                values[6] = 19;
	                values[7] = -19;
	                values[10] = 25;
	                values[11] = 10;
	                values[12] = -13;
	                values[13] = 8;
	                values[15] = 41;
	                values[17] = -11;
	                values[18] = 18;
	                values[20] = 71;
	                values[21] = 10;
	                values[23] = 4;
	                values[25] = 96;
	                values[26] = 6;
	                values[28] = 18;
	                break;
	            case 49:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 8;
	                values[2] = -24;
	                values[3] = 5;
	                values[5] = 25;
	                values[6] = 10;
	                values[7] = -13;
	                values[8] = 10;
	                values[10] = 41;
	                values[12] = -11;
	                values[13] = 20;
	                values[15] = 71;
	                values[16] = 10;
	                values[18] = 6;
	                values[20] = 96;
	                values[21] = 6;
	                values[23] = 20;
	                values[25] = 47;
	                values[26] = 19;
	                values[27] = -17;
	                break;
	            // Case 51 draws the same four frames (4, 29, 75, 45) in a different order: frame
	            // 75 first and frame 4 last. Three of its y offsets are one pixel lower (−12, −20,
	            // −28). setCellSize gives 22 by 47 here and 22 by 46 there, which keeps the
	            // one-pixel difference.
	            case 50:
	                values = new byte[20];
	                values[0] = 4;
	                values[2] = -29;
	                values[3] = 2;
	                values[5] = 29;
	                values[6] = 5;
	                values[7] = -13;
	                values[8] = 5;
	                values[10] = 75;
	                values[11] = 5;
	                values[13] = 2;
	                values[15] = 45;
	                values[16] = 17;
	                values[17] = -21;
	                break;
	            case 51:
	                values = new byte[20];
	                values[0] = 75;
	                values[1] = 5;
	                values[3] = 2;
	                values[5] = 29;
	                values[6] = 5;
	                values[7] = -12;
	                values[8] = 5;
	                values[10] = 45;
	                values[11] = 17;
	                values[12] = -20;
	                values[15] = 4;
	                values[17] = -28;
	                values[18] = 2;
	                break;
	            case 52:
	                values = new byte[35];
	                values[0] = 7;
	                values[1] = 5;
	                values[2] = -26;
	                values[3] = 4;
	                values[5] = 30;
	                values[6] = 11;
	                values[7] = -12;
	                values[8] = 8;
	                values[10] = 48;
	                values[12] = -26;
	                values[13] = 22;
	                values[15] = 44;
	                values[16] = 3;
	                values[17] = -20;
	                values[18] = 18;
	                values[20] = 36;
	                values[21] = 21;
	                values[22] = -8;
	                values[25] = 76;
	                values[26] = 16;
	                values[28] = 3;
	                values[30] = 84;
	                values[31] = 6;
	                values[32] = -2;
	                values[33] = 13;
	                break;
	            // Three records. The last sets only frame 67 and x 7, so it sits at y and at
	            // mirrored x 0. Frame 67 is 14 wide, and 7 + 14 + 0 = 21 matches setCellSize(53).
	            case 53:
	                values = new byte[15];
	                values[0] = 7;
	                values[2] = -26;
	                values[3] = 1;
	                values[5] = 21;
	                values[6] = 3;
	                values[7] = -14;
	                values[8] = 1;
	                values[10] = 67;
	                values[11] = 7;
	                break;
	            // Width 14 from setCellSize is the narrowest of all types. Frame 43 is 14 wide at
	            // 0/0, so it fills the cell exactly, and frame 76 (10 wide) sits at 0/4.
	            case 54:
	                values = new byte[20];
	                values[0] = 13;
	                values[2] = -30;
	                values[3] = 6;
	                values[5] = 14;
	                values[7] = -18;
	                values[8] = 5;
	                values[10] = 43;
	                values[12] = -12;
	                values[15] = 76;
	                values[18] = 4;
	                break;
	            // The first four records match case 56. The last differs: frame 95 at y 0 here,
	            // frame 60 at y −2 there, both at x 0, mirrored 12. Frame 95 is 10 wide and frame
	            // 60 is 10 wide, so both fill the 22 pixels of setCellSize.
	            case 55:
	                values = new byte[25];
	                values[0] = 8;
	                values[1] = 1;
	                values[2] = -24;
	                values[3] = 3;
	                values[5] = 6;
	                values[6] = 1;
	                values[7] = -8;
	                values[8] = 6;
	                values[10] = 46;
	                values[11] = 16;
	                values[12] = -16;
	                values[15] = 94;
	                values[16] = 10;
	                values[18] = 3;
	                values[20] = 95;
	                values[23] = 12;
	                break;
	            case 56:
	                values = new byte[25];
	                values[0] = 8;
	                values[1] = 1;
	                values[2] = -24;
	                values[3] = 3;
	                values[5] = 6;
	                values[6] = 1;
	                values[7] = -8;
	                values[8] = 6;
	                values[10] = 46;
	                values[11] = 16;
	                values[12] = -16;
	                values[15] = 94;
	                values[16] = 10;
	                values[18] = 3;
	                values[20] = 60;
	                values[22] = -2;
	                values[23] = 12;
	                break;
	            // setCellSize gives types 57 and 58 a 50 by 26 cell, the widest and flattest. The
	            // first record draws frame 1 (15 wide) at x 31, mirrored 4: 31 + 15 + 4 = 50.
	            // Frame 105 is 4 wide at x 46, mirrored 0: 46 + 4 + 0 = 50.
	            case 57:
	                values = new byte[30];
	                values[0] = 1;
	                values[1] = 31;
	                values[3] = 4;
	                values[5] = 105;
	                values[6] = 46;
	                values[7] = -12;
	                values[10] = 12;
	                values[11] = 11;
	                values[12] = -5;
	                values[13] = 19;
	                values[15] = 82;
	                values[17] = -12;
	                values[18] = 39;
	                values[20] = 90;
	                values[21] = 11;
	                values[22] = -18;
	                values[23] = 30;
	                values[25] = 100;
	                values[26] = 13;
	                values[28] = 30;
	                break;
	            // values[0] is never set, so the first record draws frame 0 by zero-fill. That is
	            // the only way a record names frame 0. Frame 0 is 20 wide at x 30, mirrored 0,
	            // giving 50 as in case 57.
	            case 58:
	                values = new byte[20];
	                values[1] = 30;
	                values[2] = -3;
	                values[5] = 16;
	                values[6] = 16;
	                values[8] = 20;
	                values[10] = 15;
	                values[12] = -9;
	                values[13] = 34;
	                values[15] = 77;
	                values[16] = 16;
	                values[17] = -14;
	                values[18] = 24;
	                break;
	            // Leaves values null, so the loop below throws NullPointerException for any type
	            // other than 0 to 58.
	            default:
	                break;
	        }
	        // Walks the table one record at a time and submits records in table order, so earlier
	        // records always reach RenderQueue.addImageBytes first. A 30-byte table such as case 1
	        // gives idx 0, 5, …, 25: six calls. A length that is not a multiple of five would read
	        // past the end in the last pass and throw ArrayIndexOutOfBoundsException.
	        for (int idx = 0; idx < values.length; idx += 5)
	        {
	            // Only the x column and the flag depend on mirror. The frame row and y offset are
	            // the same in both branches, so mirroring acts horizontally only, and a figure's
	            // vertical layout is identical either way.
	            if (!mirror)
	            {
	                // The frame index in the first byte of a record selects a row of textureFrames.
	                // Every index used must stay below the number of textureFrames rows.
	                RenderQueue.addImageBytes(65, x + values[idx + 1], y + values[idx + 2], textureFrames[values[idx]], 36, values[idx + 4], anchor);
	            }
	            else
	            {
	                // values[idx + 4] ^ 1 widens to int and flips the lowest bit, so 0 becomes 1
	                // and 1 becomes 0; the cast makes it a byte again, as the unmirrored branch
	                // passes. A flag of 2 or more would keep its upper bits. Example: case 0's
	                // frame-20 record is drawn at x + 5 with flag 1 here, versus x + 7 with flag 0
	                // unmirrored.
	                RenderQueue.addImageBytes(65, x + values[idx + 3], y + values[idx + 2], textureFrames[values[idx]], 36, (byte)(values[idx + 4] ^ 1), anchor);
	            }
	        }
	    }

	/**
	 * Stores the size of a drawTextureFigure type in cellWidth and cellHeight. Its case numbers
	 * match drawTextureFigure's 0 to 58, and in the records checked (types 0, 16 and 58) cellWidth
	 * equals x offset plus frame width plus mirrored x. Types outside that range fall to default
	 * and leave both fields as they were, so a stale size from an earlier call remains.
	 */
	public static final void setCellSize(int type)
	    {
	        // Each case writes both fields and returns, so they always change together. Case 58
	        // ends with break instead, which reaches the same end of the method. Several types
	        // share a size (0 and 1 are both 20 by 42) because their tables differ only inside the
	        // same width.
	        switch (type)
	        {
	            // Type 1 adds one record to type 0 inside the same 20-pixel width, which is why
	            // both types share this size.
	            case 0:
	                cellWidth = 20;
	                cellHeight = 42;
	                return;
	            case 1:
	                cellWidth = 20;
	                cellHeight = 42;
	                return;
	            case 2:
	                cellWidth = 20;
	                cellHeight = 41;
	                return;
	            case 3:
	                cellWidth = 22;
	                cellHeight = 42;
	                return;
	            case 4:
	                cellWidth = 23;
	                cellHeight = 41;
	                return;
	            case 5:
	                cellWidth = 20;
	                cellHeight = 40;
	                return;
	            case 6:
	                cellWidth = 21;
	                cellHeight = 40;
	                return;
	            case 7:
	                cellWidth = 22;
	                cellHeight = 42;
	                return;
	            case 8:
	                cellWidth = 20;
	                cellHeight = 41;
	                return;
	            case 9:
	                cellWidth = 22;
	                cellHeight = 42;
	                return;
	            case 10:
	                cellWidth = 23;
	                cellHeight = 41;
	                return;
	            case 11:
	                cellWidth = 20;
	                cellHeight = 40;
	                return;
	            case 12:
	                cellWidth = 21;
	                cellHeight = 40;
	                return;
	            case 13:
	                cellWidth = 22;
	                cellHeight = 42;
	                return;
	            case 14:
	                cellWidth = 21;
	                cellHeight = 42;
	                return;
	            case 15:
	                cellWidth = 21;
	                cellHeight = 42;
	                return;
	            case 16:
	                cellWidth = 18;
	                cellHeight = 42;
	                return;
	            case 17:
	                cellWidth = 18;
	                cellHeight = 41;
	                return;
	            case 18:
	                cellWidth = 19;
	                cellHeight = 43;
	                return;
	            case 19:
	                cellWidth = 18;
	                cellHeight = 42;
	                return;
	            case 20:
	                cellWidth = 18;
	                cellHeight = 41;
	                return;
	            case 21:
	                cellWidth = 19;
	                cellHeight = 43;
	                return;
	            // Types 22 through 27 are all 31 wide, and their heights cycle 42, 41, 43. That
	            // cycle matches the pairs 22/25, 23/26 and 24/27, whose tables differ mainly in
	            // flags.
	            case 22:
	                cellWidth = 31;
	                cellHeight = 42;
	                return;
	            case 23:
	                cellWidth = 31;
	                cellHeight = 41;
	                return;
	            case 24:
	                cellWidth = 31;
	                cellHeight = 43;
	                return;
	            case 25:
	                cellWidth = 31;
	                cellHeight = 42;
	                return;
	            case 26:
	                cellWidth = 31;
	                cellHeight = 41;
	                return;
	            case 27:
	                cellWidth = 31;
	                cellHeight = 43;
	                return;
	            case 28:
	                cellWidth = 19;
	                cellHeight = 42;
	                return;
	            case 29:
	                cellWidth = 17;
	                cellHeight = 42;
	                return;
	            case 30:
	                cellWidth = 18;
	                cellHeight = 41;
	                return;
	            case 31:
	                cellWidth = 19;
	                cellHeight = 43;
	                return;
	            case 32:
	                cellWidth = 17;
	                cellHeight = 42;
	                return;
	            case 33:
	                cellWidth = 18;
	                cellHeight = 41;
	                return;
	            case 34:
	                cellWidth = 19;
	                cellHeight = 43;
	                return;
	            // Types 35 to 40 are all 35 wide with the same 42, 41, 43 height cycle as types 22
	            // to 27.
	            case 35:
	                cellWidth = 35;
	                cellHeight = 42;
	                return;
	            case 36:
	                cellWidth = 35;
	                cellHeight = 41;
	                return;
	            case 37:
	                cellWidth = 35;
	                cellHeight = 43;
	                return;
	            case 38:
	                cellWidth = 35;
	                cellHeight = 42;
	                return;
	            case 39:
	                cellWidth = 35;
	                cellHeight = 41;
	                return;
	            case 40:
	                cellWidth = 35;
	                cellHeight = 43;
	                return;
	            case 41:
	                cellWidth = 30;
	                cellHeight = 42;
	                return;
	            case 42:
	                cellWidth = 30;
	                cellHeight = 42;
	                return;
	            case 43:
	                cellWidth = 30;
	                cellHeight = 41;
	                return;
	            case 44:
	                cellWidth = 24;
	                cellHeight = 42;
	                return;
	            case 45:
	                cellWidth = 28;
	                cellHeight = 42;
	                return;
	            case 46:
	                cellWidth = 30;
	                cellHeight = 41;
	                return;
	            case 47:
	                cellWidth = 30;
	                cellHeight = 41;
	                return;
	            case 48:
	                cellWidth = 28;
	                cellHeight = 42;
	                return;
	            case 49:
	                cellWidth = 30;
	                cellHeight = 42;
	                return;
	            // The tallest texture sizes: 47 for type 50 and 46 for type 51, one pixel apart,
	            // like the y offsets that distinguish their two tables.
	            case 50:
	                cellWidth = 22;
	                cellHeight = 47;
	                return;
	            case 51:
	                cellWidth = 22;
	                cellHeight = 46;
	                return;
	            case 52:
	                cellWidth = 29;
	                cellHeight = 42;
	                return;
	            case 53:
	                cellWidth = 21;
	                cellHeight = 42;
	                return;
	            case 54:
	                cellWidth = 14;
	                cellHeight = 42;
	                return;
	            case 55:
	                cellWidth = 22;
	                cellHeight = 42;
	                return;
	            case 56:
	                cellWidth = 22;
	                cellHeight = 42;
	                return;
	            // Types 57 and 58 share 50 by 26, the only sizes wider than tall.
	            case 57:
	                cellWidth = 50;
	                cellHeight = 26;
	                return;
	            case 58:
	                cellWidth = 50;
	                cellHeight = 26;
	                break;
	            default:
	                break;
	        }
	    }

	/**
	 * Runs the same record walk as drawTextureFigure over types 0 to 40, taking frames from
	 * shapeFrames, passing 45 first and forwarding the caller's anchor unchanged. setShapeSize
	 * with the same type gives the width that, in the records checked (types 0 and 31), equals x
	 * offset plus frame width plus mirrored x. For example, in type 0 frame 12 is 20 wide at x 0,
	 * mirrored 2, giving 22.
	 */
	public static final void drawShapeFigure(int x, int y, int type, boolean mirror, int anchor)
	    {
	        // Replaced by a fresh zero-filled table for types 0 to 40. Any other type leaves it
	        // null, and the loop's values.length throws NullPointerException. All table lengths
	        // here (15 to 50) are multiples of five.
	        byte[] values = null;
	        switch (type)
	        {
	            // Four records. The last sets only frame 57 and x 5, so it sits at y and mirrored
	            // x 0. Frame 57 is 17 wide, and 5 + 17 + 0 = 22 matches setShapeSize(0).
	            case 0:
	                values = new byte[20];
	                values[0] = 12;
	                values[2] = -28;
	                values[3] = 2;
	                values[5] = 19;
	                values[6] = 1;
	                values[7] = -14;
	                values[8] = 2;
	                values[10] = 32;
	                values[11] = 6;
	                values[12] = -10;
	                values[13] = 5;
	                values[15] = 57;
	                values[16] = 5;
	                break;
	            case 1:
	                values = new byte[35];
	                values[0] = 12;
	                values[2] = -28;
	                values[3] = 4;
	                values[5] = 16;
	                values[6] = 6;
	                values[7] = -16;
	                values[8] = 4;
	                values[10] = 36;
	                values[11] = 5;
	                values[12] = -6;
	                values[13] = 7;
	                values[15] = 62;
	                values[16] = 9;
	                values[18] = 1;
	                values[20] = 76;
	                values[21] = 2;
	                values[22] = -14;
	                values[23] = 14;
	                values[25] = 119;
	                values[26] = 10;
	                values[27] = -13;
	                values[28] = 10;
	                values[30] = 92;
	                values[31] = 16;
	                values[32] = -8;
	                break;
	            case 2:
	                values = new byte[25];
	                values[0] = 12;
	                values[2] = -28;
	                values[3] = 5;
	                values[5] = 16;
	                values[6] = 6;
	                values[7] = -16;
	                values[8] = 5;
	                values[10] = 53;
	                values[11] = 6;
	                values[15] = 77;
	                values[16] = 6;
	                values[17] = -15;
	                values[18] = 13;
	                values[20] = 115;
	                values[21] = 12;
	                values[22] = -13;
	                values[23] = 6;
	                break;
	            case 3:
	                values = new byte[35];
	                values[0] = 12;
	                values[2] = -27;
	                values[3] = 8;
	                values[5] = 16;
	                values[6] = 6;
	                values[7] = -15;
	                values[8] = 8;
	                values[10] = 99;
	                values[11] = 2;
	                values[12] = -16;
	                values[13] = 13;
	                values[15] = 50;
	                values[16] = 2;
	                values[18] = 8;
	                values[20] = 66;
	                values[21] = 20;
	                values[22] = -2;
	                values[25] = 124;
	                values[26] = 3;
	                values[27] = -9;
	                values[28] = 19;
	                values[30] = 100;
	                values[31] = 15;
	                values[32] = -16;
	                values[33] = 5;
	                break;
	            case 4:
	                values = new byte[30];
	                values[0] = 12;
	                values[2] = -26;
	                values[3] = 4;
	                values[5] = 16;
	                values[6] = 6;
	                values[7] = -14;
	                values[8] = 4;
	                values[10] = 43;
	                values[11] = 7;
	                values[12] = -9;
	                values[13] = 5;
	                values[15] = 59;
	                values[16] = 4;
	                values[20] = 77;
	                values[21] = 6;
	                values[22] = -13;
	                values[23] = 12;
	                values[25] = 115;
	                values[26] = 12;
	                values[27] = -11;
	                values[28] = 5;
	                break;
	            // Begins with frame 44 where cases 0 to 4 and 6 begin with frame 12. Here frame 12
	            // is the fifth record (x 0, y −29, mirrored 6), so it is submitted after four
	            // other parts instead of first.
	            case 5:
	                values = new byte[35];
	                values[0] = 44;
	                values[1] = 9;
	                values[2] = -12;
	                values[3] = 7;
	                values[5] = 16;
	                values[6] = 6;
	                values[7] = -17;
	                values[8] = 6;
	                values[10] = 76;
	                values[11] = 2;
	                values[12] = -15;
	                values[13] = 16;
	                values[15] = 119;
	                values[16] = 10;
	                values[17] = -14;
	                values[18] = 12;
	                values[20] = 12;
	                values[22] = -29;
	                values[23] = 6;
	                values[25] = 46;
	                values[26] = 10;
	                values[30] = 91;
	                values[31] = 17;
	                values[32] = -10;
	                values[33] = 2;
	                break;
	            case 6:
	                values = new byte[30];
	                values[0] = 12;
	                values[2] = -28;
	                values[3] = 7;
	                values[5] = 16;
	                values[6] = 6;
	                values[7] = -16;
	                values[8] = 7;
	                values[10] = 28;
	                values[11] = 6;
	                values[12] = -4;
	                values[13] = 8;
	                values[15] = 58;
	                values[16] = 16;
	                values[19] = 1;
	                values[20] = 70;
	                values[21] = 1;
	                values[22] = -13;
	                values[23] = 17;
	                values[25] = 86;
	                values[26] = 19;
	                values[27] = -10;
	                values[28] = 1;
	                break;
	            // Nine records, with frame 40 drawn twice (x 5/mirrored 15 and x 12/mirrored 8,
	            // the second flagged). Frame 40 is 8 wide, and each copy sums to 28, the width
	            // setShapeSize(7) stores, but the two copies are not mirror images of each other.
	            case 7:
	                values = new byte[45];
	                values[0] = 11;
	                values[1] = 2;
	                values[2] = -28;
	                values[3] = 5;
	                values[5] = 22;
	                values[6] = 5;
	                values[7] = -15;
	                values[8] = 8;
	                values[10] = 40;
	                values[11] = 5;
	                values[12] = -7;
	                values[13] = 15;
	                values[15] = 40;
	                values[16] = 12;
	                values[17] = -7;
	                values[18] = 8;
	                values[19] = 1;
	                values[20] = 65;
	                values[21] = 3;
	                values[23] = 16;
	                values[25] = 65;
	                values[26] = 13;
	                values[28] = 6;
	                values[29] = 1;
	                values[30] = 72;
	                values[32] = -13;
	                values[33] = 23;
	                values[35] = 108;
	                values[36] = 19;
	                values[37] = -7;
	                values[40] = 84;
	                values[41] = 20;
	                values[42] = -17;
	                values[43] = 3;
	                break;
	            case 8:
	                values = new byte[30];
	                values[0] = 11;
	                values[1] = 1;
	                values[2] = -28;
	                values[3] = 3;
	                values[5] = 22;
	                values[6] = 4;
	                values[7] = -15;
	                values[8] = 6;
	                values[10] = 30;
	                values[11] = 5;
	                values[13] = 5;
	                values[15] = 79;
	                values[17] = -15;
	                values[18] = 16;
	                values[20] = 82;
	                values[21] = 18;
	                values[22] = -16;
	                values[23] = 1;
	                values[25] = 122;
	                values[26] = 20;
	                values[27] = -11;
	                break;
	            case 9:
	                values = new byte[35];
	                values[0] = 11;
	                values[1] = 1;
	                values[2] = -27;
	                values[3] = 4;
	                values[5] = 22;
	                values[6] = 4;
	                values[7] = -14;
	                values[8] = 7;
	                values[10] = 37;
	                values[11] = 5;
	                values[12] = -5;
	                values[13] = 8;
	                values[15] = 65;
	                values[16] = 12;
	                values[18] = 5;
	                values[19] = 1;
	                values[20] = 74;
	                values[22] = -13;
	                values[23] = 19;
	                values[25] = 73;
	                values[26] = 18;
	                values[27] = -13;
	                values[28] = 2;
	                values[30] = 121;
	                values[31] = 20;
	                values[32] = -8;
	                break;
	            case 10:
	                values = new byte[35];
	                values[0] = 11;
	                values[1] = 2;
	                values[2] = -29;
	                values[3] = 5;
	                values[5] = 22;
	                values[6] = 5;
	                values[7] = -16;
	                values[8] = 8;
	                values[10] = 27;
	                values[11] = 6;
	                values[12] = -4;
	                values[13] = 9;
	                values[15] = 65;
	                values[16] = 13;
	                values[18] = 6;
	                values[19] = 1;
	                values[20] = 72;
	                values[22] = -14;
	                values[23] = 23;
	                values[25] = 84;
	                values[26] = 20;
	                values[27] = -18;
	                values[28] = 3;
	                values[30] = 108;
	                values[31] = 19;
	                values[32] = -8;
	                break;
	            case 11:
	                values = new byte[30];
	                values[0] = 11;
	                values[1] = 2;
	                values[2] = -28;
	                values[3] = 1;
	                values[5] = 22;
	                values[6] = 5;
	                values[7] = -15;
	                values[8] = 4;
	                values[10] = 82;
	                values[12] = -16;
	                values[13] = 18;
	                values[14] = 1;
	                values[15] = 30;
	                values[16] = 4;
	                values[18] = 5;
	                values[19] = 1;
	                values[20] = 79;
	                values[21] = 15;
	                values[22] = -15;
	                values[24] = 1;
	                values[25] = 89;
	                values[26] = 14;
	                values[27] = -7;
	                break;
	            case 12:
	                values = new byte[35];
	                values[0] = 11;
	                values[1] = 2;
	                values[2] = -27;
	                values[3] = 3;
	                values[5] = 22;
	                values[6] = 5;
	                values[7] = -14;
	                values[8] = 6;
	                values[10] = 37;
	                values[11] = 6;
	                values[12] = -5;
	                values[13] = 7;
	                values[14] = 1;
	                values[15] = 65;
	                values[16] = 3;
	                values[18] = 14;
	                values[20] = 73;
	                values[22] = -13;
	                values[23] = 20;
	                values[24] = 1;
	                values[25] = 74;
	                values[26] = 17;
	                values[27] = -13;
	                values[28] = 2;
	                values[29] = 1;
	                values[30] = 90;
	                values[31] = 16;
	                values[32] = -6;
	                break;
	            case 13:
	                values = new byte[35];
	                values[0] = 11;
	                values[1] = 2;
	                values[2] = -29;
	                values[3] = 5;
	                values[5] = 22;
	                values[6] = 5;
	                values[7] = -16;
	                values[8] = 8;
	                values[10] = 27;
	                values[11] = 6;
	                values[12] = -4;
	                values[13] = 9;
	                values[14] = 1;
	                values[15] = 65;
	                values[16] = 3;
	                values[18] = 16;
	                values[20] = 84;
	                values[21] = 20;
	                values[22] = -18;
	                values[23] = 3;
	                values[25] = 108;
	                values[26] = 19;
	                values[27] = -8;
	                values[30] = 72;
	                values[32] = -14;
	                values[33] = 23;
	                break;
	            // Nine records. Frame 33 and frame 65 are each drawn twice with x and mirrored x
	            // swapped (8/12 and 15/5, 6/13 and 16/3), and the second of each is unflagged in
	            // one and flagged in the other. Frame 71 is likewise drawn twice, at 23/0 and
	            // 3/20.
	            case 14:
	                values = new byte[45];
	                values[0] = 10;
	                values[1] = 5;
	                values[2] = -29;
	                values[3] = 3;
	                values[5] = 31;
	                values[6] = 8;
	                values[7] = -17;
	                values[8] = 5;
	                values[10] = 33;
	                values[11] = 8;
	                values[12] = -7;
	                values[13] = 12;
	                values[15] = 33;
	                values[16] = 15;
	                values[17] = -7;
	                values[18] = 5;
	                values[19] = 1;
	                values[20] = 61;
	                values[21] = 6;
	                values[23] = 13;
	                values[25] = 64;
	                values[26] = 16;
	                values[28] = 3;
	                values[30] = 71;
	                values[31] = 23;
	                values[32] = -13;
	                values[35] = 71;
	                values[36] = 3;
	                values[37] = -13;
	                values[38] = 20;
	                values[39] = 1;
	                values[40] = 107;
	                values[42] = -7;
	                values[43] = 19;
	                break;
	            // Begins with frame 81 and draws frame 10 last (x 2, y −29, mirrored 3), whereas
	            // cases 14, 16 and 17 draw frame 10 first. Frame 81 is 7 wide, and 1 + 7 + 17 = 25
	            // matches setShapeSize(15).
	            case 15:
	                values = new byte[35];
	                values[0] = 81;
	                values[1] = 1;
	                values[2] = -15;
	                values[3] = 17;
	                values[5] = 31;
	                values[6] = 5;
	                values[7] = -17;
	                values[8] = 5;
	                values[10] = 24;
	                values[11] = 3;
	                values[12] = -5;
	                values[13] = 6;
	                values[15] = 64;
	                values[16] = 12;
	                values[18] = 4;
	                values[20] = 82;
	                values[21] = 19;
	                values[22] = -16;
	                values[25] = 110;
	                values[27] = -9;
	                values[28] = 17;
	                values[30] = 10;
	                values[31] = 2;
	                values[32] = -29;
	                values[33] = 3;
	                break;
	            case 16:
	                values = new byte[35];
	                values[0] = 10;
	                values[1] = 3;
	                values[2] = -28;
	                values[3] = 3;
	                values[5] = 31;
	                values[6] = 6;
	                values[7] = -16;
	                values[8] = 5;
	                values[10] = 25;
	                values[11] = 4;
	                values[12] = -4;
	                values[13] = 6;
	                values[15] = 63;
	                values[16] = 14;
	                values[18] = 4;
	                values[20] = 80;
	                values[21] = 2;
	                values[22] = -14;
	                values[23] = 17;
	                values[25] = 95;
	                values[27] = -6;
	                values[28] = 17;
	                values[30] = 73;
	                values[31] = 20;
	                values[32] = -13;
	                break;
	            case 17:
	                values = new byte[35];
	                values[0] = 10;
	                values[1] = 5;
	                values[2] = -30;
	                values[3] = 3;
	                values[5] = 31;
	                values[6] = 8;
	                values[7] = -18;
	                values[8] = 5;
	                values[10] = 26;
	                values[11] = 9;
	                values[12] = -6;
	                values[13] = 4;
	                values[15] = 61;
	                values[16] = 7;
	                values[18] = 12;
	                values[20] = 71;
	                values[21] = 23;
	                values[22] = -14;
	                values[25] = 71;
	                values[26] = 3;
	                values[27] = -14;
	                values[28] = 20;
	                values[29] = 1;
	                values[30] = 107;
	                values[32] = -8;
	                values[33] = 19;
	                break;
	            // Begins with frame 31 and draws frame 10 second. Three records carry flag 1
	            // unmirrored and the last carries 1 at values[34]. The third record sets
	            // values[14] to 1 as well, so mirroring clears most flags and sets those of the
	            // other records.
	            case 18:
	                values = new byte[35];
	                values[0] = 31;
	                values[1] = 6;
	                values[2] = -17;
	                values[3] = 4;
	                values[5] = 10;
	                values[6] = 3;
	                values[7] = -29;
	                values[8] = 2;
	                values[10] = 82;
	                values[11] = 1;
	                values[12] = -16;
	                values[13] = 18;
	                values[14] = 1;
	                values[15] = 24;
	                values[16] = 7;
	                values[17] = -5;
	                values[18] = 2;
	                values[19] = 1;
	                values[20] = 64;
	                values[21] = 5;
	                values[23] = 11;
	                values[24] = 1;
	                values[25] = 97;
	                values[27] = -11;
	                values[28] = 19;
	                values[30] = 81;
	                values[31] = 18;
	                values[32] = -15;
	                values[34] = 1;
	                break;
	            case 19:
	                values = new byte[35];
	                values[0] = 10;
	                values[1] = 4;
	                values[2] = -28;
	                values[3] = 2;
	                values[5] = 31;
	                values[6] = 7;
	                values[7] = -16;
	                values[8] = 4;
	                values[10] = 25;
	                values[11] = 8;
	                values[12] = -4;
	                values[13] = 2;
	                values[14] = 1;
	                values[15] = 63;
	                values[16] = 6;
	                values[18] = 12;
	                values[19] = 1;
	                values[20] = 73;
	                values[21] = 2;
	                values[22] = -13;
	                values[23] = 18;
	                values[24] = 1;
	                values[25] = 96;
	                values[27] = -8;
	                values[28] = 19;
	                values[30] = 80;
	                values[31] = 19;
	                values[32] = -14;
	                values[34] = 1;
	                break;
	            case 20:
	                values = new byte[35];
	                values[0] = 10;
	                values[1] = 5;
	                values[2] = -30;
	                values[3] = 3;
	                values[5] = 31;
	                values[6] = 8;
	                values[7] = -18;
	                values[8] = 5;
	                values[10] = 71;
	                values[11] = 23;
	                values[12] = -14;
	                values[15] = 71;
	                values[16] = 3;
	                values[17] = -14;
	                values[18] = 20;
	                values[19] = 1;
	                values[20] = 107;
	                values[22] = -8;
	                values[23] = 19;
	                values[25] = 26;
	                values[26] = 7;
	                values[27] = -6;
	                values[28] = 6;
	                values[29] = 1;
	                values[30] = 61;
	                values[31] = 15;
	                values[33] = 4;
	                values[34] = 1;
	                break;
	            // The first four records match case 23, and setShapeSize gives both types 38 by
	            // 47. Frame 12 is 20 wide at x 7, mirrored 11: 7 + 20 + 11 = 38. Cases 22 and 24
	            // share their first five records and the 31 by 49 size in the same way.
	            case 21:
	                values = new byte[35];
	                values[0] = 12;
	                values[1] = 7;
	                values[2] = -26;
	                values[3] = 11;
	                values[5] = 14;
	                values[6] = 11;
	                values[7] = -14;
	                values[8] = 11;
	                values[10] = 113;
	                values[11] = 17;
	                values[12] = -29;
	                values[13] = 11;
	                values[15] = 68;
	                values[16] = 13;
	                values[17] = -21;
	                values[18] = 2;
	                values[20] = 56;
	                values[21] = 11;
	                values[22] = -2;
	                values[25] = 47;
	                values[28] = 27;
	                values[30] = 88;
	                values[31] = 26;
	                values[32] = -32;
	                break;
	            case 22:
	                values = new byte[30];
	                values[0] = 12;
	                values[2] = -28;
	                values[3] = 11;
	                values[5] = 14;
	                values[6] = 4;
	                values[7] = -16;
	                values[8] = 11;
	                values[10] = 113;
	                values[11] = 10;
	                values[12] = -31;
	                values[13] = 11;
	                values[15] = 68;
	                values[16] = 6;
	                values[17] = -23;
	                values[18] = 2;
	                values[20] = 88;
	                values[21] = 19;
	                values[22] = -34;
	                values[25] = 52;
	                values[26] = 2;
	                values[28] = 10;
	                break;
	            case 23:
	                values = new byte[40];
	                values[0] = 12;
	                values[1] = 7;
	                values[2] = -26;
	                values[3] = 11;
	                values[5] = 14;
	                values[6] = 11;
	                values[7] = -14;
	                values[8] = 11;
	                values[10] = 113;
	                values[11] = 17;
	                values[12] = -29;
	                values[13] = 11;
	                values[15] = 68;
	                values[16] = 13;
	                values[17] = -21;
	                values[18] = 2;
	                values[20] = 88;
	                values[21] = 26;
	                values[22] = -32;
	                values[25] = 39;
	                values[26] = 11;
	                values[27] = -6;
	                values[28] = 10;
	                values[30] = 67;
	                values[32] = -3;
	                values[33] = 27;
	                values[35] = 55;
	                values[36] = 28;
	                break;
	            case 24:
	                values = new byte[30];
	                values[0] = 12;
	                values[2] = -28;
	                values[3] = 11;
	                values[5] = 14;
	                values[6] = 4;
	                values[7] = -16;
	                values[8] = 11;
	                values[10] = 113;
	                values[11] = 10;
	                values[12] = -31;
	                values[13] = 11;
	                values[15] = 68;
	                values[16] = 6;
	                values[17] = -23;
	                values[18] = 2;
	                values[20] = 88;
	                values[21] = 19;
	                values[22] = -34;
	                values[25] = 51;
	                values[26] = 3;
	                values[28] = 10;
	                break;
	            // The first record is frame 12 with flag 1 at x 14, mirrored 0, so 14 + 20 + 0 =
	            // 34 fills setShapeSize(25). Case 26 sets mirrored 1 for the same record, giving
	            // 35, which is why its width is one more.
	            case 25:
	                values = new byte[25];
	                values[0] = 12;
	                values[1] = 14;
	                values[2] = -28;
	                values[4] = 1;
	                values[5] = 19;
	                values[6] = 14;
	                values[7] = -14;
	                values[8] = 1;
	                values[9] = 1;
	                values[10] = 48;
	                values[11] = 12;
	                values[13] = 2;
	                values[15] = 114;
	                values[16] = 5;
	                values[17] = -27;
	                values[18] = 15;
	                values[20] = 125;
	                values[22] = -29;
	                values[23] = 29;
	                break;
	            case 26:
	                values = new byte[25];
	                values[0] = 12;
	                values[1] = 14;
	                values[2] = -28;
	                values[3] = 1;
	                values[4] = 1;
	                values[5] = 114;
	                values[6] = 5;
	                values[7] = -27;
	                values[8] = 16;
	                values[10] = 125;
	                values[12] = -29;
	                values[13] = 30;
	                values[15] = 9;
	                values[16] = 14;
	                values[17] = -4;
	                values[20] = 58;
	                values[21] = 7;
	                values[23] = 17;
	                break;
	            case 27:
	                values = new byte[30];
	                values[0] = 12;
	                values[1] = 14;
	                values[2] = -28;
	                values[4] = 1;
	                values[5] = 114;
	                values[6] = 5;
	                values[7] = -27;
	                values[8] = 15;
	                values[10] = 125;
	                values[12] = -29;
	                values[13] = 29;
	                values[15] = 20;
	                values[16] = 14;
	                values[17] = -15;
	                values[18] = 2;
	                values[20] = 38;
	                values[21] = 17;
	                values[22] = -6;
	                values[23] = 5;
	                values[25] = 62;
	                values[26] = 11;
	                values[28] = 9;
	                values[29] = 1;
	                break;
	            case 28:
	                values = new byte[30];
	                values[0] = 12;
	                values[2] = -28;
	                values[3] = 7;
	                values[5] = 15;
	                values[6] = 5;
	                values[7] = -16;
	                values[8] = 5;
	                values[10] = 106;
	                values[11] = 1;
	                values[12] = -23;
	                values[13] = 22;
	                values[15] = 34;
	                values[16] = 3;
	                values[17] = -6;
	                values[18] = 12;
	                values[20] = 62;
	                values[21] = 7;
	                values[23] = 6;
	                values[25] = 117;
	                values[26] = 19;
	                values[27] = -11;
	                break;
	            case 29:
	                values = new byte[35];
	                values[0] = 11;
	                values[1] = 11;
	                values[2] = -28;
	                values[3] = 7;
	                values[5] = 13;
	                values[6] = 13;
	                values[7] = -13;
	                values[8] = 11;
	                values[10] = 102;
	                values[11] = 4;
	                values[12] = -24;
	                values[13] = 25;
	                values[15] = 116;
	                values[17] = -18;
	                values[18] = 31;
	                values[20] = 111;
	                values[21] = 28;
	                values[22] = -22;
	                values[25] = 109;
	                values[26] = 33;
	                values[27] = -13;
	                values[28] = 1;
	                values[30] = 54;
	                values[31] = 11;
	                values[33] = 8;
	                break;
	            case 30:
	                values = new byte[40];
	                values[0] = 7;
	                values[1] = 12;
	                values[2] = -21;
	                values[3] = 13;
	                values[5] = 21;
	                values[6] = 13;
	                values[7] = -7;
	                values[8] = 14;
	                values[10] = 65;
	                values[11] = 11;
	                values[13] = 26;
	                values[15] = 65;
	                values[16] = 25;
	                values[18] = 12;
	                values[19] = 1;
	                values[20] = 104;
	                values[21] = 8;
	                values[22] = -21;
	                values[23] = 31;
	                values[25] = 104;
	                values[26] = 30;
	                values[27] = -21;
	                values[28] = 9;
	                values[29] = 1;
	                values[30] = 98;
	                values[32] = -15;
	                values[33] = 38;
	                values[35] = 69;
	                values[36] = 37;
	                values[37] = -8;
	                break;
	            // Two self-mirroring pairs: frame 112 at x 8/mirrored 36 and x 36/mirrored 8, and
	            // frame 65 at 15/29 and 29/15, each second copy flagged and each pair on one y.
	            // Frame 112 is 9 wide: 8 + 9 + 36 = 53, the widest shape size.
	            case 31:
	                values = new byte[35];
	                values[0] = 8;
	                values[1] = 17;
	                values[2] = -7;
	                values[3] = 17;
	                values[5] = 112;
	                values[6] = 8;
	                values[7] = -22;
	                values[8] = 36;
	                values[10] = 112;
	                values[11] = 36;
	                values[12] = -22;
	                values[13] = 8;
	                values[14] = 1;
	                values[15] = 126;
	                values[17] = -23;
	                values[18] = 45;
	                values[20] = 93;
	                values[21] = 45;
	                values[22] = -22;
	                values[25] = 65;
	                values[26] = 15;
	                values[28] = 29;
	                values[30] = 65;
	                values[31] = 29;
	                values[33] = 15;
	                values[34] = 1;
	                break;
	            // Ten records, the most of any table here, matched only by case 33. Frame 65
	            // appears at x 12/mirrored 25 and x 25/mirrored 12 (9 wide, 46 total). Frame 103
	            // appears at 7/30 and 31/6, each summing to 46 with its 9-pixel width.
	            case 32:
	                values = new byte[50];
	                values[0] = 7;
	                values[1] = 13;
	                values[2] = -26;
	                values[3] = 12;
	                values[5] = 23;
	                values[6] = 15;
	                values[7] = -15;
	                values[8] = 14;
	                values[10] = 41;
	                values[11] = 14;
	                values[12] = -7;
	                values[13] = 24;
	                values[15] = 45;
	                values[16] = 24;
	                values[17] = -9;
	                values[18] = 14;
	                values[20] = 65;
	                values[21] = 12;
	                values[23] = 25;
	                values[25] = 65;
	                values[26] = 25;
	                values[27] = -2;
	                values[28] = 12;
	                values[29] = 1;
	                values[30] = 103;
	                values[31] = 7;
	                values[32] = -27;
	                values[33] = 30;
	                values[35] = 103;
	                values[36] = 31;
	                values[37] = -27;
	                values[38] = 6;
	                values[39] = 1;
	                values[40] = 105;
	                values[42] = -24;
	                values[43] = 38;
	                values[45] = 87;
	                values[46] = 40;
	                values[47] = -16;
	                break;
	            case 33:
	                values = new byte[50];
	                values[0] = 5;
	                values[1] = 12;
	                values[2] = -24;
	                values[3] = 15;
	                values[5] = 23;
	                values[6] = 14;
	                values[7] = -13;
	                values[8] = 16;
	                values[10] = 45;
	                values[11] = 23;
	                values[12] = -7;
	                values[13] = 16;
	                values[15] = 45;
	                values[16] = 14;
	                values[17] = -7;
	                values[18] = 25;
	                values[19] = 1;
	                values[20] = 65;
	                values[21] = 12;
	                values[23] = 26;
	                values[25] = 65;
	                values[26] = 24;
	                values[28] = 14;
	                values[29] = 1;
	                values[30] = 85;
	                values[31] = 4;
	                values[32] = -28;
	                values[33] = 35;
	                values[35] = 85;
	                values[36] = 32;
	                values[37] = -27;
	                values[38] = 7;
	                values[39] = 1;
	                values[40] = 101;
	                values[42] = -38;
	                values[43] = 40;
	                values[45] = 94;
	                values[46] = 37;
	                values[47] = -31;
	                break;
	            // Case 35 repeats these four records except for the first frame (1 instead of 2)
	            // and one-pixel changes in offsets. setShapeSize gives 41 by 38 here and 41 by 37
	            // there.
	            case 34:
	                values = new byte[20];
	                values[0] = 2;
	                values[1] = 6;
	                values[2] = -13;
	                values[5] = 49;
	                values[6] = 4;
	                values[8] = 20;
	                values[10] = 120;
	                values[12] = -29;
	                values[13] = 35;
	                values[15] = 123;
	                values[16] = 13;
	                values[17] = -34;
	                values[18] = 21;
	                break;
	            case 35:
	                values = new byte[20];
	                values[0] = 1;
	                values[1] = 6;
	                values[2] = -12;
	                values[5] = 49;
	                values[6] = 5;
	                values[8] = 19;
	                values[10] = 120;
	                values[12] = -28;
	                values[13] = 35;
	                values[15] = 123;
	                values[16] = 13;
	                values[17] = -33;
	                values[18] = 21;
	                break;
	            // Three records. The last sets only frame 29 and x 20, so it sits at y with
	            // mirrored x 0. Frame 29 is 20 wide, and 20 + 20 = 40 matches setShapeSize(36);
	            // case 37 uses x 21 for a width of 41.
	            case 36:
	                values = new byte[15];
	                values[0] = 6;
	                values[2] = -18;
	                values[3] = 18;
	                values[5] = 17;
	                values[6] = 22;
	                values[7] = -14;
	                values[8] = 1;
	                values[10] = 29;
	                values[11] = 20;
	                break;
	            case 37:
	                values = new byte[15];
	                values[0] = 6;
	                values[2] = -17;
	                values[3] = 19;
	                values[5] = 18;
	                values[6] = 22;
	                values[7] = -14;
	                values[8] = 1;
	                values[10] = 29;
	                values[11] = 21;
	                break;
	            case 38:
	                values = new byte[35];
	                values[0] = 31;
	                values[1] = 16;
	                values[2] = -17;
	                values[3] = 5;
	                values[5] = 4;
	                values[6] = 12;
	                values[7] = -23;
	                values[8] = 3;
	                values[10] = 35;
	                values[11] = 15;
	                values[12] = -7;
	                values[13] = 3;
	                values[15] = 61;
	                values[16] = 13;
	                values[17] = -3;
	                values[18] = 14;
	                values[20] = 64;
	                values[21] = 27;
	                values[25] = 75;
	                values[27] = -26;
	                values[28] = 24;
	                values[30] = 71;
	                values[31] = 31;
	                values[32] = -13;
	                break;
	            // values[0] and values[1] are never set, so the first record draws frame 0 at x 0,
	            // y −6, mirrored 5. Frame 0 is 15 wide, and 0 + 15 + 5 = 20 matches
	            // setShapeSize(39).
	            case 39:
	                values = new byte[15];
	                values[2] = -6;
	                values[3] = 5;
	                values[5] = 60;
	                values[6] = 8;
	                values[8] = 1;
	                values[10] = 78;
	                values[11] = 15;
	                values[12] = -13;
	                break;
	            case 40:
	                values = new byte[15];
	                values[0] = 3;
	                values[2] = -7;
	                values[3] = 7;
	                values[5] = 118;
	                values[6] = 10;
	                values[7] = -17;
	                values[10] = 64;
	                values[11] = 2;
	                values[13] = 6;
	                break;
	            default:
	                break;
	        }
	        // Same five-byte walk as in drawTextureFigure, submitting records in table order.
	        for (int idx = 0; idx < values.length; idx += 5)
	        {
	            if (!mirror)
	            {
	                // Looks up the frame row in shapeFrames. A frame byte above 126 or a negative
	                // one would throw ArrayIndexOutOfBoundsException, since the table has 127
	                // rows.
	                RenderQueue.addImageBytes(45, x + values[idx + 1], y + values[idx + 2], shapeFrames[values[idx]], 36, values[idx + 4], anchor);
	            }
	            else
	            {
	                // The flag is flipped and the x column swapped exactly as in
	                // drawTextureFigure, and the y offset is unchanged.
	                RenderQueue.addImageBytes(45, x + values[idx + 3], y + values[idx + 2], shapeFrames[values[idx]], 36, (byte)(values[idx + 4] ^ 1), anchor);
	            }
	        }
	    }

	/**
	 * Stores the size of a drawShapeFigure type in partWidth and partHeight. Types 0 to 40 have
	 * cases, and others leave the fields unchanged. setPieceSize writes the same two fields, so
	 * their contents describe whichever of the two setters ran last.
	 */
	public static final void setShapeSize(int type)
	    {
	        // Widths run from 17 (type 40) to 53 (type 31), and heights from 34 (type 31) to 50.
	        // Each case writes both fields before returning; case 40 ends with break to the same
	        // effect.
	        switch (type)
	        {
	            case 0:
	                partWidth = 22;
	                partHeight = 49;
	                return;
	            case 1:
	                partWidth = 24;
	                partHeight = 49;
	                return;
	            case 2:
	                partWidth = 25;
	                partHeight = 49;
	                return;
	            case 3:
	                partWidth = 28;
	                partHeight = 48;
	                return;
	            case 4:
	                partWidth = 24;
	                partHeight = 47;
	                return;
	            case 5:
	                partWidth = 26;
	                partHeight = 50;
	                return;
	            case 6:
	                partWidth = 27;
	                partHeight = 49;
	                return;
	            case 7:
	                partWidth = 28;
	                partHeight = 49;
	                return;
	            case 8:
	                partWidth = 25;
	                partHeight = 49;
	                return;
	            case 9:
	                partWidth = 26;
	                partHeight = 48;
	                return;
	            case 10:
	                partWidth = 28;
	                partHeight = 50;
	                return;
	            case 11:
	                partWidth = 24;
	                partHeight = 49;
	                return;
	            case 12:
	                partWidth = 26;
	                partHeight = 48;
	                return;
	            case 13:
	                partWidth = 28;
	                partHeight = 50;
	                return;
	            case 14:
	                partWidth = 28;
	                partHeight = 49;
	                return;
	            case 15:
	                partWidth = 25;
	                partHeight = 49;
	                return;
	            case 16:
	                partWidth = 26;
	                partHeight = 48;
	                return;
	            case 17:
	                partWidth = 28;
	                partHeight = 50;
	                return;
	            case 18:
	                partWidth = 25;
	                partHeight = 49;
	                return;
	            case 19:
	                partWidth = 26;
	                partHeight = 48;
	                return;
	            case 20:
	                partWidth = 28;
	                partHeight = 50;
	                return;
	            case 21:
	                partWidth = 38;
	                partHeight = 47;
	                return;
	            case 22:
	                partWidth = 31;
	                partHeight = 49;
	                return;
	            case 23:
	                partWidth = 38;
	                partHeight = 47;
	                return;
	            case 24:
	                partWidth = 31;
	                partHeight = 49;
	                return;
	            case 25:
	                partWidth = 34;
	                partHeight = 49;
	                return;
	            case 26:
	                partWidth = 35;
	                partHeight = 49;
	                return;
	            case 27:
	                partWidth = 34;
	                partHeight = 49;
	                return;
	            case 28:
	                partWidth = 27;
	                partHeight = 49;
	                return;
	            case 29:
	                partWidth = 39;
	                partHeight = 49;
	                return;
	            // Types 30 to 37 leave the 47 to 50 height range of most shapes: 44, 34, 49, 49,
	            // 38, 37, 40, 39. Their tables include the widest figures, so these sizes should
	            // be read per type rather than assumed.
	            case 30:
	                partWidth = 46;
	                partHeight = 44;
	                return;
	            case 31:
	                partWidth = 53;
	                partHeight = 34;
	                return;
	            case 32:
	                partWidth = 46;
	                partHeight = 49;
	                return;
	            case 33:
	                partWidth = 47;
	                partHeight = 49;
	                return;
	            case 34:
	                partWidth = 41;
	                partHeight = 38;
	                return;
	            case 35:
	                partWidth = 41;
	                partHeight = 37;
	                return;
	            case 36:
	                partWidth = 40;
	                partHeight = 40;
	                return;
	            case 37:
	                partWidth = 41;
	                partHeight = 39;
	                return;
	            case 38:
	                partWidth = 36;
	                partHeight = 49;
	                return;
	            case 39:
	                partWidth = 20;
	                partHeight = 49;
	                return;
	            case 40:
	                partWidth = 17;
	                partHeight = 48;
	                break;
	            default:
	                break;
	        }
	    }

	/**
	 * Runs the same record walk over types 0 to 35 and pieceFrames but takes no anchor: it always
	 * passes 44 first and 45 last. Example: type 31 has one record, frame 5 at x 0, y 0, mirrored
	 * 0. Frame 5 is 21 wide, matching setPieceSize(31), and mirroring changes only its flag from 0
	 * to 1.
	 */
	public static final void drawPieceFigure(int x, int y, int type, boolean mirror)
	    {
	        // Replaced by a fresh zero-filled table for types 0 to 35. Any other type leaves it
	        // null, and values.length throws NullPointerException. Table lengths here run from 5
	        // to 45, all multiples of five.
	        byte[] values = null;
	        switch (type)
	        {
	            // Seven records. Frame 5 is 21 wide at x 18, mirrored 1: 18 + 21 + 1 = 40, the
	            // width setPieceSize(0) stores. Case 1 keeps records 1 to 6, moves this first
	            // record to the end and adds frame 47 first, so the same parts are submitted in a
	            // different order.
	            case 0:
	                values = new byte[35];
	                values[0] = 5;
	                values[1] = 18;
	                values[2] = -34;
	                values[3] = 1;
	                values[5] = 11;
	                values[6] = 16;
	                values[7] = -27;
	                values[8] = 5;
	                values[10] = 55;
	                values[11] = 8;
	                values[12] = -18;
	                values[13] = 19;
	                values[15] = 48;
	                values[17] = -6;
	                values[18] = 21;
	                values[20] = 69;
	                values[21] = 5;
	                values[23] = 28;
	                values[25] = 66;
	                values[26] = 29;
	                values[27] = -20;
	                values[28] = 4;
	                values[30] = 60;
	                values[31] = 24;
	                values[32] = -9;
	                break;
	            case 1:
	                values = new byte[40];
	                values[0] = 47;
	                values[1] = 1;
	                values[2] = -26;
	                values[3] = 13;
	                values[5] = 11;
	                values[6] = 16;
	                values[7] = -27;
	                values[8] = 5;
	                values[10] = 55;
	                values[11] = 8;
	                values[12] = -18;
	                values[13] = 19;
	                values[15] = 48;
	                values[17] = -6;
	                values[18] = 21;
	                values[20] = 69;
	                values[21] = 5;
	                values[23] = 28;
	                values[25] = 66;
	                values[26] = 29;
	                values[27] = -20;
	                values[28] = 4;
	                values[30] = 60;
	                values[31] = 24;
	                values[32] = -9;
	                values[35] = 5;
	                values[36] = 18;
	                values[37] = -34;
	                values[38] = 1;
	                break;
	            // Case 0's seven records with every x raised by 5 and every mirrored x kept, plus
	            // frame 47 at x 0, mirrored 19. The width grows by the same 5: setPieceSize gives
	            // 45 here against 40 for type 0, and frame 5 now sums 23 + 21 + 1 = 45.
	            case 2:
	                values = new byte[40];
	                values[0] = 5;
	                values[1] = 23;
	                values[2] = -34;
	                values[3] = 1;
	                values[5] = 11;
	                values[6] = 21;
	                values[7] = -27;
	                values[8] = 5;
	                values[10] = 55;
	                values[11] = 13;
	                values[12] = -18;
	                values[13] = 19;
	                values[15] = 48;
	                values[16] = 5;
	                values[17] = -6;
	                values[18] = 21;
	                values[20] = 69;
	                values[21] = 10;
	                values[23] = 28;
	                values[25] = 66;
	                values[26] = 34;
	                values[27] = -20;
	                values[28] = 4;
	                values[30] = 60;
	                values[31] = 29;
	                values[32] = -9;
	                values[35] = 47;
	                values[37] = -28;
	                values[38] = 19;
	                break;
	            // Case 4 repeats these six records and adds frame 70 at x 21, y −35, mirrored 16.
	            // Frame 70 is 5 wide, and 21 + 5 + 16 = 42 matches the 42 by 55 that both types
	            // get.
	            case 3:
	                values = new byte[30];
	                values[0] = 55;
	                values[1] = 8;
	                values[2] = -18;
	                values[3] = 21;
	                values[5] = 48;
	                values[7] = -6;
	                values[8] = 23;
	                values[10] = 69;
	                values[11] = 5;
	                values[13] = 30;
	                values[15] = 4;
	                values[16] = 14;
	                values[17] = -27;
	                values[20] = 53;
	                values[21] = 25;
	                values[22] = -47;
	                values[23] = 2;
	                values[25] = 59;
	                values[26] = 6;
	                values[27] = -38;
	                values[28] = 28;
	                break;
	            case 4:
	                values = new byte[35];
	                values[0] = 55;
	                values[1] = 8;
	                values[2] = -18;
	                values[3] = 21;
	                values[5] = 48;
	                values[7] = -6;
	                values[8] = 23;
	                values[10] = 69;
	                values[11] = 5;
	                values[13] = 30;
	                values[15] = 4;
	                values[16] = 14;
	                values[17] = -27;
	                values[20] = 53;
	                values[21] = 25;
	                values[22] = -47;
	                values[23] = 2;
	                values[25] = 59;
	                values[26] = 6;
	                values[27] = -38;
	                values[28] = 28;
	                values[30] = 70;
	                values[31] = 21;
	                values[32] = -35;
	                values[33] = 16;
	                break;
	            // Cases 5, 6 and 7 share their first six records. Case 6 adds frame 76 after frame
	            // 2, and case 7 replaces frame 2 with frame 6 and adds frame 13. setPieceSize
	            // gives 40 by 53 for 5 and 6 and 40 by 54 for 7.
	            case 5:
	                values = new byte[35];
	                values[0] = 11;
	                values[1] = 16;
	                values[2] = -27;
	                values[3] = 5;
	                values[5] = 55;
	                values[6] = 8;
	                values[7] = -18;
	                values[8] = 19;
	                values[10] = 48;
	                values[12] = -6;
	                values[13] = 21;
	                values[15] = 69;
	                values[16] = 5;
	                values[18] = 28;
	                values[20] = 66;
	                values[21] = 29;
	                values[22] = -20;
	                values[23] = 4;
	                values[25] = 60;
	                values[26] = 24;
	                values[27] = -9;
	                values[30] = 2;
	                values[31] = 18;
	                values[32] = -32;
	                values[33] = 1;
	                break;
	            case 6:
	                values = new byte[40];
	                values[0] = 11;
	                values[1] = 16;
	                values[2] = -27;
	                values[3] = 5;
	                values[5] = 55;
	                values[6] = 8;
	                values[7] = -18;
	                values[8] = 19;
	                values[10] = 48;
	                values[12] = -6;
	                values[13] = 21;
	                values[15] = 69;
	                values[16] = 5;
	                values[18] = 28;
	                values[20] = 66;
	                values[21] = 29;
	                values[22] = -20;
	                values[23] = 4;
	                values[25] = 60;
	                values[26] = 24;
	                values[27] = -9;
	                values[30] = 2;
	                values[31] = 18;
	                values[32] = -32;
	                values[33] = 1;
	                values[35] = 76;
	                values[36] = 23;
	                values[37] = -42;
	                values[38] = 6;
	                break;
	            case 7:
	                values = new byte[40];
	                values[0] = 11;
	                values[1] = 16;
	                values[2] = -27;
	                values[3] = 5;
	                values[5] = 55;
	                values[6] = 8;
	                values[7] = -18;
	                values[8] = 19;
	                values[10] = 48;
	                values[12] = -6;
	                values[13] = 21;
	                values[15] = 69;
	                values[16] = 5;
	                values[18] = 28;
	                values[20] = 66;
	                values[21] = 29;
	                values[22] = -20;
	                values[23] = 4;
	                values[25] = 60;
	                values[26] = 24;
	                values[27] = -9;
	                values[30] = 6;
	                values[31] = 18;
	                values[32] = -33;
	                values[33] = 1;
	                values[35] = 13;
	                values[36] = 4;
	                values[37] = -24;
	                values[38] = 20;
	                break;
	            case 8:
	                values = new byte[30];
	                values[0] = 1;
	                values[2] = -23;
	                values[3] = 10;
	                values[5] = 29;
	                values[6] = 18;
	                values[7] = -24;
	                values[10] = 45;
	                values[11] = 4;
	                values[12] = -14;
	                values[13] = 11;
	                values[15] = 41;
	                values[18] = 14;
	                values[20] = 52;
	                values[21] = 15;
	                values[23] = 8;
	                values[25] = 34;
	                values[26] = 23;
	                values[27] = -1;
	                values[28] = 1;
	                break;
	            case 9:
	                values = new byte[30];
	                values[0] = 1;
	                values[2] = -23;
	                values[3] = 13;
	                values[5] = 30;
	                values[6] = 18;
	                values[7] = -24;
	                values[10] = 46;
	                values[11] = 5;
	                values[12] = -13;
	                values[13] = 12;
	                values[15] = 41;
	                values[16] = 1;
	                values[18] = 16;
	                values[20] = 52;
	                values[21] = 16;
	                values[23] = 10;
	                values[25] = 34;
	                values[26] = 24;
	                values[27] = -1;
	                values[28] = 3;
	                break;
	            case 10:
	                values = new byte[30];
	                values[0] = 8;
	                values[2] = -31;
	                values[3] = 9;
	                values[5] = 23;
	                values[7] = -13;
	                values[8] = 11;
	                values[10] = 41;
	                values[11] = 2;
	                values[13] = 13;
	                values[15] = 52;
	                values[16] = 17;
	                values[18] = 7;
	                values[20] = 71;
	                values[21] = 19;
	                values[22] = -20;
	                values[23] = 6;
	                values[25] = 34;
	                values[26] = 25;
	                values[27] = -1;
	                break;
	            // The first four records match case 12. Case 12 then draws frame 65 twice, at 5/15
	            // and at 15/5 flagged, where this case draws frames 65 and 64. It also uses frame
	            // 18 instead of 17, in a different position. Frame 65 is 9 wide, and 5 + 9 + 15 =
	            // 29 matches setPieceSize(11).
	            case 11:
	                values = new byte[40];
	                values[0] = 14;
	                values[1] = 4;
	                values[2] = -32;
	                values[3] = 5;
	                values[5] = 21;
	                values[7] = -18;
	                values[8] = 12;
	                values[10] = 43;
	                values[11] = 17;
	                values[12] = -18;
	                values[15] = 44;
	                values[16] = 7;
	                values[17] = -8;
	                values[18] = 11;
	                values[20] = 17;
	                values[21] = 18;
	                values[22] = -9;
	                values[23] = 7;
	                values[25] = 65;
	                values[26] = 5;
	                values[28] = 15;
	                values[30] = 64;
	                values[31] = 15;
	                values[32] = -1;
	                values[33] = 5;
	                values[35] = 34;
	                values[38] = 24;
	                break;
	            case 12:
	                values = new byte[40];
	                values[0] = 14;
	                values[1] = 4;
	                values[2] = -32;
	                values[3] = 5;
	                values[5] = 21;
	                values[7] = -18;
	                values[8] = 12;
	                values[10] = 43;
	                values[11] = 17;
	                values[12] = -18;
	                values[15] = 44;
	                values[16] = 7;
	                values[17] = -8;
	                values[18] = 11;
	                values[20] = 65;
	                values[21] = 5;
	                values[23] = 15;
	                values[25] = 65;
	                values[26] = 15;
	                values[27] = -1;
	                values[28] = 5;
	                values[29] = 1;
	                values[30] = 18;
	                values[31] = 18;
	                values[32] = -9;
	                values[33] = 7;
	                values[35] = 34;
	                values[38] = 24;
	                break;
	            case 13:
	                values = new byte[35];
	                values[0] = 44;
	                values[1] = 8;
	                values[2] = -8;
	                values[3] = 8;
	                values[5] = 65;
	                values[6] = 6;
	                values[8] = 12;
	                values[10] = 65;
	                values[11] = 16;
	                values[12] = -1;
	                values[13] = 2;
	                values[14] = 1;
	                values[15] = 19;
	                values[17] = -19;
	                values[20] = 14;
	                values[21] = 4;
	                values[22] = -32;
	                values[23] = 3;
	                values[25] = 18;
	                values[26] = 19;
	                values[27] = -9;
	                values[28] = 4;
	                values[30] = 34;
	                values[31] = 1;
	                values[33] = 21;
	                break;
	            case 14:
	                values = new byte[35];
	                values[0] = 44;
	                values[1] = 7;
	                values[2] = -8;
	                values[3] = 11;
	                values[5] = 65;
	                values[6] = 5;
	                values[8] = 15;
	                values[10] = 65;
	                values[11] = 15;
	                values[12] = -1;
	                values[13] = 5;
	                values[14] = 1;
	                values[15] = 16;
	                values[16] = 2;
	                values[17] = -19;
	                values[20] = 14;
	                values[21] = 4;
	                values[22] = -32;
	                values[23] = 5;
	                values[25] = 18;
	                values[26] = 18;
	                values[27] = -9;
	                values[28] = 7;
	                values[30] = 34;
	                values[33] = 24;
	                break;
	            case 15:
	                values = new byte[45];
	                values[0] = 14;
	                values[1] = 4;
	                values[2] = -32;
	                values[3] = 3;
	                values[5] = 21;
	                values[7] = -18;
	                values[8] = 10;
	                values[10] = 37;
	                values[11] = 22;
	                values[12] = -34;
	                values[15] = 42;
	                values[16] = 17;
	                values[17] = -20;
	                values[20] = 44;
	                values[21] = 7;
	                values[22] = -8;
	                values[23] = 9;
	                values[25] = 17;
	                values[26] = 18;
	                values[27] = -9;
	                values[28] = 5;
	                values[30] = 65;
	                values[31] = 5;
	                values[33] = 13;
	                values[35] = 65;
	                values[36] = 15;
	                values[37] = -1;
	                values[38] = 3;
	                values[39] = 1;
	                values[40] = 34;
	                values[43] = 22;
	                break;
	            case 16:
	                values = new byte[40];
	                values[0] = 14;
	                values[1] = 4;
	                values[2] = -32;
	                values[3] = 2;
	                values[5] = 21;
	                values[7] = -18;
	                values[8] = 9;
	                values[10] = 44;
	                values[11] = 7;
	                values[12] = -8;
	                values[13] = 8;
	                values[15] = 17;
	                values[16] = 18;
	                values[17] = -9;
	                values[18] = 4;
	                values[20] = 65;
	                values[21] = 5;
	                values[23] = 12;
	                values[25] = 65;
	                values[26] = 15;
	                values[27] = -1;
	                values[28] = 2;
	                values[29] = 1;
	                values[30] = 20;
	                values[31] = 17;
	                values[32] = -20;
	                values[35] = 34;
	                values[38] = 21;
	                break;
	            // Three records. Frame 9 is 21 wide at x 6, mirrored 6, and frame 31 is 33 wide at
	            // 0/0; both sum to 33, the width setPieceSize(17) stores.
	            case 17:
	                values = new byte[15];
	                values[0] = 9;
	                values[1] = 6;
	                values[2] = -31;
	                values[3] = 6;
	                values[5] = 31;
	                values[7] = -12;
	                values[10] = 27;
	                values[11] = 4;
	                values[13] = 4;
	                break;
	            // values[0] is never set, so the first record draws frame 0 (32 wide) at x 2,
	            // mirrored 0: 2 + 32 = 34, matching setPieceSize(18). Records 1 and 2 carry flag 1
	            // unmirrored, and case 19 repeats those three records.
	            case 18:
	                values = new byte[25];
	                values[1] = 2;
	                values[2] = -12;
	                values[5] = 41;
	                values[6] = 8;
	                values[8] = 11;
	                values[9] = 1;
	                values[10] = 52;
	                values[11] = 2;
	                values[13] = 26;
	                values[14] = 1;
	                values[15] = 33;
	                values[17] = -40;
	                values[18] = 23;
	                values[20] = 56;
	                values[21] = 14;
	                values[22] = -40;
	                values[23] = 2;
	                break;
	            case 19:
	                values = new byte[30];
	                values[1] = 2;
	                values[2] = -12;
	                values[5] = 41;
	                values[6] = 8;
	                values[8] = 11;
	                values[9] = 1;
	                values[10] = 52;
	                values[11] = 2;
	                values[13] = 26;
	                values[14] = 1;
	                values[15] = 56;
	                values[16] = 14;
	                values[17] = -40;
	                values[18] = 2;
	                values[20] = 32;
	                values[22] = -40;
	                values[23] = 22;
	                values[25] = 73;
	                values[26] = 12;
	                values[27] = -30;
	                values[28] = 16;
	                break;
	            case 20:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 12;
	                values[2] = -29;
	                values[5] = 25;
	                values[6] = 9;
	                values[7] = -10;
	                values[8] = 5;
	                values[10] = 61;
	                values[11] = 7;
	                values[13] = 9;
	                values[15] = 72;
	                values[16] = 21;
	                values[17] = -6;
	                values[18] = 7;
	                values[20] = 58;
	                values[21] = 3;
	                values[22] = -26;
	                values[23] = 20;
	                values[25] = 35;
	                values[27] = -34;
	                values[28] = 25;
	                break;
	            case 21:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 8;
	                values[2] = -29;
	                values[3] = 2;
	                values[5] = 61;
	                values[6] = 3;
	                values[8] = 11;
	                values[10] = 24;
	                values[11] = 5;
	                values[12] = -10;
	                values[13] = 8;
	                values[15] = 49;
	                values[16] = 18;
	                values[17] = -20;
	                values[18] = 5;
	                values[20] = 51;
	                values[21] = 18;
	                values[22] = -12;
	                values[25] = 63;
	                values[27] = -18;
	                values[28] = 17;
	                break;
	            case 22:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 8;
	                values[2] = -29;
	                values[3] = 2;
	                values[5] = 61;
	                values[6] = 3;
	                values[8] = 11;
	                values[10] = 24;
	                values[11] = 5;
	                values[12] = -10;
	                values[13] = 8;
	                values[15] = 49;
	                values[16] = 18;
	                values[17] = -20;
	                values[18] = 5;
	                values[20] = 51;
	                values[21] = 18;
	                values[22] = -12;
	                values[25] = 57;
	                values[27] = -20;
	                values[28] = 17;
	                break;
	            case 23:
	                values = new byte[30];
	                values[0] = 25;
	                values[1] = 9;
	                values[2] = -10;
	                values[3] = 5;
	                values[5] = 61;
	                values[6] = 7;
	                values[8] = 9;
	                values[10] = 72;
	                values[11] = 21;
	                values[12] = -6;
	                values[13] = 7;
	                values[15] = 58;
	                values[16] = 3;
	                values[17] = -26;
	                values[18] = 20;
	                values[20] = 35;
	                values[22] = -34;
	                values[23] = 25;
	                values[25] = 6;
	                values[26] = 12;
	                values[27] = -28;
	                break;
	            // Case 25 draws the same six frames, but frame 34 moves from last to fourth and
	            // frames 68 and 67 shift by one pixel in x, y and mirrored x. Both types get 26 by
	            // 49.
	            case 24:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 5;
	                values[2] = -29;
	                values[5] = 61;
	                values[8] = 9;
	                values[10] = 24;
	                values[11] = 2;
	                values[12] = -10;
	                values[13] = 6;
	                values[15] = 68;
	                values[16] = 9;
	                values[17] = -24;
	                values[18] = 8;
	                values[20] = 67;
	                values[21] = 7;
	                values[22] = -31;
	                values[23] = 12;
	                values[25] = 34;
	                values[26] = 18;
	                values[28] = 3;
	                break;
	            case 25:
	                values = new byte[30];
	                values[0] = 5;
	                values[1] = 5;
	                values[2] = -29;
	                values[5] = 61;
	                values[8] = 9;
	                values[10] = 24;
	                values[11] = 2;
	                values[12] = -10;
	                values[13] = 6;
	                values[15] = 34;
	                values[16] = 18;
	                values[18] = 3;
	                values[20] = 68;
	                values[21] = 10;
	                values[22] = -23;
	                values[23] = 7;
	                values[25] = 67;
	                values[26] = 8;
	                values[27] = -30;
	                values[28] = 11;
	                break;
	            // Cases 26 to 28 start with frame 6 flagged. That record's x and mirrored x (2/15,
	            // 1/7, 1/15) sum with frame 6's 21-pixel width to 38, 29 and 37, the widths
	            // setPieceSize stores for them.
	            case 26:
	                values = new byte[25];
	                values[0] = 6;
	                values[1] = 2;
	                values[2] = -29;
	                values[3] = 15;
	                values[4] = 1;
	                values[5] = 36;
	                values[6] = 1;
	                values[7] = -18;
	                values[8] = 27;
	                values[10] = 22;
	                values[11] = 11;
	                values[12] = -16;
	                values[13] = 11;
	                values[15] = 38;
	                values[16] = 13;
	                values[20] = 62;
	                values[23] = 25;
	                break;
	            case 27:
	                values = new byte[20];
	                values[0] = 6;
	                values[1] = 1;
	                values[2] = -32;
	                values[3] = 7;
	                values[4] = 1;
	                values[5] = 36;
	                values[7] = -21;
	                values[8] = 19;
	                values[10] = 22;
	                values[11] = 10;
	                values[12] = -19;
	                values[13] = 3;
	                values[15] = 28;
	                values[16] = 12;
	                break;
	            case 28:
	                values = new byte[20];
	                values[0] = 6;
	                values[1] = 1;
	                values[2] = -29;
	                values[3] = 15;
	                values[4] = 1;
	                values[5] = 36;
	                values[7] = -18;
	                values[8] = 27;
	                values[10] = 22;
	                values[11] = 10;
	                values[12] = -16;
	                values[13] = 11;
	                values[15] = 39;
	                values[16] = 12;
	                break;
	            case 29:
	                values = new byte[15];
	                values[0] = 10;
	                values[2] = -20;
	                values[3] = 28;
	                values[5] = 15;
	                values[6] = 2;
	                values[8] = 20;
	                values[10] = 40;
	                values[11] = 30;
	                values[12] = -5;
	                break;
	            // The widest piece: frame 50 is 7 wide at x 0, mirrored 53, giving 60, the width
	            // setPieceSize(30) stores.
	            case 30:
	                values = new byte[20];
	                values[0] = 50;
	                values[2] = -9;
	                values[3] = 53;
	                values[5] = 3;
	                values[6] = 7;
	                values[7] = -7;
	                values[8] = 26;
	                values[10] = 12;
	                values[11] = 34;
	                values[12] = -8;
	                values[15] = 54;
	                values[16] = 24;
	                values[18] = 22;
	                break;
	            // The only one-record table. Every byte but the frame index is left 0, so the part
	            // is drawn at the caller's point in both mirror states, with only its flag
	            // changing.
	            case 31:
	                values = new byte[5];
	                values[0] = 5;
	                break;
	            case 32:
	                values = new byte[10];
	                values[0] = 6;
	                values[1] = 5;
	                values[2] = -13;
	                values[5] = 26;
	                values[8] = 4;
	                break;
	            case 33:
	                values = new byte[15];
	                values[0] = 26;
	                values[3] = 1;
	                values[5] = 74;
	                values[6] = 5;
	                values[7] = -13;
	                values[8] = 3;
	                values[10] = 7;
	                values[11] = 2;
	                values[12] = -17;
	                break;
	            case 34:
	                values = new byte[20];
	                values[0] = 26;
	                values[3] = 1;
	                values[5] = 74;
	                values[6] = 5;
	                values[7] = -13;
	                values[8] = 3;
	                values[10] = 7;
	                values[11] = 2;
	                values[12] = -17;
	                values[15] = 75;
	                values[16] = 5;
	                values[17] = -13;
	                values[18] = 3;
	                break;
	            // Five of the six records carry flag 1 unmirrored. The fifth record leaves
	            // values[24] unset, so mirroring clears five flags and sets only that one.
	            case 35:
	                values = new byte[30];
	                values[0] = 41;
	                values[1] = 8;
	                values[3] = 2;
	                values[4] = 1;
	                values[5] = 23;
	                values[6] = 5;
	                values[7] = -13;
	                values[8] = 1;
	                values[9] = 1;
	                values[10] = 71;
	                values[12] = -20;
	                values[13] = 20;
	                values[14] = 1;
	                values[15] = 52;
	                values[16] = 2;
	                values[18] = 17;
	                values[19] = 1;
	                values[20] = 34;
	                values[21] = 17;
	                values[23] = 3;
	                values[25] = 2;
	                values[26] = 4;
	                values[27] = -27;
	                values[29] = 1;
	                break;
	            default:
	                break;
	        }
	        // Same five-byte walk as the other two draw methods, submitting records in table
	        // order.
	        for (int idx = 0; idx < values.length; idx += 5)
	        {
	            if (!mirror)
	            {
	                // Looks up pieceFrames with the record's frame byte. The table has 77 rows, so
	                // any index above 76 or below 0 throws ArrayIndexOutOfBoundsException. The
	                // final argument is the constant 45 in both branches.
	                RenderQueue.addImageBytes(44, x + values[idx + 1], y + values[idx + 2], pieceFrames[values[idx]], 36, values[idx + 4], 45);
	            }
	            else
	            {
	                // Flips the flag and takes the mirrored x column exactly as the other draw
	                // methods do, with the y offset unchanged.
	                RenderQueue.addImageBytes(44, x + values[idx + 3], y + values[idx + 2], pieceFrames[values[idx]], 36, (byte)(values[idx + 4] ^ 1), 45);
	            }
	        }
	    }

	/**
	 * Stores the size of a drawPieceFigure type in partWidth and partHeight, overwriting whatever
	 * setShapeSize left there. Types 0 to 35 have cases, and others leave both fields unchanged.
	 * Widths run from 21 (type 31) to 60 (type 30), and heights from 20 (type 31) to 55 (types 3
	 * and 4).
	 */
	public static final void setPieceSize(int type)
	    {
	        switch (type)
	        {
	            // Type 1 only reorders type 0's records and adds frame 47, which is 26 wide at x
	            // 1, mirrored 13: 1 + 26 + 13 = 40. That is why both types share 40 by 54.
	            case 0:
	                partWidth = 40;
	                partHeight = 54;
	                return;
	            case 1:
	                partWidth = 40;
	                partHeight = 54;
	                return;
	            // Five more than types 0 and 1 because case 2 shifts every x right by 5 while
	            // keeping each mirrored x.
	            case 2:
	                partWidth = 45;
	                partHeight = 54;
	                return;
	            case 3:
	                partWidth = 42;
	                partHeight = 55;
	                return;
	            case 4:
	                partWidth = 42;
	                partHeight = 55;
	                return;
	            case 5:
	                partWidth = 40;
	                partHeight = 53;
	                return;
	            case 6:
	                partWidth = 40;
	                partHeight = 53;
	                return;
	            case 7:
	                partWidth = 40;
	                partHeight = 54;
	                return;
	            case 8:
	                partWidth = 29;
	                partHeight = 48;
	                return;
	            case 9:
	                partWidth = 32;
	                partHeight = 48;
	                return;
	            case 10:
	                partWidth = 30;
	                partHeight = 49;
	                return;
	            case 11:
	                partWidth = 29;
	                partHeight = 49;
	                return;
	            case 12:
	                partWidth = 29;
	                partHeight = 49;
	                return;
	            case 13:
	                partWidth = 27;
	                partHeight = 49;
	                return;
	            case 14:
	                partWidth = 29;
	                partHeight = 49;
	                return;
	            case 15:
	                partWidth = 27;
	                partHeight = 49;
	                return;
	            case 16:
	                partWidth = 26;
	                partHeight = 49;
	                return;
	            case 17:
	                partWidth = 33;
	                partHeight = 49;
	                return;
	            case 18:
	                partWidth = 34;
	                partHeight = 54;
	                return;
	            case 19:
	                partWidth = 34;
	                partHeight = 53;
	                return;
	            case 20:
	                partWidth = 33;
	                partHeight = 49;
	                return;
	            case 21:
	                partWidth = 31;
	                partHeight = 49;
	                return;
	            case 22:
	                partWidth = 31;
	                partHeight = 49;
	                return;
	            case 23:
	                partWidth = 33;
	                partHeight = 49;
	                return;
	            case 24:
	                partWidth = 26;
	                partHeight = 49;
	                return;
	            case 25:
	                partWidth = 26;
	                partHeight = 49;
	                return;
	            case 26:
	                partWidth = 38;
	                partHeight = 50;
	                return;
	            case 27:
	                partWidth = 29;
	                partHeight = 53;
	                return;
	            case 28:
	                partWidth = 37;
	                partHeight = 50;
	                return;
	            case 29:
	                partWidth = 50;
	                partHeight = 39;
	                return;
	            case 30:
	                partWidth = 60;
	                partHeight = 27;
	                return;
	            case 31:
	                partWidth = 21;
	                partHeight = 20;
	                return;
	            case 32:
	                partWidth = 26;
	                partHeight = 34;
	                return;
	            case 33:
	                partWidth = 23;
	                partHeight = 34;
	                return;
	            case 34:
	                partWidth = 23;
	                partHeight = 34;
	                return;
	            case 35:
	                partWidth = 25;
	                partHeight = 48;
	                break;
	            default:
	                break;
	        }
	    }

	// 1 for values beyond 140, otherwise 0.
	public static final byte floorAt(int value)
	    {
	        // Stays 0 unless the test below passes. floorAt(140) is 0, floorAt(141) is 1, and
	        // negative or zero input gives 0. The byte cast can only see 0 or 1.
	        int floor = 0;
	        if (value > 140)
	        {
	            floor = 1;
	        }
	        return (byte)floor;
	    }

	// Returns the last hit region containing the point, or -1.
	public static final byte findHitRegion(int x, int y)
	    {
	        // Stays −1 when no row contains the point, as for (100, 140): y 140 lies between row
	        // 0's bottom 128 and row 2's top 149.
	        byte found = -1;
	        // Both the counter and the result are bytes, so hitRegions must keep at most 127 rows
	        // for the indices to fit and for the loop to end.
	        for (byte idx = 0; idx < hitRegions.length; idx++)
	        {
	            // All four bounds are inclusive. For (159, 200), row 2 matches (x 34..159, y
	            // 149..256) and so does row 3 (x 159..575, y 147..257).
	            if (x >= hitRegions[idx][0] && x <= hitRegions[idx][2] && y >= hitRegions[idx][1] && y <= hitRegions[idx][3])
	            {
	                // There is no break, so a later matching row overwrites an earlier one. In the
	                // (159, 200) example the result is 3, not 2.
	                found = idx;
	            }
	        }
	        return found;
	    }
}
