/*
 * Shows a Bottom and a Top temperature, each in a label with up and down arrow buttons. Both are
 * kept as integers scaled by ten, with Integer.MIN_VALUE meaning no Bottom and Integer.MAX_VALUE
 * meaning no Top. setTempUnit should come first, because setLimitBottomTop rounds the device
 * ranges by unit into four step limits, and setBottomTop then clamps incoming values to those
 * limits. Arrow presses step a value through TempConverter and refuse steps that would put Bottom
 * at or above Top or, for NEW groups, closer than the deadband. After each step that is applied,
 * the command goes on to the one registered listener.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.SimpleButton;
import g50.parts.TempConverter;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

/**
 * BOTTOM / TOP の温度を表示・設定します。
 */
public class SetbackBottomTopPanel extends Panel implements ActionListener
{
	/**
	 * Internal marker for no value, accepted by setBottomTop and returned by the getters; the
	 * labels show -- instead.
	 */
	private static final String NO_SETTING     = ""; // 設定なし内部値
	private static final String NO_SETTING_DSP = "--"; // 設定なし表示用文字列
	private static final String ACTION_BOTTOM_UP   = "0"; // BOTTOM 値を加算します。
	private static final String ACTION_BOTTOM_DOWN = "1"; // BOTTOM 値を減算します。
	private static final String ACTION_TOP_UP      = "2"; // TOP 値を加算します。
	private static final String ACTION_TOP_DOWN    = "3"; // TOP 値を減算します。

	private FineLabel  labelBottom;
	private SimpleButton buttonBottomUp;
	private SimpleButton buttonBottomDown;
	private FineLabel  labelTop;
	private SimpleButton buttonTopUp;
	private SimpleButton buttonTopDown;

	/** 現在の Bottom 値(内部値) */
	private int intBottom = Integer.MIN_VALUE;

	/** 現在の Top 値(内部値) */
	private int intTop = Integer.MAX_VALUE;

	/** Bottom の加算可能な最大値(内部値) */
	private int intBottomUpLimit = 900;

	/** Bottom の減算可能な最小値(内部値) */
	private int intBottomDownLimit = 0;

	/** Top の加算可能な最大値(内部値) */
	private int intTopUpLimit = 900;

	/** Top の減算可能な最小値(内部値) */
	private int intTopDownLimit = 0;

	/** Bottom 設定の有効/無効を表すフラグ。trueの時だけ値の入力を行います。 */
	private boolean enabledBottom = true;

	/** Top 設定の有効/無効を表すフラグ。trueの時だけ値の入力を行います。 */
	private boolean enabledTop = true;

	/** 温度単位 */
	private String TempUnit;

	/** 温度単位用 イメージ */
	private Image imageTempUnit;

	/** アクションリスナー */
	private ActionListener actionListener;

	/** グループ種別 (NEW など) */
	private String GroupType;

	/** 温度の増減に使用する詳細情報 */
	private String TempDetail;

	/** DeadBand値 */
	private String DeadBand;

	/** 画面制御用のフラグ */
	private static final int FLG_COOL = 1; // Cool時
	/**
	 * checkDeadBand treats any flag other than 1 like this one and returns the lowered maximum.
	 */
	private static final int FLG_HEAT = 2; // Heat時

