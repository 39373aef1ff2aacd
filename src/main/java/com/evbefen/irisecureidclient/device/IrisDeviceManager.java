/*
 * Wraps one process-wide iris-scanner SDK session in static state and a small integer state
 * machine, and adds USB presence and permission checks for attached devices that carry a fixed
 * vendor id. The expected order is loadLibrary (IDLE to LIBRARY_LOADED), then initDevice (to
 * DEVICE_READY), then enrollIris (to DEVICE_OPEN), followed by capture, template and image calls.
 * saveGallery drops the state back to DEVICE_READY, releaseSession and closeSession drop it to
 * LIBRARY_LOADED, and resetIfNoDevice drops it to IDLE. Every SDK call uses the shared sdk and
 * session fields, and most store their status in lastResult, which initDevice later reads to
 * decide whether the open session can be reused.
 */
package com.evbefen.irisecureidclient.device;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.evbefen.iddk.CaptureParams;
import com.evbefen.iddk.DeviceHandle;
import com.evbefen.iddk.DeviceInfo;
import com.evbefen.iddk.ErrorCode;
import com.evbefen.iddk.EyeSubtype;
import com.evbefen.iddk.FloatValue;
import com.evbefen.iddk.ImageFormat;
import com.evbefen.iddk.ImageKind;
import com.evbefen.iddk.IriShieldSdk;
import com.evbefen.iddk.ModuleConfig;
import com.evbefen.iddk.Payload;
import com.evbefen.iddk.RecoveryCode;
import com.evbefen.iddk.ReferenceCount;
import com.evbefen.iddk.ScoredLabel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class IrisDeviceManager
{

  /**
   * Shared by every method: sdk is set only by loadLibrary, and session is created in initDevice
   * and dropped by closeSession and resetIfNoDevice.
   */
  private static IriShieldSdk sdk;
  private static DeviceHandle session;
  /**
   * Status of the most recent SDK call stored here; initDevice reads it to tell a usable open
   * session from one that hit an I/O, timeout, not-found or open failure.
   */
  private static ErrorCode lastResult;
  /**
   * SDK status object, a different type from the same-package CaptureStatus that findBestMatch
   * returns. enrollIris replaces it each time capture starts successfully, syncTemplates passes it
   * to captureInto, and queryDeviceInfo reads its value.
   */
  private static com.evbefen.iddk.CaptureStatus deviceInfo;
  /**
   * Eye subtype passed to startCapture. It is set in enrollIris from the admin-login check and
   * exposed through getAuthMode, so it stays null until enrollIris first gets that far.
   */
  private static EyeSubtype authMode;

  /**
   * Current position in the state machine; methods compare it with >=, < or !=, so the numeric
   * order of the STATE_ constants matters.
   */
  private static int state;

  /**
   * Ordered from least to most set up; changing these values changes which methods accept a call.
   */
  public static final int STATE_IDLE = 1;
  public static final int STATE_LIBRARY_LOADED = 2;
  public static final int STATE_DEVICE_READY = 3;
  public static final int STATE_DEVICE_OPEN = 4;

  /**
   * These overlap the SDK codes: 0 means success and 1 maps to IDDK_FAILED in both message tables,
   * so any return value of this class can go to getErrorMessage.
   */
  public static final int RESULT_OK = 0;
  public static final int RESULT_FAILED = 1;

  /**
   * USB vendor id matched against each attached device in the presence and permission checks.
   */
  private static final int VENDOR_ID = 8035;
  /**
   * SEARCH_RADIUS is passed as-is to identifyByScore; MATCH_THRESHOLD is the highest best score
   * that findBestMatch still accepts as a match.
   */
  private static final float SEARCH_RADIUS = 2.0f;
  private static final float MATCH_THRESHOLD = 1.05f;

  static
  {
    state = STATE_IDLE;
  }

  /**
   * Read by isPendingPermission and reset to false by clearPendingPermission and resetIfNoDevice.
   */
  private static boolean pendingPermission = false;

  // ---------------------------------------------------------------------------
  // USB Device Presence
  // ---------------------------------------------------------------------------
  public static boolean hasUsbDevice(Context context)
  {
    UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

    // An empty device map answers false before any iterator is created.
    if (deviceList.size() <= 0)
    {
      return false;
    }

    Iterator<UsbDevice> it = deviceList.values().iterator();
    UsbDevice device;
    // Walks the devices until one has the vendor id; the first match returns true, and running out
    // of devices returns false.
    do
    {
      if (!it.hasNext())
      {
        return false;
      }
      device = it.next();
    } while (device.getVendorId() != VENDOR_ID);

    return true;
  }

  // ---------------------------------------------------------------------------
  // USB Permission
  // ---------------------------------------------------------------------------
  public static boolean hasUsbPermission(Context context, PendingIntent permissionIntent)
  {
    UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

    if (deviceList.size() <= 0)
    {
      return false;
    }

    Iterator<UsbDevice> it = deviceList.values().iterator();
    UsbDevice device;
    do
    {
      if (!it.hasNext())
      {
        return false;
      }
      device = it.next();
    } while (device.getVendorId() != VENDOR_ID);

    // Answers only for the first device found with the vendor id, as reported by
    // UsbManager.hasPermission.
    return usbManager.hasPermission(device);
  }

  public static boolean requestUsbPermission(Context context, PendingIntent permissionIntent)
  {
    UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

    if (deviceList.size() <= 0)
    {
      return false;
    }

    Iterator<UsbDevice> it = deviceList.values().iterator();
    while (it.hasNext())
    {
      UsbDevice device = it.next();
      // Matching devices that already have permission are skipped, so a later matching device can
      // still get a request; false means no matching device lacked permission.
      if (device.getVendorId() == VENDOR_ID && !usbManager.hasPermission(device))
      {
        // Returns true as soon as one request is sent; the user's answer arrives later through the
        // PendingIntent broadcast, not through this return value.
        usbManager.requestPermission(device, permissionIntent);
        return true;
      }
    }

    return false;
  }

  public static boolean isPendingPermission()
  {
    return pendingPermission;
  }

  public static void clearPendingPermission()
  {
    pendingPermission = false;
  }

  // ---------------------------------------------------------------------------
  // SDK Core Operations
  // ---------------------------------------------------------------------------

  public static int initDevice()
  {
    // Before loadLibrary succeeds the state is IDLE, and RESULT_FAILED is returned without
    // touching the SDK.
    if (state >= STATE_LIBRARY_LOADED)
    {
      // Reuse path: if a session was already opened (state READY or OPEN) and the last result is
      // none of the four device-loss codes, the session is kept and no SDK call is made. For
      // example, state OPEN with lastResult 0 returns RESULT_OK at once.
      if (state > STATE_LIBRARY_LOADED && session != null
          && lastResult != null
          && lastResult.getValue() != ErrorCode.IDDK_DEVICE_IO_FAILED
          && lastResult.getValue() != ErrorCode.IDDK_DEVICE_IO_TIMEOUT
          && lastResult.getValue() != ErrorCode.IDDK_DEVICE_NOT_FOUND
          && lastResult.getValue() != ErrorCode.IDDK_DEVICE_OPEN_FAILED)
      {
        return RESULT_OK;
      }

      // closeSession closes any old handle and resets the state to LIBRARY_LOADED, so a failed
      // reopen below cannot leave a stale READY or OPEN state behind.
      closeSession();
      session = new DeviceHandle();
      lastResult = new ErrorCode();

      // The module configuration is applied to the SDK class before each scan, every time a
      // session is opened or reopened.
      ModuleConfig mConfig = new ModuleConfig();
      mConfig.setStandard(1);
      mConfig.setEnabled(false);
      IriShieldSdk.setConfig(mConfig);

      ArrayList deviceList = new ArrayList();
      // scanDevices fills deviceList, and only its first entry is opened. A successful scan with
      // an empty list skips the open, returns 0 and leaves the state at LIBRARY_LOADED, so a 0
      // return alone does not mean the device is ready.
      lastResult = sdk.scanDevices(deviceList);
      if (lastResult.intValue() == 0 && deviceList.size() > 0)
      {
        lastResult = sdk.openDevice((String) deviceList.get(0), session);
        // The retry window is measured from this first attempt and is not restarted per retry; any
        // error other than IDDK_DEVICE_OPEN_FAILED ends the loop at once.
        Calendar calendar = Calendar.getInstance();
        long timeNow = calendar.getTimeInMillis();
        // Retry opening for up to 20 seconds while the device reports an open failure
        while (lastResult.getValue() == ErrorCode.IDDK_DEVICE_OPEN_FAILED
            && Calendar.getInstance().getTimeInMillis() - timeNow < 20000)
        {
          lastResult = sdk.openDevice((String) deviceList.get(0), session);
        }
        // IDDK_DEVICE_ALREADY_OPEN also counts as ready, but the method still returns that nonzero
        // code.
        if (lastResult.intValue() == 0 || lastResult.intValue() == ErrorCode.IDDK_DEVICE_ALREADY_OPEN)
        {
          state = STATE_DEVICE_READY;
        }
      }

      return lastResult.getValue();
    }
    return RESULT_FAILED;
  }

  public static int sendCommand(Payload payload)
  {
    // Needs an active capture (DEVICE_OPEN); getTemplateBuffer fills the caller's payload, and a
    // nonzero SDK code is returned unchanged.
    if (state != STATE_DEVICE_OPEN)
    {
      return RESULT_FAILED;
    }

    lastResult = sdk.getTemplateBuffer(session, payload);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static int runOperation(Payload payload, FloatValue fValue)
  {
    // Accepts READY or OPEN; getQualityScore writes its result into the caller's FloatValue.
    if (state < STATE_DEVICE_READY)
    {
      return RESULT_FAILED;
    }

    lastResult = sdk.getQualityScore(session, payload, fValue);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static int writeData(DeviceInfo sessionInfo)
  {
    // The serial number is cut to its first 16 characters even when getDeviceInfo reports an
    // error. A 20-character serial keeps characters 0 to 15, and a serial of exactly 16 characters
    // is unchanged.
    lastResult = sdk.getDeviceInfo(session, sessionInfo);

    if (sessionInfo.getSerialNumber() != null && sessionInfo.getSerialNumber().length() >= 16)
    {
      sessionInfo.setSerialNumber(sessionInfo.getSerialNumber().substring(0, 16));
    }

    return lastResult.getValue();
  }

  public static int enrollIris(CaptureConfig conf)
  {
    if (state < STATE_DEVICE_READY)
    {
      return RESULT_FAILED;
    }

    ReferenceCount outQueueSize = new ReferenceCount();
    ReferenceCount outImageWidth = new ReferenceCount();
    ErrorCode result = new ErrorCode();

    result = sdk.initCamera(session, outQueueSize, outImageWidth);
    if (result.intValue() != 0)
    {
      // Only an I/O failure or invalid I/O data triggers recovery: resetSensor followed by one
      // more initCamera, and any other init error is returned directly. If the reset call itself
      // fails, no second init runs and execution goes on to start the capture.
      if (result.intValue() != ErrorCode.IDDK_DEVICE_IO_FAILED && result.intValue() != ErrorCode.IDDK_DEVICE_IO_DATA_INVALID)
      {
        return result.intValue();
      }

      if (sdk.resetSensor(session, new RecoveryCode(2)).intValue() == 0)
      {
        result = sdk.initCamera(session, outQueueSize, outImageWidth);
        if (result.intValue() != 0)
        {
          return result.intValue();
        }
      }
    }

    // The eye subtype sent with the capture depends on whether the device reports an admin login;
    // it is kept in authMode so the retry below sends the same value.
    if (isAdminLogin())
    {
      authMode = new EyeSubtype(3);
    }
    else
    {
      authMode = new EyeSubtype(0);
    }

    result = startCapture(conf);

    // IDDK_SE_NOT_INIT gets one re-init and one more capture start; any other start error shuts
    // the camera down before its code is returned.
    if (result.intValue() != 0)
    {
      if (result.intValue() != ErrorCode.IDDK_SE_NOT_INIT)
      {
        sdk.shutdownCamera(session);
        return result.intValue();
      }

      result = sdk.initCamera(session, outQueueSize, outImageWidth);
      if (result.intValue() != 0)
      {
        return result.intValue();
      }

      result = startCapture(conf);
      if (result.intValue() != 0)
      {
        sdk.shutdownCamera(session);
        return result.intValue();
      }
    }

    // A fresh status object for this capture, shared with syncTemplates and queryDeviceInfo.
    // DEVICE_OPEN now gates the template, image and gallery-save calls.
    deviceInfo = new com.evbefen.iddk.CaptureStatus(0);
    state = STATE_DEVICE_OPEN;
    return RESULT_OK;
  }

  private static ErrorCode startCapture(CaptureConfig conf)
  {
    // The capture settings come from the same-package CaptureConfig, authMode must already be set
    // by enrollIris, and the boolean argument is always true here.
    return sdk.startCapture(
        session,
        conf.getCaptureMode(),
        conf.getRetryCount(),
        conf.getQualityMode(),
        conf.getOperationMode(),
        authMode,
        true,
        null);
  }

  public static int identify(String srcPath, Payload payload)
  {
    if (state < STATE_DEVICE_READY)
    {
      return RESULT_FAILED;
    }

    // Only the gallery query's status is checked, and it must succeed before the template step
    // runs.
    ArrayList cards = new ArrayList();
    ReferenceCount firstOut = new ReferenceCount();
    ReferenceCount secondOut = new ReferenceCount();
    ReferenceCount thirdOut = new ReferenceCount();

    lastResult = sdk.getGalleryInfo(session, cards, firstOut, secondOut, thirdOut);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    // getTemplate reads from srcPath into payload, and releaseCapture is called after it. A
    // failure at any of the three steps returns that step's code and skips the rest; the state is
    // left unchanged.
    lastResult = sdk.getTemplate(session, srcPath, payload);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    lastResult = sdk.releaseCapture(session);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static int syncTemplates(ArrayList list)
  {
    // captureInto fills list and updates the shared deviceInfo status created by enrollIris, which
    // is why DEVICE_OPEN is required.
    if (state != STATE_DEVICE_OPEN)
    {
      return RESULT_FAILED;
    }

    ReferenceCount queueSize = new ReferenceCount();
    lastResult = sdk.captureInto(session, list, queueSize, deviceInfo);

    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static String getErrorMessage(int error)
  {
    // Maps a return code to display text: 0 gives the empty string and any unlisted code gives
    // "Unexpected error". Groups start at 4097 for device codes, 8193 for security, 12289 for
    // capture, 16385 for gallery, 20481 for template and 24577 for algorithm codes.
    String msg = "";

    switch (error)
    {
      case 0: break;
      case 1: msg = "IDDK_FAILED"; break;
      case 2: msg = "IDDK_DEVICE_NOT_FOUND"; break;
      case 3: msg = "IDDK_DEVICE_OPEN_FAILED"; break;
      case 4: msg = "IDDK_DEVICE_NOT_OPEN"; break;
      case 5: msg = "IDDK_DEVICE_ALREADY_OPEN"; break;
      case 6: msg = "IDDK_DEVICE_ACCESS_DENIED"; break;
      case 7: msg = "IDDK_TOO_MANY_OPEN_DEVICES"; break;
      case 8: msg = "IDDK_DEVICE_IO_FAILED"; break;
      case 9: msg = "IDDK_DEVICE_IO_TIMEOUT"; break;
      case 10: msg = "IDDK_DEVICE_IO_DATA_INVALID"; break;
      case 11: msg = "IDDK_UNSUPPORTED_IMAGE_FORMAT"; break;
      case 12: msg = "IDDK_MEMORY_ALLOCATION_FAILED"; break;
      case 13: msg = "IDDK_INVALID_MEMORY"; break;
      case 14: msg = "IDDK_INVALID_HANDLE"; break;
      case 15: msg = "IDDK_INVALID_PARAMETER"; break;
      case 16: msg = "IDDK_AUTHEN_FAILED"; break;
      case 17: msg = "IDDK_NOT_ENOUGH_BUFFER"; break;
      case 18: msg = "IDDK_VERSION_INCOMPATIBLE"; break;
      case 19: msg = "IDDK_THREAD_FAILED"; break;
      case 20: msg = "IDDK_UNSUPPORTED_COMMAND"; break;
      case 21: msg = "IDDK_IMAGE_CORRUPTED"; break;
      case 22: msg = "IDDK_WRONG_EYE_SUBTYPE"; break;
      case 23: msg = "IDDK_UNKNOWN_DEVICE"; break;
      case 255: msg = "IDDK_UNEXPECTED_ERROR"; break;
      // Device errors
      case 4097: msg = "Device is out of memory !"; break;
      case 4098: msg = "IDDK_DEV_NOT_ENOUGH_MEMORY"; break;
      case 4099: msg = "IDDK_DEV_INSUFFICIENT_BUFFER"; break;
      case 4100: msg = "IDDK_DEV_INVALID_LICENSE"; break;
      case 4101: msg = "IDDK_DEV_IO_FAILED"; break;
      case 4102: msg = "IDDK_DEV_MODULE_NOT_FOUND"; break;
      case 4103: msg = "IDDK_DEV_PROC_NOT_FOUND"; break;
      case 4104: msg = "Bad template data !"; break;
      case 4105: msg = "IDDK_DEV_FUNCTION_DISABLED"; break;
      case 4106: msg = "IDDK_DEV_LOCKED"; break;
      case 4107: msg = "IDDK_DEV_BUSY"; break;
      case 4351: msg = "IDDK_DEV_RUNTIME_EXCEPTION"; break;
      case 8208: msg = "Permission denied. You must login as Administrator to do this function."; break;
      // Security errors
      case 8193: msg = "IDDK_SEC_FAILED"; break;
      case 8194: msg = "IDDK_SEC_INIT_FAILED"; break;
      case 8195: msg = "IDDK_SEC_WRONG_PASSWORD"; break;
      case 8196: msg = "IDDK_SEC_BAD_LEN"; break;
      case 8197: msg = "IDDK_SEC_BAD_DATA"; break;
      case 8198: msg = "IDDK_SEC_BAD_ALG"; break;
      case 8199: msg = "IDDK_SEC_BAD_KEY"; break;
      case 8200: msg = "IDDK_SEC_BAD_SIG"; break;
      case 8201: msg = "IDDK_SEC_ENCRYPT_ERROR"; break;
      case 8202: msg = "IDDK_SEC_DECRYPT_ERROR"; break;
      case 8203: msg = "IDDK_SEC_IMPORT_ERROR"; break;
      case 8204: msg = "IDDK_SEC_EXPORT_ERROR"; break;
      case 8205: msg = "IDDK_SEC_KEYGEN_ERROR"; break;
      case 8206: msg = "IDDK_SEC_HASH_ERROR"; break;
      case 8207: msg = "IDDK_SEC_SIG_ERROR"; break;
      // IDDK_SE_* errors
      case 12289: msg = "IDDK_SE_NOT_INIT"; break;
      case 12290: msg = "IDDK_SE_NO_CAM"; break;
      case 12291: msg = "IDDK_SE_STARTSTOP_CAPTURE_FAILED"; break;
      case 12292: msg = "Cannot load module Quality Measurement !"; break;
      case 12293: msg = "Please make a capture first !"; break;
      case 12294: msg = "No frames qualified ! Please capture again !"; break;
      case 12295: msg = "IDDK_SE_RIGHT_FRAME_UNQUALIFIED"; break;
      case 12296: msg = "IDDK_SE_LEFT_FRAME_UNQUALIFIED"; break;
      case 12297: msg = "IDDK_SE_COMPRESSION_FAILED"; break;
      // Gallery errors
      case (int)16385: msg = "IDDK_GAL_NOT_INITIALIZED"; break;
      case (int)16386: msg = "IDDK_GAL_LOAD_FAILED"; break;
      case (int)16387: msg = "IDDK_GAL_EMPTY"; break;
      case (int)16388: msg = "IDDK_GAL_FULL"; break;
      case (int)16389: msg = "The enroll ID is not exist ! Please select another one !"; break;
      case (int)16390: msg = "Not enough template slot in gallery to enroll this ID !"; break;
      case (int)16391: msg = "Gallery is full !"; break;
      case (int)16392: msg = "This ID has enrolled the maximum iris slots.\nYou can not enroll more !"; break;
      case (int)16393: msg = "IDDK_GAL_ENROLL_DUPLICATED"; break;
      // Template errors
      case (int)20481: msg = "IDDK_TPL_UNAVAILABLE"; break;
      case (int)20482: msg = "IDDK_TPL_CORRUPTED"; break;
      case (int)20483: msg = "Fail to generate template to enroll !"; break;
      case (int)20484: msg = "IDDK_TPL_COMPARISON_FAILED"; break;
      case (int)20485: msg = "IDDK_TPL_TYPE_INVALID"; break;
      // Algorithm errors
      case (int)24577: msg = "IDDK_ALG_VERSION_INVALID"; break;
      case (int)24578: msg = "IDDK_ALG_FAILED"; break;
      case (int)24579: msg = "IDDK_ALG_NOT_INIT"; break;
      default: msg = "Unexpected error"; break;
    }

    return msg;
  }

  public static int loadLibrary(Context context)
  {
    try
    {
      // If the native library cannot be linked, the UnsatisfiedLinkError is caught, the state
      // stays as it was, and RESULT_FAILED is returned. A later call after a device is open drops
      // the state to LIBRARY_LOADED, so the next initDevice closes and reopens the session.
      sdk = IriShieldSdk.getInstance(context);
      state = STATE_LIBRARY_LOADED;
      return RESULT_OK;
    }
    catch (UnsatisfiedLinkError e)
    {
      // Native library could not be loaded
    }
    
    return RESULT_FAILED;
  }

  public static int updateTemplate(Payload payload)
  {
    if (state != STATE_DEVICE_OPEN)
    {
      return RESULT_FAILED;
    }

    // A null is passed as the first payload, and the result is written into the caller's payload.
    lastResult = sdk.getDataBlob(session, (Payload) null, payload);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static int verifyUser(String irisData, Payload payload)
  {
    // Runs the same gallery check and getTemplate call as identify, but releaseCapture is not
    // called afterwards.
    if (state < STATE_DEVICE_READY)
    {
      return RESULT_FAILED;
    }

    ArrayList cards = new ArrayList();
    ReferenceCount firstOut = new ReferenceCount();
    ReferenceCount secondOut = new ReferenceCount();
    ReferenceCount thirdOut = new ReferenceCount();

    lastResult = sdk.getGalleryInfo(session, cards, firstOut, secondOut, thirdOut);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    lastResult = sdk.getTemplate(session, irisData, payload);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static int exportTemplates(List templates)
  {
    if (state == STATE_DEVICE_OPEN)
    {
      ReferenceCount size = new ReferenceCount();
      // The List is cast to ArrayList, so any other List type throws ClassCastException. The SDK
      // fills templates, and the count written to size is not returned.
      lastResult = sdk.getResultImage(session, new ImageKind(1), new ImageFormat(2), (byte) 1, (ArrayList) templates, size);

      if (lastResult.getValue() != 0)
      {
        return lastResult.getValue();
      }

      return RESULT_OK;
    }
    return RESULT_FAILED;
  }

  // the captured images for display, index 0 right eye and 1 left eye when binocular
  public static int uploadTemplates(List images)
  {
    // Makes the same call as exportTemplates, so the same DEVICE_OPEN precondition and ArrayList
    // requirement apply.
    return exportTemplates(images);
  }

  public static EyeSubtype getAuthMode()
  {
    // Null until enrollIris has run past its admin check.
    return authMode;
  }

  public static String getErrorDescription(int result)
  {
    // Uses the same codes and fallbacks as getErrorMessage and differs only in wording. For
    // example, code 2 reads "IriShield device not found", code 9 reads "IriShield device timeout",
    // and most messages drop the space before the exclamation mark.
    String msg = "";

    switch (result)
    {
      case 0: break;
      case 1: msg = "IDDK_FAILED"; break;
      case 2: msg = "IriShield device not found"; break;
      case 3: msg = "IriShield device open failed"; break;
      case 4: msg = "IDDK_DEVICE_NOT_OPEN"; break;
      case 5: msg = "IriShield device already open"; break;
      case 6: msg = "IriShield device access denied"; break;
      case 7: msg = "IDDK_TOO_MANY_OPEN_DEVICES"; break;
      case 8: msg = "IDDK_DEVICE_IO_FAILED"; break;
      case 9: msg = "IriShield device timeout"; break;
      case 10: msg = "IDDK_DEVICE_IO_DATA_INVALID"; break;
      case 11: msg = "IDDK_UNSUPPORTED_IMAGE_FORMAT"; break;
      case 12: msg = "IDDK_MEMORY_ALLOCATION_FAILED"; break;
      case 13: msg = "IDDK_INVALID_MEMORY"; break;
      case 14: msg = "IDDK_INVALID_HANDLE"; break;
      case 15: msg = "IDDK_INVALID_PARAMETER"; break;
      case 16: msg = "IDDK_AUTHEN_FAILED"; break;
      case 17: msg = "IDDK_NOT_ENOUGH_BUFFER"; break;
      case 18: msg = "IDDK_VERSION_INCOMPATIBLE"; break;
      case 19: msg = "IDDK_THREAD_FAILED"; break;
      case 20: msg = "IDDK_UNSUPPORTED_COMMAND"; break;
      case 21: msg = "IDDK_IMAGE_CORRUPTED"; break;
      case 22: msg = "IDDK_WRONG_EYE_SUBTYPE"; break;
      case 23: msg = "IDDK_UNKNOWN_DEVICE"; break;
      case 255: msg = "IDDK_UNEXPECTED_ERROR"; break;
      // Device errors
      case 4097: msg = "Device is out of memory!"; break;
      case 4098: msg = "IDDK_DEV_NOT_ENOUGH_MEMORY"; break;
      case 4099: msg = "IDDK_DEV_INSUFFICIENT_BUFFER"; break;
      case 4100: msg = "IDDK_DEV_INVALID_LICENSE"; break;
      case 4101: msg = "IDDK_DEV_IO_FAILED"; break;
      case 4102: msg = "IDDK_DEV_MODULE_NOT_FOUND"; break;
      case 4103: msg = "IDDK_DEV_PROC_NOT_FOUND"; break;
      case 4104: msg = "Bad template data!"; break;
      case 4105: msg = "IDDK_DEV_FUNCTION_DISABLED"; break;
      case 4106: msg = "IDDK_DEV_LOCKED"; break;
      case 4107: msg = "IDDK_DEV_BUSY"; break;
      case 4351: msg = "IDDK_DEV_RUNTIME_EXCEPTION"; break;
      case 8208: msg = "Permission denied. You must login as Administrator to do this function."; break;
      // Security errors
      case 8193: msg = "IDDK_SEC_FAILED"; break;
      case 8194: msg = "IDDK_SEC_INIT_FAILED"; break;
      case 8195: msg = "IDDK_SEC_WRONG_PASSWORD"; break;
      case 8196: msg = "IDDK_SEC_BAD_LEN"; break;
      case 8197: msg = "IDDK_SEC_BAD_DATA"; break;
      case 8198: msg = "IDDK_SEC_BAD_ALG"; break;
      case 8199: msg = "IDDK_SEC_BAD_KEY"; break;
      case 8200: msg = "IDDK_SEC_BAD_SIG"; break;
      case 8201: msg = "IDDK_SEC_ENCRYPT_ERROR"; break;
      case 8202: msg = "IDDK_SEC_DECRYPT_ERROR"; break;
      case 8203: msg = "IDDK_SEC_IMPORT_ERROR"; break;
      case 8204: msg = "IDDK_SEC_EXPORT_ERROR"; break;
      case 8205: msg = "IDDK_SEC_KEYGEN_ERROR"; break;
      case 8206: msg = "IDDK_SEC_HASH_ERROR"; break;
      case 8207: msg = "IDDK_SEC_SIG_ERROR"; break;
      // IDDK_SE_* errors
      case 12289: msg = "IDDK_SE_NOT_INIT"; break;
      case 12290: msg = "IDDK_SE_NO_CAM"; break;
      case 12291: msg = "IDDK_SE_STARTSTOP_CAPTURE_FAILED"; break;
      case 12292: msg = "Cannot load module Quality Measurement!"; break;
      case 12293: msg = "Please make a capture first!"; break;
      case 12294: msg = "No frames qualified! Please capture again!"; break;
      case 12295: msg = "IDDK_SE_RIGHT_FRAME_UNQUALIFIED"; break;
      case 12296: msg = "IDDK_SE_LEFT_FRAME_UNQUALIFIED"; break;
      case 12297: msg = "IDDK_SE_COMPRESSION_FAILED"; break;
      // Gallery errors
      case (int)16385: msg = "IDDK_GAL_NOT_INITIALIZED"; break;
      case (int)16386: msg = "IDDK_GAL_LOAD_FAILED"; break;
      case (int)16387: msg = "IDDK_GAL_EMPTY"; break;
      case (int)16388: msg = "IDDK_GAL_FULL"; break;
      case (int)16389: msg = "The enroll ID is not exist! Please select another one!"; break;
      case (int)16390: msg = "Not enough template slot in gallery to enroll this ID!"; break;
      case (int)16391: msg = "Gallery is full !"; break;
      case (int)16392: msg = "This ID has enrolled the maximum iris slots.\nYou can not enroll more!"; break;
      case (int)16393: msg = "IDDK_GAL_ENROLL_DUPLICATED"; break;
      // Template errors
      case (int)20481: msg = "IDDK_TPL_UNAVAILABLE"; break;
      case (int)20482: msg = "IDDK_TPL_CORRUPTED"; break;
      case (int)20483: msg = "Fail to generate template to enroll!"; break;
      case (int)20484: msg = "IDDK_TPL_COMPARISON_FAILED"; break;
      case (int)20485: msg = "IDDK_TPL_TYPE_INVALID"; break;
      // Algorithm errors
      case (int)24577: msg = "IDDK_ALG_VERSION_INVALID"; break;
      case (int)24578: msg = "IDDK_ALG_FAILED"; break;
      case (int)24579: msg = "IDDK_ALG_NOT_INIT"; break;
      default: msg = "Unexpected error"; break;
    }

    return msg;
  }

  public static boolean resetIfNoDevice(Context context)
  {
    // Acts only when no device with the vendor id is attached. The state falls to IDLE and the
    // session reference is dropped without a closeDevice call, so loadLibrary must succeed again
    // before initDevice does anything; if a device is still present, nothing changes and false is
    // returned.
    if (!hasUsbDevice(context))
    {
      state = STATE_IDLE;
      session = null;
      lastResult = null;
      pendingPermission = false;
      return true;
    }
    return false;
  }

  public static int getState()
  {
    return state;
  }

  public static int exportTemplateImages(ArrayList templates)
  {
    if (state == STATE_DEVICE_OPEN)
    {
      ReferenceCount size = new ReferenceCount();
      // Makes the same request as exportTemplates but with a different image kind and format; this
      // method takes an ArrayList directly, so no cast is involved.
      lastResult = sdk.getResultImage(session, new ImageKind(3), new ImageFormat(130), (byte) 1, templates, size);

      if (lastResult.getValue() != 0)
      {
        return lastResult.getValue();
      }

      return RESULT_OK;
    }
    return RESULT_FAILED;
  }

  public static int importTemplates(List records)
  {
    if (state != STATE_DEVICE_OPEN)
    {
      return RESULT_FAILED;
    }

    ReferenceCount size = new ReferenceCount();
    // records must be an ArrayList because of the cast; getResultTemplate fills it and receives
    // null in the argument just before it.
    lastResult = sdk.getResultTemplate(session, new ImageKind(3), new ImageFormat(130), (byte) 1, null, (ArrayList) records, size);

    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static int saveGallery()
  {
    if (state != STATE_DEVICE_OPEN)
    {
      return RESULT_FAILED;
    }

    // On success the state returns to DEVICE_READY, so enrollIris must run again before any call
    // that needs DEVICE_OPEN; on failure the state stays DEVICE_OPEN.
    lastResult = sdk.finishCapture(session);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    state = STATE_DEVICE_READY;
    return RESULT_OK;
  }

  public static int loadGallery(List ranges)
  {
    // A null ranges is replaced by a new local list so getRoles always receives one, but the
    // caller cannot see that list. This method makes no state check and leaves lastResult
    // untouched; it returns the raw SDK code.
    if (ranges == null)
    {
      ranges = new ArrayList();
    }
    ReferenceCount count = new ReferenceCount();
    ErrorCode result = new ErrorCode();
    result = sdk.getRoles(session, (ArrayList) ranges, count);
    return result.intValue();
  }

  public static int deleteAllTemplates()
  {
    if (state < STATE_DEVICE_READY)
    {
      return RESULT_FAILED;
    }

    // As in identify, the gallery query must succeed first; deleteUser is then called with a null
    // id.
    ArrayList cards = new ArrayList();
    ReferenceCount firstOut = new ReferenceCount();
    ReferenceCount secondOut = new ReferenceCount();
    ReferenceCount thirdOut = new ReferenceCount();

    lastResult = sdk.getGalleryInfo(session, cards, firstOut, secondOut, thirdOut);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    lastResult = sdk.deleteUser(session, (String) null);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    return RESULT_OK;
  }

  public static CaptureStatus findBestMatch()
  {
    // The result starts as not ready. It becomes ready, with the best label as its message, only
    // when the best score is at or below MATCH_THRESHOLD.
    CaptureStatus mStatus = new CaptureStatus();
    mStatus.setReady(false);

    ErrorCode ret = new ErrorCode();
    // Lower scores are better: a candidate below the running best replaces it, starting from 4.0.
    // For example, scores 1.3 and 0.9 give a best of 0.9, which passes the 1.05 threshold; scores
    // 1.3 and 1.2 give 1.2 and a not-ready result. A candidate scoring 4.0 or more never becomes
    // best.
    float bestScore = 4.0f;
    String bestId = "";

    ArrayList<ScoredLabel> candidates = new ArrayList<ScoredLabel>();
    ret = sdk.identifyByScore(session, SEARCH_RADIUS, candidates);

    if (ret.getValue() == 0 && candidates.size() > 0)
    {
      for (int i = 0; i < candidates.size(); i++)
      {
        if (ret.intValue() == 0 && bestScore > candidates.get(i).getScore())
        {
          bestId = candidates.get(i).getLabel();
          bestScore = candidates.get(i).getScore();
        }
      }

      if (bestScore <= MATCH_THRESHOLD)
      {
        mStatus.setReady(true);
        mStatus.setMessage(bestId);
      }
    }

    return mStatus;
  }

  public static int releaseSession()
  {
    if (state < STATE_DEVICE_READY)
    {
      return RESULT_FAILED;
    }

    // Closes the SDK device but keeps the session reference, and on failure the state is
    // unchanged. Unlike closeSession, it needs at least DEVICE_READY.
    lastResult = sdk.closeDevice(session);
    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    state = STATE_LIBRARY_LOADED;
    return RESULT_OK;
  }

  public static int queryDeviceInfo()
  {
    if (state != STATE_DEVICE_OPEN)
    {
      return RESULT_FAILED;
    }

    // The value returned is the one held in the shared deviceInfo object after queryStatus updates
    // it.
    sdk.queryStatus(session, deviceInfo);
    return deviceInfo.getValue();
  }

  public static int closeSession()
  {
    int ret = 0;

    // With no session, returns 0 but still sets LIBRARY_LOADED. With a session, the reference is
    // dropped whatever closeDevice returns, and that code is returned.
    if (session != null)
    {
      lastResult = sdk.closeDevice(session);
      session = null;
      ret = lastResult.getValue();
    }

    state = STATE_LIBRARY_LOADED;
    return ret;
  }

  public static int disableFeature()
  {
    CaptureParams mConfig = new CaptureParams();
    // Read-modify-write: the current device configuration is fetched so that only auto exposure
    // changes when it is written back; a failed read returns early without writing.
    lastResult = sdk.getDeviceConfig(session, mConfig);

    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    mConfig.setAutoExposure(false);
    lastResult = sdk.setDeviceConfig(session, mConfig);
    return lastResult.getValue();
  }

  public static int enableFeature()
  {
    CaptureParams mConfig = new CaptureParams();
    // Does the same read-modify-write as disableFeature, but turns auto exposure on.
    lastResult = sdk.getDeviceConfig(session, mConfig);

    if (lastResult.getValue() != 0)
    {
      return lastResult.getValue();
    }

    mConfig.setAutoExposure(true);
    lastResult = sdk.setDeviceConfig(session, mConfig);
    return lastResult.getValue();
  }

  public static int refreshSession()
  {
    ArrayList cards = new ArrayList();
    ReferenceCount firstOut = new ReferenceCount();
    ReferenceCount secondOut = new ReferenceCount();
    ReferenceCount thirdOut = new ReferenceCount();
    // Only the gallery query's status is returned; its list and counters are not passed back.
    lastResult = sdk.getGalleryInfo(session, cards, firstOut, secondOut, thirdOut);
    return lastResult.getValue();
  }

  public static boolean isAdminLogin()
  {
    if (sdk != null)
    {
      ReferenceCount loginValue = new ReferenceCount();
      // Admin means loginValue equals 1 after getFormat; the status of the getFormat call is
      // ignored. With no SDK loaded, the method answers false.
      sdk.getFormat(session, loginValue);
      return loginValue.getValue() == 1;
    }
    return false;
  }

  public static boolean isNotAdminLogin()
  {
    if (sdk != null)
    {
      ReferenceCount loginValue = new ReferenceCount();
      // Not the strict negation of isAdminLogin: with no SDK loaded, both methods return false.
      sdk.getFormat(session, loginValue);
      return loginValue.getValue() != 1;
    }
    return false;
  }
}
