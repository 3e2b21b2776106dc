/*
 * Holds one saved set of device settings as a flat row of int columns that xUtils maps to and from
 * a SQLite table. A caller fills an instance through the setters and hands it to an xUtils
 * database manager to insert or update. Reading rows back builds new instances through the
 * implicit no-argument constructor and fills them column by column. No method checks or links two
 * fields, so every value round-trips unchanged. Any column a caller never sets is stored as Java's
 * default of 0. toString dumps the whole row as one string for logging.
 */
package com.ixlalor.android.lvp919.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The quoted table name is what every query targets. Changing it points reads and writes at a
 * different table, so rows saved under the old name are no longer seen through this class.
 */
@Table(name="lvp919_tb")
public class LVPData {
	/**
	 * Primary key. With autoGen set, the database picks the value when a row is inserted, so a new
	 * instance is saved with id left at its default of 0. Updates and deletes by entity locate the
	 * row through this value, so an instance meant to overwrite a stored row must carry the id it
	 * was read with.
	 */
	@Column(name = "id",isId = true,autoGen = true)
	private int id;
	/**
	 * The quoted annotation name, not the Java field name, is the column key. The field can be
	 * renamed freely, but changing the quoted string detaches it from data already saved under the
	 * old column.
	 */
	@Column(name = "singal")
	private int singal;
	/**
	 * Kept as a separate column from singal. Writing one never changes the other, so code that
	 * wants them equal must set both before saving.
	 */
	@Column(name ="take_singal")
	private int take_singal;
	/**
	 * Stored as a bare int code. Nothing here limits its range, and negative values are kept as
	 * given.
	 */
	@Column(name ="inputModel")
	private int inputModel;
	/**
	 * Held as an int like every other flag in this class, so any value, not only 0 or 1, is saved
	 * and read back.
	 */
	@Column(name ="dviHotplug")
	private int dviHotplug;
	/**
	 * switchMode, switchTime and switchEffect are three independent int columns. No unit or range
	 * is fixed here, so the meaning of each number is settled entirely by the code that writes and
	 * reads them.
	 */
	@Column(name ="switchMode")
	private int switchMode;
	@Column(name ="switchTime")
	private int switchTime;
	@Column(name ="switchEffect")
	private int switchEffect;
	/**
	 * bypassSwitch and freezeSwitch each hold whatever int the caller sets. A row read before
	 * either was ever written returns 0 for both.
	 */
	@Column(name ="bypassSwitch")
	private int bypassSwitch;
	@Column(name ="freezeSwitch")
	private int freezeSwitch;
	
	@Column(name ="mosaicSwitch")
	private int mosaicSwitch;//画廊开关
	
	/**
	 * Stored apart from the pip mode and source columns. Nothing ties them together, so turning
	 * the switch on leaves the source values as they were.
	 */
	@Column(name ="pipSwitch")
	private int pipSwitch;
	/**
	 * The two pip image source columns are independent. Nothing stops both from holding the same
	 * value, and neither is cleared when the other changes.
	 */
	@Column(name ="pipImage1InputSource")
	private int pipImage1InputSource;
	@Column(name ="pipImage2InputSource")
	private int pipImage2InputSource;
	
	/**
	 * A plain int code column, with no mapping to named modes in this class.
	 */
	@Column(name ="pipMode")
	private int pipMode;
	@Column(name ="pipOrMain")
	private int pipOrMain;
	/**
	 * The field, column and accessors all use the spelling dispalyMode. Any raw query or selector
	 * by column name has to use that exact string.
	 */
	@Column(name ="dispalyMode")
	private int dispalyMode;
	/**
	 * Int column written and read as is. Values outside whatever ports exist are not rejected
	 * here.
	 */
	@Column(name ="outputPort")
	private int outputPort;
	/**
	 * Starts a block of 32 columns, eight for each of the groups m1 to m4. By their names, each
	 * group holds a main and a pip rectangle, each given as horizontal start, vertical start,
	 * width and height. No column is derived from another; a width of 0 is stored like any other
	 * value.
	 */
	@Column(name ="m1_main_h_start")
	private int m1_main_h_start;
	@Column(name ="m1_main_v_start")
	private int m1_main_v_start;
	@Column(name ="m1_main_width")
	private int m1_main_width;
	@Column(name ="m1_main_height")
	private int m1_main_height;
	/**
	 * The pip rectangle of group m1, stored separately from its main rectangle. Nothing here keeps
	 * it inside the main one or stops the two from overlapping.
	 */
	@Column(name ="m1_pip_h_start")
	private int m1_pip_h_start;
	@Column(name ="m1_pip_v_start")
	private int m1_pip_v_start;
	@Column(name ="m1_pip_width")
	private int m1_pip_width;
	@Column(name ="m1_pip_height")
	private int m1_pip_height;
	
	
	/**
	 * Group m2 repeats the m1 layout with its own eight columns. Editing one group never touches
	 * another.
	 */
	@Column(name ="m2_main_h_start")
	private int m2_main_h_start;
	@Column(name ="m2_main_v_start")
	private int m2_main_v_start;
	@Column(name ="m2_main_width")
	private int m2_main_width;
	@Column(name ="m2_main_height")
	private int m2_main_height;
	@Column(name ="m2_pip_h_start")
	private int m2_pip_h_start;
	@Column(name ="m2_pip_v_start")
	private int m2_pip_v_start;
	@Column(name ="m2_pip_width")
	private int m2_pip_width;
	@Column(name ="m2_pip_height")
	private int m2_pip_height;

	/**
	 * Group m3, same eight-column layout as m1 and m2.
	 */
	@Column(name ="m3_main_h_start")
	private int m3_main_h_start;
	@Column(name ="m3_main_v_start")
	private int m3_main_v_start;
	@Column(name ="m3_main_width")
	private int m3_main_width;
	@Column(name ="m3_main_height")
	private int m3_main_height;
	@Column(name ="m3_pip_h_start")
	private int m3_pip_h_start;
	@Column(name ="m3_pip_v_start")
	private int m3_pip_v_start;
	@Column(name ="m3_pip_width")
	private int m3_pip_width;
	@Column(name ="m3_pip_height")
	private int m3_pip_height;
	
	/**
	 * Group m4, the last of the four main/pip groups in the first block.
	 */
	@Column(name ="m4_main_h_start")
	private int m4_main_h_start;
	@Column(name ="m4_main_v_start")
	private int m4_main_v_start;
	@Column(name ="m4_main_width")
	private int m4_main_width;
	@Column(name ="m4_main_height")
	private int m4_main_height;
	@Column(name ="m4_pip_h_start")
	private int m4_pip_h_start;
	@Column(name ="m4_pip_v_start")
	private int m4_pip_v_start;
	@Column(name ="m4_pip_width")
	private int m4_pip_width;
	@Column(name ="m4_pip_height")
	private int m4_pip_height;
	/**
	 * Starts a second 32-column block with the same four-group, main-and-pip layout, named mainout
	 * and pipout. These are distinct columns: setting m1_main_width leaves m1_mainout_width
	 * unchanged, and keeping them consistent is the caller's job.
	 */
	@Column(name = "m1_mainout_h_start")
	private int m1_mainout_h_start;
	@Column(name = "m1_mainout_v_start")
	private int m1_mainout_v_start;
	@Column(name ="m1_mainout_width")
	private int m1_mainout_width;
	@Column(name ="m1_mainout_height")
	private int m1_mainout_height;
	
