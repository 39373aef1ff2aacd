/*
 * Pairs a user's basic details with details of an iris and maps them to XML with static JiBX
 * binding methods. It writes irisInfo before userInfo, the reverse of the enrollee pairing. Each
 * element is written only for a non-null field, and its content is handled by the IrisInfo or
 * UserInfo binding methods. Unmarshalling expects the same order, fills existing nested objects in
 * place, and sets a field to null when its element is missing.
 */
package com.evbefen.irisecureid.facade;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Basic info on a user along with extended info (ie. more details) on an iris.
 */
public class ExtendedUserInfo {
	
public static final String JiBX_bindingList =
	    "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";
	
	private IrisInfo irisInfo;
	private UserInfo userInfo;
	
	public IrisInfo getIrisInfo(){
		return irisInfo;
	}
	
	public UserInfo getUserInfo(){
		return userInfo;
	}
	
	public void setIrisInfo(IrisInfo irisInfo_){
		irisInfo = irisInfo_;
	}
	
	public void setUserInfo(UserInfo userInfo_){
		userInfo = userInfo_;
	}
	
	 //
	 // Static methods for custom marshalling
	 //
	 
	  public static void JiBX_binding_marshal_1_0(
			  ExtendedUserInfo obj,
	      MarshallingContext ctx
	      ) throws JiBXException {
	    ctx.pushObject(obj);
	    // Iris details go first, and the reader below depends on that order.
	    if (obj.getIrisInfo() != null) {
	      IrisInfo irisInfoValuea = obj.getIrisInfo();
	      ctx.startTag(0, "irisInfo");
	      IrisInfo.JiBX_binding_marshal_1_0(irisInfoValuea, ctx);
	      ctx.endTag(0, "irisInfo");
	    }
	    if (obj.getUserInfo() != null) {
	      UserInfo userInfoValuea = obj.getUserInfo();
	      ctx.startTag(0, "userInfo");
	      UserInfo.JiBX_binding_marshal_1_0(userInfoValuea, ctx);
	      ctx.endTag(0, "userInfo");
	    }
	    ctx.popObject();
	  }
	  
	  public static ExtendedUserInfo JiBX_binding_newinstance_1_0(
			  ExtendedUserInfo obj,
	      UnmarshallingContext ctx
	      ) {
	    return obj == null ? new ExtendedUserInfo() : obj;
	  }
	  
	  public static boolean JiBX_binding_test_1_0(
	      UnmarshallingContext ctx
	      ) throws JiBXException {
	    // Either optional child marks the start of this type's content.
	    return ctx.isAt(null, "irisInfo") || ctx.isAt(null, "userInfo");
	  }
	  
	  public static ExtendedUserInfo JiBX_binding_unmarshal_1_0(
			  ExtendedUserInfo obj,
	      UnmarshallingContext ctx
	      ) throws JiBXException {
	    ctx.pushTrackedObject(obj);
	    if (ctx.isAt(null, "irisInfo")) {
	      ctx.parsePastStartTag(null, "irisInfo");
	      // Passing the current iris details lets the newinstance method reuse them instead of
	      // allocating.
	      IrisInfo irisInfoValuea = IrisInfo.JiBX_binding_newinstance_1_0(obj.getIrisInfo(), ctx);
	      irisInfoValuea = IrisInfo.JiBX_binding_unmarshal_1_0(irisInfoValuea, ctx);
	      obj.setIrisInfo(irisInfoValuea);
	      ctx.parsePastCurrentEndTag(null, "irisInfo");
	    } else {
	      obj.setIrisInfo(null);
	    }
	    if (ctx.isAt(null, "userInfo")) {
	      ctx.parsePastStartTag(null, "userInfo");
	      UserInfo userInfoValuea = UserInfo.JiBX_binding_newinstance_1_0(obj.getUserInfo(), ctx);
	      userInfoValuea = UserInfo.JiBX_binding_unmarshal_1_0(userInfoValuea, ctx);
	      obj.setUserInfo(userInfoValuea);
	      ctx.parsePastCurrentEndTag(null, "userInfo");
	    } else {
	      // A missing userInfo element clears any user held by a reused instance.
	      obj.setUserInfo(null);
	    }
	    ctx.popObject();
	    return obj;
	  }
}
