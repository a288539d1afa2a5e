/*
 * Shows a list built from a comma-separated address string and lets the user pick one of them.
 * Choosing an entry opens a Dialog_WebURLView for that address, centered on the screen. The list
 * shows a hand cursor while the mouse is over it. Closing the window disposes of the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.AppSettings;

public class Dialog_MultiIP
    extends JDialog {
  private String[] ipAll;
  BorderLayout borderLayout = new BorderLayout();
  JPanel jPanel = new JPanel();
  XYLayout xYLayout = new XYLayout();
  JList jListIP = new JList();
  JLabel jLabelMessage = new JLabel();
  JScrollPane jListBoxIP = new JScrollPane();
  String sIPList[];
  JDialog webURLFrame = null;

  public Dialog_MultiIP(String webignmulti) {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    ipAll = webignmulti.split(",");
    sIPList = ipAll;
    // sIPList must already be set here, because the list model reads it on every call.
    jListBoxIP = createList();

    try {
      jPanel.setLayout(xYLayout);
      getContentPane().setLayout(borderLayout);
      setTitle(AppSettings.getString("MenuWebURLView"));

      this.setSize(400, 300);
      String s = AppSettings.getString("WebMultiIP");

      jLabelMessage.setText(s);
      jPanel.add(jListBoxIP, new XYConstraints(10, 40, 370, 200));
      jPanel.add(jLabelMessage, new XYConstraints(10, 10, 370, 24));
      this.getContentPane().add(jPanel, BorderLayout.CENTER);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
    setResizable(false);

  }

  protected void processWindowEvent(WindowEvent e) {
    // The default close handling runs first, then the dialog is disposed, so each close releases
    // it.
    super.processWindowEvent(e);

    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.gc();
      dispose();
    }
  }

  void jListIP_actionPerformed(ActionEvent e) {
    Dialog_WebURLView urlframe = new Dialog_WebURLView( (String) e.getSource());
  }

  public JScrollPane createList() {
    ListModel dataModel = new AbstractListModel() {
      public int getSize() {
        return sIPList.length;
      }
      public Object getElementAt(int index) {
        return sIPList[index];
      }
    };

    jListIP = new JList(dataModel);
    jListIP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jListIP.setAutoscrolls(true);
    // set MouseListener to the jListIP.

    jListIP.addMouseListener(new MouseAdapter() {
      public final void mouseEntered(MouseEvent e) {
        Dialog_MultiIP.this.jListIP_mouseEntered(e);
      }

      public final void mouseExited(MouseEvent e) {
        Dialog_MultiIP.this.jListIP_mouseExited(e);
      }
    });
    jListIP.addListSelectionListener(new ListSelectionListener() {
      public final void valueChanged(ListSelectionEvent e) {
        // A dialog opens only when the selection has settled. Dragging through the list does not
        // open one window for each row passed.
        if (e.getValueIsAdjusting() == false) {
          webURLFrame = new Dialog_WebURLView( (String) jListIP.
                                             getSelectedValue());

          // Figure out where to display frame
          Dimension screenSize = Toolkit.getDefaultToolkit().
              getScreenSize();
          Dimension frameSize = webURLFrame.getSize();

          // The size is clamped to the screen so the centering offsets are never negative. For
          // example, a 400x300 dialog on a 1024x768 screen is placed at (312, 234).
          if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
          }
          if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
          }

          // Set frame location
          webURLFrame.setLocation( (screenSize.width - frameSize.width) / 2,
                                  (screenSize.height - frameSize.height) / 2);
          webURLFrame.setVisible(true);
          webURLFrame.toFront();
        }
      }
    });
    JScrollPane scrollPane = new JScrollPane(jListIP);
    return scrollPane;
  }

  /**
   * <p>Event listener to change cursor when mouse entered.</p>
   * @param e the event given by this action.
   */
  void jListIP_mouseEntered(MouseEvent e) {
    Cursor cu = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    // The cursor is set on the component that raised the event, which is the list itself.
    e.getComponent().setCursor(cu);
  }

  /**
   * <p>Event listener to change cursor when mouse exited.</p>
   * @param e the event given by this action.
   */
  void jListIP_mouseExited(MouseEvent e) {
    Cursor cu = Cursor.getDefaultCursor();
    e.getComponent().setCursor(cu);
  }
}
