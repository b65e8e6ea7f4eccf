/*
 * Turns a received Bluetooth packet into a command object for two opcodes: 214, which reports
 * external flash information, and 26, which is external flash file IO control. Packets of type 1
 * are decoded as incoming commands, and their parameter bytes are parsed by op. Any other packet
 * type is treated as a reply. The reply is matched through CommandHelper to the pending command
 * with the same device, opcode and sequence number, and the parsed response is attached to that
 * command. For opcode 26 replies, the payload layout depends on the op and watch op stored in that
 * earlier command's parameter. A null packet or any other opcode yields null.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.external_flash.ExtFlashIOCtrlNoResponseCmd;
import com.jieli.bluetooth.bean.command.external_flash.ExternalFlashIOCtrlCmd;
import com.jieli.bluetooth.bean.command.external_flash.GetExternalFlashMsgCmd;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;
import com.jieli.bluetooth.bean.response.ExternalFlashIOCtrlResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.JL_Log;

import java.nio.charset.StandardCharsets;

/**
 * <p>描述：外部Flash相关的命令处理器</p>
 */

public class ExternalFlashCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet) {
        if (packet == null) return null;
        int opcode = packet.getOpCode();
        // 214: get external flash message, 26: external flash file io control
        if ((opcode != 214 && opcode != 26)) {
            return null;
        }
        byte[] paramData = packet.getParamData();
        int packetType = packet.getType();
        // Type 1 carries command parameters to decode; every other type is handled as a reply to a
        // command sent earlier.
        if (packetType == 1) {
            if (opcode == 26) {
                // An op of -1 marks an empty payload. Data starts as an empty array, so setData
                // never receives null.
                int op = -1, flag = 0, offset = 0, size = 0;
                short crc16 = 0;
                String filePath = null;
                byte[] data = new byte[0];
                if (paramData != null && paramData.length > 0) {
                    // Byte 0 is the op and byte 1 the flag; with a one-byte payload only the op is
                    // set and every case below is skipped.
                    op = CHexConver.byteToInt(paramData[0]);
                    if (paramData.length > 1) {
                        flag = CHexConver.byteToInt(paramData[1]);
                        // isGet is true when bit 0 of the flag is clear, e.g. flag 2 gives true
                        // and flag 1 gives false.
                        boolean isGet = (flag & 0x01) == 0;
                        switch (op) {
                            // Op 0 takes the offset from bytes 2-5 and the rest as data; e.g. a
                            // 10-byte payload gives a 4-byte data array copied from index 6. Under
                            // 6 bytes, offset stays 0 and data stays empty.
                            case 0: {
                                if (paramData.length >= 6) {
                                    offset = CHexConver.bytesToInt(paramData, 2, 4);
                                    if (paramData.length > 6) {
                                        data = new byte[paramData.length - 6];
                                        System.arraycopy(paramData, 6, data, 0, data.length);
                                    }
                                }
                            }
                            break;
                            // Ops 1 and 4 take a four-byte offset at bytes 2-5 and a two-byte size
                            // at bytes 6-7; size is read only when at least 8 bytes are present.
                            case 1:
                            case 4: {
                                if (paramData.length >= 6) {
                                    offset = CHexConver.bytesToInt(paramData, 2, 4);
                                    if (paramData.length >= 8) {
                                        size = CHexConver.bytesToInt(paramData, 6, 2);
                                    }
                                }
                            }
                            break;
                            // Op 2 is read only when flag bit 0 is set: a four-byte size at bytes
                            // 2-5, then a file path from byte 6 decoded with the platform default
                            // charset.
                            case 2:
                                if (!isGet && paramData.length >= 6) {
                                    size = CHexConver.bytesToInt(paramData, 2, 4);
                                    if (paramData.length > 6) {
                                        try {
                                            filePath = new String(paramData, 6, paramData.length - 6);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                break;
                            // Op 3 reads a path from byte 2 onward only for flags 1 to 4; any
                            // other flag leaves the path null.
                            case 3: {
                                if (flag == 1 || flag == 2 ||
                                        flag == 3 ||
                                        flag == 4) {
                                    if (paramData.length > 2) {
                                        try {
                                            filePath = new String(paramData, 2, paramData.length - 2);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                            // Op 5 reads a path from byte 2 onward only when flag bit 0 is set.
                            case 5:
                                if (!isGet && paramData.length > 2) {
                                    try {
                                        filePath = new String(paramData, 2, paramData.length - 2);
                                    } catch (Exception ignored) {
                                    }
                                }
                                break;
                            // Op 8 takes a CRC16 from bytes 2 and 3, and only when the payload has
                            // at least five bytes; otherwise crc16 stays 0.
                            case 8: {
                                if (paramData.length > 4) {
                                    byte[] crc = new byte[2];
                                    System.arraycopy(paramData, 2, crc, 0, 2);
                                    crc16 = CHexConver.bytesToShort(crc[0], crc[1]);
                                }
                            }
                            break;
                            default:
                                break;

                        }
                    }
                }

                // Fields the op did not read keep their defaults from above.
                ExternalFlashIOCtrlParam rtkIOCtrlParam = new ExternalFlashIOCtrlParam()
                        .setOp(op).setFlag(flag).setOffset(offset).setSize(size).setData(data)
                        .setFilePath(filePath)
                        .setCrc16(crc16);
                // A packet that expects a response becomes ExternalFlashIOCtrlCmd, otherwise the
                // no-response variant. Both keep the packet's sequence number so a reply can be
                // matched to them.
                if (packet.getHasResponse() == 1) {
                    return new ExternalFlashIOCtrlCmd(rtkIOCtrlParam).setOpCodeSn(packet.getOpCodeSn());
                }
                return new ExtFlashIOCtrlNoResponseCmd(rtkIOCtrlParam).setOpCodeSn(packet.getOpCodeSn());
            } else {
                // Opcode 214 commands carry no parameters here, so only the sequence number is
                // copied.
                return new GetExternalFlashMsgCmd().setOpCodeSn(packet.getOpCodeSn());
            }
        } else {
            // Looks up the pending command with this opcode and sequence number; the result may be
            // null.
            CommandBase baseCmd = CommandHelper.getInstance().getCommand(device, opcode, packet.getOpCodeSn());
            if (opcode == 26) {
                // op stays 0 for an empty reply; watchOp -1 matches neither watch case below.
                int op = 0, watchOp = -1;
                String filePath = null;
                String version = null;
                byte[] data = new byte[0];
                int size = 0;
                ExternalFlashIOCtrlParam rtkIOCtrlParam = null;
                ExternalFlashIOCtrlCmd rtkIOCtrlCmd;
                // The cast assumes the pending command for opcode 26 is an ExternalFlashIOCtrlCmd.
                // With no match, a fresh command is built and rtkIOCtrlParam stays null, which
                // routes parsing to the fallback branch.
                if (baseCmd != null) {
                    rtkIOCtrlCmd = (ExternalFlashIOCtrlCmd) baseCmd;
                    rtkIOCtrlParam = (ExternalFlashIOCtrlParam) rtkIOCtrlCmd.getParam();
                } else {
                    rtkIOCtrlCmd = new ExternalFlashIOCtrlCmd(new ExternalFlashIOCtrlParam());
                }
                if (paramData != null && paramData.length > 0) {
                    // The reply's first byte becomes the response op. The parse below is chosen by
                    // the op of the original request, not by this byte.
                    op = CHexConver.byteToInt(paramData[0]);
                    if (rtkIOCtrlParam != null) {
                        switch (rtkIOCtrlParam.getOp()) {
                            // A reply to op 1 carries data after the first byte.
                            case 1: {
                                if (paramData.length > 1) {
                                    data = new byte[paramData.length - 1];
                                    System.arraycopy(paramData, 1, data, 0, data.length);
                                }
                            }
                            break;
                            // For op 3 the request's watch op picks the layout. Watch op 0 gives a
                            // path decoded as UTF-8. Watch op 3 gives a version in the default
                            // charset. Both are trimmed, and any other watch op leaves both null.
                            case 3: {
                                watchOp = rtkIOCtrlParam.getWatchOp();
                                if (watchOp == 0) {
                                    if (paramData.length > 1) {
                                        // 获取文件路径
                                        byte[] tmp1 = new byte[paramData.length - 1]; // file path
                                        System.arraycopy(paramData, 1, tmp1, 0, tmp1.length);
                                        JL_Log.d("zzc_cmd_1a", "WATCH_OP_GET >> path : " + CHexConver.byte2HexStr(tmp1));
                                        try {
                                            filePath = new String(tmp1, StandardCharsets.UTF_8).trim();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                } else if (watchOp == 3) {
                                    if (paramData.length > 1) {
                                        // 获取版本号
                                        byte[] tmp = new byte[paramData.length - 1]; // version
                                        System.arraycopy(paramData, 1, tmp, 0, tmp.length);
                                        JL_Log.d("zzc_cmd_1a", "WATCH_OP_GET_VERSION >> version : " + CHexConver.byte2HexStr(tmp));
                                        try {
                                            version = new String(tmp).trim();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    } else {
                        // With no matching request, the bytes after the first are kept both as
                        // data and as an untrimmed default-charset string in filePath.
                        if (paramData.length > 1) {
                            byte[] tmp = new byte[paramData.length - 1];
                            System.arraycopy(paramData, 1, tmp, 0, tmp.length);
                            data = tmp;
                            try {
                                filePath = new String(tmp);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }

                // Size is not read from any reply, so it is 0 here.
                ExternalFlashIOCtrlResponse ioCtrlResponse = new ExternalFlashIOCtrlResponse(op)
                        .setData(data).setSize(size).setFilePath(filePath)
                        .setVersion(version);
                // The unparsed payload is kept next to the parsed fields.
                ioCtrlResponse.setRawData(paramData);
                rtkIOCtrlCmd.setResponse(ioCtrlResponse);
                // Status and sequence number are taken from the reply packet and overwrite those
                // on the command.
                rtkIOCtrlCmd.setStatus(packet.getStatus()).setOpCodeSn(packet.getOpCodeSn());
                return rtkIOCtrlCmd;
            } else {
                // Every field defaults to 0 or null, so a short payload gives partial information
                // instead of failing.
                int flashSize = 0;
                int blockSize = 0;
                int system = 0;
                int cluster = 0;
                int sysStatus = 0;
                int fatSize = 0;
                String[] matchVersion = null;
                int matchVersionLen = 0;
                int watchVersionCode = 0;
                // Layout: bytes 0-3 flash size, 4-7 FAT size, 8 system, 9 status, 10-11 watch
                // version code, 12-13 block size, 14-15 cluster, and 16-17 a version-list length
                // followed by that many bytes. Each field is read only if the payload reaches it,
                // and every field after flash size needs at least 8 bytes. For example, a 12-byte
                // payload fills everything through the version code and leaves block size and
                // cluster at 0.
                if (paramData != null && paramData.length >= 4) {
                    flashSize = CHexConver.bytesToInt(paramData, 0, 4);
                    if (paramData.length >= 8) {
                        fatSize = CHexConver.bytesToInt(paramData, 4, 4);
                        if (paramData.length >= 9) {
                            system = CHexConver.byteToInt(paramData[8]);
                        }
                        if (paramData.length >= 10) {
                            sysStatus = CHexConver.byteToInt(paramData[9]);
                        }
                        if (paramData.length >= 12) {
                            watchVersionCode = CHexConver.bytesToInt(paramData, 10, 2);
                        }
                        if (paramData.length >= 14) {
                            blockSize = CHexConver.bytesToInt(paramData, 12, 2);
                        }
                        if (paramData.length >= 16) {
                            cluster = CHexConver.bytesToInt(paramData, 14, 2);
                        }
                        if (paramData.length >= 18) { // 获取匹配版本列表
                            int matchVersionLen_index = 16;
                            matchVersionLen = CHexConver.bytesToInt(paramData, matchVersionLen_index, 2);
                            // The list is read only when the payload holds all of it; e.g. a
                            // length of 7 needs at least 25 bytes. The text is trimmed and split
                            // on commas, so "a,b" gives two entries. A shorter payload leaves
                            // matchVersion null.
                            if (paramData.length >= 18 + matchVersionLen) {
                                try {
                                    byte[] tmp = new byte[matchVersionLen];
                                    System.arraycopy(paramData, matchVersionLen_index + 2, tmp, 0, tmp.length);
                                    matchVersion = new String(tmp).trim().split(",");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                ExternalFlashMsgResponse msgResponse = new ExternalFlashMsgResponse()
                        .setFlashSize(flashSize).setSystem(system).setBlockSize(blockSize)
                        .setSysStatus(sysStatus).setCluster(cluster).setFatSize(fatSize)
                        .setMatchVersions(matchVersion)
                        .setWatchVersionCode(watchVersionCode);
                msgResponse.setRawData(paramData);
                GetExternalFlashMsgCmd msgCmd;
                // The pending command is reused when found, so whoever holds it sees the response;
                // otherwise a new command is returned.
                if (baseCmd != null) {
                    msgCmd = (GetExternalFlashMsgCmd) baseCmd;
                } else {
                    msgCmd = new GetExternalFlashMsgCmd();
                }
                msgCmd.setResponse(msgResponse);
                msgCmd.setStatus(packet.getStatus()).setOpCodeSn(packet.getOpCodeSn());
                return msgCmd;
            }
        }
    }
}
