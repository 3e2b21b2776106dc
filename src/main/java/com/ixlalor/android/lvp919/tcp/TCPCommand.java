/*
 * Builds the 13-byte command frames sent to a display controller over TCP, with one static method
 * per command code, each returning a new array. Every frame has the same layout: byte 0 is
 * deviceType, byte 1 is deviceID, byte 2 is the command code, bytes 3 to 11 carry the parameters,
 * and byte 12 is filled by getChecksum after the payload is written. Wide values such as window
 * edges and LED sizes are split into a quotient byte and a remainder byte using TCPData.multiple.
 * The class holds only constants, so no builder depends on an earlier call. Each builder logs its
 * frame in hex and returns it without sending it.
 */
package com.ixlalor.android.lvp919.tcp;

import android.util.Log;

import com.ixlalor.android.lvp919.utils.Byte2HexUtil;

/**
 * All members are static and the only fields are constants, so nothing here needs an instance.
 */
public class TCPCommand {
    /**
     * Written into byte 1 of every frame, so changing it retargets every command built here at
     * once.
     */
    private final static int deviceID = 0x01;
    /**
     * The int literal is above the signed byte range, so each use casts it. That gives the byte
     * -111, whose bit pattern is still 0x91 on the wire.
     */
    private final static int deviceType = 0x91;
    /**
     * Tag for every Log call below, so all built frames can be filtered under one name.
     */
    private static final String TAG = "TCPCommand";

