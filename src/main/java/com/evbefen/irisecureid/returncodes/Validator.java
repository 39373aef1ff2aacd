/*
 * Static checks that return false instead of throwing, except validateTemplate, which throws
 * TemplateFault. The string checks treat null and whitespace-only text alike as invalid, and the
 * object checks come down to those string checks on their key fields.
 */
package com.evbefen.irisecureid.returncodes;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.IrisData;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.UserInfo;

/**
 * Parameter checks made by the adapter before a service call.
 */
public final class Validator
{
    private Validator()
    {
    }

    public static boolean isValid(String value)
    {
        return value != null && value.trim().length() > 0;
    }

    /**
     * An empty array is invalid, and one blank element fails the whole array.
     */
    public static boolean isValid(String[] values)
    {
        if (values == null || values.length == 0)
            return false;
        for (String value : values)
            if (!isValid(value))
                return false;
        return true;
    }

    /** The device id, and the fields named by the Offset flags, must be set. */
    public static boolean isValid(DeviceInfo info, int flags)
    {
        // The flag bits choose the extra checks: flags 5 also needs a name and a non-empty
        // certificate, while UPDATE_DEVICE_DESCRIPTION adds no check.
        return info != null && isValid(info.getDeviceId())
            && ((flags & Offset.UPDATE_DEVICE_NAME.getValue()) == 0 || isValid(info.getDeviceName()))
            && ((flags & Offset.UPDATE_DEVICE_CERTIFICATE.getValue()) == 0
                || (info.getX509Cert() != null && info.getX509Cert().length > 0));
    }

    public static boolean isValid(EnrolleeInfo info)
    {
        return info != null && isValid(info.getEnrolleeId());
    }

    public static boolean isValid(UserInfo info)
    {
        return info != null && isValid(info.getUserName());
    }

    /** A format and at least one iris, each with data and an eye side. */
    public static boolean isValid(IrisData irisData)
    {
        if (irisData == null || irisData.getIrisDataFormat() == null
            || irisData.getIrideList() == null || irisData.getIrideList().isEmpty())
            return false;
        // Each element is cast to IrisDataBuffer, so an element of any other type throws
        // ClassCastException instead of returning false.
        for (Object item : irisData.getIrideList()) {
            IrisDataBuffer iris = (IrisDataBuffer) item;
            if (iris == null || iris.getEyeSide() == null || iris.getDataBuffer() == null || iris.getDataBuffer().length == 0)
                return false;
        }
        return true;
    }

    /**
     * The template is checked before the name, so an empty template with a bad name reports the
     * empty template.
     */
    public static void validateTemplate(byte[] template, String templateName) throws TemplateFault
    {
        if (template == null || template.length == 0)
            throw new TemplateFault("The template is empty.");
        if (!isValid(templateName))
            throw new TemplateFault("Invalid template name.");
    }
}
