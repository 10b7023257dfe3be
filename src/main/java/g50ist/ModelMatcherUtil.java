/*
 * Filters and classifies group data for groups 1 to 50 by the model and sub-model of their
 * records. The public mask method runs ControlGroup's DDC masking first, then drops every group
 * that holds at least one record matching a fixed hidden-model matcher. existGroup reports which
 * groups have a record with a unit number in range, and the model predicates test single model
 * strings. Group arrays are indexed directly by group number, so index 0 is never read and results
 * have 51 slots. The class has no fields, and matchers are built anew on each call.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.MnetGroupRecord;
import g50.parts.ModelMatcher;

import java.util.Enumeration;
import java.util.Vector;

/**
 * ModelMatcherUtil
 * 
 */
class ModelMatcherUtil {

    /**
     * コンストラクタ。<br>
     * 何もしません。
     * 
     * 
     */
    private ModelMatcherUtil () {
        // 何もしません。
    }

    //##################################################################################
    //### public method ##########################################
    //##################################################################################

    /**
     * MnetGroup一覧データを非表示機種にてマスクする。<br><br>
     * 非表示基準はハードコードされています。
     * 
     * @param mnetGroupList MnetGroup一覧データ(1-50)
     * 
     * @return MnetGroup一覧データ(1-50)(nullや表示対象以外はnullに変更済み)<br>
     * 引数がnullの場合、nullを返します。<br><br>
     */
    public static Vector[] maskMnetGroupList(Vector[] mnetGroupList) {
        // A null list is returned before ControlGroup is called, so neither masking step sees it.
        if (mnetGroupList == null) {
            // そのまま落ちるよりは明示的にnullチェックしてnullを返却する
            return null;
        }
        // ddcのグループを先にマスクしておく
        mnetGroupList = ControlGroup.maskDdcMnetGroupList(mnetGroupList);
        // さらに自前の非表示モデルをマスクする
        return maskMnetGroupList(mnetGroupList, createHideModel());
    }
    
    // --- 内部ロジック等
    
    /**
     * MnetGroup一覧データを非表示機種にてマスクする。<br><br>
     * 非表示基準はmatcherによる。
     * 
     * @param mnetGroupList MnetGroup一覧データ(1-50)
     * @param matcher 非表示機種のマッチャー
     * 
     * @return MnetGroup一覧データ(1-50)(nullや表示対象以外はnullに変更済み)<br>
     * 引数がnullの場合、nullを返します。
     */
    private static Vector[] maskMnetGroupList(
        Vector[] mnetGroupList, ModelMatcher matcher) {
        
        if (mnetGroupList == null) {
            // そのまま落ちるよりは明示的にnullチェックしてnullを返却する
            return null;
        }
        // マスク後のデータ格納用
        Vector[] maskedMnetGroupList = new Vector[51];
        
        // 対象にとどまるGRNO一覧を作成
        for (int i = 1; i <= 50; i++) {
            // Slots 1 to 50 of the input are read directly, so it needs at least 51 entries or
            // indexing throws; slot 0 of the result always stays null.
            Vector mnetGroup = mnetGroupList[i];
            if (mnetGroup != null) {
                // MnetGroupの各親機のデータがマスク対象機種であればMnetGroupごとマスク対象
                Enumeration enu = mnetGroup.elements();
                while (enu.hasMoreElements()) {
                    BaseRecord mnetGroupRecord = 
                        (MnetGroupRecord) enu.nextElement();
                    // Field 1 of a record is passed as the model and field 2 as the sub-model, and
                    // the matcher decides on the pair.
                    String model = mnetGroupRecord.getValue(1);
                    String subModel = mnetGroupRecord.getValue(2);
                    if (matcher.match(model, subModel) == true) {
                        // マスクすべき
                        mnetGroup = null;
                        // One matching record is enough: the group is dropped and its remaining
                        // records are not checked. For example, if any record of group 7 matches,
                        // slot 7 of the result is null while other groups keep their Vector.
                        break;
                    }
                }
                // Kept groups are the same Vector objects as in the masked input, not copies.
                maskedMnetGroupList[i] = mnetGroup;
            }
        }
        return maskedMnetGroupList;
    }
    
