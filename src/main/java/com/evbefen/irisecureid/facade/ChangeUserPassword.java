/*
 * Converts a password-change request with three optional text elements, userName, oldPassword and
 * newPassword, to and from XML. Marshalling writes each element only when its field is non-null.
 * Unmarshalling reads the elements in that same order and leaves a field null when its element is
 * absent. The instance marshal and unmarshal delegate to the marshaller registered under the class
 * name, while the static methods push and pop this object on the context stack around their work.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class ChangeUserPassword implements IMarshallable, IUnmarshallable {

	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

	private String newPassword;

	private String oldPassword;

	private String userName;

	public static void JiBX_binding_marshal_1_0(com.evbefen.irisecureid.facade.ChangeUserPassword JiBX_object,
			org.jibx.runtime.impl.MarshallingContext JiBX_ctx) throws org.jibx.runtime.JiBXException {

		JiBX_ctx.pushObject(JiBX_object);

		// each optional element is written only when present
		org.jibx.runtime.impl.MarshallingContext JiBX_current;
		if (JiBX_object.getUserName() != null) {
			// element writes the start tag, text content and end tag in one call, here in the
			// no-namespace slot 0.
			JiBX_current = JiBX_ctx.element(0, "userName", JiBX_object.getUserName());
		} else {
			JiBX_current = JiBX_ctx;
		}
		if (JiBX_object.getOldPassword() != null) {
			JiBX_current = JiBX_current.element(0, "oldPassword", JiBX_object.getOldPassword());
		}
		if (JiBX_object.getNewPassword() != null) {
			JiBX_current.element(0, "newPassword", JiBX_object.getNewPassword());
		}

		JiBX_ctx.popObject();
	}

	public static com.evbefen.irisecureid.facade.ChangeUserPassword JiBX_binding_newinstance_1_0(
			com.evbefen.irisecureid.facade.ChangeUserPassword JiBX_object,
			org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx) {

		com.evbefen.irisecureid.facade.ChangeUserPassword JiBX_instance = JiBX_object;
		if (JiBX_instance == null) {
			JiBX_instance = new com.evbefen.irisecureid.facade.ChangeUserPassword();
		}
		return JiBX_instance;
	}

	/**
	 * Returns true if the parser is at any one of the three element names, tried in the order
	 * userName, oldPassword, newPassword.
	 */
	public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx)
			throws org.jibx.runtime.JiBXException {

		boolean JiBX_flag;
		boolean JiBX_result;

		// check whether element is next expected content
		JiBX_flag = JiBX_ctx.isAt(null, "userName");
		if (JiBX_flag) {
			JiBX_result = true;
		} else {
			JiBX_flag = JiBX_ctx.isAt(null, "oldPassword");
			if (JiBX_flag) {
				JiBX_result = true;
			} else {
				JiBX_flag = JiBX_ctx.isAt(null, "newPassword");
				if (JiBX_flag) {
					JiBX_result = true;
				} else {
					JiBX_result = false;
				}
			}
		}
		return JiBX_result;
	}

	public static com.evbefen.irisecureid.facade.ChangeUserPassword JiBX_binding_unmarshal_1_0(
			com.evbefen.irisecureid.facade.ChangeUserPassword JiBX_object,
			org.jibx.runtime.impl.UnmarshallingContext JiBX_ctx) throws org.jibx.runtime.JiBXException {

		JiBX_ctx.pushTrackedObject(JiBX_object);

		// optional elements, null when absent
		JiBX_object.setUserName(JiBX_ctx.parseElementText(null, "userName", null));
		JiBX_object.setOldPassword(JiBX_ctx.parseElementText(null, "oldPassword", null));
		JiBX_object.setNewPassword(JiBX_ctx.parseElementText(null, "newPassword", null));
		JiBX_ctx.popObject();
		return JiBX_object;
	}

	@Override
	public String JiBX_getName() {
		return "com.evbefen.irisecureid.facade.ChangeUserPassword";
	}

	/**
	 * Accessor for newPassword.
	 */
	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * Accessor for oldPassword.
	 */
	public String getOldPassword() {
		return oldPassword;
	}

	/**
	 * Accessor for userName.
	 */
	public String getUserName() {
		return userName;
	}

	@Override
	public void marshal(IMarshallingContext ictx) throws JiBXException {
		IMarshaller mrsh;

		// Looks up the marshaller registered under this class's name, the same string JiBX_getName
		// returns, and hands this object to it.
		mrsh = ictx.getMarshaller("com.evbefen.irisecureid.facade.ChangeUserPassword");
		mrsh.marshal(this, ictx);

	}

	/**
	 * Mutator for newPassword.
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * Mutator for oldPassword.
	 */
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	/**
	 * Mutator for userName.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
		IUnmarshaller umrsh;

		// The unmarshaller registered under the class name fills this object in place, using the
		// same key as marshal.
		umrsh = ictx.getUnmarshaller("com.evbefen.irisecureid.facade.ChangeUserPassword");
		umrsh.unmarshal(this, ictx);
	}

	public String JiBX_className() {
		return "com.evbefen.irisecureid.facade.ChangeUserPassword";
	}
}
