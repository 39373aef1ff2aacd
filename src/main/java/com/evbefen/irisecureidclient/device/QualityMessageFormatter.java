/*
 * Grades captured image size into a QualityResult, turns that result into message text for each
 * CaptureMode, and grades match scores. Each size check needs both dimensions to be strictly above
 * its limit, and a zero or negative dimension is rejected at once. Scores are split at MATCH_MAX
 * and MAX_SCORE into matched, uncertain and unmatched bands.
 */
package com.evbefen.irisecureidclient.device;

import android.content.Context;

import com.evbefen.irisecureidclient.R;

public class QualityMessageFormatter {
	// if width x height > 70x70, then accept this image
	public static final int ACCEPT_WIDTH = 70;
	public static final int ACCEPT_HEIGHT = 70;
	
	// if width x height > 50x50 (but not accepted), the image gets a warning
	public static final int WARNING_WIDTH = 50;
	public static final int WARNING_HEIGHT = 50;
	
	// accept limits used by classifyStrictQuality
	public static final int STRICT_ACCEPT_WIDTH = 30;
	public static final int STRICT_ACCEPT_HEIGHT = 30;
	
	// A match_score above 0 and up to MATCH_MAX
	// is considered as matched
	public static final float MATCH_MAX = 1.0f;
	
	// A match_score beyond MAX_SCORE
	// is considered as unmatched
	public static final float MAX_SCORE = 1.10f;
	
	public static final float UNCERTAIN_MAX = 1.10f;
	
	/**
	 * Example: 80x60 fails accept because 60 is not above 70, but passes warning because both
	 * exceed 50, giving WARNING. 71x71 gives ACCEPT, and 50x100 gives REJECT because 50 is not
	 * above 50.
	 */
	public static QualityResult classifyQuality(int width, int height) {
		if (width <= 0 || height <= 0) return QualityResult.REJECT;
		
		if ((width > ACCEPT_WIDTH) && (height > ACCEPT_HEIGHT)) {
			return QualityResult.ACCEPT;
		}
		else if ((width > WARNING_WIDTH) && (height > WARNING_HEIGHT)) {
			return QualityResult.WARNING;
		}
		else {
			return QualityResult.REJECT;
		}	
	}
	
	/**
	 * The accept text is a fixed literal in every mode, while warning and reject text come from
	 * mode-specific string resources, so context is only read for those two. A null mode or result
	 * falls through to the empty string.
	 */
	public static String getQualityMessage(Context context, CaptureMode mode, QualityResult qresult) {
		if (mode == CaptureMode.ENROLL) {
			if (qresult == QualityResult.ACCEPT) {
				return "Good quality";
			}
			else if (qresult == QualityResult.WARNING) {
				return context.getResources().getString(R.string.quality_warning_enroll);
			}
			else if (qresult == QualityResult.REJECT) {
				return context.getResources().getString(R.string.quality_reject_enroll);
			}
		}
		else if (mode == CaptureMode.VERIFY) {
			if (qresult == QualityResult.ACCEPT) {
				return "Good quality";
			}
			else if (qresult == QualityResult.WARNING) {
				return context.getResources().getString(R.string.quality_warning_verify);
			}
			else if (qresult == QualityResult.REJECT) {
				return context.getResources().getString(R.string.quality_reject_verify);
			}
		}
		else if (mode == CaptureMode.IDENTIFY) {
			if (qresult == QualityResult.ACCEPT) {
				return "Good quality";
			}
			else if (qresult == QualityResult.WARNING) {
				return context.getResources().getString(R.string.quality_warning_identify);
			}
			else if (qresult == QualityResult.REJECT) {
				return context.getResources().getString(R.string.quality_reject_identify);
			}
		}
		
		return "";
	}
	
	public static boolean isValidScore(float matchScore) {
		// The negated comparison also rejects NaN, since any comparison with NaN is false. This
		// leaves (0, 1.10] as the valid range.
		if (matchScore <= 0.0f || !(matchScore <= MAX_SCORE)) return false; //unmatch
		return true;
	}
	
	/**
	 * Example: 0.8 gives MATCHED, 1.05 gives UNCERTAIN, and 1.2 gives UNMATCHED. A score of 0 or
	 * below also gives UNMATCHED.
	 */
	public static MatchResult toMatchResult(float matchScore) {
		if (matchScore <= 0.0f) return MatchResult.UNMATCHED;
		else if (matchScore <= MATCH_MAX) return MatchResult.MATCHED;
		else if (matchScore > MAX_SCORE) return MatchResult.UNMATCHED;
		else return MatchResult.UNCERTAIN;
	}
	
	/**
	 * A single threshold with no warning band: 31x31 gives ACCEPT, and 30x200 gives REJECT.
	 */
	public static QualityResult classifyStrictQuality(int width, int height) {
		if (width <= 0 || height <= 0) return QualityResult.REJECT;
		
		if (width > STRICT_ACCEPT_WIDTH && height > STRICT_ACCEPT_HEIGHT) {
			return QualityResult.ACCEPT;
		} else {
			return QualityResult.REJECT;
		}
	}
}
