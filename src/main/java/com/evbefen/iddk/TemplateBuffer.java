package com.evbefen.iddk;

class TemplateBuffer
{
    final IriShieldSdk owner;
    byte version;
    int size;
    byte kind;
    short checksum;
    int offset;
    byte[] bytes;
    int rows, cols, stride, count;
    short tag;
    short mark;
    byte[] extra;

    public TemplateBuffer(IriShieldSdk owner)
    {
        this.owner = owner;
        this.version = 0;
        this.size = 0;
        this.kind = 0;
        this.checksum = 0;
        this.offset = 0;
        this.bytes = null;
        this.rows = 0;
        this.cols = 0;
        this.stride = 0;
        this.count = 0;
        this.tag = 0;
        this.mark = 0;
        this.extra = null;
    }
}
