/*
 * Formats one 16-bit register value for a register dump: as hex, as decimal, as two byte numbers,
 * as printable ASCII and as bits. All-ones fields are shown as -1. toString joins these pieces in
 * a fixed order, separated by ' : '.
 */
package unnamed;

public final class RegisterRow
{
  private String byteText;
  private String asciiText;
  private String bitText;
  private String addressText;
  private String valueHex;
  private String valueDecimal;
  private int regNo;
  private int rawValue;

  public RegisterRow(int regNo2, int reg, int value)
  {
    this.regNo = regNo2;
    this.addressText = (formatHex(reg) + " : " + reg);
    this.rawValue = value;
    this.valueHex = formatHex(value);

    // Only the low 16 bits are tested, so 0xFFFF shows as -1, while 0x4142 shows as 16706.
    if ((value & 0xFFFF) == 65535)
      this.valueDecimal = "-1";
    else {
      this.valueDecimal = String.valueOf(value);
    }
    // A byte of 255 shows as -1. Otherwise the high byte is right-aligned to width 3 and the low
    // byte is not padded, so 0x4142 gives ' 65 : 66'.
    int highByte = value >> 8 & 0xFF;
    if (highByte == 255) {
    	this.byteText = "-1";
    } else {
      String str1 = Integer.toString(highByte);

      if (str1.length() < 2)
    	  this.byteText = ("  " + str1);
      else if (str1.length() < 3)
    	  this.byteText = (" " + str1);
      else {
        this.byteText = str1;
      }
    }
    int lowByte = value & 0xFF;
    if (lowByte == 255) {
      this.byteText = (this.byteText + " : " + "-1");
    }
    else {
      this.byteText = (this.byteText + " : " + Integer.toString(lowByte));
    }

    byte[] arrayOfByte = new byte[2];
    arrayOfByte[0] = ((byte)(value >> 8));
    // Bytes outside the printable range 33..126 become spaces. Values above 127 are negative as
    // Java bytes and so fail the first test. 0x4142 gives 'AB'.
    if ((arrayOfByte[0] < 33) || 
      (arrayOfByte[0] >= Byte.MAX_VALUE))
    {
      arrayOfByte[0] = 32;
    }
    arrayOfByte[1] = ((byte)value);
    if ((arrayOfByte[1] < 33) || 
      (arrayOfByte[1] >= Byte.MAX_VALUE))
    {
      arrayOfByte[1] = 32;
    }

    this.asciiText = new String(arrayOfByte);

    // Pads with 15 zeros and keeps the last 16 digits, so 0x4142 gives 01000001 - 01000010.
    String str2 = "000000000000000" + Integer.toString(value, 2);
    int m = str2.length();
    str2 = str2.substring(m - 16, m);
    this.bitText = (str2.substring(0, 8) + " - " + str2.substring(8, 16));
  }

  private static String formatHex(int paramInt) {
    // Zero-pads to four hex digits and keeps the last four, so wider values lose their high
    // digits.
    String str = "000" + Integer.toString(paramInt, 16);
    int i = str.length();
    str = str.substring(i - 4, i);
    str = str.toUpperCase();
    return "0x" + str;
  }

  public final String getPaddedAscii() {
    return " " + this.asciiText;
  }

  public final int getRawValue() {
    // Unlike the display fields, only exactly 65535 maps to -1 here.
    if (this.rawValue == 65535)
      return -1;
    return this.rawValue;
  }

  @Override
  public final String toString() {
    return this.regNo + " : " + this.addressText + " : " + this.valueHex + " : " + this.valueDecimal + " : " + this.byteText + " : " + this.bitText;
  }
}
