/*
 * Edits three colours in memory and writes them to the settings only on Apply or OK. The
 * constructor loads each colour from three consecutive settings slots, builds the panels, then
 * shows the swatches. The colour buttons, both default buttons and Apply have listener objects of
 * their own, while OK and Cancel go through the DialogComm dispatch. Cancel, or closing the
 * window, keeps whatever was stored last, because only Apply writes anything.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import unnamed.AdvanceDefaultButtonListener;
import unnamed.AdvanceGreenButtonListener;
import unnamed.AdvanceMagentaButtonListener;
import unnamed.AdvanceOrangeButtonListener;
import unnamed.AdvanceRedButtonListener;
import unnamed.AdvanceWhiteButtonListener;
import unnamed.AdvanceYellowButtonListener;
import unnamed.AppSettings;
import unnamed.ApplyButtonListener;
import unnamed.BottomImageDefaultListener;
import unnamed.ColorBlackListener;
import unnamed.ColorBlueListener;
import unnamed.ColorCyanListener;

/**
 * Display colours: the normal text colour (settings 439-441, red, green, blue), the bottom image
 * colour (442-444) and the alarm colour (445-447). A colour button sets the colour of the item
 * chosen on the left; General default restores the normal and alarm colours, Bottom image
 * default the bottom image colour. Apply (and OK) stores them and redraws the window.
 */
public class Dialog_Advance extends DialogComm {
  /**
   * These defaults are used when a stored colour is out of range and by the two default buttons;
   * the normal default 0,128,0 is the same dark green as the green button.
   */
  static final Color DEFAULT_NORMAL = new Color(0, 128, 0);
  static final Color DEFAULT_BOTTOM = new Color(0, 0, 255);
  static final Color DEFAULT_ALARM = new Color(255, 0, 0);

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanelItems = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  JPanel jPanelColors = new JPanel();
  XYLayout xYLayout3 = new XYLayout();
  ButtonGroup itemGroup = new ButtonGroup();
  JRadioButton jRadioButtonNormal = new JRadioButton();
  JRadioButton jRadioButtonBottom = new JRadioButton();
  JRadioButton jRadioButtonAlarm = new JRadioButton();
  JLabel jLabelNormal = new JLabel();
  JLabel jLabelBottom = new JLabel();
  JLabel jLabelAlarm = new JLabel();
  JButton jButtonColorBlack = new JButton();
  JButton jButtonColorBlue = new JButton();
  JButton jButtonColorCyan = new JButton();
  JButton jButtonColorGreen = new JButton();
  JButton jButtonColorMagenta = new JButton();
  JButton jButtonColorOrange = new JButton();
  JButton jButtonColorRed = new JButton();
  JButton jButtonColorWhite = new JButton();
  JButton jButtonColorYellow = new JButton();
  JButton jButtonGeneralDefault = new JButton();
  JButton jButtonBottomImageDefault = new JButton();
  JButton jButtonApply = new JButton();

  /**
   * Working copies changed by the colour and default buttons; they reach the settings only through
   * jButtonApply_actionPerformed.
   */
  Color normalColor;
  Color bottomColor;
  Color alarmColor;

  public Dialog_Advance(Frame parent) {
    super(parent);
    // Each slot is the first of three consecutive settings (red, green, blue), so 439, 442 and 445
    // cover 439-447.
    normalColor = readColor(439, DEFAULT_NORMAL);
    bottomColor = readColor(442, DEFAULT_BOTTOM);
    alarmColor = readColor(445, DEFAULT_ALARM);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    showColors();
    pack();
    setResizable(false);
  }

  /**
   * Reads slot, slot+1 and slot+2. If any one part is outside 0-255 the whole default is returned,
   * never a mix: stored 10, 20, 300 gives def.
   */
  private static Color readColor(int slot, Color def) {
    int r = AppSettings.getIntValue(Manager2.platformType, slot, -1, 0);
    int g = AppSettings.getIntValue(Manager2.platformType, slot + 1, -1, 0);
    int b = AppSettings.getIntValue(Manager2.platformType, slot + 2, -1, 0);
    if (r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255) {
      return def;
    }
    return new Color(r, g, b);
  }

  /**
   * Writes the parts in the order readColor reads them; the values are always 0-255 because they
   * come from a Color.
   */
  private static void writeColor(int slot, Color c) {
    AppSettings.setValue(Manager2.platformType, slot, c.getRed(), "", -1, 0);
    AppSettings.setValue(Manager2.platformType, slot + 1, c.getGreen(), "", -1, 0);
    AppSettings.setValue(Manager2.platformType, slot + 2, c.getBlue(), "", -1, 0);
  }

  /**
   * This two-argument helper sets no mnemonic or listener, unlike DialogComm.initButton, so jbInit
   * adds them itself for OK, Cancel and Apply.
   */
  private void initButton(JButton button, String key) {
    button.setText(AppSettings.getText(key));
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    button.setMargin(new Insets(2, 2, 2, 2));
  }