	public SetbackBottomTopPanel()
	{
		setLayout(null);
		// Fixed 165 by 25 box with absolute child positions; paint draws the unit image into the
		// gaps at x 51 and 149.
		setSize(165, 25);

		// Bottom の温度表示ラベル
		labelBottom = new FineLabel(NO_SETTING_DSP);
		labelBottom.setBackground(G50Color.Back);
		labelBottom.setBorder(G50Color.BoxBorder);
		labelBottom.setAlignment(1);
		labelBottom.setFont(new Font("Dialog", Font.BOLD, 16));
		labelBottom.setBounds(2, 2, 23, 20);
		add(labelBottom);

		// Bottom 値の加算ボタン
		buttonBottomUp = new SimpleButton(ImageManager.get("arrowUp.gif"));
		buttonBottomUp.setBounds(28, 0, 20, 12);
		buttonBottomUp.setActionCommand(ACTION_BOTTOM_UP);
		buttonBottomUp.addActionListener(this);
		add(buttonBottomUp);

		// Bottom 値の減算ボタン
		buttonBottomDown = new SimpleButton(ImageManager.get("arrowDown.gif"));
		buttonBottomDown.setBounds(28, 13, 20, 12);
		buttonBottomDown.setActionCommand(ACTION_BOTTOM_DOWN);
		buttonBottomDown.addActionListener(this);
		add(buttonBottomDown);

		// Small horizontal mark between the two values.
		Component panelMark = new Panel();
		panelMark.setBackground(G50Color.Mark);
		panelMark.setBounds(77, 10, 10, 2);
		add(panelMark);

		// Top の温度表示ラベル
		labelTop = new FineLabel(NO_SETTING_DSP);
		labelTop.setBackground(G50Color.Back);
		labelTop.setBorder(G50Color.BoxBorder);
		labelTop.setAlignment(1);
		labelTop.setFont(new Font("Dialog", Font.BOLD, 16));
		labelTop.setBounds(100, 2, 23, 20);
		add(labelTop);

		// Top 値の加算ボタン
		buttonTopUp = new SimpleButton(ImageManager.get("arrowUp.gif"));
		buttonTopUp.setBounds(126, 0, 20, 12);
		buttonTopUp.setActionCommand(ACTION_TOP_UP);
		buttonTopUp.addActionListener(this);
		add(buttonTopUp);

		// Top 値の減算ボタン
		buttonTopDown = new SimpleButton(ImageManager.get("arrowDown.gif"));
		buttonTopDown.setBounds(126, 13, 20, 12);
		buttonTopDown.setActionCommand(ACTION_TOP_DOWN);
		buttonTopDown.addActionListener(this);
		add(buttonTopDown);
	}

	/**
	 * スーパークラスの描画処理をオーバーライドします。
	 */
	public void paint(Graphics g)
	{
		// 温度単位の描画
		if(imageTempUnit != null)
		{
			// Drawn only after setTempUnit has chosen C or F; any other unit draws nothing.
			g.drawImage(imageTempUnit, 51, 5, this);
			g.drawImage(imageTempUnit, 149, 5, this);
		}
	}

	/**
	 * 表示する温度単位を設定します。
	 * @param tempUnit 温度単位 (C or F)
	 */
	public void setTempUnit(String tempUnit)
	{
		// The unit also controls the rounding in setLimitBottomTop, the label text and the
		// deadband conversion, so set it before those run.
		this.TempUnit = tempUnit;

		if("C".equals(tempUnit))
		{
			this.imageTempUnit = ImageManager.get("temp_C_min.gif");
		}
		else if("F".equals(tempUnit))
		{
			this.imageTempUnit = ImageManager.get("temp_F_min.gif");
		}
		else
		{
			this.imageTempUnit = null;
		}
	}

