package com.evbefen.iddk;

import java.util.ArrayList;

public interface FrameHandler
{
	/**
	 * Callback invoked with captured images.
	 * 
	 * @param images - The collection of captured image(s).
	 * @param count - The number of image(s).
	 * @param status - The current capture status.
	 * @param err - The error code of last capture.
	 */		
	void deliver(ArrayList images, ReferenceCount count, CaptureStatus status, ErrorCode err);
}
