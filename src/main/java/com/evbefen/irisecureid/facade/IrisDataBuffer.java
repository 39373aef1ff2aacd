/*
 * Pairs a raw byte buffer with the eye side it belongs to and binds both to XML with JiBX. The
 * bytes are carried as Base64 text in a dataBuffer element, and the side is carried as the EyeSide
 * constant name. Both elements are optional in each direction and appear in this fixed order.
 */
package com.evbefen.irisecureid.facade;

public class IrisDataBuffer 
{
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	
	public IrisDataBuffer()
	{
	}

	public byte[] getDataBuffer() {
		return dataBuffer;
	}

	public void setDataBuffer(byte[] dataBuffer) {
		this.dataBuffer = dataBuffer;
	}

	public EyeSide getEyeSide() {
		return eyeSide;
	}

	public void setEyeSide(EyeSide eyeSide) {
		this.eyeSide = eyeSide;
	}
	public static void JiBX_binding_marshal_1_0(IrisDataBuffer obj, org.jibx.runtime.impl.MarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
			ictx.pushObject(obj);
			// serializeBase64 turns the bytes into text; for example, three bytes become four
			// Base64 characters.
			ictx = ((obj.getDataBuffer() == null) ? ictx
				: ictx.element(0, "dataBuffer", org.jibx.runtime.Utility.serializeBase64(obj.getDataBuffer())));

			ictx = ((obj.getEyeSide() == null) ? ictx
				: ictx.element(0, "eyeSide", obj.getEyeSide().name()));

			ictx.popObject();
		}

		public static IrisDataBuffer JiBX_binding_newinstance_1_0(IrisDataBuffer instance, org.jibx.runtime.impl.UnmarshallingContext ctx)
		{
			return (instance==null)?new IrisDataBuffer():instance;
		}

		public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
			if (ictx.isAt(null, "dataBuffer")) { return true; }
			if (ictx.isAt(null, "eyeSide")) { return true; }

			return false;
		}

		public static IrisDataBuffer JiBX_binding_unmarshal_1_0(IrisDataBuffer obj, org.jibx.runtime.impl.UnmarshallingContext ictx)
			throws org.jibx.runtime.JiBXException {
			ictx.pushTrackedObject(obj);
			{
				// Trimming before deserializeBase64 removes whitespace around the encoded text; an
				// absent element leaves the buffer null.
				String tmpscope = ictx.parseElementText(null, "dataBuffer", null);

				tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

				obj.setDataBuffer((tmpscope == null) ? null : org.jibx.runtime.Utility.deserializeBase64(tmpscope));

			}
			{
				String tmpscope = ictx.parseElementText(null, "eyeSide", null);

				tmpscope = org.jibx.runtime.WhitespaceConversions.trim(tmpscope);

				// valueOf needs an exact constant name, so a value that does not match throws
				// IllegalArgumentException.
				obj.setEyeSide((tmpscope == null) ? null : EyeSide.valueOf(tmpscope));

			}
			ictx.popObject();
			return obj;
		}

	  private byte[] dataBuffer;   
	  private EyeSide eyeSide;          

}
