package manager2;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import unnamed.TimestampListener;

final class TreeManager$1 extends TimestampListener
{
	private TreeManager manager;
	
	TreeManager$1(TreeManager outer)
	{
		manager = outer;
	}

	/**
	 * Runs the base handler first, then queues TreeManager$2 for this manager on the Swing event
	 * thread.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		TreeManager manager = this.manager;
		SwingUtilities.invokeLater
		(
			new TreeManager$2(manager)
		);
	}
}
