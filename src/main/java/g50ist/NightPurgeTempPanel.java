/*
 * Shows a whole-degree temperature in a bordered label, with a unit image and up and down arrow
 * images, and keeps it within [DownLimit, UpLimit]. Pressing an arrow steps the value once through
 * TempConverter, which works in tenths, and then starts a repeat thread. While the arrow is still
 * held, that thread steps again every 100 ms after a 500 ms delay. The field Kick ties press,
 * release and the repeat thread together: the thread loops only while it is still Kick, and
 * release clears Kick and interrupts it.
 */
package g50ist;

import g50.parts.ClickImage;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.TempConverter;

import g50ist.image.ImageManager;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * <p>夜間パージ温度設定用パネル</p>
 */
public class NightPurgeTempPanel extends Panel implements MouseListener,
                                                         Runnable {
    // 押下判別用
    private static final int PRESS_EMPTY   = 0;
    /**
     * Values of pressStatus, which run reads to pick the step direction; with PRESS_EMPTY the
     * repeat loop steps nothing.
     */
    private static final int PRESS_UP      = 1;
    private static final int PRESS_DOWN    = 2;

    // GUI関連
    private FineLabel labelTemp;
    private Image imageUnit;
    private ClickImage imageUp, imageDown;

    // 動的保持
    private int Temp;
    private int UpLimit, DownLimit;
    private String TempUnit;
    private int pressStatus = PRESS_EMPTY;

    // マウス押しっぱなし対応用
    private Thread Kick;

    // ------------------------------------------------------
    // Constructor
    // ------------------------------------------------------
    public NightPurgeTempPanel(int upLimit, int downLimit, String u) {
        // 下限値を調整
        if (upLimit < downLimit) downLimit = upLimit;
        // 初期値ということで下限値
        Temp = downLimit;
        // If the limits arrive reversed, e.g. up 30 and down 40, downLimit becomes 30 and the
        // range shrinks to the single value 30. The starting value is always the lower limit.
        UpLimit = upLimit;
        DownLimit = downLimit;
        TempUnit = u;

        // The null layout keeps the fixed positions inside the 100x38 panel: the label spans x 0
        // to 35, paint draws the unit image at x 45, and the arrows sit at x 79 at y 0 and 26.
        setLayout(null);
        setSize(100,38);

        labelTemp = new FineLabel();
        labelTemp.setBackground(G50Color.Back);
        labelTemp.setBorder(G50Color.BoxBorder);
        labelTemp.setAlignment(Label.CENTER);
        labelTemp.setFont(new Font("Dialog",Font.BOLD,20));
        labelTemp.setBounds(0,7,35,24);
        add(labelTemp);

        // Any unit other than "C" or "F", null included, leaves imageUnit null, so paint draws no
        // unit; calling equals on the literal means a null u causes no exception.
        if ("C".equals(u)) {
            imageUnit = ImageManager.get("temp_C_big.gif");
        } else if ("F".equals(u)) {
            imageUnit = ImageManager.get("temp_F_big.gif");
        } else {
            imageUnit = null;
        }

        // This panel listens to both arrows, and mousePressed tells them apart by the event
        // source.
        imageUp = new ClickImage(ImageManager.get("up.gif"));
        imageUp.setLocation(79,0);
        imageUp.addMouseListener(this);
        add(imageUp);

        imageDown = new ClickImage(ImageManager.get("down.gif"));
        imageDown.setLocation(79,26);
        imageDown.addMouseListener(this);
        add(imageDown);

        // GUIを更新
        setLabelText();
    }

    // ------------------------------------------------------
    // 描画
    // ------------------------------------------------------
    public void paint(Graphics g) {
        // 単位表示(現在は画像)
        if (imageUnit != null)
            g.drawImage(imageUnit, 45, 8, this);
    }

    // ------------------------------------------------------
    // 温度設定
    // ------------------------------------------------------
    public void setTemp(int temp) {
        // Clamps to the upper limit, then to the lower one; with limits 10..30, 35 becomes 30 and
        // 5 becomes 10.
        Temp = Math.max(Math.min(temp, UpLimit), DownLimit);
        setLabelText();
    }

    public String getTemp() {
        return Integer.toString(Temp);
    }

    // ------------------------------------------------------
    // 温度表示GUIへ表示
    // ------------------------------------------------------
    private void setLabelText() {
        // The converter takes tenths of a degree, so 25 is passed as 250 together with the unit
        // string.
        String t = TempConverter.toDspString(Temp*10, TempUnit);
        labelTemp.setText(t);
    }

    // ------------------------------------------------------
    // ▲処理
    // ------------------------------------------------------
    private void raise() {
        // The stepped value comes back in tenths, and integer division cuts it to whole degrees
        // before clamping; a result of 265 gives 26.
        int temp10 = TempConverter.raise(Temp*10, TempUnit, "DISABLE");
        // 内部保持温度を調整
        Temp = Math.max(Math.min(temp10/10, UpLimit), DownLimit);
        setLabelText();
    }

    // ------------------------------------------------------
    // ▼処理
    // ------------------------------------------------------
    private void fall() {
        int temp10 = TempConverter.lower(Temp*10, TempUnit, "DISABLE");
        // 内部保持温度を調整
        Temp = Math.min(Math.max(temp10/10, DownLimit), UpLimit);
        setLabelText();
    }

    // ------------------------------------------------------
    // イベント処理
    // ------------------------------------------------------
    public void mouseClicked(MouseEvent e) {
        ;
    }
    public void mouseEntered(MouseEvent e) {
        ;
    }
    public void mouseExited(MouseEvent e) {
        ;
    }
    public void mousePressed(MouseEvent e) {
        // One immediate step on press, so a short click changes the value exactly once.
        if (e.getSource().equals(imageUp)) {
            raise();
            pressStatus = PRESS_UP;
        } else if (e.getSource().equals(imageDown)) {
            fall();
            pressStatus = PRESS_DOWN;
        }
        // 押しっぱなし対応
        Kick = new Thread(this, getClass().getName());
        Kick.start();
    }
    public void mouseReleased(MouseEvent e) {
        // Kick is copied before it is cleared so the interrupt still reaches the running thread.
        // Clearing Kick ends its loop, and the interrupt cuts its current sleep short. If Kick was
        // already null, the catch absorbs the resulting exception.
        Thread tmp = Kick;
        // 押しっぱなし対応
        pressStatus = PRESS_EMPTY;
        Kick = null;

        try {
            tmp.interrupt();
        } catch (Exception e1) {;}
    }

    // ------------------------------------------------------
    // 押しっぱなし対応
    // ------------------------------------------------------
    public void run() {
        Thread t = Thread.currentThread();

        // A thread that was superseded before it got going exits at once.
        if (t != Kick) return;

        try {
            // The delay before repeating begins; a release during it interrupts the sleep, and the
            // loop check then fails because Kick is null.
            Thread.sleep(500);
        } catch (InterruptedException e) {;}

        while (t == Kick) {
            try {
                // A runtime exception thrown by a step is swallowed, so holding the arrow keeps
                // stepping; held for 1.5 s, the value steps once on press plus about ten repeats.
                switch (pressStatus) {
                case PRESS_UP:
                    raise();
                    break;
                case PRESS_DOWN:
                    fall();
                    break;
                }
                // 100ms毎
                try {
                        Thread.sleep(100);
                } catch (InterruptedException e) {;}
            } catch (RuntimeException e) {;}
        }
    }

}
