/*
 * Slot indices 0 to 4 with POS_NUM = 5, and arrow indices with ACTION_NUM = 2, used to size and
 * index the panel arrays.
 */
package g50ist;

/**
 *	<b><font color=green>温度表示位置と操作種別</font></b>。<br>
 *
 *	0,1,2,3,4、5項目の表示領域<br>
 */
interface
 InterlockControlTempTb {
	int POS_A   = 0;
	int POS_B   = 1;
	int POS_C   = 2;
	int POS_D   = 3;
	int POS_E   = 4;
	int POS_NUM = 5;

	int ACTION_UP   = 0;
	int ACTION_DN   = 1;
	int ACTION_NUM  = 2;
}
