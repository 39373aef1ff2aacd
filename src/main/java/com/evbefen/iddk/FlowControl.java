/*
 * Wraps a UART flow-control setting, either none or hardware, in an IddkValue. The constructor and
 * setValue check a new code against those two constants, and toString gives the IDDK_UART_FC_
 * name.
 */
package com.evbefen.iddk;

public class FlowControl extends IddkValue {
	public static final int NONE	= 0;
	public static final int HW		= 0x01;

	private int[] validValues = {
			NONE,
			HW
	};
	
	private static final long serialVersionUID11 = 5342450180095821426L;

	public FlowControl() {
		value = NONE;
	}
	
	public FlowControl(int value) {
		try {
			checkValid(validValues, value, "IddkFlowControl invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setValue(int value) {
		try {
			checkValid(validValues, value, "IddkFlowControl invalid value !");
			this.value = value;
		} catch (IddkException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {		
		String val = null;
		
		switch(value) {
			case NONE:
				val = "IDDK_UART_FC_NONE";
				break;
				
			case HW:
				val = "IDDK_UART_FC_HW";
				break;
				
			default:
				val = "Invalid value";
		}
		
		return val;
	}
}
