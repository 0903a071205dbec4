package com.nokia.mid.ui;

/**
 * pixels holds width * height values row by row, with row y starting at y * width.
 */
public class PixelBuffer {
	public final int width, height;
	
	public int[] pixels;
	
	public PixelBuffer(int width, int height) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}
	
	public void fill(int fill) {
		// Fill the buffer with a color
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = fill;
	}

	public PixelBuffer copy() {
		// Copy this buffer
		PixelBuffer copy = new PixelBuffer(width, height);
		System.arraycopy(pixels, 0, copy.pixels, 0, pixels.length);
		return copy;
	}

	/**
	 * The OR is negative if any term is, so one test rejects negative x or y and areas past the
	 * edges. For example, x 2 and width 5 on a 6-wide buffer gives -1.
	 */
	public PixelBuffer crop(int x, int y, int width, int height) {
		// Bounds-check the crop area 
		if ((x | y | this.width - x - width | this.height - y - height) < 0)
			throw new IllegalArgumentException();

		// Read the cropped pixels into a new buffer
		PixelBuffer cpb = new PixelBuffer(width, height);
		for (int ys = y, yd = 0; yd < height; ys++, yd++)
			System.arraycopy(pixels, this.width * ys + x, cpb.pixels, width * yd, width);
		
		return cpb;
	}
	
	/**
	 * The transpose comes first and flips use source sizes, with TRANS_VERTICAL as bit 1.
	 */
	public PixelBuffer transform(int transform) {
		// Reject unknown flags and exit early if no transformation is needed
		if ((transform & ~7) != 0)
			throw new IllegalArgumentException();
		// Returns this same buffer, not a copy.
		if (transform == 0)
			return this;

		// Get the source pixels and dimensions
		int[] src = pixels;
		int sw = width, sh = height;

		// Calculate the dimensions of the destination buffer
		int dw = (transform & TRANS_TRANSPOSE) != 0 ? sh : sw;
		int dh = (transform & TRANS_TRANSPOSE) != 0 ? sw : sh;
		
		// Allocate the destination buffer
		PixelBuffer dpb = new PixelBuffer(dw, dh);
		int[] dst = dpb.pixels;
		
		// Transform the pixels into the new buffer and return it
		for (int dy = 0; dy < dh; dy++) {	
			for (int dx = 0; dx < dw; dx++) {
				int sx = dx, sy = dy;
				if ((transform & TRANS_TRANSPOSE) != 0) {
					sx ^= sy; sy ^= sx; sx ^= sy;
				}
				if ((transform & TRANS_VERTICAL) != 0)
					sy = sh - 1 - sy;
				if ((transform & TRANS_HORIZONTAL) != 0)
					sx = sw - 1 - sx;
				dst[dw * dy + dx] = src[sw * sy + sx];
			}
		}
		
		return dpb;
	}
	
	public static final int TRANS_VERTICAL = 0x1;
	public static final int TRANS_HORIZONTAL = 0x2;
	public static final int TRANS_TRANSPOSE = 0x4;
}
