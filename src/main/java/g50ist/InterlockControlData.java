/*
 * Holds one interlock setting: an admin mode, an input trigger (type, action, operation mode,
 * element list) and an output (type, action, group output data, element list).
 * create(InterlockIndexRecord, InterlockInput, InterlockOutput) parses the string fields of the
 * records: the input type comes from the first of fields 1 to 5 that holds a usable value, and the
 * action comes from that field plus the ALL/ANY logic in field 7. The output is parsed the same
 * way from its own fields. getInterlockInput and getInterlockOutput go the other way and rebuild
 * records from the stored ints, appending the elements converted by InterlockControlAeBase.
 * Element lists are always read and written through InterlockControlAeBase.mask with one of three
 * element classes loaded by name.
 */
package g50ist;

import g50.apl.InterlockControlTb;
import g50.apl.InterlockIndexRecord;
import g50.apl.InterlockInput;
import g50.apl.InterlockInputRecord;
import g50.apl.InterlockOutput;
import g50.apl.InterlockOutputRecord;
import g50.apl.SystemData;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The int constants used throughout come from the implemented interfaces, InterlockControlDataTb
 * among them.
 */
class InterlockControlData implements InterlockControlTb, InterlockControlDataTb, InterlockControlSetTempNo {
  
  /**
   * Admin mode: create stores only "ENABLE" or "DISABLE", but setMode accepts any string, and
   * checkMode reports whether it is one of the two.
   */
  private      String                   Mode;
  /**
   * One of the INPUT_TYPE constants; it decides which single trigger field getInterlockInput
   * fills.
   */
  private      int                      InputType;
  /**
   * Packs the ALL/ANY logic and the on/off polarity into one of the four INPUT_ACTION values.
   */
  private      int                      InputAction;
  /**
   * Operation mode name, used only for the group mode input type; the default "COOL" is index 0 of
   * allMode.
   */
  private      String                   InputMode;
  /**
   * Input elements; null until a list is parsed or set, and checkInput fails while it is null.
   */
  private      Vector                   InputList;
  private      int                      OutputType;
  private      int                      OutputAction;
  /**
   * Only meaningful for OUTPUT_TYPE_GROUP_I; checkOutput fails for that type while this is null.
   */
  private      InterlockControlOutputData OutputData;
  private      Vector                   OutputList;
  
  /**
   * Resolved when the class is initialised; a missing class makes classForName throw
   * NoClassDefFoundError, so the class itself cannot load.
   */
  static final Class addressPointClass = classForName("g50ist.InterlockControlAeAddressPoint");
  static final Class addressClass      = classForName("g50ist.InterlockControlAeAddress");
  static final Class groupClass        = classForName("g50ist.InterlockControlAeGroup");
  
  /**
   * Starts with action ALL_ON, mode "COOL", no lists and no output data; the parsers overwrite
   * only what they find.
   */
  private InterlockControlData(String mode, int iType, int oType) {
    Mode           = mode;
    InputType      = iType;
    InputAction    = INPUT_ACTION_ALL_ON_I;
    InputMode      = "COOL";
    InputList      = null;
    OutputType     = oType;
    OutputAction   = OUTPUT_ACTION_ON_I;
    OutputData     = null;
    OutputList     = null;
  }
  
  /**
   * With both types set to no-select, isAlive still returns true unless mode is also null.
   */
  public InterlockControlData(String mode) {
    this(mode, INPUT_TYPE_NO_SELECT_I, OUTPUT_TYPE_NO_SELECT_I);
  }
  
  /**
   * Copy: both element Vectors are cloned, so adding or removing elements in the copy leaves the
   * source lists alone. OutputData is the same object in both, so changes made through it are seen
   * by both copies. A null source gives null.
   */
  public static InterlockControlData create(InterlockControlData iCData) {
    if (iCData == null) return null;
    InterlockControlData result = new InterlockControlData(iCData.getMode(), iCData.getInputType(), iCData.getOutputType());
    result.InputAction  = iCData.InputAction;
    result.InputMode    = iCData.InputMode;
    result.InputList    = changeVec(iCData.InputList);
    result.OutputAction = iCData.OutputAction;
    result.OutputData   = iCData.OutputData;
    result.OutputList   = changeVec(iCData.OutputList);
    return result;
  }
  
