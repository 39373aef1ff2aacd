/*
 * Holds the outcome of an unenroll request: a list of failed items and a list of identifiers that
 * succeeded. JiBX_bindingMungeAdapter writes and reads both lists, failed items first and
 * successful identifiers second. This class only sequences those calls and stores the results.
 * Like UnenrollFailedItem, it is reached only through static binding methods called from an
 * enclosing type.
 */
package com.evbefen.irisecureid.facade;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * UnenrollResults definition for unmarshalling.
 */
public class UnenrollResults 
{
	/**
	 * Both lists start empty, but unmarshalling sets either one to null when its content is
	 * absent.
	 */
	private List failedItemList = new ArrayList();
	private List successIdList = new ArrayList();
	
	/**
	 * @return the failedItemList
	 */
	public List getFailedItemList() {
		return failedItemList;
	}
	/**
	 * @param failedItemList the failedItemList to set
	 */
	public void setFailedItemList(List failedItemList) {
		this.failedItemList = failedItemList;
	}
	/**
	 * @return the successIdList
	 */
	public List getSuccessIdList() {
		return successIdList;
	}
	/**
	 * @param successIdList the successIdList to set
	 */
	public void setSuccessIdList(List successIdList) {
		this.successIdList = successIdList;
	}
	public static void JiBX_binding_marshal_1_0(UnenrollResults obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		
		List failedItemList = null;
		List successIdList = null;

		failedItemList = obj.getFailedItemList();
		// A null list is skipped and writes nothing.
		if(failedItemList != null)
		{
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_5(failedItemList, ctx);
		}

		successIdList = obj.getSuccessIdList();
		if(successIdList != null)
		{			        
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_6(successIdList, ctx);
		}

		ctx.popObject();
		
	}
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		boolean test = false;

		// Either list being present is enough for this content to be recognised.
		test = JiBX_bindingMungeAdapter.JiBX_binding_test_1_4(ctx)
				|| JiBX_bindingMungeAdapter.JiBX_binding_test_1_5(ctx);	        

		return test;
	}
	public static UnenrollResults JiBX_binding_unmarshal_1_0(
			UnenrollResults obj, UnmarshallingContext ctx) throws JiBXException {
		List failedItemList = null;
		List successIdList = null;
		
		ctx.pushTrackedObject(obj);
		
		// Failed items are read before successful identifiers, matching the order in which they
		// are written. If failed items are absent, the field is stored as null.
		if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_4(ctx)) {
		        // The current list goes through the adapter's factory, so a reused instance keeps
		        // and fills its existing list.
		        failedItemList = JiBX_bindingMungeAdapter
		                .JiBX_binding_unmarshal_1_4(JiBX_bindingMungeAdapter
		                        .JiBX_binding_newinstance_1_0(obj
		                                .getFailedItemList(), ctx), ctx);
		    }
		    obj.setFailedItemList(failedItemList);
		    if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_5(ctx)) {
		        successIdList =
		            JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_5(JiBX_bindingMungeAdapter
		                    .JiBX_binding_newinstance_1_0(obj
		                            .getSuccessIdList(), ctx), ctx);
		    } else {
		        // Absent successful identifiers leave the field null, replacing any list held by a
		        // reused instance.
		        successIdList = null;
		    }
		    obj.setSuccessIdList(successIdList);
		    
		    ctx.popObject();
		    return obj;
	}
	
    public UnenrollResults() {
	    super();
    }
	
	/*
	 * Factory method used by the JiBX binding code.
	 */
	public static UnenrollResults JiBX_binding_newinstance_1_0(UnenrollResults obj, UnmarshallingContext ctx) {
		return obj != null ? obj : new UnenrollResults();
	}
	/** JiBX handler support. */
	public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

}