    /**
     * 切模式操作，参数为0表示由模式0切至模式1，参数为1表示由模式1切至模式0.
     */
    public static byte[] switchModel(int byte3) {
        // A new byte array starts all zero, so bytes 4 to 11, which this command never sets, go
        // out as 0x00.
        byte[] byte_command = new byte[13];
        //第一个字节始终为0x91
        byte_command[0] = (byte) deviceType;
        //第二个字节，为第一主机的ID
        byte_command[1] = deviceID;
        //第三个字节，为命令码0x00，表示切模式操作
        byte_command[2] = 0x00;
        //第四个字节，设置模式参数，参数为0表示由模式0切至模式1，参数为1表示由模式1切至模式0.
        byte_command[3] = (byte) byte3;
        //最后一个字节，校验字节
        byte_command[12] = getChecksum(byte_command);

        // Logs the whole frame as hex at info level, checksum included, before returning it, so
        // the exact bytes each call produced are visible.
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 信号选择，根据编号选择输入通道信号进行显示。编号0 - 5，分别代表DVI1 - 6 通道信号输入
     */
    public static byte[] signalChoice(int byte3) {
        // Same skeleton as switchModel with code 0x01, and only byte 3 varies. The cast keeps the
        // low eight bits, so index 5 goes out as 0x05, and 261 would also wrap to 0x05.
        byte[] byte_command = new byte[13];
        //第一个字节始终为0x91
        byte_command[0] = (byte) deviceType;
        //第二个字节，为第一主机的ID
        byte_command[1] = deviceID;
        //第三个字节，为命令码0x01，选择视频源状态信号
        byte_command[2] = 0x01;
        //第四个字节，输入通道编号，编号0 - 5，分别代表DVI1 - 6 通道信号输入
        byte_command[3] = (byte) byte3;
        //最后一个字节，校验字节
        byte_command[12] = getChecksum(byte_command);

        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * sigle mode下选择输入源并显示在指定位置
     */
    public static byte[] takeModel() {
        // takes no arguments, so its frame is fixed: code 0x02, with byte 3 written as 0x00
        // explicitly. It is identical on every call apart from being a new array.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x02;
        byte_command[3] = 0x00;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 稳定信号模组显示模式转换，编号0至5，稳定信号分别显示在通道1 - 6上
     */
    public static byte[] C_FModel(int byte3) {
        // C_FModel uses code 0x03 and copies only byte3 into byte 3. No range check is done, so an
        // out-of-range index reaches the controller unchanged except for truncation to eight bits.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x03;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 子画面开关，0为关闭子画面B，1为打开子画面B
     */
    public static byte[] pipSwitch(int byte3) {
        // pipSwitch uses code 0x04. Byte 3 is passed through as given, so a non-zero value other
        // than 1 is sent as is rather than being turned into 1.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x04;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 子画面显示源，当主子画面进行交换后，此值也需要进行相应的变换。
     * 编号为通道的编号0 - 5 => 输入源1 - 6
     */
    public static byte[] pipSignal(int byte3) {
        // pipSignal uses code 0x05. The caller must send the swapped channel index itself after a
        // main/sub swap, since nothing here tracks which picture shows which source.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x05;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 模式设置: 控制器选择画面对应的读仓号只能是1 - 8中的一个号码(主画面A和子画面B为同一个套读仓号)，具体规则见
     * 九面拼接及四面拼接模式配置文件的规则
     */
    public static byte[] pipmodeSetting(int byte3) {
        // pipmodeSetting uses code 0x06. The 1 to 8 limit in the doc comment is not enforced here,
        // so a value of 0 or 9 is still encoded.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x06;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输入板亮度调节命令，控制后的亮度值范围为0至255，也即8铂电bit数字。该命令与阅读板亮度调节效果相同
     */
    public static byte[] SettingInputBoardBrightness(int byte3) {
        // SettingInputBoardBrightness uses code 0x08. Values 0 to 255 map directly onto one byte,
        // and larger values wrap, so 256 becomes 0 and 300 becomes 44.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x08;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输入板基在对比度调节命令，控制后的对比度值范围为0至255，也即8位二进制数字。该命令与阅读板对比度调节效果
     * 相同
     */
    public static byte[] InputBoardContrast(int byte3) {
        // InputBoardContrast uses code 0x09 and encodes byte3 the same way as the brightness
        // builder: one byte in position 3, wrapping above 255.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x09;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输入板基于色彩模式调节命令，命令控制输入板的色温寄存器值，也就是对 RGB,色带数据进行单独调节。
     */
    public static byte[] InputBoardColor(int byte3) {
        // InputBoardColor uses code 0x0a. A single byte3 is all this frame carries, and bytes 4 to
        // 11 stay at zero.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x0a;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 临时设置输出板的亮度值，值范围为0 - 255，隐射为8位二进制数字，该命令与写板的输出映射亮度调节效果一样。
     */
    public static byte[] SettingOutputBoardBrightness(int byte3) {
        // SettingOutputBoardBrightness uses code 0x0b and has the same one-byte layout as the
        // input-board brightness frame, with only the code changed.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x0b;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * @param background 0: 红色背最光，1: 绿色背景光 2: 蓝色背景光，3: 自动色带（随着输入时钟寄变化而跟随变化背景光)
     * @param startx     子画面显示窗口左边界点寄存器
     * @param starty     子画面显示窗口上边界点寄存器
     * @param endx       子画面显示宽口右边界点寄存器
     * @param endy       子画面显示窗口下边界点奇存器
     */
    public static byte[] PIPMainChannelImage(int background, int startx, int starty, int endx, int endy) {
        // Uses code 0x0e, with the background mode in byte 3 and four window edges in bytes 4 to
        // 11.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x0e;

        byte_command[3] = (byte) background;
        // Each edge becomes two bytes, the quotient by TCPData.multiple first and then the
        // remainder. If that multiple is 256, startx 1000 becomes 3 then 232. The wire order is
        // startx, endx, starty, endy, while the parameter order is startx, starty, endx, endy, so
        // callers must follow the parameter list, not the byte order.
        byte_command[4] = (byte) (startx / TCPData.multiple);
        byte_command[5] = (byte) (startx % TCPData.multiple);
        byte_command[6] = (byte) (endx / TCPData.multiple);
        byte_command[7] = (byte) (endx % TCPData.multiple);
        byte_command[8] = (byte) (starty / TCPData.multiple);
        byte_command[9] = (byte) (starty % TCPData.multiple);
        byte_command[10] = (byte) (endy / TCPData.multiple);
        byte_command[11] = (byte) (endy % TCPData.multiple);
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 显示模式设置命令，编号1 - 6设置为0，编号7 - 12设置为1.其他待开发
     */
    public static byte[] displaymodeSetting(int byte3) {
        // displaymodeSetting uses code 0x10, with only byte 3 set from the argument.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x10;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输出图像设置命令
     */
    public static byte[] OuputImageSetting(int byte3) {
        // OuputImageSetting uses code 0x11 and follows the same single-byte layout.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x11;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输入画面位置信息设置命令，图像输入命令和输出命令各负责一个画面，不可对调
     *
     * @param startx 画面显示窗口左边界点卑存器值
     * @param endx   画面显示窗口右边界点奇罕器值
     * @param starty 画面显示窗口上边界点卑存器值
     * @param endy   画面显示窗口下边界点奇罕器值
     */
    public static byte[] InputImagePosition(int startx, int starty, int endx, int endy) {
        // InputImagePosition uses code 0x12. Byte 3 is fixed at 0, and the rest uses the same
        // quotient/remainder layout as PIPMainChannelImage, again with both x edges before the y
        // edges.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x12;
        byte_command[3] = 0x00;

        byte_command[4] = (byte) (startx / TCPData.multiple);
        byte_command[5] = (byte) (startx % TCPData.multiple);
        byte_command[6] = (byte) (endx / TCPData.multiple);
        byte_command[7] = (byte) (endx % TCPData.multiple);
        byte_command[8] = (byte) (starty / TCPData.multiple);
        byte_command[9] = (byte) (starty % TCPData.multiple);
        byte_command[10] = (byte) (endy / TCPData.multiple);
        byte_command[11] = (byte) (endy % TCPData.multiple);
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输出画面位置信息设置命令，图像输入命令和输出命令各负责一个画面，不可对调
     *
     * @param startx 画面显示窗口左边界点卑存器值
     * @param endx   画面显示窗口右边界点奇罕器值
     * @param starty 画面显示窗口上边界点卑存器值
     * @param endy   画面显示窗口下边界点奇罕器值
     */
    public static byte[] OutputImagePosition(int startx, int starty, int endx, int endy) {
        // Differs from InputImagePosition only in its code, 0x13; both fill the same eight
        // position bytes in the same order.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x13;
        byte_command[3] = 0x00;

        byte_command[4] = (byte) (startx / TCPData.multiple);
        byte_command[5] = (byte) (startx % TCPData.multiple);
        byte_command[6] = (byte) (endx / TCPData.multiple);
        byte_command[7] = (byte) (endx % TCPData.multiple);
        byte_command[8] = (byte) (starty / TCPData.multiple);
        byte_command[9] = (byte) (starty % TCPData.multiple);
        byte_command[10] = (byte) (endy / TCPData.multiple);
        byte_command[11] = (byte) (endy % TCPData.multiple);
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * @param byte3 拼接模式设置: 0表示选择四面拼接，1表示选择九面拼接
     */
    public static byte[] mosaicModeSetting(int byte3) {
        // mosaicModeSetting uses code 0x14, with the 0 or 1 choice in byte 3.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x14;

        byte_command[3] = (byte) byte3;
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * @param mosaicMode 拼接模式 1X2快速拼接模式 为0 2X1快速拼接模式 为1 1X3快速拼接模式为2 3X1快速拼接模式为3
     *                   1X4快速拼接模式为4 4X1快速拼接模式为5 2X2快速拼接模式为6
     * @param size       拼接单元LED大小设置(1X2快速拼接模式、2X1快速拼接模式、1X3快速拼接模式、3X1快速拼接模式)
     */
    public static byte[] MosaicUnitLEDSize(int mosaicMode, int... size) {
        Log.d(TAG, "MosaicUnitLEDSize: ");
        // Bytes 3 onward depend on mosaicMode, and the varargs count must match the mode: 3 for
        // modes 0 and 1, 4 for modes 2, 3 and 6, and 5 for modes 4 and 5.
        byte[] byte_command = new byte[13];
        int length = size.length;
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x15;

        // When the count is wrong or the mode is unknown, the case only breaks out. The method
        // still returns a frame with header, zero payload and checksum, raises no exception, and
        // the log line is the only sign.
        switch (mosaicMode) {
            case 0:
                //1X2快速拼接模式
                if (length != 3) {
                    Log.i(TAG, "MosaicUnitLEDSize: 1X2快速拼接模式参数输入个数不正确");
                    break;
                }
                // Each size takes two bytes, quotient then remainder by TCPData.multiple, packed
                // from byte 3 upward in argument order. Three sizes fill bytes 3 to 8.
                byte_command[3] = (byte) (size[0] / TCPData.multiple);
                byte_command[4] = (byte) (size[0] % TCPData.multiple);
                byte_command[5] = (byte) (size[1] / TCPData.multiple);
                byte_command[6] = (byte) (size[1] % TCPData.multiple);
                byte_command[7] = (byte) (size[2] / TCPData.multiple);
                byte_command[8] = (byte) (size[2] % TCPData.multiple);
                break;
            case 1:
                //2X1快速拼接模式
                if (length != 3) {
                    Log.i(TAG, "MosaicUnitLEDSize: 2X1快速拼接模式参数输入个数不正确");
                    break;
                }
                byte_command[3] = (byte) (size[0] / TCPData.multiple);
                byte_command[4] = (byte) (size[0] % TCPData.multiple);
                byte_command[5] = (byte) (size[1] / TCPData.multiple);
                byte_command[6] = (byte) (size[1] % TCPData.multiple);
                byte_command[7] = (byte) (size[2] / TCPData.multiple);
                byte_command[8] = (byte) (size[2] % TCPData.multiple);
                break;
            case 2:
                //1X3快速拼接模式
                if (length != 4) {
                    Log.i(TAG, "MosaicUnitLEDSize: 1X3快速拼接模式参数输入个数不正确");
                    break;
                }
                // Four sizes fill bytes 3 to 10, leaving byte 11 at zero.
                byte_command[3] = (byte) (size[0] / TCPData.multiple);
                byte_command[4] = (byte) (size[0] % TCPData.multiple);
                byte_command[5] = (byte) (size[1] / TCPData.multiple);
                byte_command[6] = (byte) (size[1] % TCPData.multiple);
                byte_command[7] = (byte) (size[2] / TCPData.multiple);
                byte_command[8] = (byte) (size[2] % TCPData.multiple);
                byte_command[9] = (byte) (size[3] / TCPData.multiple);
                byte_command[10] = (byte) (size[3] % TCPData.multiple);
                break;
            case 3:
                //3X1快速拼接模式
                if (length != 4) {
                    Log.i(TAG, "MosaicUnitLEDSize: 3X1快速拼接模式参数输入个数不正确");
                    break;
                }
                byte_command[3] = (byte) (size[0] / TCPData.multiple);
                byte_command[4] = (byte) (size[0] % TCPData.multiple);
                byte_command[5] = (byte) (size[1] / TCPData.multiple);
                byte_command[6] = (byte) (size[1] % TCPData.multiple);
                byte_command[7] = (byte) (size[2] / TCPData.multiple);
                byte_command[8] = (byte) (size[2] % TCPData.multiple);
                byte_command[9] = (byte) (size[3] / TCPData.multiple);
                byte_command[10] = (byte) (size[3] % TCPData.multiple);
                break;
            case 4:
                //1X4快速拼接模式
                if (length != 5) {
                    Log.i(TAG, "MosaicUnitLEDSize: 1X4快速拼接模式参数输入个数不正确");
                    break;
                }
                // 第四、五个尺寸的高位分别放在BYTE9的高4位和低4位
                byte BYTE9 = (byte) ((size[3] / TCPData.multiple << 4) | (size[4] / TCPData.multiple));
                byte_command[3] = (byte) (size[0] / TCPData.multiple);
                byte_command[4] = (byte) (size[0] % TCPData.multiple);
                byte_command[5] = (byte) (size[1] / TCPData.multiple);
                byte_command[6] = (byte) (size[1] % TCPData.multiple);
                byte_command[7] = (byte) (size[2] / TCPData.multiple);
                byte_command[8] = (byte) (size[2] % TCPData.multiple);
                byte_command[9] = BYTE9;
                // Only the remainders go into bytes 10 and 11, because their high parts already
                // sit in byte 9. That is how five sizes fit in the nine payload bytes.
                byte_command[10] = (byte) (size[3] % TCPData.multiple);
                byte_command[11] = (byte) (size[4] % TCPData.multiple);
                // String concatenation prints the packed byte as signed decimal, so 0xA3 appears
                // as -93.
                Log.i(TAG, "BYTe9="+BYTE9);
                break;
            case 5:
                //4X1快速拼接模式
                if (length != 5) {
                    Log.i(TAG, "MosaicUnitLEDSize: 4X1快速拼接模式参数输入个数不正确");
                    break;
                }
                // Packs byte 9 exactly like mode 4. The two branches build identical payloads and
                // differ only in the mode value that selects them.
                byte BYTe9 = (byte) ((size[3] / TCPData.multiple << 4) | (size[4] / TCPData.multiple));
                byte_command[3] = (byte) (size[0] / TCPData.multiple);
                byte_command[4] = (byte) (size[0] % TCPData.multiple);
                byte_command[5] = (byte) (size[1] / TCPData.multiple);
                byte_command[6] = (byte) (size[1] % TCPData.multiple);
                byte_command[7] = (byte) (size[2] / TCPData.multiple);
                byte_command[8] = (byte) (size[2] % TCPData.multiple);
                byte_command[9] = BYTe9;
                byte_command[10] = (byte) (size[3] % TCPData.multiple);
                byte_command[11] = (byte) (size[4] % TCPData.multiple);
                Log.i(TAG, "BYTe9="+BYTe9);
                break;
            case 6:
                //2X2快速拼接模式
                if (length != 4) {
                    Log.i(TAG, "MosaicUnitLEDSize: 2X2快速拼接模式参数输入个数不正确");
                    break;
                }
                // Mode 6 uses the same four-size layout as modes 2 and 3.
                byte_command[3] = (byte) (size[0] / TCPData.multiple);
                byte_command[4] = (byte) (size[0] % TCPData.multiple);
                byte_command[5] = (byte) (size[1] / TCPData.multiple);
                byte_command[6] = (byte) (size[1] % TCPData.multiple);
                byte_command[7] = (byte) (size[2] / TCPData.multiple);
                byte_command[8] = (byte) (size[2] % TCPData.multiple);
                byte_command[9] = (byte) (size[3] / TCPData.multiple);
                byte_command[10] = (byte) (size[3] % TCPData.multiple);
                break;
            default:
                break;

        }
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 设置LED总长度宽度命令
     *
     * @param width  总宽度，起始边界
     * @param height 总宽度，终点边界
     */
    public static byte[] LEDTotalSize(int width, int height) {
        // LEDTotalSize uses code 0x16. Width fills bytes 4 and 5 and height fills bytes 6 and 7,
        // both split by TCPData.multiple, and bytes 8 to 11 stay zero.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x16;
        byte_command[3] = 0x00;

        byte_command[4] = (byte) (width / TCPData.multiple);
        byte_command[5] = (byte) (width % TCPData.multiple);
        byte_command[6] = (byte) (height / TCPData.multiple);
        byte_command[7] = (byte) (height % TCPData.multiple);
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 设置单个LED长度宽度命令
     *
     * @param width_l  单个LED模块宽度，起始边界
     * @param height_l 单个LED模块高度，起始边界
     * @param width_h  单个LED模块宽度，终点边界
     * @param height_h 单个LED模块高度，终点边界
     */
    public static byte[] UnitLEDSize(int width_l, int height_l, int width_h, int height_h) {
        // UnitLEDSize uses code 0x17, with byte 3 fixed at 0.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x17;
        byte_command[3] = 0x00;

        // Wire order is width_l, width_h, height_l, height_h, not the parameter order width_l,
        // height_l, width_h, height_h, so the two middle arguments swap places on the way into the
        // frame.
        byte_command[4] = (byte) (width_l / TCPData.multiple);
        byte_command[5] = (byte) (width_l % TCPData.multiple);
        byte_command[6] = (byte) (width_h / TCPData.multiple);
        byte_command[7] = (byte) (width_h % TCPData.multiple);
        byte_command[8] = (byte) (height_l / TCPData.multiple);
        byte_command[9] = (byte) (height_l % TCPData.multiple);
        byte_command[10] = (byte) (height_h / TCPData.multiple);
        byte_command[11] = (byte) (height_h % TCPData.multiple);
        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 自动计算拼接尺寸大小，根据配置自动填写模式读模式在0x14,0x15,0x16,0x17中的下达的值
     *
     * @param zeroOrOne 0:表示下达的，1表示读取
     */
    public static byte[] MosaicAutomaticCalculation(int zeroOrOne) {
        // MosaicAutomaticCalculation uses code 0x18. Byte 3 selects between issuing and reading as
        // the doc comment describes, and no other payload byte is set.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x18;

        byte_command[3] = (byte) zeroOrOne;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输入VGA直通模式下，VGA图像取景框自动校准命令，该命令可根据画面位置自动进行改变
     */
    public static byte[] InputVGACorrection() {
        // InputVGACorrection uses code 0x19 and has no parameters. Byte 3 is left at its default
        // zero rather than written.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x19;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 系统出厂默认初始值设置命令
     */
    public static byte[] SystemInit() {
        // SystemInit uses code 0x1a and is built the same parameterless way, so its frame is
        // constant.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x1a;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 输出分辨率选择设置命令
     *
     * @param byte3 相关值定义,byte4,byte5,byte6 均为 0 值
     */
    public static byte[] OutputResolution(int byte3) {
        // OutputResolution uses code 0x1c. Bytes 4 to 6 are zero only because the array is newly
        // allocated, which meets the doc comment's requirement.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x1c;

        byte_command[3] = (byte) byte3;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 音频设置命令
     *
     * @param ad15_8  音频模块驱动 15-8位
     * @param ad7_0   音频模块驱动 7-0位
     * @param control 音频参数的调整 1-6 6路通道
     */
    public static byte[] AudioSetting(int ad15_8, int ad7_0, int control) {
        // AudioSetting uses code 0x1d. The caller splits the 16-bit value into its two halves,
        // which go into bytes 3 and 4 unchanged, and the channel control goes into byte 5.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x1d;

        byte_command[3] = (byte) ad15_8;
        byte_command[4] = (byte) ad7_0;
        byte_command[5] = (byte) control;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 热插拔使能设置命令
     *
     * @param byte3 byte3=0，关闭热插拔功能，byte3非0，打开热插拔功能
     */
    public static byte[] DVI_HotplugSettings(int byte3) {
        // DVI_HotplugSettings uses code 0x1e, and any non-zero byte enables. Only the low eight
        // bits survive the cast, so an int such as 256 becomes 0 and would disable.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = 0x1e;

        byte_command[3] = (byte) byte3;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }

    /**
     * 手动ADC校准命令
     */
    public static byte[] ADCCorrection() {
        // Code 0xfc needs the byte cast because it is above the signed byte range, so it is stored
        // as -4.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = (byte) 0xfc;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }


    /**
     * 设置设备状态命令
     */
    public static byte[] getDeviceStatus(int byte3, int byte4) {
        // Uses code 0xfe with two parameter bytes, 3 and 4. Despite the method name, it builds an
        // outgoing frame like the others and reads nothing back.
        byte[] byte_command = new byte[13];
        byte_command[0] = (byte) deviceType;
        byte_command[1] = deviceID;
        byte_command[2] = (byte) 0xfe;

        byte_command[3] = (byte) byte3;
        byte_command[4] = (byte) byte4;

        //校验字节
        byte_command[12] = getChecksum(byte_command);
        Log.i(TAG, Byte2HexUtil.byte2Hex(byte_command));
        return byte_command;
    }


    // 校验字节固定为0x91，不依赖命令内容
    private static byte getChecksum(byte[] byte_command) {
        // Returns the same value as deviceType, so byte 12 always equals byte 0 in every frame
        // built here.
        return (byte) 0x91;
    }

}
