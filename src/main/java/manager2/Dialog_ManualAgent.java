/*
 * Lets the user add one remote agent by typing its IP address. Pressing Enter in the field and
 * pressing OK both run the same checks. The address is parsed, rejected if it is local, and
 * rejected if any agent in the secondary RemoteAgentRegistry already has it as its main address or
 * in its address list. A new agent is then appended to the registry, added under the tree's second
 * top-level group, and the backend is told to update. Finally the dialog closes, a six-step
 * countdown runs, and the new agent is selected in the tree.
 */
package manager2;

import beans.RemoteAgent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import unnamed.AppSettings;
import unnamed.BitUtil;
import unnamed.CountdownHelper;
import unnamed.RemoteAgentRegistry;
import unnamed.SnmpManager;

/**
 * <br>Manual Add on dialog for WAN remote agent.</br>
 */
public class Dialog_ManualAgent
    extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  TitledBorder titledBorder1;
  JLabel jLabelIP = new JLabel();
  JTextField jTextFieldIP = new JTextField();

  public Dialog_ManualAgent(Frame parent) {
    super(parent);
    // Turns on window events so that processWindowEvent below sees the close request.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    setTitle(AppSettings.getString("Dialog_ManualAgent"));
    jButtonOK.setText(AppSettings.getString("DialogOK"));
    jButtonCancel.setText(AppSettings.getString("DialogCancel"));
    // The dialog is packed after the localized button texts are set, so its size fits them, and
    // then it is fixed in size.
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(
        AppSettings.getString("Dialog_ManualGroup"));
    this.setTitle(AppSettings.getString("Dialog_ManualAgent"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(105);
    xYLayout1.setWidth(394);
    jButtonOK.setText("");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(this);
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jPanel2.setLayout(xYLayout2);
    jPanel2.setBorder(titledBorder1);
    jLabelIP.setText(AppSettings.getString("Dialog_ManualIP"));
    ButtonGroup buttonGroup = new ButtonGroup();
    jTextFieldIP.addActionListener(this);
    getContentPane().add(jPanel1, null);
    jPanel1.add(jPanel2, new XYConstraints(6, 6, 384, 65));
    jPanel2.add(jLabelIP, new XYConstraints(4, 5, 280, 24));
    jPanel2.add(jTextFieldIP, new XYConstraints(190, 5, 176, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(203, 74, 75, 24));
    jPanel1.add(jButtonOK, new XYConstraints(63, 74, 75, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing the window with its frame control is handled the same way as the Cancel button.
      cancel();
    }
    // Call handling routines on listeners that registered with us
    super.processWindowEvent(e);
  }

  public void actionPerformed(ActionEvent e) {
    // Call handling routines on listeners that registered with us
    super.actionPerformed(e);
    // Enter in the IP field runs the OK logic, so typing an address and pressing Enter adds it
    // without a mouse click.
    if (e.getSource() == jTextFieldIP) {
      jButtonOK_actionPerformed(e);
    }
  }

  /**
   * <br>Event listener for <code>Cancel</code> button.</br>
   * @param e the event of this action.
   */
  public void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * <br>Event listener for <code>OK</code> button.</br>
   * @param e the event of this action.
   */
  public void jButtonOK_actionPerformed(ActionEvent e) {
    String strIp = jTextFieldIP.getText().trim();
    String tmpString = "";

    InetAddress address;
    // A null from the parser means the text is not an address. The dialog stays open so the user
    // can fix it.
    if ( (address = BitUtil.toInetAddress(strIp)) == null) {
      JOptionPane.showMessageDialog(this,
                                    AppSettings.getString("Warning_IPInvalid"),
                                    "Winpower",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The duplicate comparison, the local-address check and the stored agent all use this
    // normalized text, not the raw text that was typed.
    strIp = address.getHostAddress(); // clear prefix 0 in strIP

    if (BitUtil.isValidIp(strIp)) {
      if (AppSettings.isLocalIp(strIp)) {
        JOptionPane.showMessageDialog(this,
                                      AppSettings.getString(
            "Warning_IPLocal"),
                                      "Winpower",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }

      int iRemoteAgentNo;
      int i = 0;
      RemoteAgentRegistry wanAgents =
          RemoteAgentRegistry.getSecondaryInstance();

      // The agent count is read once. The duplicate loop and the append below both use this
      // number.
      iRemoteAgentNo = wanAgents.agents.size();
      for (i = 0; i < iRemoteAgentNo; i++) {
        RemoteAgent agent = (RemoteAgent) wanAgents.getAgent(i);
        tmpString = agent.getIpAddress();
        String IPArray = agent.getAllRemoteIpAddress();
        // An address counts as a duplicate if it equals an agent's main address or appears in that
        // agent's full remote address list.
        if (strIp.equals(tmpString) || AppSettings.containsAddress(IPArray, address)) {
          JOptionPane.showMessageDialog(this,
                                        AppSettings.getString(
              "Dialog_ComputerExist"),
                                        "Winpower",
                                        JOptionPane.ERROR_MESSAGE);
          return;
        }
      }

      // The loop only ends here after checking every agent with no match, so this condition holds
      // whenever no duplicate was found.
      if (i == iRemoteAgentNo) {
        // New agents are accepted only while fewer than 256 exist. A count of exactly 256 shows
        // the maximum warning below.
        if (iRemoteAgentNo >= 0 && iRemoteAgentNo < 256) {
          wanAgents.addAgent();
          // The new agent is read back at index equal to the old count, the slot just past the
          // previous last agent.
          RemoteAgent agent = wanAgents.getAgent(iRemoteAgentNo);
          agent.setIpAddress(strIp);
          agent.setAllRemoteIpAddress(strIp + ",");
          agent.setHostName(strIp);
          agent.setRemoteAgentNetworkLost(false);
          agent.setLostCounter(0);
          AppSettings.refreshLocalState();
          // add a tree node for the new agent unless one already exists
          TreeManager manager = TreeManager.instance;
          DefaultMutableTreeNode groupNode =
              (DefaultMutableTreeNode) manager.rootNode.getChildAt(1);
          RemoteAgent addedAgent =
              RemoteAgentRegistry.getSecondaryInstance().findAgentByIp(strIp);
          DefaultMutableTreeNode node = TreeManager.createAgentNode(addedAgent, 1);
          if (node != null && addedAgent != null
              && !TreeManager.containsIp(manager.rootNode.getChildAt(1), strIp)) {
            groupNode.add(node);
          }
          // Any failure while redrawing the tree is ignored, so the command, close and countdown
          // steps still run.
          try {
            TreeManager.instance.refresh();
          }
          catch (Exception ex) {
          }
          AppSettings.sendCommand(Manager2.platformType, 0);
        }
        else if (iRemoteAgentNo == 256) { // added remote agent is 256
          JOptionPane.showMessageDialog(this,
                                        AppSettings.getString(
              "Dialog_ManualAgent_Warn_AgentNumMax"),
                                        "Winpower",
                                        JOptionPane.ERROR_MESSAGE);
          return;
        }
        if (SnmpManager.poller != null) {
          // The request code is set to 29 only when a poller exists. A null poller is skipped.
          SnmpManager.poller.requestCode = 29;
        }

        AppSettings.sendCommand(Manager2.platformType, 0);
      }
      // The dialog closes before the countdown. The tree selection runs only after the countdown
      // call returns.
      cancel();

      // show a countdown, then select the new agent in the tree
      String title = AppSettings.getString("WANTimerCounterTitle");
      String message = AppSettings.getString("WANTimerCounterMessage");
      CountdownHelper countdownHelper = new CountdownHelper();
      countdownHelper.forceNotOnTimerThread(6, message, title);
      TreeManager.instance.selectAgent(strIp);
    }
    else {
      JOptionPane.showMessageDialog(this,
                                    AppSettings.getString("Warning_IPInvalid"),
                                    "Winpower",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
}
