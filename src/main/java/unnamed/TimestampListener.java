package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Base listener of the manager's buttons and menu items: every action counts as user activity,
 * which keeps StatusUtils.checkRefreshTimeout from releasing control.
 */
public class TimestampListener implements ActionListener {

    public TimestampListener() {
    }

    public void actionPerformed(ActionEvent e) {
        StatusUtils.markRefresh();
    }
}
