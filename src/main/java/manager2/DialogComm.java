package manager2;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;

import unnamed.AppSettings;
import unnamed.StatusUtils;

/**
 * Base of the manager's settings dialogs: the OK and Cancel buttons, with the dialog as their
 * listener. Every action marks user activity, then OK and Cancel go to their handlers; a subclass
 * calls super.actionPerformed first and then handles its own controls.
 */
public class DialogComm extends JDialog implements ActionListener {
    JButton jButtonOK = new JButton();
    JButton jButtonCancel = new JButton();

    public DialogComm(Frame parent) {
        super(parent);
    }

    public DialogComm(Dialog parent) {
        super(parent);
    }

    public void actionPerformed(ActionEvent e) {
        StatusUtils.markRefresh();
        if (e.getSource() == jButtonOK) {
            jButtonOK_actionPerformed(e);
        } else if (e.getSource() == jButtonCancel) {
            jButtonCancel_actionPerformed(e);
        }
    }

    /**
     * A button as the dialogs set theirs up: the text of key, a raised border, small margins, the
     * mnemonic, and this dialog as its listener.
     */
    void initButton(JButton button, String key, char mnemonic) {
        button.setText(AppSettings.getText(key));
        button.setBorder(BorderFactory.createRaisedBevelBorder());
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setMnemonic(mnemonic);
        button.addActionListener(this);
    }

    /**
     * A table model of these columns whose cells can't be edited.
     */
    public static DefaultTableModel readOnlyModel(String[] names) {
        return new DefaultTableModel(names, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
    }

    /**
     * The lines of the file; none when it is missing or can't be read.
     */
    static List<String> readLines(String file) {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        catch (Exception e) {
        }
        return lines;
    }

    /**
     * Closing the window cancels.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    public void jButtonOK_actionPerformed(ActionEvent e) {
    }

    public void jButtonCancel_actionPerformed(ActionEvent e) {
        cancel();
    }

    /**
     * Closes without writing anything.
     */
    void cancel() {
        System.gc();
        dispose();
    }
}
