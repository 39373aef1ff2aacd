/*
 * Carries a list of identification items and maps it to XML by handing all list work to
 * JiBX_bindingMungeAdapter. The constructor starts with an empty list. Unmarshalling replaces that
 * list with null when the parser is not at list content, so code that reads a parsed result must
 * handle a null list.
 */
package com.evbefen.irisecureid.facade;

import java.util.ArrayList;
import java.util.List;

public class IdentifyResult
{
    public static final String JiBX_bindingList = "|com.evbefen.irisecureid.facade.JiBX_bindingFactory|";

    public List getIdentifyItemList() 
    {
        return identifyItemList;
    }

    public void setIdentifyItemList(List identifyItemList) 
    {
        this.identifyItemList = identifyItemList;
    }

    /**
     * A raw List with no element type declared here; its contents are written and read only
     * through the adapter.
     */
    private List   identifyItemList; 
    
    public IdentifyResult()
    {
        identifyItemList = new ArrayList();
    }
    public static void JiBX_binding_marshal_1_0(IdentifyResult obj, org.jibx.runtime.impl.MarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    ictx.pushObject(obj);
    List lst = obj.getIdentifyItemList();

    // A null list writes nothing, while an empty list is still passed to the adapter.
    if (lst != null) {
      JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_2(lst, ictx);
    }

    ictx.popObject();
}

public static IdentifyResult JiBX_binding_newinstance_1_0(IdentifyResult instance, org.jibx.runtime.impl.UnmarshallingContext ctx)
{
    return (instance==null)?new IdentifyResult():instance;
}

public static boolean JiBX_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_2(ictx)) { return true; }

    return false;
}

public static IdentifyResult JiBX_binding_unmarshal_1_0(IdentifyResult obj, org.jibx.runtime.impl.UnmarshallingContext
    ictx) throws org.jibx.runtime.JiBXException {
    ictx.pushTrackedObject(obj);

    // The adapter's unmarshal runs only when its test finds list content next; otherwise the list
    // is cleared to null.
    if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_2(ictx)) {
      List lsttmp = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(obj.getIdentifyItemList(), ictx);
      obj.setIdentifyItemList(JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_2(lsttmp, ictx));
    } else {
      obj.setIdentifyItemList((java.util.List)null);
    }

    ictx.popObject();
    return obj;
}

}