	/**
	 * Bottom/Top の最大値、最小値を指定します。
	 * @param hashtable 取得仕様にて取得した属性情報を設定してください。
	 */
	public void setLimitBottomTop(Hashtable hashtable)
	{
		// GroupType and TempDetail are stored before parsing, so they change even if a range later
		// fails to parse.
		GroupType = (String)hashtable.get("GroupType");
		TempDetail = (String)hashtable.get("TempDetail");

		String model = (String)hashtable.get("Model");		// 機種取得

		try
		{
			double dTempRange1Low3 = Double.valueOf((String)hashtable.get("TempRange1Low3")).doubleValue();//HEAT LOW

			// Heat low is capped at 12.0 unless the model is KIC or AIC.
			if(("KIC".equals(model)) || ("AIC".equals(model)))
			{}
			else
			{
				  if(dTempRange1Low3 > 12.0){dTempRange1Low3 = 12.0;}
			}

			double dTempRange1High3 = Double.valueOf((String)hashtable.get("TempRange1High3")).doubleValue();//HEAT HIGH
			double dTempRange1Low1 = Double.valueOf((String)hashtable.get("TempRange1Low1")).doubleValue(); //COOL LOW
			double dTempRange1High1 = Double.valueOf((String)hashtable.get("TempRange1High1")).doubleValue();//COOL HIGH

			//----------------------------------------
			//摂氏の場合: LOW は整数に切り上げ、HIGH は整数に切り捨て
			if("C".equals(TempUnit))
			{
				// Celsius ranges are narrowed to whole degrees; e.g. low 16.5 gives (165 + 9) / 10
				// = 17.4, cast to 17, and high 30.5 gives 30. A low fraction under 0.1 is dropped
				// rather than rounded up.
				dTempRange1Low3  = (int)((dTempRange1Low3 * 10.0 + 9.0) / 10.0);
				dTempRange1High3 = (int)(dTempRange1High3 * 10.0 / 10.0);
				dTempRange1Low1  = (int)((dTempRange1Low1 * 10.0 + 9.0) / 10.0);
				dTempRange1High1 = (int)(dTempRange1High1 * 10.0 / 10.0);
			}

			// 小数点なしの内部値にするため *10
			int iTempRange1Low3  = (int)(dTempRange1Low3  * 10.0);
			int iTempRange1High3 = (int)(dTempRange1High3 * 10.0);
			int iTempRange1Low1  = (int)(dTempRange1Low1  * 10.0);
			int iTempRange1High1 = (int)(dTempRange1High1 * 10.0);

			//------------------------- Deadband設定
			if("NEW".equals(GroupType))
			{
				if("C".equals(TempUnit))
				{
					try
					{
						// Deadbandを小数点第１位で切り上げ
						float val = Float.valueOf((String)hashtable.get("Deadband")).floatValue();
						// The Celsius deadband is rounded up the same way; e.g. 1.5 gives 2.4 and
						// is stored as 2. An unparsable value keeps the previous DeadBand.
						val = (val*10f + 9f)/10f;
						DeadBand = String.valueOf((int)val);
					}
					catch(NumberFormatException nfe)
					{}
				}
				else
				{
					// In Fahrenheit the deadband text is kept as given.
					DeadBand = (String)hashtable.get("Deadband");
				}

				// Raises cool low to at least heat low plus the deadband and lowers heat high to
				// cool high minus the deadband when they are closer than that. E.g. with deadband
				// 2 in Celsius (20 internal), heat low 170 and cool low 180 give cool low 190, and
				// cool high 300 with heat high 290 gives heat high 280.
				iTempRange1Low1 = checkDeadBand(iTempRange1Low1, iTempRange1Low3, DeadBand, FLG_COOL);
				iTempRange1High3 = checkDeadBand(iTempRange1High1, iTempRange1High3, DeadBand, FLG_HEAT);
			}

			// The limits are assigned only after every parse has succeeded; any RuntimeException,
			// such as a missing key, leaves all four as they were.
			intBottomDownLimit = iTempRange1Low3;					// HEAT 小
			intBottomUpLimit   = iTempRange1High3;					// HEAT 大
			intTopDownLimit    = iTempRange1Low1;					// COOL 小
			intTopUpLimit      = iTempRange1High1;					// COOL 大
		}
		catch(RuntimeException ree)
		{}
	}

	/**
	 * Bottom/Top の値を設定します。
	 * @param bottom Bottom の値。無効にしたい場合は""を渡すこと。
	 * @param top Top の値。無効にしたい場合は""を渡すこと。
	 */
	public void setBottomTop(String bottom, String top)
	{
		// 有効なBOTTOM値の設定
		if(enabledBottom)
		{
			// Runs only while Bottom is enabled; otherwise Bottom keeps its earlier value.
			if(NO_SETTING.equals(bottom))
			{
				intBottom = Integer.MIN_VALUE;
			}
			else
			{
				try
				{
					// The text is scaled by ten, truncated and clamped; e.g. with limits 170..300,
					// 25.5 gives 255 and 35 gives 300. Null or a non-number makes Bottom unset.
					intBottom =
						Math.min(
							Math.max(
								(int)((Float.valueOf(bottom).floatValue() * 10f)),
								intBottomDownLimit),
							intBottomUpLimit);
				}
				catch(RuntimeException e)
				{
					intBottom = Integer.MIN_VALUE;
				}
			}
		}

		// 有効なTOP値の設定
		if(enabledTop)
		{
			if(NO_SETTING.equals(top))
			{
				intTop = Integer.MAX_VALUE;
			}
			else
			{
				try
				{
					// Same scaling and clamping, against the Top limits.
					intTop =
						Math.min(
							Math.max(
								(int)((Float.valueOf(top).floatValue() * 10f)),
								intTopDownLimit),
							intTopUpLimit);
				}
				catch(RuntimeException e)
				{
					intTop = Integer.MAX_VALUE;
				}
			}
		}

		// Bottom/Top の値を補正。 Bottomの値 >= Topの値の場合は、Bottom、Topの値を共に無効にします。
		if(intBottom >= intTop)
		{
			// The sentinels are the extreme ints, so this test only trips when both values are
			// set; e.g. Bottom 260 with Top 250 clears both.
			intBottom = Integer.MIN_VALUE;
			intTop    = Integer.MAX_VALUE;
		}

		updateLabelBottom();
		updateLabelTop();
	}

