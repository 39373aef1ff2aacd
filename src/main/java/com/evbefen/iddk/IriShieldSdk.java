/*
 * Drives a USB-attached capture device that produces images and templates and keeps a device-side
 * list of enrolled IDs, through one process-wide instance. getInstance creates that instance
 * together with the static UsbService link and the DeviceSession command channel. Callers then use
 * scanDevices and openDevice, which reads the firmware version and sets dualFormat; many later
 * methods branch on those two values. Capture runs initCamera, then startCapture, then captureInto
 * or the background captureLoop, then finishCapture or releaseCapture, and finally shutdownCamera.
 * Most public methods are synchronized and check codes 1, 14, 4 and 15 in that order before
 * writing a little-endian request into the transport's tx buffer. Bulk data moves through the
 * shared ioBuffer or another reused DataBuffer.
 */
package com.evbefen.iddk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evbefen.driver.DataBuffer;
import com.evbefen.driver.IriShieldDevices;
import com.evbefen.driver.Logger;
import com.evbefen.driver.UsbService;
import com.evbefen.protocol.CaptureThread;
import com.evbefen.protocol.ConfigRecord;
import com.evbefen.protocol.DeviceSession;
import com.evbefen.protocol.ExtendedConfigRecord;
import com.evbefen.protocol.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Suppresses the Android lint warning for String.format calls without an explicit Locale; the log
 * messages below use String.format.
 */
@SuppressLint("DefaultLocale")
public final class IriShieldSdk
{
	private static final int DEFAULT_TIMEOUT = 600;
	/**
	 * Same value as the 600000 upper bound that setTimeout and setSensorTimeouts check as a
	 * literal.
	 */
	private static final int MAX_TIMEOUT_MS = 600000;
	private static final int PREFERRED_MODE = 2;
	private static final int MAX_ID_LENGTH = 32;
	private static final int TOKEN_LENGTH = 9;
	/**
	 * Public alias of the 32-byte ID size. validateId accepts at most 31 characters, and every
	 * command that sends an ID appends one zero byte, so a sent ID never needs more than 32 bytes.
	 */
	public static final int ID_SIZE = MAX_ID_LENGTH;
	private static final int RESULT_VERSION = 2;

	/**
	 * Set only by getInstance, under its lock, and never cleared.
	 */
	private static IriShieldSdk instance = null;
	/**
	 * Static settings that every constructor run replaces with standard value 1. openDevice and
	 * scanDevices read its standard to decide whether devices can be listed and opened.
	 */
	private static ModuleConfig config = null;
	/**
	 * Created once by initDevice. While it is null, every public device method returns code 1
	 * without touching the hardware.
	 */
	private static UsbService deviceLink = null;
	/**
	 * Command channel built on deviceLink. It owns the tx and rx buffers that the methods below
	 * fill with requests and read replies from, and the command byte that some methods switch
	 * around a call.
	 */
	private static DeviceSession transport = null;
	/**
	 * Holds the debug flag from the last accepted setConfig. applyConfig reports it back, and
	 * refreshSettings sends its extra setup commands only while it is true.
	 */
	private static boolean extendedMode = false;
	/**
	 * Public and writable. setDeviceConfig checks level and timeout only when firmwareVersion is
	 * at least this value, which equals the 262144 literal used in getDeviceConfig.
	 */
	public static int FIRMWARE_THRESHOLD = 0x40000;

	/**
	 * The IDs passed to openDevice, kept in step with deviceHandles. Entry i here belongs to
	 * handle i there, so both lists must be changed together, as closeDevice and scanDevices do.
	 */
	private ArrayList enrolledIds = null;
	/**
	 * Integer handles returned by the USB link for opened devices. findDeviceIndex searches this
	 * list, so a handle missing from it makes public methods return code 14.
	 */
	private ArrayList deviceHandles = null;
	/**
	 * Number of devices found by the last scanDevices. It is reset to 0 at the start of every
	 * scan, and openDevice rescans while it is 0.
	 */
	private int idCount = 0;
	/**
	 * Shared 700416-byte transfer buffer. Methods rewrite its length before each command, and
	 * several briefly point its data at a caller's array for an upload and then restore the
	 * original array.
	 */
	private DataBuffer ioBuffer = null;
	/**
	 * Capture state shared by the public capture methods and captureLoop. It holds the active,
	 * paused and mirrored flags, the camera size, the frame handler and the latest status.
	 */
	private FrameConfig captureState = null;
	/**
	 * Receives the zero-separated ID list in executeGalleryInfo. waitReady grows it to 9 * 20000 =
	 * 180000 bytes.
	 */
	private DataBuffer scratchBuffer = null;
	/**
	 * Receives templates in getTemplateBuffer, enrollUser and getTemplate. waitReady grows it to
	 * 504 * 64 = 32256 bytes.
	 */
	private DataBuffer templateBuffer = null;
	/**
	 * Receives captureFrames replies. initCamera sizes it to width*height*2 + 10, enough for a
	 * 10-byte header plus two frames.
	 */
	private DataBuffer resultBuffer = null;
	/**
	 * Both entries are sized by initCamera, but only entry 0 is handed to sendFrameCommand as the
	 * response buffer.
	 */
	private DataBuffer[] frameBuffers = null;
	private DataBuffer imageBuffer = null;
	/**
	 * Background thread that runs captureLoop. startCapture creates it on demand; finishCapture
	 * and releaseCapture wait for it and then drop the reference.
	 */
	private CaptureThread captureTask = null;
	/**
	 * Computed by refreshSettings from bit 65536 of the device's pipe flags. When true, frames,
	 * templates and role entries come in pairs, and eye values other than 0 are accepted.
	 */
	private boolean dualFormat = false;
	/**
	 * Reused frame objects that captureFrames fills and returns in its list. initCamera allocates
	 * their width*height data arrays, and captureFrames copies into those arrays.
	 */
	private ImageConfig[] frames = null;
	/**
	 * Reused template slots. readCaptureResult returns these same objects, so the next call
	 * overwrites the data handed out by the previous one.
	 */
	private Payload[] templates = null;

	/**
	 * Reused image slots that readCaptureResult fills and returns, with the same overwrite
	 * behaviour as templates.
	 */
	private ImageConfig[] frameSlots = null;
	/**
	 * Two reused role entries that getRoles resets and returns.
	 */
	private BytePair[] roleInfos = null;
	/**
	 * Firmware version read by openDevice, and 0 before a device is opened. Many methods compare
	 * it with 131099 to choose between the older and newer request layouts.
	 */
	private int firmwareVersion = 0;
	/**
	 * Major versions, taken from bits 16 and up of firmwareVersion, that openDevice accepts. Any
	 * other nonzero major value gives code 18.
	 */
	private int[] supportedCodes = new int[]{ 2, 3, 4 };
	/**
	 * Adapter handed, together with this instance, to CaptureThread.startCapture when a frame
	 * handler is given.
	 */
	private ResultCallback callback = new CallbackAdapter(this);

	/**
	 * Private, so the only instance comes from getInstance. Allocates the fixed-size objects and
	 * two of each per-eye slot; waitReady and initCamera size the remaining buffers later.
	 */
	private IriShieldSdk()
	{
		// Standard value 1 is the only one under which openDevice can open a device and setConfig
		// accepts new settings.
		config = new ModuleConfig(1, false, 115200, false, false);
		enrolledIds = new ArrayList();
		deviceHandles = new ArrayList();
		ioBuffer = new DataBuffer();
		// 700416 is also the upper bound that getSensorInfo, getQualityScore, setDeviceData and
		// setImageData check payload sizes against.
		ioBuffer.data = new byte[700416];
		ioBuffer.length = 700416;
		captureState = new FrameConfig(this);
		scratchBuffer = new DataBuffer();
		templateBuffer = new DataBuffer();
		resultBuffer = new DataBuffer();
		frameBuffers = new DataBuffer[2];
		frames = new ImageConfig[2];
		templates = new Payload[2];
		roleInfos = new BytePair[2];
		frameSlots = new ImageConfig[2];
		for (int i = 0; i < 2; ++i)
		{
			frameBuffers[i] = new DataBuffer();
			frames[i] = new ImageConfig();
			templates[i] = new Payload();
			roleInfos[i] = new BytePair();
			frameSlots[i] = new ImageConfig();
		}
		imageBuffer = new DataBuffer();
	}

