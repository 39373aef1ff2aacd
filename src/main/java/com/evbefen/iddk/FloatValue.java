/*
 * Holds one mutable float that can be passed around and changed in place, with helpers to step it
 * by one and to compare it. Ordering and equality both follow Float's bit-level rules, so NaN
 * equals NaN and 0.0f differs from -0.0f.
 */
package com.evbefen.iddk;

import java.io.Serializable;

public class FloatValue implements Serializable, Comparable {
	private static final long versionId = 1360826667806852942L;
	private float value;
	
	public FloatValue() {
		value = 0;
	}
	
	public FloatValue(double value) {
		// Narrows to float, so 0.1 becomes the nearest float, about 0.100000001.
		this.value = (float) value;
	}
	
	public FloatValue(float value) {
		this.value = value;
	}
	
	public FloatValue(FloatValue fv) {
		if (fv == null) {
			value = 0;
		} else {
			value = fv.value;
		}
	}
	
	public float getValue() {
		return value;
	}
	
	public void setValue(float value) {
		this.value = value;
	}
	
	public void copyFrom(FloatValue fv) {
		if (fv != null) {
			value = fv.value;
		}
	}
	
	public int compareValue(FloatValue fv) {
		int returnValue = 0;
		
		// 0 equal
		// 1 higher
		// -1 less than
		if (fv == null) {
			// A null argument compares as equal rather than throwing.
			return 0;
		}
		
		returnValue = Float.valueOf(value).compareTo(Float.valueOf(fv.value));
		
		return returnValue;
	}
	
	public void increment() {
		// Adds 1.0f; from 16777216f upward the sum can round back, so 16777216f stays unchanged.
		++value;
	}
	
	public void decrement() {
		--value;
	}
	
	@Override
	public int compareTo(Object obj) {
		// A non-FloatValue argument throws ClassCastException; null reaches compareValue and
		// yields 0.
		return this.compareValue((FloatValue) obj);
	}
	
	public boolean isNaN() {
		return Float.isNaN(value);
	}
	
	public boolean isInfinite() {
		return Float.isInfinite(value);
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		
		if ((obj == null) || !(obj instanceof FloatValue)) {
			result = false;
		} else {
			// floatToIntBits maps every NaN to one pattern, so comparing these codes matches
			// Float.equals.
			result = (hashCode() == ((FloatValue) obj).hashCode());
		}
		
		return result;
	}
	
	@Override
	public int hashCode() {
		return Float.floatToIntBits(value);
	}
	
	@Override
	public String toString() {
		return Float.valueOf(value).toString();
	}
}