	/**
	 * The pipout rectangle of group m1. It is independent of both m1_pip_* and m1_mainout_*.
	 */
	@Column(name = "m1_pipout_h_start")
	private int m1_pipout_h_start;
	@Column(name = "m1_pipout_v_start")
	private int m1_pipout_v_start;
	@Column(name ="m1_pipout_width")
	private int m1_pipout_width;
	@Column(name ="m1_pipout_height")
	private int m1_pipout_height;
	
	/**
	 * Group m2 of the mainout/pipout block, with the same eight columns as m1.
	 */
	@Column(name ="m2_mainout_h_start")
	private int m2_mainout_h_start;
	@Column(name ="m2_mainout_v_start")
	private int m2_mainout_v_start;
	@Column(name ="m2_mainout_width")
	private int m2_mainout_width;
	@Column(name ="m2_mainout_height")
	private int m2_mainout_height;
	
	@Column(name ="m2_pipout_h_start")
	private int m2_pipout_h_start;
	@Column(name ="m2_pipout_v_start")
	private int m2_pipout_v_start;
	@Column(name ="m2_pipout_width")
	private int m2_pipout_width;
	@Column(name ="m2_pipout_height")
	private int m2_pipout_height;
	
	/**
	 * Group m3 of the mainout/pipout block.
	 */
	@Column(name ="m3_mainout_h_start")
	private int m3_mainout_h_start;
	@Column(name ="m3_mainout_v_start")
	private int m3_mainout_v_start;
	@Column(name ="m3_mainout_width")
	private int m3_mainout_width;
	@Column(name ="m3_mainout_height")
	private int m3_mainout_height;
	
	@Column(name ="m3_pipout_h_start")
	private int m3_pipout_h_start;
	@Column(name ="m3_pipout_v_start")
	private int m3_pipout_v_start;
	@Column(name ="m3_pipout_width")
	private int m3_pipout_width;
	@Column(name ="m3_pipout_height")
	private int m3_pipout_height;
	
	/**
	 * Group m4 of the mainout/pipout block, closing the per-group rectangle columns.
	 */
	@Column(name ="m4_mainout_h_start")
	private int m4_mainout_h_start;
	@Column(name ="m4_mainout_v_start")
	private int m4_mainout_v_start;
	@Column(name ="m4_mainout_width")
	private int m4_mainout_width;
	@Column(name ="m4_mainout_height")
	private int m4_mainout_height;
	
	@Column(name ="m4_pipout_h_start")
	private int m4_pipout_h_start;
	@Column(name ="m4_pipout_v_start")
	private int m4_pipout_v_start;
	@Column(name ="m4_pipout_width")
	private int m4_pipout_width;
	@Column(name ="m4_pipout_height")
	private int m4_pipout_height;
	
	/**
	 * A single column stored ahead of the separate main and pip border sets that follow. No code
	 * here reads it to pick between them.
	 */
	@Column(name ="mainpip_border")
	private int mainpip_border;
	/**
	 * The main border colour is held as three separate int channels rather than one packed value.
	 * For example, a packed 0xFF3366 would be stored as red 255, green 51 and blue 102. Nothing
	 * here limits a channel to 0..255.
	 */
	@Column(name ="main_border_state")
	private int main_border_state;
	@Column(name ="main_border_red")
	private int main_border_red;
	@Column(name ="main_border_green")
	private int main_border_green;
	@Column(name ="main_border_blue")
	private int main_border_blue;
	/**
	 * Border size is stored as a bare int with no unit attached.
	 */
	@Column(name = "main_border_size")
	private int main_border_size;
	
	/**
	 * The pip border mirrors the main border's state, three colour channels and size in its own
	 * five columns. Changing one set never affects the other.
	 */
	@Column(name ="pip_border_state")
	private int pip_border_state;
	@Column(name ="pip_border_red")
	private int pip_border_red;
	@Column(name ="pip_border_green")
	private int pip_border_green;
	@Column(name ="pip_border_blue")
	private int pip_border_blue;
	@Column(name = "pip_border_size")
	private int pip_border_size;
	
	/**
	 * Text columns: a switch, an input source, a per-channel R/G/B threshold and a mode. Each
	 * threshold is its own column, so the three can differ freely.
	 */
	@Column(name = "textSwitch")
	private int textSwitch;
	@Column(name = "textInputSource")
	private int textInputSource;
	@Column(name ="textThresholdR")
	private int textThresholdR;
	@Column(name ="textThresholdG")
	private int textThresholdG;
	@Column(name ="textThresholdB")
	private int textThresholdB;
	@Column(name = "textMode")
	private int textMode;
	
	/**
	 * resolution and appmode are int codes. This class does not translate them into sizes or
	 * names.
	 */
	@Column(name = "resolution")
	private int resolution;
	@Column(name = "appmode")
	private int appmode;
	/**
	 * Custom width, height and rate are three separate columns. They only describe one setting
	 * when a caller writes and reads all three together.
	 */
	@Column(name = "custom_resolution_w")
	private int custom_resolution_w;
	@Column(name = "custom_resolution_h")
	private int custom_resolution_h;
	@Column(name = "custom_resolution_hz")
	private int custom_resolution_hz;
	/**
	 * Starts the out rectangle as start position plus size. It is independent of the in rectangle
	 * below and of the default_out_* copies.
	 */
	@Column(name = "out_h_start")
	private int out_h_start;
	@Column(name = "out_v_start")
	private int out_v_start;
	@Column(name = "out_width")
	private int out_width;
	@Column(name = "out_height")
	private int out_height;
	/**
	 * Starts the in rectangle, laid out the same way as out_*.
	 */
	@Column(name = "in_h_start")
	private int in_h_start;
	@Column(name = "in_v_start")
	private int in_v_start;
	@Column(name = "in_width")
	private int in_width;
	@Column(name = "in_height")
	private int in_height;
	
	//vga hdmi dvi
	@Column(name = "vSwitch")
	private int vSwitch;
	/**
	 * One of several per-input int flags declared after the existing note. Each is stored alone,
	 * and nothing enforces that only one is set.
	 */
	@Column(name = "vgaSwitch")
	private int vgaSwitch;
	@Column(name = "hSwitch")
	private int hSwitch;
	/**
	 * Int column; any value given is kept.
	 */
	@Column(name = "v2_ypbpr")
	private int v2_ypbpr;
	/**
	 * Per-input colour columns, one for each named input. Each keeps its own int, so changing one
	 * input's value leaves the rest as they were.
	 */
	@Column(name = "v1Color")
	private int v1Color;
	@Column(name = "v2Color")
	private int v2Color;
	@Column(name = "hdmiColor")
	private int hdmiColor;
	@Column(name = "dviColor")
	private int dviColor;
	@Column(name = "dpColor")
	private int dpColor;
	@Column(name = "extColor")
	private int extColor;
	
