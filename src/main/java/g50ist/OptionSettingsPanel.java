/*
 * Builds and runs an AWT panel, with absolute pixel coordinates, for picking an option function,
 * showing its current usage status, typing a six-part key code and registering it. After
 * construction, init(Locale) loads the resource bundle and creates every component. start hides
 * the panel, disables the inputs and asks Master to run kick 2001; setSystemXml then fills the
 * function menu and shows the panel, and setFLXml supplies the status table shown for the selected
 * entry. Registering, by button or by Enter in the last key field, disables the inputs and starts
 * kick 2002; setXml shows the outcome, and endKick re-enables the inputs. The menu and
 * vectorSelectingOptionFunction are kept index-parallel, and FunctionList is looked up by the
 * selected entry's function index as a string.
 */
package g50ist;

import g50.apl.FunctionRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.LimitTextField;
import g50.parts.ModelUtil;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 *                      OptionSettingsPanel.java
 * 概要：オプション設定のパネル（kick ID＝2001／2002）。
 */
public class OptionSettingsPanel extends Panel implements ItemListener,
                                                          KeyListener,
                                                          FocusListener,
                                                          MouseListener
{
    /**
     * Vertical positions in pixels, each used both when init creates a component and when a later
     * method re-bounds it, so the initial and the refreshed layout stay aligned.
     */
    private static final int CHO_SEL_OPT_TOP = 62; // Option機能選択メニューの上位置
    private static final int CUR_STS_MSG_TOP = 139; // Option機能の現在の使用状態メッセージの上位置
    /**
     * The dashes drawn in paint use a literal y of 230, the middle of a 20px field at this top, so
     * moving this value leaves them behind.
     */
    private static final int FUNCTION_TOP = 220; // Key Code欄の上位置

    /**
     * Every key field holds this many characters, and Enter registers only when all six fields
     * hold exactly this many; getKeyCode sizes its buffer as 4 × 6 = 24.
     */
    private static final int KEY_CODE_FIELD_COLUMNS = 4; // Key Codeフィールドの文字列長さ
    /**
     * Character set handed to each key field through setEnabledString: digits and upper-case
     * letters only.
     */
    private static final String KEY_CODE_ENABLED = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // 使用可能文字

    // 選択するOption機能
    private Label labelSelectingOptionFunction;
    private Choice choiceSelectingOptionFunction; // Option機能選択メニュー
    /**
     * Holds one Integer function index per menu entry, in the same order, so a menu position reads
     * its function index here.
     */
    private Vector vectorSelectingOptionFunction; // Option機能選択メニュー対応ベクタ

    // 選択したOption機能の現在の使用状態
    private Label labelCurrentStatus;
    private FineLabel labelCurrentStatusMsg;

    // ライセンス番号の登録
    private Label labelRegistrationOfLicenseNumber;
    private Label labelVersion;
    private Label labelVersionNo;

    /**
     * Six fields whose texts getKeyCode joins, left to right, into one key code.
     */
    private LimitTextField[] textfieldLicenseNumber; // Key Codeフィールド
    private Button buttonRegistrationOfLicense; // [登録]ボタン
    private FineLabel labelRegistrationOfLicenseResult; // 最終行メッセージ

    /**
     * Defaults kept when the bundle lookups in init throw.
     */
    private String FontName = "Arial";
    private int FontSize = 14;

    private ResourceBundle Resource;
    /**
     * Function records from setFLXml, read by setCurrentStatusMsg with the selected function index
     * as a string key.
     */
    private Hashtable FunctionList;

    /**
     * Receives startKick(2001) from start and startKick(2002) on registration; endKick handles
     * those same two IDs.
     */
    private Settings Master;

    /**
     *  オプション設定のパネルを生成します。
     *  @param width パネルの幅
     *  @param height パネルの高さ
     */
    public OptionSettingsPanel( int width, int height, Settings master )
    {
        // With no layout manager, every child below is placed only by its setBounds rectangle.
        setLayout( null );

        setBackground( G50Color.Back );
        setSize( width, height );

        Master = master;
    }

    /**
     *  オプション設定のパネルを初期設定します。
     */
    public void init( Locale loc )
    {
        try {
            // A failure to load the bundle is swallowed here; the font lookups below then fall
            // back to the defaults.
            Resource = ResourceBundle.getBundle ("g50ist.resource.Options", loc);
        }catch ( RuntimeException e ) { }

        try {
            FontName = Resource.getString( "Resource_FontName" );
            FontSize = Integer.parseInt( Resource.getString( "Resource_FontSize" ) );
        }catch ( RuntimeException e ) { }

        Label label = null;
        FineLabel fineLabel = null;

        Font font = new Font( FontName, Font.BOLD, FontSize );

        String str = "";

        FontMetrics fontMetrics;
        int width;
        int mgn;

        ////////////////
        // 各ラベル生成
        ////////////////
        width = 250;
        // All four headings share one width: it starts at 250 and grows to the widest heading text
        // plus this 20px margin; a heading measuring 270px makes all four 290 wide.
        mgn = 20;

        // 選択するOption機能
        str = Resource.getString( "Resource_SelectOption" );
        labelSelectingOptionFunction = new Label();
        labelSelectingOptionFunction.setFont( font );
        labelSelectingOptionFunction.setText( str );
        labelSelectingOptionFunction.setBackground( G50Color.TitleBack );
        fontMetrics = labelSelectingOptionFunction.getFontMetrics( font );
        if( width < fontMetrics.stringWidth( str ) + mgn ) {
            width = fontMetrics.stringWidth( str ) + mgn;
        }

        // 選択したOption機能の現在の使用状態
        str = Resource.getString( "Resource_CurrentStatus" );
        labelCurrentStatus = new Label();
        labelCurrentStatus.setFont( font );
        labelCurrentStatus.setText( str );
        labelCurrentStatus.setBackground( G50Color.TitleBack );
        fontMetrics = labelCurrentStatus.getFontMetrics( font );
        if( width < fontMetrics.stringWidth( str ) + mgn ) {
            width = fontMetrics.stringWidth( str ) + mgn;
        }

        // ライセンス番号の登録
        str = Resource.getString( "Resource_Registration" );
        labelRegistrationOfLicenseNumber = new Label();
        labelRegistrationOfLicenseNumber.setFont( font );
        labelRegistrationOfLicenseNumber.setText( str );
        labelRegistrationOfLicenseNumber.setBackground( G50Color.TitleBack );
        fontMetrics = labelRegistrationOfLicenseNumber.getFontMetrics( font );
        if( width < fontMetrics.stringWidth( str ) + mgn ) {
            width = fontMetrics.stringWidth( str ) + mgn;
        }

        // ソフトウェアバージョン
        str = Resource.getString( "Resource_SoftwareVersion" );
        labelVersion = new Label();
        labelVersion.setFont( font );
        labelVersion.setText( str );
        labelVersion.setBackground( G50Color.TitleBack );
        fontMetrics = labelVersion.getFontMetrics( font );
        if( width < fontMetrics.stringWidth( str ) + mgn ) {
            width = fontMetrics.stringWidth( str ) + mgn;
        }

        // 選択するOption機能
        labelSelectingOptionFunction.setBounds( new Rectangle( 25, 20, width, 20 ) );

        // 選択したOption機能の現在の使用状態
        labelCurrentStatus.setBounds( new Rectangle( 25, 100, width, 20 ) );
        // Headings sit at y 20, 100, 180 and 260, and each heading's content row is placed just
        // under it.
        add( labelCurrentStatus );
        add( labelSelectingOptionFunction );

        // ライセンス番号の登録
        labelRegistrationOfLicenseNumber.setBounds( new Rectangle( 25, 180, width, 20 ) );
        add( labelRegistrationOfLicenseNumber );

        // ソフトウェアバージョン
        labelVersion.setBounds( new Rectangle( 25, 260, width, 20 ) );
        add( labelVersion );


        ///////////////////
        // メニュー生成
        ///////////////////
        font = new Font( FontName, Font.PLAIN, 12 );
        // Starting width only; setSystemXml widens the menu once its entries are known.
        width = 290;
        mgn = 20;

        // Option機能選択メニュー
        choiceSelectingOptionFunction = new Choice();
        choiceSelectingOptionFunction.setFont( font );
        choiceSelectingOptionFunction.setBounds( new Rectangle( 45, CHO_SEL_OPT_TOP, width, 20 ) );
        // Selection changes reach itemStateChanged, which refreshes the status line for the new
        // entry.
        choiceSelectingOptionFunction.addItemListener( this );
        add( choiceSelectingOptionFunction );

        // Option機能選択メニュー対応ベクタ
        vectorSelectingOptionFunction = new Vector();

        ////////////////
        // テキスト生成
        ////////////////
        font = new Font( FontName, Font.PLAIN, 12 );
        width = 234;
        mgn = 20;

        // 選択したOption機能の現在の使用状態
        str = "";
        labelCurrentStatusMsg = new FineLabel();
        labelCurrentStatusMsg.setFont( font );
        labelCurrentStatusMsg.setText( str );
        // Starting size; setCurrentStatusMsg re-bounds this label to fit each new status text.
        labelCurrentStatusMsg.setBounds( new Rectangle( 51, CUR_STS_MSG_TOP, width, 20 ) );
        add( labelCurrentStatusMsg );

        //////////////////
        // Key Codeテキスト生成
        //////////////////
        font = new Font( "Monospaced", Font.PLAIN, 13 );

        // Field i starts at x = 45 + 60i and is 50 wide, so field 0 covers 45–95 and field 1
        // covers 105–155; paint draws a dash in each 10px gap.
        textfieldLicenseNumber = new LimitTextField[6];
        for( int i = 0; i < 6; i ++ )
        {
            int sft = 60 * i;
            textfieldLicenseNumber[ i ] = new LimitTextField( KEY_CODE_FIELD_COLUMNS );
            textfieldLicenseNumber[ i ].setEnabledString( KEY_CODE_ENABLED );
            textfieldLicenseNumber[ i ].setFont( font );
            textfieldLicenseNumber[ i ].setBounds( new Rectangle( 45 + sft, FUNCTION_TOP, 50, 20 ) );
            // The key listener lets Enter in the last field register, and the focus listener
            // clears the old result message when any field is entered.
            textfieldLicenseNumber[ i ].addKeyListener( this );
            textfieldLicenseNumber[ i ].addFocusListener( this );

            add( textfieldLicenseNumber[ i ] );
        }

        ////////////////
        // 各ラベル生成
        ////////////////
        font = new Font( FontName, Font.PLAIN, 12 );
        width = 234;
        mgn = 20;

        // ソフトウェアバージョン番号
        str = "";
        labelVersionNo = new Label();
        labelVersionNo.setFont( font );
        labelVersionNo.setText( str );
        // Left empty here; setSystemXml writes the model and version text.
        labelVersionNo.setBounds( new Rectangle( 51, 292, width, 20 ) );
        add( labelVersionNo );

        ///////////////
        // ボタン生成
        ///////////////
        font = new Font( FontName, Font.PLAIN, 12 );
        // The button is at least 174 wide and grows to its caption width plus 20.
        width = 174;
        mgn = 20;

        // [登録]ボタン
        str = Resource.getString( "Resource_Register" );
        buttonRegistrationOfLicense = new Button( str );
        buttonRegistrationOfLicense.setFont( font );
        fontMetrics = buttonRegistrationOfLicense.getFontMetrics( font );
        if( width < fontMetrics.stringWidth( str ) + mgn ) {
            width = fontMetrics.stringWidth( str ) + mgn;
        }
        buttonRegistrationOfLicense.setBounds( new Rectangle( 97, 324, width, 24 ) );
        // Enter on the button and a mouse release on it both lead to registration.
        buttonRegistrationOfLicense.addKeyListener( this );
        buttonRegistrationOfLicense.addMouseListener( this );
        add( buttonRegistrationOfLicense );

        ////////////////
        // 最終行メッセージ
        ////////////////
        font = new Font( FontName, Font.PLAIN, 12 );
        width = 237;

        // 最終行メッセージ
        str = "";
        labelRegistrationOfLicenseResult = new FineLabel();
        labelRegistrationOfLicenseResult.setFont( font );
        labelRegistrationOfLicenseResult.setText( str );
        // setXml later re-bounds this label at y 353 with a width that fits its message.
        labelRegistrationOfLicenseResult.setBounds( new Rectangle( 66, 360, width, 24 ) );
        labelRegistrationOfLicenseResult.setAlignment( Label.CENTER );
        add( labelRegistrationOfLicenseResult );
    }

    /**
     *  オプション設定のパネルを開始します。
     */
    public void start()
    {
        // Hidden until setSystemXml has filled the menu, and left disabled until kick 2001 ends
        // successfully.
        setVisible( false );

        setOpeEnable( false );

        Master.startKick( 2001 );

    }

    /**
     *  オプション設定のパネルを停止します。
     */
    public void stop()
    {
    }

    ///////////////////////////////////////////////////////////////////
    public void setSystemXml( String ModelNo, String SoftVer, String PaternNo )
    {
        // Missing values are replaced so the version line can still be built: an empty model and
        // the placeholder "-.--" for the version.
        if( ModelNo == null ) {
            ModelNo = "";
        }
        if( SoftVer == null ) {
            SoftVer = "-.--";
        }

        String model = ModelUtil.changeModelName( ModelNo );

        // The pattern number is added in parentheses only when it is non-empty.
        if( PaternNo == null || PaternNo.equals( "" ) ) {
            labelVersionNo.setText( model + "          Ver.  " + SoftVer );
        }
        else {
            labelVersionNo.setText( model + "          Ver.  " + SoftVer + " (" + PaternNo + ")" );
        }

        // A value of "1" makes getBullet produce full-width bullets.
        boolean zenkakuF = Resource.getString( "Resource_Zenkak" ).equals( "1" );

        Font font = new Font( FontName, Font.PLAIN, 12 );
        // Measured with the same plain 12pt font that init sets on the menu, so the width fits the
        // shown text.
        FontMetrics fontMetrics = choiceSelectingOptionFunction.getFontMetrics( font );

        // The menu is at least 290 wide and grows to the widest entry plus 25px.
        int width = 290;

        Vector table = OptionData.create( ModelNo );
        // The menu entry and its function index are added together. Position k in the Choice
        // therefore always matches element k of the vector, and getFunctionIndex and
        // setCurrentStatusMsg rely on that. Order follows the vector that create builds.
        for( Enumeration e = table.elements(); e.hasMoreElements(); ) {
            OptionData data = (OptionData)e.nextElement();

            // Each entry's display name comes from the resource key that its OptionData names.
            String name = Resource.getString( data.getFunctionNameKey() );
            String headMenu = getBullet( data.getHeadSign(), zenkakuF ) + name;

            choiceSelectingOptionFunction.add( headMenu );
            vectorSelectingOptionFunction.addElement( new Integer( data.getFunctionIndex() ) );

            if( width < fontMetrics.stringWidth( headMenu ) + 25 ) {
                width = fontMetrics.stringWidth( headMenu ) + 25;
            }
        }
        // Re-bounds the menu to the width found across all entries.
        choiceSelectingOptionFunction.setBounds( 45, CHO_SEL_OPT_TOP, width, 20 );

        // Shows the panel that start hid.
        setVisible( true );
    }

    /**
     * Wraps a head sign in parentheses for the menu: with zenkakuF, ASCII digits and letters move
     * into the full-width block by their offset from '0', 'a' or 'A', other characters stay, and
     * full-width parentheses are used with no trailing space; otherwise ASCII parentheses and a
     * space, e.g. "1a" gives "（１ａ）" or "(1a) ".
     */
    private static String getBullet( String str, boolean zenkakuF )
    {
        if( zenkakuF ) {
            char[] c = str.toCharArray();
            for( int i = 0; i < c.length; i ++ ) {
                if( '0' <= c[ i ] && c[ i ] <= '9' ) {
                    c[ i ] = (char)( c[ i ] - '0' + 0xff10 ); // ０－９
                }
                else if( 'a' <= c[ i ] && c[ i ] <= 'z' ) {
                    c[ i ] = (char)( c[ i ] - 'a' + 0xff41 ); // ａ－ｚ
                }
                else if( 'A' <= c[ i ] && c[ i ] <= 'Z' ) {
                    c[ i ] = (char)( c[ i ] - 'A' + 0xff21 ); // Ａ－Ｚ
                }
            }
            return "（" + new String( c )+ "）";
        }
        else {
            return "(" + str + ") ";
        }
    }

    ///////////////////////////////////////////////////////////////////
    public void setFLXml( Hashtable table )
    {
        // Stores the table, then rebuilds the status line for whatever entry is selected now.
        FunctionList = table;

        // メイン文字列
        setCurrentStatusMsg();
    }

    public Integer getFunctionIndex()
    {
        try {
            // With nothing selected the index is -1, elementAt throws, and the catch returns null.
            int idx = choiceSelectingOptionFunction.getSelectedIndex();
            return (Integer)vectorSelectingOptionFunction.elementAt( idx ); // ソフトの機能番号を返す
        }
        catch( RuntimeException e ) { return null; }
    }

    ///////////////////////////////////////////////////////////////////

    public String getKeyCode()
    {
        // Joins the six field texts with no separator; a short field makes the result shorter than
        // 24 characters.
        StringBuffer buf = new StringBuffer( KEY_CODE_FIELD_COLUMNS * textfieldLicenseNumber.length );

        for( int i = 0; i < textfieldLicenseNumber.length; i ++ ) {
            buf.append( textfieldLicenseNumber[ i ].getText() );
        }

        return buf.toString();
    }

    public void setXml( String status, String errmsg )
    {
        String msg = "";
        try {
            // Only the listed status and error pairs produce a message; any other pair, or a
            // lookup that throws, leaves the result line empty.
            if( "ACCEPT".equals( status ) ) {
                if( "NO_ERR".equals( errmsg ) ) {
                    // Registered.
                    msg = Resource.getString( "Resource_Registered" );
                }
            }
            else if( "ACCEPT_LATER".equals( status ) ) {
                if( "NO_ERR".equals( errmsg ) ) {
                    msg = Resource.getString( "Resource_RegisteredForFuture" );
                }
            }
            else if( "REJECT".equals( status ) ) {
                // FUNCTION_ID asks for another click, while the four key-related errors below all
                // share one message.
                if( "FUNCTION_ID".equals( errmsg ) ) {
                    msg = Resource.getString( "Resource_ClickButtonAgain" );
                }
                else if( "KEYCODE_ERR".equals( errmsg ) ) {
                    msg = Resource.getString( "Resource_TypeNumberCorrectly" );
                }
                else if( "PRODUCT_ID".equals( errmsg ) ) {
                    msg = Resource.getString( "Resource_TypeNumberCorrectly" );
                }
                else if( "EXPIRE".equals( errmsg ) ) {
                    msg = Resource.getString( "Resource_TypeNumberCorrectly" );
                }
                else if( "OVERLAP".equals( errmsg ) ) {
                    msg = Resource.getString( "Resource_TypeNumberCorrectly" );
                }
            }
        }
        catch( RuntimeException e ) {
            msg = "";
        }

        Font font = labelRegistrationOfLicenseResult.getFont();
        FontMetrics fontMetrics = labelRegistrationOfLicenseResult.getFontMetrics( font );

        // The result label is at least 237 wide and grows to the message width plus 20, and it is
        // moved to y 353.
        int width = 237;
        int padding = 20;

        if( width < fontMetrics.stringWidth( msg ) + padding ) {
            width = fontMetrics.stringWidth( msg ) + padding;
        }
        labelRegistrationOfLicenseResult.setBounds( new Rectangle( 66, 353, width, 24 ) );

        labelRegistrationOfLicenseResult.setText( msg );

        // Takes focus off the key fields, so entering one again raises focusGained and clears this
        // message.
        requestFocus();
    }

    public void endKick( int kickID, boolean result )
    {
        // Kick 2001 re-enables the inputs only on success, so a failed start leaves them disabled;
        // kick 2002 re-enables them either way; other IDs are ignored.
        switch( kickID ) {
        case 2001:    // Option Setting.
            if( result ) {
                setOpeEnable( true );
            }
            break;

        case 2002:   // Option Register.
            setOpeEnable( true );
            break;
        }
    }

    /**
     * Draws five 5px dashes at y 230, one in each gap between key fields: for i = 0 the dash runs
     * from x 97 to 102, between field 0 (ending at 95) and field 1 (starting at 105).
     */
    public void paint( Graphics g ) {

        g.setColor( G50Color.Mark );
        for( int i = 0; i < 5; i ++ )
        {
            int sft = 60 * i;
            g.drawLine( 97 + sft, 230, 102 + sft, 230 );
        }
    }

    /**
     * Switches the menu, all six key fields and the button together; labels are left as they are.
     */
    private void setOpeEnable( boolean b )
    {
        choiceSelectingOptionFunction.setEnabled( b );

        for( int i = 0; i < textfieldLicenseNumber.length; i ++ ) {
            textfieldLicenseNumber[ i ].setEnabled( b );
        }

        buttonRegistrationOfLicense.setEnabled( b );
    }

    // 選択したOption機能の 個別文字列 現在の使用状態 メッセージラベル
    private void setCurrentStatusMsg()
    {
        String status = "";

        try {
            int idx = choiceSelectingOptionFunction.getSelectedIndex();
            // The function index at the selected position, turned into a string, is the key into
            // FunctionList.
            String fid = vectorSelectingOptionFunction.elementAt( idx ).toString();

            // No selection, a FunctionList not yet set, a missing record or a non-numeric day
            // count each throw here and end in an empty status line.
            FunctionRecord fl = (FunctionRecord)FunctionList.get( fid );

            // Field 2 of the record holds the day count and field 1 the state word.
            int days = Integer.parseInt( fl.getValue( 2 ) );
            String status_func =  fl.getValue( 1 );

            // A state word other than the four handled leaves the status empty.
            if( "DISABLE".equals( status_func ) ) {
                // Disable.
                status = Resource.getString( "Resource_NotAvailable" );
            }
            else if( "TRIAL".equals( status_func ) ) {
                // Trial period : 9999 days.
                Object[] params = { new Integer( days ) };
                MessageFormat form = null;
                // A day count of exactly 9999 gets its own message; counts above 1 use the plural
                // pattern, and 1 or less the singular one, so 30 gives Resource_TrialDays_2 with
                // 30 substituted.
                if( days == 9999 ) {
                    form = new MessageFormat( Resource.getString( "Resource_TrialPeriod" ) );
                }
                else if( days > 1 ) {
                    // Trial : ## days
                    form = new MessageFormat( Resource.getString( "Resource_TrialDays_2" ) );
                }
                else {
                    // Trial : # day
                    form = new MessageFormat( Resource.getString( "Resource_TrialDays_1" ) );
                }
                // MessageFormat puts the day count in as a locale-formatted number.
                status = form.format( params );
            }
            else if( "RESERVED".equals( status_func ) ) {
                Object[] params = { new Integer( days ) };
                MessageFormat form = null;
                // RESERVED has no 9999 case; only the plural and singular patterns apply.
                if( days > 1 ) {
                    // Available : ## days later.
                    form = new MessageFormat( Resource.getString( "Resource_AvailableInDays_2" ) );
                }
                else {
                    // Available : # day later.
                    form = new MessageFormat( Resource.getString( "Resource_AvailableInDays_1" ) );
                }
                status = form.format( params );
            }
            else if( "ENABLE".equals( status_func ) ) {
                Object[] params = { new Integer( days ) };
                MessageFormat form = null;
                // Same 9999, plural and singular split as the TRIAL branch.
                if( days == 9999 ) {
                    // Always available.
                    form = new MessageFormat( Resource.getString( "Resource_Available" ) );
                }
                else if( days > 1 ) {
                    // Available : ## days
                    form = new MessageFormat( Resource.getString( "Resource_AvailableDays_2" ) );
                }
                else {
                    // Available : # day
                    form = new MessageFormat( Resource.getString( "Resource_AvailableDays_1" ) );
                }
                status = form.format( params );
            }
        }
        catch( RuntimeException e ) {
            status = "";
        }

        // Like the result line, the status label is at least 234 wide and grows to the text width
        // plus 20.
        int width = 234;

        Font font = labelCurrentStatusMsg.getFont();
        FontMetrics fontMetrics = labelCurrentStatusMsg.getFontMetrics( font );

        int padding = 20;

        if( width < fontMetrics.stringWidth( status ) + padding ) {
            width = fontMetrics.stringWidth( status ) + padding;
        }

        labelCurrentStatusMsg.setBounds( new Rectangle( 51, CUR_STS_MSG_TOP, width, 20 ) );
        labelCurrentStatusMsg.setText( status );
    }

    /**
     * Clears the previous result, disables the inputs until endKick(2002), then starts the
     * registration kick; this path does not check the field lengths.
     */
    private void onRegister()
    {
        labelRegistrationOfLicenseResult.setText( "" );

        setOpeEnable( false );

        Master.startKick( 2002 );
    }

    //
    // イベントリスナ
    //

    // ItemListener
    public void itemStateChanged( ItemEvent e )
    {
        // Only the function menu is registered here, and any change of its selection rebuilds the
        // status line.
        if( e.getSource().equals( choiceSelectingOptionFunction ) ) {
            // 選択したOption機能の 個別文字列 現在の使用状態 メッセージラベル
            setCurrentStatusMsg();
        }
    }

    // KeyListener

    public void keyPressed( KeyEvent e )
    {
        if( e.getSource().equals( buttonRegistrationOfLicense ) ) {
            // Enter on the button registers without checking field lengths, as a mouse release
            // does.
            if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
                onRegister();
            }
        }
        else {
            // Only the last key field reacts to Enter, and only when none of its text is selected.
            TextComponent target = textfieldLicenseNumber[ textfieldLicenseNumber.length - 1 ];
            if( e.getSource().equals( target ) && target.getSelectedText().equals( "" ) && e.getKeyCode() == KeyEvent.VK_ENTER )  {
                int i = 0;
                // Stops at the first field whose length is not exactly four; lengths 4, 4, 3, …
                // stop at i = 2, so nothing is sent.
                for( ; i < textfieldLicenseNumber.length; i ++ ) {
                    if( textfieldLicenseNumber[ i ].getText().length() != KEY_CODE_FIELD_COLUMNS ) {
                        break;
                    }
                }
                // Registration starts only when all six fields are full, with the same steps as
                // onRegister.
                if( i == textfieldLicenseNumber.length ) {
                    labelRegistrationOfLicenseResult.setText( "" );

                    setOpeEnable( false );

                    Master.startKick( 2002 );
                }
                // ENTERによりテキストの最後(テキストの長さを超える)にキャレットが移動するための対策
                e.consume();
            }
        }
    }

    public void keyReleased( KeyEvent e ) {}
    public void keyTyped( KeyEvent e ) {}

    // FocusListener
    public void focusGained( FocusEvent e )
    {
        // Clears the result message when any of the key fields gains focus; other sources are
        // ignored.
        for( int i = 0; i < textfieldLicenseNumber.length; i ++ ) {
            LimitTextField o = textfieldLicenseNumber[ i ];
            if( e.getSource().equals( o ) ) {
                labelRegistrationOfLicenseResult.setText( "" );
                break;
            }
        }
    }
    public void focusLost( FocusEvent e ) {}

    // MouseListener
    public void mouseClicked( MouseEvent e ) {}
    public void mousePressed( MouseEvent e ) {}
    public void mouseReleased( MouseEvent e )
    {
        // Any mouse release on the button starts registration; clicks are not used.
        onRegister();
    }
    public void mouseEntered( MouseEvent e ) {}
    public void mouseExited( MouseEvent e ) {}
}

//                      end of file