  /**
   * The tooltip shows the colour as "r,g,b"; the green button, for example, shows "0,128,0".
   */
  private void initColorButton(JButton button, Color color) {
    button.setBackground(color);
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    button.setToolTipText(color.getRed() + "," + color.getGreen() + "," + color.getBlue());
  }

  private void jbInit() throws Exception {
    setTitle(AppSettings.getText("DialogToolBarAdvance"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(430);
    xYLayout1.setHeight(225);
    jPanelItems.setLayout(xYLayout2);
    jPanelItems.setBorder(new TitledBorder(AppSettings.getText("Dialog_Advance_Item")));
    jPanelColors.setLayout(xYLayout3);
    jPanelColors.setBorder(new TitledBorder(AppSettings.getText("Dialog_Advance_Color")));
    jRadioButtonNormal.setText(AppSettings.getText("Dialog_Advance_NormalColor"));
    jRadioButtonBottom.setText(AppSettings.getText("MenuBIColor"));
    jRadioButtonAlarm.setText(AppSettings.getText("Dialog_Advance_AlarmColor"));
    itemGroup.add(jRadioButtonNormal);
    itemGroup.add(jRadioButtonBottom);
    itemGroup.add(jRadioButtonAlarm);
    // Normal starts selected, so a colour picked before choosing an item goes to the normal
    // colour.
    jRadioButtonNormal.setSelected(true);
    // A JLabel paints its background only when opaque; these labels are the colour swatches.
    jLabelNormal.setOpaque(true);
    jLabelBottom.setOpaque(true);
    jLabelAlarm.setOpaque(true);
    jLabelNormal.setBorder(BorderFactory.createLoweredBevelBorder());
    jLabelBottom.setBorder(BorderFactory.createLoweredBevelBorder());
    jLabelAlarm.setBorder(BorderFactory.createLoweredBevelBorder());

    initColorButton(jButtonColorBlack, Color.black);
    initColorButton(jButtonColorBlue, Color.blue);
    initColorButton(jButtonColorCyan, Color.cyan);
    initColorButton(jButtonColorGreen, new Color(0, 128, 0));
    initColorButton(jButtonColorMagenta, Color.magenta);
    initColorButton(jButtonColorOrange, Color.orange);
    initColorButton(jButtonColorRed, Color.red);
    initColorButton(jButtonColorWhite, Color.white);
    initColorButton(jButtonColorYellow, Color.yellow);
    // Each colour button gets its own listener object rather than this dialog, so these clicks do
    // not pass through this dialog's actionPerformed.
    jButtonColorBlack.addActionListener(new ColorBlackListener(this));
    jButtonColorBlue.addActionListener(new ColorBlueListener(this));
    jButtonColorCyan.addActionListener(new ColorCyanListener(this));
    jButtonColorGreen.addActionListener(new AdvanceGreenButtonListener(this));
    jButtonColorMagenta.addActionListener(new AdvanceMagentaButtonListener(this));
    jButtonColorOrange.addActionListener(new AdvanceOrangeButtonListener(this));
    jButtonColorRed.addActionListener(new AdvanceRedButtonListener(this));
    jButtonColorWhite.addActionListener(new AdvanceWhiteButtonListener(this));
    jButtonColorYellow.addActionListener(new AdvanceYellowButtonListener(this));

    initButton(jButtonGeneralDefault, "Dialog_Advance_GeneralDefault");
    jButtonGeneralDefault.addActionListener(new AdvanceDefaultButtonListener(this));
    initButton(jButtonBottomImageDefault, "Dialog_Advance_BottomImageDefault");
    jButtonBottomImageDefault.addActionListener(new BottomImageDefaultListener(this));
    initButton(jButtonApply, "DialogBIApply");
    jButtonApply.setMnemonic('A');
    jButtonApply.addActionListener(new ApplyButtonListener(this));
    initButton(jButtonOK, "DialogOK");
    jButtonOK.setMnemonic('O');
    // OK and Cancel use this dialog as listener, so DialogComm.actionPerformed sends them to
    // jButtonOK_actionPerformed and jButtonCancel_actionPerformed.
    jButtonOK.addActionListener(this);
    initButton(jButtonCancel, "DialogCancel");
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(this);

    getContentPane().add(jPanel1, null);
    jPanel1.add(jPanelItems, new XYConstraints(8, 6, 230, 130));
    jPanelItems.add(jRadioButtonNormal, new XYConstraints(4, 4, 160, 24));
    jPanelItems.add(jLabelNormal, new XYConstraints(170, 6, 40, 20));
    jPanelItems.add(jRadioButtonBottom, new XYConstraints(4, 36, 160, 24));
    jPanelItems.add(jLabelBottom, new XYConstraints(170, 38, 40, 20));
    jPanelItems.add(jRadioButtonAlarm, new XYConstraints(4, 68, 160, 24));
    jPanelItems.add(jLabelAlarm, new XYConstraints(170, 70, 40, 20));
    jPanel1.add(jPanelColors, new XYConstraints(246, 6, 176, 130));
    JButton[] colors = { jButtonColorBlack, jButtonColorBlue, jButtonColorCyan, jButtonColorGreen,
        jButtonColorMagenta, jButtonColorOrange, jButtonColorRed, jButtonColorWhite, jButtonColorYellow };
    // Three columns: column i%3 at x 10+52*col, row i/3 at y 4+32*row. Orange (i=5) lands at
    // column 2, row 1, which is (114, 36); the last column ends at 158 and the last row at 92,
    // inside the 176x130 panel.
    for (int i = 0; i < colors.length; i++) {
      jPanelColors.add(colors[i], new XYConstraints(10 + (i % 3) * 52, 4 + (i / 3) * 32, 44, 24));
    }
    jPanel1.add(jButtonGeneralDefault, new XYConstraints(8, 148, 200, 24));
    jPanel1.add(jButtonBottomImageDefault, new XYConstraints(222, 148, 200, 24));
    jPanel1.add(jButtonOK, new XYConstraints(70, 190, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(175, 190, 80, 24));
    jPanel1.add(jButtonApply, new XYConstraints(280, 190, 80, 24));
  }

  /**
   * The swatches show the working copies, which may differ from what is stored until Apply.
   */
  void showColors() {
    jLabelNormal.setBackground(normalColor);
    jLabelBottom.setBackground(bottomColor);
    jLabelAlarm.setBackground(alarmColor);
  }

  /**
   * The chosen colour goes to the item selected on the left.
   */
  void setColor(Color color) {
    // The else branch covers Normal and any state with neither of the other two selected. With
    // Alarm selected, clicking red sets only alarmColor and its swatch, and stores nothing.
    if (jRadioButtonBottom.isSelected()) {
      bottomColor = color;
    }
    else if (jRadioButtonAlarm.isSelected()) {
      alarmColor = color;
    }
    else {
      normalColor = color;
    }
    showColors();
  }

  public void jButtonColorBlack_actionPerformed(ActionEvent e) {
    // Each colour method passes the button's own background, so the colour applied is exactly the
    // one initColorButton gave it: green is 0,128,0, not Color.green.
    setColor(jButtonColorBlack.getBackground());
  }

  public void jButtonColorBlue_actionPerformed(ActionEvent e) {
    setColor(jButtonColorBlue.getBackground());
  }

  public void jButtonColorCyan_actionPerformed(ActionEvent e) {
    setColor(jButtonColorCyan.getBackground());
  }

  public void jButtonColorGreen_actionPerformed(ActionEvent e) {
    setColor(jButtonColorGreen.getBackground());
  }

  public void jButtonColorMagenta_actionPerformed(ActionEvent e) {
    setColor(jButtonColorMagenta.getBackground());
  }

  public void jButtonColorOrange_actionPerformed(ActionEvent e) {
    setColor(jButtonColorOrange.getBackground());
  }

  public void jButtonColorRed_actionPerformed(ActionEvent e) {
    setColor(jButtonColorRed.getBackground());
  }

  public void jButtonColorWhite_actionPerformed(ActionEvent e) {
    setColor(jButtonColorWhite.getBackground());
  }

  public void jButtonColorYellow_actionPerformed(ActionEvent e) {
    setColor(jButtonColorYellow.getBackground());
  }

  public void jButtonGeneralDefault_actionPerformed(ActionEvent e) {
    // The bottom image colour is left as it is; nothing is stored until Apply.
    normalColor = DEFAULT_NORMAL;
    alarmColor = DEFAULT_ALARM;
    showColors();
  }

  public void jButtonBottomImageDefault_actionPerformed(ActionEvent e) {
    // The normal and alarm colours are left as they are; nothing is stored until Apply.
    bottomColor = DEFAULT_BOTTOM;
    showColors();
  }

  /**
   * Stores the three colours with the manager's preferences (buffer 0, like the bottom image
   * style) and redraws the window in them.
   */
  public void jButtonApply_actionPerformed(ActionEvent e) {
    // Together these write the nine slots 439-447, then one flush stores them all at once.
    writeColor(439, normalColor);
    writeColor(442, bottomColor);
    writeColor(445, alarmColor);
    AppSettings.flushBuffer(Manager2.platformType, 0);
    // Only the normal and alarm colours are copied into Manager2 fields; DemoSurface.bottomColor
    // reads the bottom image colour back from slots 442-444 when it redraws its buffer.
    Manager2.normalColor = normalColor;
    Manager2.alarmColor = alarmColor;
    Manager2.mainFrame.repaint();
  }

  public void jButtonOK_actionPerformed(ActionEvent e) {
    // OK is Apply followed by closing; Cancel only closes, so it drops the choices made since the
    // last Apply but keeps what an earlier Apply stored.
    jButtonApply_actionPerformed(e);
    cancel();
  }
}
