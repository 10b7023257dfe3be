/*
 * Maps the dialog codes `DI_SAVE` to `DI_INIT_MONITOR_FAILURE` (101 to 108) to localized message
 * and button texts, and supplies fonts and common labels. All texts come from the
 * "g50ist.resource.G50Panel" bundle, loaded once for the locale given to the constructor. The only
 * other state is the model name, which is used in the undo message.
 */
package g50ist;

import g50.parts.ModelUtil;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.Locale;

/*
    ダイアログの共通処理
*/
public class G50DialogUtil {

    // file resource 
    private ResourceBundle Resource;
    
    /**
     * Used only for the `DI_MONITOR` message. It stays null until `setModel` is called.
     */
    private String         Model;
    public void setModel(String model){ 
       Model = model;
    } 
    
    // 変数の宣言
    public final static int DI_SAVE = 101;
    public final static int DI_NOW_SAVE = 102;
    public final static int DI_SET_COMPLETE = 103;
    public final static int DI_SET_FAILURE = 104;
    public final static int DI_MONITOR = 105;
    public final static int DI_NOW_MONITOR = 106;
    public final static int DI_MONITOR_FAILURE = 107;
    public final static int DI_INIT_MONITOR_FAILURE = 108;

    // コンストラクタ
    public G50DialogUtil(Locale loc) {
        // リソースバンドルの取得
        Resource = ResourceBundle.getBundle("g50ist.resource.G50Panel",loc);
    }
    
    /**
     * Returns null for any code outside 101 to 108. Codes 107 and 108 share the same text.
     */
    public String getMessage(int code) {
        
        String  msg = null;
        
        if (code == DI_SAVE){
            msg = Resource.getString("Resource_Save?");
        } else if (code == DI_NOW_SAVE) {
            msg = Resource.getString("Resource_Setting");
        } else if (code == DI_SET_COMPLETE) {
            msg = Resource.getString("Resource_Saved");
        } else if (code == DI_SET_FAILURE) {
            msg = Resource.getString("Resource_FailedToSave");
        } else if (code == DI_MONITOR) {
            String values = Resource.getString("Resource_Undo?");
            // The converted model name fills the first placeholder of the "Resource_Undo?"
            // pattern. A null `Model` is passed as it stands if `setModel` was never called.
            Object[] args = { ModelUtil.changeModelName(Model) };
            msg = new  MessageFormat(values).format(args);
        } else if (code == DI_NOW_MONITOR) {
            msg = Resource.getString("Resource_Loading");
        } else if (code == DI_MONITOR_FAILURE) {
            msg = Resource.getString("Resource_FailedToLoad");
        } else if (code == DI_INIT_MONITOR_FAILURE) {
            msg = Resource.getString("Resource_FailedToLoad");
        }
        return msg;
        
    }
    
    /**
     * Only codes 101, 103, 104, 105 and 107 have a first button. The progress codes 102 and 106,
     * code 108 and unknown codes give null.
     */
    public String getButton1(int code) {
        
        String  msg = null;
        
        if (code == DI_SAVE){
            msg = Resource.getString("Resource_Yes");
        } else if (code == DI_SET_COMPLETE) {
            msg = Resource.getString("Resource_OK");
        } else if (code == DI_SET_FAILURE) {
            msg = Resource.getString("Resource_OK");
        } else if (code == DI_MONITOR) {
            msg = Resource.getString("Resource_Yes");
        } else if (code == DI_MONITOR_FAILURE) {
            msg = Resource.getString("Resource_OK");
        }
        return msg;
    }
    
    /**
     * Only the yes/no dialogs, 101 and 105, have a second button. Every other code gives null.
     */
    public String getButton2(int code) {
        
        String  msg = null;
        
        if (code == DI_SAVE){
            msg = Resource.getString("Resource_No");
        } else if (code == DI_MONITOR) {
            msg = Resource.getString("Resource_No");
        }
        return msg;
    }
     public String fontName()
    {
        return Resource.getString("Resource_FontName");
    }
  
    public int fontSize()
    {
        // This reads "Resource_Dialog_FontSize", while the Font builders below use the separate
        // key "Resource_FontSize".
        return Resource.getInt("Resource_Dialog_FontSize");
    }

    public Font buttonFont()
    {
        String name = Resource.getString("Resource_FontName");
        int size = Resource.getInt("Resource_FontSize");
        return new Font(name, Font.PLAIN, size);
    }   
     
    public String msgYes()
    {
        return Resource.getString("Resource_Yes");
    }      
    
    public String msgNo()
    {
        return Resource.getString("Resource_No");
    }      
    
    public String msgOK()
    {
        return Resource.getString("Resource_OK");
    }      
    
    public String msgCancel()
    {
        return Resource.getString("Resource_Cancel");
    }      
    
    public String msgRefresh()
    {
        return Resource.getString("Resource_Refresh");
    }      

    public String msgSaveSettings()
    {
        return Resource.getString("Resource_SaveSettings");
    }      

    public String msgDISABLE()
    {
        return Resource.getString("Resource_DISABLE");
    }      

    public Font fontDISABLE()
    {
        String name = Resource.getString("Resource_FontName");
        int size = Resource.getInt("Resource_FontSize");
        // Same name and size as `buttonFont`, but bold.
        return new Font(name, Font.BOLD, size);
    }   
    
}