	/**
	 * Creates the USB link and its command session on the first call; later calls keep the
	 * existing objects. It returns 0 in both cases.
	 */
	private static ErrorCode initDevice(Context context, boolean usePermission)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			deviceLink = new UsbService(context, usePermission);
			transport = new DeviceSession(deviceLink);
		}
		return retval;
	}

	/**
	 * Reads settings out rather than storing them: it copies the current static config into cfg
	 * and takes the debug flag from extendedMode. A null cfg gives 15.
	 */
	public static ErrorCode applyConfig(ModuleConfig cfg)
	{
		ErrorCode retval = new ErrorCode(0);
		if (cfg == null)
			retval.setValue(15);
		else
		{
			cfg.setStandard(config.getStandard());
			cfg.setEnabled(config.isEnabled());
			cfg.setLevel(config.getLevel());
			cfg.setDebug(extendedMode);
			cfg.setVerbose(config.isVerbose());
		}
		return retval;
	}

	/**
	 * Parses the little-endian header at the start of inputPayload into meta and sets offsetRef to
	 * the first byte after it, including on most error paths. A first byte of -1 selects an
	 * extended layout with a version int, a separate header type, a kind/format pair and a 32-byte
	 * signature; any other first byte is itself the header type. Returns 24577 for version above
	 * 2, and 15 for null data, a type outside 0..2, extra data over 17 bytes or a body that would
	 * run past the array.
	 */
	private ErrorCode parseFrameHeader(final Payload inputPayload, ReferenceCount offsetRef, TemplateBuffer meta)
	{
		ErrorCode retval = new ErrorCode();
		if (inputPayload.getData() != null)
		{
			ByteBuffer bb = ByteBuffer.wrap(inputPayload.getData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			meta.marker = bb.get();
			// Extended layout with no extra data: 1 marker + 4 version + 1 type + 2 flags + 4
			// extra length + 2 kind + 2 format + 8 size fields + 32 signature, so the body starts
			// at offset 56. The short layout with no extra data starts the body at offset 15.
			if (meta.marker == -1)
			{
				meta.version = bb.getInt();
				meta.headerType = bb.get();
			}
			else
				meta.headerType = meta.marker;
			// Only the extended layout reads a version. For the short layout meta.version keeps
			// the value meta was created with.
			if (meta.version > 2)
			{
				Logger.logToFile("The library cannot handle this image because of version incompatibility", 4);
				offsetRef.setValue(bb.position() + 0);
				retval.setValue(24577);
			}
			else if (meta.headerType != 2 && meta.headerType != 1 && meta.headerType != 0)
			{
				offsetRef.setValue(bb.position() + 0);
				retval.setValue(15);
			}
			else
			{
				meta.flags = bb.getShort();
				meta.extraLength = bb.getInt();
				// The extra-data length is limited to 17 bytes before the array is allocated.
				if (meta.extraLength > 17)
				{
					offsetRef.setValue(bb.position() + 0);
					retval.setValue(15);
				}
				else
				{
					if (meta.extraLength > 0)
					{
						meta.extraData = new byte[meta.extraLength];
						System.arraycopy(bb.array(), bb.position(), meta.extraData, 0, meta.extraLength);
						((Buffer) bb).position(bb.position() + meta.extraLength);
					}
					else
						meta.extraData = null;
					if (bb.position() > inputPayload.getData().length)
					{
						offsetRef.setValue(bb.position() + 0);
						retval.setValue(15);
					}
					else
					{
						// The short layout reads no kind or format, so the width/height versus
						// length choice below uses the format meta already holds.
						if (meta.marker == -1)
						{
							meta.kind = bb.getShort();
							meta.format = bb.getShort();
						}
						if (meta.format == 2)
						{
							meta.width = bb.getInt();
							meta.height = bb.getInt();
						}
						else
						{
							meta.dataLength = bb.getInt();
							meta.reserved = bb.getInt();
						}
						if (meta.marker == -1)
						{
							meta.signature = new byte[32];
							bb.get(meta.signature);
						}
						// For format 2 the body is width*height bytes, so 640x480 needs 307200
						// bytes after the header. Otherwise dataLength gives the size.
						if ((meta.format == 2) && (bb.position() + (meta.width * meta.height)) > inputPayload.getData().length)
						{
							offsetRef.setValue( bb.position() + 0 );
							retval.setValue(15);
						}
						else if ((meta.format != 2) && (bb.position() + meta.dataLength) > inputPayload.getData().length)
						{
							offsetRef.setValue( bb.position() + 0 );
							retval.setValue(15);
						}
						else
							offsetRef.setValue( bb.position() + 0 );
					}
				}
			}
		}
		else
			retval.setValue(15);
		return retval;
	}

	public static ErrorCode getSdkVersion(StringBuffer buffer)
	{
		ErrorCode retval = new ErrorCode(0);
		if (buffer == null)
			retval.setValue(15);
		else
			buffer.append("IriShield SDK version 3.3.0.\nCopyright(C) 2013 by Example Corp. All rights reserved.");
		return retval;
	}

	// Reads one result record (template or image) starting at offsetRef inside data and advances offsetRef past it.
	private ErrorCode sendFrameCommand(boolean sendCommand, int cmdLength, boolean readInput, DataBuffer data, ReferenceCount offsetRef, ImageConfig imageConfig, Payload inputPayload, DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		// With sendCommand false, retval stays 0 and the method only parses the next record
		// already in data. readCaptureResult uses this to read a second record from the same
		// response.
		if (sendCommand)
		{
			// Command 8205 first uploads ioBuffer, the optional input template, and then reads the
			// response into data; 8204 only reads.
			if (readInput)
				retval = transport.executeWithInputOutput((short)8205, cmdLength, 4, ioBuffer, data, deviceHandle.getHandle());
			else
				retval = transport.executeWithOutput((short)8204, cmdLength, 4, data, deviceHandle.getHandle());
		}
		// A template record is two length-prefixed blocks, and all 8 + L1 + L2 bytes are copied.
		// Example at offset 0 with L1 = 20 and L2 = 100: len becomes 24, then 28, then 128, and
		// offsetRef moves to 128.
		if (readInput)
		{
			int len = 0;
			// Codes 12296 and 12295 are parsed like success, because readCaptureResult gives them
			// a per-eye meaning on dual devices.
			if ((retval.getValue() == 0) || (retval.getValue() == 12296) || (retval.getValue() == 12295))
			{
				ByteBuffer bb = ByteBuffer.allocate(4);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.put(data.data[(offsetRef.getValue() + 0)]);
				bb.put(data.data[(offsetRef.getValue() + 1)]);
				bb.put(data.data[(offsetRef.getValue() + 2)]);
				bb.put(data.data[(offsetRef.getValue() + 3)]);
				((Buffer) bb).flip();
				len = bb.getInt() + 4;
				bb = ByteBuffer.allocate(4);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.put(data.data[(offsetRef.getValue() + len + 0)]);
				bb.put(data.data[(offsetRef.getValue() + len + 1)]);
				bb.put(data.data[(offsetRef.getValue() + len + 2)]);
				bb.put(data.data[(offsetRef.getValue() + len + 3)]);
				((Buffer) bb).flip();
				len += 4;
				len += bb.getInt();
				byte[] outData = new byte[len];
				System.arraycopy(data.data, offsetRef.getValue(), outData, 0, len);
				inputPayload.setData( outData );
			}
			else
				inputPayload.setData(null);
			// On failure len stays 0, so offsetRef does not move.
			offsetRef.setValue(offsetRef.getValue() + len);
		}
		else if ((retval.getValue() == 0) || (retval.getValue() == 12296) || (retval.getValue() == 12295))
		{
			ByteBuffer bb = ByteBuffer.wrap(data.data);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			// Advances the buffer to offsetRef one byte at a time, which has the same effect as
			// setting the position.
			for (int i = 0; i < offsetRef.getValue(); ++i)
				bb.get();
			imageConfig.setKindValue(bb.get());
			int b = bb.get();
			// Converts the signed byte to 0..255, so -118 becomes 138.
			imageConfig.setFormatValue(b < 0 ? b + 256 : b);
			int resultSize = 0;
			if (imageConfig.getFormat().getValue() == 2)
			{
				imageConfig.setWidth(bb.getInt());
				imageConfig.setHeight(bb.getInt());
				resultSize = imageConfig.getWidth() * imageConfig.getHeight();
			}
			else
			{
				imageConfig.setWidth(0);
				imageConfig.setHeight(0);
				resultSize = bb.getInt();
				bb.getInt();
			}
			byte[] imageData = new byte[resultSize];
			System.arraycopy(data.data, offsetRef.getValue() + 10, imageData, 0, resultSize);
			imageConfig.setData( imageData );
			offsetRef.setValue((offsetRef.getValue() + 10 + resultSize));
		}
		else
		{
			imageConfig.setData(null);
			imageConfig.setWidth(0);
			imageConfig.setHeight(0);
		}
		return retval;
	}

	/**
	 * Lazy, synchronized creation. On the first call it builds the instance, creates the static
	 * USB link with usePermission false, then sizes the scratch and template buffers. Later calls
	 * ignore context. The waitReady result is not checked here.
	 */
	public static synchronized IriShieldSdk getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new IriShieldSdk();
			initDevice(context, false);
			instance.waitReady();
		}
		return instance;
	}

	/**
	 * Returns a fixed packed version constant that does not depend on any connected device.
	 */
	public static int getVersionCode()
	{
		return 0x3030000;
	}

	/**
	 * Sends command 8206 with no request data and a 1-byte reply, then copies that byte into
	 * status. A null status gives 15, and on a nonzero result status keeps its old value.
	 */
	private ErrorCode readDeviceStatus(DeviceHandle deviceHandle, CaptureStatus status)
	{
		ErrorCode retval = new ErrorCode();
		if (status == null)
			retval.setValue(15);
		else
		{
			retval = transport.executeSimple((short)8206, 0, 1, deviceHandle.getHandle());
			if (retval.getValue() == 0)
			{
				status.setValue(0);
				byte[] outData = new byte[1];
				transport.readRxData(outData, 1);
				status.setValue(outData[0]);
			}
		}
		return retval;
	}

	/**
	 * Fetches the latest frame set with command 8207 into resultBuffer and exposes it through the
	 * reusable frames objects. Returns 12293 unless captureState.paused is set; startCapture sets
	 * it once the device accepts the start. Reply layout: status byte, format byte, width and
	 * height ints, then frames of width*height bytes each starting at offset 10.
	 */
	private ErrorCode captureFrames(DeviceHandle deviceHandle, ArrayList frameList, ReferenceCount countRef, CaptureStatus status)
	{
		ErrorCode retval = new ErrorCode();
		if ((frameList == null) || (countRef == null))
			retval.setValue(15);
		else
		{
			if (!captureState.paused)
			{
				retval.setValue(12293);
			}
			else
			{
				retval = transport.executeWithOutput((short)8207, 0, 12, resultBuffer, deviceHandle.getHandle());
				if (retval.getValue() == 0)
				{
					// Dual-format devices carry two frames and others one; the count is set before
					// the eye filter below may shorten the list.
					countRef.setValue(dualFormat ? 2 : 1);
					frameList.clear();
					ByteBuffer bb = ByteBuffer.wrap(resultBuffer.data);
					bb.order(ByteOrder.LITTLE_ENDIAN);
					if (status != null)
						status.setValue(bb.get());
					else
						bb.get();
					byte format = (byte)(bb.get() & 0xFF);
					int width = bb.getInt();
					int height = bb.getInt();
					for (int i = 0; i < countRef.getValue(); i++)
					{
						// On a dual device with eye flag 2 the loop jumps straight to slot 1,
						// copies the first frame in the reply (index 0) into frames[1], and the
						// break below ends the loop. The list then holds only frames[1].
						if (dualFormat && (captureState.flags == 2))
							i = 1;
						int index = 0;
						if (captureState.flags == 2) {
							index = 0;
						} else {
							index = i;
						}
						System.arraycopy(resultBuffer.data, index * height * width + 10, frames[i].getData(), 0, width * height);
						frames[i].setFormatValue(format);
						frames[i].setWidth(width);
						frames[i].setHeight(height);
						frameList.add(frames[i]);
						// Eye flag 1 on a dual device returns only frames[0]. Other eye values
						// copy both frames from consecutive blocks; at 640x480 the second block
						// starts at offset 307210.
						if ((dualFormat) && ((captureState.flags == 2) || (captureState.flags == 1)))
							break;
					}
					if (retval.getValue() != 0)
						clearFrames(frameList);
				}
			}
		}
		return retval;
	}

	/**
	 * Accepts only standard 1; standard 2 gives 20 and any other value 15. On success it copies
	 * the settings into the static config, turns file logging on or off, and stores the debug flag
	 * in extendedMode, which refreshSettings uses on the next openDevice.
	 */
	public static ErrorCode setConfig(ModuleConfig cfg)
	{
		ErrorCode retval = new ErrorCode(0);
		if ((cfg == null) || ((cfg.getStandard().getValue() != 2) && (cfg.getStandard().getValue() != 1)))
			retval.setValue(15);
		else if (cfg.getStandard().getValue() == 2)
			retval.setValue(20);
		else
		{
			config.setStandard(cfg.getStandard());
			config.setEnabled(cfg.isEnabled());
			config.setLevel(cfg.getLevel());
			config.setVerbose(cfg.isVerbose());
			config.setDebug(cfg.isDebug());
			if (config.isEnabled())
				Logger.enable();
			else
				Logger.disable();
			extendedMode = cfg.isDebug();
		}
		return retval;
	}

	/**
	 * Resets width, height and data of each listed frame; the frame objects themselves stay in the
	 * list.
	 */
	private void clearFrames(ArrayList frameList)
	{
		for (int i = 0; i < frameList.size(); i++)
		{
			((ImageConfig)frameList.get(i)).setWidth(0);
			((ImageConfig)frameList.get(i)).setHeight(0);
			((ImageConfig)frameList.get(i)).setData(null);
		}
	}

	/**
	 * True from a completed initCamera until shutdownCamera clears active. startCapture,
	 * finishCapture and releaseCapture return 12289 while it is false.
	 */
	private boolean isCapturing()
	{
		return (captureState != null) && (captureState.active);
	}

	/**
	 * Linear search of the handles stored by openDevice. Returns -1 for a null or unknown handle,
	 * which the public methods turn into code 14.
	 */
	private int findDeviceIndex(DeviceHandle deviceHandle)
	{
		Logger.logToFile("-->findDeviceHandle", 4);
		if (deviceHandle != null)
		{
			for (int i = 0; i < deviceHandles.size(); i++)
				if (((Integer)deviceHandles.get(i)).intValue() == deviceHandle.getHandle())
					return i;
			Logger.logToFile("<--findDeviceHandle", 4);
			return -1;
		}
		return -1;
	}

	/**
	 * Body of the background capture thread. While the thread runs, it either polls frames or
	 * reads only the status, reports frames and status changes through captureState.callback, and
	 * stops on an error or when the status reaches 3 or 5. oldStatus starts at 0, so each status
	 * value is reported once, when it first appears.
	 */
	final void captureLoop(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode();
		ArrayList list = new ArrayList();
		ReferenceCount countRef = new ReferenceCount();
		CaptureStatus oldStatus = new CaptureStatus(0);
		boolean running = true;
		CaptureStatus newStatus = null;
		while ((captureTask.isRunning()) && (running))
		{
			// startCapture sets mirrored, so the loop starts by fetching frames. Once it is
			// cleared, only the status byte is read.
			if (captureState.mirrored)
			{
				retval = captureFrames(deviceHandle, list, countRef, captureState.status);
				if (retval.getValue() == 0)
				{
					newStatus = null;
					// newStatus stays null unless the status changed since the last report, so the
					// handler receives a status only on a change.
					if (oldStatus.getValue() != captureState.status.getValue())
					{
						oldStatus.setValue(captureState.status.getValue());
						newStatus = new CaptureStatus();
						newStatus.setValue(captureState.status.getValue());
					}
					if (captureState.callback != null)
						captureState.callback.deliver(list, countRef, newStatus, null);
				}
				else if (retval.getValue() == 12293)
					retval = readDeviceStatus(deviceHandle, captureState.status);
				else if (retval.getValue() == 4105)
				{
					captureState.mirrored = false;
					retval = readDeviceStatus(deviceHandle, captureState.status);
				}
			}
			else
				retval = readDeviceStatus(deviceHandle, captureState.status);
			if (retval.getValue() != 0)
			{
				// Any remaining error ends the loop. With a handler, the error is delivered with a
				// null list and count 0.
				if (captureState.callback != null)
				{
					countRef.setValue(0);
					captureState.callback.deliver(null, countRef, null, retval);
					running = false;
				}
				else
					running = false;
			}
			else
			{
				newStatus = null;
				if (oldStatus.getValue() != captureState.status.getValue())
				{
					oldStatus.setValue(captureState.status.getValue());
					newStatus = new CaptureStatus();
					newStatus.setValue(captureState.status.getValue());
				}
				if ((captureState.callback != null) && (newStatus != null))
				{
					countRef.setValue(0);
					captureState.callback.deliver(null, countRef, newStatus, null);
				}
			}
			// The 30 ms pause happens only in frame-polling mode; status-only polling repeats
			// without a delay.
			if (captureState.mirrored)
			{
				try
				{
					Thread.sleep(30L);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
					Logger.logToFile("Sleep failed in capture proc !", 4);
				}
			}
			// A successful read with status 3 or 5 ends the loop normally.
			if ((retval.getValue() == 0) && ((captureState.status.getValue() == 3) || (captureState.status.getValue() == 5)))
				running = false;
		}
		// If the loop ends while the status is 2 or lower, for example when the thread is stopped
		// mid-capture, the status is forced to 5 and that change is delivered. The handler
		// therefore still receives a final status.
		if (captureState.status.getValue() <= 2)
		{
			captureState.status.setValue(5);
			newStatus = null;
			if (oldStatus.getValue() != captureState.status.getValue())
			{
				oldStatus.setValue(captureState.status.getValue());
				newStatus = new CaptureStatus();
				newStatus.setValue(captureState.status.getValue());
			}
			if ((captureState.callback != null) && (newStatus != null))
			{
				countRef.setValue(0);
				captureState.callback.deliver(null, countRef, newStatus, null);
			}
		}
	}

	/**
	 * openDevice calls this after the firmware check. It recomputes dualFormat from the device's
	 * pipe flags. With extendedMode on, it also sends 8202, then 8203 with one zero byte (the
	 * request setEyeSubtype builds for eye 0), then -28667, and ignores their results. It returns
	 * 0 in every case.
	 */
	private ErrorCode refreshSettings(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode();
		dualFormat = (IriShieldDevices.getPipeFlags(deviceLink.getDeviceCode(deviceHandle.getHandle())) & 65536) == 65536;
		if (extendedMode)
		{
			transport.executeSimple((short)8202, 0, 0, deviceHandle.getHandle());
			ByteBuffer bb = ByteBuffer.allocate(1);
			bb.put((byte)0);
			((Buffer) bb).flip();
			transport.setTxData(bb.array(), bb.limit());
			transport.executeSimple((short)8203, 1, 0, deviceHandle.getHandle());
			transport.executeSimple((short)-28667, 0, 0, deviceHandle.getHandle());
		}
		return retval;
	}

	/**
	 * Returns 0 for an ID of 1 to 31 ASCII letters or digits, and otherwise logs and returns 15.
	 * Null and empty IDs are rejected by the first check, before the pattern, which would accept
	 * an empty string, is applied.
	 */
	protected int validateId(String id)
	{
		int ret = 0;
		if ((id == null) || (id.isEmpty()) || (id.length() > 31))
		{
			Logger.logToFile(String.format("Exceed maximum of %d of length of ID: '%s'", new Object[] { Integer.valueOf(32), id }), 4);
			ret = 15;
		}
		else
		{
			// Allowing only ASCII letters and digits keeps id.length() equal to the byte count of
			// getBytes(); the request builders below rely on that when they copy and size IDs.
			String pattern = "^[A-Za-z0-9]*$";
			if (!Pattern.compile(pattern).matcher(id).matches())
			{
				Logger.logToFile(String.format("ID must only contain alphanumeric characters: '%s'", new Object[] { id }), 4);
				ret = 15;
			}
		}
		return ret;
	}

	/**
	 * Grows scratchBuffer to 180000 bytes and templateBuffer to 32256 bytes, returning 12 if an
	 * allocation fails. A failure on the first buffer skips the second.
	 */
	protected ErrorCode waitReady()
	{
		ErrorCode retval = new ErrorCode(0);
		if (!scratchBuffer.ensureCapacity(9 * 20000))
			retval.setValue(12);
		else if (!templateBuffer.ensureCapacity(504 * 64))
			retval.setValue(12);
		return retval;
	}

	/**
	 * Returns 1 before initialisation and 14 for an unknown handle. Otherwise it stops an active
	 * camera, disables LED 4 through setTimeout, closes the USB handle and removes the list
	 * entries at that handle's index. The transport command byte is 1 during these steps and 0
	 * afterwards.
	 */
	public synchronized ErrorCode closeDevice(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else
		{
			int index = findDeviceIndex(deviceHandle);
			if (index < 0)
				retval.setValue(14);
			else
			{
				transport.setCommandByte((byte)1);
				if (captureState.active)
					shutdownCamera(deviceHandle);
				setTimeout(deviceHandle, new LedId(4), false, 1000);
				transport.setCommandByte((byte)0);
				deviceLink.closeDevice(deviceHandle.getHandle());
				// Removing by the same index from both lists keeps enrolledIds and deviceHandles
				// aligned.
				deviceHandles.remove(index);
				this.enrolledIds.remove(index);
			}
		}
		return retval;
	}

	/**
	 * Requests scored matches with command 12311 and appends one ScoredLabel per result to list,
	 * which is not cleared first. Firmware above 131099 receives the threshold as a 4-byte
	 * little-endian float; older firmware receives an empty request. The 8-byte reply gives the
	 * result count and the byte length of the records that follow.
	 */
	public synchronized ErrorCode identifyByScore(DeviceHandle deviceHandle, float threshold, ArrayList list)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (list == null)
			retval.setValue(15);
		else
		{
			// The command byte is 59 during this exchange and is set back to 10 on every exit path
			// below, including the early error returns.
			transport.setCommandByte((byte)59);
			if (firmwareVersion > 131099)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.putFloat(threshold);
				retval = transport.executeSimple((short)12311, 4, 8, deviceHandle.getHandle());
			}
			else
			{
				retval = transport.executeSimple((short)12311, 0, 8, deviceHandle.getHandle());
			}
			if (retval.getValue() == 0)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getRxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				int countResults = bb.getInt();

				if (Logger.enabled)
					Logger.logToFile("nCountResults =  " + countResults, 4);
				ioBuffer.length = bb.getInt();
				if (Logger.enabled)
					Logger.logToFile("gIOBuffer.length =  " + ioBuffer.length, 4);
				if (countResults > 0)
				{
					int res = deviceLink.readInto(ioBuffer, deviceHandle.getHandle());
					// A negative read gives 8, and a byte count other than the announced length
					// gives 10.
					if (res < 0)
					{
						retval.setValue(8);
						transport.setCommandByte((byte)10);
						return retval;
					}
					if (res != ioBuffer.length)
					{
						retval.setValue(10);
						transport.setCommandByte((byte)10);
						return retval;
					}
					byte[] tmpName = new byte[32];
					float dist = 0.0F;
					String name = null;
					ByteBuffer tmpBuffer = ByteBuffer.wrap(ioBuffer.data);
					tmpBuffer.order(ByteOrder.LITTLE_ENDIAN);
					// Each record is a 32-byte zero-padded ID followed by a 4-byte float, so three
					// results use 108 bytes of ioBuffer.
					for (int i = 0; i < countResults; i++)
					{
						tmpBuffer.get(tmpName);
						try
						{
							if (Logger.enabled)
								Logger.logToFile("ID = " + new String(tmpName, "UTF-8"), 4);
							dist = tmpBuffer.getFloat();
							if (Logger.enabled)
								Logger.logToFile("Dist = " + String.valueOf(dist), 4);
							int tmpNameLen = 0;
							// Expects a zero byte within the 32-byte field to mark the end of the
							// ID.
							while (tmpName[tmpNameLen] != 0)
								tmpNameLen++;
							name = new String(tmpName, 0, tmpNameLen, "UTF-8");
							list.add(new ScoredLabel(name, dist));
						}
						catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
			transport.setCommandByte((byte)10);
		}
		return retval;
	}

	/**
	 * Validates the ID, then sends it as a zero-terminated byte string with the given command.
	 * clearUserData uses it with 36866 and checkUser with 36867. Example: "ab12" gives a 5-byte
	 * request, four characters followed by 0.
	 */
	protected ErrorCode sendCommandWithId(DeviceHandle deviceHandle, int commandCode, String id)
	{
		ErrorCode retval = new ErrorCode(0);
		retval.setValue(validateId(id));
		if (retval.getValue() != 0)
			Logger.logToFile(String.format("sendCommandWithEnrollId. Validate Id failed: '%s'", new Object[] { id }), 4);
		else
		{
			// ioBuffer.length is used here only to carry the request length to executeSimple; no
			// bulk data is sent.
			ioBuffer.length = (id.length() + 1);
			byte[] outData = new byte[id.length() + 1];
			System.arraycopy(id.getBytes(), 0, outData, 0, id.length());
			outData[id.length()] = 0;
			transport.setTxData(outData, outData.length);
			retval = transport.executeSimple((short)commandCode, ioBuffer.length, 0, deviceHandle.getHandle());
			if ((retval.getValue() != 0) && (Logger.enabled))
				Logger.logToFile(String.format("sendCommandWithEnrollId(cmd = %d, id = '%s')", new Object[] { Integer.valueOf(commandCode), id }), 4);
		}
		return retval;
	}

	/**
	 * Reports 1 for dual-format devices and 0 otherwise, using the flag set at open time; no
	 * command is sent.
	 */
	public ErrorCode getFormat(DeviceHandle deviceHandle, ReferenceCount formatRef)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (formatRef == null)
			retval.setValue(15);
		else {
			int value = 0;
			if (dualFormat) {
				value = 1;
			}
			formatRef.setValue(value);
		}
		return retval;
	}

	/**
	 * Reads the 4-byte little-endian version with control transfer 20; a failed transfer gives 8.
	 * Only when that version equals 196631 does it also request transfer 225 for an extended
	 * version, setting extendedVersion to 0 if that transfer fails. In every other case
	 * extendedVersion is not written, and openDevice passes freshly created ReferenceCount
	 * objects.
	 */
	protected ErrorCode getFirmwareInfo(DeviceHandle deviceHandle, ReferenceCount version, ReferenceCount extendedVersion)
	{
		ErrorCode retval = new ErrorCode();
		if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if ((version == null) || (extendedVersion == null))
			retval.setValue(15);
		else
		{
			DataBuffer buffer = new DataBuffer();
			buffer.data = new byte[4];
			if (deviceLink.transfer(20, buffer, deviceHandle.getHandle()) < 0)
				retval.setValue(8);
			ByteBuffer bb = ByteBuffer.wrap(buffer.data);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			version.setValue(bb.getInt());
			if ((retval.getValue() == 0) && (version.getValue() == 196631))
			{
				DataBuffer internalBuffer = new DataBuffer();
				internalBuffer.data = new byte[4];
				internalBuffer.data[0] = 0;
				internalBuffer.data[1] = 0;
				internalBuffer.data[2] = 0;
				internalBuffer.data[3] = 0;
				if (deviceLink.transfer(225, internalBuffer, deviceHandle.getHandle()) < 0)
					extendedVersion.setValue(0);
				else
				{
					ByteBuffer internalBbuffer = ByteBuffer.wrap(internalBuffer.data);
					internalBbuffer.order(ByteOrder.LITTLE_ENDIAN);
					extendedVersion.setValue(internalBbuffer.getInt());
				}
			}
		}
		return retval;
	}
	/**
	 * Builds an ExtendedConfigRecord and sends either 8212 to extract, or 8213 when verification
	 * is set, with an optional comparison template uploaded through ioBuffer. The reply left in
	 * ioBuffer is copied into templatePayload. Accepted values: revision 1 or 2, format 2 or 10,
	 * kind 1, 2, 3, 7 or 4103..4106, revision 1 only with kinds 1 and 2, and eye 0..2, or 3 on
	 * dual devices.
	 */
	protected ErrorCode runTemplateCommand(DeviceHandle deviceHandle, IsoRevision isoRevision, ImageFormat imageFormat, ImageKind imageKind, byte op, int mode, EyeSubtype eye, byte[] person, Payload templatePayload, boolean verification, Payload verificationPayload)
	{
		ErrorCode retval = new ErrorCode();
		if ((isoRevision == null) || (imageFormat == null) || (imageKind == null) || (templatePayload == null) || (eye == null) || (((isoRevision.getValue() != 1) && (isoRevision.getValue() != 2))) || (((imageFormat.getValue() != 2) && (imageFormat.getValue() != 10))) || (((imageKind.getValue() != 1) && (imageKind.getValue() != 2) && (imageKind.getValue() != 3) && (imageKind.getValue() != 7) && (imageKind.getValue() != 4103) && (imageKind.getValue() != 4104) && (imageKind.getValue() != 4105) && (imageKind.getValue() != 4106))) || (((isoRevision.getValue() == 1) && (imageKind.getValue() != 1) && (imageKind.getValue() != 2))) || (templatePayload == null))
			retval.setValue(15);
		else if ((eye.getValue() != 2) && (eye.getValue() != 1) && (eye.getValue() != 0) && ((!dualFormat) || (eye.getValue() != 3)))
		{
			retval.setValue(15);
		}
		else
		{
			// Firmware up to 131099 accepts only op 2. Newer firmware with format 10 accepts ops
			// 1, 2 and 3.
			if (firmwareVersion <= 131099)
			{
				if (op != 2)
				{
					retval.setValue(15);
					return retval;
				}
			}
			else if ((imageFormat.getValue() == 138) || (imageFormat.getValue() == 10))
			{
				if ((op != 2) && (op != 1) && (op != 3))
				{
					retval.setValue(15);
					return retval;
				}
			}
			// For format 10, ops 1 and 2 need a mode of 1..100 and op 3 needs at least 1536.
			// extractTemplate and verifyTemplate pass 1536, 2560, 3584 or 5120 with op 3.
			if (imageFormat.getValue() == 10)
			{
				if (((op == 2) || (op == 1)) && ((mode < 1) || (mode > 100)))
				{
					retval.setValue(15);
					return retval;
				}
				if ((op == 3) && (mode < 1536.0D))
				{
					retval.setValue(15);
					return retval;
				}
			}
			ExtendedConfigRecord config = new ExtendedConfigRecord();
			config.setCmdCode((byte)isoRevision.getValue());
			// Kinds 4103..4106 all go out as subcode 7; they differ only in the mode value the
			// caller chose for them.
			if ((imageKind.getValue() == 4103) || (imageKind.getValue() == 4104) || (imageKind.getValue() == 4105) || (imageKind.getValue() == 4106))
				config.setSubCode((byte)7);
			else
				config.setSubCode((byte)(imageKind.getValue() & 0xFF));
			config.setParamA((byte)imageFormat.getValue());
			// Old firmware receives only command, subcode, format and mode. Newer firmware also
			// receives eye, op and a 9-byte field.
			if (firmwareVersion <= 131099)
			{
				config.setParamC(mode);
			}
			else
			{
				config.setParamD((byte)eye.getValue());
				config.setParamB(op);
				config.setParamC(mode);
				// Revision 1, or a null array, is replaced by nine 0xFF bytes. extractTemplate and
				// verifyTemplate pass a zeroed array, so with revision 2 nine zero bytes are sent.
				if ((isoRevision.getValue() == 1) || (person == null))
				{
					person = new byte[9];
					for (int i = 0; i < 9; i++)
						person[i] = -1;
					config.setPayload(person);
				}
				else
					config.setPayload(person);
			}
			if (verification)
			{
				// The request is the serialized record followed by a 4-byte length of the
				// comparison template, or 0 when none is given. A 40-byte template after an N-byte
				// record makes an N+4-byte request with 40 bytes uploaded.
				int size = config.serialize(transport.getTxData());
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				((Buffer) bb).position(size);
				size = 0;
				if (verificationPayload != null)
					size = verificationPayload.getData().length;
				bb.putInt(size);
				if (verificationPayload == null)
					retval = transport.executeWithOutput((short)8213, bb.position(), 4, ioBuffer, deviceHandle.getHandle());
				else
				{
					// The comparison data is copied into ioBuffer, which also serves as the
					// response buffer for the same call.
					System.arraycopy(verificationPayload.getData(), 0, ioBuffer.data, 0, size);
					ioBuffer.length = size;
					retval = transport.executeWithInputOutput((short)8213, bb.position(), 4, ioBuffer, ioBuffer, deviceHandle.getHandle());
				}
			}
			else
			{
				int size = config.serialize(transport.getTxData());
				retval = transport.executeWithOutput((short)8212, size, 4, ioBuffer, deviceHandle.getHandle());
			}
			// 12296 and 12295 still hand back data, like full success.
			if ((retval.getValue() == 0) || (retval.getValue() == 12296) || (retval.getValue() == 12295))
			{
				byte[] outData = new byte[ioBuffer.length];
				System.arraycopy(ioBuffer.data, 0, outData, 0, outData.length);
				templatePayload.setData( outData );
			}
			else
				templatePayload.setData(null);
		}
		return retval;
	}

	/**
	 * Kinds 4103, 4104, 4105 and 4106 become op 3 with mode 1536, 2560, 3584 or 5120. Any other
	 * kind becomes op 2, with the caller's op value passed on as the mode. Op 3 requires format
	 * 10, and a null eye or payload is rejected with 15 inside runTemplateCommand.
	 */
	public synchronized ErrorCode extractTemplate(DeviceHandle deviceHandle, IsoRevision isoRevision, ImageFormat imageFormat, ImageKind imageKind, byte op, EyeSubtype eye, Payload templatePayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if ((imageKind != null) && (imageFormat != null))
		{
			byte param = 2;
			// Example: kind 1 with op 80 sends op 2 and mode 80, which for format 10 must lie in
			// 1..100.
			int allowUntrustedFactor = op;
			if (imageKind.getValue() == 4103)
			{
				param = 3;
				allowUntrustedFactor = 1536;
			}
			else if (imageKind.getValue() == 4104)
			{
				param = 3;
				allowUntrustedFactor = 2560;
			}
			else if (imageKind.getValue() == 4105)
			{
				param = 3;
				allowUntrustedFactor = 3584;
			}
			else if (imageKind.getValue() == 4106)
			{
				param = 3;
				allowUntrustedFactor = 5120;
			}
			if ((3 == param) && (imageFormat.getValue() != 10))
				retval.setValue(15);
			else
			{
				byte[] person = new byte[9];
				retval = runTemplateCommand(deviceHandle, isoRevision, imageFormat, imageKind, param, allowUntrustedFactor, eye, person, templatePayload, false, null);
			}
		}
		else
			retval.setValue(15);
		return retval;
	}

	/**
	 * Uses the same kind mapping as extractTemplate but sends the verification command.
	 * designatedTemplate may be null, in which case length 0 is sent, but if given it must be
	 * non-empty. The device's answer is written into comparisonTemplate.
	 */
	public synchronized ErrorCode verifyTemplate(DeviceHandle deviceHandle, IsoRevision isoRevision, ImageFormat imageFormat, ImageKind imageKind, byte op, EyeSubtype eye, Payload designatedTemplate, Payload comparisonTemplate)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (((designatedTemplate != null) && ((designatedTemplate.getData() == null) || (designatedTemplate.getData().length <= 0))) || (comparisonTemplate == null) || (imageKind == null) || (imageFormat == null))
		{
			retval.setValue(15);
		}
		else
		{
			byte param = 2;
			int level = op;
			if (imageKind.getValue() == 4103)
			{
				param = 3;
				level = 1536;
			}
			else if (imageKind.getValue() == 4104)
			{
				param = 3;
				level = 2560;
			}
			else if (imageKind.getValue() == 4105)
			{
				param = 3;
				level = 3584;
			}
			else if (imageKind.getValue() == 4106)
			{
				param = 3;
				level = 5120;
			}
			if ((3 == param) && (imageFormat.getValue() != 10))
				retval.setValue(15);
			else
			{
				byte[] person = new byte[9];
				retval = runTemplateCommand(deviceHandle, isoRevision, imageFormat, imageKind, param, level, eye, person, comparisonTemplate, true, designatedTemplate);
			}
		}
		return retval;
	}

	/**
	 * Sends a 6-byte little-endian record with command 20481: LED id minus 2, the enabled flag,
	 * then the timeout. LED ids 3, 4, 6 and 10 are accepted, and the 0..600000 timeout range is
	 * checked only when enabled. Example: id 4, disabled, 1000 gives bytes 02 00 E8 03 00 00.
	 */
	public synchronized ErrorCode setTimeout(DeviceHandle deviceHandle, LedId ledId, boolean enabled, int timeout)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (ledId == null)
			retval.setValue(15);
		else if ((((ledId.intValue() != 3) && (ledId.intValue() != 6) && (ledId.intValue() != 4) && (ledId.intValue() != 10))) || ((enabled) && ((timeout > 600000) || (timeout < 0))))
		{
			retval.setValue(15);
		}
		else
		{
			int id = ledId.getValue() - 2;
			ByteBuffer bb = ByteBuffer.allocate(6);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.put((byte)id);
			bb.put((byte)(enabled ? 1 : 0));
			bb.putInt(timeout);
			((Buffer) bb).flip();
			transport.setTxData(bb.array(), bb.limit());
			retval = transport.executeSimple((short)20481, 6, 0, deviceHandle.getHandle());
		}
		return retval;
	}

	/**
	 * Sends a 10-byte record with command 20482: LED id minus 2, the enabled flag, then minimum
	 * and maximum. When enabled, the minimum must be 20..1000 and the maximum 0..600000; when
	 * disabled, neither is checked.
	 */
	public synchronized ErrorCode setSensorTimeouts(DeviceHandle deviceHandle, LedId ledId, boolean enabled, int minTimeout, int maxTimeout)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (ledId == null)
			retval.setValue(15);
		else if ((((ledId.intValue() != 3) && (ledId.intValue() != 6) && (ledId.intValue() != 4) && (ledId.intValue() != 10))) || ((enabled) && ((maxTimeout > 600000) || (maxTimeout < 0) || (minTimeout > 1000) || (minTimeout < 20))))
		{
			retval.setValue(15);
		}
		else
		{
			int id = ledId.getValue() - 2;
			ByteBuffer bb = ByteBuffer.allocate(10);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.put((byte)id);
			bb.put((byte)(enabled ? 1 : 0));
			bb.putInt(minTimeout);
			bb.putInt(maxTimeout);
			((Buffer) bb).flip();
			transport.setTxData(bb.array(), bb.limit());
			retval = transport.executeSimple((short)20482, 10, 0, deviceHandle.getHandle());
		}
		return retval;
	}

	/**
	 * Only recovery code 4 is supported; it triggers control transfer 18 with an empty buffer, and
	 * a failed transfer gives 8. Any other code gives 20.
	 */
	public ErrorCode resetSensor(DeviceHandle deviceHandle, RecoveryCode recoveryCode)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (recoveryCode == null)
			retval.setValue(15);
		else if (recoveryCode.getValue() == 4)
		{
			if (deviceLink.transfer(18, new DataBuffer(), deviceHandle.getHandle()) < 0)
				retval.setValue(8);
		}
		else
			retval.setValue(20);
		return retval;
	}

	/**
	 * Accepts power modes 1, 2 and 4; others give 20. It first disables LED 4 through setTimeout,
	 * whose result is ignored, then sends the mode byte and timeout as a 5-byte record with
	 * command 16389. On success it waits 1.5 s, and for mode 4 it also closes the device, so the
	 * handle is unknown afterwards.
	 */
	public synchronized ErrorCode setIndicator(DeviceHandle deviceHandle, PowerMode powerMode, int timeout)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (powerMode == null)
			retval.setValue(15);
		else if ((powerMode.getValue() != 1) && (powerMode.getValue() != 2) && (powerMode.getValue() != 4))
		{
			retval.setValue(20);
		}
		else
		{
			setTimeout(deviceHandle, new LedId(4), false, 1000);
			ByteBuffer bb = ByteBuffer.allocate(5);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.put(powerMode.byteValue());
			bb.putInt(timeout);
			((Buffer) bb).flip();
			transport.setTxData(bb.array(), bb.array().length);
			retval = transport.executeSimple((short)16389, 5, 0, deviceHandle.getHandle());
			if (retval.getValue() == 0)
			{
				try
				{
					Thread.sleep(1500L);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				if (powerMode.getValue() == 4)
					closeDevice(deviceHandle);
			}
		}
		return retval;
	}

	/**
	 * Requires a prior initCamera, otherwise returns 12289. It waits for any previous capture
	 * thread and calls finishCapture before checking the remaining arguments, so even a call
	 * rejected with 15 ends the earlier capture.
	 */
	public synchronized ErrorCode startCapture(DeviceHandle deviceHandle, CaptureMode captureMode, int numOfFrames, QualityMode quality, CaptureOperationMode operationMode, EyeSubtype eye, boolean mirrored, FrameHandler frameHandler)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
			retval.setValue(1);
		else if (findDeviceIndex(deviceHandle) < 0)
			retval.setValue(14);
		else if (!deviceLink.isReady())
			retval.setValue(4);
		else if (!isCapturing())
			retval.setValue(12289);
		else if ((captureMode == null) || (quality == null) || (operationMode == null))
			retval.setValue(15);
		else
		{
			if (captureTask != null)
				captureTask.waitForStop(-1);
			finishCapture(deviceHandle);
			// Accepted values: operation mode 1 or 2 (only 1 on firmware up to 131099), quality
			// 1..3, 1..600 frames, capture mode 1 or 2, and eye 0..3 on dual devices or only 0
			// otherwise.
			if ((((operationMode.getValue() != 1) && (operationMode.getValue() != 2))) || ((quality.getValue() != 1) && (quality.getValue() != 2) && (quality.getValue() != 3)) || ((numOfFrames <= 0) || (numOfFrames > 600)) || ((captureMode.getValue() != 1) && (captureMode.getValue() != 2)) || ((firmwareVersion <= 131099) && (operationMode.getValue() == 2)) || ((dualFormat) && (eye.getValue() != 2) && (eye.getValue() != 1) && (eye.getValue() != 0) && (eye.getValue() != 3)) || ((!dualFormat) && (eye.getValue() != 0)))
			{
				retval.setValue(15);
			}
			else
			{
				captureState.callback = null;
				captureState.data = null;
				// The 7-byte request holds capture mode, frame count as a little-endian short,
				// quality, operation mode, mirrored flag and eye. Example: mode 1, 10 frames,
				// quality 2, operation 1, mirrored, eye 0 gives 01 0A 00 02 01 01 00.
				ByteBuffer bb = ByteBuffer.allocate(7);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.put((byte)captureMode.getValue());

				captureState.frameCount = captureMode.getValue();
				bb.putShort((short)numOfFrames);

				bb.put((byte)quality.getValue());
				bb.put((byte)operationMode.getValue());

				captureState.operationMode = operationMode.getValue();
				bb.put((byte)(mirrored ? 1 : 0));

				captureState.type = (byte)(mirrored ? 1 : 0);
				bb.put((byte)eye.getValue());

				captureState.flags = (byte)eye.getValue();
				((Buffer) bb).flip();
				transport.setTxData(bb.array(), bb.limit());
				// captureState.mirrored is switched on for every start, so captureLoop begins by
				// polling frames; the mirrored argument itself is kept in captureState.type.
				captureState.mirrored = true;
				captureState.callback = frameHandler;
				retval = transport.executeSimple((short)8201, 7, 0, deviceHandle.getHandle());
				if (retval.getValue() == 0)
				{
					// Setting paused lets captureFrames fetch frames; finishCapture clears it
					// again.
					captureState.paused = true;
					if (captureState.callback != null)
					{
						// A background thread starts only when a handler is given; without one the
						// caller polls with captureInto. If the thread fails to start, the method
						// returns 19 and ends the capture.
						if (captureTask == null)
							captureTask = new CaptureThread();
						if (!captureTask.startCapture(callback, this, deviceHandle))
						{
							retval.setValue(19);
							finishCapture(deviceHandle);
						}
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Public, synchronized wrapper that runs the usual checks and then reads the status byte
	 * through readDeviceStatus.
	 */
	public synchronized ErrorCode queryStatus(DeviceHandle deviceHandle, CaptureStatus captureStatus)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = readDeviceStatus(deviceHandle, captureStatus);
		}
		return retval;
	}

	/**
	 * Reads a template with command 12293 into templateBuffer and copies exactly
	 * templateBuffer.length bytes out. For any code other than 0, 12296 or 12295, the payload data
	 * is set to null.
	 */
	public synchronized ErrorCode getTemplateBuffer(DeviceHandle deviceHandle, Payload templatePayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (templatePayload == null)
		{
			retval.setValue(15);
		}
		else
		{
			retval = transport.executeWithOutput((short)12293, 0, 4, templateBuffer, deviceHandle.getHandle());
			if ((retval.getValue() == 0) || (retval.getValue() == 12296) || (retval.getValue() == 12295))
			{
				byte[] outData = new byte[templateBuffer.length];
				System.arraycopy(templateBuffer.data, 0, outData, 0, templateBuffer.length);
				templatePayload.setData( outData );
			}
			else
				templatePayload.setData(null);
		}
		return retval;
	}

	/**
	 * The request starts with a 4-byte template length followed by the zero-terminated ID. Without
	 * a template the length stays 0 and the device's template is read back in the same call. With
	 * a 1..64 byte template, the template is uploaded through ioBuffer, and the reply's first int
	 * gives the size to read into templateBuffer in a second transfer.
	 */
	public synchronized ErrorCode enrollUser(DeviceHandle deviceHandle, Payload templatePayload, String userId, Payload returnedTemplatePayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((templatePayload != null) && ((templatePayload.getData() == null) || (templatePayload.getData().length <= 0) || (templatePayload.getData().length > 64)))
		{
			retval.setValue(15);
		}
		else if (returnedTemplatePayload == null)
		{
			retval.setValue(15);
		}
		else
		{
			retval.setValue(validateId(userId));
			if (retval.getValue() == 0)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.putInt(0);
				bb.put(userId.getBytes());
				bb.put((byte)0);
				if (templatePayload != null)
				{
					// The position is saved before rewinding to write the length into the first 4
					// bytes, so the request length still covers the ID. Example: ID "ab" gives 4 +
					// 2 + 1 = 7 bytes.
					int length = bb.position();
					((Buffer) bb).position(0);
					bb.putInt(templatePayload.getData().length);
					System.arraycopy(templatePayload.getData(), 0, ioBuffer.data, 0, templatePayload.getData().length);
					ioBuffer.length = templatePayload.getData().length;
					retval = transport.executeWithInput((short)12318, length, 4, ioBuffer, deviceHandle.getHandle());
					if (retval.getValue() == 0)
					{
						bb = ByteBuffer.wrap(transport.getRxData());
						bb.order(ByteOrder.LITTLE_ENDIAN);
						templateBuffer.length = bb.getInt();
						if (templateBuffer.length > 0)
						{
							int result = deviceLink.readInto(templateBuffer, deviceHandle.getHandle());
							// A read of 0 or fewer bytes gives 8 and a short read gives 10; in
							// both cases returnedTemplatePayload is left as it was.
							if (result <= 0)
							{
								retval.setValue(8);
								return retval;
							}
							if (result != templateBuffer.length)
							{
								retval.setValue(10);
								return retval;
							}
						}
					}
				}
				else
				{
					retval = transport.executeWithOutput((short)12318, bb.position(), 4, templateBuffer, deviceHandle.getHandle());
				}
				// A reply length of 0 leaves templateBuffer.length at 0, so an empty array is
				// returned with code 0.
				if (retval.getValue() == 0)
				{
					byte[] outData = new byte[templateBuffer.length];
					System.arraycopy(templateBuffer.data, 0, outData, 0, outData.length);
					returnedTemplatePayload.setData( outData );
				}
				else
					returnedTemplatePayload.setData(null);
			}
		}
		return retval;
	}

	/**
	 * Uploads the payload, which must be shorter than 700416 bytes, with command 12295. The
	 * 12-byte reply is parsed as two ints and four bytes into the record.
	 */
	public synchronized ErrorCode getSensorInfo(DeviceHandle deviceHandle, Payload dataPayload, SixIntRecord sensorInfoRecord)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((dataPayload == null) || (dataPayload.getData() == null) || (sensorInfoRecord == null))
		{
			retval.setValue(15);
		}
		else if (dataPayload.getData().length >= 700416)
		{
			retval.setValue(15);
		}
		else
		{
			ioBuffer.length = dataPayload.getData().length;
			System.arraycopy(dataPayload.getData(), 0, ioBuffer.data, 0, ioBuffer.length);
			ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.putInt(dataPayload.getData().length);
			retval = transport.executeWithInput((short)12295, 4, 12, ioBuffer, deviceHandle.getHandle());
			if ((retval.getValue() == 0) && (retval.getValue() == 0))
			{
				bb = ByteBuffer.wrap(transport.getRxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				sensorInfoRecord.setFirst(bb.getInt());
				sensorInfoRecord.setSecond(bb.getInt());
				sensorInfoRecord.setThird(bb.get());
				sensorInfoRecord.setFourth(bb.get());
				sensorInfoRecord.setFifth(bb.get());
				sensorInfoRecord.setSixth(bb.get());
			}
		}
		return retval;
	}

	/**
	 * Sends both lengths as two little-endian ints in the request and uploads both payloads back
	 * to back in ioBuffer. Example: 10 and 20 bytes give an 8-byte request and a 30-byte upload,
	 * with the second payload at offset 10. The command byte is 10 before and after the call.
	 */
	public synchronized ErrorCode sendDataPair(DeviceHandle deviceHandle, Payload firstPayload, Payload secondPayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((firstPayload == null) || (secondPayload == null) || (secondPayload.getData() == null) || (firstPayload.getData() == null))
		{
			retval.setValue(15);
		}
		else
		{
			ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.putInt(firstPayload.getData().length);
			bb.putInt(secondPayload.getData().length);
			System.arraycopy(firstPayload.getData(), 0, ioBuffer.data, 0, firstPayload.getData().length);
			System.arraycopy(secondPayload.getData(), 0, ioBuffer.data, firstPayload.getData().length, secondPayload.getData().length);
			ioBuffer.length = (firstPayload.getData().length + secondPayload.getData().length);
			transport.setCommandByte((byte)10);
			retval = transport.executeWithInput((short)4108, bb.position(), 0, ioBuffer, deviceHandle.getHandle());
			transport.setCommandByte((byte)10);
		}
		return retval;
	}

	/**
	 * Instead of copying, points ioBuffer.data at the caller's array for the upload and restores
	 * the shared array right after. The reply's first 4 bytes are a little-endian float score.
	 */
	public synchronized ErrorCode getQualityScore(DeviceHandle deviceHandle, Payload templatePayload, FloatValue qualityScore)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((templatePayload == null) || (templatePayload.getData() == null) || (qualityScore == null) || (templatePayload.getData().length > 700416))
		{
			retval.setValue(15);
		}
		else
		{
			ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.putInt(templatePayload.getData().length);
			byte[] previousData = ioBuffer.data;
			ioBuffer.data = templatePayload.getData();
			ioBuffer.length = ioBuffer.data.length;
			retval = transport.executeWithInput((short)12315, 4, 4, ioBuffer, deviceHandle.getHandle());
			ioBuffer.data = previousData;
			if (retval.getValue() == 0)
			{
				bb = ByteBuffer.wrap(transport.getRxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				qualityScore.setValue(bb.getFloat());
			}
		}
		return retval;
	}

	/**
	 * Reads the settings with command 4288 and decodes a fixed layout: exposure, auto flag, gain
	 * and offset floats, four single-byte fields, retry count and a delay int, 20 bytes in all.
	 * Firmware above 131099 adds channel, enhanced flag and two scale floats. From 262144 it also
	 * reads a lit flag, a level and a 2-byte timeout, and then 12 reserved bytes, ending at byte
	 * 46.
	 */
	public synchronized ErrorCode getDeviceConfig(DeviceHandle deviceHandle, CaptureParams cfg)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (cfg == null)
		{
			retval.setValue(15);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = transport.executeWithOutput((short)4288, 0, 4, ioBuffer, deviceHandle.getHandle());
			if (retval.getValue() == 0)
			{
				// A reply shorter than 20 bytes sets code 10, but the fields are still decoded
				// from the buffer.
				if (ioBuffer.length < 20)
					retval.setValue(10);
				ByteBuffer bb = ByteBuffer.wrap(ioBuffer.data);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				cfg.setExposure(bb.get());
				cfg.setAutoExposure(bb.get() != 0);
				cfg.setGain(bb.getFloat());
				cfg.setOffset(bb.getFloat());
				cfg.setFlash(bb.get() != 0);
				cfg.setSharpen(bb.get() != 0);
				cfg.setDenoise(bb.get() != 0);
				cfg.setRotation(bb.get());
				cfg.setQuality(bb.get());
				cfg.setRetryCount(bb.get());
				cfg.setDelay(bb.getInt());
				if (firmwareVersion > 131099)
				{
					cfg.setChannel(bb.get());
					cfg.setEnhanced(bb.get() != 0);
					cfg.setScaleX(bb.getFloat());
					cfg.setScaleY(bb.getFloat());
					if (firmwareVersion >= 262144)
					{
						cfg.setLit(bb.get() != 0);
						cfg.setLevel(bb.get());
						// The timeout is stored as two little-endian bytes
						ByteBuffer timeoutBytes = ByteBuffer.allocate(4);
						timeoutBytes.order(ByteOrder.LITTLE_ENDIAN);
						timeoutBytes.put(bb.get());
						timeoutBytes.put(bb.get());
						timeoutBytes.put((byte)0);
						timeoutBytes.put((byte)0);
						// The two zero high bytes make the value unsigned, so bytes 10 27 give
						// 10000.
						cfg.setTimeoutMs(timeoutBytes.getInt(0));
					}
					byte[] reserved = new byte[12];
					for (int i = 0; i < 12; i++)
						reserved[i] = bb.get();
					cfg.setReserved(reserved);
					// Newer firmware returns here. Older firmware falls through and gets zeroed
					// channel, enhanced and scale fields.
					return retval;
				}
				cfg.setChannel((byte)0);
				cfg.setEnhanced(false);
				cfg.setScaleX(0.0F);
				cfg.setScaleY(0.0F);
			}
		}
		return retval;
	}

	/**
	 * Fills model and pipe flags from the USB device code and returns 23 for product type -1
	 * without sending a command. Otherwise it reads a descriptor with command 4101 into ioBuffer
	 * and walks it: a length-prefixed leading block, the serial, a revision short, two ints, two
	 * length-prefixed blocks each followed by two ints, then image width, height and bits. Each
	 * step is checked against ioBuffer.length and gives 10 on overrun.
	 */
	public synchronized ErrorCode getDeviceInfo(DeviceHandle deviceHandle, DeviceInfo info)
	{
		Logger.logToFile("-->getDeviceInfo", 4);
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (info == null)
		{
			retval.setValue(15);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			int deviceCode = deviceLink.getDeviceCode(deviceHandle.getHandle());
			info.setDeviceCode(deviceCode);
			info.setModel(IriShieldDevices.getModel(deviceCode));
			info.setPipeFlags(IriShieldDevices.getPipeFlags(info.getModel().getValue()));
			if (info.getProductType() == -1)
			{
				retval.setValue(23);
			}
			else
			{
				retval = transport.executeWithOutput((short)4101, 0, 4, ioBuffer, deviceHandle.getHandle());
				if (retval.getValue() == 0)
				{
					ByteBuffer bb = ByteBuffer.wrap(ioBuffer.data);
					bb.order(ByteOrder.LITTLE_ENDIAN);
					int offset = bb.getInt();
					if (offset + 4 > ioBuffer.length)
					{
						retval.setValue(10);
					}
					else
					{
						// The first int is the length of a leading block that is skipped, so the
						// serial length int sits at 4 + that length.
						offset += 4;
						((Buffer) bb).position(offset);
						byte[] serial = new byte[17];
						int serialLength = bb.getInt();
						int cursor = offset + 4;
						if (cursor + serialLength <= ioBuffer.length)
						{
							int copyLength;
							if (serialLength > 17)
								copyLength = 17;
							else
								copyLength = serialLength;
							for (int i = 0; i < copyLength; i++)
							{
								serial[i] = bb.get();
								cursor++;
							}
							// Byte 16 is forced to zero, so at most 16 serial characters are kept.
							// Shorter serials leave zero bytes that become part of the decoded
							// string.
							serial[16] = 0;
							try
							{
								info.setSerialNumber(new String(serial, "UTF-8"));
							}
							catch (UnsupportedEncodingException e)
							{
								info.setSerialNumber("-");
							}
							// Skips the whole serial field even when only 17 bytes were copied:
							// cursor advanced by copyLength, so serialLength + cursor - copyLength
							// is the field start plus serialLength. Example: field at 12 with
							// length 20 gives cursor 29 and revisionStart 20 + 29 - 17 = 32.
							int revisionStart = serialLength + cursor - copyLength;
							((Buffer) bb).position(revisionStart);
							short revision = bb.getShort();
							int position = revisionStart + 2;
							if (position > ioBuffer.length)
							{
								retval.setValue(10);
								return retval;
							}
							info.setRevision(revision);
							bb.getInt();
							bb.getInt();
							position += 8;
							if (position > ioBuffer.length)
							{
								retval.setValue(10);
								return retval;
							}
							int firstBlockLength = bb.getInt();
							position += 4;
							if (position + firstBlockLength > ioBuffer.length)
							{
								retval.setValue(10);
								return retval;
							}
							int firstBlockEnd = position + firstBlockLength;
							((Buffer) bb).position(firstBlockEnd);
							bb.getInt();
							bb.getInt();
							int secondBlockLength = bb.getInt();
							int secondBlockStart = firstBlockEnd + 8 + 4;
							if (secondBlockStart + secondBlockLength > ioBuffer.length)
							{
								retval.setValue(10);
								return retval;
							}
							int secondBlockEnd = secondBlockStart + secondBlockLength;
							((Buffer) bb).position(secondBlockEnd);
							bb.getInt();
							bb.getInt();
							int tail = secondBlockEnd + 8;
							if (tail > ioBuffer.length)
							{
								retval.setValue(10);
								return retval;
							}
							// The last three ints are the image width, height and bit depth that
							// the device reports.
							int imageWidth = bb.getInt();
							tail += 4;
							info.setImageWidth(imageWidth);
							info.setImageHeight(bb.getInt());
							info.setImageBits(bb.getInt());
							if (tail + 4 + 4 > ioBuffer.length)
							{
								retval.setValue(10);
								return retval;
							}
							Logger.logToFile("<--getDeviceInfo", 4);
							return retval;
						}
						retval.setValue(10);
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Sends the eye value as a single byte with command 8203. Non-dual devices accept only eye 0,
	 * and other values give 15.
	 */
	public synchronized ErrorCode setEyeSubtype(DeviceHandle deviceHandle, EyeSubtype eye)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (eye == null)
		{
			retval.setValue(15);
		}
		else if (!dualFormat && eye.getValue() != 0)
		{
			retval.setValue(15);
		}
		else
		{
			ByteBuffer bb = ByteBuffer.allocate(1);
			bb.put((byte)eye.getValue());
			((Buffer) bb).flip();
			transport.setTxData(bb.array(), bb.limit());
			retval = transport.executeSimple((short)8203, 1, 0, deviceHandle.getHandle());
		}
		return retval;
	}

	// Fetches the captured result as images or, when asTemplate is set, as templates; dual-eye devices deliver two entries.
	protected ErrorCode readCaptureResult(DeviceHandle deviceHandle, ImageKind imageKind, ImageFormat imageFormat, byte op, byte quality, ArrayList imageList, boolean asTemplate, Payload inputPayload, ArrayList templateList, ReferenceCount countRef)
	{
		ErrorCode retval = new ErrorCode(0);
		ReferenceCount offsetRef = new ReferenceCount();
		if ((imageKind != null) && (imageFormat != null))
		{
			// Accepted kinds are 1, 2, 3 and 7, and accepted formats are 2, 10, 130 and 138;
			// everything else gives 15.
			if (((imageKind.getValue() != 1) && (imageKind.getValue() != 2) && (imageKind.getValue() != 3) && (imageKind.getValue() != 7)) || ((imageFormat.getValue() != 2) && (imageFormat.getValue() != 10) && (imageFormat.getValue() != 130) && (imageFormat.getValue() != 138)))
			{
				retval.setValue(15);
			}
			else if (asTemplate && ((templateList == null) || (countRef == null)))
			{
				retval.setValue(15);
			}
			else if (asTemplate || ((imageList != null) && (countRef != null)))
			{
				// The op and quality rules match runTemplateCommand, but here they apply to
				// formats 10 and 138, with quality playing the role of mode.
				if (firmwareVersion <= 131099)
				{
					if (op != 2)
					{
						retval.setValue(15);
						return retval;
					}
				}
				else if (((imageFormat.getValue() == 10) || (imageFormat.getValue() == 138)) && (op != 2) && (op != 1) && (op != 3))
				{
					retval.setValue(15);
					return retval;
				}
				if ((imageFormat.getValue() == 10) || (imageFormat.getValue() == 138))
				{
					if (((op == 2) || (op == 1)) && ((quality < 1) || (quality > 100)))
					{
						retval.setValue(15);
						return retval;
					}
					if ((op == 3) && (quality < 1536.0D))
					{
						retval.setValue(15);
						return retval;
					}
				}
				// ioBuffer.length 0 means nothing is uploaded. A 1..64 byte input template is
				// copied in, and its length is appended to the request after the record.
				int inputLength = 0;
				ioBuffer.length = 0;
				if (asTemplate && (inputPayload != null))
				{
					if ((inputPayload.getData() == null) || (inputPayload.getData().length <= 0) || (inputPayload.getData().length > 64))
					{
						retval.setValue(15);
						return retval;
					}
					System.arraycopy(inputPayload.getData(), 0, ioBuffer.data, 0, inputPayload.getData().length);
					inputLength = inputPayload.getData().length;
					ioBuffer.length = inputLength;
				}
				ConfigRecord record = new ConfigRecord();
				record.setKind(imageKind.byteValue());
				record.setFormat(imageFormat.byteValue());
				if (firmwareVersion <= 131099)
				{
					record.setQuality(quality);
				}
				else
				{
					record.setCompression(op);
					record.setQuality(quality);
				}
				record.setReserved((byte)0);
				// The serialized record's layout depends on dualFormat; the optional 4-byte input
				// length is written right after it.
				int size = record.serialize(transport.getTxData(), dualFormat);
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				((Buffer) bb).position(size);
				if (asTemplate)
					bb.putInt(inputLength);
				// Both slots are cleared first, so an eye the device did not deliver shows up as
				// null data.
				for (int i = 0; i < 2; i++)
				{
					frameSlots[i].setData(null);
					frameSlots[i].setWidth(0);
					frameSlots[i].setHeight(0);
					templates[i].setData(null);
				}
				countRef.setValue(dualFormat ? 2 : 1);
				if (asTemplate)
					retval = sendFrameCommand(true, bb.position(), asTemplate, frameBuffers[0], offsetRef, null, templates[0], deviceHandle);
				else
					retval = sendFrameCommand(true, bb.position(), asTemplate, frameBuffers[0], offsetRef, frameSlots[0], null, deviceHandle);
				if ((retval.getValue() != 0) && (retval.getValue() != 12296) && (retval.getValue() != 12295))
					return retval;
				// On dual devices, 12296 leaves slot 1 empty. Plain success parses a second record
				// from the same response, without sending another command, continuing at the
				// offsetRef left by the first parse.
				if (dualFormat && (retval.getValue() != 12296))
				{
					if (retval.getValue() == 12295)
					{
						// Only the second eye was delivered: move it into the second slot
						if (asTemplate)
						{
							templates[1].setData(templates[0].getData());
							templates[0].setData(null);
						}
						else
						{
							frameSlots[1].setData(frameSlots[0].getData());
							frameSlots[1].setFormat(frameSlots[0].getFormat());
							frameSlots[1].setKind(frameSlots[0].getKind());
							frameSlots[1].setWidth(frameSlots[0].getWidth());
							frameSlots[1].setHeight(frameSlots[0].getHeight());
							frameSlots[0].setData(null);
							frameSlots[0].setWidth(0);
							frameSlots[0].setHeight(0);
						}
					}
					else if (asTemplate)
						retval = sendFrameCommand(false, bb.position(), asTemplate, frameBuffers[0], offsetRef, null, templates[1], deviceHandle);
					else
						retval = sendFrameCommand(false, bb.position(), asTemplate, frameBuffers[0], offsetRef, frameSlots[1], null, deviceHandle);
				}
				if ((retval.getValue() != 0) && (retval.getValue() != 12296) && (retval.getValue() != 12295))
					return retval;
				// The returned list holds the shared slot objects, two entries on dual devices and
				// one otherwise.
				if (asTemplate)
				{
					templateList.clear();
					if (dualFormat)
					{
						templateList.add(templates[0]);
						templateList.add(templates[1]);
						return retval;
					}
					templateList.add(templates[0]);
					return retval;
				}
				imageList.clear();
				if (dualFormat)
				{
					imageList.add(frameSlots[0]);
					imageList.add(frameSlots[1]);
					return retval;
				}
				imageList.add(frameSlots[0]);
				return retval;
			}
			else
				retval.setValue(15);
		}
		else
			retval.setValue(15);
		return retval;
	}

	/**
	 * Passes op 2 in every case, so for formats 10 and 138 quality must be 1..100. inputPayload
	 * may be null, meaning nothing is uploaded; otherwise it must hold 1..64 bytes.
	 */
	public synchronized ErrorCode getResultTemplate(DeviceHandle deviceHandle, ImageKind imageKind, ImageFormat imageFormat, byte quality, Payload inputPayload, ArrayList templateList, ReferenceCount countRef)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (((inputPayload != null) && (inputPayload.getData() == null)) || (templateList == null) || (countRef == null))
		{
			retval.setValue(15);
		}
		else
		{
			retval = readCaptureResult(deviceHandle, imageKind, imageFormat, (byte)2, quality, null, true, inputPayload, templateList, countRef);
		}
		return retval;
	}

	/**
	 * Image counterpart of getResultTemplate with op 2. A null imageList or countRef is rejected
	 * with 15 inside readCaptureResult.
	 */
	public synchronized ErrorCode getResultImage(DeviceHandle deviceHandle, ImageKind imageKind, ImageFormat imageFormat, byte quality, ArrayList imageList, ReferenceCount countRef)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = readCaptureResult(deviceHandle, imageKind, imageFormat, (byte)2, quality, imageList, false, null, null, countRef);
		}
		return retval;
	}

	/**
	 * Sends the zero-terminated ID with command -32761; "user1" makes a 6-byte request.
	 */
	public synchronized ErrorCode enrollCapture(DeviceHandle deviceHandle, String userId)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval.setValue(validateId(userId));
			if (retval.getValue() != 0)
				Logger.logToFile(String.format("enrollCapture. Validate Id failed: '%s'", new Object[] { userId }), 4);
			else
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.put(userId.getBytes());
				bb.put((byte)0);
				retval = transport.executeSimple((short)-32761, bb.position(), 0, deviceHandle.getHandle());
			}
		}
		return retval;
	}

	/**
	 * The request is the role byte followed by the zero-terminated ID, sent with -28668. A null ID
	 * or role gives 15.
	 */
	public synchronized ErrorCode login(DeviceHandle deviceHandle, String userId, SystemRole systemRole)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((userId != null) && (systemRole != null))
		{
			int ret = validateId(userId);
			retval.setValue(ret);
			if (ret != 0)
				Logger.logToFile(String.format("login(). Validate ID failed: '%s'", new Object[] { userId }), 4);
			else
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.put(systemRole.byteValue());
				bb.put(userId.getBytes());
				bb.put((byte)0);
				retval = transport.executeSimple((short)-28668, bb.position(), 0, deviceHandle.getHandle());
			}
		}
		else
		{
			retval.setValue(15);
		}
		return retval;
	}

	/**
	 * Sends the zero-terminated ID with 12321 and parses the 12-byte reply as two ints and four
	 * bytes, the same layout getSensorInfo uses.
	 */
	public synchronized ErrorCode getUserInfo(DeviceHandle deviceHandle, String userId, SixIntRecord userInfoRecord)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (userInfoRecord == null)
		{
			retval.setValue(15);
		}
		else
		{
			retval.setValue(validateId(userId));
			if (retval.getValue() == 0)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.put(userId.getBytes());
				bb.put((byte)0);
				retval = transport.executeSimple((short)12321, bb.position(), 12, deviceHandle.getHandle());
				if (retval.getValue() == 0)
				{
					bb = ByteBuffer.wrap(transport.getRxData());
					bb.order(ByteOrder.LITTLE_ENDIAN);
					userInfoRecord.setFirst(bb.getInt());
					userInfoRecord.setSecond(bb.getInt());
					userInfoRecord.setThird(bb.get());
					userInfoRecord.setFourth(bb.get());
					userInfoRecord.setFifth(bb.get());
					userInfoRecord.setSixth(bb.get());
				}
			}
		}
		return retval;
	}

	/**
	 * The request is a 4-byte template length followed by the zero-terminated ID; "ab" with a
	 * 40-byte template makes a 7-byte request. The template is uploaded by briefly pointing
	 * ioBuffer.data at the caller's array, which is restored afterwards.
	 */
	public synchronized ErrorCode enrollTemplateFromData(DeviceHandle deviceHandle, String userId, Payload templatePayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((templatePayload != null) && (templatePayload.getData() != null))
		{
			int ret = validateId(userId);
			retval.setValue(ret);
			if (ret != 0)
				Logger.logToFile(String.format("enrollTemplate(). Validate ID failed: '%s'", new Object[] { userId }), 4);
			else
			{
				byte[] previousData = ioBuffer.data;
				ioBuffer.data = templatePayload.getData();
				ioBuffer.length = templatePayload.getData().length;
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.putInt(ioBuffer.length);
				bb.put(userId.getBytes());
				bb.put((byte)0);
				transport.setTxData(bb.array(), bb.position());
				retval = transport.executeWithInput((short)12312, bb.position(), 4, ioBuffer, deviceHandle.getHandle());
				if (retval.getValue() != 0)
					Logger.logToFile("executeWithInput failed: " + retval.toString(), 4);
				ioBuffer.data = previousData;
			}
		}
		else
		{
			retval.setValue(15);
		}
		return retval;
	}

	/**
	 * Sends the zero-terminated ID with 12314 and reads a little-endian float. The ID is checked
	 * before userScore, so an invalid ID gives 15 even when userScore is also null.
	 */
	public synchronized ErrorCode getUserScore(DeviceHandle deviceHandle, String userId, FloatValue userScore)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval.setValue(validateId(userId));
			if (retval.getValue() == 0)
			{
				if (userScore == null)
				{
					retval.setValue(15);
				}
				else
				{
					ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
					bb.put(userId.getBytes());
					bb.put((byte)0);
					retval = transport.executeSimple((short)12314, bb.position(), 4, deviceHandle.getHandle());
					if (retval.getValue() == 0)
					{
						bb = ByteBuffer.wrap(transport.getRxData());
						bb.order(ByteOrder.LITTLE_ENDIAN);
						userScore.setValue(bb.getFloat());
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Clears the list and both role entries, sends 8209 and reads 2-byte entries from the reply. 0
	 * or 12296 fills entry 0 and 12295 fills entry 1. On a dual device, success also reads entry 1
	 * from bytes 2..3 when the reply has at least 4 bytes, and gives 10 otherwise.
	 */
	public synchronized ErrorCode getRoles(DeviceHandle deviceHandle, ArrayList rolesList, ReferenceCount framesCountReference)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((rolesList == null) || (framesCountReference == null))
		{
			retval.setValue(15);
		}
		else
		{
			rolesList.clear();
			framesCountReference.setValue(dualFormat ? 2 : 1);
			roleInfos[0].setFirst((byte)0);
			roleInfos[0].setSecond((byte)0);
			roleInfos[1].setFirst((byte)0);
			roleInfos[1].setSecond((byte)0);
			retval = transport.executeSimple((short)8209, 1, 2, deviceHandle.getHandle());
			ByteBuffer bb = ByteBuffer.wrap(transport.getRxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			if ((retval.getValue() == 0) || (retval.getValue() == 12296))
			{
				roleInfos[0].setFirst(bb.get());
				roleInfos[0].setSecond(bb.get());
			}
			else if (retval.getValue() == 12295)
			{
				roleInfos[1].setFirst(bb.get());
				roleInfos[1].setSecond(bb.get());
			}
			if ((retval.getValue() == 0) && (dualFormat))
			{
				if (4 > transport.getResponseLength())
				{
					retval.setValue(10);
					return retval;
				}
				roleInfos[1].setFirst(bb.get());
				roleInfos[1].setSecond(bb.get());
			}
			// Dual devices return both entries for any of the three codes, even when one is still
			// zero. Single devices return entry 0 only on success.
			if (dualFormat)
			{
				if ((retval.getValue() == 0) || (retval.getValue() == 12296) || (retval.getValue() == 12295))
				{
					rolesList.add(roleInfos[0]);
					rolesList.add(roleInfos[1]);
				}
			}
			else if (retval.getValue() == 0)
				rolesList.add(roleInfos[0]);
		}
		return retval;
	}

	/**
	 * Runs the shared gallery query with command -32765 and command byte 59 set for the call.
	 */
	public synchronized ErrorCode getGalleryInfo(DeviceHandle deviceHandle, ArrayList idList, ReferenceCount numberOfIdsReference, ReferenceCount usedSlotsReference, ReferenceCount maxSlotsReference)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = executeGalleryInfo(deviceHandle, (short)-32765, (short)59, idList, numberOfIdsReference, usedSlotsReference, maxSlotsReference);
		}
		return retval;
	}

	/**
	 * Synchronous form of frame fetching for callers that started capture without a handler.
	 */
	public synchronized ErrorCode captureInto(DeviceHandle deviceHandle, ArrayList frameList, ReferenceCount countRef, CaptureStatus captureStatus)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = captureFrames(deviceHandle, frameList, countRef, captureStatus);
		}
		return retval;
	}

	/**
	 * Shared by getGalleryInfo, getRecords and listRecords. A positive internalCommand is set as
	 * the command byte for the call and 10 is restored afterwards; -1 leaves the byte alone. The
	 * 16-byte reply holds the ID count, used slots, maximum slots and list size. The list itself
	 * is then read in a second transfer into scratchBuffer.
	 */
	@SuppressLint("DefaultLocale")
	protected ErrorCode executeGalleryInfo(DeviceHandle deviceHandle, short commandCode, short internalCommand, ArrayList idList, ReferenceCount numberOfIdsReference, ReferenceCount usedSlotsReference, ReferenceCount maxSlotsReference)
	{
		ErrorCode ret = new ErrorCode(0);
		if (internalCommand > 0) {
			transport.setCommandByte((byte)internalCommand);
		}
		if (firmwareVersion > 131099) {
			// Newer firmware gets one request byte saying whether the ID list is wanted: 1 when
			// idList is given and 0 otherwise.
			byte[] internalCmdTag = { (byte)(idList == null ? 0 : 1) };
			transport.setTxData(internalCmdTag, 1);
			ret = transport.executeSimple(commandCode, 1, 16, deviceHandle.getHandle());
		}
		else
		{
			ret = transport.executeSimple(commandCode, 0, 16, deviceHandle.getHandle());
		}
		if (internalCommand > 0) {
			transport.setCommandByte((byte)10);
		}
		// 16387 is handled like success here.
		if ((ret.getValue() == 0) || (ret.getValue() == 16387))
		{
			if (idList != null)
				idList.clear();
			ByteBuffer bb = ByteBuffer.wrap(transport.getRxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			int numOfIds = bb.getInt();
			if (numberOfIdsReference != null)
				numberOfIdsReference.setValue(numOfIds);
			int usedSlots = bb.getInt();
			if (usedSlotsReference != null)
				usedSlotsReference.setValue(usedSlots);
			int maxSlots = bb.getInt();
			if (maxSlotsReference != null)
				maxSlotsReference.setValue(maxSlots);
			int idsListSize = bb.getInt();
			if (Logger.enabled)
				Logger.logToFile(String.format("internalGetGalleryInfo(cmd = %d). executeSimple() success: numOfIds=%d, usedSlots=%d, maxSlots=%d, nIDsListSize=%d", new Object[] { Short.valueOf(commandCode), Integer.valueOf(numOfIds), Integer.valueOf(usedSlots), Integer.valueOf(maxSlots), Integer.valueOf(idsListSize) }), 4);
			// The list transfer is skipped when there are no IDs, or when newer firmware was told
			// no list is wanted. Older firmware receives no such flag, so its list is read even
			// when idList is null.
			if ((numOfIds == 0) || ((firmwareVersion > 131099) && (idList == null)))
			{
				return ret;
			}

			scratchBuffer.length = idsListSize;
			int result = deviceLink.readInto(scratchBuffer, deviceHandle.getHandle());
			if (result < 0)
			{
				ret.setValue(8);
			}
			else if (result != idsListSize)
			{
				ret.setValue(10);
			}
			else if (idList != null)
			{
				idList.clear();
				String s = new String(scratchBuffer.data, 0, scratchBuffer.length);
				// Example: bytes "a1\0b2\0" split into "a1" and "b2"; String.split drops trailing
				// empty strings.
				String[] parts = s.split("\000");
				for (int i = 0; i < parts.length; i++)
				{
					idList.add(parts[i]);
				}
			}
		}
		else if (Logger.enabled)
			Logger.logToFile(String.format("internalGetGalleryInfo: executeSimple(cmd = %d) return %s", new Object[] { Short.valueOf(commandCode), ret.toString() }), 4);
		return ret;
	}

	/**
	 * Sends two flag bytes, standalone and lite, each 0 or 1, with command 4112. The command byte
	 * is 200 during the call and 10 afterwards.
	 */
	public synchronized ErrorCode setFeatureFlags(DeviceHandle deviceHandle, boolean forceStandalone, boolean liteMode)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			transport.setCommandByte((byte)200);
			byte[] outData = new byte[2];
			outData[1] = 0;
			outData[0] = 0;
			if (forceStandalone)
				outData[0] = 1;
			if (liteMode)
				outData[1] = 1;
			transport.setTxData(outData, outData.length);
			retval = transport.executeSimple((short)4112, 2, 0, deviceHandle.getHandle());
			transport.setCommandByte((byte)10);
		}
		return retval;
	}

	/**
	 * Works locally without the device, although deviceLink must exist. It parses the header with
	 * parseFrameHeader and copies the body that follows into destinationImage; width and height
	 * are set only for format 2. A negative body size gives 21.
	 */
	public synchronized ErrorCode convertImage(ImageConfig sourceImage, ImageConfig destinationImage)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if ((sourceImage == null) || (sourceImage.getData() == null) || (destinationImage == null))
		{
			retval.setValue(15);
		}
		else
		{
			TemplateBuffer templateBuffer = new TemplateBuffer(this);
			Payload inputPayload = new Payload();
			inputPayload.setData( sourceImage.getData() );
			ReferenceCount offset = new ReferenceCount();
			retval = parseFrameHeader(inputPayload, offset, templateBuffer);
			if (retval.getValue() == 0)
			{
				destinationImage.setKindValue(templateBuffer.kind);
				destinationImage.setFormatValue(templateBuffer.format);
				int resultSize = 0;
				if (templateBuffer.format == 2)
				{
					destinationImage.setWidth(templateBuffer.width);
					destinationImage.setHeight(templateBuffer.height);
					resultSize = templateBuffer.width * templateBuffer.height;
				}
				else
				{
					destinationImage.setWidth(0);
					destinationImage.setHeight(0);
					resultSize = templateBuffer.dataLength;
				}
				if (resultSize < 0)
				{
					retval.setValue(21);
				}
				else
				{
					byte[] imageData = new byte[resultSize];
					System.arraycopy(inputPayload.getData(), offset.getValue(), imageData, 0, resultSize);
					destinationImage.setData( imageData );
				}
			}
		}
		return retval;
	}

	/**
	 * Opening works only under standard 1; any other standard gives 3. While idCount is 0 it scans
	 * first, which also resets the link and both lists. An ID that is already open returns 5 with
	 * its existing handle, and a third device gives 7. checkDevice -7 maps to 6, -8 to 2, and any
	 * other nonzero value to 3.
	 */
	public synchronized ErrorCode openDevice(String id, DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if ((id == null) || (id.isEmpty()) || (deviceHandle == null))
		{
			retval.setValue(15);
		}
		else
		{
			if (config.getStandard().getValue() == 1)
			{
				ArrayList deviceNames = new ArrayList();
				if (idCount == 0)
				{
					retval = scanDevices(deviceNames);
					if (retval.getValue() != 0)
						return retval;
					if (deviceNames.size() == 0)
					{
						retval.setValue(2);
						return retval;
					}
				}
				for (int i = 0; i < enrolledIds.size(); i++) {
					if ((((String)enrolledIds.get(i)).equals(id)))
					{
						retval.setValue(5);
						deviceHandle.setHandle(((Integer)deviceHandles.get(i)).intValue());
						return retval;
					}
				}
				if (enrolledIds.size() >= 2)
				{
					retval.setValue(7);
					return retval;
				}
				int state = deviceLink.checkDevice(id);
				if (state == 0)
				{
					int handle = deviceLink.openDevice(id);
					if (handle == -1)
					{
						retval.setValue(3);
						return retval;
					}
					this.enrolledIds.add(id);
					this.deviceHandles.add(Integer.valueOf(handle));
					deviceHandle.setHandle(handle);
				}
				else if (state == -7)
					retval.setValue(6);
				else if (-8 == state)
					retval.setValue(2);
				else
					retval.setValue(3);
			}
			else
				retval.setValue(3);

			// After a successful open, the method reads the firmware version, preferring the
			// extended one, and passes the extended value to the transport mode.
			if (retval.getValue() == 0)
			{
				ReferenceCount version = new ReferenceCount();
				ReferenceCount extendedVersion = new ReferenceCount();
				firmwareVersion = 0;
				retval = getFirmwareInfo(deviceHandle, version, extendedVersion);
				if (retval.getValue() == 0)
				{
					if (extendedVersion.getValue() == 0)
					{
						firmwareVersion = version.getValue();
					}
					else
						firmwareVersion = extendedVersion.getValue();
					transport.setMode(extendedVersion.getValue());
					version.setValue(firmwareVersion);
					// Example: 0x20005 gives major version 2, which is in supportedCodes.
					int majorVersion = (version.getValue() & ~0xFFFF) >> 16;
					// A version whose upper 16 bits are zero skips the major check and is
					// accepted.
					if ((firmwareVersion & ~0xFFFF) > 0)
					{
						retval.setValue(18);
						for (int i = 0; i < supportedCodes.length; i++)
							if (majorVersion == supportedCodes[i])
							{
								retval.setValue(0);
								break;
							}
					}
				}
			}
			// dualFormat and the optional setup commands are refreshed only when the open and the
			// version check succeed.
			if (retval.getValue() == 0)
				refreshSettings(deviceHandle);
		}
		return retval;
	}

	/**
	 * Resets idCount, returns 20 under standard 2, and lists devices through the USB link, giving
	 * 4351 and an empty list on failure or 2 when none are found.
	 */
	public synchronized ErrorCode scanDevices(ArrayList deviceNames)
	{
		ErrorCode retval = new ErrorCode(0);
		idCount = 0;
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (deviceNames == null)
		{
			retval.setValue(15);
		}
		else if (config.getStandard().getValue() == 2)
		{
			retval.setValue(20);
		}
		else
		{
			int res = deviceLink.scan(deviceNames);
			if (res == 0)
			{
				idCount = deviceNames.size();
				if (deviceNames.size() == 0)
				{
					retval.setValue(2);
				}
			}
			else
			{
				retval.setValue(4351);
				deviceNames.clear();
			}
			// This reset runs after every scan, including successful ones. The link is reset and
			// all opened handles are forgotten, so handles obtained before the scan then give 14.
			deviceLink.reset();
			enrolledIds.clear();
			deviceHandles.clear();
		}
		return retval;
	}

	/**
	 * Ends a running capture first, then clears active and sends 8199. After this, startCapture
	 * returns 12289 until initCamera runs again.
	 */
	public synchronized ErrorCode shutdownCamera(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (!isCapturing())
		{
			retval.setValue(12289);
		}
		else
		{
			if (captureState.paused)
			{
				finishCapture(deviceHandle);
				captureState.paused = false;
			}
			captureState.active = false;
			retval = transport.executeSimple((short)8199, 0, 0, deviceHandle.getHandle());
		}
		return retval;
	}

	/**
	 * Shuts down an active camera first, aborting only on code 8, then sends 8195 for an 8-byte
	 * reply holding width and height. It then sizes the buffers: resultBuffer to width*height*2 +
	 * 10, each frameBuffers entry to (width*height + 1024) * 2, imageBuffer to width*height*2,
	 * plus a fresh width*height array for each frame. Example 640x480: 614410, 616448 and 614400
	 * bytes.
	 */
	public synchronized ErrorCode initCamera(DeviceHandle deviceHandle, ReferenceCount cameraWidth, ReferenceCount cameraHeight)
	{
		Logger.logToFile("-->initCamera", 4);
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			if (captureState.active)
			{
				retval = shutdownCamera(deviceHandle);
				if (retval.getValue() == 8)
					return retval;
			}
			retval = transport.executeSimple((short)8195, 0, 8, deviceHandle.getHandle());
			if (retval.getValue() == 0)
			{
				byte[] outData = new byte[8];
				transport.readRxData(outData, 8);
				ByteBuffer bb = ByteBuffer.wrap(outData);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				captureState.width = bb.getInt();
				captureState.height = bb.getInt();
				if (cameraWidth != null)
					cameraWidth.setValue(captureState.width);
				if (cameraHeight != null)
					cameraHeight.setValue(captureState.height);
				if (!resultBuffer.ensureCapacity(captureState.width * captureState.height * 2 + 10))
				{
					retval.setValue(12);
				}
				else
				{
					for (int i = 0; i < 2; i++)
					{
						if (!frameBuffers[i].ensureCapacity((captureState.width * captureState.height + 1024) * 2))
						{
							retval.setValue(12);
							return retval;
						}
						frames[i].setData(new byte[captureState.width * captureState.height]);
					}
					if (!imageBuffer.ensureCapacity(captureState.width * captureState.height * 2))
					{
						retval.setValue(12);
						return retval;
					}
					// active is set only after every allocation succeeds, so a 12 result leaves
					// the camera unusable for startCapture.
					captureState.active = true;
					Logger.logToFile("<--initCamera", 4);
				}
			}
		}
		return retval;
	}

	/**
	 * Uploads up to 700416 bytes with command 4109 by briefly pointing ioBuffer.data at the
	 * caller's array, with the length as a 4-byte request. The command byte is 10 before and after
	 * the call.
	 */
	public synchronized ErrorCode setDeviceData(DeviceHandle deviceHandle, Payload dataPayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((dataPayload == null) || (dataPayload.getData() == null) || (dataPayload.getData().length > 700416))
		{
			retval.setValue(15);
		}
		else
		{
			ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.putInt(dataPayload.getData().length);
			byte[] previousData = ioBuffer.data;
			ioBuffer.data = dataPayload.getData();
			ioBuffer.length = dataPayload.getData().length;
			transport.setCommandByte((byte)10);
			retval = transport.executeWithInput((short)4109, 4, 0, ioBuffer, deviceHandle.getHandle());
			ioBuffer.data = previousData;
			transport.setCommandByte((byte)10);
		}
		return retval;
	}

	/**
	 * Two modes with command 12294. With a 1..64 byte input, the input is uploaded, the reply's
	 * first int gives a size, and a second read fetches that many bytes into imageBuffer. With no
	 * input, four zero bytes are sent and the data comes back in the same call. outputPayload is
	 * cleared first, and a null output gives 15.
	 */
	public synchronized ErrorCode getDataBlob(DeviceHandle deviceHandle, Payload inputPayload, Payload outputPayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((inputPayload != null) && ((inputPayload.getData() == null) || (inputPayload.getData().length == 0)))
		{
			retval.setValue(15);
		}
		else if ((outputPayload != null) && ((inputPayload == null) || ((inputPayload.getData() != null) && (inputPayload.getData().length >= 1) && (inputPayload.getData().length <= 64))))
		{
			outputPayload.setData( null );
			if (inputPayload != null)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.putInt(inputPayload.getData().length);
				System.arraycopy(inputPayload.getData(), 0, ioBuffer.data, 0, inputPayload.getData().length);
				ioBuffer.length = inputPayload.getData().length;
				retval = transport.executeWithInput((short)12294, 4, 4, ioBuffer, deviceHandle.getHandle());
				if ((retval.getValue() == 0) || (retval.getValue() == 12296) || (retval.getValue() == 12295))
				{
					bb = ByteBuffer.wrap(transport.getRxData());
					bb.order(ByteOrder.LITTLE_ENDIAN);
					imageBuffer.length = bb.getInt();
					if (imageBuffer.length > 0)
					{
						int res = deviceLink.readInto(imageBuffer, deviceHandle.getHandle());
						// Only the bytes actually read are copied out; a read of 0 or fewer bytes
						// gives 8.
						if (res > 0)
						{
							byte[] outData = new byte[res];
							System.arraycopy(imageBuffer.data, 0, outData, 0, res);
							outputPayload.setData( outData );
						}
						else
							retval.setValue(8);
					}
				}
			}
			else
			{
				byte[] outData = new byte[4];
				transport.setTxData(outData, 4);
				retval = transport.executeWithOutput((short)12294, 4, 4, imageBuffer, deviceHandle.getHandle());
				if ((retval.getValue() == 0) || (retval.getValue() == 12296) || (retval.getValue() == 12295))
				{
					outData = new byte[imageBuffer.length];
					System.arraycopy(imageBuffer.data, 0, outData, 0, imageBuffer.length);
					outputPayload.setData( outData );
				}
			}
		}
		else
			retval.setValue(15);
		return retval;
	}

	/**
	 * Uploads the template by briefly pointing ioBuffer.data at the caller's array, sends its
	 * length with 12319, and reads a little-endian float score from the reply.
	 */
	public synchronized ErrorCode getScore(DeviceHandle deviceHandle, Payload templatePayload, FloatValue score)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((templatePayload == null) || (templatePayload.getData() == null) || (score == null))
		{
			retval.setValue(15);
		}
		else
		{
			ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.putInt(templatePayload.getData().length);
			byte[] previousData = ioBuffer.data;
			ioBuffer.data = templatePayload.getData();
			ioBuffer.length = templatePayload.getData().length;
			retval = transport.executeWithInput((short)12319, 4, 4, ioBuffer, deviceHandle.getHandle());
			ioBuffer.data = previousData;
			if (retval.getValue() == 0)
			{
				bb = ByteBuffer.wrap(transport.getRxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				score.setValue(bb.getFloat());
			}
		}
		return retval;
	}

	/**
	 * Checks exposure 0 or 1, gain and offset within 0.8..1.1, rotation 1, 2, 4, 8 or 16, quality
	 * 2 and retries 1..100, plus extra rules that depend on firmware. It then encodes the layout
	 * getDeviceConfig decodes: 20 bytes for older firmware and 46 for newer. The record is
	 * uploaded through ioBuffer, and its length is sent as a 4-byte request with 4289.
	 */
	public synchronized ErrorCode setDeviceConfig(DeviceHandle deviceHandle, CaptureParams cfg)
	{
		Logger.logToFile("-->setDeviceConfig", 4);
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			Logger.logToFile("setDeviceConfig(). INVALID HANDLE", 4);
			retval.setValue(14);
		}
		else if (cfg == null)
		{
			retval.setValue(15);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((cfg.getExposure() != 0) && (cfg.getExposure() != 1))
		{
			retval.setValue(15);
		}
		else if ((cfg.getGain() < 0.8F) || (cfg.getGain() > 1.1F) || (cfg.getOffset() < 0.8F) || (cfg.getOffset() > 1.1F))
		{
			retval.setValue(15);
		}
		else if ((cfg.getRotation() != 1) && (cfg.getRotation() != 2) && (cfg.getRotation() != 4) && (cfg.getRotation() != 8) && (cfg.getRotation() != 16))
		{
			retval.setValue(15);
		}
		else if (cfg.getQuality() != 2)
		{
			retval.setValue(15);
		}
		else if ((cfg.getRetryCount() < 1) || (cfg.getRetryCount() > 100))
		{
			retval.setValue(15);
		}
		else
		{
			if (firmwareVersion > 131099)
			{
				if ((cfg.getChannel() != 1) && (cfg.getChannel() != 0))
				{
					retval.setValue(15);
					return retval;
				}
				// Scale values are checked only when enhanced is set, and then must lie in (0, 1].
				if ((cfg.isEnhanced()) && ((cfg.getScaleX() <= 0.0F) || (cfg.getScaleX() > 1.0D) || (cfg.getScaleY() <= 0.0F) || (cfg.getScaleY() > 1.0D)))
				{
					retval.setValue(15);
					return retval;
				}
			}
			if (firmwareVersion >= FIRMWARE_THRESHOLD)
			{
				if ((cfg.getLevel() != 1) && (cfg.getLevel() != 2) && (cfg.getLevel() != 4))
				{
					retval.setValue(15);
					return retval;
				}
				// The timeout must be 0 or at least 10.
				if ((cfg.getTimeoutMs() < 0) || ((cfg.getTimeoutMs() > 0) && (cfg.getTimeoutMs() < 10)))
				{
					retval.setValue(15);
					return retval;
				}
			}
			ByteBuffer bb = ByteBuffer.allocate(46);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.put(cfg.getExposure());
			bb.put((byte)(cfg.isAutoExposure() ? 1 : 0));
			bb.putFloat(cfg.getGain());
			bb.putFloat(cfg.getOffset());
			bb.put((byte)(cfg.isFlash() ? 1 : 0));
			bb.put((byte)(cfg.isSharpen() ? 1 : 0));
			bb.put((byte)(cfg.isDenoise() ? 1 : 0));
			bb.put(cfg.getRotation());
			bb.put(cfg.getQuality());

			bb.put(cfg.getRetryCount());
			bb.putInt(cfg.getDelay());

			if (firmwareVersion > 131099)
			{
				bb.put(cfg.getChannel());
				bb.put((byte)(cfg.isEnhanced() ? 1 : 0));
				bb.putFloat(cfg.getScaleX());
				bb.putFloat(cfg.getScaleY());
				bb.put((byte)(cfg.isLit() ? 1 : 0));
				bb.put(cfg.getLevel());
				// Only the two low bytes of the timeout are sent
				ByteBuffer rb = ByteBuffer.allocate(4);
				rb.order(ByteOrder.LITTLE_ENDIAN);
				// Example: 1500 is sent as DC 05.
				rb.putInt(cfg.getTimeoutMs());
				bb.put(rb.get(0));
				bb.put(rb.get(1));
				((Buffer) bb).position(bb.position() + 12);
			}

			((Buffer) bb).flip();
			// After the flip the limit equals the record length, 20 or 46. The record is copied to
			// ioBuffer first, and only then is that length written over the start of the same
			// array and sent as the 4-byte request.
			System.arraycopy(bb.array(), 0, ioBuffer.data, 0, bb.limit());
			ioBuffer.length = bb.limit();
			bb.putInt(bb.limit());
			((Buffer) bb).flip();
			transport.setTxData(bb.array(), 4);
			retval = transport.executeWithInput((short)4289, 4, 0, ioBuffer, deviceHandle.getHandle());
			if (retval.getValue() == 0)
				Logger.logToFile("<--setDeviceConfig", 4);
		}
		return retval;
	}

	/**
	 * A null ID sends -32747 with no data. Any other ID is validated and sent zero-terminated with
	 * -32748.
	 */
	public synchronized ErrorCode deleteUser(DeviceHandle deviceHandle, String userId)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (userId == null)
		{
			retval = transport.executeSimple((short)-32747, 0, 0, deviceHandle.getHandle());
		}
		else
		{
			retval.setValue(validateId(userId));
			if (retval.getValue() == 0)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.put(userId.getBytes());
				bb.put((byte)0);
				retval = transport.executeSimple((short)-32748, bb.position(), 0, deviceHandle.getHandle());
			}
		}
		return retval;
	}

	/**
	 * The request is the role byte, the ID and a zero byte, id.length() + 2 bytes in all, so "ab"
	 * gives 4 bytes.
	 */
	public synchronized ErrorCode setUserRole(DeviceHandle deviceHandle, String userId, SystemRole systemRole)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((userId == null) || (systemRole == null))
		{
			retval.setValue(15);
		}
		else
		{
			int ret = validateId(userId);
			retval.setValue(ret);
			if (ret != 0)
				Logger.logToFile(String.format("setUserRole(). Validate ID failed: '%s'", new Object[] { userId }), 4);
			else
			{
				ioBuffer.length = (userId.length() + 2);
				ByteBuffer bb = ByteBuffer.allocate(userId.length() + 2);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.put(systemRole.byteValue());
				bb.put(userId.getBytes());
				bb.put((byte)0);
				((Buffer) bb).flip();
				transport.setTxData(bb.array(), bb.limit());
				retval = transport.executeSimple((short)-28671, ioBuffer.length, 0, deviceHandle.getHandle());
			}
		}
		return retval;
	}

	/**
	 * Sends the zero-terminated ID with 12313 and copies templateBuffer.length bytes of the reply.
	 * Any nonzero code sets the payload data to null.
	 */
	public synchronized ErrorCode getTemplate(DeviceHandle deviceHandle, String userId, Payload templatePayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (templatePayload == null)
		{
			retval.setValue(15);
		}
		else
		{
			retval.setValue(validateId(userId));
			if (retval.getValue() == 0)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.put(userId.getBytes());
				bb.put((byte)0);
				retval = transport.executeWithOutput((short)12313, bb.position(), 4, templateBuffer, deviceHandle.getHandle());
				if (retval.getValue() == 0)
				{
					byte[] outData = new byte[templateBuffer.length];
					System.arraycopy(templateBuffer.data, 0, outData, 0, outData.length);
					templatePayload.setData( outData );
				}
				else
					templatePayload.setData(null);
			}
		}
		return retval;
	}

	/**
	 * Runs the shared gallery query with command -32764 and leaves the command byte alone. At
	 * least one output must be given, otherwise 15.
	 */
	public synchronized ErrorCode getRecords(DeviceHandle deviceHandle, ArrayList idList, ReferenceCount numberOfIdsReference, ReferenceCount usedSlotsReference, ReferenceCount maxSlotsReference)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((idList == null) && (numberOfIdsReference == null) && (usedSlotsReference == null) && (maxSlotsReference == null))
		{
			retval.setValue(15);
		}
		else
		{
			retval = executeGalleryInfo(deviceHandle, (short)-32764, (short)-1, idList, numberOfIdsReference, usedSlotsReference, maxSlotsReference);
		}
		return retval;
	}

	/**
	 * Sends 8208, then waits for the capture thread and drops it. Unlike finishCapture, it does
	 * not clear paused or active.
	 */
	public synchronized ErrorCode releaseCapture(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (!isCapturing())
		{
			retval.setValue(12289);
		}
		else
		{
			retval = transport.executeSimple((short)8208, 0, 0, deviceHandle.getHandle());
			if (captureTask != null)
				captureTask.waitForStop(-1);
			captureTask = null;
		}
		return retval;
	}

	/**
	 * Reads data with 4111 into ioBuffer and copies ioBuffer.length bytes out. On a nonzero code
	 * the payload is left unchanged.
	 */
	public synchronized ErrorCode getImageData(DeviceHandle deviceHandle, Payload imagePayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (imagePayload == null)
		{
			retval.setValue(15);
		}
		else
		{
			retval = transport.executeWithOutput((short)4111, 0, 4, ioBuffer, deviceHandle.getHandle());
			if (retval.getValue() == 0)
			{
				byte[] outData = new byte[ioBuffer.length];
				System.arraycopy(ioBuffer.data, 0, outData, 0, outData.length);
				imagePayload.setData( outData );
			}
		}
		return retval;
	}

	public synchronized ErrorCode clearUserData(DeviceHandle deviceHandle, String userId)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = sendCommandWithId(deviceHandle, 36866, userId);
		}
		return retval;
	}

	/**
	 * The request is a 4-byte data length followed by the zero-terminated ID. The data is copied
	 * into ioBuffer and uploaded with 12317.
	 */
	public synchronized ErrorCode writeUserData(DeviceHandle deviceHandle, String userId, Payload dataPayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((dataPayload == null) || (dataPayload.getData() == null))
		{
			retval.setValue(15);
		}
		else
		{
			retval.setValue(validateId(userId));
			if (retval.getValue() == 0)
			{
				ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.putInt(dataPayload.getData().length);
				bb.put(userId.getBytes());
				bb.put((byte)0);

				System.arraycopy(dataPayload.getData(), 0, ioBuffer.data, 0, dataPayload.getData().length);
				ioBuffer.length = dataPayload.getData().length;
				retval = transport.executeWithInput((short)12317, bb.position(), 4, ioBuffer, deviceHandle.getHandle());
			}
		}
		return retval;
	}

	/**
	 * Runs the shared gallery query with command -28664 and leaves the command byte alone.
	 */
	public synchronized ErrorCode listRecords(DeviceHandle deviceHandle, ArrayList idList, ReferenceCount numberOfIdsReference, ReferenceCount usedSlotsReference, ReferenceCount maxSlotsReference)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((idList == null) && (numberOfIdsReference == null) && (usedSlotsReference == null) && (maxSlotsReference == null))
		{
			retval.setValue(15);
		}
		else
		{
			retval = executeGalleryInfo(deviceHandle, (short)-28664, (short)-1, idList, numberOfIdsReference, usedSlotsReference, maxSlotsReference);
		}
		return retval;
	}

	/**
	 * Throws in every case, so the instance cannot be copied through clone.
	 */
	@Override
	protected Object clone()
			throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}

	/**
	 * If capture was started (paused set), clears paused and sends 8202; otherwise returns 12291.
	 * In both cases it waits for the capture thread and drops the reference, so startCapture
	 * creates a new thread next time.
	 */
	public synchronized ErrorCode finishCapture(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if (!isCapturing())
		{
			retval.setValue(12289);
		}
		else
		{
			if (captureState.paused)
			{
				captureState.paused = false;
				retval = transport.executeSimple((short)8202, 0, 0, deviceHandle.getHandle());
			}
			else
			{
				retval.setValue(12291);
			}
			if (captureTask != null)
				captureTask.waitForStop(-1);
			captureTask = null;
		}
		return retval;
	}

	/**
	 * A null payload sends four zero bytes inline with 4110. A payload of 1..700416 bytes is
	 * copied into ioBuffer and uploaded with its length as a 4-byte request.
	 */
	public synchronized ErrorCode setImageData(DeviceHandle deviceHandle, Payload dataPayload)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else if ((dataPayload != null) && ((dataPayload.getData() == null) || (dataPayload.getData().length > 700416) || (dataPayload.getData().length <= 0)))
		{
			retval.setValue(15);
		}
		else if (dataPayload == null)
		{
			byte[] outData = new byte[4];
			transport.setTxData(outData, outData.length);
			retval = transport.executeSimple((short)4110, 4, 0, deviceHandle.getHandle());
		}
		else
		{
			ByteBuffer bb = ByteBuffer.wrap(transport.getTxData());
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.putInt(dataPayload.getData().length);
			if (dataPayload.getData().length > 0)
			{
				System.arraycopy(dataPayload.getData(), 0, ioBuffer.data, 0, dataPayload.getData().length);
				ioBuffer.length = dataPayload.getData().length;
			}
			retval = transport.executeWithInput((short)4110, 4, 0, ioBuffer, deviceHandle.getHandle());
		}
		return retval;
	}

	/**
	 * Uses the shared ID command helper with code 36867.
	 */
	public synchronized ErrorCode checkUser(DeviceHandle deviceHandle, String userId)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = sendCommandWithId(deviceHandle, 36867, userId);
		}
		return retval;
	}

	/**
	 * Sends -32746 with no data while the command byte is 100, then sets the byte back to 10.
	 */
	public synchronized ErrorCode pingDevice(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			transport.setCommandByte((byte)100);
			retval = transport.executeSimple((short)-32746, 0, 0, deviceHandle.getHandle());
			transport.setCommandByte((byte)10);
		}
		return retval;
	}

	/**
	 * Sends -28667 with no data and returns only the result code; refreshSettings sends the same
	 * command during open when extendedMode is set.
	 */
	public synchronized ErrorCode getSensorStatus(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = transport.executeSimple((short)-28667, 0, 0, deviceHandle.getHandle());
		}
		return retval;
	}

	/**
	 * Sends -28666 with no data and returns only the result code.
	 */
	public synchronized ErrorCode getHardwareStatus(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = transport.executeSimple((short)-28666, 0, 0, deviceHandle.getHandle());
		}
		return retval;
	}

	/**
	 * Sends -28665 with no data and returns only the result code.
	 */
	public synchronized ErrorCode getDeviceStatus(DeviceHandle deviceHandle)
	{
		ErrorCode retval = new ErrorCode(0);
		if (deviceLink == null)
		{
			retval.setValue(1);
		}
		else if (findDeviceIndex(deviceHandle) < 0)
		{
			retval.setValue(14);
		}
		else if (!deviceLink.isReady())
		{
			retval.setValue(4);
		}
		else
		{
			retval = transport.executeSimple((short)-28665, 0, 0, deviceHandle.getHandle());
		}
		return retval;
	}
}
