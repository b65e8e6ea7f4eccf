package com.ixnevo.earbuds.ui.earphone.record.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The 44-byte RIFF/WAVE header put before PCM data. The caller fills in the fields; getHeader
 * writes them little-endian in the order of the RIFF, fmt and data chunks.
 */
public class WaveHeader {

    public int fileLength;
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public int DataHdrLeth;

    public byte[] getHeader() {
        ByteBuffer buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII));
        buffer.putInt(fileLength);
        buffer.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        buffer.put("fmt ".getBytes(StandardCharsets.US_ASCII));
        buffer.putInt(FmtHdrLeth);
        buffer.putShort(FormatTag);
        buffer.putShort(Channels);
        buffer.putInt(SamplesPerSec);
        buffer.putInt(AvgBytesPerSec);
        buffer.putShort(BlockAlign);
        buffer.putShort(BitsPerSample);
        buffer.put("data".getBytes(StandardCharsets.US_ASCII));
        buffer.putInt(DataHdrLeth);
        return buffer.array();
    }
}
