/*
 * Holds session settings: a ProductId plus name, version, path, port, baud, timeout and retries.
 * The constructor taking an int builds a new ProductId from that code, while the one taking a
 * ProductId keeps the caller's object. setDeviceType and configure change the current ProductId in
 * place through setValue, and setDevice swaps in another object. The default constructor gives
 * empty strings and zeros, with no range checks anywhere.
 */
package com.evbefen.iddk;

public class SessionInfo
{
    private ProductId device;
    private String name;
    private int version;
    private String path;
    private int port;
    private int baud;
    private int timeout;
    private int retries;

    public SessionInfo()
    {
        // A fresh ProductId made with its own no-argument constructor.
        device = new ProductId();
        name = "";
        version = 0;
        path = "";
        port = 0;
        baud = 0;
        timeout = 0;
        retries = 0;
    }

    public SessionInfo(int deviceType, String name, int version, String path, int port, int baud, int timeout, int retries)
    {
        device = new ProductId(deviceType);
        this.name = name;
        this.version = version;
        this.path = path;
        this.port = port;
        this.baud = baud;
        this.timeout = timeout;
        this.retries = retries;
    }

    public SessionInfo(ProductId device, String name, int version, String path, int port, int baud, int timeout, int retries)
    {
        // Keeps the caller's ProductId itself, so a later setDeviceType or configure also changes
        // the caller's object.
        this.device = device;
        this.name = name;
        this.version = version;
        this.path = path;
        this.port = port;
        this.baud = baud;
        this.timeout = timeout;
        this.retries = retries;
    }

    public ProductId getDevice()
    {
        return device;
    }

    public void setDeviceType(int deviceType)
    {
        // Writes into the current ProductId instead of replacing it, so anyone holding that object
        // sees the new type.
        device.setValue(deviceType);
    }

    /**
     * Overwrites every field in one call; the device type changes in place just as in
     * setDeviceType.
     */
    public void configure(int deviceType, String name, int version, String path, int port, int baud, int timeout, int retries)
    {
        device.setValue(deviceType);
        this.name = name;
        this.version = version;
        this.path = path;
        this.port = port;
        this.baud = baud;
        this.timeout = timeout;
        this.retries = retries;
    }

    public void setDevice(ProductId _device) 
    {
        // Replaces the reference, so later setDeviceType calls go to this new object.
        this.device = _device;
    }

    public void setName(String _name) 
    {
        this.name = _name;
    }

    public String getName() 
    {
        return name;
    }

    public void setVersion(int _version) 
    {
        this.version = _version;
    }

    public void setPath(String _path) 
    {
        this.path = _path;
    }

    public int getVersion() 
    {
        return version;
    }

    public void setPort(int port) 
    {
        this.port = port;
    }

    public String getPath() 
    {
        return path;
    }

    public void setBaud(int baud) 
    {
        this.baud = baud;
    }

    public int getPort() 
    {
        return port;
    }

    public void setTimeout(int timeout) 
    {
        this.timeout = timeout;
    }

    public int getBaud() 
    {
        return baud;
    }

    public void setRetries(int retries) 
    {
        this.retries = retries;
    }

    public int getTimeout() 
    {
        return timeout;
    }

    public int getRetries() 
    {
        return retries;
    }

}