	@Column(name = "ypbprColor")
	private int ypbprColor;
	/**
	 * bias and brightness are plain int columns, with no range clamping in this class.
	 */
	@Column(name = "bias")
	private int bias;
	@Column(name = "brightness")
	private int brightness;
	/**
	 * Kept apart from brightness, so the two can hold different values. Changing one never updates
	 * the other.
	 */
	@Column(name = "outputbrightness")
	private int outputbrightness;
	/**
	 * Stored as a separate int. Nothing here checks brightness against it.
	 */
	@Column(name = "brightness_range")
	private int brightness_range;
	/**
	 * Plain int column, stored unchanged.
	 */
	@Column(name = "sharpness")
	private int sharpness;
	
	/**
	 * Three parallel config columns numbered 1 to 3, each independent.
	 */
	@Column(name = "ad1Config")
	private int ad1Config;
	@Column(name = "ad2Config")
	private int ad2Config;
	@Column(name = "ad3Config")
	private int ad3Config;
	
	/**
	 * Four separate int columns stored one per field. A caller that treats them as one value must
	 * set all four before saving, or the row keeps whatever the unset ones held, 0 for a new
	 * instance.
	 */
	@Column(name = "address1")
	private int address1;
	@Column(name = "address2")
	private int address2;
	@Column(name = "address3")
	private int address3;
	@Column(name = "address4")
	private int address4;
	
	/**
	 * Int column stored as given. No range is enforced, so negative numbers or values above 65535
	 * are kept.
	 */
	@Column(name = "port")
	private int port;
	
	/**
	 * Declaration order does not matter to the mapping: each field is matched by its quoted column
	 * name, so mosaicMode sitting between the two totals changes nothing.
	 */
	@Column(name ="total_width")
	private int total_width;
	@Column(name ="mosaicMode")
	private int mosaicMode;
	@Column(name ="total_height")
	private int total_height;
	/**
	 * The unit rectangle as width, height and start position. Nothing here checks it against
	 * total_width and total_height.
	 */
	@Column(name ="unit_width")
	private int unit_width;
	@Column(name ="unit_height")
	private int unit_height;
	@Column(name ="unit_h_start")
	private int unit_h_start;
	@Column(name ="unit_v_start")
	private int unit_v_start;
	/**
	 * Another int flag. It is independent of mosaicSwitch and mosaicMode and is saved without
	 * reference to them.
	 */
	@Column(name ="syncMosaicSwitch")
	private int syncMosaicSwitch;
	
	/**
	 * Starts separate default copies of the in and out rectangles. Nothing here copies them into
	 * in_* or out_*, so restoring defaults is done by the caller, e.g.
	 * setIn_width(getDefault_in_width()).
	 */
	@Column(name = "default_in_width")
	private int default_in_width;
	@Column(name = "default_in_height")
	private int default_in_height;
	@Column(name = "default_in_h_start")
	private int default_in_h_start;
	@Column(name = "default_in_v_start")
	private int default_in_v_start;
	/**
	 * default_out_* mirrors default_in_* for the out rectangle, with four independent columns.
	 */
	@Column(name = "default_out_width")
	private int default_out_width;
	@Column(name = "default_out_height")
	private int default_out_height;
	@Column(name = "default_out_h_start")
	private int default_out_h_start;
	@Column(name = "default_out_v_start")
	private int default_out_v_start;
	
	/**
	 * Five spare int columns with no fixed meaning in this class. Whatever is written is read back
	 * unchanged.
	 */
	@Column(name = "other1")
	private int other1;
	@Column(name = "other2")
	private int other2;
	@Column(name = "other3")
	private int other3;
	@Column(name = "other4")
	private int other4;
	@Column(name = "other5")
	private int other5;
	
	/**
	 * The column name uses an underscore, but the accessors at the end of the class are named
	 * getOut4Resolution and setOut4Resolution.
	 */
	@Column(name = "out4_resolution")
	private int out4_resolution;
	

	/**
	 * Accessors are plain get/set pairs with no checks, side effects or notifications. A setter
	 * changes only this object; the database row changes only when the object is saved again.
	 * Fields are not synchronized, so an instance shared across threads needs outside locking.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Changing id makes a later update or delete by entity act on the row with the new key, not
	 * the one this object was read from.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Accessor names keep the field's own spelling.
	 */
	public int getSingal() {
		return singal;
	}

	public void setSingal(int singal) {
		this.singal = singal;
	}

	public int getTake_singal() {
		return take_singal;
	}

	/**
	 * Independent of setSingal. Setting one leaves the other untouched.
	 */
	public void setTake_singal(int take_singal) {
		this.take_singal = take_singal;
	}

	public int getInputModel() {
		return inputModel;
	}

	public void setInputModel(int inputModel) {
		this.inputModel = inputModel;
	}

	public int getDviHotplug() {
		return dviHotplug;
	}
	
	public void setDviHotplug(int dviHotplug) {
		this.dviHotplug = dviHotplug;
	}

	public int getSwitchMode() {
		return switchMode;
	}

	public void setSwitchMode(int switchMode) {
		this.switchMode = switchMode;
	}

	public int getSwitchTime() {
		return switchTime;
	}

	public void setSwitchTime(int switchTime) {
		this.switchTime = switchTime;
	}

	public int getSwitchEffect() {
		return switchEffect;
	}

	public void setSwitchEffect(int switchEffect) {
		this.switchEffect = switchEffect;
	}

	public int getBypassSwitch() {
		return bypassSwitch;
	}

	public void setBypassSwitch(int bypassSwitch) {
		this.bypassSwitch = bypassSwitch;
	}

	public int getFreezeSwitch() {
		return freezeSwitch;
	}

	public void setFreezeSwitch(int freezeSwitch) {
		this.freezeSwitch = freezeSwitch;
	}

	public int getMosaicSwitch() {
		return mosaicSwitch;
	}

	public void setMosaicSwitch(int mosaicSwitch) {
		this.mosaicSwitch = mosaicSwitch;
	}

	/**
	 * The pip switch, mode and source accessors each touch only their own field, so a full pip
	 * change takes several calls before saving.
	 */
	public int getPipSwitch() {
		return pipSwitch;
	}

	public void setPipSwitch(int pipSwitch) {
		this.pipSwitch = pipSwitch;
	}

	public int getPipImage1InputSource() {
		return pipImage1InputSource;
	}

	public void setPipImage1InputSource(int pipImage1InputSource) {
		this.pipImage1InputSource = pipImage1InputSource;
	}

	public int getPipImage2InputSource() {
		return pipImage2InputSource;
	}

	public void setPipImage2InputSource(int pipImage2InputSource) {
		this.pipImage2InputSource = pipImage2InputSource;
	}

	public int getPipMode() {
		return pipMode;
	}

	public void setPipMode(int pipMode) {
		this.pipMode = pipMode;
	}

	public int getPipOrMain() {
		return pipOrMain;
	}

	public void setPipOrMain(int pipOrMain) {
		this.pipOrMain = pipOrMain;
	}

