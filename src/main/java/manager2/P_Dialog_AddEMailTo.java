package manager2;

import java.awt.Dialog;

/**
 * The recipient dialog for the mail panel of the event settings: the address goes to
 * Panel_EMail.sNewEMailAddress.
 */
public class P_Dialog_AddEMailTo extends Dialog_AddEMailTo {
  public P_Dialog_AddEMailTo(Dialog parent) {
    super(parent);
  }

  void storeAddress(String address) {
    Panel_EMail.sNewEMailAddress = address;
  }
}