  private static Vector changeVec(Vector vec) {
    if (vec == null) return null;
    return (Vector) vec.clone();
  }
  
  /**
   * Field 1 of the index record is the admin mode; any other value, null or "" included, becomes
   * "DISABLE". A null input or output record leaves that side at its no-select defaults.
   */
  public static InterlockControlData create(InterlockIndexRecord iIR, InterlockInput iInput, InterlockOutput iOutput) {
    if (iIR == null) return null;
    String admin = iIR.getValue(1);
    if (! checkMode(admin)) {
      admin = "DISABLE";
    }
    InterlockControlData result = new InterlockControlData(admin);
    setInputList(iInput, result);
    setOutputList(iOutput, result);
    return result;
  }
  
  /**
   * The type is worked out first because the action parser branches on it. If no type is found,
   * nothing is changed and InputList stays null.
   */
  private static void setInputList(InterlockInput iInput, InterlockControlData iCData) {
    if (iInput == null) return;
    Integer aeType = changeInputType(iInput);
    if (aeType == null) return;
    iCData.InputType = aeType.intValue();
    Integer aeAction = changeInputAction(iCData.InputType, iInput);
    if (aeAction != null) {
      iCData.InputAction = aeAction.intValue();
    }
    // Field 5 is copied only for the group mode type, and only when it is non-empty; otherwise
    // "COOL" is kept.
    if ((aeType.intValue() == INPUT_TYPE_GROUP_MODE_I) && isInputMode(iInput)) {
      iCData.InputMode = iInput.getValue(5);
    }
    // Replaces any earlier list with the elements built from the input record's entries.
    iCData.InputList = InterlockControlAeBase.createIn(iInput.getRecord());
  }
  
  /**
   * The action is read only for the free type and OutputData only for the group type, so the other
   * field keeps its default (ON, or null).
   */
  private static void setOutputList(InterlockOutput iOutput, InterlockControlData iCData) {
    if (iOutput == null) return;
    Integer aeType = changeOutputType(iOutput);
    if (aeType == null) return;
    iCData.OutputType = aeType.intValue();
    if (aeType.intValue() == OUTPUT_TYPE_FREE_I) {
      Integer aeAction = changeOutputAction(iOutput);
      if (aeAction != null) {
        iCData.OutputAction = aeAction.intValue();
      }
    }
    if (aeType.intValue() == OUTPUT_TYPE_GROUP_I) {
      iCData.OutputData = changeOutputData(iOutput);
    }
    iCData.OutputList = InterlockControlAeBase.createOut(iOutput.getRecord());
  }
  
  /**
   * False only when all three are unset: a null mode together with both types at no-select.
   */
  public boolean isAlive() {
    if ((Mode == null) && (InputType == INPUT_TYPE_NO_SELECT_I) && (OutputType == OUTPUT_TYPE_NO_SELECT_I)) {
      return false;
    }
    return true;
  }
  
  public boolean isInputType(int iType) {
    return checkInputType(this, iType);
  }
  
  /**
   * An exact type match returns true. Otherwise free maps to the address point class and defrost
   * to the address class, and any other requested type leaves the class null. The answer is then
   * true only when unMask returns null for InputList. Example: the type is group drive and free is
   * asked for, so the result is true only if unMask(InputList, addressPointClass) is null.
   */
  private static boolean checkInputType(InterlockControlData iCData, int iType) {
    if (iCData.getInputType() == iType) {
      return true;
    } else {
      Class aeClass = null;
      switch (iType) {
        case INPUT_TYPE_FREE_I:
          aeClass = addressPointClass;
          break;
        case INPUT_TYPE_DEFROST_I:
          aeClass = addressClass;
          break;
      }
      if (InterlockControlAeBase.unMask(iCData.InputList, aeClass) != null) {
        return false;
      } else {
        return true;
      }
    }
  }
  