	/**
	 * Keeps the dispalyMode spelling, so callers must use getDispalyMode and setDispalyMode
	 * exactly.
	 */
	public int getDispalyMode() {
		return dispalyMode;
	}

	public void setDispalyMode(int dispalyMode) {
		this.dispalyMode = dispalyMode;
	}

	public int getOutputPort() {
		return outputPort;
	}

	public void setOutputPort(int outputPort) {
		this.outputPort = outputPort;
	}

	/**
	 * The m1 to m4 accessors come in sets of eight that mirror the fields. Copying one group into
	 * another takes eight get/set pairs, e.g. setM2_main_width(getM1_main_width()).
	 */
	public int getM1_main_h_start() {
		return m1_main_h_start;
	}

	public void setM1_main_h_start(int m1_main_h_start) {
		this.m1_main_h_start = m1_main_h_start;
	}

	public int getM1_main_v_start() {
		return m1_main_v_start;
	}

	public void setM1_main_v_start(int m1_main_v_start) {
		this.m1_main_v_start = m1_main_v_start;
	}

	public int getM1_main_width() {
		return m1_main_width;
	}

	public void setM1_main_width(int m1_main_width) {
		this.m1_main_width = m1_main_width;
	}

	public int getM1_main_height() {
		return m1_main_height;
	}

	public void setM1_main_height(int m1_main_height) {
		this.m1_main_height = m1_main_height;
	}

	public int getM1_pip_h_start() {
		return m1_pip_h_start;
	}

	public void setM1_pip_h_start(int m1_pip_h_start) {
		this.m1_pip_h_start = m1_pip_h_start;
	}

	public int getM1_pip_v_start() {
		return m1_pip_v_start;
	}

	public void setM1_pip_v_start(int m1_pip_v_start) {
		this.m1_pip_v_start = m1_pip_v_start;
	}

	public int getM1_pip_width() {
		return m1_pip_width;
	}

	public void setM1_pip_width(int m1_pip_width) {
		this.m1_pip_width = m1_pip_width;
	}

	public int getM1_pip_height() {
		return m1_pip_height;
	}

	public void setM1_pip_height(int m1_pip_height) {
		this.m1_pip_height = m1_pip_height;
	}

	/**
	 * Group m2 accessors, laid out the same way as m1.
	 */
	public int getM2_main_h_start() {
		return m2_main_h_start;
	}

	public void setM2_main_h_start(int m2_main_h_start) {
		this.m2_main_h_start = m2_main_h_start;
	}

	public int getM2_main_v_start() {
		return m2_main_v_start;
	}

	public void setM2_main_v_start(int m2_main_v_start) {
		this.m2_main_v_start = m2_main_v_start;
	}

	public int getM2_main_width() {
		return m2_main_width;
	}

	public void setM2_main_width(int m2_main_width) {
		this.m2_main_width = m2_main_width;
	}

	public int getM2_main_height() {
		return m2_main_height;
	}

	public void setM2_main_height(int m2_main_height) {
		this.m2_main_height = m2_main_height;
	}

	public int getM2_pip_h_start() {
		return m2_pip_h_start;
	}

	public void setM2_pip_h_start(int m2_pip_h_start) {
		this.m2_pip_h_start = m2_pip_h_start;
	}

	public int getM2_pip_v_start() {
		return m2_pip_v_start;
	}

	public void setM2_pip_v_start(int m2_pip_v_start) {
		this.m2_pip_v_start = m2_pip_v_start;
	}

	public int getM2_pip_width() {
		return m2_pip_width;
	}

	public void setM2_pip_width(int m2_pip_width) {
		this.m2_pip_width = m2_pip_width;
	}

	public int getM2_pip_height() {
		return m2_pip_height;
	}

	public void setM2_pip_height(int m2_pip_height) {
		this.m2_pip_height = m2_pip_height;
	}

	/**
	 * Group m3 accessors.
	 */
	public int getM3_main_h_start() {
		return m3_main_h_start;
	}

	public void setM3_main_h_start(int m3_main_h_start) {
		this.m3_main_h_start = m3_main_h_start;
	}

	public int getM3_main_v_start() {
		return m3_main_v_start;
	}

	public void setM3_main_v_start(int m3_main_v_start) {
		this.m3_main_v_start = m3_main_v_start;
	}

	public int getM3_main_width() {
		return m3_main_width;
	}

	public void setM3_main_width(int m3_main_width) {
		this.m3_main_width = m3_main_width;
	}

	public int getM3_main_height() {
		return m3_main_height;
	}

	public void setM3_main_height(int m3_main_height) {
		this.m3_main_height = m3_main_height;
	}

	public int getM3_pip_h_start() {
		return m3_pip_h_start;
	}

	public void setM3_pip_h_start(int m3_pip_h_start) {
		this.m3_pip_h_start = m3_pip_h_start;
	}

	public int getM3_pip_v_start() {
		return m3_pip_v_start;
	}

	public void setM3_pip_v_start(int m3_pip_v_start) {
		this.m3_pip_v_start = m3_pip_v_start;
	}

	public int getM3_pip_width() {
		return m3_pip_width;
	}

	public void setM3_pip_width(int m3_pip_width) {
		this.m3_pip_width = m3_pip_width;
	}

	public int getM3_pip_height() {
		return m3_pip_height;
	}

	public void setM3_pip_height(int m3_pip_height) {
		this.m3_pip_height = m3_pip_height;
	}

	/**
	 * Group m4 accessors, the last of the main/pip set.
	 */
	public int getM4_main_h_start() {
		return m4_main_h_start;
	}

	public void setM4_main_h_start(int m4_main_h_start) {
		this.m4_main_h_start = m4_main_h_start;
	}

	public int getM4_main_v_start() {
		return m4_main_v_start;
	}

	public void setM4_main_v_start(int m4_main_v_start) {
		this.m4_main_v_start = m4_main_v_start;
	}

	public int getM4_main_width() {
		return m4_main_width;
	}

	public void setM4_main_width(int m4_main_width) {
		this.m4_main_width = m4_main_width;
	}

	public int getM4_main_height() {
		return m4_main_height;
	}

	public void setM4_main_height(int m4_main_height) {
		this.m4_main_height = m4_main_height;
	}

	public int getM4_pip_h_start() {
		return m4_pip_h_start;
	}

	public void setM4_pip_h_start(int m4_pip_h_start) {
		this.m4_pip_h_start = m4_pip_h_start;
	}

	public int getM4_pip_v_start() {
		return m4_pip_v_start;
	}

	public void setM4_pip_v_start(int m4_pip_v_start) {
		this.m4_pip_v_start = m4_pip_v_start;
	}

	public int getM4_pip_width() {
		return m4_pip_width;
	}

	public void setM4_pip_width(int m4_pip_width) {
		this.m4_pip_width = m4_pip_width;
	}

	public int getM4_pip_height() {
		return m4_pip_height;
	}

	public void setM4_pip_height(int m4_pip_height) {
		this.m4_pip_height = m4_pip_height;
	}

	/**
	 * Accessors for the mainout/pipout block. They touch only the *out* fields and never the
	 * matching main/pip fields above.
	 */
	public int getM1_mainout_h_start() {
		return m1_mainout_h_start;
	}

