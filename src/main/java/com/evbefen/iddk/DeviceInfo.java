/*
 * Plain holder for a device's description, filled through setters, with getters only for the
 * model, the serial number and the product type. The product type comes from pipeFlags by an
 * arithmetic shift of 24, so 0x02000010 gives 2, while a top byte of 0x80 or more gives a negative
 * value, 0xFF000000 giving -1.
 */
package com.evbefen.iddk;

public class DeviceInfo
{
    private int deviceCode;
    private ProductId model;
    private int pipeFlags;
    private String serialNumber;
    private short revision;
    private int imageWidth, imageHeight, imageBits;

    public void setDeviceCode(int deviceCode) { this.deviceCode = deviceCode; }

    public void setModel(ProductId model) { this.model = model; }

    public ProductId getModel() { return model; }

    public void setPipeFlags(int pipeFlags) { this.pipeFlags = pipeFlags; }

    // the product type is the top byte of the pipe flags; -1 for an unknown product
    public int getProductType() { return pipeFlags >> 24; }

    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }

    public String getSerialNumber() { return serialNumber; }

    public void setRevision(short revision) { this.revision = revision; }

    public void setImageWidth(int imageWidth) { this.imageWidth = imageWidth; }

    public void setImageHeight(int imageHeight) { this.imageHeight = imageHeight; }

    public void setImageBits(int imageBits) { this.imageBits = imageBits; }
}
