/*
 * Plays short audio cues for capture events. init builds the single instance, and the constructor
 * loads ten MediaPlayer clips from raw resources into static fields. play picks the clip for a
 * CaptureHintType and starts it, and release frees the clips. init must run before play, because
 * play does nothing while no instance exists. Calling init again releases the existing players
 * before loading new ones.
 */
package com.evbefen.irisecureidclient.device;

import android.content.Context;
import android.media.MediaPlayer;

import com.evbefen.irisecureidclient.R;

public class CaptureFeedback {
	private static MediaPlayer captureSound;
	private static MediaPlayer keepMovingSound;
	private static MediaPlayer eyeQualifiedSound;
	private static MediaPlayer noEyeDetectedSound;
	private static MediaPlayer moveEyeCloserSound;
	private static MediaPlayer moveEyeFartherSound;
	private static MediaPlayer moveEyeSound;
	private static MediaPlayer captureAbortedSound;
	private static MediaPlayer deviceDetectedSound;
	private static MediaPlayer deviceDisconnectedSound;
	
	/**
	 * Serves only as a marker that the static players have been created; because the players are
	 * static fields, each constructor call overwrites all of them.
	 */
	private static CaptureFeedback instance = null;
	
	/**
	 * Private, so the players are only created through init.
	 */
	private CaptureFeedback(Context context) {
		captureSound = MediaPlayer.create(context, R.raw.capture);
		keepMovingSound = MediaPlayer.create(context, R.raw.keepmoving);
		eyeQualifiedSound = MediaPlayer.create(context, R.raw.eye_qualified_heather);
		noEyeDetectedSound = MediaPlayer.create(context, R.raw.no_eye_detected_heather);
		moveEyeCloserSound = MediaPlayer.create(context, R.raw.move_eye_closer_heather);
		moveEyeFartherSound = MediaPlayer.create(context, R.raw.move_eye_farther_heather);
		moveEyeSound = MediaPlayer.create(context, R.raw.move_eye_heather);
		captureAbortedSound = MediaPlayer.create(context, R.raw.capture_aborted_heather);
		deviceDetectedSound = MediaPlayer.create(context, R.raw.device_detected);
		deviceDisconnectedSound = MediaPlayer.create(context, R.raw.device_disconnected);
	}
	
	/**
	 * Frees the native resources held by each of the ten players; it does nothing if init has
	 * never run.
	 */
	public static void release() {
		if (instance != null) {
			captureSound.release();
			keepMovingSound.release();
			eyeQualifiedSound.release();
			noEyeDetectedSound.release();
			moveEyeCloserSound.release();
			moveEyeFartherSound.release();
			moveEyeSound.release();
			captureAbortedSound.release();
			deviceDetectedSound.release();
			deviceDisconnectedSound.release();
		}
	}
	
	public static void init(Context context) {
		if (instance != null) {
			// The constructor reassigns the same static fields, so the old players are released
			// first rather than dropped while still holding resources.
			release();
		}
		instance = new CaptureFeedback(context);
	}
	
	/**
	 * EyeDetected starts the keep-moving clip and MoveEyeClose the general move-eye clip, while
	 * the other types use their matching clips. The default branch plays nothing.
	 */
	public static void play(CaptureHintType type) {
		if (instance != null) {
			switch (type) {
    		case CaptureFinished:
    			captureSound.start();
    			break;
    		case EyeDetected:
    			keepMovingSound.start();
    			break;
    		case EyeQualified:
    			eyeQualifiedSound.start();
    			break;
    		case NoEyeDetected:
    			noEyeDetectedSound.start();
    			break;
    		case MoveEyeCloser:
    			moveEyeCloserSound.start();
    			break;
    		case MoveEyeFarther:
    			moveEyeFartherSound.start();
    			break;
    		case MoveEyeClose:
    			moveEyeSound.start();
    			break;
    		case CaptureAborted:
    			captureAbortedSound.start();
    			break;
    		case DeviceDetected:
    			deviceDetectedSound.start();
    			break;
    		case DeviceDisconnected:
    			deviceDisconnectedSound.start();
    			break;
    		default:
    			break;
    		};
		}
	}
	
}
