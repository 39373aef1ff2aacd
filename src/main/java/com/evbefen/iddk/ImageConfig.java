/*
 * Bundles an image's kind, format, size and pixel bytes into one mutable holder. The int
 * constructor and the set...Value methods pass codes through ImageKind and ImageFormat, so their
 * checks apply. Width, height and data are stored as given, with no check against each other.
 */
package com.evbefen.iddk;

public class ImageConfig {
	private ImageFormat format;
	private ImageKind kind;
	private int width;
	private int height;
	private byte[] data;
	
	public ImageConfig() {
		kind = new ImageKind(ImageKind.UNKNOWN);
		format = new ImageFormat(ImageFormat.MONO_RAW);
		width = 0;
		height = 0;
		data = null;
	}
	
	public ImageConfig(int dataKind, int dataFormat, int width, int height, byte[] data) {
		// Initializing format
		this.format = new ImageFormat(dataFormat);
		// Initializing kind
		this.kind = new ImageKind(dataKind);
		// Initializing values
		this.width = width;
		this.height = height;
		// Stores the caller's array reference, so later changes to that array show through
		// getData.
		this.data = data;
	}

	public ImageKind getKind() {
		return kind;
	}

	public void setKindValue(int kindValue) {
		// Changes the ImageKind object already held, so a kind object shared through setKind or
		// getKind changes for every holder of it too.
		this.kind.setValue(kindValue);
	}
	
	public void setFormat(ImageFormat format) {
		this.format = format;
	}

	public void setKind(ImageKind kind) {
		this.kind = kind;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
	
	public ImageFormat getFormat() {
		return format;
	}

	public void setFormatValue(int formatValue) {
		this.format.setValue(formatValue);
	}

	public byte[] getData() {
		return data;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
