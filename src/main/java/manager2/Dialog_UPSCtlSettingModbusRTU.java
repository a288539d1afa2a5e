/*
 * Replaces only the OK handler of the Modbus settings dialog; the fields, limits and old_* values
 * come from the parent. Each numeric field is parsed, and a parse failure falls back to its DEF_
 * value. The result is then clamped to its MIN_/MAX_ bounds and compared with the value read
 * earlier, where -1 means unknown and suppresses the send. A changed value is stored locally with
 * recordSetting and written to unit upsIndex with sendParameter. Radio options are sent only when
 * their selection differs from the old flag, and the dialog then closes.
 */
package manager2;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import unnamed.AppSettings;

public class Dialog_UPSCtlSettingModbusRTU extends Dialog_UPSCtlSettingModbus
{
	private static final long serialVersionUID = 1L;


	public Dialog_UPSCtlSettingModbusRTU(Frame frame)
	{
		super (frame);
	}

	@Override
	public void jButtonOK_actionPerformed(ActionEvent e)
	{
	    String dataString="P", enableString="", disableString="";
	    int temp;
	    String tempStr;
	    //设备额定频率
	    tempStr = String.valueOf( (temp = getRatedFreq()) * 10);
	    // Rated frequency is sent only in work mode 1 or 2 and only when it is known and has
	    // changed; for example, getRatedFreq returning 60 sends 600 and builds the string "600".
	    if ( (workMode == 1 || workMode == 2) && OLD_RATED_FREQ != -1 && OLD_RATED_FREQ != temp)
	    {
	      AppSettings.sendParameter(Manager2.platformType,763,
	                    temp * 10,"",-1,Manager2.portIndex,
	                    upsIndex, -1, Manager2.connectionMode);

	      if ( temp == 50)
	        AppSettings.recordSetting(tempStr, 408);
	      else if ( temp == 60)
	        AppSettings.recordSetting(tempStr, 408);
	    }

	    //设备额定电压
	    tempStr = String.valueOf( (temp = getRatedVolt()) * 10);
	    // Here the voltage goes out unscaled while the recorded string is ten times larger; a
	    // rated voltage of 230 sends 230 and records "2300".
	    if ( (workMode == 1 || workMode == 2) && old_rated_volt != -1 && old_rated_volt != temp)
	    {
	      AppSettings.sendParameter(Manager2.platformType,504,
	                    temp,"",-1,Manager2.portIndex,
	                    upsIndex, -1, Manager2.connectionMode);

	      AppSettings.recordSetting(tempStr, 409);
	    }

	    float values;
	    int tmpInt, Freqint1, Freqint2;
	    //低跳频率
	    try
	    {
	      // The field holds hertz with decimals, so it is parsed as a float; empty or non-numeric
	      // text gives DEF_LOW_FREQ/10.
	      values = Float.valueOf(jTextFieldLowFreq.getText()).floatValue();
	    }
	    catch ( NumberFormatException e1)
	    {
	      values = (float) (DEF_LOW_FREQ / 10.0);
	    }

	    String s;
	    // The limits are kept in tenths of a hertz, so they are divided by 10 before being
	    // compared with the typed hertz value.
	    if ( values > (MAX_LOW_FREQ / 10.0))
	    {
	      values = (float) (MAX_LOW_FREQ / 10.0);
	    }
	    else if ( values < (MIN_LOW_FREQ / 10.0))
	    {
	      values = (float) (MIN_LOW_FREQ / 10.0);
	    }

	    // Converts to tenths with rounding: "47.26" gives 472.6, which rint turns into 473.
	    tmpInt = (int)Math.rint(values * 10.0f);
	    // If the old value is -1, it was never read, so nothing is sent, even when the field was
	    // edited.
	    if ( old_bypass_low_freq != -1 && old_bypass_low_freq != tmpInt)
	    {
	      AppSettings.recordSetting(s = String.valueOf(tmpInt), 400);
	      AppSettings.sendParameter(Manager2.platformType,713,
	                        tmpInt,
	                        "",-1,Manager2.portIndex,
	                        upsIndex, -1, Manager2.connectionMode);
	    }
	    //高跳频率
	    try
	    {
	      // Uses the same float parsing and tenth-hertz clamping as the low frequency, with the
	      // high limits.
	      values = Float.valueOf(jTextFieldHighFreq.getText()).floatValue();
	    }
	    catch ( NumberFormatException e1)
	    {
	      values = (float) (DEF_HIGH_FREQ / 10.0);
	    }

	    if ( values > (MAX_HIGH_FREQ / 10.0))
	    {
	      values = (float) (MAX_HIGH_FREQ / 10.0);
	    }
	    else if ( values < (MIN_HIGH_FREQ / 10.0))
	    {
	      values = (float) (MIN_HIGH_FREQ / 10.0);
	    }

	    tmpInt = (int)Math.rint(values * 10.0f);
	    if ( old_bypass_low_freq != -1 && old_bypass_high_freq != tmpInt)
	    {
	      AppSettings.recordSetting(s = String.valueOf(tmpInt), 401);
	      AppSettings.sendParameter(Manager2.platformType,714,
	                        tmpInt,
	                        "",-1,Manager2.portIndex,
	                        upsIndex, -1, Manager2.connectionMode);
	    }

	    //低跳电压
	    try
	    {
	      // Voltages are whole numbers, so text such as "220.5" throws and DEF_LOW_VOLT is used
	      // instead.
	      tmpInt = Integer.parseInt(jTextFieldLowVolt.getText());
	    }
	    catch ( NumberFormatException e1)
	    {
	      tmpInt = DEF_LOW_VOLT;
	    }

	    if ( tmpInt > MAX_LOW_VOLT)
	    {
	      tmpInt = MAX_LOW_VOLT;
	    }
	    else if ( tmpInt < MIN_LOW_VOLT)
	    {
	      tmpInt = MIN_LOW_VOLT;
	    }

	    if ( old_bypass_low_volt != -1 && old_bypass_low_volt != tmpInt)
	    {
	      AppSettings.recordSetting(s = String.valueOf(tmpInt), 402);
	      AppSettings.sendParameter(Manager2.platformType,715,
	                        tmpInt,
	                        "",-1,Manager2.portIndex,
	                        upsIndex, -1, Manager2.connectionMode);
	    }
	    //高跳电压
	    try
	    {
	      tmpInt = Integer.parseInt(jTextFieldHighVolt.getText());
	    }
	    catch ( NumberFormatException e1)
	    {
	      tmpInt = DEF_HIGH_VOLT;
	    }

	    if ( tmpInt > MAX_HIGH_VOLT)
	    {
	      tmpInt = MAX_HIGH_VOLT;
	    }
	    else if ( tmpInt < MIN_HIGH_VOLT)
	    {
	      tmpInt = MIN_HIGH_VOLT;
	    }

	    if ( old_bypass_low_volt != -1 && old_bypass_high_volt != tmpInt)
	    {
	      AppSettings.recordSetting(s = String.valueOf(tmpInt), 403);
	      AppSettings.sendParameter(Manager2.platformType,716,
	                        tmpInt,
	                        "",-1,Manager2.portIndex,
	                        upsIndex, -1, Manager2.connectionMode);
	    }
	    //逆变重起选项
	    if ( jRadioButtonRebootOn.isSelected())
	    {
	      // Sends 1 when reboot is selected and not already on; the else branch sends 0 only when
	      // the old flag was exactly 1, so an unknown old state is not turned off.
	      if ( old_enable_reboot != 1)
	      {
	        AppSettings.recordSetting("1", 410);
	        AppSettings.sendParameter(Manager2.platformType,722,
	                      1, "",-1,
	                      Manager2.portIndex, upsIndex, -1,
	                      Manager2.connectionMode);
	      }
	    }
	    else
	    {
	      if ( old_enable_reboot == 1)
	      {
	        AppSettings.recordSetting("0", 410);
	        AppSettings.sendParameter(Manager2.platformType,722,
	                      0, "",-1,
	                      Manager2.portIndex, upsIndex, -1,
	                      Manager2.connectionMode);

	      }
	    }

	    // Auto-bypass is considered only while the bypass-off radio is selected, and unlike the
	    // other options it is not stored with recordSetting.
	    if ( jRadioButtonBypassOff.isSelected())
	    {
	      if ( jRadioButtonAutoBypassYes.isSelected())
	      {
	        if ( old_enable_bypass != 1)
	        {
	          AppSettings.sendParameter(Manager2.platformType,721,
	                        1, "",-1,
	                        Manager2.portIndex, upsIndex, -1,
	                        Manager2.connectionMode);

	        }
	      }
	      else
	      {
	        if ( old_enable_bypass == 1)
	        {
	          AppSettings.sendParameter(Manager2.platformType,721,
	                        0, "",-1,
	                        Manager2.portIndex, upsIndex, -1,
	                        Manager2.connectionMode);

	        }
	      }
	    }

	    //报警方式
	    if ( jRadioButtonBuzerAlarmYes.isSelected())
	    {
	      // Buzzer alarm uses the value 2 and no buzzer uses 1; choosing the buzzer sends even
	      // when the old value is unknown (-1), but the other choice skips an unknown state.
	      if ( old_enable_alarm != 2)
	      {
	        AppSettings.recordSetting("2", 411);
	        AppSettings.sendParameter(Manager2.platformType,750,
	                      2, "",-1,
	                      Manager2.portIndex, upsIndex, -1,
	                      Manager2.connectionMode);

	      }
	    }
	    else
	    {
	      if ( old_enable_alarm != 1 && old_enable_alarm != -1)
	      {
	        AppSettings.recordSetting("1", 411);
	        AppSettings.sendParameter(Manager2.platformType,750,
	                      1, "",-1,
	                      Manager2.portIndex, upsIndex, -1,
	                      Manager2.connectionMode);

	      }
	    }
	    if ( !enableString.equals( ""))
	    {
	      enableString = "E" + enableString;
	    }
	    if ( !disableString.equals( ""))
	    {
	      disableString = "D" + disableString;
	    }

	    String string = dataString + enableString;
	    string += disableString;

	    //ECO参数设置
	    //ECO设置中最低供电频率
	    try
	    {
	      // Each ECO field is parsed as an integer, defaulted and clamped exactly as the voltages
	      // above.
	      tmpInt = Integer.parseInt(jTextFieldECOLowFreq.getText());
	    }
	    catch ( NumberFormatException e1)
	    {
	      tmpInt = DEF_ECO_LOW_FREQ;
	    }

	    if ( tmpInt > MAX_ECO_LOW_FREQ)
	    {
	      tmpInt = MAX_ECO_LOW_FREQ;
	    }
	    else if ( tmpInt < MIN_ECO_LOW_FREQ)
	    {
	      tmpInt = MIN_ECO_LOW_FREQ;
	    }

	    Freqint2 = tmpInt;

	    // A second window of 2 to 10 is applied after clamping, so a clamped value outside it is
	    // never sent; for example, 12 is sent only if MAX_ECO_LOW_FREQ brings it down to 10 or
	    // less.
	    if (tmpInt >= 2 && tmpInt <= 10 )
	    {
	      if ( old_eco_low_freq != -1 && old_eco_low_freq != Freqint2)
	      {
	        AppSettings.recordSetting(String.valueOf(tmpInt), 404);
	        AppSettings.sendParameter(Manager2.platformType,740,
	                      tmpInt,
	                      "",-1,Manager2.portIndex,
	                      upsIndex, -1, Manager2.connectionMode);
	      }
	    }
	    //ECO设置中最高供电频率
	    try
	    {
	      tmpInt = Integer.parseInt(jTextFieldECOHighFreq.getText());
	    }
	    catch ( NumberFormatException e1)
	    {
	      tmpInt = DEF_ECO_HIGH_FREQ;
	    }

	    if ( tmpInt > MAX_ECO_HIGH_FREQ)
	    {
	      tmpInt = MAX_ECO_HIGH_FREQ;
	    }
	    else if ( tmpInt < MIN_ECO_HIGH_FREQ)
	    {
	      tmpInt = MIN_ECO_HIGH_FREQ;
	    }

	    Freqint1 = tmpInt;

	    // The ECO high frequency must fall in the same 2 to 10 window after clamping.
	    if (tmpInt >= 2 && tmpInt <= 10 )
	    {
	      if ( old_eco_low_freq != -1 && old_eco_high_freq != Freqint1)
	      {
	        AppSettings.recordSetting(String.valueOf(tmpInt), 405);
	        AppSettings.sendParameter(Manager2.platformType,739,
	                      tmpInt,
	                      "",-1,Manager2.portIndex,
	                      upsIndex, -1, Manager2.connectionMode);
	       }
	     }

	     // ECO设置中最低供电电压
	     try
	     {
	       tmpInt = Integer.parseInt(jTextFieldECOLowVolt.getText());
	     }
	     catch ( NumberFormatException e1)
	     {
	       tmpInt = DEF_ECO_LOW_VOLT;
	     }

	     if ( tmpInt > MAX_ECO_LOW_VOLT)
	     {
	       tmpInt = MAX_ECO_LOW_VOLT;
	     }
	     else if ( tmpInt < MIN_ECO_LOW_VOLT)
	     {
	       tmpInt = MIN_ECO_LOW_VOLT;
	     }

	     // The ECO low voltage is sent only when it lies between 5 and 15 after clamping.
	     if (tmpInt >= 5 && tmpInt <= 15)
	     {
	       if ( old_eco_low_volt != -1 && old_eco_low_volt != tmpInt)
	       {
	         AppSettings.recordSetting(String.valueOf(tmpInt), 406);
	         AppSettings.sendParameter(Manager2.platformType,738,
	                       tmpInt,
	                       "",-1,Manager2.portIndex,
	                       upsIndex, -1, Manager2.connectionMode);

	       }
	     }

	     // ECO设置中最高供电电压
	     try
	     {
	       tmpInt = Integer.parseInt(jTextFieldECOHighVolt.getText());
	     }
	     catch ( NumberFormatException e1)
	     {
	       tmpInt = DEF_ECO_HIGH_VOLT;
	     }

	     if ( tmpInt > MAX_ECO_HIGH_VOLT)
	     {
	       tmpInt = MAX_ECO_HIGH_VOLT;
	     }
	     else if ( tmpInt < MIN_ECO_HIGH_VOLT)
	     {
	       tmpInt = MIN_ECO_HIGH_VOLT;
	     }

	     // The ECO high voltage accepts a wider window, from 5 to 20.
	     if (tmpInt >= 5 && tmpInt <= 20)
	     {
	       if (old_eco_low_volt != -1 && old_eco_high_volt != tmpInt)
	       {
	         AppSettings.recordSetting(String.valueOf(tmpInt), 407);
	         AppSettings.sendParameter(Manager2.platformType,737,
	                       tmpInt,
	                       "",-1,Manager2.portIndex,
	                       upsIndex, -1, Manager2.connectionMode);

	       }
	     }

	     // ECO模式投入
	     if ( workMode == 1 || workMode == 2)
	     {
	       if ( jRadioButtonECOYes.isSelected())
	       {
	         if ( old_enable_eco != 1)
	         {
	           AppSettings.recordSetting("1", 413);
	           AppSettings.sendParameter(Manager2.platformType,747,
	                         1,
	                         "",-1,Manager2.portIndex,
	                         upsIndex, -1, Manager2.connectionMode);

	         }
	       }
	       else
	       {
	         if ( old_enable_eco == 1)
	         {
	           AppSettings.recordSetting("0", 413);
	           AppSettings.sendParameter(Manager2.platformType,747,
	                         0,
	                         "",-1,Manager2.portIndex,
	                         upsIndex, -1, Manager2.connectionMode);

	         }
	       }
	     }
		// 变到电操作投入
	     if ( workMode == 1 || workMode == 2)
	     {
	       if ( jRadioButtonConverterYes.isSelected())
	       {
	         if ( old_enable_converter != 1)
	         {
	           AppSettings.recordSetting("1", 412);
	           AppSettings.sendParameter(Manager2.platformType,749,
	                         1,
	                         "",-1,Manager2.portIndex,
	                         upsIndex, -1, Manager2.connectionMode);

	         }
	       }
	       else
	       {
	         if ( old_enable_converter == 1)
	         {
	           AppSettings.recordSetting("0", 412);
	           AppSettings.sendParameter(Manager2.platformType,749,
	                         0,
	                         "",-1,Manager2.portIndex,
	                         upsIndex, -1, Manager2.connectionMode);

	         }
	       }
	     }

	     // The bypass-on radio maps to 1 for code 764; 0 is sent only when the old flag was 1.
	     if (jRadioButtonBypassOn.isSelected())
	     {
	       if (old_bypass_forbidden != 1)
	       {
	         AppSettings.recordSetting("1", 414);
	         AppSettings.sendParameter(Manager2.platformType,764,
	                       1,
	                       "",-1,Manager2.portIndex,
	                       upsIndex, -1, Manager2.connectionMode);

	       }
	     }
	     else
	     {
	       if (old_bypass_forbidden == 1)
	       {
	         AppSettings.recordSetting("0", 414);
	         AppSettings.sendParameter(Manager2.platformType,764,
	                       0,
	                       "",-1,Manager2.portIndex,
	                       upsIndex, -1, Manager2.connectionMode);

	       }
	     }

	    // Every change has already been sent in order by this point, and the dialog closes whether
	    // or not anything was sent.
	    cancel();
	  }
}