	/**
	 * Bottom 設定の有効/無効を設定します。
	 * @param enabled 有効にしたい場合はtrue, 無効にしたい場合はfalse
	 */
	public void setBottomEnabled(boolean enabled)
	{
		// Turning Bottom off keeps its stored value, greys the label and stops setBottomTop from
		// changing it; getBottom still returns the value.
		this.enabledBottom = enabled;
		buttonBottomUp.setEnabled(enabled);
		buttonBottomDown.setEnabled(enabled);

		if(enabled)
		{
			labelBottom.setBackground(G50Color.Back);
		}
		else
		{
			labelBottom.setBackground(G50Color.FaintBack);
		}
	}

	/**
	 * Top 設定の有効/無効を設定します。
	 * @param enabled 有効にしたい場合はtrue, 無効にしたい場合はfalse
	 */
	public void setTopEnabled(boolean enabled)
	{
		this.enabledTop = enabled;
		buttonTopUp.setEnabled(enabled);
		buttonTopDown.setEnabled(enabled);

		if(enabled)
		{
			labelTop.setBackground(G50Color.Back);
		}
		else
		{
			labelTop.setBackground(G50Color.FaintBack);
		}
	}

	/**
	 * 現在の Bottom の値を取得します。
	 * @return Bottom の値。無効である場合は""が返されます。
	 */
	public String getBottom()
	{
		// An unset Bottom returns empty, the same text setBottomTop accepts to clear it.
		if(intBottom == Integer.MIN_VALUE)
		{
			return NO_SETTING;
		}
		else
		{
			return TempConverter.toString(intBottom);
		}
	}

	/**
	 * 現在の Top の値を取得します。
	 * @return Top の値。無効である場合は""が返されます。
	 */
	public String getTop()
	{
		if(intTop == Integer.MAX_VALUE)
		{
			return NO_SETTING;
		}
		else
		{
			return TempConverter.toString(intTop);
		}
	}

	// Bottom の温度表示を更新します。
	private void updateLabelBottom()
	{
		if(intBottom == Integer.MIN_VALUE)
		{
			labelBottom.setText(NO_SETTING_DSP);
		}
		else
		{
			String s = TempConverter.toDspString(intBottom, TempUnit);
			labelBottom.setText(s);
		}
	}

	// Top の温度表示を更新します。
	private void updateLabelTop()
	{
		if(intTop == Integer.MAX_VALUE)
		{
			labelTop.setText(NO_SETTING_DSP);
		}
		else
		{
			String s = TempConverter.toDspString(intTop, TempUnit);
			labelTop.setText(s);
		}
	}

	public void addActionListener(ActionListener listener)
	{
		// Holds one listener; a later call replaces the earlier one.
		this.actionListener = listener;
	}