  public boolean isOutputType(int iType) {
    return checkOutputType(this, iType);
  }
  
  /**
   * Unlike the input check, the current OutputType is not compared. No-select passes a null class,
   * free uses the address point class, and every other value, group included, uses the group
   * class. The default label sitting between the cases does not change this mapping.
   */
  private static boolean checkOutputType(InterlockControlData iCData, int iType) {
    Class aeClass = null;
    switch (iType) {
      case OUTPUT_TYPE_NO_SELECT_I:
        break;
      default:
        aeClass = groupClass;
        break;
      case OUTPUT_TYPE_FREE_I:
        aeClass = addressPointClass;
        break;
    }
    if (InterlockControlAeBase.unMask(iCData.OutputList, aeClass) != null) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * Checked in a fixed order, and the first hit wins. Example: field 1 "X" and field 2 "OFF" gives
   * defrost, even if fields 3 to 5 are also set. Fields 1 to 4 must be exactly "ON" or "OFF";
   * field 5 only has to be non-empty.
   */
  private static Integer changeInputType(InterlockInput iInput) {
    if (isFreeIn(iInput) != null) {
      return new Integer(INPUT_TYPE_FREE_I);
    }
    if (isDefrostStatus(iInput) != null) {
      return new Integer(INPUT_TYPE_DEFROST_I);
    }
    if (isDrive(iInput) != null) {
      return new Integer(INPUT_TYPE_GROUP_DRIVE_I);
    }
    if (isErrorSign(iInput) != null) {
      return new Integer(INPUT_TYPE_GROUP_ERROR_I);
    }
    if (isInputMode(iInput)) {
      return new Integer(INPUT_TYPE_GROUP_MODE_I);
    }
    return null;
  }
  
  /**
   * Three-way result: TRUE for "ON", FALSE for "OFF", and null for anything else. The match is
   * case-sensitive, so "on" gives null.
   */
  private static Boolean isFreeIn(InterlockInput iInput) {
    String str = iInput.getValue(1);
    if ("ON".equals(str)) {
      return Boolean.TRUE;
    }
    if ("OFF".equals(str)) {
      return Boolean.FALSE;
    }
    return null;
  }
  
  private static Boolean isDefrostStatus(InterlockInput iInput) {
    String str = iInput.getValue(2);
    if ("ON".equals(str)) {
      return Boolean.TRUE;
    }
    if ("OFF".equals(str)) {
      return Boolean.FALSE;
    }
    return null;
  }
  
  private static Boolean isDrive(InterlockInput iInput) {
    String str = iInput.getValue(3);
    if ("ON".equals(str)) {
      return Boolean.TRUE;
    }
    if ("OFF".equals(str)) {
      return Boolean.FALSE;
    }
    return null;
  }
  
  private static Boolean isErrorSign(InterlockInput iInput) {
    String str = iInput.getValue(4);
    if ("ON".equals(str)) {
      return Boolean.TRUE;
    }
    if ("OFF".equals(str)) {
      return Boolean.FALSE;
    }
    return null;
  }
  
  /**
   * Any non-null, non-empty string counts; its value is not checked against allMode here.
   */
  private static boolean isInputMode(InterlockInput iInput) {
    String str = iInput.getValue(5);
    if (str == null) {
      return false;
    }
    if ("".equals(str)) {
      return false;
    }
    return true;
  }
  
  /**
   * Field 7 holds the logic. Each case re-reads the field that chose the type to get the polarity.
   * For group mode, "ENTER" means on and "LEAVE" means off; any other value gives null, so
   * setInputList keeps the default ALL_ON. No-select and unknown types also give null.
   */
  private static Integer changeInputAction(int aeType, InterlockInput iInput) {
    String logic = iInput.getValue(7);
    Integer result = null;
    switch (aeType) {
      case INPUT_TYPE_GROUP_DRIVE_I:
        Boolean drive = isDrive(iInput);
        if (drive != null) {
          result = changeInputAction(logic, drive.booleanValue());
        }
        break;
      case INPUT_TYPE_GROUP_MODE_I:
        if (isInputMode(iInput)) {
          String mode = iInput.getValue(6);
          if ("ENTER".equals(mode)) {
            result = changeInputAction(logic, true);
          } else {
            if ("LEAVE".equals(mode)) {
              result = changeInputAction(logic, false);
            }
          }
        }
        break;
      case INPUT_TYPE_GROUP_ERROR_I:
        Boolean errorSign = isErrorSign(iInput);
        if (errorSign != null) {
          result = changeInputAction(logic, errorSign.booleanValue());
        }
        break;
      case INPUT_TYPE_FREE_I:
        Boolean freeIn = isFreeIn(iInput);
        if (freeIn != null) {
          result = changeInputAction(logic, freeIn.booleanValue());
        }
        break;
      case INPUT_TYPE_DEFROST_I:
        Boolean defrost = isDefrostStatus(iInput);
        if (defrost != null) {
          result = changeInputAction(logic, defrost.booleanValue());
        }
        break;
    }
    return result;
  }
  
  /**
   * "ALL" with on gives ALL_ON (0) and with off gives ALL_OFF (1); "ANY" with on gives ANY_ON (2)
   * and with off gives ANY_OFF (3). Any other logic string, null included, gives null.
   */
  private static Integer changeInputAction(String logic, boolean onFlg) {
    if ("ALL".equals(logic)) {
      if (onFlg) {
        return new Integer(INPUT_ACTION_ALL_ON_I);
      } else {
        return new Integer(INPUT_ACTION_ALL_OFF_I);
      }
    } else {
      if ("ANY".equals(logic)) {
        if (onFlg) {
          return new Integer(INPUT_ACTION_ANY_ON_I);
        } else {
          return new Integer(INPUT_ACTION_ANY_OFF_I);
        }
      } else {
        return null;
      }
    }
  }
  
  /**
   * Free wins when field 1 is "ON" or "OFF". Otherwise the type is group if changeOutputData
   * yields an object, and for that type setOutputList parses the same fields a second time.
   */
  private static Integer changeOutputType(InterlockOutput iOutput) {
    if (isFreeOut(iOutput) != null) {
      return new Integer(OUTPUT_TYPE_FREE_I);
    }
    if (changeOutputData(iOutput) != null) {
      return new Integer(OUTPUT_TYPE_GROUP_I);
    }
    return null;
  }
  
  private static Boolean isFreeOut(InterlockOutput iOutput) {
    String str = iOutput.getValue(1);
    if ("ON".equals(str)) {
      return Boolean.TRUE;
    }
    if ("OFF".equals(str)) {
      return Boolean.FALSE;
    }
    return null;
  }
  
  /**
   * Null when field 1 is neither "ON" nor "OFF".
   */
  private static Integer changeOutputAction(InterlockOutput iOutput) {
    Boolean free = isFreeOut(iOutput);
    if (free != null) {
      return changeOutputAction(free.booleanValue());
    } else {
      return null;
    }
  }
  
  private static Integer changeOutputAction(boolean freeFlg) {
    if (freeFlg) {
      return new Integer(OUTPUT_ACTION_ON_I);
    } else {
      return new Integer(OUTPUT_ACTION_OFF_I);
    }
  }
  
  /**
   * Each changeInput* helper returns null unless InputType matches its own type, so at most one
   * trigger field, plus mode for group mode, is filled. Logic is derived from the action alone.
   * Example: defrost with ANY_OFF gives defrost "OFF", logic "ANY", and null for all other fields.
   * Elements are appended in the order toInput enumerates them.
   */
  public InterlockInput getInterlockInput(int chNo) {
    String freeIn = changeInputFreeIn(InputType, InputAction);
    String defrost = changeInputDefrost(InputType, InputAction);
    String drive = changeInputDrive(InputType, InputAction);
    String errorSign = changeInputErrorSign(InputType, InputAction);
    String mode = changeInputMode(InputType, InputMode);
    String modeChange = changeInputModeChange(InputType, InputAction);
    String logic = changeInputLogic(InputAction);
    InterlockInput iInput = new InterlockInput(chNo, freeIn, defrost, drive, errorSign, mode, modeChange, logic);
    for (Enumeration e = InterlockControlAeBase.toInput(InputList); e.hasMoreElements();) {
      iInput.addRecord((InterlockInputRecord) e.nextElement());
    }
    return iInput;
  }
  
  /**
   * All four trigger helpers fold the action the same way: ALL_ON and ANY_ON give "ON", ALL_OFF
   * and ANY_OFF give "OFF", and anything else gives null.
   */
  private static String changeInputFreeIn(int type, int action) {
    if (type != INPUT_TYPE_FREE_I) {
      return null;
    }
    switch (action) {
      case INPUT_ACTION_ALL_ON_I:
      case INPUT_ACTION_ANY_ON_I:
        return "ON";
      case INPUT_ACTION_ALL_OFF_I:
      case INPUT_ACTION_ANY_OFF_I:
        return "OFF";
      default:
        return null;
    }
  }
  
  private static String changeInputDefrost(int type, int action) {
    if (type != INPUT_TYPE_DEFROST_I) {
      return null;
    }
    switch (action) {
      case INPUT_ACTION_ALL_ON_I:
      case INPUT_ACTION_ANY_ON_I:
        return "ON";
      case INPUT_ACTION_ALL_OFF_I:
      case INPUT_ACTION_ANY_OFF_I:
        return "OFF";
      default:
        return null;
    }
  }
  
  private static String changeInputDrive(int type, int action) {
    if (type != INPUT_TYPE_GROUP_DRIVE_I) {
      return null;
    }
    switch (action) {
      case INPUT_ACTION_ALL_ON_I:
      case INPUT_ACTION_ANY_ON_I:
        return "ON";
      case INPUT_ACTION_ALL_OFF_I:
      case INPUT_ACTION_ANY_OFF_I:
        return "OFF";
      default:
        return null;
    }
  }
  
  private static String changeInputErrorSign(int type, int action) {
    if (type != INPUT_TYPE_GROUP_ERROR_I) {
      return null;
    }
    switch (action) {
      case INPUT_ACTION_ALL_ON_I:
      case INPUT_ACTION_ANY_ON_I:
        return "ON";
      case INPUT_ACTION_ALL_OFF_I:
      case INPUT_ACTION_ANY_OFF_I:
        return "OFF";
      default:
        return null;
    }
  }
  
  /**
   * The stored mode name is returned unchanged, with no check against allMode.
   */
  private static String changeInputMode(int type, String mode) {
    if (type != INPUT_TYPE_GROUP_MODE_I) {
      return null;
    }
    return mode;
  }
  
  /**
   * For group mode the polarity is written as "ENTER" or "LEAVE", mirroring what changeInputAction
   * reads from field 6.
   */
  private static String changeInputModeChange(int type, int action) {
    if (type != INPUT_TYPE_GROUP_MODE_I) {
      return null;
    }
    switch (action) {
      case INPUT_ACTION_ALL_ON_I:
      case INPUT_ACTION_ANY_ON_I:
        return "ENTER";
      case INPUT_ACTION_ALL_OFF_I:
      case INPUT_ACTION_ANY_OFF_I:
        return "LEAVE";
      default:
        return null;
    }
  }
  
  /**
   * Ignores the type, so even a no-select input record carries "ALL" or "ANY"; an unknown action
   * gives null.
   */
  private static String changeInputLogic(int action) {
    switch (action) {
      case INPUT_ACTION_ALL_ON_I:
      case INPUT_ACTION_ALL_OFF_I:
        return "ALL";
      case INPUT_ACTION_ANY_ON_I:
      case INPUT_ACTION_ANY_OFF_I:
        return "ANY";
    }
    return null;
  }
  
  /**
   * Free builds a record carrying only the on/off value, and group with data builds the full
   * record. Each other case falls back to a channel-only record, and the elements are then
   * appended in every case.
   */
  public InterlockOutput getInterlockOutput(int chNo) {
    InterlockOutput iOutput = null;
    if (OutputType == OUTPUT_TYPE_FREE_I) {
      String freeOut = changeOutputFreeOut(OutputAction);
      iOutput = new InterlockOutput(chNo, freeOut);
    }
    if (OutputType == OUTPUT_TYPE_GROUP_I) {
      if (OutputData != null) {
        InterlockControlOutputData iOData = OutputData;
        // The array must hold at least six entries; positions 0 to 5 are passed back out in the
        // same order that changeOutputData read them from fields 4 to 9.
        String[] setTemp = iOData.getSetTempX();
        iOutput = new InterlockOutput(chNo, iOData.getDrive(), iOData.getMode(), setTemp[0],
        setTemp[1], setTemp[2],
        setTemp[3], setTemp[4],
        setTemp[5], iOData.getAirDirection(),
        iOData.getFanSpeed(),
        iOData.getDriveItem(), iOData.getModeItem(),
        iOData.getSetTempItem());
      }
    }
    // Covers no-select, the group type with null OutputData, and any unknown type.
    if (iOutput == null) {
      iOutput = new InterlockOutput(chNo);
    }
    for (Enumeration e = InterlockControlAeBase.toOutput(OutputList); e.hasMoreElements();) {
      iOutput.addRecord((InterlockOutputRecord) e.nextElement());
    }
    return iOutput;
  }
  
  /**
   * An unknown action gives null, so the free record is built with a null value.
   */
  private static String changeOutputFreeOut(int action) {
    switch (action) {
      case OUTPUT_ACTION_ON_I:
        return "ON";
      case OUTPUT_ACTION_OFF_I:
        return "OFF";
    }
    return null;
  }
  
  public boolean checkMode() {
    return checkMode(Mode);
  }
  
  /**
   * Exact, case-sensitive match; null gives false.
   */
  private static boolean checkMode(String admin) {
    if ("ENABLE".equals(admin) || "DISABLE".equals(admin)) {
      return true;
    }
    return false;
  }
  
  /**
   * An empty but non-null list still passes; only the type and the presence of the list are
   * checked.
   */
  public boolean checkInput() {
    if (InputType == INPUT_TYPE_NO_SELECT_I) {
      return false;
    }
    if (InputList == null) {
      return false;
    }
    return true;
  }
  
  /**
   * The group type additionally needs OutputData; the free type needs only a non-null list.
   */
  public boolean checkOutput() {
    if (OutputType == OUTPUT_TYPE_NO_SELECT_I) {
      return false;
    }
    if ((OutputType == OUTPUT_TYPE_GROUP_I) && (OutputData == null)) {
      return false;
    }
    if (OutputList == null) {
      return false;
    }
    return true;
  }
  
  public void      setMode(String mode)                            { Mode = mode;     }
  public String    getMode()                                       { return Mode;     }
  public void      setInputType(int iType)                         { InputType = iType; }
  public int       getInputType()                                  { return InputType; }
  public void      setInputAction(int iAction)                     { InputAction = iAction; }
  public int       getInputAction()                                { return InputAction; }
  public void      setInputMode(String sys, int index)             { InputMode = changeInputModeIndex(sys, index); }
  /**
   * Out-of-range indexes, negative or too large, make elementAt throw an
   * ArrayIndexOutOfBoundsException, which is caught here and turned into "COOL". Example: index 5
   * gives "SETBACK" when the system is North American and "BYPASS" otherwise.
   */
  private static String changeInputModeIndex(String sys, int index) {
    Vector v = allMode(sys);
    try {
      return (String) v.elementAt(index);
    }
    catch (RuntimeException e) {
      return "COOL";
    }
  }
  /**
   * Order matters because the index is what gets exchanged. "SETBACK" is inserted at index 5 only
   * for North American systems, which shifts "BYPASS", "HEATRECOVERY" and "LC_AUTO" up by one.
   */
  private static Vector     allMode(String sys)                   {
    Vector result = new Vector();
    result.addElement("COOL");
    result.addElement("DRY");
    result.addElement("FAN");
    result.addElement("HEAT");
    result.addElement("AUTO");
    if (SystemData.isNorthAmerica(sys)) {
      result.addElement("SETBACK");
    }
    result.addElement("BYPASS");
    result.addElement("HEATRECOVERY");
    result.addElement("LC_AUTO");
    return result;
  }
  /**
   * Reverse of setInputMode: a name not in the list, null included, gives 0 ("COOL"). Because the
   * name is stored, the index follows the system. Example: "BYPASS" gives 6 for North America and
   * 5 otherwise.
   */
  public int       getInputMode(String sys)                        {
    int i = allMode(sys).indexOf(InputMode);
    if (i < 0) {
      return 0;
    } else {
      return i;
    }
  }
  /**
   * The three input setters all overwrite the same InputList, so setting one kind of element list
   * replaces whatever was set before.
   */
  public void      setInputAeGroupList(Vector vec)                 { InputList = InterlockControlAeBase.mask(vec, groupClass); }
  public Vector    getInputAeGroupList()                           { return InterlockControlAeBase.mask(InputList, groupClass); }
  public void      setInputAeAddressPointList(Vector vec)          { InputList = InterlockControlAeBase.mask(vec, addressPointClass); }
  public Vector    getInputAeAddressPointList()                    { return InterlockControlAeBase.mask(InputList, addressPointClass); }
  public void      setInputAeAddressList(Vector vec)               { InputList = InterlockControlAeBase.mask(vec, addressClass); }
  public Vector    getInputAeAddressList()                         { return InterlockControlAeBase.mask(InputList, addressClass); }
  public void      setOutputType(int oType)                        { OutputType = oType; }
  public int       getOutputType()                                 { return OutputType; }
  public void      setOutputAction(int oAction)                    { OutputAction = oAction; }
  public int       getOutputAction()                               { return OutputAction; }
  
  /**
   * Fields 4 to 9 are folded into the set-temperature array first. Fields 2 and 3, the array, and
   * fields 10 to 14 then go to InterlockControlOutputData.create in that order.
   */
  private static InterlockControlOutputData changeOutputData(InterlockOutput iOutput) {
    String[] setTemp = InterlockControlOutputData.changeSetTempX(iOutput.getValue(4), iOutput.getValue(5),
    iOutput.getValue(6), iOutput.getValue(7),
    iOutput.getValue(8), iOutput.getValue(9));
    return InterlockControlOutputData.create(iOutput.getValue(2), iOutput.getValue(3),
    setTemp, iOutput.getValue(10),
    iOutput.getValue(11),
    iOutput.getValue(12),
    iOutput.getValue(13),
    iOutput.getValue(14));
  }
  public void      setOutputData(InterlockControlOutputData iData) { OutputData = iData; }
  public InterlockControlOutputData getOutputData()                         { return OutputData; }
  /**
   * The group and address point output setters share OutputList, so the last call decides its
   * contents.
   */
  public void      setOutputAeGroupList(Vector vec)                { OutputList = InterlockControlAeBase.mask(vec, groupClass); }
  public Vector    getOutputAeGroupList()                          { return InterlockControlAeBase.mask(OutputList, groupClass); }
  public void      setOutputAeAddressPointList(Vector vec)         { OutputList = InterlockControlAeBase.mask(vec, addressPointClass); }
  public Vector    getOutputAeAddressPointList()                   { return InterlockControlAeBase.mask(OutputList, addressPointClass); }
  
  /**
   * Turns the checked ClassNotFoundException into an Error, so it can be used in the static field
   * initialisers above.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