	public void setM1_mainout_h_start(int m1_mainout_h_start) {
		this.m1_mainout_h_start = m1_mainout_h_start;
	}

	public int getM1_mainout_v_start() {
		return m1_mainout_v_start;
	}

	public void setM1_mainout_v_start(int m1_mainout_v_start) {
		this.m1_mainout_v_start = m1_mainout_v_start;
	}

	public int getM1_mainout_width() {
		return m1_mainout_width;
	}

	public void setM1_mainout_width(int m1_mainout_width) {
		this.m1_mainout_width = m1_mainout_width;
	}

	public int getM1_mainout_height() {
		return m1_mainout_height;
	}

	public void setM1_mainout_height(int m1_mainout_height) {
		this.m1_mainout_height = m1_mainout_height;
	}

	public int getM1_pipout_h_start() {
		return m1_pipout_h_start;
	}

	public void setM1_pipout_h_start(int m1_pipout_h_start) {
		this.m1_pipout_h_start = m1_pipout_h_start;
	}

	public int getM1_pipout_v_start() {
		return m1_pipout_v_start;
	}

	public void setM1_pipout_v_start(int m1_pipout_v_start) {
		this.m1_pipout_v_start = m1_pipout_v_start;
	}

	public int getM1_pipout_width() {
		return m1_pipout_width;
	}

	public void setM1_pipout_width(int m1_pipout_width) {
		this.m1_pipout_width = m1_pipout_width;
	}

	public int getM1_pipout_height() {
		return m1_pipout_height;
	}

	public void setM1_pipout_height(int m1_pipout_height) {
		this.m1_pipout_height = m1_pipout_height;
	}

	public int getM2_mainout_h_start() {
		return m2_mainout_h_start;
	}

	public void setM2_mainout_h_start(int m2_mainout_h_start) {
		this.m2_mainout_h_start = m2_mainout_h_start;
	}

	public int getM2_mainout_v_start() {
		return m2_mainout_v_start;
	}

	public void setM2_mainout_v_start(int m2_mainout_v_start) {
		this.m2_mainout_v_start = m2_mainout_v_start;
	}

	public int getM2_mainout_width() {
		return m2_mainout_width;
	}

	public void setM2_mainout_width(int m2_mainout_width) {
		this.m2_mainout_width = m2_mainout_width;
	}

	public int getM2_mainout_height() {
		return m2_mainout_height;
	}

	public void setM2_mainout_height(int m2_mainout_height) {
		this.m2_mainout_height = m2_mainout_height;
	}

	public int getM2_pipout_h_start() {
		return m2_pipout_h_start;
	}

	public void setM2_pipout_h_start(int m2_pipout_h_start) {
		this.m2_pipout_h_start = m2_pipout_h_start;
	}

	public int getM2_pipout_v_start() {
		return m2_pipout_v_start;
	}

	public void setM2_pipout_v_start(int m2_pipout_v_start) {
		this.m2_pipout_v_start = m2_pipout_v_start;
	}

	public int getM2_pipout_width() {
		return m2_pipout_width;
	}

	public void setM2_pipout_width(int m2_pipout_width) {
		this.m2_pipout_width = m2_pipout_width;
	}

	public int getM2_pipout_height() {
		return m2_pipout_height;
	}

	public void setM2_pipout_height(int m2_pipout_height) {
		this.m2_pipout_height = m2_pipout_height;
	}

	public int getM3_mainout_h_start() {
		return m3_mainout_h_start;
	}

	public void setM3_mainout_h_start(int m3_mainout_h_start) {
		this.m3_mainout_h_start = m3_mainout_h_start;
	}

	public int getM3_mainout_v_start() {
		return m3_mainout_v_start;
	}

	public void setM3_mainout_v_start(int m3_mainout_v_start) {
		this.m3_mainout_v_start = m3_mainout_v_start;
	}

	public int getM3_mainout_width() {
		return m3_mainout_width;
	}

	public void setM3_mainout_width(int m3_mainout_width) {
		this.m3_mainout_width = m3_mainout_width;
	}

	public int getM3_mainout_height() {
		return m3_mainout_height;
	}

	public void setM3_mainout_height(int m3_mainout_height) {
		this.m3_mainout_height = m3_mainout_height;
	}

	public int getM3_pipout_h_start() {
		return m3_pipout_h_start;
	}

	public void setM3_pipout_h_start(int m3_pipout_h_start) {
		this.m3_pipout_h_start = m3_pipout_h_start;
	}

	public int getM3_pipout_v_start() {
		return m3_pipout_v_start;
	}

	public void setM3_pipout_v_start(int m3_pipout_v_start) {
		this.m3_pipout_v_start = m3_pipout_v_start;
	}

	public int getM3_pipout_width() {
		return m3_pipout_width;
	}

	public void setM3_pipout_width(int m3_pipout_width) {
		this.m3_pipout_width = m3_pipout_width;
	}

	public int getM3_pipout_height() {
		return m3_pipout_height;
	}

	public void setM3_pipout_height(int m3_pipout_height) {
		this.m3_pipout_height = m3_pipout_height;
	}

	/**
	 * Group m4 mainout and pipout accessors, closing the per-group accessor run.
	 */
	public int getM4_mainout_h_start() {
		return m4_mainout_h_start;
	}

	public void setM4_mainout_h_start(int m4_mainout_h_start) {
		this.m4_mainout_h_start = m4_mainout_h_start;
	}

	public int getM4_mainout_v_start() {
		return m4_mainout_v_start;
	}

	public void setM4_mainout_v_start(int m4_mainout_v_start) {
		this.m4_mainout_v_start = m4_mainout_v_start;
	}

	public int getM4_mainout_width() {
		return m4_mainout_width;
	}

	public void setM4_mainout_width(int m4_mainout_width) {
		this.m4_mainout_width = m4_mainout_width;
	}

	public int getM4_mainout_height() {
		return m4_mainout_height;
	}

	public void setM4_mainout_height(int m4_mainout_height) {
		this.m4_mainout_height = m4_mainout_height;
	}

	public int getM4_pipout_h_start() {
		return m4_pipout_h_start;
	}

	public void setM4_pipout_h_start(int m4_pipout_h_start) {
		this.m4_pipout_h_start = m4_pipout_h_start;
	}

	public int getM4_pipout_v_start() {
		return m4_pipout_v_start;
	}

	public void setM4_pipout_v_start(int m4_pipout_v_start) {
		this.m4_pipout_v_start = m4_pipout_v_start;
	}

	public int getM4_pipout_width() {
		return m4_pipout_width;
	}

	public void setM4_pipout_width(int m4_pipout_width) {
		this.m4_pipout_width = m4_pipout_width;
	}

	public int getM4_pipout_height() {
		return m4_pipout_height;
	}

	public void setM4_pipout_height(int m4_pipout_height) {
		this.m4_pipout_height = m4_pipout_height;
	}

	/**
	 * Border accessors. The colour setters take one channel each, so setting a full colour takes
	 * three calls, for red, green and blue.
	 */
	public int getMainpip_border() {
		return mainpip_border;
	}