    /**
     * 非表示モデルを定義したModelMatcherを生成して返却する。<br><br>
     * マッチング対象でtrue=非表示
     */
    private static ModelMatcher createHideModel() {
        // 必要な時だけ生成してつなげる形とする
        // (matchが真を返却するときのみ隠す)
        ModelMatcher matcher = new ModelMatcher();
        // The hide list has one sub-model pattern and seven model patterns; the last five model
        // patterns are the same ones createExceptBlock uses.
        matcher.addPatternSubModel("DOAS");
        matcher.addPatternModel("BU");
        matcher.addPatternModel("WH");
        matcher.addPatternModel("CEh");
        matcher.addPatternModel("CH");
        matcher.addPatternModel("GEC");
        matcher.addPatternModel("CHE");
        matcher.addPatternModel("CHM");
        return matcher;
    }
    
    
    
    
    /**
     * ゾーンリストをもとにグループの存在状態を取得する。
     * 
     * @param mnetGroupList MnetGroup一覧(1-50)
     * @return 存在状態(0番は常にfalse,1-50に対応して格納されるのでサイズは51)
     */
    public static boolean[] existGroup(Vector[] mnetGroupList) {
        // Slot 0 is never set, so it stays false. The outer catch means a null list, or one
        // shorter than 51, just leaves the affected slots false.
        boolean[] exist = new boolean[51];
        for (int i = 1; i <= 50; i++) {
            try {
                Vector mnetGroup = mnetGroupList[i];
                if (mnetGroup != null) {
                    // ゼロゾーンでなければ存在していると見なす
                    Enumeration enu = mnetGroup.elements();
                    while (enu.hasMoreElements()) {
                        try {
                            MnetGroupRecord mnetGroupRecord = 
                                (MnetGroupRecord) enu.nextElement();
                            // Field 3 is parsed as the unit number, and a group counts as present
                            // once any record holds a value from 1 to 50. For example, records
                            // with 0 and 12 make the group present, while records with only 0 or a
                            // non-numeric value do not.
                            int unitNum = Integer.parseInt(
                                mnetGroupRecord.getValue(3));
                            if (unitNum >= 1 && unitNum <= 50) {
                                exist[i] = true;
                                break;
                            }
                        } catch (RuntimeException ignore) {
                            // 値が数値でない等のレコードは無視する
                        }
                    }
                }
            } catch (RuntimeException ignore) {
                // 一覧がnullや要素不足の場合は無視する
            }
        }
        return exist;
    }
    

    
    /**
     * ICの基準モデルに合致するかを返却する。
     * @param model モデル　IC or KIC
     * @return true IC
     */
    public static boolean isModelIc(String model) {
        // Matching uses exact equality, so null or any other string yields false.
        if ("IC".equals(model) || 
            "KIC".equals(model) || 
            "AIC".equals(model) || "??".equals(model)) {
            
            // 未接続を考慮してIC系統も考慮
            return true;
        }
        return false;
    }
    /**
     * EOAの基準モデルに合致するかを返却する。
     * @param model モデル　IC or KIC
     * @return true EOA
     */
    public static boolean isModelEoa(String model, String subModel) {
        // A sub-model of EOA only counts when the model itself passes isModelIc.
        if (isModelIc(model) == false) {
            return false;
        }
        if ("EOA".equals(subModel)) {
            return true;
        }
        return false;
    }
    /**
     * 1ゾーンあたりの最大割当数が3以上のモデルを判定する。
     * 
     * @param model 親機モデル
     * @param subModel 親機サブモデル
     * 
     * @return true 3以上
     */
    public static boolean isModelBlock(String model, String subModel) {
        // 最大割当数が少ないモデルをMatcherにもつので否定で返す
        return !(createExceptBlock().match(model, subModel));
    }
    /**
     * 1ゾーンあたりの最大割当数が少ないモデルをmatchするモデルマッチャを作成して返却する。
     * 
     * @return モデルマッチャ
     */
    private static ModelMatcher createExceptBlock() {
        // A match here means the model has the lower per-zone limit, so isModelBlock returns the
        // inverse; a pair matching none of these patterns counts as a block model.
        ModelMatcher matcher = new ModelMatcher();
        matcher.addPatternModel("CEh");
        matcher.addPatternModel("CH");
        matcher.addPatternModel("GEC");
        matcher.addPatternModel("CHE");
        matcher.addPatternModel("CHM");
        return matcher;
    }
    
}
