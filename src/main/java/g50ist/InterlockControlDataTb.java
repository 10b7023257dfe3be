/*
 * Int codes for the input and output types and actions, shared by classes that implement this
 * interface.
 */
package g50ist;

interface InterlockControlDataTb {
  
  // INPUT_TYPE
  static final int    INPUT_TYPE_NO_SELECT_I       = 0;
  static final int    INPUT_TYPE_GROUP_DRIVE_I     = 1;
  static final int    INPUT_TYPE_GROUP_MODE_I      = 2;
  static final int    INPUT_TYPE_GROUP_ERROR_I     = 3;
  static final int    INPUT_TYPE_FREE_I            = 4;
  static final int    INPUT_TYPE_DEFROST_I         = 5;
  
  // INPUT_ACTION
  static final int    INPUT_ACTION_ALL_ON_I        = 0;  // ^
  static final int    INPUT_ACTION_ALL_OFF_I       = 1;  // |
  static final int    INPUT_ACTION_ANY_ON_I        = 2;  // ^
  static final int    INPUT_ACTION_ANY_OFF_I       = 3;  // | ペアになる
  
  // OUTPUT_TYPE
  static final int    OUTPUT_TYPE_NO_SELECT_I      = 0;
  static final int    OUTPUT_TYPE_GROUP_I          = 1;
  static final int    OUTPUT_TYPE_FREE_I           = 2;
  
  // OUTPUT_ACTION
  static final int    OUTPUT_ACTION_ON_I           = 0;  // ^
  static final int    OUTPUT_ACTION_OFF_I          = 1;  // | ペアになる
  
}