	public void setMainpip_border(int mainpip_border) {
		this.mainpip_border = mainpip_border;
	}

	public int getMain_border_state() {
		return main_border_state;
	}

	public void setMain_border_state(int main_border_state) {
		this.main_border_state = main_border_state;
	}

	public int getMain_border_red() {
		return main_border_red;
	}

	public void setMain_border_red(int main_border_red) {
		this.main_border_red = main_border_red;
	}

	public int getMain_border_green() {
		return main_border_green;
	}

	public void setMain_border_green(int main_border_green) {
		this.main_border_green = main_border_green;
	}

	public int getMain_border_blue() {
		return main_border_blue;
	}

	public void setMain_border_blue(int main_border_blue) {
		this.main_border_blue = main_border_blue;
	}

	public int getMain_border_size() {
		return main_border_size;
	}

	public void setMain_border_size(int main_border_size) {
		this.main_border_size = main_border_size;
	}

	/**
	 * The pip border accessors match the main ones field for field.
	 */
	public int getPip_border_state() {
		return pip_border_state;
	}

	public void setPip_border_state(int pip_border_state) {
		this.pip_border_state = pip_border_state;
	}

	public int getPip_border_red() {
		return pip_border_red;
	}

	public void setPip_border_red(int pip_border_red) {
		this.pip_border_red = pip_border_red;
	}

	public int getPip_border_green() {
		return pip_border_green;
	}

	public void setPip_border_green(int pip_border_green) {
		this.pip_border_green = pip_border_green;
	}

	public int getPip_border_blue() {
		return pip_border_blue;
	}

	public void setPip_border_blue(int pip_border_blue) {
		this.pip_border_blue = pip_border_blue;
	}

	public int getPip_border_size() {
		return pip_border_size;
	}

	public void setPip_border_size(int pip_border_size) {
		this.pip_border_size = pip_border_size;
	}

	/**
	 * Text accessors, each bound to a single column.
	 */
	public int getTextSwitch() {
		return textSwitch;
	}

	public void setTextSwitch(int textSwitch) {
		this.textSwitch = textSwitch;
	}

	public int getTextInputSource() {
		return textInputSource;
	}

	public void setTextInputSource(int textInputSource) {
		this.textInputSource = textInputSource;
	}

	public int getTextThresholdR() {
		return textThresholdR;
	}

	public void setTextThresholdR(int textThresholdR) {
		this.textThresholdR = textThresholdR;
	}

	public int getTextThresholdG() {
		return textThresholdG;
	}

	public void setTextThresholdG(int textThresholdG) {
		this.textThresholdG = textThresholdG;
	}

	public int getTextThresholdB() {
		return textThresholdB;
	}

	public void setTextThresholdB(int textThresholdB) {
		this.textThresholdB = textThresholdB;
	}

	public int getTextMode() {
		return textMode;
	}

	public void setTextMode(int textMode) {
		this.textMode = textMode;
	}

	/**
	 * resolution and appmode accessors return the stored codes unchanged.
	 */
	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getAppmode() {
		return appmode;
	}

	public void setAppmode(int appmode) {
		this.appmode = appmode;
	}

	/**
	 * The three custom resolution setters are separate. Saving after setting only one leaves the
	 * others at their previous values.
	 */
	public int getCustom_resolution_w() {
		return custom_resolution_w;
	}

	public void setCustom_resolution_w(int custom_resolution_w) {
		this.custom_resolution_w = custom_resolution_w;
	}

	public int getCustom_resolution_h() {
		return custom_resolution_h;
	}

	public void setCustom_resolution_h(int custom_resolution_h) {
		this.custom_resolution_h = custom_resolution_h;
	}

	public int getCustom_resolution_hz() {
		return custom_resolution_hz;
	}

	public void setCustom_resolution_hz(int custom_resolution_hz) {
		this.custom_resolution_hz = custom_resolution_hz;
	}

	/**
	 * out_* and in_* accessors read and write the live rectangles, not the default_* copies.
	 */
	public int getOut_h_start() {
		return out_h_start;
	}

	public void setOut_h_start(int out_h_start) {
		this.out_h_start = out_h_start;
	}

	public int getOut_v_start() {
		return out_v_start;
	}

	public void setOut_v_start(int out_v_start) {
		this.out_v_start = out_v_start;
	}

	public int getOut_width() {
		return out_width;
	}

	public void setOut_width(int out_width) {
		this.out_width = out_width;
	}

	public int getOut_height() {
		return out_height;
	}

	public void setOut_height(int out_height) {
		this.out_height = out_height;
	}

	public int getIn_h_start() {
		return in_h_start;
	}

	public void setIn_h_start(int in_h_start) {
		this.in_h_start = in_h_start;
	}

	public int getIn_v_start() {
		return in_v_start;
	}

	public void setIn_v_start(int in_v_start) {
		this.in_v_start = in_v_start;
	}

	public int getIn_width() {
		return in_width;
	}

	public void setIn_width(int in_width) {
		this.in_width = in_width;
	}

	public int getIn_height() {
		return in_height;
	}

	public void setIn_height(int in_height) {
		this.in_height = in_height;
	}

	/**
	 * The lowercase v after get follows the field name vSwitch, so this accessor is getvSwitch,
	 * not getVSwitch.
	 */
	public int getvSwitch() {
		return vSwitch;
	}

	public void setvSwitch(int vSwitch) {
		this.vSwitch = vSwitch;
	}

	public int getVgaSwitch() {
		return vgaSwitch;
	}

	public void setVgaSwitch(int vgaSwitch) {
		this.vgaSwitch = vgaSwitch;
	}

	/**
	 * Same naming as getvSwitch: the accessor is gethSwitch with a lowercase h.
	 */
	public int gethSwitch() {
		return hSwitch;
	}

	public void sethSwitch(int hSwitch) {
		this.hSwitch = hSwitch;
	}

	public int getV2_ypbpr() {
		return v2_ypbpr;
	}

	public void setV2_ypbpr(int v2_ypbpr) {
		this.v2_ypbpr = v2_ypbpr;
	}

	/**
	 * Per-input colour accessors, one pair for each column.
	 */
	public int getV1Color() {
		return v1Color;
	}

	public void setV1Color(int v1Color) {
		this.v1Color = v1Color;
	}

	public int getV2Color() {
		return v2Color;
	}

	public void setV2Color(int v2Color) {
		this.v2Color = v2Color;
	}

	public int getHdmiColor() {
		return hdmiColor;
	}

	public void setHdmiColor(int hdmiColor) {
		this.hdmiColor = hdmiColor;
	}

	public int getDviColor() {
		return dviColor;
	}

	public void setDviColor(int dviColor) {
		this.dviColor = dviColor;
	}

	public int getDpColor() {
		return dpColor;
	}

	public void setDpColor(int dpColor) {
		this.dpColor = dpColor;
	}

	public int getExtColor() {
		return extColor;
	}

	public void setExtColor(int extColor) {
		this.extColor = extColor;
	}

	public int getYpbprColor() {
		return ypbprColor;
	}

