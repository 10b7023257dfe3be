/*
 * Holds shared checks for function-setting dialogs; isAvailable accepts a FunctionRecord whose
 * value 1 is ENABLE or TRIAL.
 */
package g50ist;

import g50.apl.FunctionRecord;

/*
 * 機能設定ダイアログの共通メソッドを記述する。　<br>
 */

public abstract class FunctionDialogUtil {
    /**
     * 機能が有効または試用中であることを確認する。　<br>
     * @param record FunctionRecord
     * @return boolean
     */
    public static boolean isAvailable(FunctionRecord record){
        try{
            // A null record or any RuntimeException gives false.
            String type = record.getValue(1);
            if("ENABLE".equals(type)
                || "TRIAL".equals(type)
            ){
                return true; // 対象Dialogに有効
            }
            return false;
        }catch(RuntimeException exc){
            return false;
        }
    }
}