	public void actionPerformed(ActionEvent e)
	{
		String action = e.getActionCommand();
		if(action.equals(ACTION_BOTTOM_UP))
		{
			int bottomUpLimit;
			// From unset, the first press puts Bottom at its lower limit; otherwise it takes one
			// TempConverter step up, which is ignored if it would pass the upper limit.
			if(intBottom == Integer.MIN_VALUE)
			{
				bottomUpLimit = intBottomDownLimit;
			}
			else
			{
				bottomUpLimit = TempConverter.raise(intBottom, TempUnit, TempDetail);
				if(intBottomUpLimit < bottomUpLimit)
				{
					return;
				}
			}

			if((intTop != Integer.MAX_VALUE))
			{
				if("NEW".equals(GroupType))
				{
					// checkDeadBand returns candidate plus deadband when Top is closer than that,
					// so the step is refused; e.g. Top 250, deadband 20 and candidate 235 give
					// 255, which is above Top.
					int bottomUpDeadLimit = checkDeadBand(intTop, bottomUpLimit, DeadBand, FLG_COOL);
					if(intTop < bottomUpDeadLimit)
					{
						return;
					}
				}
				// In every group Bottom must stay strictly below Top.
				if(intTop <= bottomUpLimit)
				{
					return;
				}
			}

			intBottom = bottomUpLimit;
			updateLabelBottom();
		}
		else if(action.equals(ACTION_BOTTOM_DOWN))
		{
			if(intBottom == Integer.MIN_VALUE)
			{
				return;
			}
			int bottomDownLimit = TempConverter.lower(intBottom, TempUnit, TempDetail);
			// Stepping below the lower limit clears Bottom instead of refusing the step, and the
			// listener is still told.
			if(bottomDownLimit < intBottomDownLimit)
			{
				intBottom = Integer.MIN_VALUE;
			}
			else
			{
				intBottom = bottomDownLimit;
			}
			updateLabelBottom();
		}
		else if(action.equals(ACTION_TOP_UP))
		{
			// Top up does nothing while Top is unset; stepping past the upper limit clears Top.
			if(intTop == Integer.MAX_VALUE)
			{
				return;
			}
			int topUpLimit = TempConverter.raise(intTop, TempUnit, TempDetail);
			if(intTopUpLimit < topUpLimit)
			{
				intTop = Integer.MAX_VALUE;
			}
			else
			{
				intTop = topUpLimit;
			}
			updateLabelTop();
		}
		else if(action.equals(ACTION_TOP_DOWN))
		{
			// From unset, the first press puts Top at its upper limit without a step; otherwise a
			// step below the lower limit is refused.
			int topDownLimit = intTopUpLimit;
			if(intTop == Integer.MAX_VALUE)
			{
			}
			else
			{
				topDownLimit = TempConverter.lower(intTop, TempUnit, TempDetail);
				if(topDownLimit < intTopDownLimit)
				{
					return;
				}
			}

			if(intBottom != Integer.MIN_VALUE)
			{
				if("NEW".equals(GroupType))
				{
					// With flag 2, a candidate closer than the deadband to Bottom comes back
					// lowered by the deadband, falls below Bottom and is refused; e.g. candidate
					// 260, Bottom 250 and deadband 20 give 240.
					int topDownDeadLimit = checkDeadBand(topDownLimit, intBottom, DeadBand, FLG_HEAT);
					if(topDownDeadLimit < intBottom)
					{
						return;
					}
				}
				if(topDownLimit <= intBottom)
				{
					return;
				}
			}

			intTop = topDownLimit;
			updateLabelTop();
		}

		// Early returns skip this call. The event carries this panel as its source and the same
		// command string.
		if(actionListener != null)
		{
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
		}
		return;
	}

	//------ Deadband限度値設定
	/**
	 * DeadBand設定を考慮して、Bottom/Top の限度値を算出します。
	 */
	/***
		引数の意味
		id			: Top 側の内部値
		ib			: Bottom 側の内部値
		deadband	: DeadBand値
		FLG			: 計算させたいリミットをセット
					  1 ⇒ 有効最小値 (ib + deadband)
					  2 ⇒ 有効最大値 (id - deadband)
	 */
	public int checkDeadBand(int id, int ib, String deadband, int FLG)
	{
		// Default result is id for flag 1 and ib for any other flag; it is returned unchanged when
		// the pair is already a deadband apart or the deadband fails to parse.
		int teiResult = 0;

		if(FLG == 1)
		{
			teiResult = id;
		}
		else
		{
			teiResult = ib;
		}

		try
		{
			float ftemp1 = Float.valueOf(deadband);
			int   itemp1 = (int)(ftemp1 * (float)10.0);
			int   itemp2 = id;
			int   itemp3 = ib;

			// In Fahrenheit the deadband is scaled by 2/10 and both values pass through CtoF, so
			// the comparison uses converted values; e.g. deadband 4 becomes 40 and then 8.
			if("F".equals(TempUnit))
			{
				itemp1 = itemp1 * 2 / 10;
				itemp2 = TempConverter.CtoF(itemp2);
				itemp3 = TempConverter.CtoF(itemp3);

			}
			// Adjusts only when id is below ib plus the deadband: flag 1 yields ib plus the
			// deadband, and other flags yield id minus the deadband.
			if(itemp2 < itemp3 + itemp1)
			{
				if(FLG == 1)
				{
					itemp2 = itemp3 + itemp1;
				}
				else
				{
					itemp2 = itemp2 - itemp1;
				}

				if("F".equals(TempUnit))
				{
					// The adjusted value goes back through FtoC so the caller gets the same scale
					// it passed in.
					itemp2 = TempConverter.FtoC(itemp2);
				}

				teiResult = itemp2;
			}
		}
		catch(NumberFormatException nfe)
		{}
		return(teiResult);
	}
}