	public void setYpbprColor(int ypbprColor) {
		this.ypbprColor = ypbprColor;
	}

	public int getBias() {
		return bias;
	}

	public void setBias(int bias) {
		this.bias = bias;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getOutputbrightness() {
		return outputbrightness;
	}

	public void setOutputbrightness(int outputbrightness) {
		this.outputbrightness = outputbrightness;
	}

	public int getBrightness_range() {
		return brightness_range;
	}

	public void setBrightness_range(int brightness_range) {
		this.brightness_range = brightness_range;
	}

	public int getSharpness() {
		return sharpness;
	}

	public void setSharpness(int sharpness) {
		this.sharpness = sharpness;
	}

	/**
	 * Each ad config accessor is bound to its own numbered column.
	 */
	public int getAd1Config() {
		return ad1Config;
	}

	public void setAd1Config(int ad1Config) {
		this.ad1Config = ad1Config;
	}

	public int getAd2Config() {
		return ad2Config;
	}

	public void setAd2Config(int ad2Config) {
		this.ad2Config = ad2Config;
	}

	public int getAd3Config() {
		return ad3Config;
	}

	public void setAd3Config(int ad3Config) {
		this.ad3Config = ad3Config;
	}

	/**
	 * address1 to address4 accessors each handle one column; none combines or splits the four.
	 */
	public int getAddress1() {
		return address1;
	}

	public void setAddress1(int address1) {
		this.address1 = address1;
	}

	public int getAddress2() {
		return address2;
	}

	public void setAddress2(int address2) {
		this.address2 = address2;
	}

	public int getAddress3() {
		return address3;
	}

	public void setAddress3(int address3) {
		this.address3 = address3;
	}

	public int getAddress4() {
		return address4;
	}

	public void setAddress4(int address4) {
		this.address4 = address4;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Mosaic size accessors. Nothing here relates the totals to the unit values.
	 */
	public int getTotal_width() {
		return total_width;
	}

	public void setTotal_width(int total_width) {
		this.total_width = total_width;
	}

	public int getMosaicMode() {
		return mosaicMode;
	}

	public void setMosaicMode(int mosaicMode) {
		this.mosaicMode = mosaicMode;
	}

	public int getTotal_height() {
		return total_height;
	}

	public void setTotal_height(int total_height) {
		this.total_height = total_height;
	}

	public int getUnit_width() {
		return unit_width;
	}

	public void setUnit_width(int unit_width) {
		this.unit_width = unit_width;
	}

	public int getUnit_height() {
		return unit_height;
	}

	public void setUnit_height(int unit_height) {
		this.unit_height = unit_height;
	}

	public int getUnit_h_start() {
		return unit_h_start;
	}

	public void setUnit_h_start(int unit_h_start) {
		this.unit_h_start = unit_h_start;
	}

	public int getUnit_v_start() {
		return unit_v_start;
	}

	public void setUnit_v_start(int unit_v_start) {
		this.unit_v_start = unit_v_start;
	}

	public int getSyncMosaicSwitch() {
		return syncMosaicSwitch;
	}

	public void setSyncMosaicSwitch(int syncMosaicSwitch) {
		this.syncMosaicSwitch = syncMosaicSwitch;
	}

	/**
	 * Accessors for the default copies. Reading them never changes the live in_* or out_* fields.
	 */
	public int getDefault_in_width() {
		return default_in_width;
	}

	public void setDefault_in_width(int default_in_width) {
		this.default_in_width = default_in_width;
	}

	public int getDefault_in_height() {
		return default_in_height;
	}

	public void setDefault_in_height(int default_in_height) {
		this.default_in_height = default_in_height;
	}

	public int getDefault_in_h_start() {
		return default_in_h_start;
	}

	public void setDefault_in_h_start(int default_in_h_start) {
		this.default_in_h_start = default_in_h_start;
	}

	public int getDefault_in_v_start() {
		return default_in_v_start;
	}

	public void setDefault_in_v_start(int default_in_v_start) {
		this.default_in_v_start = default_in_v_start;
	}
	
	public int getDefault_out_width() {
		return default_out_width;
	}

	public void setDefault_out_width(int default_out_width) {
		this.default_out_width = default_out_width;
	}

	public int getDefault_out_height() {
		return default_out_height;
	}

	public void setDefault_out_height(int default_out_height) {
		this.default_out_height = default_out_height;
	}

	public int getDefault_out_h_start() {
		return default_out_h_start;
	}

	public void setDefault_out_h_start(int default_out_h_start) {
		this.default_out_h_start = default_out_h_start;
	}

	public int getDefault_out_v_start() {
		return default_out_v_start;
	}

	public void setDefault_out_v_start(int default_out_v_start) {
		this.default_out_v_start = default_out_v_start;
	}

	/**
	 * Spare column accessors, returning exactly the int last stored.
	 */
	public int getOther1() {
		return other1;
	}

	public void setOther1(int other1) {
		this.other1 = other1;
	}

	public int getOther2() {
		return other2;
	}

	public void setOther2(int other2) {
		this.other2 = other2;
	}

	public int getOther3() {
		return other3;
	}

	public void setOther3(int other3) {
		this.other3 = other3;
	}

	public int getOther4() {
		return other4;
	}

	public void setOther4(int other4) {
		this.other4 = other4;
	}

	public int getOther5() {
		return other5;
	}

	public void setOther5(int other5) {
		this.other5 = other5;
	}

	/**
	 * The accessor name uses camel case, while the field and column are out4_resolution.
	 */
	public int getOut4Resolution() {
		return out4_resolution;
	}

	/**
	 * The parameter name out4 differs from the field, but the value goes straight into
	 * out4_resolution.
	 */
	public void setOut4Resolution(int out4) {
		this.out4_resolution = out4;
	}

	@Override
	public String toString() {
		// Builds one long string from every field, id first, in one concatenation per call. A
		// fresh unsaved instance prints 0 for every value, including id=0, because none of the int
		// fields has an initialiser.
		return "LVPData [id=" + id + ", singal=" + singal + ", take_singal="
				+ take_singal + ", inputModel=" + inputModel
				+ ", dviHotplug=" + dviHotplug + ", switchMode=" + switchMode
				+ ", switchTime=" + switchTime + ", switchEffect="
				+ switchEffect + ", bypassSwitch=" + bypassSwitch
				+ ", freezeSwitch=" + freezeSwitch + ", mosaicSwitch="
				+ mosaicSwitch + ", pipSwitch=" + pipSwitch
				+ ", pipImage1InputSource=" + pipImage1InputSource + ", pipImage2InputSource="
				+ pipImage2InputSource + ", pipMode=" + pipMode + ", pipOrMain="
				+ pipOrMain + "dispalyMode" +dispalyMode +"outputPort" + outputPort  + ", m1_main_h_start=" + m1_main_h_start
				+ ", m1_main_v_start=" + m1_main_v_start + ", m1_main_width="
				+ m1_main_width + ", m1_main_height=" + m1_main_height
				+ ", m1_pip_h_start=" + m1_pip_h_start + ", m1_pip_v_start="
				+ m1_pip_v_start + ", m1_pip_width=" + m1_pip_width
				+ ", m1_pip_height=" + m1_pip_height + ", m2_main_h_start="
				+ m2_main_h_start + ", m2_main_v_start=" + m2_main_v_start
				+ ", m2_main_width=" + m2_main_width + ", m2_main_height="
				+ m2_main_height + ", m2_pip_h_start=" + m2_pip_h_start
				+ ", m2_pip_v_start=" + m2_pip_v_start + ", m2_pip_width="
				+ m2_pip_width + ", m2_pip_height=" + m2_pip_height
				+ ", m3_main_h_start=" + m3_main_h_start + ", m3_main_v_start="
				+ m3_main_v_start + ", m3_main_width=" + m3_main_width
				+ ", m3_main_height=" + m3_main_height + ", m3_pip_h_start="
				+ m3_pip_h_start + ", m3_pip_v_start=" + m3_pip_v_start
				+ ", m3_pip_width=" + m3_pip_width + ", m3_pip_height="
				+ m3_pip_height + ", m4_main_h_start=" + m4_main_h_start
				+ ", m4_main_v_start=" + m4_main_v_start + ", m4_main_width="
				+ m4_main_width + ", m4_main_height=" + m4_main_height
				+ ", m4_pip_h_start=" + m4_pip_h_start + ", m4_pip_v_start="
				+ m4_pip_v_start + ", m4_pip_width=" + m4_pip_width
				+ ", m4_pip_height=" + m4_pip_height + ", m1_mainout_h_start="
				+ m1_mainout_h_start + ", m1_mainout_v_start="
				+ m1_mainout_v_start + ", m1_mainout_width=" + m1_mainout_width
				+ ", m1_mainout_height=" + m1_mainout_height
				+ ", m1_pipout_h_start=" + m1_pipout_h_start
				+ ", m1_pipout_v_start=" + m1_pipout_v_start
				+ ", m1_pipout_width=" + m1_pipout_width
				+ ", m1_pipout_height=" + m1_pipout_height
				+ ", m2_mainout_h_start=" + m2_mainout_h_start
				+ ", m2_mainout_v_start=" + m2_mainout_v_start
				+ ", m2_mainout_width=" + m2_mainout_width
				+ ", m2_mainout_height=" + m2_mainout_height
				+ ", m2_pipout_h_start=" + m2_pipout_h_start
				+ ", m2_pipout_v_start=" + m2_pipout_v_start
				+ ", m2_pipout_width=" + m2_pipout_width
				+ ", m2_pipout_height=" + m2_pipout_height
				+ ", m3_mainout_h_start=" + m3_mainout_h_start
				+ ", m3_mainout_v_start=" + m3_mainout_v_start
				+ ", m3_mainout_width=" + m3_mainout_width
				+ ", m3_mainout_height=" + m3_mainout_height
				+ ", m3_pipout_h_start=" + m3_pipout_h_start
				+ ", m3_pipout_v_start=" + m3_pipout_v_start
				+ ", m3_pipout_width=" + m3_pipout_width
				+ ", m3_pipout_height=" + m3_pipout_height
				+ ", m4_mainout_h_start=" + m4_mainout_h_start
				+ ", m4_mainout_v_start=" + m4_mainout_v_start
				+ ", m4_mainout_width=" + m4_mainout_width
				+ ", m4_mainout_height=" + m4_mainout_height
				+ ", m4_pipout_h_start=" + m4_pipout_h_start
				+ ", m4_pipout_v_start=" + m4_pipout_v_start
				+ ", m4_pipout_width=" + m4_pipout_width
				+ ", m4_pipout_height=" + m4_pipout_height
				+ ",mainpip_border" + mainpip_border
				+ ",main_border_state" + main_border_state
				+ ",main_border_red" + main_border_red
				+ ",main_border_green" + main_border_green
				+ ",main_border_blue" + main_border_blue
				+ "main_border_size," + main_border_size
				+ ",pip_border_state" + pip_border_state
				+ ",pip_border_red" + pip_border_red
				+ ",pip_border_green" + pip_border_green
				+ ",pip_border_blue" + pip_border_blue
				+ "pip_border_size," + pip_border_size
				+ ", textSwitch=" + textSwitch
				+ ", textInputSource=" + textInputSource
				+ ", textThresholdR=" + textThresholdR
				+ ", textThresholdG=" + textThresholdG
				+ ", textThresholdB=" + textThresholdB
				+ ", textMode=" + textMode 
				+ ", resolution=" + resolution 
				+ ", appmode=" + appmode 
				+ ", custom_resolution_w=" + custom_resolution_w 
				+ ", custom_resolution_h=" + custom_resolution_h
				+ ", custom_resolution_hz=" + custom_resolution_hz
				+ ", out_h_start=" + out_h_start
				+ ", out_v_start=" + out_v_start
				+ ", out_width=" + out_width
				+ ", out_height=" + out_height
				+ ", in_h_start=" + in_h_start
				+ ", in_v_start=" + in_v_start
				+ ", in_width=" + in_width
				+ ", in_height=" + in_height
				+ ", vSwitch=" + vSwitch
				+ ", vgaSwitch=" + vgaSwitch
				+ ", hSwitch=" + hSwitch
				+ ", v2_ypbpr=" + v2_ypbpr
				+ ", v1Color=" + v1Color
				+ ", v2Color=" + v2Color
				+ ", hdmiColor=" + hdmiColor
				+ ", dviColor=" + dviColor
				+ ", dpColor=" + dpColor
				+ ", extColor=" + extColor
				+ ", ypbprColor=" + ypbprColor
				+ ", bias=" + bias
				+ ", brightness=" + brightness
				+ ", outputbrightness" + outputbrightness
				+ ", brightness_range=" + brightness_range
				+ ", sharpness=" + sharpness
				+ ", ad1Config=" + ad1Config
				+ ", ad2Config=" + ad2Config
				+ ", ad3Config=" + ad3Config
				+ ", address1=" + address1
				+ ", address2=" + address2
				+ ", address3=" + address3
				+ ", address4=" + address4
				+ ", port=" + port
				+ ", total_width=" + total_width
				+ ", mosaicMode=" + mosaicMode
				+ ", total_height=" + total_height
				+ ", unit_width=" + unit_width
				+ ", unit_height=" + unit_height
				+ ", unit_h_start=" + unit_h_start
				+ ", unit_v_start=" + unit_v_start
				+ ", syncMosaicSwitch=" + syncMosaicSwitch
				+ ", default_in_width=" + default_in_width
				+ ", default_in_height=" + default_in_height
				+ ", default_in_h_start=" + default_in_h_start
				+ ", default_in_v_start=" + default_in_v_start
				+ ", default_out_width=" + default_out_width
				+ ", default_out_height=" + default_out_height
				+ ", default_out_h_start=" + default_out_h_start
				+ ", default_out_v_start=" + default_out_v_start
				+ ", other1=" + other1
				+ ", other2=" + other2
				+ ", other3=" + other3
				+ ", other4=" + other4
				+ ", other5=" + other5
				+ ", out4_resolution=" + out4_resolution
				+ "]";
	}
}
