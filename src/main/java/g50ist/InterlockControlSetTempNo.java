/*
 * Index names for the six set-temperature slots and the slot count.
 */
package g50ist;

interface InterlockControlSetTempNo
{
	// 設定温度No
	int SET_TEMP_NO_0 = 0;
	int SET_TEMP_NO_1 = 1;
	int SET_TEMP_NO_2 = 2;
	int SET_TEMP_NO_3 = 3;
	int SET_TEMP_NO_4 = 4;
	int SET_TEMP_NO_5 = 5;
	// 設定温度数
	int SET_TEMP_NO_NUM = 6;
}
