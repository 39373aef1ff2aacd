/*
 * Holds the outcome of a login, a success flag plus optional user details, and moves it to and
 * from XML with the JiBX runtime. The static marshal method writes a required loginSuccess element
 * and, only when user details are set, a userInfo element whose inner content UserInfo's own
 * static method writes. The unmarshal method reads the two back in that same order. The class has
 * no IMarshallable entry point, so only its static binding methods move it, and they need a
 * context already positioned at its content.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class LoginResult {
	private boolean loginSuccess;
	private UserInfo userInfo;
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	public static void JiBX_binding_marshal_1_0(
		LoginResult JiBX_bound_object,
		MarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushObject(JiBX_bound_object);
		// Always written, false included, because the matching read step requires the element and
		// would fail if it were left out.
		ctx.element(
			0,
			"loginSuccess",
			Utility.serializeBoolean(JiBX_bound_object.isLoginSuccess())
		);
		if (JiBX_bound_object.getUserInfo() != null) {
			UserInfo userInfo = JiBX_bound_object.getUserInfo(
			);
			ctx.startTag(0, "userInfo");
			UserInfo.JiBX_binding_marshal_1_0(userInfo, ctx);
			ctx.endTag(0, "userInfo");
		}
		ctx.popObject();
	}
	
	public static LoginResult JiBX_binding_newinstance_1_0(
		LoginResult JiBX_bound_object,
		UnmarshallingContext ctx
	) {
		// Reuses a caller-supplied instance so unmarshalling fills an existing object in place;
		// only a null argument gets a fresh one.
		if (JiBX_bound_object != null) return JiBX_bound_object;
		return new LoginResult();
	}
	
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		// True when the reader sits at either child element, so a caller can tell whether this
		// content is present.
		if (ctx.isAt(null, "loginSuccess") || ctx.isAt(null, "userInfo")) return true;
		return false;
	}
	
	public static LoginResult JiBX_binding_unmarshal_1_0(
		LoginResult JiBX_bound_object,
		UnmarshallingContext ctx
	) throws JiBXException
		{
		ctx.pushTrackedObject(JiBX_bound_object);
		// The two-argument form requires the element; the text is trimmed before boolean parsing,
		// so whitespace around the value does not matter.
		String loginSuccessText = ctx.parseElementText(null, "loginSuccess");
		JiBX_bound_object.setLoginSuccess(
			Utility.parseBoolean(WhitespaceConversions.trim(loginSuccessText))
		);
		if (ctx.isAt(null, "userInfo")) {
			ctx.parsePastStartTag(null, "userInfo");
			UserInfo userInfo;
			userInfo = UserInfo.JiBX_binding_newinstance_1_0(
				JiBX_bound_object.getUserInfo()
				,
				ctx
			);
			userInfo = UserInfo.JiBX_binding_unmarshal_1_0(
				userInfo,
				ctx
			);
			JiBX_bound_object.setUserInfo(
				userInfo
			);
			ctx.parsePastCurrentEndTag(null, "userInfo");
		} else {
			// Clears any user details left on a reused instance, so an absent element always
			// yields null after reading.
			JiBX_bound_object.setUserInfo((UserInfo)null);
		}
		ctx.popObject();
		return JiBX_bound_object;
	}
	
	public UserInfo getUserInfo() {
		return userInfo;
	}
	
	public boolean isLoginSuccess() {
		return loginSuccess;
	}
	
	public void setLoginSuccess(boolean loginSuccess) {
		this.loginSuccess = loginSuccess;
	}
	
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
